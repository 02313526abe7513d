/*
 * Runs when the media player has finished preparing: it swaps the loading view for the time text,
 * sets the title, starts playback and schedules a ProgressTickTask every second. The tick task
 * reads this listener's activity field.
 */
package unnamed;

import android.media.MediaPlayer;

import cn.ralrotra.client3684919.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;
import android.view.View;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener
{
	final MediaPlayerActivity activity;
	
	public MediaPreparedListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onPrepared(MediaPlayer mp)
	{
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleText(this.activity).setText("film");
		mp.start();
		// The first tick comes one second after playback starts; fixed-rate scheduling keeps later
		// ticks on whole-second steps from that start instead of letting each tick's run time push
		// the next one back.
		MediaPlayerActivity.getTimer(this.activity).scheduleAtFixedRate(new ProgressTickTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
}
