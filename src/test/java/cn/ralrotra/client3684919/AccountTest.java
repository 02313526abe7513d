/*
 * Robolectric tests that drive the account screens against the TestServer rule. Each test opens
 * activities with the isExtends extra, types into their fields and clicks submit. It then waits
 * for a toast, a dialog or the screen finishing. Login state is checked through the "login"
 * preferences and ServerConfig.loginStr. The assertions expect the server to know alice with
 * password secret1 and to already hold a user named bob.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final TestServer server = new TestServer();

    private final SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);

    /**
     * setup() moves the activity through create, start and resume before it is returned.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("isExtends", true)).setup().get();
    }

    /** Types the texts into the two fields and taps submit. */
    private static void submit(Activity screen, int first, String a, int second, String b, int button) {
        ((EditText) screen.findViewById(first)).setText(a);
        ((EditText) screen.findViewById(second)).setText(b);
        screen.findViewById(button).performClick();
    }

    /**
     * The screen is returned so a caller can wait for it to finish; a refused login leaves it
     * open.
     */
    private static LoginActivity logIn(String user, String password) {
        LoginActivity screen = open(LoginActivity.class);
        submit(screen, R.id.login_username, user, R.id.login_password, password, R.id.login_submit);
        return screen;
    }

    /**
     * Polls until the newest toast has this exact text, so earlier toasts do not count.
     */
    private static void waitForToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginStoresTheLoginStringThatLaterRequestsCarry() {
        // The toast count of 1 after the wrong-password attempt shows that the empty-password
        // submit raised no toast at all.
        LoginActivity screen = logIn("alice", "");
        logIn("alice", "wrong");
        waitForToast("Wrong user name or password");
        assertEquals(1, ShadowToast.shownToastCount());
        // Neither failed attempt stores a login string.
        assertEquals("", login.getString("loginstr", ""));

        // A good login finishes the screen with RESULT_OK. It stores the same login string that
        // ServerConfig holds for later requests.
        screen = logIn("alice", "secret1");
        TestServer.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String loginStr = login.getString("loginstr", "");
        assertEquals(loginStr, ServerConfig.loginStr);
        assertEquals("alice", login.getString("username", ""));
        // The user info screen then loads with the stored login and shows the user name.
        UserInfoActivity info = open(UserInfoActivity.class);
        TextView name = (TextView) info.findViewById(R.id.user_info_name);
        TestServer.waitFor(() -> name.getText().toString().contains("User name: alice"));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndReplacesIt() {
        server.signIn("alice");
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        // A wrong old password keeps the screen open.
        submit(screen, R.id.change_password_old, "nope", R.id.change_password_new, "fresh1", R.id.change_password_submit);
        waitForToast("The old password is wrong");
        assertFalse(screen.isFinishing());
        submit(screen, R.id.change_password_old, "secret1", R.id.change_password_new, "fresh1", R.id.change_password_submit);
        TestServer.waitFor(screen::isFinishing);
        waitForToast("Your password is changed");

        // After the change, the old password is refused and the new one logs in.
        logIn("alice", "secret1");
        waitForToast("Wrong user name or password");
        LoginActivity fresh = logIn("alice", "fresh1");
        TestServer.waitFor(fresh::isFinishing);
    }

    @Test
    public void usernameChangeRenamesOnTheServerAndInTheStore() {
        server.signIn("alice");
        ChangeUsernameActivity screen = open(ChangeUsernameActivity.class);
        // The blank name " " is refused without a toast, as the count of 1 after the taken-name
        // toast shows.
        submit(screen, R.id.change_username_new, " ", R.id.change_username_password, "secret1", R.id.change_username_submit);
        submit(screen, R.id.change_username_new, "bob", R.id.change_username_password, "secret1", R.id.change_username_submit);
        waitForToast("The user name bob is taken");
        assertEquals(1, ShadowToast.shownToastCount());
        submit(screen, R.id.change_username_new, "alicia", R.id.change_username_password, "secret1", R.id.change_username_submit);
        TestServer.waitFor(screen::isFinishing);
        waitForToast("Your user name is changed");
        assertEquals("alicia", login.getString("username", ""));
        // The rename reaches both the stored user name and the server's user list.
        assertNotNull(server.state().user("alicia"));
    }

    @Test
    public void optionsAccountRowLeadsToTheFourAccountScreens() {
        server.signIn("alice");
        OptionListActivity options = open(OptionListActivity.class);
        // Tapping the account row opens a confirmation naming the logged-in user. Its positive
        // button starts ManageAccountActivity.
        options.findViewById(R.id.option_manage_account).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Logged in as alice", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.idle();
        Intent intent = shadowOf(options).getNextStartedActivity();
        assertEquals(ManageAccountActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is reused to build the screen it names.
        ManageAccountActivity manage = Robolectric.buildActivity(ManageAccountActivity.class, intent).setup().get();
        Class<?>[] targets = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class};
        for (int row = 0; row < targets.length; row++) {
            // Rows 0 to 3 open the four targets in this order.
            manage.listView.performItemClick(null, row, row);
            assertEquals(targets[row].getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("Back", ((TextView) manage.findViewById(R.id.topbar_back)).getText().toString());
        manage.findViewById(R.id.topbar_back).performClick();
        assertTrue(manage.isFinishing());
    }

    @Test
    public void userInfoRefusesAnUnknownLoginString() {
        // An unknown login string makes the user info screen show the log-in dialog.
        ServerConfig.loginStr = "unknown";
        open(UserInfoActivity.class);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please log in first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
