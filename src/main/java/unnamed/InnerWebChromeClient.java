/*
 * Chrome client for InnerWebView that answers page requests with native UI. File inputs launch a
 * system chooser, and its callback is parked in the view's mUploadMessage. JavaScript alerts
 * become dismissible dialogs, and geolocation prompts ask the user before granting. The chooser is
 * started with request code 1, so its result arrives at the hosting activity under that code.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3684919.MyApplication;
import cn.ralrotra.client3684919.MyWebChromeClient;
import cn.ralrotra.client3684919.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient
{
	private InnerWebView webView;

	/**
	 * The second argument goes to MyWebChromeClient; the InnerWebView supplies both the upload
	 * slot and the activity that starts the chooser.
	 */
	public InnerWebChromeClient(InnerWebView webview, WebChromeClient webchromeclient)
	{
		super(webchromeclient);
		webView = webview;
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
	{
		// The callback is stored before the chooser starts, so the activity result can complete it
		// later.
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		// Only images are offered here, whatever acceptType or capture the page requested.
		webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.choose_image)), 1);
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType) 
	{
		// The two-argument variant offers the same image-only chooser and also overwrites any
		// pending callback.
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.choose_image)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg)
	{
		// This variant starts a chooser only when no callback is pending, so a request made while
		// one is open starts nothing; it offers any file type.
		if (webView.mUploadMessage == null)
		{
			webView.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.choose_file)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The alert is shown on MyApplication.currentActivity, with a close button handled by
		// JsAlertCancelListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.dialog_title_prompt)
				.setMessage(message)
				.setNegativeButton(R.string.close,
						new JsAlertCancelListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The JsResult is cancelled at once rather than when the dialog closes, so the script
		// resumes while the dialog is still up; returning true tells WebView not to show its own
		// alert.
		result.cancel();
		return true;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// The origin is shown as the message. OK grants and Cancel denies, and since the dialog is
		// not cancelable one of them answers. The final false means the decision is not retained.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.dialog_title_prompt)
				.setMessage(origin)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setCancelable(false)
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

}
