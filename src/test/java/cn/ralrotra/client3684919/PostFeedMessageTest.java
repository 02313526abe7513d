/*
 * Tests the post detail page, the friend feed and the message history screens. Each is opened by
 * dispatching an action from one host activity and taking the first child of the started screen's
 * main layout. Posts, replies and messages are written into the test server's JSON lists before a
 * screen loads. Lists are read by building rows from their adapters, and paging is driven by
 * clicking the last row. After each tab switch the main looper is advanced 500 ms so the new list
 * is in place before it is read.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3684919.component.MySendMessage;
import cn.ralrotra.client3684919.view.WeiboDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.HomePageResult;

@RunWith(RobolectricTestRunner.class)
public class PostFeedMessageTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * A field initializer, so JUnit's new instance per test gives each test its own host screen.
     */
    private final BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();

    /** Runs the action as a home cell does and returns the view of the screen it opens. */
    private View open(int type, String sourceId, String param) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.sourceId = sourceId;
        item.actionParam = param;
        ActionDispatcher.dispatch(from, item, null);
        // The intent is taken without waiting, so the action must start its screen during
        // dispatch. The screen is built as a BaseActivity, and callers cast its first child.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get().mainLayout.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row with no recycled view, so any position can be read whether or not it
        // is on screen.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private static void loadMore(ListView list, int count) {
        ListAdapter rows = list.getAdapter();
        // The last row is the Load more row while a list is partly loaded. With 22 forwards, a
        // page of 20 plus Load more gives 21 rows, and loading the rest gives 22 rows with no Load
        // more row.
        rows.getView(rows.getCount() - 1, null, list).performClick();
        TestServer.waitFor(() -> rows.getCount() == count);
    }

    @Test
    public void postShowsAndEachTabPagesItsOwnList() throws Exception {
        JSONArray weibos = server.state().list("weibos");
        // 21 forwards of post 1 with ids 100 to 120. With the forward already stored, which shows
        // first as "Worth a look", they make Forwards:22.
        for (int i = 0; i < 21; i++)
            weibos.put(new JSONObject().put("Id", 100 + i).put("UserId", 2).put("Text", "fwd " + i).put("RetweetId", 1));
        // 23 replies, which with the two already stored make Replies:25.
        for (int i = 0; i < 23; i++)
            server.state().list("weiboReplies").put(new JSONObject().put("WeiboId", 1).put("UserId", 2).put("Text", "re " + i));
        WeiboDetailPageView v = (WeiboDetailPageView) open(14, "1", "");
        ListView list = WeiboDetailPageView.getListView(v);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals("Alice", WeiboDetailPageView.getNameView(v).getText().toString());
        assertEquals("Fresh apples at Green Grocer today", WeiboDetailPageView.getContentView(v).getText().toString());
        assertEquals(View.VISIBLE, WeiboDetailPageView.getImageView(v).getVisibility());
        assertEquals("Forwards:22", WeiboDetailPageView.getForwardTab(v).getText().toString());
        assertEquals("Replies:25", WeiboDetailPageView.getReplyTab(v).getText().toString());

        // 21 rows: the first 20 forwards plus the Load more row at position 20.
        assertEquals(21, list.getAdapter().getCount());
        assertEquals("Worth a look", row(list, 0, R.id.c_reply_content));
        assertEquals("Load more", row(list, 20, R.id.loading_text));
        loadMore(list, 22);
        assertEquals("fwd 20", row(list, 21, R.id.c_reply_content));

        WeiboDetailPageView.getReplyTab(v).performClick();
        // Advances the main looper clock by 500 ms so work posted by the tab switch runs before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(21, list.getAdapter().getCount());
        assertEquals("Bob", row(list, 0, R.id.c_reply_name));
        assertEquals("Looks tasty", row(list, 0, R.id.c_reply_content));
        // With all 25 replies loaded no Load more row is left, and row 24 holds the last seeded
        // reply, "re 22".
        loadMore(list, 25);
        assertEquals("re 22", row(list, 24, R.id.c_reply_content));
    }

    @Test
    public void theForwardsTabOfAPostWithoutForwardsShowsNoReplies() throws Exception {
        // Post 3 gets one reply and no forwards, so the forwards tab must show an empty list
        // rather than keep the replies.
        server.state().list("weiboReplies").put(new JSONObject().put("WeiboId", 3).put("UserId", 1).put("Text", "Which one?"));
        WeiboDetailPageView v = (WeiboDetailPageView) open(14, "3", "");
        ListView list = WeiboDetailPageView.getListView(v);
        // The progress dialog closing marks the end of the first load.
        TestServer.waitFor(() -> !WeiboDetailPageView.getProgressDialog(v).isShowing());
        WeiboDetailPageView.getReplyTab(v).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Which one?", row(list, 0, R.id.c_reply_content));
        WeiboDetailPageView.getForwardTab(v).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, list.getCount());
    }

    @Test
    public void pictureShareAndAuthorOpenTheirScreens() {
        WeiboDetailPageView v = (WeiboDetailPageView) open(14, "1", "");
        TestServer.waitFor(() -> WeiboDetailPageView.getListView(v).getAdapter() != null);
        BaseActivity a = WeiboDetailPageView.getActivity(v);
        // The image and share clicks start their screens at once. The name click starts one only
        // after a load, so that start is awaited.
        WeiboDetailPageView.getImageView(v).performClick();
        Intent picture = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("img/red.png", picture.getStringExtra("SourceID"));
        WeiboDetailPageView.getShareButton(v).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Shared from Alice", share.getStringExtra("Title"));
        assertEquals("Fresh apples at Green Grocer today", share.getStringExtra("Description"));
        WeiboDetailPageView.getNameView(v).performClick();
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Alice", ((HomePageResult) shadowOf(a).getNextStartedActivity().getSerializableExtra("HomePage")).nickName);

        // Post 2 is a forward: it shows the quoted post with its author's name and has no picture
        // of its own.
        WeiboDetailPageView forward = (WeiboDetailPageView) open(14, "2", "");
        TestServer.waitFor(() -> WeiboDetailPageView.getRetweetLayout(forward).getVisibility() == View.VISIBLE);
        assertEquals("Alice", WeiboDetailPageView.getRetweetNameView(forward).getText().toString());
        assertEquals(View.GONE, WeiboDetailPageView.getImageView(forward).getVisibility());
    }

    /** Taps the button and sends the form that it opens with the text. */
    private static void send(BaseActivity a, View button, String text) {
        // Each send starts a form screen, fills its first edit field and presses Send. The wait at
        // the end takes the confirmation screen off the form's queue.
        button.performClick();
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        BaseActivity form = Robolectric.buildActivity(BaseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestServer.idle();
        FormTest.find(form.mainLayout, EditText.class).get(0).setText(text);
        FormTest.button(form, "Send").performClick();
        // the page that says it is sent
        TestServer.waitFor(() -> shadowOf(form).getNextStartedActivity() != null);
    }

    @Test
    public void replyAndForwardShowInThePostsListsAfterRefresh() {
        server.signIn("bob");
        WeiboDetailPageView v = (WeiboDetailPageView) open(14, "1", "");
        TestServer.waitFor(() -> WeiboDetailPageView.getListView(v).getAdapter() != null);
        BaseActivity a = WeiboDetailPageView.getActivity(v);
        send(a, WeiboDetailPageView.getReplyButton(v), "Two for me");
        send(a, WeiboDetailPageView.getForwardButton(v), "See this");
        // reload rebuilds the page, so the new view is read from the layout again. The counts go
        // from 1 forward and 2 replies to 2 and 3.
        a.reload();
        WeiboDetailPageView again = (WeiboDetailPageView) a.mainLayout.getChildAt(0);
        ListView list = WeiboDetailPageView.getListView(again);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals("Forwards:2", WeiboDetailPageView.getForwardTab(again).getText().toString());
        assertEquals("Replies:3", WeiboDetailPageView.getReplyTab(again).getText().toString());
        // The new forward is row 1, after the stored one. The new reply is row 2, after the two
        // stored replies, and carries the signed-in user's name.
        assertEquals("See this", row(list, 1, R.id.c_reply_content));
        WeiboDetailPageView.getReplyTab(again).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Bob", row(list, 2, R.id.c_reply_name));
        assertEquals("Two for me", row(list, 2, R.id.c_reply_content));
    }

    @Test
    public void unknownPostShowsTheErrorChoices() throws Exception {
        WeiboDetailPageView v = (WeiboDetailPageView) open(14, "9", "");
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An unknown post gives a dialog titled with the server's message, offering the items
        // Retry and Cancel.
        assertEquals("There is no such post", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("Retry", "Cancel"), Arrays.asList(shadowOf(dialog).getItems()).stream().map(CharSequence::toString).toList());
        // Post 9 is added before Retry so that the reload finds it; the wait then looks for its
        // author's name.
        server.state().list("weibos").put(new JSONObject().put("Id", 9).put("UserId", 2).put("Text", "Here now"));
        shadowOf(dialog).clickOnItem(0);
        TestServer.waitFor(() -> "Bob".equals(WeiboDetailPageView.getNameView(v).getText().toString()));

        open(14, "10", "");
        // The first dialog stays the latest recorded one until the new one shows, so the test
        // waits for any other dialog.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1, Cancel, must close the dialog.
        shadowOf(second).clickOnItem(1);
        assertFalse(second.isShowing());
    }

    @Test
    public void friendFeedHasPictureAndTextRows() {
        server.signIn("alice");
        // The opened view is a group whose first child is the feed list.
        ListView list = (ListView) ((android.view.ViewGroup) open(272, "", "")).getChildAt(0);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View picture = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", text(picture, R.id.dynamic_name));
        assertEquals("My new shelf", text(picture, R.id.dynamic_content));
        assertEquals(View.VISIBLE, picture.findViewById(R.id.dynamic_images).getVisibility());
        View forward = list.getAdapter().getView(2, null, list);
        // A forward row uses a layout with no picture grid at all, so the id is not found, rather
        // than found and hidden.
        assertNull(forward.findViewById(R.id.dynamic_images));
        assertEquals("@Alice: Fresh apples at Green Grocer today", text(forward, R.id.dynamic_extra));
        assertEquals("0 replies", text(forward, R.id.dynamic_count));
    }

    @Test
    public void messageHistorySendsTypedMessagesOnly() throws Exception {
        server.signIn("alice");
        // The parameter names the other user. The screen is a list above a MySendMessage bar.
        android.view.ViewGroup v = (android.view.ViewGroup) open(273, "", "&UserID=2");
        ListView list = (ListView) v.getChildAt(0);
        MySendMessage bar = (MySendMessage) v.getChildAt(1);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Great, I will come by", row(list, 1, android.R.id.text2));

        // Text of only spaces counts as empty: a toast asks for a message and nothing is sent.
        // Child 1 of the bar is the view whose click sends.
        bar.setText("  ");
        bar.getChildAt(1).performClick();
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        bar.setText("See you at noon");
        bar.getChildAt(1).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("See you at noon", row(list, 2, android.R.id.text2));
        // The sent message is the third entry in the server list and must come from user id 1, the
        // signed-in user. The bar is cleared after sending.
        JSONObject sent = server.state().list("messages").getJSONObject(2);
        assertEquals(1, sent.getInt("FromId"));
        assertEquals("", bar.getText());
    }
}
