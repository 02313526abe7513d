/*
 * Click listener that builds a fresh ActionItem of type 200009 whose parameter carries the user's
 * uid, then dispatches it with the view's activity as context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class HomepageClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;
  private UserInfo info;
  
  public HomepageClickListener(WeShopUserInfoView userInfoView, UserInfo userInfo)
  {
    this.view = userInfoView;
    this.info = userInfo;
  }

  @Override
  public final void onClick(View clickedView)
  {
    ActionItem item = new ActionItem();
    item.actionType = 200009;
    // For a uid of 42 the parameter string is &hpUid=42.
    item.actionParam = ("&hpUid=" + this.info.user.uid);
    ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), item, null);
  }
}
