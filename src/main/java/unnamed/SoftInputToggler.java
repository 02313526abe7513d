/*
 * TimerTask that toggles the soft keyboard for the shop home's activity. Because it is a
 * TimerTask, it runs on the scheduling Timer's thread, not the UI thread.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class SoftInputToggler
        extends TimerTask {

    private WeShopShopHomeView view;

    public SoftInputToggler(WeShopShopHomeView weshopshophomeview) {
        view = weshopshophomeview;
    }

    @Override
    public final void run() {
        InputMethodManager inputmethodmanager = (InputMethodManager) WeShopShopHomeView.getActivity(view).getSystemService("input_method");
        // With show flags 0 and hide flag HIDE_NOT_ALWAYS, a hidden keyboard is shown and a shown
        // one is hidden, unless it was forced open.
        inputmethodmanager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
