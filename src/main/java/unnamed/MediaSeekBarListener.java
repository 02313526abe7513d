/*
 * Seeks the media player when the user drags the seek bar; progress changes made by code are
 * ignored.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3684919.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private MediaPlayerActivity activity;

    public MediaSeekBarListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is scaled to the track length, for example progress 25 of max 100 on a
            // 200000 ms track seeks to 50000 ms.
            MediaPlayerActivity.getMediaPlayer(this.activity).seekTo((int) (1.0D * progress / seekBar.getMax() * MediaPlayerActivity.getMediaPlayer(this.activity).getDuration()));
            seekBar.setProgress(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
