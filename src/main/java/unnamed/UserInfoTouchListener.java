/*
 * Touch listener for a pull gesture on the user-info header, driven by the drag offset held in the
 * view's drag state, which is negative while pulling. On a move it shifts the header's top margin
 * to follow the drag and shows the pull hint past the threshold; on release or cancel it starts a
 * SlideTask to slide the header. It always returns false, so the event is not consumed and the
 * touched view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3684919.view.WeShopUserInfoView;

public final class UserInfoTouchListener
  implements View.OnTouchListener
{
  private WeShopUserInfoView view;
  
  public UserInfoTouchListener(WeShopUserInfoView userInfoView)
  {
    this.view = userInfoView;
  }

  @Override
  public final boolean onTouch(View touchedView, MotionEvent event)
  {
    // Releasing after pulling more than 100px triggers the pull action
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      if (WeShopUserInfoView.getDragState(this.view).offset < -100)
      {
        WeShopUserInfoView.onPullReleased(this.view);
      }else{
        // A release short of the threshold hides any hint shown during the move.
        WeShopUserInfoView.getPullHint(view).setVisibility(View.GONE);
      }
    }
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams();
    if ((WeShopUserInfoView.getDragState(this.view).offset < 0) && (event.getAction() == MotionEvent.ACTION_MOVE))
    {
      if (WeShopUserInfoView.getDragState(this.view).offset < -100)
        WeShopUserInfoView.getPullHint(this.view).setVisibility(View.VISIBLE);
      // The header follows the finger at half the drag distance
      layoutParams.setMargins(0, -(NetworkChecker.dipToPx(WeShopUserInfoView.getActivity(this.view), 150.0F) + WeShopUserInfoView.getDragState(this.view).offset / 2), 0, 0);
      // Example: if 150dp is 300px and the offset is -200, the top margin becomes -(300 - 100) =
      // -200, which is 100px less negative than -300.
      WeShopUserInfoView.getHeaderView(this.view).setLayoutParams(layoutParams);
    }
    else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
    {
      // The remaining distance is the header size minus the current margin's magnitude, so 300 -
      // 200 = 100px in the example above; SlideTask receives it together with -10.
      int distance = NetworkChecker.dipToPx(WeShopUserInfoView.getActivity(this.view), 150.0F) - Math.abs(((LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams()).topMargin);
      new SlideTask(this.view).execute(new Integer[] { Integer.valueOf(distance), Integer.valueOf(-10) });
    }
    return false;
  }
}
