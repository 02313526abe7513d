/*
 * Moves the SKU panel upward by publishing shrinking translation offsets from a background loop
 * about every 10 ms, then pins the panel at 0 and marks it shown.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

/**
 * Slides the SKU panel up into view: execute(panel height, step), both in pixels.
 */
public class PanelToggleTask extends AsyncTask<Integer, Integer, Void>
{
	private final WeShopDetailPageView view;

	public PanelToggleTask(WeShopDetailPageView view)
	{
		this.view = view;
	}

	@Override
	protected Void doInBackground(Integer... params)
	{
		// Offsets run height, height minus step, and so on while positive: height 100 and step 30
		// give 100, 70, 40, 10. The step must be positive for the loop to end.
		for (int offset = params[0]; offset > 0; offset -= params[1])
		{
			publishProgress(offset);
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		WeShopDetailPageView.getSkuPanel(view).setTranslationY(values[0]);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		// The final position is always 0, whatever remainder the last step left.
		WeShopDetailPageView.getSkuPanel(view).setTranslationY(0);
		WeShopDetailPageView.setSkuPanelHidden(view, false);
	}
}
