/*
 * Click listener that passes the profile link's action from the stored user info to
 * ActionDispatcher, with the user-info view's activity as context and null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class CoverClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private UserInfo info;
  
  public CoverClickListener(WeShopUserInfoView userInfoView, UserInfo userInfo)
  {
    this.view = userInfoView;
    this.info = userInfo;
  }

  @Override
  public final void onClick(View clickedView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), info.profileLink.action, null);
  }
}
