/*
 * Robolectric tests for the coupon screens: the paged list of a user's coupons, redeeming a key,
 * accepting or rejecting a received coupon, the usable-coupon list, and a user's home page. The
 * run helper dispatches an action from the screen that setUp builds and constructs whatever it
 * starts. The tests read the server's JSON state directly through server.state(), both to add rows
 * and to check what was stored, and they poll with TestServer.waitFor because every load is
 * asynchronous.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3684919.component.XListView;
import cn.ralrotra.client3684919.view.MListView;
import cn.ralrotra.client3684919.view.WeShopPersonalCenterView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CouponItem;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * Rebuilt before each test; every action is dispatched from this screen.
     */
    private BaseActivity from;

    @Before
    public void setUp() {
        from = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Runs the action from a screen, as a tap does, and builds the screen that it starts. */
    private <T extends BaseActivity> T run(Class<T> screen, int type, String param) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.actionParam = param;
        ActionDispatcher.dispatch(from, item, null);
        // The start may come after an asynchronous step, so peek waits without consuming the
        // intent that is read next.
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ListAdapter rows(XListView list) {
        // XListView wraps its rows in a HeaderViewListAdapter, so counts are taken from the
        // wrapped adapter and exclude header and footer views. The result is null before the first
        // load.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static MyCouponActivity waitForRows(MyCouponActivity a, int count) {
        TestServer.waitFor(() -> rows(MyCouponActivity.listView(a)) != null && rows(MyCouponActivity.listView(a)).getCount() == count);
        return a;
    }

    /**
     * Appends coupons straight into the server's list for user 1, with LogIds counting up from
     * 1000 and the given state.
     */
    private void addCoupons(int count, int state) throws Exception {
        for (int i = 0; i < count; i++)
            server.state().list("coupons").put(new JSONObject().put("LogId", 1000 + i).put("UserId", 1).put("Title", "Extra " + i).put("State", state));
    }

    private static CouponItem coupon(MyCouponActivity a, int logId) {
        for (CouponItem item : MyCouponActivity.couponList(a))
            if (item.logId == logId)
                return item;
        return null;
    }

    @Test
    public void myCouponsListRefreshesPagesAndShowsTheEmptyView() throws Exception {
        server.signIn("alice");
        // Action 240 opens the signed-in user's coupons, and alice starts with three rows.
        MyCouponActivity a = waitForRows(run(MyCouponActivity.class, 240, ""), 3);
        XListView list = MyCouponActivity.listView(a);
        list.startLoadMore();
        // Three rows fit on one page, so loading more marks the last page.
        assertTrue(list.isLastPage);

        addCoupons(25, 1);
        a.reload();
        // With 25 more there are 28 coupons. A reload shows 21 of them and more pages remain, and
        // one more load brings in all 28.
        waitForRows(a, 21);
        assertFalse(list.isLastPage);
        list.startLoadMore();
        waitForRows(a, 28);
        assertTrue(list.isLastPage);

        server.signIn("bob");
        MyCouponActivity empty = run(MyCouponActivity.class, 240, "");
        // A user with no coupons sees the empty view, and the list is hidden.
        TestServer.waitFor(() -> MyCouponActivity.emptyView(empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, MyCouponActivity.listView(empty).getVisibility());
    }

    private Dialog redeem(MyCouponActivity a, String key) {
        // Opens the key dialog, types the key and confirms; the input dialog is returned so the
        // caller can check that it closed.
        a.findViewById(R.id.coupon_redeem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupon_dialog_key)).setText(key);
        dialog.findViewById(R.id.coupon_dialog_ok).performClick();
        return dialog;
    }

    @Test
    public void aKeyIsRedeemedOnceAndTheCodeShown() throws Exception {
        server.signIn("alice");
        MyCouponActivity a = waitForRows(run(MyCouponActivity.class, 240, ""), 3);
        Dialog input = redeem(a, "WELCOME10");
        assertFalse(input.isShowing());
        // The result is a new dialog with a message view, which tells it apart from the input
        // dialog that was just closed.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != input && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_dialog_message) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        // The redeemed coupon is appended as the fourth server entry, index 3, and its code is
        // read from there.
        String code = server.state().list("coupons").getJSONObject(3).getString("Code");
        assertEquals("Your coupon code: " + code, ((TextView) result.findViewById(R.id.coupon_dialog_message)).getText().toString());
        assertEquals(4, server.state().list("coupons").length());
        result.findViewById(R.id.coupon_dialog_ok).performClick();
        assertFalse(result.isShowing());
        // Confirming the result reloads the list to four rows, and the stored code does not
        // change.
        waitForRows(a, 4);
        assertEquals(code, server.state().list("coupons").getJSONObject(3).getString("Code"));

        redeem(a, "WELCOME10");
        TestServer.waitFor(() -> "This key has already been used".equals(ShadowToast.getTextOfLatestToast()));
        redeem(a, "NOSUCHKEY");
        TestServer.waitFor(() -> "This key is not valid".equals(ShadowToast.getTextOfLatestToast()));
        // a pasted key with a space after it
        redeem(a, "WELCOME10 ");
        TestServer.waitFor(() -> "This key has already been used".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.state().list("coupons").length());

        Dialog progress = MyCouponActivity.progressDialog(a);
        Dialog blank = redeem(a, "");
        assertFalse(blank.isShowing());
        // A blank key closes the input without sending anything, so no new progress dialog
        // replaces the old one.
        assertSame(progress, MyCouponActivity.progressDialog(a));

        // without the server the request fails: the progress closes and says so
        server.after();
        redeem(a, "WELCOME10");
        // Once the request fails, the progress dialog closes and a failure toast follows.
        TestServer.waitFor(() -> !MyCouponActivity.progressDialog(a).isShowing());
        assertEquals("Loading failed, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptingOrRejectingAReceivedCouponReloadsTheList() throws Exception {
        server.signIn("alice");
        // Adds one coupon in state 0, received but not yet answered.
        addCoupons(1, 0);
        MyCouponActivity a = waitForRows(run(MyCouponActivity.class, 240, ""), 4);
        ListAdapter rows = rows(MyCouponActivity.listView(a));
        // Positions are found by LogId, so the test does not depend on the list's order.
        int accept = MyCouponActivity.couponList(a).indexOf(coupon(a, 2));
        int reject = MyCouponActivity.couponList(a).indexOf(coupon(a, 1000));
        View acceptRow = rows.getView(accept, null, MyCouponActivity.listView(a));
        View rejectRow = rows.getView(reject, null, MyCouponActivity.listView(a));
        // Row 0 hides its accept button, unlike the rows picked out above.
        assertEquals(View.GONE, rows.getView(0, null, MyCouponActivity.listView(a)).findViewById(R.id.coupon_item_accept).getVisibility());

        acceptRow.findViewById(R.id.coupon_item_accept).performClick();
        // Accepting changes the coupon's state to 1 and keeps it in the list.
        TestServer.waitFor(() -> coupon(a, 2).state == 1);
        rejectRow.findViewById(R.id.coupon_item_reject).performClick();
        // Rejecting deletes the coupon both from the list and from the server.
        waitForRows(a, 3);
        assertEquals(null, coupon(a, 1000));
        assertEquals(null, server.state().find("coupons", "LogId", 1000));
    }

    @Test
    public void usableCouponsPageAndATapRunsTheRowsAction() throws Exception {
        server.signIn("alice");
        addCoupons(21, 1);
        // Gives the coupon with LogId 1 an action of type 240, so tapping it opens the coupon
        // screen.
        server.state().find("coupons", "LogId", 1).put("Action", new JSONObject().put("ActionType", 240));
        // Action 241 shows the usable coupons in an MListView.
        BaseActivity screen = run(BaseActivity.class, 241, "");
        MListView view = (MListView) screen.mainLayout.getChildAt(0);
        XListView list = MListView.getListView(view);
        TestServer.waitFor(() -> rows(list) != null && rows(list).getCount() == 20);
        assertFalse(list.isLastPage);
        list.startLoadMore();
        // The 21 added coupons plus alice's usable one make 22: 20 arrive on the first page and 2
        // more after loading.
        TestServer.waitFor(() -> rows(list).getCount() == 22);
        assertTrue(list.isLastPage);

        // Tapping the first row runs the action stored on that coupon.
        rows(list).getView(0, null, list).performClick();
        assertEquals(MyCouponActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomePageShowsThatUsersHeaderAndEntries() throws Exception {
        // Action 200009 reads the user id from the "&hpUid=" parameter, and this test signs no one
        // in.
        BaseActivity screen = run(BaseActivity.class, 200009, "&hpUid=2");
        WeShopPersonalCenterView page = (WeShopPersonalCenterView) screen.mainLayout.getChildAt(0);
        assertEquals("Bob", ((TextView) page.findViewById(R.id.personal_center_name)).getText().toString());
        assertEquals("Reads a book a week", ((TextView) page.findViewById(R.id.personal_center_intro)).getText().toString());
        TextView entry = (TextView) ((android.view.ViewGroup) page.findViewById(R.id.personal_center_entries)).getChildAt(0);
        assertEquals("Blue Books", entry.getText().toString());

        ActionItem missing = new ActionItem();
        missing.actionType = 200009;
        missing.actionParam = "&hpUid=99";
        // An unknown user id opens no screen and shows an alert instead.
        ActionDispatcher.dispatch(from, missing, null);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("There is no such user", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
