/*
 * Retry button of the module load error dialog: it shows the progress dialog again, then starts
 * the page's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.ModulePageView;

final class ModuleRetryListener implements DialogInterface.OnClickListener
{
    private ModuleErrorDialog dialog;

    ModuleRetryListener(ModuleErrorDialog paramModuleErrorDialog)
    {
    	this.dialog = paramModuleErrorDialog;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Shown before the thread starts, so the dialog is up when the task dismisses it on
        // completion.
        ModulePageView.getProgressDialog(this.dialog.task.view).show();
        new Thread(ModulePageView.getLoadTask(this.dialog.task.view)).start();
    }
}
