/*
 * List adapter for the image viewer's action rows, one ActionItem per row. In getView, type 100
 * shows the home icon and label and opens the main screen, while type 105 shows the action icon
 * and label and runs ViewerActionTask. Rows reuse their child views through a ViewerActionHolder
 * stored as the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3684919.ImageViewerActivity;

import java.util.ArrayList;

public final class ViewerActionAdapter extends BaseAdapter
{
	final ImageViewerActivity activity;
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	
	public ViewerActionAdapter(ImageViewerActivity activity, Context context, ArrayList items)
	{
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
	}
	
	@Override
	public final int getCount()
	{
		return this.items.size();
	}
	
	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}
	
	@Override
	public final long getItemId(int position)
	{
		// Ids are simply positions, so an item's id changes whenever items before it are added or
		// removed.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ViewerActionHolder holder = null;
		// A recycled row is reused only if its tag is a ViewerActionHolder; otherwise a new row is
		// inflated, and its icon and label views are looked up once and kept in a new holder.
		if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ViewerActionHolder))) {
			holder = (ViewerActionHolder)convertView.getTag();
		} else {
			holder = new ViewerActionHolder(this);
			// Inflating with a null parent means the layout parameters on the row's XML root are
			// not applied against the list.
			convertView = this.inflater.inflate(R.layout.imageviewer_item, null);
			holder.icon = ((ImageView)convertView.findViewById(R.id.imageviewer_item_icon));
			holder.label = ((TextView)convertView.findViewById(R.id.weshop_list_comment_list_item_username));
			convertView.setTag(holder);
		}
		ActionItem action = (ActionItem)this.items.get(position);
		switch (action.actionType)
		{
		case 100: 
			holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.viewer_home_icon));
			holder.label.setText(this.activity.getResources().getString(R.string.viewer_home));
			// A new listener is set on every bind, replacing the one left from the row's previous
			// position.
			convertView.setOnClickListener(new OpenMainClickListener(this));
			break;
		case 105: 
			holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.viewer_action_icon));
			holder.label.setText(this.activity.getResources().getString(R.string.viewer_action));
			convertView.setOnClickListener(new ExecuteTaskClickListener(this));
			break;
		default:
			break;
		}
		return convertView;
	}
}
