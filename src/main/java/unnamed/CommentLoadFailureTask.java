/*
 * Closes the comment list's progress dialog; CommentLoadTask posts it to the UI handler whenever a
 * load ends without new items.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentLoadFailureTask implements Runnable {
	private CommentLoadTask loadTask;

	CommentLoadFailureTask(final CommentLoadTask loadTask2) {
		super();
		this.loadTask = loadTask2;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.loadTask.commentListView).dismiss();
	}
}
