/*
 * Removes a deleted comment from the shared list once its fade-out animation ends, then notifies
 * the adapter so the row disappears.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3684919.view.WeShopCommentListView;

final class FadeOutAnimationListener implements Animation.AnimationListener {
	private CommentFadeOutRunnable parent;

	FadeOutAnimationListener(CommentFadeOutRunnable paramFadeOutRunnable) {
		this.parent = paramFadeOutRunnable;
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		// Removal waits for the end of the animation so the row stays in place while it fades. The
		// first equal element in the list is the one removed.
		WeShopCommentListView.getComments(this.parent.parent.parent.adapter.view).remove(
				this.parent.parent.parent.comment);
		WeShopCommentListView.getCommentAdapter(this.parent.parent.parent.adapter.view)
				.notifyDataSetChanged();
	}
}
