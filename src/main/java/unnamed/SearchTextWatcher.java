/*
 * Restarts the shop list when the search box becomes empty: the keyword is cleared, page 1 set,
 * shops cleared and a fetch started on a new thread. Non-empty changes do nothing here; searching
 * them waits for the editor action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3684919.view.WeShopAroundView;

public final class SearchTextWatcher implements TextWatcher {
	private WeShopAroundView aroundView;

	public SearchTextWatcher(final WeShopAroundView aroundView2) {
		super();
		aroundView = aroundView2;
	}

	@Override
	public final void afterTextChanged(final Editable s) {

	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {

	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// Fires on any edit leaving zero characters, such as deleting the last one.
		if (s.length() <= 0) {
			WeShopAroundView.setKeyword(aroundView,"");
			WeShopAroundView.setPage(aroundView, 1);
			WeShopAroundView.getShops(aroundView).clear();
			final Thread thread = new Thread(WeShopAroundView.getFetchTask(aroundView));
			thread.start();
		}
	}
}
