/*
 * Click handler that toggles the image viewer's toolbar through the activity's toolbarHider; any
 * clicked view has the same effect.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.ImageViewerActivity;

public final class ViewerButtonClickListener implements View.OnClickListener
{
	private ImageViewerActivity activity;
	
	public ViewerButtonClickListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.activity.toolbarHider.toggle();
	}
}
