package cn.ralrotra.client3684919.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import cn.ralrotra.client3684919.BaseActivity;
import unnamed.ActivityResultCallback;
import unnamed.DownloadStartListener;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebViewClient;

/**
 * The web view of the reader pages: keeps its own back stack, routes links to app actions and
 * hands a page's file pick (request 1) back to the page.
 */
public class InnerWebView extends WebView implements ActivityResultCallback
{
	/**
	 * The page's pending file pick; it is answered once, then cleared.
	 */
	public ValueCallback mUploadMessage;
	public BaseActivity context;
	public Handler mHandler = new Handler();
	public Stack historyback = new Stack();
	public String OrgTitle = "";

	public InnerWebView(BaseActivity context)
	{
		super(context);
		this.context = context;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		setDownloadListener(new DownloadStartListener(this));
		// Registers this view with the activity, so results of activities it starts come back to
		// onActivityResult.
		context.setActivityResultCallback(this);
	}

	/** The picked file, or null on cancel, is answered once. */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1 && mUploadMessage != null)
		{
			// A cancelled pick, or a result without data, answers the page with null.
			mUploadMessage.onReceiveValue(data != null && resultCode == Activity.RESULT_OK ? data.getData() : null);
			// Cleared so a later result for request 1 does nothing.
			mUploadMessage = null;
		}
	}
}
