/*
 * Updates the comment screen after a post succeeds: hides the keyboard, empties the input and
 * resets its background, then puts the returned comment first in the list and redraws.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentSubmitSuccessTask implements Runnable {
	private CommentSubmitTask submitTask;
	private CommentPostResult submitResult;

	CommentSubmitSuccessTask(final CommentSubmitTask commentSubmitTask2, final CommentPostResult result) {
		super();
		this.submitTask = commentSubmitTask2;
		this.submitResult = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView
				.getInputMethodManager(this.submitTask.commentListView)
				.hideSoftInputFromWindow(
						WeShopCommentListView
								.getCommentInput(this.submitTask.commentListView)
								.getWindowToken(), 0);
		WeShopCommentListView.getCommentInput(this.submitTask.commentListView)
				.setText("");
		WeShopCommentListView.getCommentInput(this.submitTask.commentListView)
				.setBackgroundResource(
						R.drawable.comment_input_bg);
		// Focus is cleared after the reset so the input returns to its unfocused look.
		WeShopCommentListView.getCommentInput(this.submitTask.commentListView)
				.clearFocus();
		// Index 0 shows the new comment at the top without reloading the list.
		WeShopCommentListView.getComments(this.submitTask.commentListView).add(
				0, submitResult.comment);
		WeShopCommentListView
				.getCommentAdapter(this.submitTask.commentListView)
				.notifyDataSetChanged();
	}
}
