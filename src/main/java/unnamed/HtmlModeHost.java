package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import cn.ralrotra.client3684919.HtmlModeActivity;

/**
 * Sets the web page up off the UI thread: the ad picture first (the page waits until it is in,
 * then it fades out after its seconds), then the page itself.
 */
public final class HtmlModeHost implements Runnable
{
	final HtmlModeActivity activity;

	public HtmlModeHost(HtmlModeActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		// A path is a page of the app's server.
		if (!activity.webModeInfo.url.startsWith("http"))
			activity.webModeInfo.url = ServerConfig.getServerUrl(activity, "") + activity.webModeInfo.url;
		// Without an ad, the page set-up is posted at once.
		if (activity.advInfo != null)
		{
			activity.uiHandler.post(new Runnable()
			{
				public void run()
				{
					HtmlModeActivity.getAdLayout(activity).setVisibility(View.VISIBLE);
					ImageView adView = (ImageView) activity.findViewById(R.id.htmlmode_adimage);
					new AdImageLoadTask(activity, activity, adView, activity.advInfo.items).execute(ApiClient.getImageUrl(activity, activity.advInfo.imageUrl, 0, 0));
				}
			});
			try
			{
				// This blocks, which is why run must stay off the UI thread. It waits at most 5
				// seconds, then goes on; an interrupt is swallowed and ends the wait.
				HtmlModeActivity.getReadyLatch().await(5, TimeUnit.SECONDS);
			}
			catch (InterruptedException e)
			{
			}
			// The fade-out timer starts only after the wait. For example, showSeconds 3 fades the
			// ad 3000 ms after the latch opens or times out.
			activity.uiHandler.postDelayed(HtmlModeActivity.getAdFadeOut(activity), activity.advInfo.showSeconds * 1000L);
		}
		// This is posted after the ad step, so the UI thread runs the page set-up second.
		activity.uiHandler.post(new HtmlModeInitRunnable(this));
	}
}
