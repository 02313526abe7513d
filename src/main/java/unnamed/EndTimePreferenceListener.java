/*
 * Handles a change of the end-time list preference. It shows the chosen value with the hour suffix
 * as the summary and commits it as the "endtime" string to the shared settings file.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3684919.LocalSettingsActivity;
import android.content.Context;

public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private ListPreference summaryPreference;

    public EndTimePreferenceListener(LocalSettingsActivity activity, ListPreference summaryPreference) {
        this.activity = activity;
        this.summaryPreference = summaryPreference;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The chosen value is shown as its text followed by the hour_suffix string; the cast
        // assumes the list entries are Strings.
        summaryPreference.setSummary((String) newValue + this.activity.getString(R.string.hour_suffix));
        SharedPreferences.Editor e = this.activity.getSharedPreferences("cn.ralrotra.client3684919_preferences", Context.MODE_PRIVATE).edit();
        e.putString("endtime", (String) newValue);
        e.commit();

        // Returning true lets the ListPreference accept and keep the new value too.
        return true;
    }
}
