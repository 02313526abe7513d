/*
 * Deletes a comment off the UI thread. It calls the delete API with the comment's id and posts the
 * outcome to the page's UI handler. That outcome is either the server's failure message or a
 * fade-out of the row that ends with the comment leaving the list.
 */
package unnamed;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.view.WeShopDetailPageView;

final class DeleteCommentRunnable implements Runnable {
    final DeleteClickListener owner;

	DeleteCommentRunnable(DeleteClickListener deleteclicklistener) {
        owner = deleteclicklistener;
	}

	@Override
	public final void run() {
		try {
            BaseActivity baseactivity = WeShopDetailPageView.getActivity(owner.adapter.page);
            ResponseStatus status = ApiClient.deleteComment(baseactivity, owner.item.commentId);
            // A reply whose status is not successful keeps the comment and only shows the server's
            // message.
            if (!status.success)
                WeShopDetailPageView.getUiHandler(owner.adapter.page).post(new DeleteErrorRunnable(this, status));
            else
                WeShopDetailPageView.getUiHandler(owner.adapter.page).post(new DetailCommentFadeOutRunnable(this));
		} catch (final Exception exception) {
            // A network error leaves the comment in place and shows the error's message.
            exception.printStackTrace();
            WeShopDetailPageView.getUiHandler(owner.adapter.page).post(new Runnable() {
                public void run() {
                    WeShopDetailPageView.showMessage(owner.adapter.page, WeShopDetailPageView.getActivity(owner.adapter.page), exception.getMessage());
                }
            });
		}
	}
}
