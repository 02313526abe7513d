/*
 * Plus button for a MyRange field. The value rises by one only while it is below both 99999 and
 * the range's max: with a max of 10, "9" becomes "10" and "10" stays. The cursor is then moved to
 * the end, and the increase listener gets the value even when unchanged.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3684919.component.MyRange;

public final class MyRangeIncrementListener
  implements View.OnClickListener
{
  private MyRange range;

  public MyRangeIncrementListener(MyRange range)
  {
    this.range = range;
  }

  @Override
  public final void onClick(View paramView)
  {
    try
    {
      if ((Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) < 99999) && (Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) < MyRange.getMaxValue(this.range)))
        MyRange.getEditText(this.range).setText("" + (Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) + 1));
      MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
      if (MyRange.getIncreaseListener(this.range) != null)
      {
        MyRange.getIncreaseListener(this.range).onValueChanged(Integer.parseInt(MyRange.getEditText(this.range).getText().toString()));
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
