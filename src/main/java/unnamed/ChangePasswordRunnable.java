/*
 * Worker-thread job that sends the old and new passwords to the server's UserPswEdit endpoint and
 * reports the outcome. When the request completes, the server's status message is posted to the
 * activity's handler. On success the saved password in the "login" preferences is also cleared and
 * the activity finishes. Any exception goes to the same handler through
 * ChangePasswordErrorRunnable.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;

import cn.ralrotra.client3684919.ChangePasswordActivity;

import java.net.URLEncoder;
import android.content.Context;

final class ChangePasswordRunnable implements Runnable {

    final ChangePasswordClickListener owner;

    ChangePasswordRunnable(ChangePasswordClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            String oldPassword = this.owner.oldPasswordText.getText().toString();
            String newPassword = this.owner.newPasswordText.getText().toString();
            // owner.owner.activity walks from the click listener to ChangePasswordView and then to
            // its activity.
            ChangePasswordActivity activity = this.owner.owner.activity;
            String baseUrl = ServerConfig.getServerUrl(activity, "");
            // URLEncoder escapes characters such as & and =, so a password like "a&b" is sent as
            // "a%26b" and cannot split the query string.
            StringBuilder urlBuilder = new StringBuilder(String.valueOf(baseUrl)).append("/passport/UserPswEdit.").append(ServerConfig.pageExtension).append("?OldPassWord=").append(URLEncoder.encode(oldPassword)).append("&NewPassWord=").append(URLEncoder.encode(newPassword)).append(ServerConfig.getCommonParams(activity));
            ServerResponse response = new ServerResponse(HttpClient.request(activity, urlBuilder.toString(), 0, false, true));
            String message = response.status.message;
            Handler resultHandler = ChangePasswordActivity.getHandler(this.owner.owner.activity);
            ChangePasswordResultRunnable resultRunnable = new ChangePasswordResultRunnable(this, message);
            // Posting hands the message to the activity's handler instead of touching views from
            // this worker thread.
            resultHandler.post(resultRunnable);

            // The message was already posted above, so it is shown for both success and failure.
            if (response.status.success) {
                SharedPreferences.Editor editor = this.owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("password", "");
                editor.commit();
                this.owner.owner.activity.finish();
            }
        } catch (Exception exception) {
            Handler errorHandler = ChangePasswordActivity.getHandler(this.owner.owner.activity);
            ChangePasswordErrorRunnable errorRunnable = new ChangePasswordErrorRunnable(this, exception);
            errorHandler.post(errorRunnable);
        }
    }

}
