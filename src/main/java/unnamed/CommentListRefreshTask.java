/*
 * Wraps the comment view's loadComments in a Runnable so a refresh can run on a handler or thread.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

public final class CommentListRefreshTask implements Runnable {
	private WeShopCommentListView commentListView;

	public CommentListRefreshTask(final WeShopCommentListView commentListView2) {
		super();
		this.commentListView = commentListView2;
	}

	@Override
	public final void run() {
		WeShopCommentListView.loadComments(this.commentListView);
	}
}
