/*
 * Callback that, when fired, passes the view's contentshowInfo to the activity's
 * handleContentInfo; the value is read at call time, not at construction.
 */
package unnamed;

import cn.ralrotra.client3684919.view.ContentShowView;

public final class ContentShowInfoHandler
		implements ActionCallback
{
	private ContentShowView view;

	public ContentShowInfoHandler(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final void onAction()
	{
		view.context.handleContentInfo(view.contentshowInfo );
	}
}
