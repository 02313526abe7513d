/*
 * Asks before any WebView download: a dialog on the application's current activity offers OK,
 * handled by DownloadOpenListener with the download URL, or Cancel, handled by
 * DownloadCancelListener. The user agent, content disposition, MIME type and length are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3684919.MyApplication;
import cn.ralrotra.client3684919.view.WeShopAroundDetailView;

public final class DownloadConfirmListener implements DownloadListener {
	public DownloadConfirmListener(final WeShopAroundDetailView weShopAroundDetailView) {
		super();
	}

	@Override
	public final void onDownloadStart(final String url, final String userAgent,
			final String contentDisposition, final String mimetype,
			final long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt)
				.setMessage(R.string.download_confirm)
				.setPositiveButton(R.string.ok,
						new DownloadOpenListener(this,url))
				.setNegativeButton(R.string.cancel,
						new DownloadCancelListener(this)).show();
	}
}
