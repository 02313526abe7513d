/*
 * Click handler for the ad picture, attached by AdImageLoadTask only when the ad's action type is
 * 0; it reads that task's item list and activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.HtmlModeActivity;

/**
 * Runs the first item's action, cancels the ad fade-out and hides the ad.
 */
final class AdImageClickListener implements View.OnClickListener
{
	private AdImageLoadTask owner;
	
	AdImageClickListener(AdImageLoadTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v)
	{
		// An empty list makes the click do nothing, leaving the ad and its fade-out as they were.
		if (this.owner.items.size() > 0)
		{
			ActionDispatcher.dispatch(this.owner.activity, (ActionItem)this.owner.items.get(0), null);
			// Removing the pending fade-out keeps it from running later on a layout that is
			// already hidden here.
			this.owner.activity.uiHandler.removeCallbacks(HtmlModeActivity.getAdFadeOut(this.owner.activity));
			HtmlModeActivity.getAdLayout(this.owner.activity).setVisibility(View.GONE);
		}
	}
}
