/*
 * Runs one paged item search for the shop home view off the UI thread. It builds the search URL
 * from the shop's query string, the category, tag, keywords and current page, then sends the
 * request. On success it merges the returned items and paging into the view's state. It then posts
 * a success, failure or error runnable to the view's UI handler, and those runnables read the rows
 * and adapter that this method left in the view.
 */
package unnamed;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchItemsLoader
        implements Runnable {

    /**
     * Package-visible so the posted update runnables can reach the view.
     */
    final WeShopShopHomeView shopHome;
    private String keywords;
    private long categoryId;
    private String tag;

    public SearchItemsLoader(WeShopShopHomeView weshopshophomeview, long categoryId, String tag, String keywords) {
        shopHome = weshopshophomeview;
        this.categoryId = categoryId;
        this.tag = tag;
        this.keywords = keywords;
    }

    @Override
    public final void run() {
        try {
            BaseActivity baseactivity = WeShopShopHomeView.getActivity(shopHome);
            String query = WeShopShopHomeView.getShop(shopHome).queryString;
            // Keywords are URL-encoded, so spaces become plus signs. For example, category 0, tag
            // "", keywords "red tea" and page 1 give
            // "&cid=0&tag=&keywords=red+tea&CurrentPage=1&PageSize=20", followed by the common
            // parameters.
            String url = (new StringBuilder()).append(ServerConfig.getServerUrl(baseactivity, "")).append("/weshop/shop/WsSearchItems.").append(ServerConfig.pageExtension).append("?").append(query).append("&cid=").append(categoryId).append("&tag=").append(tag).append("&keywords=").append(URLEncoder.encode(keywords)).append("&CurrentPage=").append(WeShopShopHomeView.getCurrentPage(shopHome)).append("&PageSize=20").append(ServerConfig.getCommonParams(baseactivity)).toString();
            ResponseWrapper responsewrapper = new ResponseWrapper(HttpClient.request(baseactivity, url, 0, true, false));
            if (responsewrapper.status.success) {
                // New items always join the running list. Rows are rebuilt from that whole list
                // when a full rebuild is pending, otherwise only from this response's items.
                WeShopShopHomeView.getAllItems(shopHome).addAll(responsewrapper.items);
                if (WeShopShopHomeView.isRebuildAll(shopHome)) {
                    WeShopShopHomeView.setRows(shopHome, WeShopShopHomeView.buildRows(shopHome, WeShopShopHomeView.getAllItems(shopHome)));
                    WeShopShopHomeView.setRebuildAll(shopHome, false);
                } else {
                    WeShopShopHomeView.setRows(shopHome, WeShopShopHomeView.buildRows(shopHome, responsewrapper.items));
                }
                // Paging comes from the response. For example, current page 3 of page count 3
                // marks the list view as being on its last page, while 2 of 3 clears that mark.
                WeShopShopHomeView.setCurrentPage(shopHome, responsewrapper.pageInfo.currentPage);
                WeShopShopHomeView.setPageCount(shopHome, responsewrapper.pageInfo.pageCount);
                if (WeShopShopHomeView.getCurrentPage(shopHome) == WeShopShopHomeView.getPageCount(shopHome)) {
                    WeShopShopHomeView.getListView(shopHome).isLastPage = true;
                } else {
                    WeShopShopHomeView.getListView(shopHome).isLastPage = false;
                }
                WeShopShopHomeView.setRebuildAll(shopHome, false);
                WeShopShopHomeView.getUiHandler(shopHome).post(new SearchItemsSuccessUpdate(this));
            } else {
                WeShopShopHomeView.getUiHandler(shopHome).post(new SearchItemsFailureUpdate(this, responsewrapper));
            }
        } catch (Exception exception) {
            // Any exception while building the URL, requesting or handling the response ends here;
            // only the loading dialog is dismissed.
            WeShopShopHomeView.getUiHandler(shopHome).post(new SearchItemsErrorUpdate(this));
            exception.printStackTrace();
        }
    }
}
