/*
 * Closes a download prompt when Cancel is tapped, and nothing else happens.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * Cancel of a download prompt.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener
{
	private DownloadListener listener;

	public DownloadCancelListener(DownloadListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Only the dialog is dismissed; no download starts.
		dialog.dismiss();
	}
}
