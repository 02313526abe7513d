/*
 * Forward button of the web page screen: moves the WebView one page forward in its history, if
 * there is one.
 */
package unnamed;

import android.view.View;

final class HtmlModeForwardClickListener implements View.OnClickListener
{
	final HtmlModeInitRunnable runnable;

	HtmlModeForwardClickListener(HtmlModeInitRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public final void onClick(View v)
	{
		runnable.host.activity.webView.goForward();
	}
}
