/*
 * Shows, on the UI thread, the message of the exception that stopped a password change, as a long
 * toast on the activity reached through the owner chain.
 */
package unnamed;

import android.widget.Toast;

/**
 * UI-thread step when the password request failed: the error's message.
 */
final class ChangePasswordErrorRunnable implements Runnable {

    /**
     * The owner chain leads to the activity that the toast is shown on.
     */
    private ChangePasswordRunnable owner;
    private Exception exception;

    ChangePasswordErrorRunnable(ChangePasswordRunnable owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    /**
     * Has to run on the UI thread, so the background request hands it to a handler instead of
     * calling it.
     */
    public final void run() {
        Toast.makeText(owner.owner.owner.activity, exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
