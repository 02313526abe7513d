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

/**
 * Adapter for the comment list, recycling rows through a CommentViewHolder kept in each row's tag.
 */
public final class CommentListAdapter extends BaseAdapter {

    ArrayList items;
    final WeShopDetailPageView page;
    private LayoutInflater inflater;
    private int iconSize;

	public CommentListAdapter(WeShopDetailPageView view, ArrayList arraylist) {
		page = view;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(page));
        items = arraylist;
        // Avatars are requested at 40dp, converted to pixels once here.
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
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// A null item returns the recycled view unchanged, or null when there is none to recycle.
		CommentItem localCommentItem = (CommentItem)items.get(paramInt);
		if (localCommentItem != null) {
			CommentViewHolder holder;
			// Lookups happen only on inflation, and recycled rows reuse the holder from the tag.
			if (paramView == null) {
				paramView = inflater.inflate(0x7f03008f, null);
				holder = new CommentViewHolder(this);
				holder.avatar = ((ImageView)paramView.findViewById(0x7f0a0062));
				holder.nameText = ((TextView)paramView.findViewById(0x7f0a0022));
				holder.genderIcon = ((ImageView)paramView.findViewById(0x7f0a00b8));
				holder.dateText = ((TextView)paramView.findViewById(0x7f0a0063));
				holder.contentText = ((TextView)paramView.findViewById(0x7f0a0021));
				holder.replyButton = ((ImageView)paramView.findViewById(0x7f0a00cf));
				holder.deleteButton = ((TextView)paramView.findViewById(0x7f0a025a));
				holder.imageGrid = ((LayoutImageView)paramView.findViewById(0x7f0a0026));
				paramView.setTag(holder);
			} else {
				holder = (CommentViewHolder)paramView.getTag();
			}
			// Every field sets its visibility on both branches, so a recycled row never shows
			// stale content.
			if ((localCommentItem.images == null) || (localCommentItem.images.size() <= 0)) {
				holder.imageGrid.setVisibility(8);
			} else {
				holder.imageGrid.setVisibility(0);
				holder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(page), localCommentItem.images);
			}
			// Here and below, an empty string hides the view, and a null field throws.
			if (!localCommentItem.avatarUrl.equals("")) {
				holder.avatar.setVisibility(0);
				BaseActivity localBaseActivity = WeShopDetailPageView.getActivity(page);
				localBaseActivity.imageLoader.loadImage(WeShopDetailPageView.getActivity(page), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(page), localCommentItem.avatarUrl, iconSize, iconSize), holder.avatar, WeShopDetailPageView.getActivity(page).defaultImage, iconSize, iconSize, null, 0);
			} else {
				holder.avatar.setVisibility(8);
			}
			if (!localCommentItem.userName.equals("")) {
				holder.nameText.setVisibility(0);
				holder.nameText.setText(localCommentItem.userName);
			} else {
				holder.nameText.setVisibility(8);
			}
			// Gender 0 hides the icon, 1 picks one icon, and any other value picks the second.
			if (localCommentItem.gender != 0) {
				holder.genderIcon.setVisibility(0);
				if (localCommentItem.gender == 1)
					holder.genderIcon.setImageResource(0x7f0200ea);
				else
					holder.genderIcon.setImageResource(0x7f0200b0);
			} else {
				holder.genderIcon.setVisibility(8);
			}
			if (!localCommentItem.time.equals("")) {
				holder.dateText.setVisibility(0);
				holder.dateText.setText(localCommentItem.time);
			} else {
				holder.dateText.setVisibility(8);
			}
			if (!localCommentItem.content.equals("")) {
				holder.contentText.setVisibility(0);
				holder.contentText.setText(localCommentItem.content);
			} else {
				holder.contentText.setVisibility(8);
			}
			if (localCommentItem.deletable)
				holder.deleteButton.setVisibility(0);
			else
				holder.deleteButton.setVisibility(8);
			// Listeners are rebound on every call so a recycled row acts on its current item and
			// position.
			holder.deleteButton.setOnClickListener(new DeleteClickListener(this, localCommentItem, paramInt));
			holder.replyButton.setOnClickListener(new ReplyClickListener2(this, localCommentItem, paramInt));
			holder.avatar.setOnClickListener(new UserProfileClickListener2(this, localCommentItem));
		}
		return paramView;
	}

}
