/*
 * Click handler that finishes the image viewer activity it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.ImageViewerActivity;

public final class CloseViewerClickListener implements View.OnClickListener
{
	private ImageViewerActivity activity;
	
	public CloseViewerClickListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.activity.finish();
	}
}
