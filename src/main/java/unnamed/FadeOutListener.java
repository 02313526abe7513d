/*
 * Finishes a comment deletion once its row's fade-out ends. It removes the comment object from the
 * shared list and refreshes the page's comment adapter. When that leaves the list empty, it swaps
 * the comment area for the empty view with the no-comment text.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;
import android.view.View;

final class FadeOutListener implements Animation.AnimationListener {
    private DetailCommentFadeOutRunnable task;

	FadeOutListener(DetailCommentFadeOutRunnable runnable) {
        task = runnable;
    }

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
        // Removal is by object, so the entry goes even if its position has shifted.
        task.task.owner.adapter.items.remove(task.task.owner.item);
        WeShopDetailPageView.getCommentAdapter(task.task.owner.adapter.page).notifyDataSetChanged();
        if (task.task.owner.adapter.items.size() <= 0) {
            WeShopDetailPageView.getCommentLayout(task.task.owner.adapter.page).setVisibility(View.GONE);
            WeShopDetailPageView.getEmptyLayout(task.task.owner.adapter.page).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyText(task.task.owner.adapter.page).setText(R.string.detail_no_comment);
        }
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}

}
