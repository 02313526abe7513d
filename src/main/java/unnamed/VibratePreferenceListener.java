package unnamed;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3684919.LocalSettingsActivity;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private CheckBoxPreference summaryPreference;

    public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference summaryPreference) {
        this.activity = activity;
        this.summaryPreference = summaryPreference;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        summaryPreference.setSummary((Boolean) newValue ? activity.getString(2131165338): activity.getString(2131165339));
        SharedPreferences.Editor e = this.activity.getSharedPreferences("cn.ralrotra.client3684919_preferences", 0).edit();
        e.putBoolean("vibrate", (Boolean) newValue);
        return true;
    }
}
