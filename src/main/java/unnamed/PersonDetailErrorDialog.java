/*
 * Runnable that PersonDetailLoadTask posts when loading throws; it shows the exception message
 * with Retry and Close buttons. Any exception from building or showing the dialog is caught and
 * printed, so it does not escape the handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3684919.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable
{
	final PersonDetailLoadTask task;
    private Exception error;

    PersonDetailErrorDialog(PersonDetailLoadTask loadTask, Exception paramException)
    {
    	this.task = loadTask;
    	this.error = paramException;
    }

    public final void run()
    {
        try
        {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(this.task.view)).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new PersonDetailRetryListener(this)).setNegativeButton(R.string.close, new PersonDetailErrorExitListener(this)).show();
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
