/*
 * Runnable that calls the shop home view's refresh when run, so a refresh can be posted or
 * scheduled instead of called directly.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask
        implements Runnable {

    private WeShopShopHomeView view;

    public ShopHomeRefreshTask(WeShopShopHomeView weshopshophomeview) {
        view = weshopshophomeview;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.refresh(view);
    }
}
