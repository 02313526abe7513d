/*
 * Shows, on the UI thread, an error dialog for a failed content load. Retry shows the progress
 * dialog and runs the view's loadContent again on a new thread. Exit finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The error of a failed load, with Retry and Exit.
 */
final class ContentLoadErrorRunnable implements Runnable
{
	private ContentLoadRunnable task;
	private Exception error;

	ContentLoadErrorRunnable(ContentLoadRunnable task, Exception error)
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run()
	{
		new AlertDialog.Builder(task.view.context).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(error.getMessage())
				.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// The progress dialog is shown again because the retried load runs just
						// like the first one.
						task.view.progressDialog.show();
						new Thread(task.view.loadContent).start();
					}
				})
				.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						task.view.context.finish();
					}
				}).show();
	}
}
