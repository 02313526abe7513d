package unnamed;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

/**
 * Springs the user page's header back: execute(distance, step) moves its top margin by step
 * pixels every 10 ms until it is back at -150dp.
 */
public final class SlideTask extends AsyncTask<Integer, Integer, Void>
{
	private WeShopUserInfoView view;

	public SlideTask(WeShopUserInfoView userInfoView)
	{
		this.view = userInfoView;
	}

	@Override
	protected Void doInBackground(Integer... params)
	{
		// For example, execute(30, -10) publishes 20, 10 and 0, about 10 ms apart, then stops. An
		// interrupt ends the slide early.
		for (int left = params[0].intValue(); left > 0;)
		{
			// The step is added, so it must be negative for left to reach 0. Math.max stops it at
			// exactly 0.
			left = Math.max(0, left + params[1].intValue());
			publishProgress(Integer.valueOf(left));
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				return null;
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(view).getLayoutParams();
		// 150dp at density 2 is 300 px, so a left of 0 gives a top margin of -300.
		layoutParams.topMargin = values[0].intValue() - NetworkChecker.dipToPx(WeShopUserInfoView.getActivity(view), 150.0F);
		WeShopUserInfoView.getHeaderView(view).setLayoutParams(layoutParams);
	}
}
