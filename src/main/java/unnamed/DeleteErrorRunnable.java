/*
 * Shows the server's message for a failed comment deletion on the detail page; it runs on the UI
 * handler, posted there by the background delete task.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

final class DeleteErrorRunnable implements Runnable {
    private DeleteCommentRunnable task;
    private ResponseStatus result;

	DeleteErrorRunnable(DeleteCommentRunnable deletecommentrunnable, ResponseStatus status) {
        task = deletecommentrunnable;
        result = status;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(task.owner.adapter.page, WeShopDetailPageView.getActivity(task.owner.adapter.page), result.message);
	}
}
