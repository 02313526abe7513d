/*
 * Back button of the web page screen. It steps back in the WebView's history while there is a page
 * to go back to. Otherwise it asks whether to exit: OK goes to BackExitDialogListener, and Cancel,
 * with a null listener, only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Back goes back in the page history; at its start it offers to exit.
 */
final class HtmlModeBackClickListener implements View.OnClickListener
{
	final HtmlModeInitRunnable runnable;

	HtmlModeBackClickListener(HtmlModeInitRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public final void onClick(View v)
	{
		if (runnable.host.activity.webView.canGoBack())
			runnable.host.activity.webView.goBack();
		else
			new AlertDialog.Builder(runnable.host.activity).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(R.string.exit_confirm).setPositiveButton(R.string.ok, new BackExitDialogListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
