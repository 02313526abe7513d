/*
 * Robolectric tests of the goods detail page, reached by tapping the first goods cell in the shop
 * home and building a BaseActivity from the intent that tap starts. Tests check the page's fields
 * and links, the buy flow through the SKU panel, and posting, replying to and deleting comments in
 * the short comment list, including its empty state. Links are read from the ActionItem extra of
 * the next started intent, and waits poll the server's answers with TestServer.waitFor.
 */
package cn.ralrotra.client3684919.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.ralrotra.client3684919.view.WeShopDetailPageView.*;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.TestServer;
import unnamed.ActionItem;
import unnamed.CommentItem;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {

    @Rule
    public final TestServer server = new TestServer();

    /** The page of the shop's first goods item, opened from its cell in the shop home. */
    private static WeShopDetailPageView openFirstGoods() {
        WeShopShopHomeView shop = ShopHomeTest.openShop();
        ((ViewGroup) WeShopShopHomeView.getAdapter(shop).getView(0, null, null)).getChildAt(0).performClick();
        Intent started = shadowOf(WeShopShopHomeView.getActivity(shop)).getNextStartedActivity();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, started).setup().get();
        WeShopDetailPageView view = (WeShopDetailPageView) activity.mainLayout.getChildAt(0);
        TestServer.waitFor(() -> getShopDetail(view) != null);
        return view;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call uses up one started
     * screen and gives null when none is left.
     */
    private static ActionItem started(WeShopDetailPageView view) {
        Intent intent = shadowOf(getActivity(view)).getNextStartedActivity();
        return intent == null ? null : (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theGoodsPageShowsNamePricePicturesShopAndThreeNewestComments() {
        WeShopDetailPageView view = openFirstGoods();
        assertEquals("Apples", text(view, R.id.detail_name));
        assertEquals("6.50", text(view, R.id.detail_price));
        assertEquals(2, getGallery(view).getAdapter().getCount());
        TestServer.waitFor(() -> text(view, R.id.detail_gallery_counter).equals("1/2"));
        TestServer.waitFor(() -> text(view, R.id.detail_shop_name).equals("Green Grocer"));
        ListView comments = getCommentListView(view);
        // Only three comments are listed, with the newest first.
        assertEquals(3, comments.getAdapter().getCount());
        assertEquals("Bought them again", ((CommentItem) comments.getAdapter().getItem(0)).content);

        // Tapping a picture opens the viewer, type 200002, with both pictures in the "Pictures"
        // extra.
        getGallery(view).performItemClick(null, 0, 0);
        Intent pictures = shadowOf(getActivity(view)).getNextStartedActivity();
        assertEquals(2, ((java.util.ArrayList) pictures.getSerializableExtra("Pictures")).size());
        assertEquals(200002, ((ActionItem) pictures.getSerializableExtra("ActionItem")).actionType);
        view.findViewById(R.id.detail_enter_shop).performClick();
        assertEquals("&shopId=1", started(view).actionParam);
        // The owner link is opened only after a server answer, so the test waits for the started
        // intent.
        view.findViewById(R.id.detail_owner).performClick();
        TestServer.waitFor(() -> shadowOf(getActivity(view)).peekNextStartedActivity() != null);
        ActionItem owner = started(view);
        assertEquals(200009, owner.actionType);
        assertEquals("&hpUid=1", owner.actionParam);
        ((ViewGroup) view.findViewById(R.id.detail_cells)).getChildAt(2).performClick();
        assertEquals("&itemId=4", started(view).actionParam);
    }

    @Test
    public void buyOpensTheSkuPanelThenOrdersTheChosenSkuAndCountWhenOnline() {
        server.signIn("alice");
        WeShopDetailPageView view = openFirstGoods();
        // The first tap only shows the SKU panel and starts nothing.
        view.findViewById(R.id.detail_buy).performClick();
        assertEquals(View.VISIBLE, getSkuPanel(view).getVisibility());
        assertNull(started(view));
        // Waits until the panel has finished showing before choosing in it.
        TestServer.waitFor(() -> !isSkuPanelHidden(view));
        ((RadioGroup) view.findViewById(R.id.detail_skus)).getChildAt(1).performClick();
        ((ViewGroup) getCountPicker(view)).getChildAt(2).performClick();
        // With the second SKU and the count picker's third child tapped, the order opens as type
        // 230 with SkuID 101 and BuyCount 2.
        view.findViewById(R.id.detail_buy).performClick();
        TestServer.waitFor(() -> shadowOf(getActivity(view)).peekNextStartedActivity() != null);
        assertTrue(shadowOf(getActivity(view)).peekNextStartedActivity().hasExtra("WsOrderInfo"));
        ActionItem order = started(view);
        assertEquals(230, order.actionType);
        assertEquals("&itemId=1&SkuID=101&BuyCount=2", order.actionParam);

        ConnectivityManager connectivity = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping buy must start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        view.findViewById(R.id.detail_buy).performClick();
        assertNull(started(view));
    }

    /** The row of the comment list that shows the text. */
    private static View row(WeShopDetailPageView view, String content) {
        ListView list = getCommentListView(view);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.weshop_list_comment_list_item_content).equals(content))
                return list.getChildAt(i);
        throw new AssertionError("no row " + content);
    }

    /**
     * The content of the list's first entry, which is its newest comment.
     */
    private static Object first(WeShopDetailPageView view) {
        return ((CommentItem) getCommentListView(view).getAdapter().getItem(0)).content;
    }

    @Test
    public void aCommentGoesOnTopAndOnlyItsAuthorDeletesIt() throws Exception {
        server.signIn("alice");
        WeShopDetailPageView view = openFirstGoods();
        JSONArray comments = server.state().list("comments");
        int stored = comments.length();
        // The send button is the second child of the comment bar; sending an empty input must
        // store nothing.
        View send = ((ViewGroup) view.findViewById(R.id.detail_comment_bar)).getChildAt(1);
        send.performClick();
        TestServer.idle();
        assertEquals(stored, comments.length());

        // Idling lays out the rows so the search by text can find them.
        TestServer.idle();
        // Replying to Bob's comment prefills "@Bob:" and the stored reply carries that comment's
        // id, 3.
        row(view, "@Alice:The big ones come on Fridays").findViewById(R.id.weshop_list_comment_list_item_btn_reply).performClick();
        assertEquals("@Bob:", getCommentInput(view).getText().toString());
        getCommentInput(view).append("Thanks");
        send.performClick();
        TestServer.waitFor(() -> "@Bob:Thanks".equals(first(view)));
        // The list still holds three rows after the post, the oldest one dropping off, and the
        // input is cleared.
        assertEquals(3, getCommentListView(view).getAdapter().getCount());
        assertEquals(3, comments.getJSONObject(stored).getLong("ReplyId"));
        assertEquals("", getCommentInput(view).getText().toString());

        TestServer.idle();
        row(view, "@Bob:Thanks").findViewById(R.id.weshop_list_comment_like_btn_reply).performClick();
        // The row fades out before it goes.
        TestServer.waitFor(() -> {
            // Each poll moves the main looper on by 100 ms so the fade animation ends and the row
            // is removed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !"@Bob:Thanks".equals(first(view));
        });
        // The delete also removes the comment from the server.
        assertEquals(stored, comments.length());

        TestServer.idle();
        // Deleting another user's comment is refused with an alert dialog.
        row(view, "@Alice:The big ones come on Fridays").findViewById(R.id.weshop_list_comment_like_btn_reply).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You can only delete your own comments", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void withoutCommentsThePageSaysSoUntilOneIsPosted() throws Exception {
        server.signIn("alice");
        // Emptying the server's comments makes the page show its empty layout.
        server.state().data.put("comments", new JSONArray());
        WeShopDetailPageView view = openFirstGoods();
        assertEquals(View.VISIBLE, getEmptyLayout(view).getVisibility());
        assertEquals("No comments yet", getEmptyText(view).getText().toString());
        getCommentInput(view).setText("First");
        ((ViewGroup) view.findViewById(R.id.detail_comment_bar)).getChildAt(1).performClick();
        // Posting the first comment shows the comment layout and hides the empty one.
        TestServer.waitFor(() -> getCommentLayout(view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, getEmptyLayout(view).getVisibility());
        assertEquals("First", first(view));

        TestServer.idle();
        row(view, "First").findViewById(R.id.weshop_list_comment_like_btn_reply).performClick();
        // Deleting that only comment brings the empty layout back and hides the comment layout.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return getEmptyLayout(view).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, getCommentLayout(view).getVisibility());
    }
}
