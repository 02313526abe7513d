/*
 * Prepares the comment list's input for a reply. It highlights and focuses the input, fills it
 * with an at-sign mention of the commenter and shows the keyboard. It then records which user and
 * comment the reply targets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private CommentItem comment;
	private int position;

	ReplyClickListener(CommentAdapter paramCommentAdapter,
			CommentItem paramCommentItem, int paramInt) {
		this.adapter = paramCommentAdapter;
		this.comment = paramCommentItem;
		this.position = paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		WeShopCommentListView.getCommentInput(this.adapter.view)
				.setBackgroundResource(R.drawable.comment_input_bg_active);
		WeShopCommentListView.getCommentInput(this.adapter.view).requestFocus();
		WeShopCommentListView.setReplyPrefix(this.adapter.view, new StringBuilder("@")
				.append(this.comment.userName).append(':').toString());
		WeShopCommentListView.getCommentInput(this.adapter.view)
				.setText(WeShopCommentListView.getReplyPrefix(this.adapter.view));
		// The prefix is "@", the name and ":", so its length is the name length plus 2 and the
		// cursor lands at its end; "ann" gives "@ann:" and position 5.
		WeShopCommentListView.getCommentInput(this.adapter.view).setSelection(
				2 + this.comment.userName.length());
		((InputMethodManager) WeShopCommentListView.getCommentInput(this.adapter.view)
				.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
				WeShopCommentListView.getCommentInput(this.adapter.view), 0);
		// These ids are read from the adapter's list at the position captured when the row was
		// bound.
		WeShopCommentListView
				.setReplyUserId(this.adapter.view,
						((CommentItem) this.adapter.items.get(this.position)).authorId);
		WeShopCommentListView
				.setReplyCommentId(this.adapter.view,
						((CommentItem) this.adapter.items.get(this.position)).commentId);
	}
}
