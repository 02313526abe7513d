/*
 * Runs on the detail view's UI handler after ForwardClickListener has shown the progress dialog,
 * and switches the list to forwards. It colors the forward tab as selected and the reply tab as
 * unselected, builds the forward adapter from the binder's result the first time and reuses the
 * stored one after that. It then recomputes the list height, dismisses the dialog and records mode
 * 1, so further clicks on the forward tab return early.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

final class ForwardShowRunnable
  implements Runnable
{
  private ForwardClickListener listener;

  ForwardShowRunnable(ForwardClickListener forwardClickListener)
  {
    this.listener = forwardClickListener;
  }

  @Override
  public final void run()
  {
    WeiboDetailPageView.getForwardTab(this.listener.binder.detailView).setTextColor(this.listener.binder.detailView.getResources().getColor(R.color.tab_selected_text));
    WeiboDetailPageView.getReplyTab(this.listener.binder.detailView).setTextColor(this.listener.binder.detailView.getResources().getColor(R.color.tab_unselected_text));
    // A null stored adapter means no forward list has been built yet, either here or by
    // DetailBinder.
    if (WeiboDetailPageView.getForwardAdapter(this.listener.binder.detailView) == null)
    {
      // With no forwards the list is emptied, so it no longer shows the replies.
      if ((this.listener.binder.result.forwards != null) && (this.listener.binder.result.forwards.items.size() > 0))
      {
        WeiboDetailPageView.setForwardAdapter(this.listener.binder.detailView, new WeiboReplyAdapter(this.listener.binder.detailView, this.listener.binder.activity, this.listener.binder.result.forwards.items));
        // When more forwards exist, a load-more row is appended and the more marker is stored on
        // the view, as ReplyShowRunnable does for replies.
        if (this.listener.binder.result.forwards.more != null)
        {
          WeiboDetailPageView.getForwardAdapter(this.listener.binder.detailView).items.add(new LoadingItem(WeiboDetailPageView.getActivity(this.listener.binder.detailView).getString(R.string.load_more)));
          WeiboDetailPageView.setMore(this.listener.binder.detailView, this.listener.binder.result.forwards.more);
        }
        WeiboDetailPageView.getListView(this.listener.binder.detailView).setAdapter(WeiboDetailPageView.getForwardAdapter(this.listener.binder.detailView));
      }
      else
        WeiboDetailPageView.getListView(this.listener.binder.detailView).setAdapter(null);
    }
    else
    {
      WeiboDetailPageView.getListView(this.listener.binder.detailView).setAdapter(WeiboDetailPageView.getForwardAdapter(this.listener.binder.detailView));
    }
    this.listener.binder.detailView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.listener.binder.detailView));
    WeiboDetailPageView.getProgressDialog(this.listener.binder.detailView).dismiss();
    // Mode is set last, after the dialog is dismissed; ForwardClickListener ignores clicks while
    // the mode is 1.
    WeiboDetailPageView.setMode(this.listener.binder.detailView, (byte)1);
  }
}
