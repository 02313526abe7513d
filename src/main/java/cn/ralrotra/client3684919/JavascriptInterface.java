package cn.ralrotra.client3684919;

import unnamed.ApiClient;

/**
 * The page's "zhuievent" object: a script hands the app an app link (zhui://action?..,
 * actionitems:N), whose action runs.
 */
public class JavascriptInterface
{
	private HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity)
	{
		this.activity = activity;
	}

	@android.webkit.JavascriptInterface
	public void handleUrl(final String url)
	{
		// Script calls arrive on a WebView thread, not the UI thread. The call is posted so
		// ApiClient.handleUrl runs on the main thread.
		activity.uiHandler.post(new Runnable()
		{
			public void run()
			{
				ApiClient.handleUrl(activity, url);
			}
		});
	}
}
