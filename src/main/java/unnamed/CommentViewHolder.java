package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.component.LayoutImageView;
import cn.ralrotra.client3684919.view.WeShopCommentListView;

/**
 * Caches one comment row's child views. The adapter or view argument is not kept.
 */
final class CommentViewHolder {
	ImageView avatar;
	TextView approveCount;
	LinearLayout approveLayout;
	TextView contentText;
	TextView dateText;
	TextView deleteButton;
	ImageView genderIcon;
	LayoutImageView imageGrid;
	TextView nameText;
	ImageView replyButton;

	CommentViewHolder(CommentListAdapter commentlistadapter) {
	}

	CommentViewHolder(WeShopCommentListView commentListView) {
	}
}
