/*
 * Content view for the login screen. It inflates the login layout and gives the username and
 * password fields to a LoginClickListener on the submit button. It then sets the top title. The
 * activity is held in a package-visible field that LoginRunnable reads.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.LoginActivity;

public final class LoginView extends RelativeLayout {

    final LoginActivity activity;

    public LoginView(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.login, this);
        EditText usernameText = (EditText) findViewById(R.id.login_username);
        EditText passwordText = (EditText) findViewById(R.id.login_password);
        ((TextView) findViewById(R.id.login_submit)).setOnClickListener(new LoginClickListener(this, activity, usernameText, passwordText));
        activity.setTopTitle(getResources().getString(R.string.login_title), null);
    }

}
