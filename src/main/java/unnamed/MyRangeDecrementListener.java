/*
 * Minus button for a MyRange field. The value goes down by one but not below 1: "3" becomes "2"
 * and "1" stays "1". The decrease listener then gets the value, even when it did not change.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.component.MyRange;

public final class MyRangeDecrementListener
  implements View.OnClickListener
{
  private MyRange range;

  public MyRangeDecrementListener(MyRange range)
  {
    this.range = range;
  }

  @Override
  public final void onClick(View paramView)
  {
    try
    {
      int i = Integer.parseInt(MyRange.getEditText(this.range).getText().toString());
      if (i > 1)
      {
        i--;
        MyRange.getEditText(this.range).setText("" + i);
        MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
      }
      if (MyRange.getDecreaseListener(this.range) != null)
      {
        MyRange.getDecreaseListener(this.range).onValueChanged(Integer.parseInt(MyRange.getEditText(this.range).getText().toString()));
      }
      return;
    }
    catch (NumberFormatException localNumberFormatException)
    {
      MyRange.getEditText(this.range).setText("1");
      MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
    }
  }
}
