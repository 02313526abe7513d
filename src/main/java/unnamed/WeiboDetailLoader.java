/*
 * Runnable that loads one page of the detail page's forwards or replies through the API client and
 * stores the result on the view. It then posts either an error runnable with the failed status or
 * a list update to the view's UI handler. The posted runnables read that stored result, so it must
 * be set before the post.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

public final class WeiboDetailLoader
        implements Runnable {

    /**
     * Package-visible so the posted error and list-update runnables can reach the view.
     */
    final WeiboDetailPageView view;

    public WeiboDetailLoader(WeiboDetailPageView weiboDetailPageView) {
        this.view = weiboDetailPageView;
    }

    @Override
    public final void run() {
        try {
            // Mode 1 loads the forwards page and mode 2 the replies page; any other mode keeps the
            // previous result.
            switch (WeiboDetailPageView.getMode(view)) {
                case 1:
                    // The forwards request passes the forward page and true; the replies request
                    // below passes the reply page and false.
                    WeiboDetailPageView.setResult(view, ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getWeiboId(view), WeiboDetailPageView.getForwardPage(view), true));
                    break;
                case 2:
                    WeiboDetailPageView.setResult(view, ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getWeiboId(view), WeiboDetailPageView.getReplyPage(view), false));
                    break;
                default:
                    break;
            }
            // The success check reads whatever result the view holds, which is the previous one
            // when the mode matches neither case.
            if (!WeiboDetailPageView.getResult(view).status.success) {
                ResponseStatus status = WeiboDetailPageView.getResult(view).status;
                WeiboDetailPageView.getUiHandler(view).post(new WeiboDetailErrorRunnable(this, status));
                // On failure the progress dialog is dismissed here; on success the posted list
                // update dismisses it.
                WeiboDetailPageView.getProgressDialog(view).dismiss();
            } else {
                WeiboDetailPageView.getUiHandler(view).post(new WeiboDetailListUpdate(this));
            }
        } catch (Exception exception) {
            // An exception only prints and dismisses the progress dialog; nothing is posted, so no
            // error dialog appears.
            exception.printStackTrace();
            WeiboDetailPageView.getProgressDialog(view).dismiss();
        }
    }
}
