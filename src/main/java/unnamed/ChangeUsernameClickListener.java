/*
 * Handles taps on the username form's submit button, starting the change request on a background
 * thread only when the new name is not blank after trimming.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3684919.ChangeUsernameActivity;

/**
 * Submit button of the username form: sends the change when a new name is given.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {

    final EditText newUsernameText;
    final EditText passwordText;
    final ChangeUsernameView owner;

    /**
     * The activity argument is not stored; the request reaches the activity through owner instead.
     */
    ChangeUsernameClickListener(ChangeUsernameView owner, ChangeUsernameActivity activity, EditText newUsernameText, EditText passwordText) {
        this.owner = owner;
        this.newUsernameText = newUsernameText;
        this.passwordText = passwordText;
    }

    public final void onClick(View view) {
        // A name of only spaces counts as blank and nothing happens, with no message; the password
        // field is not checked here.
        if (!this.newUsernameText.getText().toString().trim().equals("")) {
            // Each accepted tap starts its own thread and request.
            new Thread(new ChangeUsernameRunnable(this)).start();
        }
    }
}
