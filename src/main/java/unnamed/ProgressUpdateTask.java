/*
 * Refreshes the elapsed and total time label and the progress bar while the player is playing;
 * when it is not playing, nothing changes.
 */
package unnamed;

import cn.ralrotra.client3684919.MediaPlayerActivity;

final class ProgressUpdateTask implements Runnable
{
	private ProgressTickTask task;
	
	ProgressUpdateTask(ProgressTickTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run()
	{
		if (MediaPlayerActivity.getMediaPlayer(this.task.outer.activity).isPlaying())
		{
			float currentTime = MediaPlayerActivity.getMediaPlayer(this.task.outer.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getMediaPlayer(this.task.outer.activity).getDuration();
			MediaPlayerActivity.getTimeText(this.task.outer.activity).setText(MediaPlayerActivity.formatTime((int)currentTime) + " / " + MediaPlayerActivity.formatTime(duration));
			// The position is held as a float, so the ratio stays a fraction before scaling: 30000
			// ms of 120000 ms with a bar maximum of 100 sets the progress to 25.
			MediaPlayerActivity.getProgressBar(this.task.outer.activity).setProgress((int)(currentTime / duration * MediaPlayerActivity.getProgressBar(this.task.outer.activity).getMax()));
		}
	}
}
