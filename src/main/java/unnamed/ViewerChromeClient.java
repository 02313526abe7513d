/*
 * Chrome client for the image viewer that maps page-load progress onto the activity's window
 * progress. The web view reports 0 to 100 while the window expects 0 to 10000, so 50 becomes 5000.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3684919.ImageViewerActivity;

public final class ViewerChromeClient extends WebChromeClient
{
	private ImageViewerActivity activity;
	
	public ViewerChromeClient(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		this.activity.setProgress(newProgress * 100);
	}
}
