/*
 * Opens the shop's pictures in a new activity, passing the picture set and an action item of type
 * 200002 as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.view.WeShopDetailPageView;

public final class OpenPicturesClickListener implements View.OnClickListener {
	public OpenPicturesClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(WeShopDetailPageView.getActivity(this.view),
				BaseActivity.class);
		localIntent.putExtra("Pictures",
				WeShopDetailPageView.getShopDetail(this.view).pictures);
		ActionItem localActionItem = new ActionItem();
		localActionItem.actionType = 200002;
		// putExtra accepts the action item only as a Serializable or Parcelable value.
		localIntent.putExtra("ActionItem", localActionItem);
		WeShopDetailPageView.getActivity(this.view).startActivity(localIntent);
	}

	private WeShopDetailPageView view;
}
