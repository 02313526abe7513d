/*
 * Touch listener that calls the image viewer's toolbarHider.delayHide on every touch event and
 * returns false, so the touched view still receives and handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3684919.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener
{
	private ImageViewerActivity activity;
	
	public ViewerTouchListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		this.activity.toolbarHider.delayHide();
		return false;
	}
}
