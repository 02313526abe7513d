/*
 * Shows the status message of a failed comment post result through the shop detail page view.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

final class CommentPostFailureUpdater implements Runnable {
	private CommentPostRunnable parent;
	private CommentPostResult item;

	CommentPostFailureUpdater(CommentPostRunnable holder, CommentPostResult result) {
		this.parent = holder;
		this.item = result;
	}

	@Override
	public final void run() {
		// The page view is reached through the post runnable's owner.
		WeShopDetailPageView.showMessage(this.parent.owner.view,
				WeShopDetailPageView.getActivity(this.parent.owner.view), this.item.status.message);
	}
}
