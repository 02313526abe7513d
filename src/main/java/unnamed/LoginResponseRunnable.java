/*
 * Runs on the UI thread once the server refuses a login. The toast's context is the activity three
 * owners up, reached through LoginRunnable's owner's owner, and its text is the message from the
 * reply's status.
 */
package unnamed;

import android.widget.Toast;

/**
 * UI-thread step after a refused login: the server's message.
 */
final class LoginResponseRunnable implements Runnable {

    private LoginRunnable owner;
    private LoginResponse response;

    LoginResponseRunnable(LoginRunnable owner, LoginResponse response) {
        this.owner = owner;
        this.response = response;
    }

    public final void run() {
        Toast.makeText(owner.owner.owner.activity, response.status.message, Toast.LENGTH_SHORT).show();
    }
}
