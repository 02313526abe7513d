/*
 * Click listener for the load-more row: it shows the detail view's progress dialog, then runs the
 * view's load-more Runnable on a new thread, so the click returns at once.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

final class LoadMoreClickListener
  implements View.OnClickListener
{
  private WeiboReplyAdapter adapter;

  LoadMoreClickListener(WeiboReplyAdapter commentAdapter)
  {
    this.adapter = commentAdapter;
  }

  @Override
  public final void onClick(View view)
  {
    WeiboDetailPageView.getProgressDialog(adapter.detailView).show();
    new Thread(WeiboDetailPageView.getLoadMoreRunnable(adapter.detailView)).start();
  }
}
