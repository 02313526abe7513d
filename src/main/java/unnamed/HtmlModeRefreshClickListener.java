/*
 * Refresh button of the web page screen: reloads the page that the WebView is showing now.
 */
package unnamed;

import android.view.View;

final class HtmlModeRefreshClickListener implements View.OnClickListener
{
	final HtmlModeInitRunnable runnable;

	HtmlModeRefreshClickListener(HtmlModeInitRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public final void onClick(View v)
	{
		runnable.host.activity.webView.reload();
	}
}
