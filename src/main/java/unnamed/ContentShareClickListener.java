/*
 * Share button handler that opens ShareActivity with the captured ActionItem and the share title
 * as the extras "ActionItem" and "Title"; both come from the constructor, so they reflect the
 * content when the listener was built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.ShareActivity;
import cn.ralrotra.client3684919.view.ContentShowView;

public final class ContentShareClickListener
		implements View.OnClickListener
{
	private ContentShowView view;
	private ActionItem item;
	private ShareInfo shareInfo;

	public ContentShareClickListener(ContentShowView contentShowView, ActionItem actionItem, ShareInfo shareInfo)
	{
		view = contentShowView;
		item = actionItem;
		this.shareInfo = shareInfo;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(view.context, ShareActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("Title",  shareInfo.title );
		view.context.startActivity(intent);
	}
}
