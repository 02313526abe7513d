/*
 * Shows the server's status message for a failed comment post, run on the comment view's UI
 * handler by CommentSubmitTask; the typed text stays in the input.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentSubmitFailureTask implements Runnable {
	private CommentSubmitTask submitTask;
	private CommentPostResult submitResult;

	CommentSubmitFailureTask(final CommentSubmitTask commentSubmitTask2, final CommentPostResult result) {
		super();
		this.submitTask = commentSubmitTask2;
		this.submitResult = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.submitTask.commentListView,
						WeShopCommentListView
								.getActivity(this.submitTask.commentListView),
						this.submitResult.status.message);
	}
}
