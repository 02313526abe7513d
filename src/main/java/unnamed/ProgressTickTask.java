/*
 * Runs on the scheduler's thread each second and only posts a ProgressUpdateTask to the media
 * activity's handler, so the view updates run on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client3684919.MediaPlayerActivity;

final class ProgressTickTask implements Runnable
{
	final MediaPreparedListener outer;
	
	ProgressTickTask(MediaPreparedListener paramMediaPreparedListener)
	{
		this.outer = paramMediaPreparedListener;
	}
	
	@Override
	public final void run()
	{
		MediaPlayerActivity.getHandler(this.outer.activity).post(new ProgressUpdateTask(this));
	}
}
