/*
 * Posted to the UI handler when the search response reports failure. It dismisses the loading
 * dialog and shows the response status message on the shop home's activity.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

final class SearchItemsFailureUpdate
        implements Runnable {

    private SearchItemsLoader loader;
    private ResponseWrapper response;

    SearchItemsFailureUpdate(SearchItemsLoader searchitemsloader, ResponseWrapper responsewrapper) {
        loader = searchitemsloader;
        response = responsewrapper;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getLoadingDialog(loader.shopHome).dismiss();
        WeShopShopHomeView.showMessage(loader.shopHome, WeShopShopHomeView.getActivity(loader.shopHome), response.status.message);
        // If no adapter has been created yet, the list view is also given a null adapter, so it
        // shows no rows.
        if (WeShopShopHomeView.getAdapter(loader.shopHome) == null) {
            WeShopShopHomeView.getListView(loader.shopHome).setAdapter(null);
        }
    }
}
