/*
 * Exercises the options screen reached from home's menu, and the local settings screen it opens,
 * against the per-test server. Preference rows are tapped through the list view, and list values
 * are picked in their dialogs. The tests then read both the summaries and the stored preferences,
 * and check which service starts or stops. Further tests cover logout and its result handed back
 * to home, logout failures with and without the server, and the update check's dialog and download
 * intent.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CheckNewThread;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the default preferences file that Android's PreferenceManager names after the
     * package; the values the settings screen writes are read back from it.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("cn.ralrotra.client3684919_preferences", 0);
    /**
     * openOptions keeps this so a later step can hand the options screen's result back to home
     * under the same request.
     */
    private ShadowActivity.IntentForResult opened;

    /** main's menu "Settings" → the options screen. */
    private OptionListActivity openOptions(main home) {
        // Menu item id 1 is the Settings entry. It must start the options screen for a result,
        // with BaseActivity.REQUEST_ACTION as the request code.
        shadowOf(home).clickMenuItem(1);
        opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BaseActivity.REQUEST_ACTION, opened.requestCode);
        return Robolectric.buildActivity(OptionListActivity.class, opened.intent).setup().get();
    }

    private LocalSettingsActivity openSettings() {
        OptionListActivity options = openOptions(Robolectric.buildActivity(main.class).setup().get());
        options.findViewById(R.id.option_local_settings).performClick();
        LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        // Runs the looper so that work the settings screen posted during setup is done before a
        // test reads summaries.
        TestServer.idle();
        return settings;
    }

    /** Taps the row of the preference, as the user does. */
    private static void tap(LocalSettingsActivity settings, String key) {
        // Takes the preference's order as its row in the list view; this relies on the rows being
        // listed in that order.
        int row = settings.findPreference(key).getOrder();
        settings.getListView().performItemClick(null, row, row);
        TestServer.idle();
    }

    /** Taps a list preference and picks the value in its dialog. */
    private static void choose(LocalSettingsActivity settings, String key, String value) {
        tap(settings, key);
        // The dialog's rows follow the preference's entry values, so the index of the value is the
        // row to click.
        int index = ((ListPreference) settings.findPreference(key)).findIndexOfValue(value);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        TestServer.idle();
    }

    private static String summary(LocalSettingsActivity settings, String key) {
        return settings.findPreference(key).getSummary().toString();
    }

    @Test
    public void notificationSwitchAndIntervalStopStartAndRestartTheCheckService() {
        LocalSettingsActivity settings = openSettings();
        // These are the defaults before any change: notifications on, and a six-hour interval.
        assertEquals("On", summary(settings, "bgnotification"));
        assertEquals("Every 6 hours", summary(settings, "interval"));
        tap(settings, "bgnotification");
        assertEquals("Off", summary(settings, "bgnotification"));
        // The default of true makes this pass only if false was actually stored.
        assertFalse(prefs.getBoolean("bgnotification", true));
        // Turning notifications off stops the check service, and turning them back on starts it.
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        tap(settings, "bgnotification");
        assertEquals("On", summary(settings, "bgnotification"));
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // 3600000 ms is one hour. Changing the interval both stops and then starts the check
        // service.
        choose(settings, "interval", "3600000");
        assertEquals("Every hour", summary(settings, "interval"));
        assertEquals("3600000", prefs.getString("interval", ""));
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void quietHoursAndVibrateAreStoredWhereTheReceiversReadThem() throws Exception {
        LocalSettingsActivity settings = openSettings();
        assertEquals("7:00", summary(settings, "starttime"));
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date(System.currentTimeMillis())));
        // Takes the hour twelve hours from now, wrapping past midnight: at 15 the result is 3, at
        // 20 it is 8, so it never equals the current hour.
        String outside = "" + (hour + 12) % 24;
        // Start and end are both set to that hour. The stored values are the plain hour strings,
        // while the summary adds :00.
        choose(settings, "starttime", outside);
        choose(settings, "endtime", outside);
        assertEquals(outside + ":00", summary(settings, "endtime"));
        assertEquals(outside, prefs.getString("starttime", ""));
        // Broadcasts a push intent built the way the check thread builds it; with these settings
        // no notification may be posted.
        app.sendBroadcast(CheckNewThread.pushIntent(app, new JSONObject().put("NewLastID", 1).put("NewContent", "Late")));
        TestServer.idle();
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // Vibrate starts off, so one tap must store true.
        tap(settings, "vibrate");
        assertEquals("On", summary(settings, "vibrate"));
        assertTrue(prefs.getBoolean("vibrate", false));
    }

    @Test
    public void logoutEndsTheSessionAndReloadsHomeOrShowsTheFailure() throws Exception {
        // Creates a session for alice on the server and stores it where the app keeps its login.
        String loginStr = server.signIn("alice");
        main home = Robolectric.buildActivity(main.class).setup().get();
        OptionListActivity options = openOptions(home);
        options.findViewById(R.id.option_logout).performClick();
        // Confirming logout must finish the options screen with result code 10099, drop the
        // session on the server and mark the app as logged out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(options::isFinishing);
        assertEquals("You are logged out", ShadowToast.getTextOfLatestToast());
        assertNull(server.state().userFor(loginStr));
        assertEquals(10099, shadowOf(options).getResultCode());
        assertFalse(MyApplication.loggedIn);

        server.state().object("home").put("Title", "Reloaded");
        // Handing that result to home under the saved request must reload home from the server, as
        // the changed title shows.
        shadowOf(home).receiveResult(opened.intent, 10099, shadowOf(options).getResultIntent());
        TestServer.waitFor(() -> home.headerTitle.getText().toString().equals("Reloaded"));

        // A second logout, now without a session, must fail with a toast and leave the screen
        // open.
        OptionListActivity again = openOptions(home);
        again.findViewById(R.id.option_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "Logging out failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // While logged out, account management and the user info screen each refuse with a dialog.
        again.findViewById(R.id.option_manage_account).performClick();
        assertEquals("You are not logged in", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Robolectric.buildActivity(UserInfoActivity.class).setup();
        TestServer.waitFor(() -> "Please log in first".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Clears earlier starts, so the null check below means that neither the new home screen
        // nor the boot broadcast started a service.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(main.class).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestServer.idle();
        assertNull(shadowOf(app).getNextStartedService());

        // with the server gone the request fails: the same message, and the progress box closes
        ShadowToast.reset();
        // Stops the server, so the same logout request cannot connect. The failure must show the
        // same toast and close the progress dialog.
        server.after();
        again.findViewById(R.id.option_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "Logging out failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(OptionListActivity.progressDialog(again).isShowing());
    }

    @Test
    public void updateCheckShowsTheNewerVersionOrTheServersMessage() throws Exception {
        // With version 1.10 from the server the check shows a dialog naming it; with 1.0 it only
        // shows a toast that the app is current.
        server.state().object("update").put("Version", "1.10");
        OptionListActivity options = openOptions(Robolectric.buildActivity(main.class).setup().get());
        // The progress dialog is taken before the click, so the wait can tell the result dialog
        // apart from it.
        Dialog progress = OptionListActivity.progressDialog(options);
        options.findViewById(R.id.option_check_update).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("1.10") && message.contains("2024-05-01"));
        assertFalse(progress.isShowing());
        // Clears earlier starts, so the next started activity is the one from the dialog's
        // positive button, which must open the server's download address.
        shadowOf(options).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.idle();
        Intent download = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.state().object("update").getString("DownloadUrl"), download.getDataString());

        server.state().object("update").put("Version", "1.0");
        options.findViewById(R.id.option_check_update).performClick();
        TestServer.waitFor(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast()));
    }
}
