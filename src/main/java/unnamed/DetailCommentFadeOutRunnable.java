package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

/**
 * Fades the deleted comment's row out over 500 ms.
 */
final class DetailCommentFadeOutRunnable implements Runnable {

    /**
     * task.owner supplies the adapter and the row position saved at click time.
     */
    final DeleteCommentRunnable task;

	DetailCommentFadeOutRunnable(DeleteCommentRunnable deletecommentrunnable) {
        task = deletecommentrunnable;
    }

	@Override
	public final void run() {
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(500L);
        // FadeOutListener does the after-fade work whether the fade runs or is skipped below.
        alphaanimation.setAnimationListener(new FadeOutListener(this));
        // Child views are indexed from the first visible row, so position 7 with first visible 5
        // is child 2; a row out of view has no child, so its comment goes without the fade.
        View view = WeShopDetailPageView.getCommentListView(task.owner.adapter.page).getChildAt(task.owner.position - WeShopDetailPageView.getCommentListView(task.owner.adapter.page).getFirstVisiblePosition());
        if (view != null)
            view.startAnimation(alphaanimation);
        else
            new FadeOutListener(this).onAnimationEnd(alphaanimation);
	}
}
