/*
 * Chrome client for the HTML-mode web view that answers the page's file pickers and alert() calls.
 * Each openFileChooser overload stores the page's callback on the activity and launches a system
 * chooser with request code 1, so the picked content returns to the activity under that code.
 * Alerts are shown as a native dialog in place of the web view's own.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3684919.HtmlModeActivity;
import cn.ralrotra.client3684919.MyWebChromeClient;

final class FileChooserChromeClient extends HtmlChromeClient
{
	private HtmlModeInitRunnable parent;
	
	FileChooserChromeClient(HtmlModeInitRunnable parent, WebChromeClient client)
	{
		super(client);
		this.parent = parent;
	}
	
	@Override
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
	{
		HtmlModeActivity.setFilePathCallback(this.parent.host.activity, uploadMsg);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		this.parent.host.activity.startActivityForResult(Intent.createChooser(intent, this.parent.host.activity.getString(R.string.choose_image)), 1);
	}
	
	@Override
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType)
	{
		HtmlModeActivity.setFilePathCallback(this.parent.host.activity, uploadMsg);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		this.parent.host.activity.startActivityForResult(Intent.createChooser(intent, this.parent.host.activity.getString(R.string.choose_image)), 1);
	}
	
	@Override
	public final void openFileChooser(ValueCallback uploadMsg)
	{
		// The one-argument variant starts a chooser only when no callback is pending, and it
		// accepts any MIME type; while one is pending, the new callback is neither stored nor
		// used.
		if (HtmlModeActivity.getFilePathCallback(this.parent.host.activity) == null)
		{
			HtmlModeActivity.setFilePathCallback(this.parent.host.activity, uploadMsg);
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("*/*");
			this.parent.host.activity.startActivityForResult(Intent.createChooser(intent, this.parent.host.activity.getString(R.string.choose_file)), 1);
		}
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.host.activity).setTitle(R.string.dialog_title_prompt).setMessage(message);
		builder.setNegativeButton(R.string.close, new JsAlertCancelListener(this));
		// Not cancelable, so the dialog closes only through its close button.
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// Cancelling the JsResult at once lets the page's alert() return without waiting for the
		// dialog, and returning true tells the web view the alert is handled, so it shows no
		// dialog of its own.
		result.cancel();
		return true;
	}
}
