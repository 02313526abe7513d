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
		new AlertDialog.Builder(runnable.host.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener2(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
	}
}
