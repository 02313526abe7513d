/*
 * Handles the negative button of the load-error dialog: it finishes the activity that hosts the
 * detail page, reached through the owning error runnable and its task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

final class ErrorDialogCancelListener
        implements android.content.DialogInterface.OnClickListener {

    private ErrorDialogRunnable parent;

    ErrorDialogCancelListener(ErrorDialogRunnable errordialogrunnable) {
        parent = errordialogrunnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        WeiboDetailPageView.getActivity(parent.outer.pageView).finish();
    }
}
