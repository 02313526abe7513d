/*
 * Handles the positive button of the load-error dialog: it reloads by running the detail page's
 * loader on a new thread, and shows the progress dialog again while that load runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

final class ErrorDialogRetryListener
        implements android.content.DialogInterface.OnClickListener {

    private ErrorDialogRunnable parent;

    ErrorDialogRetryListener(ErrorDialogRunnable errordialogrunnable) {
        parent = errordialogrunnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        (new Thread(WeiboDetailPageView.getLoader(parent.outer.pageView))).start();
        // The progress dialog is shown after the thread starts, and the loader's paths dismiss it
        // again when they finish.
        WeiboDetailPageView.getProgressDialog(parent.outer.pageView).show();
    }
}
