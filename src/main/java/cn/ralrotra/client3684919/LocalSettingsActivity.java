/*
 * Edits notification settings through a PreferenceActivity built from R.xml.local_settings.
 * onCreate sets each preference's summary from its current value and attaches one change listener
 * per preference, which gets this screen and the preference to update. The screen keeps the
 * interval values and labels in public arrays for those listeners.
 */
package cn.ralrotra.client3684919;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The notification settings: background checks on/off, their interval, the hours in which
 * notifications may come, and vibration. The values live in the app's default preferences, where
 * the services and receivers read them.
 */
public class LocalSettingsActivity extends PreferenceActivity
{
	/**
	 * The interval values and their labels, loaded from resources in onCreate.
	 */
	public String[] intervalValues;
	public String[] intervalLabels;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		addPreferencesFromResource(R.xml.local_settings);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalLabels = getResources().getStringArray(R.array.interval_labels);
		// This is the package's default preferences file, the one the preference screen itself
		// writes to.
		SharedPreferences preferences = getSharedPreferences("cn.ralrotra.client3684919_preferences", MODE_PRIVATE);

		CheckBoxPreference bgnotification = (CheckBoxPreference) findPreference("bgnotification");
		// With nothing saved, the box starts checked only when the bgnotification resource is "1".
		bgnotification.setChecked(preferences.getBoolean("bgnotification", getString(R.string.bgnotification).equals("1")));
		bgnotification.setSummary(bgnotification.isChecked() ? R.string.summary_on : R.string.summary_off);
		bgnotification.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, bgnotification));

		ListPreference interval = (ListPreference) findPreference("interval");
		// The summary shows the label of the chosen interval, not its raw value.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));

		ListPreference starttime = (ListPreference) findPreference("starttime");
		// The summary is the raw value plus the hour suffix.
		starttime.setSummary(starttime.getValue() + getString(R.string.hour_suffix));
		starttime.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, starttime));

		ListPreference endtime = (ListPreference) findPreference("endtime");
		endtime.setSummary(endtime.getValue() + getString(R.string.hour_suffix));
		endtime.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, endtime));

		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setSummary(vibrate.isChecked() ? R.string.summary_on : R.string.summary_off);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
	}
}
