package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client3684919.view.ActionView;

public final class ActionViewCheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  private ActionView view;
  private CatalogItem item;

  public ActionViewCheckedChangeListener(ActionView view, CatalogItem item)
  {
    this.view = view;
    this.item = item;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean isChecked)
  {
    ListItem localListItem = (ListItem)paramCompoundButton.getTag();
    // selected values are kept per key as a comma-terminated list
    if (isChecked)
    {
      // Adds the value to a matching key only if it is not present yet (as a whole value between
      // commas); a new entry is added when no entry has the key.
      boolean found = false;
      if ((ActionView.getFilterEntries(this.view) != null) && (ActionView.getFilterEntries(this.view).size() > 0))
      {
        for (int i = 0; i < ActionView.getFilterEntries(this.view).size(); i++)
          if (ActionView.getFilterEntries(this.view).get(i).key.equals(this.item.key))
          {
            found = true;
            if (("," + ActionView.getFilterEntries(this.view).get(i).values).indexOf("," + localListItem.value + ",") < 0)
            {
              FilterEntry localFilterEntry = ActionView.getFilterEntries(this.view).get(i);
              // Example: "a," plus value b becomes "a,b,".
              localFilterEntry.values = (localFilterEntry.values + localListItem.value + ",");
            }
          }
      }
      if (!found)
        ActionView.getFilterEntries(this.view).add(new FilterEntry(this.view, this.item.key, localListItem.value + ","));
    }
    else
    {
      for (int j = 0; j < ActionView.getFilterEntries(this.view).size(); j++)
        if ((ActionView.getFilterEntries(this.view).get(j).key.equals(this.item.key)) && (("," + ActionView.getFilterEntries(this.view).get(j).values).indexOf("," + localListItem.value + ",") >= 0))
        {
          FilterEntry localFilterEntry = ActionView.getFilterEntries(this.view).get(j);
          // Removing "b," from "a,b," leaves "a,".
          localFilterEntry.values = ("," + localFilterEntry.values).replace("," + localListItem.value + ",", ",").substring(1);
        }
    }
  }
}
