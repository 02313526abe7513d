package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Close offers to exit the application.
 */
final class HtmlModeCloseClickListener implements View.OnClickListener
{
	final HtmlModeInitRunnable runnable;

	HtmlModeCloseClickListener(HtmlModeInitRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public final void onClick(View v)
	{
		new AlertDialog.Builder(runnable.host.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375).setPositiveButton(2131165221, new ExitAppDialogListenerB(this)).setNegativeButton(2131165222, null).show();
	}
}
