/*
 * Sends a username change from a background thread and reports back through the activity's
 * handler. It reads both fields from the click listener, builds the request URL, and posts the
 * server's message to be shown. Only on success does it save the new name under "username" in the
 * "login" settings and close the activity. Any exception, from the network or the reply, is posted
 * to be shown instead.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;

import cn.ralrotra.client3684919.ChangeUsernameActivity;

import java.net.URLEncoder;
import android.content.Context;

/**
 * Sends the username change; on success the stored username becomes the new one and the screen
 * closes.
 */
final class ChangeUsernameRunnable implements Runnable {

    final ChangeUsernameClickListener owner;

    ChangeUsernameRunnable(ChangeUsernameClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            // The name is trimmed, as in the click listener's check; the password is sent exactly
            // as typed.
            String newUsername = this.owner.newUsernameText.getText().toString().trim();
            String password = this.owner.passwordText.getText().toString();
            ChangeUsernameActivity activity = this.owner.owner.activity;
            // Both values are URL-encoded because they go into the query string; the one-argument
            // encode uses the platform's default charset.
            String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.pageExtension + "?NewUserName=" + URLEncoder.encode(newUsername) + "&PassWord=" + URLEncoder.encode(password) + ServerConfig.getCommonParams(activity);
            ServerResponse response = new ServerResponse(HttpClient.request(activity, url, 0, false, true));
            Handler resultHandler = ChangeUsernameActivity.getHandler(activity);
            // The message is posted before the success check, so the user sees the server's
            // wording in every case.
            resultHandler.post(new ChangeUsernameResultRunnable(this, response.status.message));

            if (response.status.success) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("username", newUsername);
                // commit writes synchronously, so the new name is stored before the activity
                // closes.
                editor.commit();
                activity.finish();
            }
        } catch (Exception exception) {
            Handler errorHandler = ChangeUsernameActivity.getHandler(this.owner.owner.activity);
            errorHandler.post(new ChangeUsernameErrorRunnable(this, exception));
        }
    }
}
