package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.MediaPlayerActivity;

/**
 * Close button handler for the media player screen; a click only finishes MediaPlayerActivity.
 */
public final class MediaCloseClickListener implements View.OnClickListener {

    private MediaPlayerActivity activity;

    public MediaCloseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
