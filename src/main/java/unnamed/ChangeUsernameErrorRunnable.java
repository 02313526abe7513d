/*
 * Shows the message of the exception that stopped a username change as a long toast, on the UI
 * thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * UI-thread step when the username request failed: the error's message.
 */
final class ChangeUsernameErrorRunnable implements Runnable {

    private ChangeUsernameRunnable owner;
    private Exception exception;

    ChangeUsernameErrorRunnable(ChangeUsernameRunnable owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    /**
     * The owner chain runs from ChangeUsernameRunnable through the click listener to the view's
     * activity.
     */
    public final void run() {
        Toast.makeText(owner.owner.owner.activity, exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
