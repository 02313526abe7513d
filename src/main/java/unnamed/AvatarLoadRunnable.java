/*
 * Runnable that sets the user-info view's action code to 200009 and then loads the user's avatar
 * into the given round image view, using the view's activity as context and image loader.
 */
package unnamed;

import cn.ralrotra.client3684919.component.RoundImageView;
import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class AvatarLoadRunnable
  implements Runnable
{
  private WeShopUserInfoView view;
  private UserInfo info;
  private RoundImageView avatar;
  
  public AvatarLoadRunnable(WeShopUserInfoView userInfoView, UserInfo userInfo, RoundImageView image)
  {
    this.view = userInfoView;
    this.info = userInfo;
    this.avatar = image;
  }

  @Override
  public final void run()
  {
    WeShopUserInfoView.setActionCode(this.view, 200009);
    // The same 70dp pixel size is computed four times: twice to build the sized image URL and
    // twice as the loader's target width and height.
    WeShopUserInfoView.getActivity(this.view).imageLoader.loadImage(WeShopUserInfoView.getActivity(this.view), ApiClient.getImageUrl(WeShopUserInfoView.getActivity(this.view), this.info.user.avatarUrl, NetworkChecker.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F), NetworkChecker.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F)), this.avatar, NetworkChecker.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F), NetworkChecker.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0F), null, 0);
  }
}
