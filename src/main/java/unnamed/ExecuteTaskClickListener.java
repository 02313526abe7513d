/*
 * Click handler for the viewer's action row (type 105): each click builds a new ViewerActionTask
 * for the viewer's current source id and executes it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.ImageViewerActivity;

final class ExecuteTaskClickListener implements View.OnClickListener
{
	private ViewerActionAdapter adapter;
	
	ExecuteTaskClickListener(ViewerActionAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v)
	{
		new ViewerActionTask(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity)).execute();
	}
}
