/*
 * Merges the last fetched comment page into the list shared with the adapter, refreshes the list
 * view and clears the loading flag.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentListUpdateRunnable implements Runnable {
	public CommentListUpdateRunnable(WeShopCommentListView paramWeShopCommentListView) {
		this.view = paramWeShopCommentListView;
	}

	@Override
	public final void run() {
		// A refresh starts from an empty list, so the new first page replaces the old rows instead
		// of following them.
		if (WeShopCommentListView.isRefreshing(this.view))
			WeShopCommentListView.getComments(this.view).clear();
		// A page with no comments adds nothing and only notifies the existing adapter, so a
		// refresh that cleared the list shows it empty.
		if (WeShopCommentListView.getCommentPage(this.view).comments.size() > 0) {
			Iterator localIterator = WeShopCommentListView.getCommentPage(this.view).comments
					.iterator();
			while (localIterator.hasNext()) {
				CommentItem localCommentItem = (CommentItem) localIterator
						.next();
				WeShopCommentListView.getComments(this.view).add(localCommentItem);
			}
			// Page 1 builds a new adapter over the shared list and attaches it. Later pages only
			// append and notify; page 2 adds its up to 20 rows below the first page.
			if (WeShopCommentListView.getPageIndex(this.view) > 1)
				WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
			else {
				WeShopCommentListView.setCommentAdapter(this.view, new CommentAdapter(this.view,
						WeShopCommentListView.getActivity(this.view),
						WeShopCommentListView.getCommentItemListener(this.view),
						WeShopCommentListView.getComments(this.view)));
				WeShopCommentListView.getCommentListView(this.view).setAdapter(
						WeShopCommentListView.getCommentAdapter(this.view));
			}
		} else
			WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
		WeShopCommentListView.setLoading(this.view, false);
	}

    private WeShopCommentListView view;
}
