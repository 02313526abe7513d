/*
 * Touch handler for a blank area of the shop home: each touch closes the activity menu and hides
 * the popup view. When the search field holds only whitespace, it also collapses the field, makes
 * it unfocusable, ends editing and hides the keyboard.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

public final class ShopHomeBlankTouchListener
        implements View.OnTouchListener {

    private WeShopShopHomeView view;

    public ShopHomeBlankTouchListener(WeShopShopHomeView weshopshophomeview) {
        view = weshopshophomeview;
    }

    @Override
    public final boolean onTouch(View view1, MotionEvent motionevent) {
        WeShopShopHomeView.getActivity(view).closeMenu();
        WeShopShopHomeView.getPopupView(view).hide();
        // Trimming makes a field with only spaces count as empty, so "  " collapses while any
        // typed keyword keeps the field open.
        if ("".equals(WeShopShopHomeView.getSearchEdit(view).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
            // WRAP_CONTENT returns the field to its collapsed width, and the parameters must be
            // set again for the change to take effect.
            layoutparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchEdit(view).setLayoutParams(layoutparams);
            WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
            WeShopShopHomeView.setEditing(view, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed, so other handling of the event still runs.
        return false;
    }
}
