/*
 * Shows a shop's goods two to a row, where every entry of rows is a ShopItem[2] pair. getView
 * builds a row only when there is no row to reuse. That row holds two equal-width cells, each with
 * a square picture, a name and a red price. getView then fills both cells from the pair. A null
 * slot hides its cell but keeps its half of the row. Tapping a cell dispatches that item's action
 * with the activity.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.view.WeShopShopHomeView;

/**
 * The goods of a shop home, two to a row (a row is a ShopItem[2]); a tap opens the goods.
 */
public class ShopListAdapter extends BaseAdapter
{
	private final BaseActivity activity;
	private ArrayList rows;

	public ShopListAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList rows)
	{
		this.activity = activity;
		this.rows = rows;
	}

	/**
	 * Swaps in a new list of pairs, which getCount and getView read on their next call.
	 */
	public void setData(ArrayList rows)
	{
		this.rows = rows;
	}

	@Override
	public int getCount()
	{
		return rows.size();
	}

	@Override
	public Object getItem(int position)
	{
		return rows.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LinearLayout row = (LinearLayout) convertView;
		// The square side is half the screen width less 16dp. For example, if 16dp is 32px on a
		// 720px screen, the side is 360 - 32 = 328px and the cell padding is 328 / 16 = 20px.
		int size = activity.screenWidth / 2 - NetworkChecker.dipToPx(activity, 16);
		if (row == null)
		{
			row = new LinearLayout(activity);
			// The order in which children are added matters, because the fill loop reads child 0
			// as the picture, child 1 as the name and child 2 as the price.
			for (int i = 0; i < 2; i++)
			{
				LinearLayout cell = new LinearLayout(activity);
				cell.setOrientation(LinearLayout.VERTICAL);
				cell.setPadding(size / 16, size / 16, size / 16, size / 16);
				cell.addView(new ImageView(activity), new LinearLayout.LayoutParams(size, size));
				cell.addView(new TextView(activity));
				TextView price = new TextView(activity);
				price.setTextColor(Color.RED);
				cell.addView(price);
				// A width of 0 with weight 1 makes the two cells split the row evenly.
				row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		// Each entry must be a ShopItem array of at least two slots, or this cast and the index
		// below fail.
		ShopItem[] items = (ShopItem[]) rows.get(position);
		for (int i = 0; i < 2; i++)
		{
			LinearLayout cell = (LinearLayout) row.getChildAt(i);
			final ShopItem item = items[i];
			// INVISIBLE rather than GONE keeps a lone last item at half width instead of
			// stretching it across the row.
			cell.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
			if (item == null)
				continue;
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, size, size), (ImageView) cell.getChildAt(0), activity.defaultImage, size, size, null, 0);
			((TextView) cell.getChildAt(1)).setText(item.name);
			((TextView) cell.getChildAt(2)).setText(item.price);
			// A new listener is set on every bind, so a reused cell opens the item it now shows.
			cell.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					ActionDispatcher.dispatch(activity, item.action, null);
				}
			});
		}
		return row;
	}
}
