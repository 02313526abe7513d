/*
 * WebView client for module pages: it logs page start and finish and cancels on any SSL error.
 * When a page finishes, it turns image loading on, shows the web view, clears the page's loading
 * flag and syncs cookies. Links starting with mailto, geo or tel go to a system VIEW intent. Other
 * links go through ApiClient.handleUrl, whose result decides whether the WebView loads them.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3684919.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient
{
	private ModulePageView view;
	
	public ModuleWebViewClient(ModulePageView modulePageView)
    {
		this.view = modulePageView;
	}

    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)		
    {
        ApiClient.logDebug("AppDebug", "onPageStarted:" + paramString);
    }

    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
    {
        // cancel() stops the load for every certificate error; there is no path that proceeds.
        sslErrorHandler.cancel();
    }

    public final void onPageFinished(WebView webView, String url)
    {
        ApiClient.logDebug("AppDebug", "onPageFinished");
        super.onPageFinished(webView, url);
        // Network images are unblocked and automatic image loading is turned on only after the
        // page has finished.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(view,false);
        CookieSyncManager.getInstance().sync();
    }

    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
        // True means this client handled the URL and the WebView does not load it; only the
        // openInWebView case returns false.
        boolean bool = true;
        if ((paramString.startsWith("mailto:")) || (paramString.startsWith("geo:")) || (paramString.startsWith("tel:")))
        {
            Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
            ModulePageView.getActivity(view).startActivity(localIntent);
        }
        else
        {
            UrlAction urlAction = ApiClient.handleUrl(ModulePageView.getActivity(view), paramString);
            if (urlAction.openInWebView){
            	super.shouldOverrideUrlLoading(paramWebView, paramString);
            	bool = false;
            }else if (urlAction.type == ActionType.ACTIONGROUP)
            {
                // The value is parsed as an int, which throws NumberFormatException if it is not
                // numeric, and is sent back as "actionitems:<n>", e.g. "7" becomes
                // "actionitems:7"; the returned action is not used.
                int i = Integer.parseInt(urlAction.value);
                ApiClient.handleUrl(ModulePageView.getActivity(view), "actionitems:" + i);
            }
        }
        return bool;
    }
}
