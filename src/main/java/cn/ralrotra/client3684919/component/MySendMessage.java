/*
 * Builds a horizontal bar with a text box that takes the spare width and a Send button. The
 * button's click is handled by MySendMessageClickListener, which reaches the input view, the input
 * method manager and the send listener through the static getters. The text itself is read and set
 * through getText and setText.
 */
package cn.ralrotra.client3684919.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3684919.R;
import unnamed.MySendMessageClickListener;

/**
 * An input bar: a text box and a Send button that hands the text to the send listener.
 */
public class MySendMessage extends LinearLayout
{
	public interface OnSendListener
	{
		void onSend();
	}

	private EditText inputView;
	private OnSendListener sendListener;
	private InputMethodManager inputMethodManager;

	public MySendMessage(Context context)
	{
		this(context, null);
	}

	public MySendMessage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Stored so the click listener can reach it through getInputMethodManager.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputView = new EditText(context);
		// Zero width with weight 1 makes the box fill whatever width the button leaves.
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText(R.string.my_send_message_send);
		send.setOnClickListener(new MySendMessageClickListener(this));
		addView(send);
	}

	public void setOnSendListener(OnSendListener listener)
	{
		// Passing null removes the listener.
		sendListener = listener;
	}

	public String getText()
	{
		return inputView.getText().toString();
	}

	public void setText(String text)
	{
		inputView.setText(text);
	}

	public void setHint(String hint)
	{
		inputView.setHint(hint);
	}

	/**
	 * These getters let the separate click listener reach this view's private fields.
	 */
	public static OnSendListener getSendListener(MySendMessage view)
	{
		return view.sendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view)
	{
		return view.inputMethodManager;
	}

	public static EditText getInputView(MySendMessage view)
	{
		return view.inputView;
	}
}
