/*
 * Runnable that loads the view's generated HTML into its WebView as UTF-8 text, with network
 * images blocked.
 */
package unnamed;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class HtmlDataLoader
		implements Runnable
{
	private ContentShowView view;

	public HtmlDataLoader(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final void run()
	{
		try
		{
			view.webView.getSettings().setBlockNetworkImage(true);

			ApiClient.logDebug("ZhuiDebug", "ReadyLoadData");
			// Network images stay blocked until InnerWebViewClient.onPageFinished unblocks them,
			// so the text renders first.
			view.webView.loadDataWithBaseURL("", view.getHtml(), "text/html", "utf-8", "");
			ApiClient.logDebug("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {
		}
	}
}
