/*
 * Once told that a result is ready, pushes that result's data into the view's BaseActivity through
 * applyData; a null data changes nothing.
 */
package unnamed;

import cn.ralrotra.client3684919.view.ActionView;

public final class ActionViewCallback
  implements ActionCallback
{
  private ActionView view;
  private ApiResult result;

  public ActionViewCallback(ActionView view, ApiResult result)
  {
    this.view = view;
    this.result = result;
  }

  @Override
  public final void onResultReady()
  {
    if (this.result.data != null)
      ActionView.getActivity(this.view).applyData(this.result.data, null);
  }
}
