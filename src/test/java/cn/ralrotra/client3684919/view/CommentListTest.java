/*
 * Robolectric tests of the comment list screen, run against the in-memory server that the
 * TestServer rule provides. Each test seeds or edits the server's "comments" list, opens the
 * screen through the home grid cell of an action type, then drives the view through the static
 * accessors imported from WeShopCommentListView. Network work finishes off the test thread, so
 * checks poll with TestServer.waitFor and lay out pending rows with TestServer.idle. Type 222
 * gives the goods comment list with paging, likes and refresh; type 220 gives the shop list with
 * replies, deletes, the own-comments filter and author links.
 */
package cn.ralrotra.client3684919.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.ralrotra.client3684919.view.WeShopCommentListView.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.TestServer;
import unnamed.ActionItem;
import unnamed.CommentItem;

@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own TestServer
     * and its own server state.
     */
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Opens the screen and waits until at least one comment has loaded, then idles so the rows are
     * laid out. A test that expects an empty list can't use it, because this wait would never
     * pass.
     */
    private static WeShopCommentListView open(int type) {
        WeShopCommentListView view = (WeShopCommentListView) ShopHomeTest.openFromHome(type).mainLayout.getChildAt(0);
        TestServer.waitFor(() -> getComments(view).size() > 0);
        TestServer.idle();
        return view;
    }

    /**
     * Reads the adapter's entry at that position; the cast means the position must hold a comment
     * and not a footer.
     */
    private static CommentItem item(WeShopCommentListView view, int position) {
        return (CommentItem) getCommentAdapter(view).getItem(position);
    }

    /** The row shown for the comment of that text. */
    private static View row(WeShopCommentListView view, String content) {
        // Only rows the ListView has laid out as children are searched, so a comment scrolled out
        // of sight fails with an AssertionError even if the adapter holds it.
        for (int i = 0; i < getCommentListView(view).getChildCount(); i++) {
            View row = getCommentListView(view).getChildAt(i);
            if (((TextView) row.findViewById(R.id.weshop_list_comment_list_item_content)).getText().toString().equals(content))
                return row;
        }
        throw new AssertionError("no row " + content);
    }

    /**
     * Builds a comment in the server's stored form with no images and no likes; RefId and Time are
     * the same for each one, and ns goes to NsId.
     */
    private JSONObject comment(long id, long ns, long user, String content) throws Exception {
        return new JSONObject().put("Id", id).put("NsId", ns).put("RefId", 1).put("UserId", user).put("Time", "2024-06-01 10:00")
                .put("Content", content).put("Images", new JSONArray()).put("LikedBy", new JSONArray());
    }

    @Test
    public void goodsCommentsComeTwentyAPageRefreshAndTakeOneLikeEach() throws Exception {
        server.signIn("alice");
        // Ids 1001 to 1025 from user 2; the one added last is listed first, so position 0 holds
        // "Comment 25".
        for (int i = 1; i <= 25; i++)
            server.state().list("comments").put(comment(1000 + i, 1, 2, "Comment " + i));
        WeShopCommentListView view = open(222);
        assertEquals(20, getComments(view).size());
        assertEquals("Comment 25", item(view, 0).content);
        View first = getCommentAdapter(view).getView(0, null, getCommentListView(view));
        // User 2 is shown by the name "Bob".
        assertEquals("Bob", ((TextView) first.findViewById(R.id.weshop_list_comment_list_item_username)).getText().toString());
        assertEquals("2024-06-01 10:00", ((TextView) first.findViewById(R.id.weshop_list_comment_list_item_time)).getText().toString());
        // The goods list hides the reply button that the shop list shows.
        assertEquals(View.GONE, first.findViewById(R.id.weshop_list_comment_list_item_btn_reply).getVisibility());
        // Selecting position 19, the last row of the first page, loads the next page: 25 added
        // plus 4 comments already on the server gives 29.
        getCommentListView(view).setSelection(19);
        TestServer.waitFor(() -> getComments(view).size() == 29);
        // Position 25 falls among the server's own comments, past the 25 added ones whose Images
        // array is empty.
        assertEquals(View.VISIBLE, getCommentAdapter(view).getView(25, null, null).findViewById(R.id.weshop_list_comment_list_images_item).getVisibility());

        server.state().list("comments").put(comment(2000, 1, 1, "Newest"));
        // A reload starts again from page one, so the list drops back from 29 to 20 with the new
        // comment on top.
        getActivity(view).reload();
        TestServer.waitFor(() -> getComments(view).size() == 20 && item(view, 0).content.equals("Newest"));

        // This row was bound to comment 1025 before the reload, and its like button still acts on
        // that comment, as the LikedBy count further down shows.
        View like = first.findViewById(R.id.wesho_comment_item_btn_reply_layout);
        like.performClick();
        TestServer.waitFor(() -> "Thank you for your like".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) first.findViewById(R.id.wesho_comment_item_btn_reply_count)).getText().toString().endsWith(" 1"));
        // A second like from the same user is refused and the server keeps one entry in LikedBy.
        like.performClick();
        TestServer.waitFor(() -> "You have liked this comment already".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().find("comments", "Id", 1025).getJSONArray("LikedBy").length());

        ConnectivityManager connectivity = (ConnectivityManager) getActivity(view).getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap must not open the progress dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        like.performClick();
        assertTrue(!getProgressDialog(view).isShowing());
    }

    @Test
    public void shopCommentsAnswerDeleteAndOpenTheirAuthorsPage() throws Exception {
        server.signIn("alice");
        WeShopCommentListView view = open(220);
        JSONArray comments = server.state().list("comments");
        int stored = comments.length();
        // The send button is the second child of the input's parent.
        View send = ((ViewGroup) getCommentInput(view).getParent()).getChildAt(1);
        // Sending an empty input must store nothing on the server.
        send.performClick();
        TestServer.idle();
        assertEquals(stored, comments.length());

        // Replying prefills the input with "@" and the author's name, here Bob's.
        row(view, "Friendly shop").findViewById(R.id.weshop_list_comment_list_item_btn_reply).performClick();
        assertEquals("@Bob:", getCommentInput(view).getText().toString());
        getCommentInput(view).append("Thanks");
        send.performClick();
        TestServer.waitFor(() -> item(view, 0).content.equals("@Bob:Thanks"));
        // The reply is stored with the id of the comment answered (5) and of its author (user 2).
        assertEquals(5, comments.getJSONObject(stored).getLong("ReplyId"));
        assertEquals(2, comments.getJSONObject(stored).getLong("ReplyUserId"));

        TestServer.idle();
        // The signed-in user's own comment shows "Delete" in place of the like label.
        assertEquals("Delete", ((TextView) row(view, "@Bob:Thanks").findViewById(R.id.weshop_list_comment_like_btn_reply)).getText().toString());
        row(view, "@Bob:Thanks").findViewById(R.id.weshop_list_comment_like_btn_reply).performClick();
        // The row fades out before it goes.
        TestServer.waitFor(() -> {
            // Each poll moves the main looper on by 100 ms so the fade animation can finish and
            // the row can be removed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only the server's two shop comments are left after the delete.
            return getComments(view).size() == 2;
        });
        assertEquals(stored, comments.length());

        // Tapping the author's icon opens the user page, type 200009 with that author's hpUid.
        row(view, "Friendly shop").findViewById(R.id.weshop_list_comment_list_item_head_ico).performClick();
        TestServer.waitFor(() -> shadowOf(getActivity(view)).peekNextStartedActivity() != null);
        Intent page = shadowOf(getActivity(view)).getNextStartedActivity();
        assertEquals(200009, ((ActionItem) page.getSerializableExtra("ActionItem")).actionType);
        assertEquals("&hpUid=2", ((ActionItem) page.getSerializableExtra("ActionItem")).actionParam);
    }

    @Test
    public void aShopWithoutCommentsAsksForOnePageOnly() {
        // Removing comments 5 and 6 leaves this shop with none, so the screen is opened directly
        // without waiting for a comment.
        server.state().remove("comments", server.state().find("comments", "Id", 5));
        server.state().remove("comments", server.state().find("comments", "Id", 6));
        WeShopCommentListView view = (WeShopCommentListView) ShopHomeTest.openFromHome(220).mainLayout.getChildAt(0);
        // With nothing loaded, a tap on the footer must not request a second page.
        ShopHomeTest.tapFooterAtTheEnd(getCommentListView(view));
        assertEquals(1, getPageIndex(view));
    }

    @Test
    public void theFilterShowsTheUsersOwnOrSaysThereAreNone() throws Exception {
        String login = server.signIn("alice");
        WeShopCommentListView view = open(220);
        // The first tap keeps only the signed-in user's comments; the second tap shows both again.
        getFilterButton(view).performClick();
        TestServer.waitFor(() -> !getProgressDialog(view).isShowing());
        assertEquals(1, getComments(view).size());
        assertEquals("Open late, very handy", item(view, 0).content);
        getFilterButton(view).performClick();
        TestServer.waitFor(() -> !getProgressDialog(view).isShowing());
        assertEquals(2, getComments(view).size());

        server.state().remove("comments", server.state().find("comments", "Id", 6));
        // When the user has no comments left, the filter toasts and leaves the current two rows
        // and the dialog closed.
        getFilterButton(view).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have no comments", ShadowToast.getTextOfLatestToast());
        assertEquals(2, getComments(view).size());
        assertTrue(!getProgressDialog(view).isShowing());

        // Signed out, the filter says why it fails and the list refreshes as before.
        server.state().endSession(login);
        getFilterButton(view).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please log in first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The reload still works signed out and shows the one comment that is left.
        getActivity(view).reload();
        TestServer.waitFor(() -> !isRefreshing(view));
        assertEquals(1, getComments(view).size());
    }

    /** Refreshes the list once the session has ended, which fails; then signs in again. */
    private String refreshSignedOut(WeShopCommentListView view, String login) {
        // The dialog shown before is kept so the wait notices a new one and not an old one still
        // recorded.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        server.state().endSession(login);
        getActivity(view).reload();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // The new login is returned so the caller can end that session later.
        return server.signIn("alice");
    }

    @Test
    public void refreshesGetOverAFailedPageAndShowAnEmptyOne() throws Exception {
        String login = server.signIn("alice");
        WeShopCommentListView view = open(220);
        // The filter is switched on before the refresh fails.
        getFilterButton(view).performClick();
        TestServer.waitFor(() -> !getProgressDialog(view).isShowing());
        login = refreshSignedOut(view, login);
        // After a failed refresh the next reload must still complete and clear the refreshing
        // state.
        getActivity(view).reload();
        TestServer.waitFor(() -> !isRefreshing(view));

        // A screen opened from the list asks it to load again.
        refreshSignedOut(view, login);
        server.state().list("comments").put(comment(2000, 2, 1, "Back again"));
        // A result for REQUEST_ACTION with code 222 makes the list load again; two rows means the
        // new comment joins the signed-in user's one, with the filter still applied.
        shadowOf(getActivity(view)).callOnActivityResult(BaseActivity.REQUEST_ACTION, 222, null);
        TestServer.waitFor(() -> getComments(view).size() == 2);

        server.state().data.put("comments", new JSONArray());
        getActivity(view).reload();
        TestServer.waitFor(() -> !isRefreshing(view));
        // With an empty server list the ListView count equals its footer count, so no comment rows
        // are shown.
        assertEquals(getCommentListView(view).getFooterViewsCount(), getCommentListView(view).getCount());
    }

    @Test
    public void aCommentScrolledOutOfSightIsDeletedToo() throws Exception {
        server.signIn("alice");
        for (int i = 1; i <= 15; i++)
            server.state().list("comments").put(comment(1000 + i, 2, 1, "Mine " + i));
        WeShopCommentListView view = open(220);
        // The delete button is taken from position 0 before scrolling, when that row is one of the
        // 17 comments (15 added plus the shop's 2).
        View delete = getCommentAdapter(view).getView(0, null, getCommentListView(view)).findViewById(R.id.weshop_list_comment_like_btn_reply);
        // Selecting position 16, the last comment, scrolls position 0 out of sight; its button
        // must still delete it, leaving 16.
        getCommentListView(view).setSelection(16);
        TestServer.waitFor(() -> getCommentListView(view).getFirstVisiblePosition() > 0);
        delete.performClick();
        TestServer.waitFor(() -> getComments(view).size() == 16);
    }
}
