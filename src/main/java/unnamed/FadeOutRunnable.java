/*
 * Works on the HTML-mode activity's ad layout, as returned by HtmlModeActivity.getAdLayout: it
 * starts an opacity animation from 1 to 0 lasting 1000 ms, then sets that same layout to GONE
 * within the same call.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3684919.HtmlModeActivity;
import android.view.View;

/**
 * Fades the ad layout out over one second and hides it.
 */
public final class FadeOutRunnable implements Runnable
{
	private HtmlModeActivity activity;
	
	public FadeOutRunnable(HtmlModeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(1000L);
		HtmlModeActivity.getAdLayout(this.activity).startAnimation(animation);
		HtmlModeActivity.getAdLayout(this.activity).setVisibility(View.GONE);
	}
}
