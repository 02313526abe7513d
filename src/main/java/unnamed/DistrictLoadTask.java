/*
 * Loads the nearby-shop districts in the background, then starts ShopListLoadTask for page 1 with
 * those districts and the stored layout arguments.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3684919.component.LayoutRelative;

/**
 * Loads the districts of the nearby-shop list, then its first page (ShopListLoadTask). Without
 * them the list opens with no district to pick.
 */
public final class DistrictLoadTask extends AsyncTask
{
	private Context context;
	private ActionItem item;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams params;

	public DistrictLoadTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.params = params;
	}

	@Override
	protected Object doInBackground(Object[] args)
	{
		try
		{
			// Runs off the UI thread, so the network request does not block the screen.
			return ApiClient.getDistrictList(context);
		}
		catch (Exception e)
		{
			ApiClient.logError("DistrictLoadTask", "districts", e);
			// On failure the error is logged and an empty list is returned, so the shop list still
			// loads, just with no districts.
			return new ArrayList();
		}
	}

	@Override
	protected void onPostExecute(Object districts)
	{
		// Runs on the UI thread once the districts are loaded or have failed, which makes the shop
		// list always follow the district load.
		new ShopListLoadTask(context, item, mode, (ArrayList) districts, 1, innerItem, container, params).execute();
	}
}
