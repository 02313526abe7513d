/*
 * Opens a commenter's profile when their avatar is tapped, by dispatching an action whose
 * parameter carries the user id as "&hpUid=<id>"; entries with a user id of zero or less do
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

final class CommenterProfileClickListener implements View.OnClickListener {
    private CommentListAdapter adapter;
    private CommentItem item;

	CommenterProfileClickListener(CommentListAdapter commentlistadapter, CommentItem commentitem) {
        adapter = commentlistadapter;
        item = commentitem;
    }

	@Override
	public final void onClick(View paramView) {
        if (item.userId > 0L) {
            ActionItem actionitem = new ActionItem();
            actionitem.actionType = 0x30d49;
            actionitem.actionParam = "&hpUid=" + item.userId;
            ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(adapter.page), actionitem, null);
        }
	}
}
