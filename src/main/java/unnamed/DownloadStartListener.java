package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3684919.MyApplication;
import cn.ralrotra.client3684919.view.InnerWebView;

/**
 * Asks the user before any download; the web view passed in is not kept.
 */
public final class DownloadStartListener implements DownloadListener
{

	public DownloadStartListener(InnerWebView webview)
	{
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength )
	{
		new AlertDialog.Builder(MyApplication.currentActivity)
		.setIcon(2130837672)
		.setTitle(2131165224)
		.setMessage(2131165373)
		.setPositiveButton(2131165221, new DownloadConfirmListener2(this, url) )
		.setNegativeButton(2131165222, new DownloadCancelListener(this) )
		.show();

	}


}
