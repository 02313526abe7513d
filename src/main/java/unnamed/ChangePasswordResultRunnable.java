/*
 * Shows the server's reply to a password change as a short toast, on the UI thread, on the
 * activity reached through the owner chain.
 */
package unnamed;

import android.widget.Toast;

/**
 * UI-thread step after the password request: the server's message.
 */
final class ChangePasswordResultRunnable implements Runnable {

    private ChangePasswordRunnable owner;
    private String message;

    ChangePasswordResultRunnable(ChangePasswordRunnable owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    /**
     * Runs on the UI thread after the background request posts it.
     */
    public final void run() {
        Toast.makeText(owner.owner.owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}
