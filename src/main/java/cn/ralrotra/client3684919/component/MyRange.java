/*
 * Lays out a minus button, a numeric field that starts at "1" and holds at most five digits, and a
 * plus button. The button listeners and the text watcher are separate classes, and they reach the
 * field, the maximum and the listeners through the static getters. getCount parses whatever the
 * field holds. Callers set the maximum and the value-change listener through the two setters.
 */
package cn.ralrotra.client3684919.component;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.MyRangeDecrementListener;
import unnamed.MyRangeIncrementListener;
import unnamed.MyRangeTextWatcher;

/**
 * A quantity picker: "−", the count, "+". The count stays between 1 and the maximum.
 */
public class MyRange extends LinearLayout
{
	public interface OnValueChangeListener
	{
		void onValueChanged(int value);
	}

	private EditText editText;
	/**
	 * 99999 is the largest number the five-digit length filter allows.
	 */
	private int maxValue = 99999;
	private OnValueChangeListener increaseListener;
	private OnValueChangeListener decreaseListener;
	private OnValueChangeListener valueChangeListener;

	public MyRange(Context context)
	{
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		Button minus = new Button(context);
		minus.setText("−");
		minus.setOnClickListener(new MyRangeDecrementListener(this));
		addView(minus);
		editText = new EditText(context);
		editText.setText("1");
		editText.setGravity(Gravity.CENTER);
		// A number-only keyboard with no sign or decimal point.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		editText.setMinEms(3);
		editText.addTextChangedListener(new MyRangeTextWatcher(this));
		addView(editText);
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new MyRangeIncrementListener(this));
		addView(plus);
	}

	public void setMaxValue(int maxValue)
	{
		this.maxValue = maxValue;
	}

	public void setOnValueChangeListener(OnValueChangeListener listener)
	{
		valueChangeListener = listener;
	}

	/** The count; 1 while the field holds no number. */
	public int getCount()
	{
		try
		{
			// Five digits always fit in an int. An empty field throws, and is counted as 1.
			return Integer.parseInt(editText.getText().toString());
		}
		catch (NumberFormatException e)
		{
			return 1;
		}
	}

	/**
	 * These getters give the separate listener and watcher classes access to the private state.
	 */
	public static EditText getEditText(MyRange range)
	{
		return range.editText;
	}

	public static int getMaxValue(MyRange range)
	{
		return range.maxValue;
	}

	public static OnValueChangeListener getIncreaseListener(MyRange range)
	{
		return range.increaseListener;
	}

	public static OnValueChangeListener getDecreaseListener(MyRange range)
	{
		return range.decreaseListener;
	}

	public static OnValueChangeListener getValueChangeListener(MyRange range)
	{
		return range.valueChangeListener;
	}
}
