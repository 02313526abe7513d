/*
 * Reports load failures as a toast posted through the detail view's UI handler, allows network
 * images and syncs cookies when a page finishes, and decides per link whether the WebView loads
 * it. Every URL first goes to ApiClient.handleUrl, whose UrlAction then picks the path: links
 * marked for the WebView load in place, and action-group links are passed back to ApiClient as an
 * actionitems: URL carrying the group id.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3684919.view.WeShopAroundDetailView;

import java.util.List;

/**
 * WebView client for the detail page; it routes links through ApiClient and rejects SSL errors.
 */
public final class AroundWebViewClient extends WebViewClient {
	/**
	 * Package-visible so WebErrorToast can reach the detail view's activity.
	 */
	final WeShopAroundDetailView aroundView;

	public AroundWebViewClient(final WeShopAroundDetailView aroundView2) {
		super();
		this.aroundView = aroundView2;
	}

	@Override
	public final void onReceivedError(final WebView view, final int errorCode,
			final String description, final String failingUrl) {
		WeShopAroundDetailView.getUiHandler(this.aroundView).post(new WebErrorToast(this,description));
	}

	@TargetApi(8)
	@Override
	public final void onReceivedSslError(final WebView view, final SslErrorHandler handler
			, final SslError error) {
		handler.cancel();
	}

	@Override
	public final void onPageFinished(final WebView view,
			final String url) {
		// Network images are allowed once the page finishes, whatever the setting was during the
		// load.
		view.getSettings()
				.setBlockNetworkImage(false);
		// Flushes cookies set by the page from memory to storage.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		// Returning true keeps the WebView from loading the URL; it stays true for links that are
		// neither for the WebView nor redirects.
		boolean urlResult = true;
		final UrlAction linkAction =
				ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.aroundView), url);
		// These redirect links open in the shopping app when it is installed, and the WebView
		// then loads nothing; otherwise the WebView loads the URL because false is returned.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			final Uri uri = Uri.parse(url);
			final Intent intent = new Intent("android.intent.action.VIEW", uri);
			final List<ResolveInfo> resolvelist =
					WeShopAroundDetailView.getActivity(this.aroundView).getPackageManager()
							.queryIntentActivities(intent, 0);
			// Only an activity of the named package is launched, the first match found.
			for (final ResolveInfo resolveInfo : resolvelist) {
				if (resolveInfo.activityInfo.packageName
						.equals("com.taobao.taobao")) {
					intent.setPackage(resolveInfo.activityInfo.packageName);
					WeShopAroundDetailView.getActivity(this.aroundView)
							.startActivity(intent);
					return true;
				}
			}
			return false;
		} else {
			if (linkAction.openInWebView) {
				urlResult = super.shouldOverrideUrlLoading(view, url);
				// The super result is overwritten, so this branch returns false and the page loads
				// in place.
				urlResult = false;
			} else {
				if (linkAction.type == ActionType.ACTIONGROUP) {
					// The action value must be a decimal integer; otherwise parseInt throws
					// NumberFormatException, which this method does not catch.
					final int groupid = Integer.parseInt(linkAction.value);
					ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.aroundView), "actionitems:"
							+ groupid);
				}
			}
			return urlResult;
		}
	}
}
