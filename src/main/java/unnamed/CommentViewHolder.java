package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3684919.component.LayoutImageView;

/**
 * Caches one comment row's child views. The adapter argument is not kept.
 */
final class CommentViewHolder {
	ImageView avatar;
	TextView contentText;
	TextView dateText;
	TextView deleteButton;
	ImageView genderIcon;
	LayoutImageView imageGrid;
	TextView nameText;
	ImageView replyButton;

	CommentViewHolder(CommentListAdapter commentlistadapter) {
	}
}
