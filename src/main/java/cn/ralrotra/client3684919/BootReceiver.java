/*
 * Handles two kinds of broadcast. A push action, built from a fixed prefix plus the app_endpoint
 * string, becomes a status-bar notification that opens AlarmAlert with the push's extras, but only
 * inside the allowed hour window and while background notification is on. A boot-completed or
 * push-destroy action restarts background checking: if background notification is on and a login
 * string is saved, it stores that string in ServerConfig and starts the HTTP or socket service
 * that dateType names; otherwise it calls exitApp. The notification manager is fetched once and
 * kept in a field.
 */
package cn.ralrotra.client3684919;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.AlarmInfo;
import unnamed.ServerConfig;

/**
 * Boot Receiver
 */
public class BootReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager;
    
	@Override
	public void onReceive(Context context, Intent intent) {
		ApiClient.logDebug("TuisongService", "in BootReceivce");
		ApiClient.logDebug("TuisongService", "android.cn.zhui.push" + context.getString(R.string.app_endpoint));
		ApiClient.logDebug("TuisongService", "intent.getAction() = " + intent.getAction());
		if (intent.getAction().equals("android.cn.zhui.push" + context.getString(R.string.app_endpoint))) {
			// Kept on the receiver instance, so the system service is looked up only on the first
			// push this instance handles.
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			}

			SharedPreferences preferences = context.getSharedPreferences(
					"cn.ralrotra.client3684919_preferences", Application.MODE_PRIVATE);
			// Defaults are 7 and 20. Both bounds are inclusive and only the hour is compared, so
			// with the defaults a push at 20:59 (hour 20) is shown while one at 21:05 (hour 21) or
			// 06:59 (hour 6) is not.
			int starttime = Integer.parseInt(preferences.getString("starttime", "7"));
			int endtime = Integer.parseInt(preferences.getString("endtime", "20"));
			boolean vibrate = preferences.getBoolean("vibrate", false);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
			Date curdate = new Date(System.currentTimeMillis());
			int nowtime = Integer.parseInt(simpleDateFormat.format(curdate));
			if (!(nowtime < starttime || nowtime > endtime)) {
				// The user's bgnotification preference wins; the bgnotification string resource
				// only supplies the default when no preference has been stored.
				if (preferences.getBoolean("bgnotification",
						context.getString(R.string.bgnotification).equals("1"))) {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						AlarmInfo alarmInfo = new AlarmInfo();
						alarmInfo.scId = bundle.getInt("SCID");
						alarmInfo.softId = bundle.getInt("SoftID");
						alarmInfo.newLastId = bundle.getLong("NewLastID");
						alarmInfo.newContent = bundle.getString("NewContent");
						alarmInfo.zhuiType = bundle.getInt("ZhuiType");
						alarmInfo.zhuiId = bundle.getInt("ZhuiID");
						Notification notification = new Notification(R.drawable.icon, context.getString(R.string.have_new_content), System.currentTimeMillis());
						// DEFAULT_ALL adds vibration and lights to the sound; without vibrate only
						// the default sound plays.
						if (vibrate) {
							notification.defaults = Notification.DEFAULT_ALL;
						} else {
							notification.defaults = Notification.DEFAULT_SOUND;
						}
						// FLAG_AUTO_CANCEL removes the notification once it is tapped.
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						Intent alertIntent = new Intent(context, AlarmAlert.class);
						Bundle bundleInfo = new Bundle();
						bundleInfo.putInt("SCID", alarmInfo.scId);
						bundleInfo.putInt("SoftID", alarmInfo.softId);
						bundleInfo.putLong("NewLastID", alarmInfo.newLastId);
						bundleInfo.putString("NewContent", alarmInfo.newContent);
						bundleInfo.putInt("ZhuiType", alarmInfo.zhuiType);
						bundleInfo.putInt("ZhuiID", alarmInfo.zhuiId);
						alertIntent.putExtras(bundleInfo);
						// NEW_TASK is needed because a receiver's context is not an activity;
						// CLEAR_TOP drops activities above an existing AlarmAlert in the task.
						alertIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

						// The request code is the notification id, so each notification keeps the
						// extras of its own push.
						PendingIntent contentIntent = PendingIntent.getActivity(context, (int) alarmInfo.newLastId, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						notification.setLatestEventInfo(context, context.getString(R.string.app_name), alarmInfo.newContent, contentIntent);
						// The long newLastId is cast to int, keeping its low 32 bits; pushes with
						// the same id replace each other's notification instead of stacking.
						notificationManager.notify((int) alarmInfo.newLastId, notification);
					}
				}
			}
		} else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") || intent.getAction().equals("cn.ralrotra.push.destroy")) {
			ApiClient.logDebug("CheckNewService", "program start");
			SharedPreferences preferences = context.getSharedPreferences(
					"cn.ralrotra.client3684919_preferences", Application.MODE_PRIVATE);
			SharedPreferences sharedPreferences = context.getSharedPreferences("login",
					Application.MODE_PRIVATE);
			boolean bgnotification = preferences.getBoolean("bgnotification",
					context.getString(R.string.bgnotification).equals("1"));
			if (bgnotification) {
				String loginstr = sharedPreferences.getString("loginstr", "");
				if (!"".equals(loginstr)) {
					ApiClient.logDebug("CheckNewService", "user has login");
					ServerConfig.loginStr = loginstr;
					// dateType picks the delivery channel: "http" starts the polling
					// CheckNewService, "socket" starts TuisongService, and each is started only
					// when main.isServiceRunning returns false for its name.
					if (context.getString(R.string.dateType).equals("http") 
							&& !main.isServiceRunning(context, "cn.ralrotra.client3684919.CheckNewService")) {
						context.startService(new Intent("cn.ralrotra.client3684919.CheckNewService").setPackage(context.getPackageName()));
					}
					if (context.getString(R.string.dateType).equals("socket") 
							&& !main.isServiceRunning(context, "cn.ralrotra.push.TuisongService")) {
						context.startService(new Intent("cn.ralrotra.push.TuisongService").setPackage(context.getPackageName()));
					}
				} else {
					ApiClient.logDebug("CheckNewService", "user has no login");
					MyApplication.instance.exitApp();
				}
			} else {
				ApiClient.logDebug("CheckNewService", "bgnotification is false");
				MyApplication.instance.exitApp();
			}

		}
	}
}
