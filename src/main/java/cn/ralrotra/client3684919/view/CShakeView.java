/*
 * Shows a shake hint and starts a shake detector that calls run on each shake. run sends one
 * request at a time and shows the server's answer through ActionDispatcher. The detector stops
 * when the view leaves the window.
 */
package cn.ralrotra.client3684919.view;

import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.CShakeHelper;
import unnamed.ResponseStatus;
import unnamed.ShakeDetector;

/**
 * Shake the phone: each shake asks the server what it found and shows its answer with the
 * actions that go with it.
 */
public class CShakeView extends LinearLayout implements Runnable
{
	private final BaseActivity activity;
	private final ShakeDetector shakeDetector;
	/**
	 * True from the start of a request until its reply is shown; shakes in between are dropped.
	 */
	private boolean asking;

	public static ShakeDetector getShakeDetector(CShakeView view)
	{
		return view.shakeDetector;
	}

	public CShakeView(BaseActivity activity)
	{
		super(activity);
		this.activity = activity;
		setGravity(Gravity.CENTER);
		TextView hint = new TextView(activity);
		hint.setText(R.string.shake_hint);
		addView(hint);
		shakeDetector = new ShakeDetector(activity, this);
		new CShakeHelper(this).startDetector();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Stops the detector so that shakes no longer reach this view once it is off the window.
		shakeDetector.stop();
		super.onDetachedFromWindow();
	}

	/** A shake: one request at a time. */
	public void run()
	{
		if (asking)
			return;
		asking = true;
		new AsyncTask<Object, Void, ResponseStatus>()
		{
			@Override
			protected ResponseStatus doInBackground(Object... params)
			{
				try
				{
					return ApiClient.shake(activity);
				}
				catch (Exception e)
				{
					ApiClient.logError("CShakeView", "shake", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(ResponseStatus status)
			{
				// Cleared for failed requests too, since a thrown error also arrives here, as
				// null.
				asking = false;
				ActionDispatcher.showMessage(activity, status == null ? null : status.message, status);
			}
		}.execute();
	}
}
