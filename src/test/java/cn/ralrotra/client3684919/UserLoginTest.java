/*
 * Covers the login and user info screens that actions open, against the per-test server. It walks
 * phone-code login from the send button through to a signed-in session, and checks the agreement
 * and privacy links. It also checks the user header, each of whose parts starts an action, and the
 * pull-to-refresh gesture on that header. Screens are built from the intent that an
 * ActionDispatcher dispatch starts, and the waits pump the looper while server calls finish on
 * background threads.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3684919.view.WeShopLoginView;
import cn.ralrotra.client3684919.view.WeShopUserInfoView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ServerConfig;
import unnamed.WebModeInfo;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    @Rule
    public final TestServer server = new TestServer();

    /** Runs the action from a screen and builds the screen that it starts. */
    private static BaseActivity open(int type) {
        // A plain BaseActivity is the source; the intent that the dispatched action starts is then
        // built into the screen under test.
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = new ActionItem();
        item.actionType = type;
        ActionDispatcher.dispatch(from, item, null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps the view and returns the intent of the screen that its action starts. */
    private static Intent started(BaseActivity a, View view) {
        // peekNextStartedActivity lets the wait see the start without taking it off the queue, so
        // getNextStartedActivity below still can.
        view.performClick();
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void phoneLoginSendsACodeAndSignsIn() throws Exception {
        // Type 270 opens the login view.
        BaseActivity a = open(270);
        WeShopLoginView view = (WeShopLoginView) a.mainLayout.getChildAt(0);
        Button send = WeShopLoginView.getSendCodeButton(view);
        // The ten-digit number is rejected at once with a toast, checked right after the click
        // with no wait.
        WeShopLoginView.getPhoneInput(view).setText("1380000000");
        send.performClick();
        assertEquals(a.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());

        WeShopLoginView.getPhoneInput(view).setText("13800000001");
        send.performClick();
        // With the eleven-digit number, the button counts down from 60 s and stays disabled, and
        // the server records a code under the number.
        TestServer.waitFor(() -> send.getText().toString().equals("Resend in 60s"));
        assertFalse(send.isEnabled());
        JSONObject codes = server.state().object("phoneCodes");
        TestServer.waitFor(() -> codes.has("13800000001"));

        View login = view.findViewById(R.id.login_phone_submit);
        // A wrong code gives a toast and keeps the screen open; the code read from the server
        // signs in and finishes the screen.
        WeShopLoginView.getCodeInput(view).setText("wrong");
        login.performClick();
        TestServer.waitFor(() -> "The code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        WeShopLoginView.getCodeInput(view).setText(codes.getString("13800000001"));
        login.performClick();
        TestServer.waitFor(a::isFinishing);
        // After login the session belongs to alice, the login string is stored in the login
        // preferences and sent in the common parameters, and the user id is 1.
        assertEquals("alice", server.state().userFor(ServerConfig.loginStr).getString("Name"));
        assertEquals(ServerConfig.loginStr, a.getSharedPreferences("login", 0).getString("loginstr", ""));
        assertTrue(ServerConfig.getCommonParams(a).contains("LoginStr=" + ServerConfig.loginStr));
        assertEquals(1, MyApplication.userInfo.uid);
        // An options screen built after login must show the account as logged in.
        Robolectric.buildActivity(OptionListActivity.class).setup().get().findViewById(R.id.option_manage_account).performClick();
        assertEquals("Logged in as Alice", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        // The static addresses are set before the screen is built; the agreement tap opens
        // HtmlModeActivity with that path in its WebModeInfo.
        MyApplication.agreementUrl = "/web/agreement.html";
        MyApplication.privacyUrl = "";
        BaseActivity a = open(270);
        Intent page = started(a, a.findViewById(R.id.login_agreement));
        assertEquals(HtmlModeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("/web/agreement.html", ((WebModeInfo) page.getSerializableExtra("WebModeInfo")).url);

        // While the privacy address is blank the tap shows a toast. Once the address is set, the
        // tap opens the page the same way the agreement does.
        a.findViewById(R.id.login_privacy).performClick();
        assertEquals(a.getString(R.string.link_not_available), ShadowToast.getTextOfLatestToast());
        MyApplication.privacyUrl = "/web/privacy.html";
        page = started(a, a.findViewById(R.id.login_privacy));
        assertEquals("/web/privacy.html", ((WebModeInfo) page.getSerializableExtra("WebModeInfo")).url);
    }

    private WeShopUserInfoView userPage(BaseActivity a, String name) {
        WeShopUserInfoView view = (WeShopUserInfoView) a.mainLayout.getChildAt(0);
        // The name field filling in marks the user data as loaded.
        TestServer.waitFor(() -> ((TextView) view.findViewById(R.id.user_info_name)).getText().toString().equals(name));
        return view;
    }

    @Test
    public void userHeaderShowsTheUserAndEachPartRunsItsAction() throws Exception {
        server.signIn("alice");
        // Type 271 opens the user info view, which relies on the signed-in session.
        BaseActivity a = open(271);
        WeShopUserInfoView view = userPage(a, "Alice");
        ImageView avatar = (ImageView) view.findViewById(R.id.user_info_avatar);
        TestServer.waitFor(() -> avatar.getDrawable() != null);
        LinearLayout entries = (LinearLayout) view.findViewById(R.id.user_info_entries);
        LinearLayout links = (LinearLayout) view.findViewById(R.id.user_info_links);
        // Lists the twelve tappable parts; each is matched by index to the action type expected in
        // the intent it starts.
        View[] parts = {entries.getChildAt(0), entries.getChildAt(1), entries.getChildAt(2), links.getChildAt(0), links.getChildAt(1),
                links.getChildAt(2), view.findViewById(R.id.user_info_more), view.findViewById(R.id.user_info_extra),
                view.findViewById(R.id.user_info_profile), view.findViewById(R.id.user_info_cover), avatar, view.findViewById(R.id.user_info_report)};
        // The parts expecting 200009 (profile, cover and avatar) must also pass alice's uid as
        // &hpUid=1.
        int[] types = {240, 250, 10, 200010, 241, 250, 10, 10, 200009, 200009, 200009, 262};
        Intent report = null;
        for (int i = 0; i < parts.length; i++) {
            // The assignment keeps each started intent; after the loop, report holds the last one,
            // which belongs to the report part.
            ActionItem item = (ActionItem) (report = started(a, parts[i])).getSerializableExtra("ActionItem");
            assertEquals("part " + i, types[i], item.actionType);
            if (types[i] == 200009)
                assertEquals("&hpUid=1", item.actionParam);
        }
        // That intent builds the report form. Its first text field is the reason, and Send must
        // post exactly one form entry to the server.
        BaseActivity form = Robolectric.buildActivity(BaseActivity.class, report).setup().get();
        TestServer.idle();
        FormTest.find(form.mainLayout, EditText.class).get(0).setText("Spam");
        FormTest.button(form, "Send").performClick();
        TestServer.waitFor(() -> server.state().list("formEntries").length() == 1);
        assertEquals("Spam", server.state().list("formEntries").getJSONObject(0).getJSONObject("Values").getString("Reason"));
    }

    private static void touch(View view, int action, float y) {
        // Builds a single-pointer event at x 10 and the given y, and sends it through the view's
        // own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void pullingTheHeaderDownAndReleasingSpringsBackAndReloads() throws Exception {
        server.signIn("alice");
        WeShopUserInfoView view = userPage(open(271), "Alice");
        View header = WeShopUserInfoView.getHeaderView(view);
        int rest = ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin;
        // The name changes before the pull, so the reload that the pull triggers can be seen.
        server.state().user("alice").put("NickName", "Alice B");
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_MOVE, 200);
        touch(view, MotionEvent.ACTION_MOVE, 400);
        // The drag from y 10 to y 400 spans 390 px. The header's top margin is expected to grow by
        // 195, half of that, with the pull hint showing.
        assertEquals(rest + 195, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, WeShopUserInfoView.getPullHint(view).getVisibility());
        // Releasing must reload the page, so the new name appears, return the margin to its
        // resting value and hide the hint.
        touch(view, MotionEvent.ACTION_UP, 400);
        userPage((BaseActivity) view.getContext(), "Alice B");
        TestServer.waitFor(() -> ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin == rest);
        assertEquals(View.GONE, WeShopUserInfoView.getPullHint(view).getVisibility());
    }
}
