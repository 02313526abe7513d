/*
 * WebViewClient for InnerWebView that feeds page events back to the view. Errors and page
 * completion are posted to its handler for UI-thread work, and visited URLs are pushed onto its
 * history stack. Link clicks are routed through ApiClient.handleUrl, which decides between loading
 * in place and handling them natively. SSL errors cancel the load.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3684919.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient
{
	final InnerWebView webView;


	public InnerWebViewClient(InnerWebView webview)
	{
		super();
		webView = webview;
	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl )
	{
		// Only the description reaches ReceivedErrorRunnable; errorCode and failingUrl are not
		// passed on.
		webView.mHandler.post(new ReceivedErrorRunnable(this, description ) );
		return;
	}

	// Invalid certificates are rejected
	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView webview, SslErrorHandler sslErrorHandler, SslError sslError )
	{
		sslErrorHandler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload )
	{
		// Jump.aspx URLs on the app's own server are kept out of history, so going back skips
		// these intermediate pages.
		if (url.indexOf("Jump.aspx?") >= 0
				&& url.startsWith(ServerConfig.getServerUrl(view.getContext(), ""))) {
			return;
		}
		webView.historyback.push(new HistoryEntry(url, false, true) );
	}


	@Override
	public final void onPageFinished(WebView webview, String url){
		// Images that HtmlDataLoader blocked before loading are allowed again now that the page is
		// done.
		webview.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = webview.getTitle();

		// A null title becomes empty, so later readers of OrgTitle always get a string.
		if( webView.OrgTitle==null) webView.OrgTitle="";


		webView.mHandler.post(new PageFinishedRunnable(this));

		// Cookies set by this page are flushed to persistent storage.
		CookieSyncManager.getInstance().sync();

		super.onPageFinished(webview, url );
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url)
	{
		boolean bRet;

		// handleUrl is called first for every URL, including the redirect host handled below.
		UrlAction urlaction = ApiClient.handleUrl(webView.context, url );

		// Links on one specific redirect host are handed to one particular installed app if it is
		// present; returning false still lets the WebView load the URL.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri parseUri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, parseUri);
			PackageManager pm = webView.context.getPackageManager();
			List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
			for (ResolveInfo r: activities) {
				if (r.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(r.activityInfo.packageName);
					webView.context.startActivity(intent);
					break;
				}
			}
			bRet = false;
		} else if (urlaction.openInWebView) {
			super.shouldOverrideUrlLoading(webview, url );
			// Returning false lets the WebView load the URL itself.
			bRet = false;
		} else if (urlaction.type == ActionType.ACTIONGROUP) {
			// The group's value must parse as an integer. For example, "12" is re-dispatched as
			// "actionitems:12", and the WebView load is cancelled.
			int nID = Integer.parseInt(urlaction.value);
			ApiClient.handleUrl(webView.context, "actionitems:" + nID );
			bRet = true;
		} else {
			// Any other action type also stops the WebView from loading the URL.
			bRet = true;
		}

		return bRet;
	}

}
