package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

/**
 * Fades the deleted row out over 500 ms; the comment is removed once the animation ends.
 */
final class CommentFadeOutRunnable implements Runnable {
	final CommentDeleteRunnable parent;

	CommentFadeOutRunnable(CommentDeleteRunnable paramDeleteRunnable) {
		this.parent = paramDeleteRunnable;
	}

	@Override
	public final void run() {
		// fade out the row of the removed comment before it leaves the list
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		localAlphaAnimation.setDuration(500L);
		// The listener removes the comment when the animation ends, so the row stays in the list
		// while it fades.
		localAlphaAnimation.setAnimationListener(new FadeOutAnimationListener(
				this));
		// The list position is turned into a child index by subtracting the first visible
		// position; a row scrolled off-screen has no child, so its comment goes without the fade.
		View localView = WeShopCommentListView.getCommentListView(this.parent.parent.adapter.view).getChildAt(
				this.parent.parent.position
						- WeShopCommentListView.getCommentListView(this.parent.parent.adapter.view)
								.getFirstVisiblePosition());
		// Calling the listener directly with the unstarted animation makes both cases end in the
		// same removal.
		if (localView != null)
			localView.startAnimation(localAlphaAnimation);
		else
			new FadeOutAnimationListener(this).onAnimationEnd(localAlphaAnimation);
	}
}
