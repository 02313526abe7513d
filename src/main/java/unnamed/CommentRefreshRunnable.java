/*
 * Reloads the first page of up to 20 item comments, whatever the action type, and on success
 * rebuilds the shared list from it through updateList.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

public final class CommentRefreshRunnable implements Runnable {
	public CommentRefreshRunnable(WeShopCommentListView paramWeShopCommentListView) {
		this.view = paramWeShopCommentListView;
	}

	@Override
	public final void run() {
		try {
			CommentListResult localCommentPage = ApiClient.getItemComments(
					WeShopCommentListView.getActivity(this.view),
					WeShopCommentListView.getActionItem(this.view).actionParam,
					1,
					20);
			// Only a fetched page that succeeded replaces the list.
			if (localCommentPage.status.success) {
				WeShopCommentListView.getComments(this.view).clear();
				WeShopCommentListView.setCommentPage(this.view, localCommentPage);
				WeShopCommentListView.updateList(this.view);
			}
		} catch (Exception localException) {
			// Errors are only printed; the list keeps its old rows and no message is shown.
			localException.printStackTrace();
		}
	}

    private WeShopCommentListView view;
}
