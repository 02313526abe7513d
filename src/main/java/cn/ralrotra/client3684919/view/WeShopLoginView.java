/*
 * Lays out a phone-login form. The constructor stacks children vertically with equal padding on
 * all sides, and setData inflates the form into this view, keeps the phone, code and send-code
 * widgets and attaches four click listeners, each built with this view. The static accessors
 * return private fields that stay null until setData has run. showMessage shows a prompt dialog
 * with a single OK button.
 */
package cn.ralrotra.client3684919.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionItem;
import unnamed.AgreementClickListener;
import unnamed.EmptyDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.NetworkChecker;
import unnamed.PrivacyClickListener;
import unnamed.SendCodeClickListener;

/**
 * Login by phone: the number, "Get code" (the server sends a code by SMS), the code and Login;
 * links to the user agreement and the privacy policy.
 */
public class WeShopLoginView extends LinearLayout
{
	private BaseActivity activity;
	private EditText phoneInput;
	private EditText codeInput;
	private Button sendCodeButton;
	private InputMethodManager inputMethodManager;
	private Handler uiHandler;

	public WeShopLoginView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		// The same pixel value is used for all four sides.
		int padding = NetworkChecker.dipToPx(context, 16);
		setPadding(padding, padding, padding, padding);
	}

	public void setData(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		// Handler() binds to the calling thread's Looper, so setData must run on a thread that has
		// one, normally the UI thread.
		uiHandler = new Handler();
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Inflating with this view as the root attaches the layout's children here, which is what
		// lets the findViewById calls below find them. A second setData call would inflate a
		// second copy, and findViewById returns the first match.
		LayoutInflater.from(activity).inflate(R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.login_phone);
		codeInput = (EditText) findViewById(R.id.login_code);
		sendCodeButton = (Button) findViewById(R.id.login_send_code);
		// Each listener receives this view rather than the fields, so it reads them through the
		// static accessors below.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.login_phone_submit).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.login_agreement).setOnClickListener(new AgreementClickListener(this));
		findViewById(R.id.login_privacy).setOnClickListener(new PrivacyClickListener(this));
		activity.setTopTitle(activity.getString(R.string.phone_login_title), null);
	}

	public static BaseActivity getActivity(WeShopLoginView view)
	{
		return view.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView view)
	{
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view)
	{
		return view.codeInput;
	}

	public static Button getSendCodeButton(WeShopLoginView view)
	{
		return view.sendCodeButton;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view)
	{
		return view.inputMethodManager;
	}

	public static Handler getUiHandler(WeShopLoginView view)
	{
		return view.uiHandler;
	}

	/**
	 * Builds the dialog from context, which must be able to host a dialog, such as an Activity.
	 * The view parameter is used only to build the OK button's listener.
	 */
	public static void showMessage(WeShopLoginView view, Context context, String message)
	{
		new AlertDialog.Builder(context).setIcon(R.drawable.ic_dialog_prompt).setTitle(R.string.dialog_title_prompt).setMessage(message)
				.setPositiveButton(R.string.ok, new EmptyDialogClickListener(view)).show();
	}
}
