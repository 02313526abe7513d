/*
 * Binds comment items from a list shared with the comment list view into reusable rows. It wires
 * each row's controls to listeners that approve, delete, reply to, or open the author of that
 * comment. Each row's widgets are looked up once and cached in a holder stored as the view's tag.
 * The list view's current action item decides whether a row shows an approval count or a reply
 * button. Comment fields that are empty strings hide their widget instead of showing blank text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.LayoutImageView;
import cn.ralrotra.client3684919.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseListAdapter {
	private LayoutInflater inflater;
	BaseActivity activity;
	/**
	 * The same list object the caller passed in, so rows added or removed elsewhere show up after
	 * notifyDataSetChanged. The reply listener also reads it by position.
	 */
	ArrayList items;
	/**
	 * Avatar edge in pixels, converted from 40 dp. It is used both to request a sized image URL
	 * and as the load size.
	 */
	private int avatarSize;
    final WeShopCommentListView view;

	public CommentAdapter(WeShopCommentListView paramWeShopCommentListView, BaseActivity paramBaseActivity,
			CommentItemListener paramCommentItemListener,
			ArrayList paramArrayList) {
		super(paramBaseActivity, paramCommentItemListener, paramArrayList);
		this.view = paramWeShopCommentListView;
		this.activity = paramBaseActivity;
		this.inflater = LayoutInflater.from(paramBaseActivity);
		this.items = paramArrayList;
		this.avatarSize = NetworkChecker.dipToPx(paramBaseActivity, 40.0F);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// Ids are positions, so an id does not follow its comment across inserts or removals.
		return paramInt;
	}

	@Override
	public final View getItemView(final int position, View paramView,
			ViewGroup paramViewGroup) {
		CommentItem localCommentItem = (CommentItem) this.items.get(position);
		// When the item or its avatar URL is null, nothing is inflated or bound, and the incoming
		// convertView is returned as it came.
		if (!(localCommentItem == null || localCommentItem.avatarUrl == null)) {
			CommentViewHolder localCommentViewHolder;
			// A recycled view without a tag has no holder to reuse, so it is inflated afresh like
			// a null one.
			if ((paramView == null) || (paramView.getTag() == null)) {
				paramView = this.inflater.inflate(
						R.layout.weshop_list_comment_list_item, null);
				localCommentViewHolder = new CommentViewHolder(this.view);
				localCommentViewHolder.avatar = ((ImageView) paramView
						.findViewById(R.id.weshop_list_comment_list_item_head_ico));
				localCommentViewHolder.nameText = ((TextView) paramView
						.findViewById(R.id.weshop_list_comment_list_item_username));
				localCommentViewHolder.genderIcon = ((ImageView) paramView
						.findViewById(R.id.weshop_list_comment_reply_gender_ico));
				localCommentViewHolder.dateText = ((TextView) paramView
						.findViewById(R.id.weshop_list_comment_list_item_time));
				localCommentViewHolder.contentText = ((TextView) paramView
						.findViewById(R.id.weshop_list_comment_list_item_content));
				localCommentViewHolder.replyButton = ((ImageView) paramView
						.findViewById(R.id.weshop_list_comment_list_item_btn_reply));
				localCommentViewHolder.deleteButton = ((TextView) paramView
						.findViewById(R.id.weshop_list_comment_like_btn_reply));
				localCommentViewHolder.imageGrid = ((LayoutImageView) paramView
						.findViewById(R.id.weshop_list_comment_list_images_item));
				localCommentViewHolder.approveCount = ((TextView) paramView
						.findViewById(R.id.wesho_comment_item_btn_reply_count));
				localCommentViewHolder.approveLayout = ((LinearLayout) paramView
						.findViewById(R.id.wesho_comment_item_btn_reply_layout));
				paramView.setTag(localCommentViewHolder);
			} else {
				localCommentViewHolder = (CommentViewHolder) paramView.getTag();
			}
			// Action type 222 shows the approval control, labelled with the like string, a space
			// and the count (a count of 3 ends in " 3"). Any other type shows the reply button
			// instead.
			if (WeShopCommentListView.getActionItem(this.view).actionType == 222) {
				localCommentViewHolder.approveLayout.setVisibility(View.VISIBLE);
				localCommentViewHolder.replyButton.setVisibility(View.GONE);
				localCommentViewHolder.approveCount.setText(new StringBuilder(
						String.valueOf(this.activity.getResources().getString(
								R.string.like)))
						.append(" ").append(localCommentItem.approvalCount).toString());
			} else {
				localCommentViewHolder.replyButton.setVisibility(View.VISIBLE);
				localCommentViewHolder.approveLayout.setVisibility(View.GONE);
			}
			// Visibility is set in both branches because a recycled row keeps the state of the
			// item it showed before.
			if ((localCommentItem.images != null) && (localCommentItem.images.size() > 0)) {
				localCommentViewHolder.imageGrid.setVisibility(View.VISIBLE);
				localCommentViewHolder.imageGrid.setImageResource(this.activity,
						localCommentItem.images);
			} else {
				localCommentViewHolder.imageGrid.setVisibility(View.GONE);
			}
			if (!localCommentItem.avatarUrl.equals("")) {
				localCommentViewHolder.avatar.setVisibility(View.VISIBLE);
				this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity,
						localCommentItem.avatarUrl, this.avatarSize, this.avatarSize),
						localCommentViewHolder.avatar, this.activity.defaultImage,
						this.avatarSize, this.avatarSize, null, 0);
			} else {
				localCommentViewHolder.avatar.setVisibility(View.GONE);
			}
			if (!localCommentItem.userName.equals("")) {
				localCommentViewHolder.nameText.setVisibility(View.VISIBLE);
				localCommentViewHolder.nameText.setText(localCommentItem.userName);
			} else {
				localCommentViewHolder.nameText.setVisibility(View.GONE);
			}
			// Gender 0 hides the icon, 1 shows the male icon, and any other value shows the female
			// icon.
			if (localCommentItem.gender != 0) {
				localCommentViewHolder.genderIcon.setVisibility(View.VISIBLE);
				if (localCommentItem.gender == 1)
					localCommentViewHolder.genderIcon
							.setImageResource(R.drawable.ic_gender_male);
				else
					localCommentViewHolder.genderIcon
							.setImageResource(R.drawable.ic_gender_female);
			} else {
				localCommentViewHolder.genderIcon.setVisibility(View.GONE);
			}
			if (!localCommentItem.time.equals("")) {
				localCommentViewHolder.dateText.setVisibility(View.VISIBLE);
				localCommentViewHolder.dateText.setText(localCommentItem.time);
			} else {
				localCommentViewHolder.dateText.setVisibility(View.GONE);
			}
			if (!localCommentItem.content.equals("")) {
				localCommentViewHolder.contentText.setVisibility(View.VISIBLE);
				localCommentViewHolder.contentText.setText(localCommentItem.content);
			} else {
				localCommentViewHolder.contentText.setVisibility(View.GONE);
			}
			// Only deletable comments show the delete button and get a listener bound to this item
			// and position.
			if (localCommentItem.deletable) {
				localCommentViewHolder.deleteButton.setVisibility(View.VISIBLE);
				localCommentViewHolder.deleteButton
						.setOnClickListener(new CommentDeleteClickListener(this,
								localCommentItem, position));
			} else {
				localCommentViewHolder.deleteButton.setVisibility(View.GONE);
			}
			// Listeners are created on every bind so they capture this row's item, position and
			// holder, not those of the item the recycled view showed earlier.
			localCommentViewHolder.replyButton.setOnClickListener(new ReplyClickListener(
					this, localCommentItem, position));
			localCommentViewHolder.approveLayout.setOnClickListener(new CommentApproveClickListener(
					this, localCommentItem, localCommentViewHolder));
			localCommentViewHolder.avatar.setOnClickListener(new UserProfileClickListener(
					this, localCommentItem));
		}
		return paramView;
	}
}
