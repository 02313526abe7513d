/*
 * Click listener that dispatches the action of the second element (index 1) of the user info's
 * link group, casting that element to UserEntry and using the view's activity as context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class SecondLinkListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private UserInfo info;
  
  public SecondLinkListener(WeShopUserInfoView userInfoView, UserInfo userInfo)
  {
    this.view = userInfoView;
    this.info = userInfo;
  }

  @Override
  public final void onClick(View clickedView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), ((UserEntry)this.info.linkGroup.links.get(1)).action, null);
  }
}
