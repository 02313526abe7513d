/*
 * Click handler for the change-password submit button. It keeps the two password fields and its
 * owning view in package-visible fields that ChangePasswordRunnable reads. Each click runs that
 * runnable on a new thread, which keeps the network request off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3684919.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {

    final EditText oldPasswordText;
    final EditText newPasswordText;
    final ChangePasswordView owner;


    ChangePasswordClickListener(ChangePasswordView owner, ChangePasswordActivity activity, EditText oldPasswordText, EditText newPasswordText) {
        this.owner = owner;
        this.oldPasswordText = oldPasswordText;
        this.newPasswordText = newPasswordText;
    }

    public final void onClick(View view) {
        new Thread(new ChangePasswordRunnable(this)).start();
    }
}
