package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3684919.view.PersonDetailPageView;

/**
 * Shows the exception message with retry and exit buttons.
 */
final class PersonDetailErrorDialog implements Runnable
{
	final PersonDetailLoadTask task;
    private Exception error;

    PersonDetailErrorDialog(PersonDetailLoadTask paramGatherProductListTask, Exception paramException)
    {
    	this.task = paramGatherProductListTask;
    	this.error = paramException;
    }

    public final void run()
    {
        // Any exception while building or showing the dialog is only printed, so no dialog appears
        // and no retry is offered.
        try
        {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(this.task.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new PersonDetailRetryListener(this)).setNegativeButton(2131165225, new PersonDetailErrorExitListener(this)).show();
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
