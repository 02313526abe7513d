/*
 * Posted to the UI handler by the detail loader when the loaded result's status reports failure.
 * It has the detail page view show its error dialog for that status on the page's activity.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

final class WeiboDetailErrorRunnable
        implements Runnable {

    private WeiboDetailLoader loader;
    private ResponseStatus result;

    WeiboDetailErrorRunnable(WeiboDetailLoader weiboDetailLoader, ResponseStatus status) {
        loader = weiboDetailLoader;
        result = status;
    }

    @Override
    public final void run() {
        loader.view.showErrorDialog(WeiboDetailPageView.getActivity(loader.view), result);
    }
}
