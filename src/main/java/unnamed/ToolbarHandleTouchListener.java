package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3684919.view.ContentShowView;

/**
 * Drags the handle and the toolbar up or down. A tap without a drag goes back.
 */
public final class ToolbarHandleTouchListener
		implements View.OnTouchListener
{
	private ContentShowView view;

	public ToolbarHandleTouchListener(ContentShowView contentShowView)
	{
		view = contentShowView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent motionevent)
	{
		switch (motionevent.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// Raw screen Y is used so the reference point stays fixed while the handle itself
				// is being relaid out.
				view.lastTouchY = (int)motionevent.getRawY();
				// A press arms the drag and clears the moved flag, which ACTION_UP reads to tell a
				// tap from a drag.
				view.dragArmed = true;
				view.dragged = false;
				return false;
			case MotionEvent.ACTION_UP:
				if( !view.dragged )
				{
					// A tap goes back when history holds more than one entry and otherwise
					// finishes the activity, as BackButtonListener does.
					if (view.historyback.size() > 1) view.back(); else view.context.finish();
				}

				view.dragArmed = false;
				return false;
			case MotionEvent.ACTION_MOVE:
				int deltaY = (int)motionevent.getRawY() - view.lastTouchY;
				int left = v.getLeft();
				int toolbarLeft = view.toolbar.getLeft();
				int top = deltaY + v.getTop();
				int right = v.getRight();
				int toolbarRight = view.toolbar.getRight();
				int bottom = deltaY + v.getBottom();
				// Moves of 5 px or less are ignored, so a slight jitter still counts as a tap; for
				// example, a delta of 5 does nothing and a delta of 6 moves the handle.
				if ((view.dragArmed) && ((Math.abs(top - v.getTop()) > 5) || (Math.abs(bottom - v.getBottom()) > 5)))
				{
					// This keeps the handle between 0 and screenHeight at its full height. For
					// example, a 40 px handle pushed past a screenHeight of 800 ends at top 760
					// and bottom 800.
					if (top < 0)
					{
						top = 0;
						bottom = 0 + v.getHeight();
					}
					if (bottom > view.screenHeight)
					{
						bottom = view.screenHeight;
						top = bottom - v.getHeight();
					}
					v.layout(left, top, right, bottom);
					// The toolbar takes the handle's vertical bounds but keeps its own left and
					// right edges.
					view.toolbar.layout(toolbarLeft, top, toolbarRight, bottom);
					// The reference Y is updated only after a move is applied, so small moves add
					// up until they pass the threshold.
					view.lastTouchY = (int)motionevent.getRawY();
					view.dragged = true;
					return false;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			default:
				return false;

		}
		return false;
	}
}
