/*
 * Callback that reloads the current page in the view's WebView whenever its action fires.
 */
package unnamed;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class ContentShowReloadHandler
		implements ReloadCallback
{
	private ContentShowView view;

	public ContentShowReloadHandler(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final void onAction()
	{
		view.webView.reload();
	}
}
