package unnamed;

import cn.ralrotra.client3684919.view.WeiboDetailPageView;

/**
 * Loads the post's detail (page 1 of both lists), then binds it on the UI thread; a failed
 * status shows the error choices, an exception the retry/close dialog.
 */
public final class WeiboDetailPageTask
  implements Runnable
{
  final WeiboDetailPageView pageView;

  public WeiboDetailPageTask(WeiboDetailPageView weiboDetailPageView)
  {
    this.pageView = weiboDetailPageView;
  }

  @Override
  public final void run()
  {
    try
    {
      // Runs off the UI thread; every view change below is posted to the UI handler.
      final DetailResult result = ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(pageView), WeiboDetailPageView.getWeiboId(pageView), 1, true);
      // The result is stored on the view before binding, even when its status failed.
      WeiboDetailPageView.setResult(pageView, result);
      if (result.status.success)
        WeiboDetailPageView.getUiHandler(pageView).post(new DetailBinder(pageView, result, WeiboDetailPageView.getActivity(pageView)));
      else
        WeiboDetailPageView.getUiHandler(pageView).post(new Runnable()
        {
          public void run()
          {
            pageView.showErrorDialog(WeiboDetailPageView.getActivity(pageView), result.status);
          }
        });
    }
    catch (Exception e)
    {
      ApiClient.logError("WeiboDetailPageTask", "weibo " + WeiboDetailPageView.getWeiboId(pageView), e);
      WeiboDetailPageView.getUiHandler(pageView).post(new ErrorDialogRunnable(this, e));
    }
    // Reached after success, a failed status and a caught exception alike, so the progress dialog
    // closes on each path.
    WeiboDetailPageView.getProgressDialog(pageView).dismiss();
  }
}
