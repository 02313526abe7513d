/*
 * Touch listener for a view that drags vertically together with the floating close button in HTML
 * mode. A tap without a drag brings back the bottom bar and hides the close and share buttons,
 * undoing what FocusTouchListener does. A move of more than 5 px shifts the view and the close
 * button. It shares the last-Y, armed and dragged values on the activity with
 * HtmlModeTouchListener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3684919.HtmlModeActivity;

final class ViewDragTouchListener implements View.OnTouchListener
{
	private HtmlModeInitRunnable parent;
	
	ViewDragTouchListener(HtmlModeInitRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastTouchY(this.parent.host.activity, (int)event.getRawY());
			HtmlModeActivity.setDragged(this.parent.host.activity, false);
			HtmlModeActivity.setDragArmed(this.parent.host.activity, true);
			break;
		case MotionEvent.ACTION_UP:
			// The bar is shown only if it is not already visible, and dragging is disarmed on
			// every release either way.
			if ((!HtmlModeActivity.isDragged(this.parent.host.activity)) && (HtmlModeActivity.getBottomBar(this.parent.host.activity).getVisibility() != View.VISIBLE))
			{
				HtmlModeActivity.getBottomBar(this.parent.host.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getCloseButton(this.parent.host.activity).setVisibility(View.GONE);
				HtmlModeActivity.getShareButton(this.parent.host.activity).setVisibility(View.GONE);
			}
			HtmlModeActivity.setDragArmed(this.parent.host.activity, false);
			break;
		case MotionEvent.ACTION_MOVE:
			// The offset is measured from the last applied position rather than from the press, so
			// moves under 5 px accumulate until they cross the threshold.
			int offsetY = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.parent.host.activity);
			int left = HtmlModeActivity.getCloseButton(this.parent.host.activity).getLeft();
			int leftToolbar = v.getLeft();
			int tempTop = v.getTop() + offsetY;
			int right = HtmlModeActivity.getCloseButton(this.parent.host.activity).getRight();
			int rightToolbar = v.getRight();
			int btm = v.getBottom() + offsetY;
			// Drag only after more than 5 px, keeping the view inside the content area
			if ((HtmlModeActivity.isDragArmed(this.parent.host.activity)) && ((Math.abs(tempTop - v.getTop()) > 5) || (Math.abs(btm - v.getBottom()) > 5)))
			{
				// For example, with a view 60 px tall at top 20 moved up by 50, the top becomes
				// -30 and is pinned to 0..60; a move past the content height pins the bottom there
				// and puts the top one view height above it.
				if (tempTop < 0)
				{
					btm = v.getHeight();
					tempTop = 0;
				}
				if (btm > HtmlModeActivity.getContentHeight(this.parent.host.activity))
				{
					btm = HtmlModeActivity.getContentHeight(this.parent.host.activity);
					tempTop = btm - v.getHeight();
				}
				v.layout(leftToolbar, tempTop, rightToolbar, btm);
				// The close button keeps its own left and right edges but takes the view's new top
				// and bottom, so both stay at the same height.
				HtmlModeActivity.getCloseButton(this.parent.host.activity).layout(left, tempTop, right, btm);
				HtmlModeActivity.setLastTouchY(this.parent.host.activity, (int)event.getRawY());
				// Marks that a drag happened so ACTION_UP keeps the bar hidden.
				HtmlModeActivity.setDragged(this.parent.host.activity, true);
			}
			break;
		default:
			break;
		}
		// Returning false lets the view handle the touch as well.
		return false;
	}
}
