/*
 * Holds a WeShopMyOrderView and forwards an order list result to its showOrderList for display.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopMyOrderView;

public class WeShopOrderHelper {

    public final WeShopMyOrderView orderView;

    public WeShopOrderHelper(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    public void showOrder(final MyOrderListResult result) {
        orderView.showOrderList(result);
    }
}
