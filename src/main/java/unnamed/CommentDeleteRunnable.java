/*
 * Sends a delete request for one comment off the UI thread. It then posts to the UI handler either
 * a runnable showing the failure message or one that fades the row out.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class CommentDeleteRunnable implements Runnable {
	final CommentDeleteClickListener parent;

	CommentDeleteRunnable(CommentDeleteClickListener paramDeleteClickListener) {
		this.parent = paramDeleteClickListener;
	}

	@Override
	public final void run() {
		try {
			ResponseStatus status = ApiClient.deleteComment(
					this.parent.adapter.activity, this.parent.comment.commentId);
			if (!status.success)
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentDeleteFailureRunnable(this, status));
			else
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentFadeOutRunnable(this));
		} catch (final Exception localException) {
			// An exception shows its message, as a failed status does.
			localException.printStackTrace();
			// The exception is declared final so the anonymous runnable can capture it and read
			// its message later on the UI thread.
			WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new Runnable() {
				public void run() {
					WeShopCommentListView.showMessage(parent.adapter.view, parent.adapter.activity, localException.getMessage());
				}
			});
		}
	}
}
