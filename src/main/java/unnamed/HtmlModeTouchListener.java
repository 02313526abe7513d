/*
 * Touch listener for the floating close button in HTML mode, which drags the share button along
 * with it. A press records the raw Y position and arms dragging, and a move of more than 5 px
 * shifts both buttons vertically. A release without a drag goes back in the web history, or asks
 * whether to exit when there is none. The last-Y, armed and dragged values live on the activity
 * and are shared with ViewDragTouchListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3684919.HtmlModeActivity;

final class HtmlModeTouchListener implements View.OnTouchListener
{
	final HtmlModeInitRunnable parent;
	
	HtmlModeTouchListener(HtmlModeInitRunnable paramHtmlModeInitRunnable)
	{
		this.parent = paramHtmlModeInitRunnable;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		boolean result = false;
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastTouchY(this.parent.host.activity, (int)event.getRawY());
			HtmlModeActivity.setDragArmed(this.parent.host.activity, true);
			HtmlModeActivity.setDragged(this.parent.host.activity, false);
			break;
		case MotionEvent.ACTION_UP:
			// A release after a drag only disarms dragging, so moving the button never counts as a
			// tap.
			if (HtmlModeActivity.isDragged(this.parent.host.activity))
			{
				HtmlModeActivity.setDragArmed(this.parent.host.activity, false);
			}
			else if (this.parent.host.activity.webView.canGoBack())
			{
				this.parent.host.activity.webView.goBack();
				result = true;
			}
			else
			{
				// Consumed too, so the close button's click does not prompt a second time.
				result = true;
				new AlertDialog.Builder(this.parent.host.activity).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(R.string.exit_confirm).setPositiveButton(R.string.ok, new ExitAppClickListener(this)).setNegativeButton(R.string.cancel, new DismissExitClickListener(this)).show();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The last Y is updated only when a move is applied, so small moves add up: three 2 px
			// moves give offsets of 2, 4 and 6, and the third crosses the 5 px threshold.
			int offsetY = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.parent.host.activity);
			int left = v.getLeft();
			int leftShare = HtmlModeActivity.getShareButton(this.parent.host.activity).getLeft();
			int tempTop = v.getTop() + offsetY;
			int right = v.getRight();
			int rightShare = HtmlModeActivity.getShareButton(this.parent.host.activity).getRight();
			int btm = v.getBottom() + offsetY;
			// Drag only after more than 5 px, keeping the view inside the content area
			if ((HtmlModeActivity.isDragArmed(this.parent.host.activity)) && ((Math.abs(tempTop - v.getTop()) > 5) || (Math.abs(btm - v.getBottom()) > 5)))
			{
				// For example, a view 80 px tall at top 10 moved by -30 gets top -20, which is
				// pinned to 0..80; with a content height of 1000, a bottom of 990 moved by +30
				// gets 1020, which is pinned to 920..1000.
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
				v.layout(left, tempTop, right, btm);
				HtmlModeActivity.getShareButton(this.parent.host.activity).layout(leftShare, tempTop, rightShare, btm);
				HtmlModeActivity.setLastTouchY(this.parent.host.activity, (int)event.getRawY());
				HtmlModeActivity.setDragged(this.parent.host.activity, true);
			}
			break;
		default:
			break;
		}
		return result;
	}
}
