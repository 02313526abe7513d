/*
 * Reacts to the vibrate checkbox changing. It sets the summary to the on or off string and puts
 * the new value under "vibrate" in an editor for the shared settings file.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3684919.LocalSettingsActivity;
import android.content.Context;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private CheckBoxPreference summaryPreference;

    public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference summaryPreference) {
        this.activity = activity;
        this.summaryPreference = summaryPreference;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // For a CheckBoxPreference newValue is a Boolean, and the cast relies on that.
        summaryPreference.setSummary((Boolean) newValue ? activity.getString(R.string.summary_on): activity.getString(R.string.summary_off));
        SharedPreferences.Editor e = this.activity.getSharedPreferences("cn.ralrotra.client3684919_preferences", Context.MODE_PRIVATE).edit();
        e.putBoolean("vibrate", (Boolean) newValue);
        // Returning true lets the CheckBoxPreference accept the new checked state.
        return true;
    }
}
