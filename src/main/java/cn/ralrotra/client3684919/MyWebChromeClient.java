package cn.ralrotra.client3684919;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web views: the file pick of a page goes to openFileChooser, which
 * the subclasses override; the rest is passed to the wrapped client.
 */
public class MyWebChromeClient extends WebChromeClient
{
	/**
	 * Must not be null; the forwarding methods below call it unchecked.
	 */
	private WebChromeClient wrapped;

	public MyWebChromeClient(WebChromeClient wrapped)
	{
		this.wrapped = wrapped;
	}

	/**
	 * Each overload drops one argument, first capture and then the accept type, and ends in the
	 * one-argument form.
	 */
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
	{
		openFileChooser(uploadMsg, acceptType);
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType)
	{
		openFileChooser(uploadMsg);
	}

	/** Without a chooser the pick is answered with nothing. */
	public void openFileChooser(ValueCallback uploadMsg)
	{
		// The callback is answered even with null, because the page cannot pick again until its
		// pick is answered.
		uploadMsg.onReceiveValue(null);
	}

	/** Android 5 and later ask here; the picked Uri (or null) is handed back as an array. */
	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
	{
		// Only the first accept type is passed on; none or an empty array gives "".
		String[] types = fileChooserParams.getAcceptTypes();
		openFileChooser(new ValueCallback<Uri>()
		{
			public void onReceiveValue(Uri value)
			{
				filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
			}
		}, types != null && types.length > 0 ? types[0] : "", "");
		// true means this client answers filePathCallback itself.
		return true;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		return wrapped.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
	{
		return wrapped.onJsConfirm(view, url, message, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		wrapped.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		wrapped.onReceivedTitle(view, title);
	}
}
