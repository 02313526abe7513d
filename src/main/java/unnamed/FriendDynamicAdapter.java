/*
 * Fills the friend feed's list with one row per WeiboItem post, using one of two layouts.
 * getItemViewType picks the picture layout when the post's image has a non-empty URL and the text
 * layout otherwise. getView inflates that layout once, keeps its child views in a holder stored in
 * the row's tag, and refills the holder on every call. Both kinds share bind for avatar, name,
 * time, text and reply count; the picture row also puts its one image in the grid, and the text
 * row shows the forwarded post when there is one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.LayoutImageView;
import cn.ralrotra.client3684919.component.RoundImageView;
import cn.ralrotra.client3684919.view.WeShopFriendDynamicView;

/**
 * The friend feed's rows: a post with a picture in the picture row (DynamicImageHolder), any
 * other in the text row (DynamicTextHolder), which shows the forwarded post's text.
 */
public final class FriendDynamicAdapter extends BaseAdapter
{
	private final WeShopFriendDynamicView view;
	private final BaseActivity activity;
	/**
	 * The posts in display order; every method casts each element to WeiboItem, so nothing else
	 * may be put in this list.
	 */
	private final ArrayList items;
	private final LayoutInflater inflater;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items)
	{
		this.view = view;
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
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
		// The position doubles as the id, so ids follow the row's place, not the post.
		return position;
	}

	@Override
	public int getViewTypeCount()
	{
		// Must match the two values getItemViewType returns, so the list recycles each layout only
		// into rows of its own kind.
		return 2;
	}

	/** 0: picture row, 1: text row. */
	@Override
	public int getItemViewType(int position)
	{
		WeiboItem item = (WeiboItem) items.get(position);
		// An image whose URL is the empty string counts as no picture: for example, image.url ""
		// gives 1 and the post goes to the text row.
		return item.image != null && item.image.url.length() > 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		WeiboItem item = (WeiboItem) items.get(position);
		// Because the view type and the recycling agree, a non-null convertView in each branch was
		// built by that same branch, so the tag cast below finds the matching holder class.
		if (getItemViewType(position) == 0)
		{
			DynamicImageHolder holder;
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.friend_dynamic_image_item, parent, false);
				holder = new DynamicImageHolder(view);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nameText = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_content);
				holder.imageGrid = (LayoutImageView) convertView.findViewById(R.id.dynamic_images);
				holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_like);
				holder.icon = (ImageView) convertView.findViewById(R.id.dynamic_icon);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_comment);
				holder.countText = (TextView) convertView.findViewById(R.id.dynamic_count);
				// Keeping the holder in the tag lets a recycled row skip all the findViewById
				// lookups.
				convertView.setTag(holder);
			}
			else
				holder = (DynamicImageHolder) convertView.getTag();
			bind(item, holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.countText);
			// The picture row shows only the post's single image, wrapped as a one-element list
			// for the grid.
			holder.imageGrid.setImageResource(activity, Collections.singletonList(item.image.url));
		}
		else
		{
			DynamicTextHolder holder;
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.friend_dynamic_text_item, parent, false);
				holder = new DynamicTextHolder(view);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nameText = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_content);
				holder.extraText = (TextView) convertView.findViewById(R.id.dynamic_extra);
				holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_like);
				holder.icon = (ImageView) convertView.findViewById(R.id.dynamic_icon);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_comment);
				holder.countText = (TextView) convertView.findViewById(R.id.dynamic_count);
				convertView.setTag(holder);
			}
			else
				holder = (DynamicTextHolder) convertView.getTag();
			bind(item, holder.avatar, holder.nameText, holder.timeText, holder.contentText, holder.countText);
			// A recycled text row may have shown a forwarded post before, so extraText is hidden
			// explicitly when this post has none.
			if (item.retweet == null)
				holder.extraText.setVisibility(View.GONE);
			else
			{
				holder.extraText.setVisibility(View.VISIBLE);
				// For example, a forward by user "u1" whose segments are "Hi" and " there" shows
				// "@u1: Hi there".
				holder.extraText.setText("@" + item.retweet.user.name + ": " + text(item.retweet));
			}
		}
		return convertView;
	}

	private void bind(WeiboItem item, RoundImageView avatar, TextView name, TextView time, TextView content, TextView count)
	{
		// The avatar is a 40dp square converted to pixels, and the same pixel size is put in the
		// image URL and given to the loader.
		int size = NetworkChecker.dipToPx(activity, 40);
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.user.smallAvatarUrl, size, size), avatar, activity.defaultImage, size, size, null, 0);
		name.setText(item.user.name);
		time.setText(item.time);
		content.setText(text(item));
		// The reply count is formatted into the dynamic_reply_count string resource.
		count.setText(activity.getString(R.string.dynamic_reply_count, item.replyCount));
	}

	/**
	 * Joins each segment's text in order without separators; a post with no segments gives "".
	 */
	private static String text(WeiboItem item)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < item.segments.size(); i++)
			text.append(((TextSegment) item.segments.get(i)).text);
		return text.toString();
	}
}
