package unnamed;

import android.view.MotionEvent;

/**
 * Sees every touch that a LayoutRelative dispatches, before its children do.
 */
public interface OnTouchListener
{
	/**
	 * By default this forwards to onTouch, so an implementer may override either one.
	 */
	default void onTouchEvent(MotionEvent event)
	{
		onTouch(event);
	}

	default void onTouch(MotionEvent event)
	{
	}
}
