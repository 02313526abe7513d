package unnamed;

import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3684919.HtmlModeActivity;

/**
 * Web client of HtmlModeActivity: web links load in place, app links run their action, and a
 * finished page shows its images and its title.
 */
final class HtmlModeWebViewClient extends WebViewClient
{
	private HtmlModeInitRunnable runnable;

	HtmlModeWebViewClient(HtmlModeInitRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		HtmlModeActivity activity = runnable.host.activity;
		// Lets the page's network images load once its text is done.
		view.getSettings().setBlockNetworkImage(false);
		activity.currentUrl = url;
		// getTitle can be null; the empty string keeps "null" out of the title.
		activity.pageTitle = view.getTitle() == null ? "" : view.getTitle();
		// In full screen the activity title is left unchanged.
		if (!activity.webModeInfo.fullScreen)
			activity.setTitle(Html.fromHtml(activity.getString(R.string.app_name) + "-" + activity.pageTitle));
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		UrlAction action = ApiClient.handleUrl(runnable.host.activity, url);
		// Returning false lets the WebView load the URL itself. True means the app has taken the
		// link over.
		if (action.openInWebView)
			return false;
		// An action group is sent on as an "actionitems:" URL; for example, value "12" gives
		// "actionitems:12". A value that is not a number throws NumberFormatException.
		if (action.type == ActionType.ACTIONGROUP)
			ApiClient.handleUrl(runnable.host.activity, "actionitems:" + Integer.parseInt(action.value));
		return true;
	}
}
