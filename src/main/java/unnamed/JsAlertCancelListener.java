package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3684919.MyWebChromeClient;

/**
 * The button of a page's alert dialog: closes it.
 */
final class JsAlertCancelListener implements DialogInterface.OnClickListener
{
	private MyWebChromeClient client;

	JsAlertCancelListener(MyWebChromeClient client)
	{
		this.client = client;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Dismisses the dialog, whichever button fired the listener.
		dialog.dismiss();
	}
}
