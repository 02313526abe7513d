package cn.ralrotra.client3684919.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.MyScrollViewHandler;

/**
 * A scroll view whose content can be pulled down past its top; released, it springs back.
 */
public class MyScrollViewTo extends ScrollView
{
	/**
	 * The pull offset applied to the child. Negative values move the content down.
	 */
	private int scrollPosition;
	private int scrollStep;
	private boolean scrolling;
	/**
	 * -1 means no down position has been recorded since the last release.
	 */
	private float downY = -1;
	private MyScrollViewHandler handler = new MyScrollViewHandler(this);

	public MyScrollViewTo(Context context)
	{
		this(context, null);
	}

	public MyScrollViewTo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			scrolling = false;
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move that arrives with no recorded down uses its own position as the start.
			if (downY < 0)
				downY = event.getY();
			float drag = event.getY() - downY;
			// A pull starts only when the view is already scrolled to the top, the finger moves
			// down, and there is a child to move.
			if (getScrollY() == 0 && drag > 0 && getTargetView(this) != null)
			{
				// The content follows half the finger's distance. For example, a 120px drag sets
				// -60.
				scrollPosition = (int) (-drag / 2);
				getTargetView(this).scrollTo(0, scrollPosition);
				// Returning here keeps ScrollView from scrolling during a pull.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (scrollPosition != 0)
			{
				scrolling = true;
				// The step is a tenth of the offset, with a minimum of one pixel. For example, -60
				// gives 6, while -5 gives 0 and becomes 1.
				scrollStep = -scrollPosition / 10;
				if (scrollStep == 0)
					scrollStep = scrollPosition > 0 ? -1 : 1;
				// MyScrollViewHandler moves the content back using the position, step and
				// scrolling flag read through the accessors below.
				handler.sendEmptyMessage(0);
			}
			break;
		}
		// ScrollView still handles down, up and ordinary moves.
		return super.onTouchEvent(event);
	}

	public static int getScrollPosition(MyScrollViewTo view)
	{
		return view.scrollPosition;
	}

	public static void setScrollPosition(MyScrollViewTo view, int position)
	{
		view.scrollPosition = position;
	}

	/**
	 * Adds the delta and returns the new position, so the handler can step and test in one call.
	 */
	public static int addScrollPosition(MyScrollViewTo view, int delta)
	{
		view.scrollPosition += delta;
		return view.scrollPosition;
	}

	public static int getScrollStep(MyScrollViewTo view)
	{
		return view.scrollStep;
	}

	public static boolean isScrolling(MyScrollViewTo view)
	{
		return view.scrolling;
	}

	/**
	 * The content that gets pulled is the first child. Returns null for an empty view.
	 */
	public static View getTargetView(MyScrollViewTo view)
	{
		return view.getChildCount() > 0 ? view.getChildAt(0) : null;
	}
}
