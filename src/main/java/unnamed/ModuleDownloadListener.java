/*
 * When the module page's web view starts a download, asks for confirmation in a dialog on the
 * current activity. OK hands the URL to DownloadOpenListener, Cancel goes to
 * DownloadCancelListener, and the page view argument is not stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3684919.MyApplication;
import cn.ralrotra.client3684919.view.ModulePageView;

public final class ModuleDownloadListener implements DownloadListener
{
	public ModuleDownloadListener(ModulePageView paramModulePageView)
    {	 
	}

    /**
     * Only the URL is used; user agent, disposition, MIME type and length are ignored.
     */
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(R.string.download_confirm).setPositiveButton(R.string.ok, new DownloadOpenListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}
