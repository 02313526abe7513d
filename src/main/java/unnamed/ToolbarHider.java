package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * Hides the image viewer's toolbar a few seconds after the last touch; a click shows or hides it.
 */
public final class ToolbarHider implements Runnable
{
	private static final long DELAY = 5000;

	private final View toolbar;
	/**
	 * The handler is tied to the looper of the thread that creates this object, so it must be
	 * created on the UI thread.
	 */
	private final Handler handler = new Handler();

	public ToolbarHider(View toolbar)
	{
		this.toolbar = toolbar;
	}

	/** Starts the delay again. */
	public void delayHide()
	{
		// Removing first leaves only one pending hide, so every touch restarts the full 5 seconds.
		handler.removeCallbacks(this);
		handler.postDelayed(this, DELAY);
	}

	public void toggle()
	{
		if (toolbar.getVisibility() == View.VISIBLE)
			run();
		else
		{
			toolbar.setVisibility(View.VISIBLE);
			delayHide();
		}
	}

	@Override
	public void run()
	{
		// A direct call from toggle() also cancels the pending hide.
		handler.removeCallbacks(this);
		toolbar.setVisibility(View.GONE);
	}
}
