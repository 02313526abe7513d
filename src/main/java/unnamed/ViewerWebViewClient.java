/*
 * Web view client for the image viewer that shows each load error as a long toast: the localized
 * load-error text, a colon and the description the web view supplies. Page completion is passed
 * straight to the base class with no extra handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3684919.ImageViewerActivity;

public final class ViewerWebViewClient extends WebViewClient
{
	private ImageViewerActivity activity;
	
	public ViewerWebViewClient(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		Toast.makeText(this.activity, new StringBuilder(String.valueOf(this.activity.getString(R.string.web_load_error))).append(": ").append(description).toString(), Toast.LENGTH_LONG).show();
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
	}
}
