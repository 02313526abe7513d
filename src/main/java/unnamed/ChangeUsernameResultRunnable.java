/*
 * Shows the server's reply to a username change as a short toast, on the UI thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * UI-thread step after the username request: the server's message.
 */
final class ChangeUsernameResultRunnable implements Runnable {

    private ChangeUsernameRunnable owner;
    private String message;

    ChangeUsernameResultRunnable(ChangeUsernameRunnable owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    /**
     * Posted for every reply, whether or not the change succeeded.
     */
    public final void run() {
        Toast.makeText(owner.owner.owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}
