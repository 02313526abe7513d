/*
 * Click listener that passes the action of the user info's extra link to ActionDispatcher, with
 * the user-info view's activity as context and null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class ExtraLinkListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private UserInfo info;
  
  public ExtraLinkListener(WeShopUserInfoView userInfoView, UserInfo userInfo)
  {
    this.view = userInfoView;
    this.info = userInfo;
  }

  @Override
  public final void onClick(View clickedView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), info.extraLink.action, null);
  }
}
