/*
 * Runnable that, when run, sets the stored RelativeLayout parameters on the shop home's search
 * field, the same target that LayoutParamsSetter changes.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

public final class SearchIconLayoutParamsSetter
        implements Runnable {

    private WeShopShopHomeView view;
    private RelativeLayout.LayoutParams params;

    public SearchIconLayoutParamsSetter(WeShopShopHomeView weshopshophomeview, RelativeLayout.LayoutParams layoutparams) {
        view = weshopshophomeview;
        params = layoutparams;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getSearchEdit(view).setLayoutParams(params);
    }
}
