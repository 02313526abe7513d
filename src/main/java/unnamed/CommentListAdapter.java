/*
 * Binds a list of comment entries to rows of a comment list on the detail page, reusing recycled
 * rows through a view holder kept in each row's tag. Each bind fills the avatar, name, gender
 * icon, time, text and image grid, and hides any part whose value is empty. It also attaches fresh
 * reply, delete and avatar listeners. The items list is shared: the reply listener reads entries
 * from it by position, and the delete path removes entries from it before the page refreshes the
 * list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.component.LayoutImageView;
import cn.ralrotra.client3684919.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners can read and remove entries; elements are cast to
     * CommentItem.
     */
    ArrayList items;
    final WeShopDetailPageView page;
    private LayoutInflater inflater;
    /**
     * Avatar edge in pixels, converted once from 40 dp for the current screen density; used for
     * both the requested image size and the loader's target size.
     */
    private int iconSize;

	public CommentListAdapter(WeShopDetailPageView view, ArrayList arraylist) {
		page = view;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(page));
        items = arraylist;
        iconSize = NetworkChecker.dipToPx(WeShopDetailPageView.getActivity(view), 40F);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// Ids are just positions, so they shift when an entry is removed.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		CommentItem localCommentItem = (CommentItem)items.get(paramInt);
		// A null entry leaves the row unbound and returns the view that was passed in.
		if (localCommentItem != null) {
			CommentViewHolder holder;
			// Only a newly inflated row looks up its children; recycled rows get them from the
			// holder set as the tag.
			if (paramView == null) {
				paramView = inflater.inflate(R.layout.weshop_list_comment_list_item, null);
				holder = new CommentViewHolder(this);
				holder.avatar = ((ImageView)paramView.findViewById(R.id.weshop_list_comment_list_item_head_ico));
				holder.nameText = ((TextView)paramView.findViewById(R.id.weshop_list_comment_list_item_username));
				holder.genderIcon = ((ImageView)paramView.findViewById(R.id.weshop_list_comment_reply_gender_ico));
				holder.dateText = ((TextView)paramView.findViewById(R.id.weshop_list_comment_list_item_time));
				holder.contentText = ((TextView)paramView.findViewById(R.id.weshop_list_comment_list_item_content));
				holder.replyButton = ((ImageView)paramView.findViewById(R.id.weshop_list_comment_list_item_btn_reply));
				holder.deleteButton = ((TextView)paramView.findViewById(R.id.weshop_list_comment_like_btn_reply));
				holder.imageGrid = ((LayoutImageView)paramView.findViewById(R.id.weshop_list_comment_list_images_item));
				paramView.setTag(holder);
			} else {
				holder = (CommentViewHolder)paramView.getTag();
			}
			if ((localCommentItem.images == null) || (localCommentItem.images.size() <= 0)) {
				holder.imageGrid.setVisibility(View.GONE);
			} else {
				holder.imageGrid.setVisibility(View.VISIBLE);
				holder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(page), localCommentItem.images);
			}
			if (!localCommentItem.avatarUrl.equals("")) {
				holder.avatar.setVisibility(View.VISIBLE);
				BaseActivity localBaseActivity = WeShopDetailPageView.getActivity(page);
				localBaseActivity.imageLoader.loadImage(WeShopDetailPageView.getActivity(page), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(page), localCommentItem.avatarUrl, iconSize, iconSize), holder.avatar, WeShopDetailPageView.getActivity(page).defaultImage, iconSize, iconSize, null, 0);
			} else {
				holder.avatar.setVisibility(View.GONE);
			}
			if (!localCommentItem.userName.equals("")) {
				holder.nameText.setVisibility(View.VISIBLE);
				holder.nameText.setText(localCommentItem.userName);
			} else {
				holder.nameText.setVisibility(View.GONE);
			}
			// Gender 0 hides the icon, 1 shows the male icon, and any other value shows the female
			// icon.
			if (localCommentItem.gender != 0) {
				holder.genderIcon.setVisibility(View.VISIBLE);
				if (localCommentItem.gender == 1)
					holder.genderIcon.setImageResource(R.drawable.ic_gender_male);
				else
					holder.genderIcon.setImageResource(R.drawable.ic_gender_female);
			} else {
				holder.genderIcon.setVisibility(View.GONE);
			}
			if (!localCommentItem.time.equals("")) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateText.setText(localCommentItem.time);
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			if (!localCommentItem.content.equals("")) {
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(localCommentItem.content);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}
			if (localCommentItem.deletable)
				holder.deleteButton.setVisibility(View.VISIBLE);
			else
				holder.deleteButton.setVisibility(View.GONE);
			// Listeners are replaced on each bind so a recycled row acts on the comment and
			// position it now shows; the delete listener is set even while its button is hidden.
			holder.deleteButton.setOnClickListener(new DeleteClickListener(this, localCommentItem, paramInt));
			holder.replyButton.setOnClickListener(new CommentReplyClickListener(this, localCommentItem, paramInt));
			holder.avatar.setOnClickListener(new CommenterProfileClickListener(this, localCommentItem));
		}
		return paramView;
	}

}
