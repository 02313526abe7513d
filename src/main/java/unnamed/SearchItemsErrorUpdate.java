/*
 * Posted to the UI handler by the search loader when the request throws. It only dismisses the
 * loading dialog and shows no message.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

final class SearchItemsErrorUpdate
        implements Runnable {

    private SearchItemsLoader loader;

    SearchItemsErrorUpdate(SearchItemsLoader searchitemsloader) {
        loader = searchitemsloader;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getLoadingDialog(loader.shopHome).dismiss();
    }
}
