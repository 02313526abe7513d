/*
 * Builds a dialog in code with no title, holding a spinner followed by the loading text. Both are
 * centred vertically, with 16dp of padding around them and between them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrotra.client3684919.R;

/**
 * The "loading" box that a task shows while it waits for the server.
 */
public class LoadingDialog extends Dialog
{
	private LoadingDialog(Context context)
	{
		super(context);
		// The no-title feature has to be requested before setContentView, or the window rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		int padding = NetworkChecker.dipToPx(context, 16);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(R.string.loading);
		text.setPadding(padding, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
		// The user can close the box with the back key.
		setCancelable(true);
	}

	/**
	 * The only way to get one, since the constructor is private.
	 */
	public static LoadingDialog create(Context context)
	{
		return new LoadingDialog(context);
	}
}
