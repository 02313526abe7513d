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
			new AlertDialog.Builder(runnable.host.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375).setPositiveButton(2131165221, new ExitAppDialogListener(this)).setNegativeButton(2131165222, null).show();
	}
}
