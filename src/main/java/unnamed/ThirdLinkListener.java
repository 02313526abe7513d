/*
 * Click listener that dispatches the action of the third element (index 2) of the user info's link
 * group, cast to UserEntry, with the view's activity as context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class ThirdLinkListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private UserInfo info;
  
  public ThirdLinkListener(WeShopUserInfoView userInfoView, UserInfo userInfo)
  {
    this.view = userInfoView;
    this.info = userInfo;
  }

  @Override
  public final void onClick(View clickedView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), ((UserEntry)this.info.linkGroup.links.get(2)).action, null);
  }
}
