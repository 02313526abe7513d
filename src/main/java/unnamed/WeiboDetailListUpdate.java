/*
 * Posted to the UI handler after a successful detail load. It appends the newly loaded page of
 * items to the forwards adapter in mode 1 or the replies adapter in mode 2. When the result has a
 * next link, it adds a fresh load-more row and advances that list's page counter. It then
 * recalculates the list height, and it dismisses the progress dialog in every mode. Each adapter's
 * last row must be the load-more row, because it is removed before appending.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

import java.util.ArrayList;

final class WeiboDetailListUpdate implements Runnable {

    private WeiboDetailLoader loader;

    WeiboDetailListUpdate(WeiboDetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Mode uses the same values as the loader, so the list that gets updated is the one that
        // was just fetched.
        switch (WeiboDetailPageView.getMode(loader.view)) {
            case 1:
                // An empty page appends nothing and leaves the existing load-more row in place.
                if (WeiboDetailPageView.getResult(loader.view).detail.list.items.size() > 0) {
                    try {
                        // drop the trailing "load more" row before appending the new page
                        WeiboDetailPageView.getForwardAdapter(loader.view).items.remove(WeiboDetailPageView.getForwardAdapter(loader.view).getCount() - 1);
                        for (WeiboItem weiboitem : ((ArrayList<WeiboItem>) WeiboDetailPageView.getResult(loader.view).detail.list.items)) {
                            WeiboDetailPageView.getForwardAdapter(loader.view).items.add(weiboitem);
                        }

                        // The next page is the current page plus one, e.g. 2 becomes 3, and the
                        // loader reads it on its next run. Without a next link, no load-more row
                        // returns and the page counter is left as it was.
                        if (WeiboDetailPageView.getResult(loader.view).detail.list.next != null) {
                            WeiboDetailPageView.getForwardAdapter(loader.view).items.add(new LoadingItem(WeiboDetailPageView.getActivity(loader.view).getString(R.string.load_more)));
                            WeiboDetailPageView.setForwardPage(loader.view, WeiboDetailPageView.getResult(loader.view).pageInfo.currentPage + 1);
                        }

                        WeiboDetailPageView.getForwardAdapter(loader.view).notifyDataSetChanged();
                        // The list view's height is recalculated after its rows change.
                        loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(loader.view));
                    } catch (Exception e) {
                        // A failure while updating is only printed; the progress dialog below is
                        // still dismissed.
                        e.printStackTrace();
                    }
                    break;
                }
                break;
            case 2:
                if (WeiboDetailPageView.getResult(loader.view).detail.list.items.size() > 0) {

                    try {
                        // Mode 2 repeats the same steps on the replies adapter and the reply page
                        // counter.
                        WeiboDetailPageView.getReplyAdapter(loader.view).items.remove(WeiboDetailPageView.getReplyAdapter(loader.view).getCount() - 1);

                        for (WeiboItem weiboitem : ((ArrayList<WeiboItem>) WeiboDetailPageView.getResult(loader.view).detail.list.items)) {
                            WeiboDetailPageView.getReplyAdapter(loader.view).items.add(weiboitem);
                        }

                        if (WeiboDetailPageView.getResult(loader.view).detail.list.next != null) {
                            WeiboDetailPageView.getReplyAdapter(loader.view).items.add(new LoadingItem(WeiboDetailPageView.getActivity(loader.view).getString(R.string.load_more)));
                            WeiboDetailPageView.setReplyPage(loader.view, WeiboDetailPageView.getResult(loader.view).pageInfo.currentPage + 1);
                        }

                        WeiboDetailPageView.getReplyAdapter(loader.view).notifyDataSetChanged();
                        loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(loader.view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                break;
            default:
                break;
        }
        // Dismissed after every mode, including modes that update nothing.
        WeiboDetailPageView.getProgressDialog(loader.view).dismiss();
    }
}
