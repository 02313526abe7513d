/*
 * Robolectric tests for sharing, the nearby shop page, the map list with its place card, and the
 * shake screen. Each test starts at a BaseActivity, runs an ActionItem through ActionDispatcher,
 * and builds the screen that the dispatch starts. The screens then load data asynchronously, so
 * the tests poll with TestServer.waitFor or flush with TestServer.idle before asserting on views,
 * toasts, dialogs and dial intents.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3684919.view.CListMapView;
import cn.ralrotra.client3684919.view.WeShopAroundDetailView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class CMediaShareMapTest {

    @Rule
    public final TestServer server = new TestServer();

    /** The screen that the dispatcher opens for the action, set up. */
    private static ActivityController<BaseActivity> open(int type, String sourceId, int shareType) {
        // A fresh home screen acts as the launcher for each action.
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.sourceId = sourceId;
        item.shareType = shareType;
        ActionDispatcher.dispatch(home, item, null);
        // The dispatch only queues an intent, so it is read from the home screen's shadow and
        // built into a second BaseActivity.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static BaseActivity openShop(int shareType) {
        // Action 281 with source id "1" opens the shop page. The shop's name arrives from the
        // server, so the helper waits for it in the header before returning.
        BaseActivity shop = open(281, "1", shareType).get();
        TestServer.waitFor(() -> shop.headerTitle.getText().toString().equals("Green Grocer"));
        return shop;
    }

    @Test
    public void shareFromATitledPageSendsTheServersTextOfTheItem() {
        BaseActivity shop = openShop(1);
        ((LinearLayout) shop.findViewById(R.id.topbar_actions)).getChildAt(0).performClick();
        // With share type 1, the first top-bar action opens the share screen and carries the page
        // title.
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Green Grocer", open.getStringExtra("Title"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        TextView text = (TextView) share.findViewById(R.id.share_text);
        String expected = "Green Grocer - Fresh fruit and vegetables, 1 Market Street";
        // The share text joins the name, then " - ", then the description, then ", " and the
        // address.
        TestServer.waitFor(() -> text.getText().toString().equals(expected));
        share.findViewById(R.id.share_send).performClick();
        // Sending wraps an ACTION_SEND in a chooser, and the inner intent travels under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void nearbyShopShowsItsPageDialsAndToastsPageErrors() {
        // Share type 0 shows the nearby shop detail view inside the main layout instead.
        BaseActivity shop = openShop(0);
        WeShopAroundDetailView detail = (WeShopAroundDetailView) shop.mainLayout.getChildAt(0);
        WebView page = WeShopAroundDetailView.getWebView(detail);
        assertEquals(shop.getString(R.string.server_url) + "/pages/shop1.html", shadowOf(page).getLastLoadedUrl());

        WeShopAroundDetailView.getPhoneText(detail).performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());

        // Calls the page's WebViewClient error hook directly. The toast joins the web_load_error
        // string, ": ", and the description that was passed in.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_FAILED", "http://x/");
        TestServer.idle();
        assertEquals(shop.getString(R.string.web_load_error) + ": net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapListShowsTheServersPlacesKeepsThemAndItsCardDials() {
        // Action 17 opens the map list. The list of places is the second child of the
        // CListMapView.
        ActivityController<BaseActivity> controller = open(17, "", 0);
        ListView list = (ListView) ((CListMapView) controller.get().mainLayout.getChildAt(0)).getChildAt(1);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The pause, resume and recreate steps check that the places survive a lifecycle round
        // trip; the new instance must show the same two rows.
        controller.pause().resume();
        BaseActivity again = controller.recreate().get();
        ListView kept = (ListView) ((CListMapView) again.mainLayout.getChildAt(0)).getChildAt(1);
        TestServer.waitFor(() -> kept.getAdapter() != null && kept.getAdapter().getCount() == 2);
        assertTrue(((String) kept.getAdapter().getItem(0)).startsWith("City Park"));

        kept.performItemClick(null, 0, 0);
        // Tapping a place starts MapCardActivity, which fills its title, address and header from
        // the place.
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TestServer.idle();
        assertEquals("City Park", ((TextView) card.findViewById(R.id.mapcard_title)).getText().toString());
        assertEquals("5 Park Avenue", ((TextView) card.findViewById(R.id.mapcard_address)).getText().toString());
        assertEquals("City Park", card.headerTitle.getText().toString());
        card.findViewById(R.id.mapcard_dail).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-87654321", dial.getDataString());
        card.findViewById(R.id.mapcard_backbtn).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void shakeAsksTheServerAndShowsItsAnswerButASmallMoveDoesNothing() {
        SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        // The fake accelerometer is registered before action 18 opens the shake screen, so the
        // screen finds a sensor to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        open(18, "", 0);

        // Readings close to gravity alone, x 1 and z 1, stay under the shake threshold, so no
        // request is made and no dialog appears.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 9.8f, 1 }).build());
        TestServer.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Large x and z readings, 25 and 10, count as a shake. The server's answer then arrives as
        // an alert with an "Open" button.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 9.8f, 10 }).build());
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You found Green Grocer", shadowOf(answer).getMessage().toString());
        assertEquals("Open", answer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
