package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3684919.view.ModulePageView;

/**
 * Shows the exception message with retry and exit buttons. The message is null for exceptions
 * created without one.
 */
final class ModuleErrorDialog implements Runnable
{
	final ModuleLoadTask task;
    private Exception error;

    ModuleErrorDialog(ModuleLoadTask paramModuleLoadTask, Exception paramModuleErrorDialog)
    {
    	this.task = paramModuleLoadTask;
    	this.error = paramModuleErrorDialog;
    }

    public final void run()
    {
        new AlertDialog.Builder(ModulePageView.getActivity(this.task.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new ModuleRetryListener(this)).setNegativeButton(2131165275, new ModuleErrorExitListener(this)).show();
    }
}
