/*
 * Runs on each repeating alarm from CheckNewService and decides whether to poll for new content.
 * It proceeds only when background notification is enabled, the AppID extra names this package, a
 * usable network is up and the current hour lies in the allowed window; then it starts a
 * CheckNewThread with this receiver and the context, which stay in fields for that thread to use.
 */
package cn.ralrotra.client3684919;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.CheckNewThread;

/**
 * ClockReceiver
 */
public class CheckAlarmReceiver extends BroadcastReceiver {
	public static int alarmCount = 0;

	private Context context;

	public NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		ApiClient.logDebug("CheckNewService", "CheckAlarmReceiver:onReceive");
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences preferences = context.getSharedPreferences(
				"cn.ralrotra.client3684919_preferences", Application.MODE_PRIVATE);
		boolean bgnotification = preferences.getBoolean("bgnotification",
				context.getString(R.string.bgnotification).equals("1"));
		if (bgnotification) {
			// A missing AppID or one from another package ends the call, and any exception while
			// reading extras, such as a null bundle, also returns quietly.
			try {
				Bundle bundle = intent.getExtras();
				String AppId = bundle.getString("AppID");
				if (AppId == null) {
					ApiClient.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
					return;
				} else if (AppId != null && !AppId.equals("cn.ralrotra.client3684919")) {
					ApiClient.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:AppID:" + AppId);
					return;
				}
			} catch (Exception e) {
				return;
			}
			
			int starttime = Integer.parseInt(preferences.getString("starttime", "7"));
			int endtime = Integer.parseInt(preferences.getString("endtime", "20"));
			ApiClient.logDebug("CheckNewService", "starttime:" + starttime + ",endtime" + endtime);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
			Date curdate = new Date(System.currentTimeMillis());
			int nowtime = Integer.parseInt(simpleDateFormat.format(curdate));
			
			boolean internetAvailable = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			// Counts as online only when background data is allowed and either Wi-Fi is connected
			// or a mobile network with a known subtype is connected while not roaming, so roaming
			// mobile data never triggers a poll.
			if (info != null && connectivityManager.getBackgroundDataSetting()) {
				int netType = info.getType();
				int netSubtype = info.getSubtype();

				if (netType == ConnectivityManager.TYPE_WIFI) {
					internetAvailable = info.isConnected();
				} else if (netType == ConnectivityManager.TYPE_MOBILE
						&& netSubtype > 0
						&& !telephonyManager.isNetworkRoaming()) {
					internetAvailable = info.isConnected();
				}
			}
			
			// The network is tested before the hour window, so the log names the first failing
			// check; with the default window 7 to 20 and a network up, an alarm at 06:30 logs Time
			// error.
			if (!internetAvailable) {
				ApiClient.logDebug("CheckNewService", "Network not connect");
			} else if (nowtime < starttime || nowtime > endtime) {
				ApiClient.logDebug("CheckNewService", "Time error");
			} else {
				new CheckNewThread(this, context).start();
			}
		}
	}
}
