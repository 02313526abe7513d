/*
 * Dialog click listener that takes no action, for a button whose only effect should be closing its
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.BaseActivity;

public final class BaseActivityNoopDialogListener implements DialogInterface.OnClickListener {

    public BaseActivityNoopDialogListener(BaseActivity activity) {
        //Do nothing
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //Do nothing
    }
}
