/*
 * Opens the agreement link from the login screen. A click with the agreement URL null or empty
 * only shows a short link-not-available toast. Otherwise the URL goes into an action item's
 * sourceId, and the item is handed to the dispatcher with the login view's activity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3684919.MyApplication;
import cn.ralrotra.client3684919.view.WeShopLoginView;

public final class AgreementClickListener implements View.OnClickListener {
	public AgreementClickListener(WeShopLoginView view) {
		loginView = view;
	}

	@Override
	public final void onClick(View paramView) {
		if ((MyApplication.agreementUrl == null) || (MyApplication.agreementUrl.equals("")))
			Toast.makeText(WeShopLoginView.getActivity(loginView), WeShopLoginView.getActivity(loginView).getResources().getString(R.string.link_not_available), Toast.LENGTH_SHORT).show();
		else {
			ActionItem localActionItem = new ActionItem();
			localActionItem.actionId = 20;
			localActionItem.actionType = 10;
			localActionItem.sourceId = MyApplication.agreementUrl;
			ActionDispatcher.dispatch(WeShopLoginView.getActivity(loginView), localActionItem, null);
		}
	}

	private WeShopLoginView loginView;
}
