/*
 * Plays media from the SourceID extra on a SurfaceView. onCreate finds the controls, creates a
 * handler and a single-thread scheduled timer, and starts asynchronous preparation; the work
 * continues in MediaPreparedListener. The listeners get the player, views, timer and handler
 * through static getters. surfaceCreated attaches the display whenever the surface is ready,
 * before or after preparation. onDestroy stops the timer and pending posts, then releases the
 * player.
 */
package cn.ralrotra.client3684919;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ApiClient;
import unnamed.MediaCloseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the media of the "SourceID" extra (a URL, or a path on the app's server): a spinner until
 * it is prepared, then play/pause, a seek bar and the time.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback
{
	private MediaPlayer mediaPlayer;
	private TextView timeText;
	private TextView titleText;
	private SeekBar progressBar;
	private ImageButton playPauseButton;
	private View loadingView;
	/**
	 * A single-thread scheduler, exposed to the listeners and stopped in onDestroy.
	 */
	private ScheduledExecutorService timer;
	/**
	 * Created on the main thread, so work posted here can touch the views.
	 */
	private Handler handler;

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity)
	{
		return activity.mediaPlayer;
	}

	public static TextView getTimeText(MediaPlayerActivity activity)
	{
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity)
	{
		return activity.titleText;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity)
	{
		return activity.progressBar;
	}

	public static ImageButton getPlayPauseButton(MediaPlayerActivity activity)
	{
		return activity.playPauseButton;
	}

	public static View getLoadingView(MediaPlayerActivity activity)
	{
		return activity.loadingView;
	}

	public static ScheduledExecutorService getTimer(MediaPlayerActivity activity)
	{
		return activity.timer;
	}

	public static Handler getHandler(MediaPlayerActivity activity)
	{
		return activity.handler;
	}

	/** 75000 ms gives "01:15". */
	public static String formatTime(int ms)
	{
		// Minutes are not wrapped into hours, so 3723000 ms gives "62:03".
		return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		timeText = (TextView) findViewById(R.id.media_time);
		titleText = (TextView) findViewById(R.id.media_title);
		progressBar = (SeekBar) findViewById(R.id.media_seekbar);
		playPauseButton = (ImageButton) findViewById(R.id.media_playpause);
		loadingView = findViewById(R.id.media_loading);
		handler = new Handler();
		timer = Executors.newSingleThreadScheduledExecutor();

		progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
		((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
		try
		{
			// Width and height of 0 are passed for media, unlike the image viewer's screen size.
			mediaPlayer.setDataSource(ApiClient.getImageUrl(this, getIntent().getStringExtra("SourceID"), 0, 0));
			// Preparation runs in the background, and the prepared listener is called when it
			// finishes.
			mediaPlayer.prepareAsync();
		}
		catch (Exception e)
		{
			// A bad source is only logged; no playback starts.
			ApiClient.logError("MediaPlayerActivity", getIntent().getStringExtra("SourceID"), e);
		}
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		// Video shows only once the surface exists; this can happen before or after preparation.
		mediaPlayer.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	@Override
	protected void onDestroy()
	{
		// The timer and pending posts stop first, so no queued task runs against the released
		// player.
		timer.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
		super.onDestroy();
	}
}
