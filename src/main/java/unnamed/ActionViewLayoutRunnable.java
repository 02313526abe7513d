/*
 * Builds an ActionView's form on the UI thread and then marks it loaded. For displayType 0, each
 * field is added one by one, and then a right-aligned row with one button per form action is
 * appended; any other type is handed whole to buildLayout. After that, the form data is applied to
 * the activity and the loaded flag is set. Finally, a result stored by
 * ActionViewActivityResultCallback during loading is replayed once.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3684919.view.ActionView;

import java.util.ArrayList;

public final class ActionViewLayoutRunnable
  implements Runnable
{
  final ActionView view;

  public ActionViewLayoutRunnable(ActionView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    if (ActionView.getFormData(this.view).displayType == 0)
    {
      int i = ActionView.getFormData(this.view).fields.size();
      for (int j = 0; j < i; j++)
      {
        // A failure in one field does not stop the loop, so later fields are still added with
        // their own index j.
        try
        {
          ActionView.addField(this.view, ActionView.getContainer(this.view), (CatalogItem)ActionView.getFormData(this.view).fields.get(j), j);
        }
        catch (Exception localException)
        {
          // a field that fails to build is skipped
        }
      }
      // finishFields runs after the loop even when some fields failed.
      ActionView.finishFields(this.view);
      LinearLayout localLinearLayout = new LinearLayout(ActionView.getActivity(this.view));
      localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      localLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
      localLinearLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
      // With no actions, the button row is never added to the container.
      if ((ActionView.getFormData(this.view).actions != null) && (ActionView.getFormData(this.view).actions.size() > 0))
        for (int m = 0; m < ActionView.getFormData(this.view).actions.size(); m++)
        {
          Button localButton = new Button(ActionView.getActivity(this.view));
          localButton.setBackgroundResource(R.drawable.btn_form_action);
          localButton.setTextColor(this.view.getResources().getColor(R.color.form_action_text));
          localButton.setText(((ActionItem)ActionView.getFormData(this.view).actions.get(m)).label);
          localButton.setTextSize(20.0F);
          // setPadding and setMargins take pixels, while setTextSize with one argument takes 20 as
          // sp.
          localButton.setPadding(60, 15, 60, 15);
          ActionItem localActionItem = (ActionItem)ActionView.getFormData(this.view).actions.get(m);
          ArrayList localArrayList = ActionView.getFormData(this.view).fields;
          localButton.setOnClickListener(new ActionViewButtonClickListener(this, localActionItem, localArrayList));
          LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          localLayoutParams.setMargins(0, 20, 8, 0);
          localLinearLayout.addView(localButton, localLayoutParams);
          // Removing and re-adding the row for every button keeps one copy of it, last in the
          // container. With three actions it is added three times but appears once.
          ActionView.getContainer(this.view).removeView(localLinearLayout);
          ActionView.getContainer(this.view).addView(localLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
    else
      ActionView.buildLayout(this.view, ActionView.getContainer(this.view), ActionView.getFormData(this.view));
    ActionView.getActivity(this.view).applyData(ActionView.getFormData(this.view).data, null);
    // The flag must be set before the replay, because ActionViewActivityResultCallback delivers
    // results directly only once isLoaded is true.
    ActionView.setLoaded(this.view, Boolean.valueOf(true));
    if (ActionView.hasPendingResult(this.view))
    {
      this.view.handleActivityResult(ActionView.getPendingRequestCode(this.view), ActionView.getPendingResultCode(this.view), ActionView.getPendingData(this.view));
      // The flag is cleared after handling, so a stored result is replayed only once.
      ActionView.setHasPendingResult(this.view, Boolean.valueOf(false));
    }
  }
}
