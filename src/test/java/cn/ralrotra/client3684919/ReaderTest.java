/*
 * Drives the reader screens through Robolectric against the per-test server from the TestServer
 * rule: articles, module pages and person pages, opened from home cells or from dispatched
 * actions. Pages load on background threads, so each check pumps the main looper until the last
 * HTML handed to the web view through loadDataWithBaseURL holds the expected text. The tests cover
 * article paging, the options menu's display settings, sharing, and opening the original. They
 * also cover the failure dialog's Retry and exit paths, module backgrounds and links, and the
 * title-bar refresh.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.client3684919.view.ContentShowView;
import cn.ralrotra.client3684919.view.ModulePageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * Builds a BaseActivity through its full create-start-resume setup, from the intent that a tap
     * or an action produced.
     */
    private static BaseActivity screen(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /**
     * Opens home, taps the cell with this label, and builds the screen that
     * HtmlModeTest.tapHomeCell's returned intent starts.
     */
    private static BaseActivity openCell(String label) {
        return screen(HtmlModeTest.tapHomeCell(Robolectric.buildActivity(main.class).setup().get(), label));
    }

    /** The HTML that the web view was last given, once it holds the text. */
    private static String shown(WebView webView, String text) {
        // The wait is on the HTML, not on a flag, because each reload replaces the last loaded
        // data. A stale page without the text keeps the loop going until the ten-second limit
        // fails the test.
        TestServer.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null
                && shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(text));
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Also waits for the view's loading flag to clear, so the next click is not issued while the
     * reload that produced this HTML is still running.
     */
    private static String reloaded(ContentShowView view, String text) {
        String html = shown(view.webView, text);
        TestServer.waitFor(() -> !view.loading);
        return html;
    }

    @Test
    public void articlePagesMenuSettingsAndOriginal() {
        BaseActivity activity = openCell("Article");
        ContentShowView view = (ContentShowView) activity.mainLayout.getChildAt(0);
        // The first page must be in before the header title is checked and before More is tapped.
        reloaded(view, "first warm days");
        assertEquals("Spring in the city", activity.headerTitle.getText().toString());
        view.moreButton.performClick();
        // After More, the HTML holds the second page's text and still holds the first, so pages
        // are appended, not replaced.
        assertTrue(reloaded(view, "trees are in flower").contains("first warm days"));

        // RoboMenu collects the items that onPrepareOptionsMenu adds, so they can be found by
        // title and clicked without a real menu.
        RoboMenu menu = new RoboMenu(activity);
        activity.onPrepareOptionsMenu(menu);
        menu.findMenuItem("Night mode").click();
        // Night mode reloads the page with a black background style and keeps the same article
        // text.
        assertTrue(reloaded(view, "background:#000000").contains("first warm days"));
        menu.findMenuItem("Hide images").click();
        reloaded(view, "img{display:none;}");
        // Original view loads different text and hides the More button, as the next assertion
        // checks.
        menu.findMenuItem("Original view").click();
        reloaded(view, "streets are full");
        assertEquals(View.GONE, view.moreButton.getVisibility());

        menu.findMenuItem("Text size").click();
        // Picks the third entry (index 2) in the text size dialog; the reload must then carry a
        // large font size.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        reloaded(view, "font-size:large");

        // Open original must start an ACTION_VIEW intent for the article's source address.
        menu.findMenuItem("Open original").click();
        Intent original = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, original.getAction());
        assertEquals(Uri.parse("https://example.org/articles/spring"), original.getData());

        ((LinearLayout) view.toolbar).getChildAt(3).performClick();
        // The fourth toolbar child (index 3) starts ShareActivity with the article title as its
        // Title extra. ShareActivity's text must join the title and the address with a dash.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Spring in the city", share.getStringExtra("Title"));
        TextView text = (TextView) Robolectric.buildActivity(ShareActivity.class, share).setup().get().findViewById(R.id.share_text);
        TestServer.waitFor(() -> text.getText().toString().equals("Spring in the city - https://example.org/articles/spring"));
    }

    @Test
    public void failedPagesOfferTheirActionsRetryAndExit() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        JSONObject article = new JSONObject().put("Id", 9).put("Title", "Late news").put("Pages", new JSONArray().put("<p>Late news</p>"));
        JSONObject module = new JSONObject().put("Id", 9).put("Title", "Late page").put("Html", "<p>Late page</p>");
        // Copies seeded user 2 through its JSON text, so the new person has that user's fields
        // while the seeded record stays unchanged; only Id and name are overridden.
        JSONObject person = new JSONObject(server.state().find("users", "Id", 2).toString()).put("Id", 9).put("NickName", "Late person");
        // Both arrays are indexed by type - 11: type 11 adds to contents, 12 to modules, 13 to
        // users.
        String[] lists = { "contents", "modules", "users" };
        JSONObject[] items = { article, module, person };
        // Each pass dispatches an action for Id 9, which no list holds yet, so the screen fails
        // and offers Home and Retry. The item is added only then, and Retry (index 1) must load
        // it.
        for (int type = 11; type <= 13; type++) {
            ActionItem item = new ActionItem();
            item.actionType = type;
            item.actionId = 9;
            ActionDispatcher.dispatch(home, item, null);
            // The dispatch starts the screen for a result, so its intent is taken from the
            // for-result queue.
            BaseActivity activity = screen(shadowOf(home).getNextStartedActivityForResult().intent);
            // the loading box is an AlertDialog too: wait for the one with the choices
            TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertArrayEquals(new CharSequence[] { "Home", "Retry" }, shadowOf(dialog).getItems());
            server.state().list(lists[type - 11]).put(items[type - 11]);
            shadowOf(dialog).clickOnItem(1);
            View page = activity.mainLayout.getChildAt(0);
            // Where the page's web view sits depends on the page type; in the plain LinearLayout
            // case it is the first child.
            WebView webView = page instanceof ContentShowView ? ((ContentShowView) page).webView
                    : page instanceof ModulePageView ? ModulePageView.getWebView((ModulePageView) page) : (WebView) ((LinearLayout) page).getChildAt(0);
            shown(webView, "Late");
            // Clears the shadow's dialog record, so the next pass does not take this pass's dialog
            // for its own.
            ShadowAlertDialog.reset();
        }

        // Id 10 is never added, so the failure persists, and the negative button must finish the
        // screen.
        ActionItem missing = new ActionItem();
        missing.actionType = 12;
        missing.actionId = 10;
        ActionDispatcher.dispatch(home, missing, null);
        BaseActivity activity = screen(shadowOf(home).getNextStartedActivityForResult().intent);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE) != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the looper before the check, so work that the click posted to it has already
        // happened.
        TestServer.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modulePageShowsItsHtmlOrItsModulesOnTheServersBackground() {
        BaseActivity activity = openCell("Welcome page");
        ModulePageView view = (ModulePageView) activity.mainLayout.getChildAt(0);
        WebView webView = ModulePageView.getWebView(view);
        // The module page's HTML must carry the server's background colour and use server_url as
        // its base, so relative paths resolve against the server.
        assertTrue(shown(webView, "Welcome").contains("background:#FFF3E0"));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(activity.getString(R.string.server_url), shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("Welcome", activity.headerTitle.getText().toString());

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "zhui://action?ActionType=12&ActionID=2"));
        BaseActivity shortcuts = screen(shadowOf(activity).getNextStartedActivityForResult().intent);
        LinearLayout modules = ModulePageView.getContentLayout((ModulePageView) shortcuts.mainLayout.getChildAt(0));
        // The module list fills in the background, so the test waits for both of its entries and
        // for the server's background image, which arrives as a BitmapDrawable.
        TestServer.waitFor(() -> modules.getChildCount() == 2 && modules.getBackground() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, modules.getVisibility());
        assertEquals("Shortcuts", shortcuts.headerTitle.getText().toString());
    }

    @Test
    public void personPageShowsAndTheTitleBarRefreshLoadsItAgain() throws Exception {
        BaseActivity activity = openCell("Alice");
        // The person page's web view is the first child of its LinearLayout.
        WebView webView = (WebView) ((LinearLayout) activity.mainLayout.getChildAt(0)).getChildAt(0);
        shown(webView, "<h1>Alice</h1>");
        assertEquals("Alice", activity.headerTitle.getText().toString());
        // The renamed server user shows only after a reload. The first title-bar action triggers
        // that reload, and both the page and the header title must then show the new name.
        server.state().find("users", "Id", 1).put("NickName", "Alice Green");
        ((LinearLayout) activity.findViewById(R.id.topbar_actions)).getChildAt(0).performClick();
        shown(webView, "<h1>Alice Green</h1>");
        assertEquals("Alice Green", activity.headerTitle.getText().toString());
    }
}
