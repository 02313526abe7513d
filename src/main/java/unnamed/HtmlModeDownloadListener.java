/*
 * When the page starts a download, this listener fetches nothing itself and shows a confirmation
 * dialog instead. OK passes the download URL to DownloadOpenListener and Cancel goes to
 * DownloadCancelListener. The user agent, content disposition, MIME type and length are not used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

/**
 * A download from the page asks first; OK hands the file's URL to the system.
 */
final class HtmlModeDownloadListener implements DownloadListener
{
	private HtmlModeInitRunnable runnable;

	HtmlModeDownloadListener(HtmlModeInitRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		new AlertDialog.Builder(runnable.host.activity).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(R.string.download_confirm).setPositiveButton(R.string.ok, new DownloadOpenListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
