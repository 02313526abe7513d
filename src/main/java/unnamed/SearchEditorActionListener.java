/*
 * Reacts to the search key of the shop home's search field. It marks a new search, ends editing
 * and hides the keyboard, then resets the category to 0 and runs the search with the typed text as
 * keywords. Finally it clears the field, collapses it and makes it unfocusable.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

public final class SearchEditorActionListener
        implements android.widget.TextView.OnEditorActionListener {

    private WeShopShopHomeView view;

    public SearchEditorActionListener(WeShopShopHomeView weshopshophomeview) {
        view = weshopshophomeview;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // Any other editor action id skips all of this and just returns false.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            WeShopShopHomeView.setNewSearch(view, true);
            WeShopShopHomeView.setEditing(view, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(view).getSystemService("input_method")).
                    hideSoftInputFromWindow(WeShopShopHomeView.getActivity(view).getCurrentFocus().
                    getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The category id is reset to 0 before searching, so a keyword search does not carry a
            // category chosen earlier.
            WeShopShopHomeView.setCategoryId(view, 0);
            if (!WeShopShopHomeView.getSearchEdit(view).getText().equals("")) {
                WeShopShopHomeView.setKeywords(view, WeShopShopHomeView.getSearchEdit(view).getText().toString());
            } else {
                WeShopShopHomeView.setKeywords(view, "");
            }
            // The search runs with an empty tag and the stored keywords. The keywords are cleared
            // right after the call, so a later search does not reuse them.
            view.searchItems(WeShopShopHomeView.getCategoryId(view), "", WeShopShopHomeView.getKeywords(view));
            WeShopShopHomeView.setKeywords(view, "");
            RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEdit(view).
                    getLayoutParams();
            // WRAP_CONTENT shrinks the field back to its collapsed width.
            layoutparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchEdit(view).setText("");
            WeShopShopHomeView.getSearchEdit(view).setLayoutParams(layoutparams);
            WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
        }
        // Returning false tells the platform the action was not consumed, so its default handling
        // still runs.
        return false;
    }
}
