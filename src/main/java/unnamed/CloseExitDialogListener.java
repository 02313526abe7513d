/*
 * Click handler for the exit dialog reached from HtmlModeCloseClickListener. It marks the
 * HTML-mode activity's result as OK and then ends the whole app.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3684919.MyApplication;

final class CloseExitDialogListener implements DialogInterface.OnClickListener {

    private HtmlModeCloseClickListener listener;

    CloseExitDialogListener(HtmlModeCloseClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The result is set first, so it is recorded before exitApp and System.exit(0) terminate
        // the process.
        this.listener.runnable.host.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        System.exit(0);
    }
}
