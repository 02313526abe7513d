/*
 * Shows the message of an exception thrown while loading comments, through the comment list view
 * on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentLoadErrorRunnable implements Runnable {
	private CommentLoadRunnable parent;
	private Exception error;

	CommentLoadErrorRunnable(CommentLoadRunnable paramCommentLoadRunnable,
			Exception paramException) {
		this.parent = paramCommentLoadRunnable;
		this.error = paramException;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.parent.view,
				WeShopCommentListView.getActivity(this.parent.view),
				this.error.getMessage());
	}
}
