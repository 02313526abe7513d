package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

/**
 * Shows an error dialog on the UI thread, with retry and cancel buttons, for a failed weibo detail
 * load.
 */
final class ErrorDialogRunnable
        implements Runnable {

    final WeiboDetailPageTask outer;
    private Exception exception;

    ErrorDialogRunnable(WeiboDetailPageTask weiboDetailPageTask, Exception exception) {
        this.outer = weiboDetailPageTask;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // A failed show, for example from a finished activity, is caught so that the UI thread
        // keeps running.
        try {
            (new android.app.AlertDialog.Builder(WeiboDetailPageView.getActivity(outer.pageView))).setIcon(0x7f0200a8).setTitle(0x7f070028).setMessage(exception.getMessage()).setPositiveButton(0x7f070027, new ErrorDialogRetryListener(this)).setNegativeButton(0x7f070029, new ErrorDialogCancelListener(this)).show();
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }
}
