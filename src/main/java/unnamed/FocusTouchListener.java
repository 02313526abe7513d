/*
 * Touch listener for the HTML-mode web content. When the auto-hide setting is on, a touch hides
 * the bottom bar and shows the floating close and share buttons, which is the reverse of what
 * ViewDragTouchListener does on a tap.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3684919.HtmlModeActivity;

final class FocusTouchListener implements View.OnTouchListener
{
	private HtmlModeInitRunnable parent;
	
	FocusTouchListener(HtmlModeInitRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if ((this.parent.host.activity.webModeInfo.autoHideToolbar) && (HtmlModeActivity.getBottomBar(this.parent.host.activity).getVisibility() == View.VISIBLE))
		{
			HtmlModeActivity.getBottomBar(this.parent.host.activity).setVisibility(View.GONE);
			HtmlModeActivity.getCloseButton(this.parent.host.activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getShareButton(this.parent.host.activity).setVisibility(View.VISIBLE);
		}
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			// Requesting focus on press and release gives the touched view focus if it lacks it;
			// returning false still lets the view handle the touch itself.
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		default:
			break;
		}
		return false;
	}
}
