/*
 * Touch callback for the shop home through the package's own OnTouchListener, which gets only the
 * event and returns nothing. It closes the activity menu, and if the search field is blank after
 * trimming, collapses it, ends editing and hides the keyboard. Unlike the other touch listeners,
 * it leaves the popup view alone.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

public final class ShopHomeTouchCallback
        implements OnTouchListener {

    private WeShopShopHomeView view;

    public ShopHomeTouchCallback(WeShopShopHomeView weshopshophomeview) {
        view = weshopshophomeview;
    }

    @Override
    public final void onTouch(MotionEvent motionevent) {
        WeShopShopHomeView.getActivity(view).closeMenu();
        // Only a blank field collapses; a field with a keyword stays wide and focusable.
        if ("".equals(WeShopShopHomeView.getSearchEdit(view).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
            layoutparams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchEdit(view).setLayoutParams(layoutparams);
            WeShopShopHomeView.getSearchEdit(view).setFocusable(false);
            WeShopShopHomeView.setEditing(view, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
