/*
 * Passes every touch to an optional listener, then to a gesture detector while the layout is
 * touchable, and finally to the normal dispatch. The detector reports a mostly horizontal fling of
 * at least a quarter of the width to the owning BaseActivity through onSwipe.
 */
package cn.ralrotra.client3684919.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.BaseActivity;

/**
 * The content area of a screen. A listener sees every touch first; while the layout is
 * touchable, a horizontal fling is handed to its activity as a swipe.
 */
public class LayoutRelative extends RelativeLayout
{
	private unnamed.OnTouchListener touchListener;
	private boolean touchable = true;
	private GestureDetector swipeDetector;

	public LayoutRelative(Context context)
	{
		this(context, null);
	}

	public LayoutRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY)
			{
				// A fling can arrive without a start event. Only a BaseActivity context can
				// receive onSwipe.
				if (start == null || !(getContext() instanceof BaseActivity))
					return false;
				float dx = end.getX() - start.getX();
				float dy = end.getY() - start.getY();
				// The horizontal move must be at least twice the vertical move and at least a
				// quarter of the width. For example, on a 1000px width, dx 300 and dy 100 pass
				// both tests, while dx 200 fails the quarter-width test.
				if (Math.abs(dx) < 2 * Math.abs(dy) || Math.abs(dx) < getWidth() / 4)
					return false;
				((BaseActivity) getContext()).onSwipe(dx > 0);
				return true;
			}
		});
	}

	public void setOndispatchTouchEvent(unnamed.OnTouchListener listener)
	{
		touchListener = listener;
	}

	public void setTouchable(boolean touchable)
	{
		this.touchable = touchable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// The listener sees events even while swipes are off. Its result is ignored, so it cannot
		// consume events.
		if (touchListener != null)
			touchListener.onTouchEvent(event);
		if (touchable)
			swipeDetector.onTouchEvent(event);
		// Children still receive every event, including ones that ended in a swipe.
		return super.dispatchTouchEvent(event);
	}
}
