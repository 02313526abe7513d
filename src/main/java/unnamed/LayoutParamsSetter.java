/*
 * Runnable that, when run, sets the captured RelativeLayout parameters on the shop home view's
 * search field. This lets a layout change be posted and applied later.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

public final class LayoutParamsSetter
        implements Runnable {

    private WeShopShopHomeView view;
    private RelativeLayout.LayoutParams params;

    public LayoutParamsSetter(WeShopShopHomeView weshopshophomeview, RelativeLayout.LayoutParams layoutparams) {
        view = weshopshophomeview;
        params = layoutparams;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getSearchEdit(view).setLayoutParams(params);
    }
}
