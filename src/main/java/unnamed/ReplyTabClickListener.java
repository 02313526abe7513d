/*
 * Click handler for the reply tab: it does nothing while the view is in mode 2. Otherwise it shows
 * the progress dialog and posts ReplyShowRunnable on the view's UI handler to run 500 ms later.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

final class ReplyTabClickListener
  implements View.OnClickListener
{
  final DetailBinder binder;

  ReplyTabClickListener(DetailBinder detailBinder)
  {
    this.binder = detailBinder;
  }

  @Override
  public final void onClick(View view)
  {
    if (WeiboDetailPageView.getMode(this.binder.detailView) == 2)
      return;
    WeiboDetailPageView.getProgressDialog(this.binder.detailView).show();
    WeiboDetailPageView.getUiHandler(this.binder.detailView).postDelayed(new ReplyShowRunnable(this), 500L);
  }
}
