/*
 * Starts a reply to a comment. A tap on a row's reply button readies the page's comment input with
 * an "@name:" prefix and opens the keyboard. It also records which author and comment the next
 * post answers.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

final class CommentReplyClickListener implements View.OnClickListener {

    private CommentListAdapter adapter;
    private CommentItem item;
    private int position;

	CommentReplyClickListener(CommentListAdapter commentlistadapter, CommentItem commentitem, int i) {
        adapter = commentlistadapter;
        item = commentitem;
        position = i;
    }

	@Override
	public final void onClick(View paramView) {
		WeShopDetailPageView.getCommentInput(adapter.page).setBackgroundResource(R.drawable.comment_input_bg_active);
		WeShopDetailPageView.getCommentInput(adapter.page).requestFocus();
		// The prefix is stored on the page as well as typed into the box.
		WeShopDetailPageView.setReplyPrefix(adapter.page, "@" + item.userName + ":");
		WeShopDetailPageView.getCommentInput(adapter.page).setText(WeShopDetailPageView.getReplyPrefix(adapter.page));
		// cursor goes after the "@" and ":" around the nickname
		WeShopDetailPageView.getCommentInput(adapter.page).setSelection(2 + item.userName.length());
		((InputMethodManager)WeShopDetailPageView.getCommentInput(adapter.page).getContext().getSystemService("input_method")).showSoftInput(WeShopDetailPageView.getCommentInput(adapter.page), 0);
		// Author and comment ids come from the shared list at the position captured at bind time,
		// not from the stored item.
		WeShopDetailPageView.setReplyAuthorId(adapter.page, ((CommentItem)adapter.items.get(position)).authorId);
		WeShopDetailPageView.setReplyCommentId(adapter.page, ((CommentItem)adapter.items.get(position)).commentId);
	}
}
