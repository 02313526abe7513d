/*
 * Drives HtmlModeActivity, the web page screen, under Robolectric while the TestServer rule
 * answers its requests. Each test reaches the screen in one of two ways: by tapping a home cell
 * through tapHomeCell, or by building it directly with a WebModeInfo extra. open then waits until
 * the screen's WebView exists. The tests take the WebView's client, chrome client and download
 * listener from its Robolectric shadow and call them by hand, as the engine would. Checks cover
 * the loaded URL and title, the toolbar's history buttons and exit prompt, the share button's drag
 * and tap, link routing, the home ad overlay, JS alerts, downloads and the file chooser.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import unnamed.WebModeInfo;

@RunWith(RobolectricTestRunner.class)
public class HtmlModeTest {

    @Rule
    public final TestServer server = new TestServer();

    /**
     * Server root read from the app's own string resource; every expected URL is built on it, so
     * the assertions follow whatever address the resource holds.
     */
    private final String base = RuntimeEnvironment.getApplication().getString(R.string.server_url);

    /** Taps the home cell with that label; the screen it starts for a result. */
    static Intent tapHomeCell(main home, String label) {
        // The grid is read from mainLayout's first child, so this polls until mainLayout has a
        // child at all.
        TestServer.waitFor(() -> home.mainLayout.getChildCount() > 0);
        GridView grid = (GridView) home.mainLayout.getChildAt(0);
        // getView with no recycled view builds a fresh cell for the index, and performClick fires
        // its click handler, so the tap goes through the adapter without laying out the grid;
        // every cell whose label matches is tapped.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((unnamed.ActionItem) grid.getAdapter().getItem(i)).label.equals(label))
                grid.getAdapter().getView(i, null, grid).performClick();
        // Takes the next activity started for a result off the shadow's queue; callers assert on
        // its intent or replay it through open.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    /**
     * setup runs create, start and resume with the given intent; the wait then ensures webView is
     * assigned before anything reads it through its shadow.
     */
    private HtmlModeActivity open(Intent intent) {
        HtmlModeActivity page = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
        TestServer.waitFor(() -> page.webView != null);
        return page;
    }

    @Test
    public void agreementCellLoadsThePageAndShowsItsTitle() {
        // Tapping the Agreement cell must start HtmlModeActivity, and the same intent is then
        // replayed to build that screen.
        Intent intent = tapHomeCell(Robolectric.buildActivity(main.class).setup().get(), "Agreement");
        assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
        HtmlModeActivity page = open(intent);
        assertEquals(base + "/web/agreement.html", shadowOf(page.webView).getLastLoadedUrl());
        // The shadow WebView renders nothing, so onPageFinished is called by hand to trigger the
        // title update; the expected title is the WebView's title prefixed with "Client-".
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, base + "/web/agreement.html");
        assertEquals("Client-" + page.webView.getTitle(), page.getTitle().toString());
    }

    @Test
    public void toolbarWalksTheHistoryAndBackAtItsStartAsksToExit() {
        // An empty WebModeInfo is enough to open the screen without going through a home cell.
        HtmlModeActivity page = open(new Intent().putExtra("WebModeInfo", new WebModeInfo()));
        ShadowWebView web = shadowOf(page.webView);
        // Two history entries make the shadow report that it can go back, so the back button
        // navigates instead of prompting.
        web.pushEntryToHistory(base + "/web/agreement.html");
        web.pushEntryToHistory(base + "/web/rules.html");
        page.findViewById(R.id.htmlmode_backbutton).performClick();
        page.findViewById(R.id.htmlmode_forwardbutton).performClick();
        page.findViewById(R.id.htmlmode_refreshbutton).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());
        assertEquals(1, web.getReloadInvocations());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With no history left, back asks to exit instead; declining must leave the dialog closed
        // and the screen running.
        web.setCanGoBack(false);
        page.findViewById(R.id.htmlmode_backbutton).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.exit_confirm), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.idle();
        assertFalse(prompt.isShowing());
        assertFalse(page.isFinishing());

        // dragging the share button keeps the hidden bottom bar hidden; a tap brings it back
        View share = HtmlModeActivity.getShareButton(page);
        View bar = HtmlModeActivity.getBottomBar(page);
        bar.setVisibility(View.GONE);
        // A press at y 100, a move to y 160 and a release at y 160, with x fixed at 10: the 60 px
        // move makes this a drag, so the hidden bar must stay hidden.
        for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 100 }, { MotionEvent.ACTION_MOVE, 160 }, { MotionEvent.ACTION_UP, 160 } })
            share.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
        assertEquals(View.GONE, bar.getVisibility());
        // A press and release at the same point with no move in between counts as a tap, which
        // shows the bar again.
        share.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 160, 0));
        share.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 160, 0));
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void appLinksRunTheirActionAndWebLinksLoadInPlace() {
        HtmlModeActivity page = open(new Intent().putExtra("WebModeInfo", new WebModeInfo()));
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // A plain page link under the server returns false, so the WebView loads it itself and no
        // screen is started.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, base + "/web/rules.html"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "zhui://action?ActionType=10&ActionID=20&SourceID=/web/rules.html"));
        Intent next = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("/web/rules.html", ((WebModeInfo) next.getSerializableExtra("WebModeInfo")).url);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w108dp-h640dp-mdpi") // 60 % of the width is the 64 px of the ad picture
    public void homeAdShowsOverThePageAndFadesOutAlertsAndDownloadsAreDialogs() throws Exception {
        // Seeds the home reply so the start screen opens a web page straight away, with an ad: the
        // picture img/red.png shown for 2 seconds.
        JSONObject home = server.state().object("home");
        home.put("WebMode", new JSONObject().put("Url", "/web/agreement.html"));
        home.put("AdvInfo", new JSONObject().put("ImageUrl", "img/red.png").put("ShowSeconds", 2)
                .put("Items", new JSONArray().put(new JSONObject().put("ActionType", 100))));
        main start = Robolectric.buildActivity(main.class).setup().get();
        // main starts the web screen by itself once its reply arrives, so the test waits for that
        // start instead of tapping a cell.
        TestServer.waitFor(() -> shadowOf(start).peekNextStartedActivityForResult() != null);
        HtmlModeActivity page = open(shadowOf(start).getNextStartedActivityForResult().intent);
        View ad = page.findViewById(R.id.webwiew);
        TestServer.waitFor(() -> ((ImageView) page.findViewById(R.id.htmlmode_adimage)).getDrawable() != null);
        // The picture is set asynchronously; once it is there, its bitmap must still be live, not
        // recycled.
        assertFalse(((BitmapDrawable) ((ImageView) page.findViewById(R.id.htmlmode_adimage)).getDrawable()).getBitmap().isRecycled());
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Advancing the main looper by the 2 ShowSeconds hides the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, ad.getVisibility());

        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        // A JsResult with a no-op receiver; the alert is shown as a dialog carrying the page's
        // text, and the return of true means the client handled it.
        JsResult result = new JsResult(r -> { });
        assertTrue(chrome.onJsAlert(page.webView, base, "Thank you for reading", result));
        assertEquals("Thank you for reading", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A download asks first; confirming starts a view intent for the file's URL, which is
        // recorded on the application's shadow rather than the activity's.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(base + "/web/terms.txt", "", "", "application/octet-stream", 23);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.download_confirm), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idle();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse(base + "/web/terms.txt"), view.getData());
    }

    @Test
    public void pickedFileIsHandedToThePageOnceAndCancelGivesNull() {
        HtmlModeActivity page = open(new Intent().putExtra("WebModeInfo", new WebModeInfo()));
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        Uri file = Uri.parse("content://media/1");
        // Two rounds: first the pick returns a file, then it is cancelled with no data. Each
        // result is delivered twice, so exactly two answers over both rounds prove each callback
        // is answered once and then dropped.
        for (Intent data : new Intent[] { new Intent().setData(file), null }) {
            chrome.onShowFileChooser(page.webView, answers::add, new Params());
            ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
            // The chooser starts its pick with request code 1.
            assertEquals(1, pick.requestCode);
            shadowOf(page).receiveResult(pick.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, data);
        }
        assertEquals(2, answers.size());
        assertEquals(file, answers.get(0)[0]);
        // A cancelled pick gives the callback null, not an empty array.
        assertNull(answers.get(1));
    }

    /**
     * Fixed FileChooserParams asking to open images; every getter returns a constant, and
     * createIntent returns null.
     */
    static final class Params extends WebChromeClient.FileChooserParams {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[] { "image/*" }; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return null; }
    }
}
