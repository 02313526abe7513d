/*
 * Drives the shopping screens by action dispatch against the test server's JSON state. Cart lines
 * and orders are written into the server lists, each screen is opened with ActionDispatcher, and
 * the started screen is built and checked by the text it shows. The static helpers texts, next,
 * open, host and click are also called from other test classes. Server state is written before a
 * screen opens, because the screen reads it while loading, and next idles so those loads finish
 * before any assertion.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** Cart, order confirmation, my orders, order detail and logistics (issue 14). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public final TestServer server = new TestServer();

    /** The texts of the shown views, rows of lists included, joined by "|". */
    static String texts(View view) {
        // INVISIBLE and GONE views add nothing, and neither do their children, so hidden parts
        // drop out of the joined string.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        StringBuilder out = new StringBuilder();
        // Buttons and edit fields are TextViews too, so their labels appear. Each text gets a
        // trailing "|", which is why assertions match fragments such as "Cart|3|".
        if (view instanceof TextView)
            out.append(((TextView) view).getText()).append('|');
        // List and grid rows are rebuilt from the adapter with no recycled view, so rows off
        // screen are included. The else keeps the on-screen children of an AdapterView from being
        // counted a second time.
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++)
                out.append(texts(adapter.getView(i, null, (ViewGroup) view)));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The screen that the activity starts next, once it has been started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeking only waits for a start to be recorded and leaves the intent queued for the get
        // below.
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Taking the intent off the queue means a later call sees only screens started after this
        // one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume. The idle after it lets the screen's loads finish
        // before the caller reads its views.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.idle();
        return screen;
    }

    static BaseActivity open(Activity from, int type, String param) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.actionParam = param;
        ActionDispatcher.dispatch(from, item, null);
        // next fails the test unless the dispatched action starts a BaseActivity.
        return next(from, BaseActivity.class);
    }

    static BaseActivity host() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    static void click(View root, String label) {
        // Only Button instances match, and only on the exact label. A plain TextView with the same
        // text is never clicked.
        if (root instanceof Button && ((Button) root).getText().toString().equals(label)) {
            root.performClick();
            return;
        }
        // The loop keeps going after a match, so every Button with the label in the tree is
        // clicked, not just the first.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            click(((ViewGroup) root).getChildAt(i), label);
    }

    /**
     * Arguments come in pairs of SKU id and count, and each row's Id is 500 + i with i stepping by
     * two. For example, putCart(1, 2, 2, 1) adds Id 500 (SKU 1, count 2) and Id 502 (SKU 2, count
     * 1). An odd number of arguments throws on the missing count.
     */
    private void putCart(long... skuAndCount) throws Exception {
        JSONArray cart = server.state().list("cart");
        for (int i = 0; i < skuAndCount.length; i += 2)
            cart.put(new JSONObject().put("Id", 500 + i).put("UserId", 1).put("SkuId", skuAndCount[i]).put("Count", skuAndCount[i + 1]));
    }

    @Test
    public void cartShowsItsLinesAndTotalAndTheHomeCellItsCount() throws Exception {
        server.signIn("alice");
        putCart(1, 2, 2, 1);
        main home = Robolectric.buildActivity(main.class).setup().get();
        // The home grid and the cart count come from separate loads, so the test waits for both.
        // The count of 3 is the sum of the line counts 2 and 1.
        TestServer.waitFor(() -> home.mainLayout.getChildCount() > 0 && MyApplication.cartCount == 3);
        GridView grid = (GridView) home.mainLayout.getChildAt(0);
        TestServer.idle();
        assertTrue(texts(grid), texts(grid).contains("Cart|3|"));
        BaseActivity cart = open(home, 231, "");
        String shown = texts(cart.mainLayout);
        assertTrue(shown, shown.contains("Apples|1 kg|¥12.50|× 2|") && shown.contains("Pears|1 kg|¥8.00|× 1|"));
        // 33.00 = 2 × 12.50 + 1 × 8.00.
        assertTrue(shown, shown.contains("Total: ¥33.00|Settle|"));

        // Replacing the list empties the cart on the server, and reload makes home fetch again.
        // The later check then expects no count text between the Cart and My orders labels.
        server.state().data.put("cart", new JSONArray());
        home.reload();
        TestServer.waitFor(() -> MyApplication.cartCount == 0);
        TestServer.idle();
        assertTrue(texts(home.mainLayout).contains("Cart|My orders|"));
        assertEquals("Your cart is empty|", texts(open(home, 231, "").mainLayout));
    }

    @Test
    public void settleConfirmsThenSubmitsAnOrderThatOffersPaying() throws Exception {
        server.signIn("alice");
        putCart(1, 2, 3, 1);
        BaseActivity cart = open(host(), 231, "");
        click(cart.mainLayout, "Settle");
        BaseActivity confirm = next(cart, BaseActivity.class);
        String shown = texts(confirm.mainLayout);
        // Two of SKU 1 at 12.50 make 25.00, so the SKU 3 line accounts for the other 45.00 of the
        // 70.00.
        assertTrue(shown, shown.contains("Deliver to: Alice, 5 River Road|") && shown.contains("Total: ¥70.00|Submit order|"));
        click(confirm.mainLayout, "Submit order");
        BaseActivity submitted = next(confirm, BaseActivity.class);
        JSONArray orders = server.state().list("orders");
        // The newest order is the last entry of the server list. The submitted order is checked
        // there: its state, its total stored as a string, and the emptied cart.
        JSONObject order = orders.getJSONObject(orders.length() - 1);
        assertEquals(8, order.getInt("State"));
        assertEquals("70.00", order.getString("Total"));
        assertEquals(0, server.state().list("cart").length());
        assertTrue(texts(submitted.mainLayout).startsWith("Order No. " + order.get("Id") + "|"));
        assertTrue(texts(submitted.mainLayout).endsWith("|Pay|"));
    }

    @Test
    public void buyingFromTheGoodsPagePutsTheLineInTheCartAndChecksStock() throws Exception {
        server.signIn("alice");
        // The parameter starts with "&" as the screen receives it. Three of SKU 2 at 8.00 give the
        // 24.00 total, and the line is also written to the server cart.
        BaseActivity confirm = open(host(), 230, "&SkuID=2&BuyCount=3");
        assertTrue(texts(confirm.mainLayout).contains("Total: ¥24.00|"));
        assertEquals(3, server.state().list("cart").getJSONObject(0).getInt("Count"));
        ActionItem tooMany = new ActionItem();
        tooMany.actionType = 230;
        tooMany.actionParam = "&SkuID=3&BuyCount=4";
        // Asking for 4 of SKU 3 from the confirm screen must end in an alert naming the stock
        // left, not a new screen.
        ActionDispatcher.dispatch(confirm, tooMany, null);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Only 3 left in stock", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void myOrdersListsTheOrdersOfTheStateWithItsHint() throws Exception {
        BaseActivity host = host();
        ActionItem item = new ActionItem();
        item.actionType = 232;
        item.actionParam = "state=8";
        // Nobody is signed in yet, so instead of the list a dialog asks to log in and offers a Log
        // in button.
        ActionDispatcher.dispatch(host, item, null);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please log in first", shadowOf(dialog).getMessage().toString());
        assertEquals("Log in", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        server.signIn("alice");
        putCart(2, 1);
        // Cart row 500 with Submit=1 creates the order straight away. open takes the started
        // screen off the queue, and the test does not check it.
        open(host, 230, "CartIds=500&Submit=1");
        // The entry at index 1 is taken as the order just submitted.
        long id = server.state().list("orders").getJSONObject(1).getLong("Id");
        String waiting = texts(open(host, 232, "state=8").mainLayout);
        assertTrue(waiting, waiting.startsWith("Orders waiting to be paid|Order No. " + id + "|Waiting to be paid|¥8.00|"));
        // Each list must hold only orders of its state: order 90001 must not be in the state 8
        // list, and the new order must not be in the state 3 list.
        assertFalse(waiting, waiting.contains("90001"));
        String paid = texts(open(host, 232, "state=3").mainLayout);
        assertTrue(paid, paid.startsWith("Orders waiting for delivery|Order No. 90001|Paid, waiting for delivery|¥57.50|"));
        // "" + id turns the long into a string for contains.
        assertFalse(paid, paid.contains("" + id));
    }

    @Test
    public void orderDetailOpensTheLogisticsWhoseTabsLoadEachParcel() throws Exception {
        server.signIn("alice");
        BaseActivity detail = open(host(), 233, "OrderID=90001");
        String shown = texts(detail.mainLayout);
        assertTrue(shown, shown.startsWith("Order No. 90001|Paid, waiting for delivery|Deliver to: Alice, 5 River Road|World Atlas|"));
        assertTrue(shown, shown.endsWith("Total: ¥57.50|Logistics|"));
        click(detail.mainLayout, "Logistics");
        BaseActivity logistic = next(detail, BaseActivity.class);
        assertTrue(texts(logistic.mainLayout).contains("Swift Express, waybill SE1001|2024-05-01 18:00  Picked up by Swift Express|"));
        ViewGroup tabs = (ViewGroup) logistic.findViewById(R.id.logistic_tabs);
        // Tab 1 loads the second parcel, which the test waits for; that tab's text color must then
        // be the selected color.
        tabs.getChildAt(1).performClick();
        TestServer.waitFor(() -> texts(logistic.mainLayout).contains("Green Post, waybill GP2002|2024-05-02 11:00  Handed to Green Post|"));
        assertEquals(logistic.getResources().getColor(R.color.tab_selected_text), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
    }
}
