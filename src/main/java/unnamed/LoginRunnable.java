/*
 * Worker-thread login that builds the UserLogin URL and parses the reply as a LoginResponse. On
 * success the login string goes into ServerConfig.loginStr and the "login" preferences along with
 * the username, and the activity finishes with RESULT_OK. A failed status goes to
 * LoginResponseRunnable and an exception to LoginErrorRunnable, each posted to the activity's
 * handler so that views are only updated there.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.ralrotra.client3684919.LoginActivity;

import java.net.URLEncoder;
import android.content.Context;

final class LoginRunnable implements Runnable {

    final LoginClickListener owner;
    private String username;
    private String password;

    LoginRunnable(LoginClickListener owner, String username, String password) {
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    public final void run() {
        try {
            LoginActivity activity = owner.owner.activity;
            String user = this.username;
            String pass = this.password;
            String baseUrl = ServerConfig.getServerUrl(activity, "");
            // URLEncoder escapes characters such as & and =, so a password like "a&b" is sent as
            // "a%26b" and cannot split the query.
            StringBuilder urlBuilder = new StringBuilder(String.valueOf(baseUrl)).append("/passport/UserLogin.").append(ServerConfig.pageExtension).append("?u=").append(URLEncoder.encode(user)).append("&p=").append(URLEncoder.encode(pass)).append(ServerConfig.getCommonParams(activity));
            LoginResponse response = new LoginResponse(HttpClient.request(activity, urlBuilder.toString(), 0, false, true));
            if (response.status.success) {
                ServerConfig.loginStr = response.loginStr;
                SharedPreferences.Editor editor = owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", response.loginStr);
                editor.putString("username", this.username);
                // Writing an empty string overwrites any password stored earlier under this key.
                editor.putString("password", "");
                editor.commit();
                // The result is set before finish so that the calling activity receives RESULT_OK.
                owner.owner.activity.setResult(Activity.RESULT_OK);
                owner.owner.activity.finish();
            } else {
                Handler responseHandler = LoginActivity.getHandler(owner.owner.activity);
                LoginResponseRunnable responseRunnable = new LoginResponseRunnable(this, response);
                responseHandler.post(responseRunnable);
            }
        } catch (Exception exception) {
            Handler errorHandler = LoginActivity.getHandler(owner.owner.activity);
            LoginErrorRunnable errorRunnable = new LoginErrorRunnable(this, exception);
            errorHandler.post(errorRunnable);
        }
    }


}
