/*
 * Click listener that dispatches the profile link's action with the user-info view's activity as
 * context; the dispatch is the same as CoverClickListener's.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class ProfileClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private UserInfo info;
  
  public ProfileClickListener(WeShopUserInfoView userInfoView, UserInfo userInfo)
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
