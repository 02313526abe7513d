/*
 * Tests the pay screen reached from an order's detail. Before each test, an unpaid order 90002 is
 * added to the server state and its detail screen is opened through the OrderTest helpers. Most
 * tests open the pay screen with the Pay button, tap a pay type, and check the dialog, toast or
 * finished screen, plus the order's State. Two tests start the pay screen another way, to check
 * how an action hands over its ids and how a failed pay request is reported.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;

/** The pay screen and the payment SDK stand-ins (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * This same object is put into the server's orders list, and the tests read its State after
     * paying to see whether it changed.
     */
    private JSONObject order;
    private BaseActivity detail;

    /** alice's unpaid order 90002, its detail screen open, and from there its pay screen. */
    @Before
    public void openTheUnpaidOrder() throws Exception {
        server.signIn("alice");
        // org.json accepts the unquoted keys and single quotes. State 8 matches the orders listed
        // as waiting to be paid.
        order = new JSONObject("{Id: 90002, UserId: 1, State: 8, Address: 'Alice', Total: '8.00', CartIds: '',"
                + " Items: [{Title: 'Pears', IconUrl: 'img/green.png', Price: '8.00', Count: 1}]}");
        server.state().list("orders").put(order);
        detail = OrderTest.open(OrderTest.host(), 233, "OrderID=90002");
    }

    private PaylistActivity payScreen() {
        OrderTest.click(detail.mainLayout, "Pay");
        // The started screen must be a WeShopPayActivity, used through its PaylistActivity type.
        // The title and the two pay types, in that order, show that it loaded.
        PaylistActivity pay = OrderTest.next(detail, WeShopPayActivity.class);
        assertEquals("Pay the order", pay.headerTitle.getText().toString());
        assertEquals("Alipay|UnionPay|", OrderTest.texts(pay.mainLayout));
        return pay;
    }

    private static AlertDialog dialogAfter(Runnable action) {
        // Clearing the recorded dialogs keeps a dialog from an earlier step from ending the wait.
        ShadowAlertDialog.reset();
        action.run();
        // ProgressDialog extends AlertDialog, so a progress dialog shown while a request runs is
        // passed over until the answer's dialog appears.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void alipayAnswersCancelledAndTheOrderStaysUnpaid() throws Exception {
        PaylistActivity pay = payScreen();
        AlertDialog dialog = dialogAfter(() -> OrderTest.click(pay.mainLayout, "Alipay"));
        // The expected text is read from the app's own string resource. State still 8 shows the
        // order was not marked paid.
        assertEquals(pay.getString(R.string.alpay_error_6001), shadowOf(dialog).getMessage().toString());
        assertEquals(8, order.getInt("State"));
    }

    @Test
    public void unionPayReportsThePluginMissingAndOffersToInstallIt() throws Exception {
        PaylistActivity pay = payScreen();
        AlertDialog dialog = dialogAfter(() -> OrderTest.click(pay.mainLayout, "UnionPay"));
        assertEquals(pay.getString(R.string.uppay_plugin_missing), shadowOf(dialog).getMessage().toString());
        assertEquals("Install", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(8, order.getInt("State"));
    }

    @Test
    public void aPaidOrderClosesTheScreenWithOkAndTheDetailReloads() throws Exception {
        PaylistActivity pay = payScreen();
        com.alipay.sdk.app.PayTask.payNextOrder();
        OrderTest.click(pay.mainLayout, "Alipay");
        // The screen finishing is the sign that paying completed; its result code must then be
        // 60235 and the order's State 3.
        TestServer.waitFor(pay::isFinishing);
        assertEquals(60235, shadowOf(pay).getResultCode());
        assertEquals(3, order.getInt("State"));
        // Hands the pay screen's result to the detail screen, which must then load again and show
        // the paid state.
        shadowOf(detail).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        TestServer.waitFor(() -> OrderTest.texts(detail.mainLayout).contains("|Paid, waiting for delivery|"));
        assertTrue(OrderTest.texts(detail.mainLayout).endsWith("Total: ¥8.00|"));
    }

    @Test
    public void payActionHandsBothIdsOfItsParameterToThePayScreen() {
        ActionItem item = new ActionItem();
        item.actionType = 235;
        item.actionParam = "TID=90002&toUID=2";
        unnamed.ActionDispatcher.dispatch(detail, item, null);
        // The pay action starts its screen for a result, so the for-result queue is read.
        // getLongExtra gives 0 when an id is missing or not a long, which fails the check.
        TestServer.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(90002, intent.getLongExtra("TID", 0));
        assertEquals(2, intent.getLongExtra("toUID", 0));
    }

    @Test
    public void aFailedPayRequestShowsTheServersMessageAndAnExceptionPayFailed() throws Exception {
        ActionItem alipay = new ActionItem();
        alipay.actionType = 1;
        alipay.label = "Alipay";
        ArrayList payTypes = new ArrayList();
        payTypes.add(alipay);
        // Builds the pay screen without an order screen: order 424242 is not in the server state,
        // and the pay type list holds a single entry.
        Intent intent = new Intent().putExtra("TID", 424242L).putExtra("PayTypeList", payTypes).putExtra("ResultCode", 60235);
        PaylistActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
        AlertDialog dialog = dialogAfter(() -> OrderTest.click(pay.mainLayout, "Alipay"));
        assertEquals("There is no such order", shadowOf(dialog).getMessage().toString());

        // The test expects a pay request to this path under the app's server URL to end in the
        // "Payment failed" toast.
        alipay.serverId = pay.getString(R.string.server_url) + "/broken";
        OrderTest.click(pay.mainLayout, "Alipay");
        TestServer.waitFor(() -> "Payment failed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
