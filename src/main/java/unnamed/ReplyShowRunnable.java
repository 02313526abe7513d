/*
 * Runs after ReplyTabClickListener's 500 ms delay. It colors the reply tab as selected and the
 * forward tab as unselected, sets the list adapter, recomputes the list height, dismisses the
 * dialog and records mode 2.
 */
package unnamed;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

/**
 * Posted by ReplyTabClickListener. Shows replies, building their adapter once and reusing it on
 * later switches.
 */
final class ReplyShowRunnable
  implements Runnable
{
  private ReplyTabClickListener listener;

  ReplyShowRunnable(ReplyTabClickListener clickListener)
  {
    this.listener = clickListener;
  }

  @Override
  public final void run()
  {
    WeiboDetailPageView.getReplyTab(this.listener.binder.detailView).setTextColor(this.listener.binder.detailView.getResources().getColor(R.color.tab_selected_text));
    WeiboDetailPageView.getForwardTab(this.listener.binder.detailView).setTextColor(this.listener.binder.detailView.getResources().getColor(R.color.tab_unselected_text));
    // A missing adapter is built only when the binder's result holds at least one reply; with no
    // replies the list keeps whatever adapter it already had.
    if (WeiboDetailPageView.getReplyAdapter(this.listener.binder.detailView) == null)
    {
      if ((this.listener.binder.result.replies != null) && (this.listener.binder.result.replies.items.size() > 0))
      {
        WeiboDetailPageView.setReplyAdapter(this.listener.binder.detailView, new WeiboReplyAdapter(this.listener.binder.detailView, this.listener.binder.activity, this.listener.binder.result.replies.items));
        // A non-null more marker appends a LoadingItem with the load-more text and stores the
        // marker on the view for later loading.
        if (this.listener.binder.result.replies.more != null)
        {
          WeiboDetailPageView.getReplyAdapter(this.listener.binder.detailView).items.add(new LoadingItem(WeiboDetailPageView.getActivity(this.listener.binder.detailView).getString(R.string.load_more)));
          WeiboDetailPageView.setMore(this.listener.binder.detailView, this.listener.binder.result.replies.more);
        }
        WeiboDetailPageView.getListView(this.listener.binder.detailView).setAdapter(WeiboDetailPageView.getReplyAdapter(this.listener.binder.detailView));
      }
    }
    else
    {
      WeiboDetailPageView.getListView(this.listener.binder.detailView).setAdapter(WeiboDetailPageView.getReplyAdapter(this.listener.binder.detailView));
    }
    this.listener.binder.detailView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.listener.binder.detailView));
    // Dismisses the dialog that ReplyTabClickListener showed, on every path.
    WeiboDetailPageView.getProgressDialog(this.listener.binder.detailView).dismiss();
    // Mode 2 makes ReplyTabClickListener ignore clicks until the forward tab sets the mode back to
    // 1.
    WeiboDetailPageView.setMode(this.listener.binder.detailView, (byte)2);
  }
}
