/*
 * Click listener that builds an ActionItem of type 262 and runs it through a new ActionTask,
 * created with the view's activity, the value 1 and three null arguments and started with no
 * parameters.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class UserReportClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  
  public UserReportClickListener(WeShopUserInfoView userInfoView)
  {
    this.view = userInfoView;
  }

  @Override
  public final void onClick(View clickedView)
  {
    ActionItem item = new ActionItem();
    item.actionType = 262;
    new ActionTask(WeShopUserInfoView.getActivity(this.view), item, 1, null, null, null).execute();
  }
}
