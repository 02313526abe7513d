/*
 * Click handler for the forward tab: it does nothing while the view is in mode 1. Otherwise it
 * shows the progress dialog and posts ForwardShowRunnable on the view's UI handler to run 500 ms
 * later.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

final class ForwardClickListener
  implements View.OnClickListener
{
  final DetailBinder binder;

  ForwardClickListener(DetailBinder detailBinder)
  {
    this.binder = detailBinder;
  }

  @Override
  public final void onClick(View view)
  {
    if (WeiboDetailPageView.getMode(this.binder.detailView) == 1)
      return;
    WeiboDetailPageView.getProgressDialog(this.binder.detailView).show();
    WeiboDetailPageView.getUiHandler(this.binder.detailView).postDelayed(new ForwardShowRunnable(this), 500L);
  }
}
