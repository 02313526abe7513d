/*
 * Exit button of the module load error dialog: it finishes the activity hosting the module page,
 * reached through the dialog, its load task and that task's view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.view.ModulePageView;

final class ModuleErrorExitListener implements DialogInterface.OnClickListener
{
    private ModuleErrorDialog dialog;

    ModuleErrorExitListener(ModuleErrorDialog paramModuleErrorDialog)
    {
    	this.dialog = paramModuleErrorDialog;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        ModulePageView.getActivity(this.dialog.task.view).finish();
    }
}
