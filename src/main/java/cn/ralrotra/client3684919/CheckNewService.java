/*
 * Schedules the background poll: when background notification is on, onCreate sets a repeating
 * wake-up alarm that broadcasts to CheckAlarmReceiver with this package as AppID, firing at once
 * and then every intervalMillis; onDestroy cancels it. Binding returns a CheckNewBinder for this
 * service.
 */
package cn.ralrotra.client3684919;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.CheckNewBinder;

public class CheckNewService extends Service {
	/**
	 * Static, so an interval read from preferences stays as the default for later service
	 * instances in the same process; 21600000 ms is 6 hours.
	 */
	private static long intervalMillis = 21600000L;// 6個鐘

	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;

	@Override
	public IBinder onBind(Intent paramIntent) {
		ApiClient.logDebug("CheckNewService", "service onBind");
		return binder;
	}

	private final IBinder binder = new CheckNewBinder(this);

	@Override
	public void onCreate() {
		ApiClient.logDebug("CheckNewService", "service create");

		SharedPreferences preferences = getSharedPreferences("cn.ralrotra.client3684919_preferences",
				Application.MODE_PRIVATE);
		boolean bgnotification = preferences.getBoolean("bgnotification",
				getString(R.string.bgnotification).equals("1"));
		if (bgnotification) {
			ApiClient.logDebug("CheckNewService", "startING");
			intervalMillis = Long.parseLong(preferences.getString("interval",
					String.valueOf(intervalMillis)));
			ApiClient.logDebug("CheckNewService", "interval:" + intervalMillis);
			Intent intent = new Intent(this, CheckAlarmReceiver.class);
			intent.putExtra("AppID", "cn.ralrotra.client3684919");
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
			// a later setRepeating call replaces the earlier alarm rather than adding a second
			// one.
			alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime(),
					intervalMillis,
					alarmIntent);
		} else {
			ApiClient.logDebug("CheckNewService", "service:bgnotification false");
		}
	}

	@Override
	public void onDestroy() {
		ApiClient.logDebug("CheckNewService", "onDestroy");
		if (alarmManager != null && alarmIntent != null) {
			alarmManager.cancel(alarmIntent);
		}
		super.onDestroy();
	}
}
