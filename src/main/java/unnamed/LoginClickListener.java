/*
 * Submit handler for the login form. It trims both fields and starts a LoginRunnable thread only
 * when both are non-empty; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3684919.LoginActivity;

final class LoginClickListener implements View.OnClickListener {

    final LoginView owner;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginView owner, LoginActivity activity, EditText usernameField, EditText passwordField) {
        this.owner = owner;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    public final void onClick(View view) {
        // Because of trim, input made only of spaces counts as empty, so no request is sent for
        // it.
        String username = this.usernameField.getText().toString().trim();
        String password = this.passwordField.getText().toString().trim();
        if ((username != null) && (password != null) && (!username.equals("")) && (!password.equals(""))) {
            new Thread(new LoginRunnable(this, username, password)).start();
        }
    }
}
