/*
 * Click handler that toggles playback on the media screen, with the button's image showing what
 * the next tap will do. While playing, a tap pauses and shows the play icon; otherwise a tap
 * starts playback and shows the pause icon.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.MediaPlayerActivity;

public final class PlayPauseClickListener implements View.OnClickListener
{
	private MediaPlayerActivity activity;
	
	public PlayPauseClickListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (MediaPlayerActivity.getMediaPlayer(this.activity).isPlaying())
		{
			MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.media_play);
			MediaPlayerActivity.getMediaPlayer(this.activity).pause();
		}
		else
		{
			MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.media_pause);
			MediaPlayerActivity.getMediaPlayer(this.activity).start();
		}
	}
}
