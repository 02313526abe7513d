/*
 * On each touch, lets the activity handle it first. It then turns off the activity's touch layout
 * while a visible gallery shows any item but the first, and turns it back on otherwise.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class ShopTouchListener implements OnTouchListener {
	public ShopTouchListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	@Override
	public final void onTouchEvent(MotionEvent paramMotionEvent) {
		WeShopDetailPageView.getActivity(this.view).handleTouch();
		// A visible gallery at position 2 disables touch; position 0 or a hidden gallery enables
		// it.
		if ((WeShopDetailPageView.isGalleryVisible(this.view)) && (WeShopDetailPageView.getGallery(this.view).getSelectedItemPosition() != 0)) {
			WeShopDetailPageView.getActivity(this.view).touchLayout.setTouchable(false);
			return;
		}
		WeShopDetailPageView.getActivity(this.view).touchLayout.setTouchable(true);
	}

    private WeShopDetailPageView view;
}
