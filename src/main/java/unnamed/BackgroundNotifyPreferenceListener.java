package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3684919.CheckNewService;
import cn.ralrotra.client3684919.LocalSettingsActivity;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotifyPreferenceListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private CheckBoxPreference summaryPreference;

    public BackgroundNotifyPreferenceListener(LocalSettingsActivity activity, CheckBoxPreference summaryPreference) {
        this.activity = activity;
        this.summaryPreference = summaryPreference;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences.Editor e = this.activity.getSharedPreferences("cn.ralrotra.client3684919_preferences", 0).edit();

        if ((Boolean) newValue) {
            //后台轮询
            if (activity.getString(2131165725).equals("http")) {
                activity.startService(new Intent(activity, CheckNewService.class));
            }

            //推送
            if (activity.getString(2131165725).equals("socket")) {
                activity.startService(new Intent(activity,
                        TuisongService.class));
            }

            this.summaryPreference.setSummary(activity.getString(2131165338));
            e.putBoolean("bgnotification", true);
            e.commit();
        } else {
            //后台轮询
            if (activity.getString(2131165725)
                    .equals("http")) {
                activity.stopService(new Intent(activity,
                        CheckNewService.class));
            }

            //推送
            if (activity.getString(2131165725)
                    .equals("socket")) {
                activity.stopService(new Intent(activity,
                        TuisongService.class));
            }

            this.summaryPreference.setSummary(activity.getString(2131165339));
            e.putBoolean("bgnotification", false);
            e.commit();

        }
        return true;
    }
}
