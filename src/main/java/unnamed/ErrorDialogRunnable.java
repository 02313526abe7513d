/*
 * Builds and shows the prompt dialog for a failed detail-page load, with the exception's message
 * as its text. Its retry and close buttons get this runnable as their parent, so they can reach
 * the page view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

final class ErrorDialogRunnable
        implements Runnable {

    /**
     * Package-visible so the two button listeners can reach the page view through the task.
     */
    final WeiboDetailPageTask outer;
    private Exception exception;

    ErrorDialogRunnable(WeiboDetailPageTask weiboDetailPageTask, Exception exception) {
        this.outer = weiboDetailPageTask;
        this.exception = exception;
    }

    @Override
    public final void run() {
        try {
            (new android.app.AlertDialog.Builder(WeiboDetailPageView.getActivity(outer.pageView))).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(exception.getMessage()).setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.close, new ErrorDialogCancelListener(this)).show();
        } catch (Exception exception1) {
            // A failure to build or show the dialog is only printed, so the exception never leaves
            // run().
            exception1.printStackTrace();
        }
    }
}
