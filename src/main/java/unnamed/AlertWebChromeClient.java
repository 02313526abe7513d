/*
 * Replaces a page's JavaScript alert with a native dialog on the current activity that shows the
 * alert message and a close button; the detail view argument is not stored, and only the wrapped
 * chrome client goes to the superclass.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3684919.MyApplication;
import cn.ralrotra.client3684919.MyWebChromeClient;
import cn.ralrotra.client3684919.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient
{
    public AlertWebChromeClient(WeShopAroundDetailView aroundDetailView,WebChromeClient webChromeClient)
    {
        super(webChromeClient);
    }

    /**
     * Returning true tells the WebView the alert was handled, and the JsResult is cancelled at
     * once, so the page script continues without waiting for the dialog to close.
     */
    public final boolean onJsAlert(WebView paramWebView, String url, String message, JsResult paramJsResult)
    {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.dialog_title_prompt).setMessage(message).setNegativeButton(R.string.close, new JsAlertCancelListener(this));
        localBuilder.setCancelable(true);
        localBuilder.create();
        localBuilder.show();
        paramJsResult.cancel();
        return true;
    }
}
