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
		new AlertDialog.Builder(task.view.context).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage())
				.setPositiveButton(2131165223, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						task.view.progressDialog.show();
						new Thread(task.view.loadContent).start();
					}
				})
				.setNegativeButton(2131165275, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						task.view.context.finish();
					}
				}).show();
	}
}
