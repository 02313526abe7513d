/*
 * Routes an activity result to an ActionView, storing it when the view has not finished loading.
 * Only RESULT_OK results are handled, and others are dropped. ActionViewLayoutRunnable replays a
 * stored result once it marks the view loaded. Each early arrival overwrites the stored fields, so
 * only the latest result is kept.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client3684919.view.ActionView;

public final class ActionViewActivityResultCallback
  implements ActivityResultCallback
{
  private ActionView view;

  public ActionViewActivityResultCallback(ActionView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    if (resultCode == Activity.RESULT_OK)
    {
      // results arriving before the view has loaded are stored and replayed later
      if (!ActionView.isLoaded(this.view))
      {
        ActionView.setPendingRequestCode(this.view, requestCode);
        ActionView.setPendingResultCode(this.view, resultCode);
        ActionView.setPendingData(this.view, intent);
        ActionView.setHasPendingResult(this.view, Boolean.valueOf(true));
        return;
      }
      // Clearing the flag first stops a later layout pass from replaying an older stored result.
      ActionView.setHasPendingResult(this.view, Boolean.valueOf(false));
      this.view.handleActivityResult(requestCode, resultCode, intent);
    }
  }
}
