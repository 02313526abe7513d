/*
 * Backs the home grid with a list of ActionItem objects. getView ignores convertView and builds
 * each cell anew: a vertical layout with a 48dp icon, loaded through the main activity's image
 * loader, above the label. An action of type 231 also gets a count badge while
 * MyApplication.cartCount is above zero. A tap hands the item to ActionViewClickListener with this
 * adapter.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3684919.MyApplication;
import cn.ralrotra.client3684919.main;

/**
 * The home grid: one cell per action, with its icon and label; a tap runs the action.
 */
public class ActionAdapter extends BaseAdapter
{
	final main context;
	final main view;
	private ArrayList items;

	public ActionAdapter(main context, main view, ArrayList items)
	{
		this.context = context;
		this.view = view;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ActionItem item = (ActionItem) items.get(position);
		// 48dp in pixels; at a density of 2 this is 96px.
		int size = NetworkChecker.dipToPx(context, 48);
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		// A quarter of the icon size above and below: 96px gives 24px each.
		cell.setPadding(0, size / 4, 0, size / 4);
		ImageView icon = new ImageView(context);
		cell.addView(icon, new LinearLayout.LayoutParams(size, size));
		context.imageLoader.loadImage(context, ApiClient.getImageUrl(context, item.icon, size, size), icon, context.defaultImage, size, size, null, 0);
		TextView label = new TextView(context);
		label.setText(item.label);
		label.setGravity(Gravity.CENTER);
		cell.addView(label);
		// The badge is built only when the count is positive, so a count of 0 shows no badge.
		if (item.actionType == 231 && MyApplication.cartCount > 0)
		{
			TextView badge = new TextView(context);
			badge.setText("" + MyApplication.cartCount);
			badge.setTextColor(0xFFFFFFFF);
			badge.setBackgroundColor(context.getResources().getColor(R.color.discount_badge_bg));
			cell.addView(badge);
		}
		cell.setOnClickListener(new ActionViewClickListener(this, item));
		return cell;
	}
}
