package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3684919.component.MyRange;

public final class MyRangeTextWatcher
  implements TextWatcher
{
  private MyRange range;

  public MyRangeTextWatcher(MyRange range)
  {
    this.range = range;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Text that does not parse, such as an empty field, is not reported to the listener.
    try
    {
      if (MyRange.getValueChangeListener(this.range) != null)
        MyRange.getValueChangeListener(this.range).onValueChanged(Integer.parseInt(MyRange.getEditText(this.range).getText().toString()));
      return;
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Input is capped at five characters, matching the 99999 ceiling used by the increment
    // listener.
    if (paramCharSequence.length() > 5)
      MyRange.getEditText(this.range).setText(paramCharSequence.subSequence(0, 5));
    // Anything above the range maximum is replaced by the maximum; an empty field is skipped so
    // parsing never sees it, and the field's own, capped text is the one parsed.
    if ((paramCharSequence.length() != 0) && (Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) > MyRange.getMaxValue(this.range)))
      MyRange.getEditText(this.range).setText("" + MyRange.getMaxValue(this.range));
    MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
  }
}
