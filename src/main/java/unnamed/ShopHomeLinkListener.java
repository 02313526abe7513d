/*
 * Click listener that sets the action type of the link group's shared ActionItem to 200010, then
 * dispatches that item with the view's activity as context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class ShopHomeLinkListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private UserInfo info;
  
  public ShopHomeLinkListener(WeShopUserInfoView userInfoView, UserInfo userInfo)
  {
    this.view = userInfoView;
    this.info = userInfo;
  }

  @Override
  public final void onClick(View clickedView)
  {
    // The write goes into the ActionItem held by the user info, so the type stays 200010 after
    // this click.
    this.info.linkGroup.action.actionType = 200010;
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), info.linkGroup.action, null);
  }
}
