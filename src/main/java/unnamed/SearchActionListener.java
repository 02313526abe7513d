/*
 * Handles the search, next, go and done keys of the shop search box: it hides the keyboard,
 * restores the hint when the box is empty, and stores the box text as the keyword. A non-empty
 * keyword resets to page 1, clears the shops and starts a fetch on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3684919.view.WeShopAroundView;

public final class SearchActionListener implements TextView.OnEditorActionListener {
	private WeShopAroundView aroundView;

	public SearchActionListener(final WeShopAroundView aroundView2) {
		super();
		this.aroundView = aroundView2;
	}

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId,
			final KeyEvent event) {
		boolean result = false;
		if ((actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE)) {// 输入法编辑器输入的动作
			if (aroundView.inputMethodManager.isActive()) {
				aroundView.inputMethodManager.hideSoftInputFromWindow(
						v.getApplicationWindowToken(), 0);
				if (WeShopAroundView.getSearchEdit(aroundView).getText().toString()
						.equals("")) {
					WeShopAroundView.getSearchEdit(aroundView).setHint(
							R.string.around_search_hint);
					WeShopAroundView.getSearchIcon(aroundView).setVisibility(
							View.VISIBLE);
				}
				WeShopAroundView.getSearchEdit(aroundView).setCursorVisible(false);
			}
			WeShopAroundView.setKeyword(aroundView,WeShopAroundView.getSearchEdit(aroundView).getText()
					.toString());
			// An empty keyword fetches nothing here; the text watcher already refetched when the
			// box became empty.
			if (!WeShopAroundView.getKeyword(aroundView).equals("")) {
				WeShopAroundView.setPage(aroundView, 1);
				WeShopAroundView.getShops(aroundView).clear();
				final Thread thread = new Thread(WeShopAroundView
						.getFetchTask(aroundView));
				thread.start();
				result = true;
			} else {
				result = true;
			}
		}
		// True consumes the four handled actions, even with an empty keyword; other action ids
		// return false.
		return result;
	}
}
