/*
 * Applies a successful comment post to the shop detail page. It empties the comment input, hides
 * the keyboard, resets the background and clears focus. It then puts the new comment into the
 * page's preview list and selects tab 0.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

import java.util.ArrayList;
import android.view.View;

final class CommentPostUpdater implements Runnable {
	private CommentPostRunnable parent;
	private CommentPostResult result;

	CommentPostUpdater(CommentPostRunnable holder, CommentPostResult result) {
		this.parent = holder;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.getCommentInput(this.parent.owner.view)
				.setText("");
		WeShopDetailPageView.getInputMethodManager(this.parent.owner.view).hideSoftInputFromWindow(
				WeShopDetailPageView.getCommentInput(this.parent.owner.view).getWindowToken(), 0);
		WeShopDetailPageView.getCommentInput(this.parent.owner.view)
				.setBackgroundResource(R.drawable.comment_input_bg);
		WeShopDetailPageView.getCommentInput(this.parent.owner.view).clearFocus();
		// the new comment goes on top of the short comment preview list
		if ((WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items != null)
				&& (WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items.size() > 0)) {
			// With more than two items, the one at index 2 is dropped before the insert, so three
			// items go 3, 2, 3 with the new comment first. With one or two items the comment is
			// only inserted.
			if ((WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items.size() <= 0)
					|| (WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items.size() > 2)) {
				WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items.remove(2);
				WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items.add(0,
						this.result.comment);
				WeShopDetailPageView.getCommentAdapter(this.parent.owner.view).notifyDataSetChanged();
			} else {
				WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items.add(0,
						this.result.comment);
				WeShopDetailPageView.getCommentAdapter(this.parent.owner.view).notifyDataSetChanged();
			}
		} else {
			// With no list or an empty one, a new list holding only the posted comment is made,
			// the comment list view is made visible, and a fresh adapter over that list is
			// attached.
			WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items = new ArrayList();
			WeShopDetailPageView.getCommentListView(this.parent.owner.view).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items.add(this.result.comment);
			WeShopDetailPageView.setCommentAdapter(this.parent.owner.view, new CommentListAdapter(
					this.parent.owner.view,
					WeShopDetailPageView.getShopDetail(this.parent.owner.view).comments.items));
			WeShopDetailPageView.getCommentListView(this.parent.owner.view).setAdapter(
					WeShopDetailPageView.getCommentAdapter(this.parent.owner.view));
		}
		this.parent.owner.view.setTab(0);
	}
}
