/*
 * Robolectric tests of the background notice paths. They cover boot and the main activity starting
 * CheckNewService, the service's repeating alarm, and alarm-driven checks. They also cover push
 * broadcasts built by CheckNewThread.pushIntent, the push service, and the AlarmAlert screen
 * reached from a notification. A notice depends on the hour window in the default preferences, a
 * connected network and the alarm's AppID. Outcomes are read from the NotificationManager shadow,
 * where a notice's id is the item's NewLastID, and from CheckNewService log lines.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.ralrotra.push.TuisongService;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Rule
    public final TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Sets the quiet-hours window: the whole day, or one that leaves the present hour out. */
    private void window(boolean now) {
        // Takes the current hour and the hour half a day away. For example, at 15 the outside hour
        // is 3. The tests expect a window that starts and ends at that hour to exclude the present
        // hour, and a window of 0 to 23 to include it.
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date(System.currentTimeMillis())));
        String outside = "" + (hour + 12) % 24;
        app.getSharedPreferences("cn.ralrotra.client3684919_preferences", 0).edit()
                .putString("starttime", now ? "0" : outside).putString("endtime", now ? "23" : outside).commit();
    }

    /**
     * Builds a news item. NewLastID becomes the notification id, and ZhuiType and ZhuiID come back
     * as extras when the notice is opened.
     */
    private static JSONObject news(long id, String text) throws Exception {
        return new JSONObject().put("SCID", 3).put("SoftID", 4).put("NewLastID", id).put("NewContent", text)
                .put("ZhuiType", 100).put("ZhuiID", 9);
    }

    private Intent push(long id, String text) throws Exception {
        return unnamed.CheckNewThread.pushIntent(app, news(id, text));
    }

    @Test
    public void bootStartsTheCheckServiceOnlyWithNotificationsOnAndALogin() {
        // Without a login, main finishes and a boot broadcast starts no service.
        main home = Robolectric.buildActivity(main.class).setup().get();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestServer.idle();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());

        // After a login, main starts CheckNewService by class, and a boot broadcast starts it by
        // its action string.
        server.signIn("alice");
        Robolectric.buildActivity(main.class).setup();
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestServer.idle();
        assertEquals("cn.ralrotra.client3684919.CheckNewService", shadowOf(app).getNextStartedService().getAction());

        // Turning bgnotification off again stops both paths from starting the service.
        app.getSharedPreferences("cn.ralrotra.client3684919_preferences", 0).edit().putBoolean("bgnotification", false).commit();
        home = Robolectric.buildActivity(main.class).setup().get();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestServer.idle();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void serviceRepeatsTheAlarmAtTheStoredIntervalUntilDestroyed() {
        // The interval is stored as a string of milliseconds, so 3600000 gives one alarm repeating
        // hourly.
        app.getSharedPreferences("cn.ralrotra.client3684919_preferences", 0).edit().putString("interval", "3600000").commit();
        ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(3600000L, scheduled.get(0).interval);
        // The alarm fires CheckAlarmReceiver with the package name as AppID. Destroying the
        // service cancels the alarm.
        Intent fired = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(CheckAlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("cn.ralrotra.client3684919", fired.getStringExtra("AppID"));
        service.destroy();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void alarmNotifiesNewServerContentOnlyInTheWindowWithANetworkAndItsAppId() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The check needs background data allowed and a connected network, here Wi-Fi.
        shadowOf(connectivity).setBackgroundDataSetting(true);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        window(true);
        // The item is already on the server when the first alarm fires.
        server.state().list("news").put(news(5, "Fresh news"));
        Robolectric.buildService(CheckNewService.class).create();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        // The notification comes from a background check, so the test waits for it.
        TestServer.waitFor(() -> shadowOf(notifications).size() == 1);
        assertEquals("Fresh news", shadowOf(shadowOf(notifications).getNotification(5)).getContentText().toString());

        // A receiver call with another app's AppID only logs that ID.
        Intent foreign = new Intent(app, CheckAlarmReceiver.class).putExtra("AppID", "other.app");
        new CheckAlarmReceiver().onReceive(app, foreign);
        assertTrue(lastLog().endsWith("AppID:other.app"));
        // Outside the window, the check logs "Time error".
        window(false);
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        TestServer.idle();
        assertEquals("Time error", lastLog());
        window(true);
        // With no active network, the check logs "Network not connect". The final count of 1 shows
        // that neither case added a notice.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        TestServer.idle();
        assertEquals("Network not connect", lastLog());
        assertEquals(1, shadowOf(notifications).size());
    }

    /**
     * Returns the newest message logged under the CheckNewService tag.
     */
    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CheckNewService");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void pushNotifiesInTheWindowWithTheVibrateChoice() throws Exception {
        window(true);
        // The first push arrives before vibrate is set, so it gets sound only; the second gets
        // DEFAULT_ALL.
        app.sendBroadcast(push(1, "Sound only"));
        TestServer.idle();
        app.getSharedPreferences("cn.ralrotra.client3684919_preferences", 0).edit().putBoolean("vibrate", true).commit();
        app.sendBroadcast(push(2, "With vibration"));
        TestServer.idle();
        assertEquals(Notification.DEFAULT_SOUND, shadowOf(notifications).getNotification(1).defaults);
        assertEquals(Notification.DEFAULT_ALL, shadowOf(notifications).getNotification(2).defaults);
        // The notice's tap intent carries the item's text as NewContent.
        assertEquals("Sound only", shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent().getStringExtra("NewContent"));
        window(false);
        // A push outside the window adds no third notice.
        app.sendBroadcast(push(3, "Too late"));
        TestServer.idle();
        assertEquals(2, shadowOf(notifications).size());
    }

    @Test
    public void pushServiceHandsOnAnItemAddedOnTheServer() throws Exception {
        window(true);
        // The running push service picks up an item added on the server after it started.
        ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create();
        server.state().list("news").put(news(7, "Pushed"));
        TestServer.waitFor(() -> shadowOf(notifications).size() == 1);
        assertEquals("Pushed", shadowOf(shadowOf(notifications).getNotification(7)).getContentText().toString());
        service.destroy();
    }

    @Test
    public void tappedNotificationShowsTheTextAndOpensItsActionOrCloses() throws Exception {
        window(true);
        app.sendBroadcast(push(4, "Read me"));
        TestServer.idle();
        // Tapping the notice opens AlarmAlert with the item's text. The positive button starts
        // main with the item's ZhuiType and ZhuiID and finishes the alert; the negative button
        // only finishes it.
        Intent tapped = shadowOf(shadowOf(notifications).getNotification(4).contentIntent).getSavedIntent();
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, tapped).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Read me", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.idle();
        Intent opened = shadowOf(alert).getNextStartedActivity();
        assertEquals(main.class.getName(), opened.getComponent().getClassName());
        assertEquals(100, opened.getIntExtra("ZhuiType", 0));
        assertEquals(9, opened.getIntExtra("ZhuiID", 0));
        assertTrue(alert.isFinishing());

        alert = Robolectric.buildActivity(AlarmAlert.class, tapped).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestServer.idle();
        assertTrue(alert.isFinishing());
        assertNull(shadowOf(alert).getNextStartedActivity());
    }
}
