/*
 * Writes each form field's current value into a Bundle under the field's key: an EditText's text
 * as a string, and a Spinner's selected position as an int. Other views are skipped, and when two
 * fields share a key the later one wins.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client3684919.view.ActionView;

import java.util.Iterator;

public final class ActionViewStateSaver
  implements StateSaver
{
  private ActionView view;

  public ActionViewStateSaver(ActionView view)
  {
    this.view = view;
  }

  @Override
  public final void saveState(Bundle paramBundle)
  {
    Iterator localIterator = ActionView.getFormFields(this.view).iterator();
    while (localIterator.hasNext())
    {
      FormField localFormField = (FormField)localIterator.next();
      if ((localFormField.view instanceof EditText))
        paramBundle.putString(localFormField.item.key, ((EditText)localFormField.view).getText().toString());
      else if ((localFormField.view instanceof Spinner))
        paramBundle.putInt(localFormField.item.key, ((Spinner)localFormField.view).getSelectedItemPosition());
    }
  }
}
