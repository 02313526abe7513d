/*
 * Turns background notifications on or off when the checkbox preference changes. The
 * R.string.dateType resource picks which service is started or stopped: "http" means
 * CheckNewService and "socket" means TuisongService. Any other value touches neither service. In
 * both branches the checkbox summary is updated, and the "bgnotification" flag is written and
 * committed to the same shared preferences file that the start-time, end-time and vibrate
 * listeners use.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3684919.CheckNewService;
import cn.ralrotra.client3684919.LocalSettingsActivity;
import cn.ralrotra.push.TuisongService;
import android.content.Context;

public final class BackgroundNotifyPreferenceListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private CheckBoxPreference summaryPreference;

    public BackgroundNotifyPreferenceListener(LocalSettingsActivity activity, CheckBoxPreference summaryPreference) {
        this.activity = activity;
        this.summaryPreference = summaryPreference;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences.Editor e = this.activity.getSharedPreferences("cn.ralrotra.client3684919_preferences", Context.MODE_PRIVATE).edit();

        // For a CheckBoxPreference newValue is a Boolean, and the cast relies on that; true means
        // the box was just checked.
        if ((Boolean) newValue) {
            //后台轮询
            if (activity.getString(R.string.dateType).equals("http")) {
                activity.startService(new Intent(activity, CheckNewService.class));
            }

            //推送
            if (activity.getString(R.string.dateType).equals("socket")) {
                activity.startService(new Intent(activity,
                        TuisongService.class));
            }

            this.summaryPreference.setSummary(activity.getString(R.string.summary_on));
            e.putBoolean("bgnotification", true);
            e.commit();
        } else {
            //后台轮询
            if (activity.getString(R.string.dateType)
                    .equals("http")) {
                activity.stopService(new Intent(activity,
                        CheckNewService.class));
            }

            //推送
            if (activity.getString(R.string.dateType)
                    .equals("socket")) {
                activity.stopService(new Intent(activity,
                        TuisongService.class));
            }

            this.summaryPreference.setSummary(activity.getString(R.string.summary_off));
            e.putBoolean("bgnotification", false);
            e.commit();

        }
        // Returning true lets the preference accept and keep the new checked state as well.
        return true;
    }
}
