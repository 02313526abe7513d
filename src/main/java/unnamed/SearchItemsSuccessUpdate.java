/*
 * Posted to the UI handler after a successful search: it dismisses the loading dialog and shows
 * the view's current rows. The first result creates the list adapter and attaches it; later
 * results go into the adapter that already exists.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeShopShopHomeView;

final class SearchItemsSuccessUpdate
        implements Runnable {

    private SearchItemsLoader loader;

    SearchItemsSuccessUpdate(SearchItemsLoader searchitemsloader) {
        loader = searchitemsloader;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getLoadingDialog(loader.shopHome).dismiss();
        if (WeShopShopHomeView.getAdapter(loader.shopHome) == null) {
            // The adapter is created over the rows the loader just stored, and becomes the view's
            // adapter before the list view is given it.
            WeShopShopHomeView.setAdapter(loader.shopHome, new ShopListAdapter(loader.shopHome, WeShopShopHomeView.getActivity(loader.shopHome), WeShopShopHomeView.getRows(loader.shopHome)));
            WeShopShopHomeView.getListView(loader.shopHome).setAdapter(WeShopShopHomeView.getAdapter(loader.shopHome));
        } else {
            // Later results hand the current rows to the existing adapter and notify it, so the
            // list redraws without a new adapter.
            WeShopShopHomeView.getAdapter(loader.shopHome).setData(WeShopShopHomeView.getRows(loader.shopHome));
            WeShopShopHomeView.getAdapter(loader.shopHome).notifyDataSetChanged();
            if (WeShopShopHomeView.isNewSearch(loader.shopHome)) {
                WeShopShopHomeView.setNewSearch(loader.shopHome, false);
            }
        }
    }
}
