package unnamed;

import android.widget.Toast;

/**
 * UI-thread step when the login request failed: the error's message.
 */
final class LoginErrorRunnable implements Runnable {

    private LoginRunnable owner;
    private Exception exception;

    LoginErrorRunnable(LoginRunnable owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    public final void run() {
        // The exception's own message is shown as it stands, in a long toast.
        Toast.makeText(owner.owner.owner.activity, exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
