/*
 * Shows the status message of the view's current comment page on the UI thread, reading it when it
 * runs, not when it was posted.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentLoadPostRunnable implements Runnable {
	private CommentLoadRunnable task;

	CommentLoadPostRunnable(CommentLoadRunnable paramCommentLoadRunnable) {
		this.task = paramCommentLoadRunnable;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.task.view,
				WeShopCommentListView.getActivity(this.task.view),
				WeShopCommentListView.getCommentPage(this.task.view).status.message);
	}
}
