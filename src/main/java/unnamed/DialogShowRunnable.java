/*
 * Runnable that creates and shows a new dialog from the builder given at construction, each time
 * it runs.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class DialogShowRunnable
		implements Runnable
{
	private AlertDialog.Builder builder;

	public DialogShowRunnable(ContentShowView contentShowView, AlertDialog.Builder builder)
	{
		this.builder = builder;
	}

	@Override
	public final void run()
	{
		builder.create().show();
	}
}
