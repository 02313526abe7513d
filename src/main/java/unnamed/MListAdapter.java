/*
 * List adapter for MListView rows. Each MListItem is bound into a reused row showing an optional
 * icon, an HTML-formatted title and detail text, with a click that dispatches the item's action.
 * The adapter reads its items field on every call, so MListUpdateRunnable can swap in a new list
 * and then call notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.view.MListView;

import java.util.List;

public final class MListAdapter extends BaseListAdapter
{
	final MListView listView;
	private LayoutInflater inflater;
	private BaseActivity activity;
	/**
	 * Replaced by MListUpdateRunnable as pages load; getCount, getItem and getItemView all read it
	 * directly.
	 */
	List items;

	public MListAdapter(MListView mListView, BaseActivity baseactivity, ListAdapterConfig listadapterconfig, List list)
	{

		super(baseactivity, listadapterconfig, list);

		listView = mListView;
		activity = baseactivity;
		inflater = LayoutInflater.from(baseactivity);
		items = list;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// Rows have no stable IDs, so the position serves as the ID.
		return position;
	}

	@Override
	protected final View getItemView(int position, View convertView, ViewGroup parent)
	{
		final MListItem l = (MListItem) items.get(position);
		ItemViewHolder viewHolder;

		// Only new rows inflate the layout and look up views; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null)
		{
			viewHolder = new ItemViewHolder(listView);
			convertView = inflater.inflate(R.layout.listrow_ico95_titleup_textdown, null);

			viewHolder.icon = ((ImageView) convertView.findViewById(R.id.listrow_ico95_icon));
			viewHolder.title = ((TextView) convertView.findViewById(R.id.listrow_titleup_textdown_title));
			viewHolder.extraText1 = ((TextView) convertView.findViewById(R.id.extra_text1));
			viewHolder.detail = ((TextView) convertView.findViewById(R.id.extra_detail));
			viewHolder.extraText2 = ((TextView) convertView.findViewById(R.id.extra_text2));
			viewHolder.extraIcon = ((ImageView) convertView.findViewById(R.id.listrow_titleup_text_downdetail_ico));
			viewHolder.extraLabel = ((TextView) convertView.findViewById(R.id.extra_label));

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ItemViewHolder) convertView.getTag();
		}


		// iconUrls must hold at least one entry. Only the first is used, and an empty string hides
		// the icon.
		String iconUrl = (String) l.iconUrls.get(0);
		if (!iconUrl.equals(""))
		{
			viewHolder.icon.setVisibility(View.VISIBLE);
			// 95 dp becomes one pixel size, used for both width and height in the image URL
			// request and in the loader call.
			int width = NetworkChecker.dipToPx(activity, 95.0f);
			String url = ApiClient.getImageUrl(activity, iconUrl, width, width);
			activity.imageLoader.loadImage(activity, url, viewHolder.icon, activity.defaultImage, width, width, null, 0);
		}
		else
		{
			viewHolder.icon.setVisibility(View.GONE);
		}


		// text must not be null. Empty text hides the title; anything else is rendered from HTML
		// markup.
		if (!l.text.equals(""))
		{
			viewHolder.title.setVisibility(View.VISIBLE);


			viewHolder.title.setText(Html.fromHtml(l.text));
		}
		else
		{
			viewHolder.title.setVisibility(View.GONE);
		}

		// detail is optional, and null hides the detail view.
		if (l.detail != null)
		{
			viewHolder.detail.setVisibility(View.VISIBLE);
			viewHolder.detail.setText(l.detail.getText());
		}
		else
		{
			viewHolder.detail.setVisibility(View.GONE);
		}

		// The extra views are hidden on every bind, so a recycled row never shows them.
		viewHolder.extraText1.setVisibility(View.GONE);
		viewHolder.extraText2.setVisibility(View.GONE);
		viewHolder.extraIcon.setVisibility(View.GONE);
		viewHolder.extraLabel.setVisibility(View.GONE);


		// A new listener is attached on every bind, so a recycled row dispatches the action of the
		// item it now shows.
		convertView.setOnClickListener(new MListItemClickListener(this, l) );

		return convertView;
	}
}
