package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

/**
 * Posted on the UI thread to show why the delete failed.
 */
final class LikeResultRunnable implements Runnable {
	private LikeRunnable parent;
	private ResponseStatus result;

	LikeResultRunnable(LikeRunnable paramLikeRunnable,
			ResponseStatus paramLogout) {
		this.parent = paramLikeRunnable;
		this.result = paramLogout;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.parent.parent.adapter.view,
				this.parent.parent.adapter.activity, this.result.message);
	}
}
