package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

/**
 * Runs off the UI thread: deletes the comment and then fades out its row on success, or shows the
 * server message on failure.
 */
final class LikeRunnable implements Runnable {
	final LikeClickListener parent;

	LikeRunnable(LikeClickListener paramLikeClickListener) {
		this.parent = paramLikeClickListener;
	}

	@Override
	public final void run() {
		try {
			ResponseStatus localLogout = ApiClient.deleteComment(
					this.parent.adapter.activity, this.parent.comment.commentId);
			if (!localLogout.success)
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new LikeResultRunnable(this, localLogout));
			else
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new FadeOutRunnable2(this));
		} catch (final Exception localException) {
			// An exception shows its message, as a failed status does.
			localException.printStackTrace();
			WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new Runnable() {
				public void run() {
					WeShopCommentListView.showMessage(parent.adapter.view, parent.adapter.activity, localException.getMessage());
				}
			});
		}
	}
}
