/*
 * Retry button of the person detail error dialog: it starts the page's load task on a new thread
 * and then shows the progress dialog, which the task dismisses when it succeeds or throws.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.PersonDetailPageView;

final class PersonDetailRetryListener implements DialogInterface.OnClickListener
{
    private PersonDetailErrorDialog errorDialog;

    PersonDetailRetryListener(PersonDetailErrorDialog errorDialog)
    {
    	this.errorDialog = errorDialog;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        new Thread(PersonDetailPageView.getLoadTask(this.errorDialog.task.view)).start();
        PersonDetailPageView.getProgressDialog(this.errorDialog.task.view).show();
    }
}
