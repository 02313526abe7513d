/*
 * Loads one page of 20 coupons for the activity's current page number and keeps the whole response
 * on the activity. Page counters are then updated from the response's page info, and the page's
 * items either replace the coupon list or are appended to it. Extra items are always appended
 * after the page items. A non-empty result posts CouponListRefreshTask and an empty one posts
 * CouponEmptyPageTask; an unsuccessful status posts nothing, and exceptions are only printed.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3684919.MyCouponActivity;

public final class CouponPageLoadTask
  implements Runnable
{
  final MyCouponActivity activity;
  
  public CouponPageLoadTask(MyCouponActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    try
    {
      Context ctx = MyCouponActivity.getContext(activity);
      int currentPage = MyCouponActivity.currentPage(activity);
      // The page requested is the one stored before this call; the server's page info may
      // overwrite it below.
      String url = ServerConfig.getServerUrl(ctx, "")
          + "/weshop/coupon/wsusercouponlist.json?&CurrentPage="
          + currentPage + "&PageSize=" + 20
          + ServerConfig.getCommonParams(ctx);
      MyCouponActivity.setResponse(activity, new CouponListResponse(
          HttpClient.request(ctx, url, 0, true, false)));
      if (MyCouponActivity.lastResponse(activity).status.success)
      {
        if (MyCouponActivity.lastResponse(activity).pageInfo != null)
        {
          // Server values replace the local counters only when pageInfo is present. Without it the
          // old values stay, so a currentPage of 3 and a totalPages of 3 still mark the last page.
          MyCouponActivity.setCurrentPage(activity,
              MyCouponActivity.lastResponse(activity).pageInfo.currentPage);
          MyCouponActivity.setTotalPages(activity,
              MyCouponActivity.lastResponse(activity).pageInfo.pageCount);
        }
        // isLastPage is set true when the last page is reached and false otherwise.
        if (MyCouponActivity.currentPage(activity) == MyCouponActivity
            .totalPages(activity))
          MyCouponActivity.listView(activity).isLastPage = true;
        else MyCouponActivity.listView(activity).isLastPage = false;
        // Example: with currentPage 2, the 20 new items join the 20 already held, giving 40. With
        // currentPage 1 or lower, the list is replaced, which drops stale entries from an earlier
        // load.
        if (MyCouponActivity.currentPage(activity) > 1)
        {
          MyCouponActivity.couponList(activity).addAll(
              MyCouponActivity.lastResponse(activity).items);
        }
        else
        {
          MyCouponActivity.setCouponList(activity,
              MyCouponActivity.lastResponse(activity).items);
        }
        // Extra items come after the page's items, so on later pages they sit in the middle of the
        // accumulated list.
        if ((MyCouponActivity.lastResponse(activity).extraItems != null)
            && (MyCouponActivity.lastResponse(activity).extraItems
                .size() > 0))
        {
          MyCouponActivity.couponList(activity).addAll(
              MyCouponActivity.lastResponse(activity).extraItems);
        }
        if ((MyCouponActivity.couponList(activity) != null)
            && (MyCouponActivity.couponList(activity).size() > 0))
        {
          MyCouponActivity.getHandler(activity).post(
              new CouponListRefreshTask(this));
        }
        else
        {
          MyCouponActivity.getHandler(activity).post(
              new CouponEmptyPageTask(this));
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
