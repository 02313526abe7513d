/*
 * Runnable posted by ModuleLoadTask when loading throws; it shows the exception message with Retry
 * and Exit buttons.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3684919.view.ModulePageView;

final class ModuleErrorDialog implements Runnable
{
	/**
	 * The buttons reach the page view through this task's view field.
	 */
	final ModuleLoadTask task;
    private Exception error;

    ModuleErrorDialog(ModuleLoadTask paramModuleLoadTask, Exception error)
    {
    	this.task = paramModuleLoadTask;
    	this.error = error;
    }

    public final void run()
    {
        new AlertDialog.Builder(ModulePageView.getActivity(this.task.view)).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ModuleRetryListener(this)).setNegativeButton(R.string.exit, new ModuleErrorExitListener(this)).show();
    }
}
