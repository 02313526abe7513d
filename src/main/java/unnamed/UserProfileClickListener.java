/*
 * Opens the commenter's profile when the avatar is clicked, by dispatching an action of type
 * 200009 carrying the comment's user id.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class UserProfileClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private CommentItem comment;

	UserProfileClickListener(CommentAdapter paramCommentAdapter,
			CommentItem paramCommentItem) {
		this.adapter = paramCommentAdapter;
		this.comment = paramCommentItem;
	}

	@Override
	public final void onClick(View paramView) {
		// Nothing happens for a user id of 0 or below, or when the list's action type is 222. User
		// 42 yields "&hpUid=42".
		if ((this.comment.userId > 0)
				&& (WeShopCommentListView.getActionItem(this.adapter.view).actionType != 222)) {
			ActionItem localActionItem = new ActionItem();
			localActionItem.actionType = 200009;
			localActionItem.actionParam = ("&hpUid=" + this.comment.userId);
			ActionDispatcher.dispatch(this.adapter.activity,
					localActionItem, null);
		}
	}
}
