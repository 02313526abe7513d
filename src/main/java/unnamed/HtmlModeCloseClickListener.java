/*
 * Close button of the web page screen. It shows the exit confirmation whatever the page history
 * holds. OK goes to CloseExitDialogListener, and Cancel, with a null listener, only closes the
 * dialog.
 */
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
		new AlertDialog.Builder(runnable.host.activity).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(R.string.exit_confirm).setPositiveButton(R.string.ok, new CloseExitDialogListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
