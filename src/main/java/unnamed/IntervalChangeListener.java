package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3684919.CheckNewService;
import cn.ralrotra.client3684919.LocalSettingsActivity;
import cn.ralrotra.client3684919.R;

/**
 * Preference listener for the check interval: stores the chosen value and shows its label as the
 * summary.
 */
public final class IntervalChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity settingsActivity;
  private ListPreference preference;
  
  public IntervalChangeListener(LocalSettingsActivity settingsActivity,
      ListPreference preference)
  {
    this.settingsActivity = settingsActivity;
    this.preference = preference;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference preference,
      Object newValue)
  {
    // find the index of the chosen value to show its label
    int i = 0;
    // Only the first three entries are searched; if none matches, i ends at 3 and the label lookup
    // reads index 3.
    for (; i < 3 && !settingsActivity.intervalValues[i].equals(newValue);
        i++) {}
    this.preference.setSummary(settingsActivity.intervalLabels[i]);
    // commit() writes synchronously, so the restarted service below reads the new interval.
    SharedPreferences.Editor editor = settingsActivity.getSharedPreferences(
        "cn.ralrotra.client3684919_preferences",
        Context.MODE_PRIVATE).edit();
    editor.putString("interval", (String) newValue);
    editor.commit();
    String dateType = settingsActivity
        .getString(R.string.dateType);
    // The service is only restarted when the dateType string resource equals "http";
    // otherwise the new interval is just stored.
    if (dateType.equals("http"))
    {
      // restart the service so it picks up the new interval
      settingsActivity.stopService(new Intent(settingsActivity,
          CheckNewService.class));
      settingsActivity.startService(new Intent(settingsActivity,
          CheckNewService.class));
    }
    // Returning true lets the preference persist the new value too.
    return true;
  }
}
