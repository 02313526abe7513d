/*
 * Sets up the HTML-mode screen and starts loading its page. It resets the activity's content and
 * current URL from webModeInfo and stores each toolbar view on HtmlModeActivity through static
 * setters. Depending on webModeInfo.showToolbar, it then either wires the toolbar listeners or
 * hides the close button, share button and bottom bar. Finally it configures the WebView and
 * attaches its chrome, touch, download and page-loading handlers. It also exposes a
 * JavascriptInterface to page scripts and loads currentUrl. Every listener receives this runnable,
 * through which it reaches the host and its activity.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3684919.HtmlModeActivity;
import cn.ralrotra.client3684919.JavascriptInterface;

final class HtmlModeInitRunnable implements Runnable {
    final HtmlModeHost host;

    HtmlModeInitRunnable(HtmlModeHost host) {
        this.host = host;
    }

    public final void run() {
        host.activity.contentHtml = "";
        // currentUrl has to be set here because loadUrl and the debug log at the end read it.
        host.activity.currentUrl = host.activity.webModeInfo.url;

        //htmlmode_bottombar
        HtmlModeActivity.setBottomBar(host.activity, (LinearLayout) host.activity.findViewById(R.id.htmlmode_bottombar));
        //htmlmode_backbutton
        HtmlModeActivity.setBackButton(host.activity, (ImageView) host.activity.findViewById(R.id.htmlmode_backbutton));
        //htmlmode_forwardbutton
        HtmlModeActivity.setForwardButton(host.activity, (ImageView) host.activity.findViewById(R.id.htmlmode_forwardbutton));
        //htmlmode_sharebutton
        HtmlModeActivity.setShareButton(host.activity, (ImageView) host.activity.findViewById(R.id.weshop_list_comment_list_item_btn_reply));
        //htmlmode_refreshbutton
        HtmlModeActivity.setRefreshButton(host.activity, (ImageView) host.activity.findViewById(R.id.htmlmode_refreshbutton));
        //htmlmode_closebutton
        HtmlModeActivity.setCloseButton(host.activity, (ImageView) host.activity.findViewById(R.id.htmlmode_closebutton));
        //htmlmode_menubutton
        HtmlModeActivity.setMenuButton(host.activity, (ImageView) host.activity.findViewById(R.id.htmlmode_menubutton));
        // The menu button is hidden in both toolbar modes.
        HtmlModeActivity.getMenuButton(host.activity).setVisibility(View.GONE);

        //显示网页按钮和底栏
        if (host.activity.webModeInfo.showToolbar) {
            //htmlmode_backbutton
            HtmlModeActivity.getBackButton(host.activity).setOnClickListener(new HtmlModeBackClickListener(this));

            //htmlmode_forwardbutton
            HtmlModeActivity.getForwardButton(host.activity).setOnClickListener(new HtmlModeForwardClickListener(this));

            //htmlmode_refreshbutton
            HtmlModeActivity.getRefreshButton(host.activity).setOnClickListener(new HtmlModeRefreshClickListener(this));

            //htmlmode_closebutton
            HtmlModeActivity.getCloseButton(host.activity).setOnClickListener(new HtmlModeCloseClickListener(this));
            HtmlModeActivity.getCloseButton(host.activity).setOnTouchListener(new HtmlModeTouchListener(this));

            //htmlmode_sharebutton
            HtmlModeActivity.getShareButton(host.activity).setOnTouchListener(new ViewDragTouchListener(this));
        }

        //隐藏网页栏和底栏
        else {
            // In this mode back, forward and refresh get no click listeners.
            HtmlModeActivity.getCloseButton(host.activity).setVisibility(View.GONE);
            HtmlModeActivity.getShareButton(host.activity).setVisibility(View.GONE);
            HtmlModeActivity.getBottomBar(host.activity).setVisibility(View.GONE);
        }

        // The WebView has to be fetched before any of the settings below can be applied to it.
        host.activity.webView = (WebView) host.activity.findViewById(R.id.htmlmode_webview);
        host.activity.webView.getSettings().setJavaScriptEnabled(true);
        host.activity.webView.getSettings().setSaveFormData(false);
        host.activity.webView.getSettings().setSavePassword(false);
        //禁用ZOOM
        host.activity.webView.getSettings().setSupportZoom(false);
        //滚动条覆盖在内容内侧
        host.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        host.activity.webView.requestFocus(View.FOCUS_DOWN);
        host.activity.webView.getSettings().setDatabaseEnabled(true);
        // Database and DOM storage are enabled so that pages relying on localStorage or Web SQL
        // work.
        host.activity.webView.getSettings().setDomStorageEnabled(true);
        host.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        host.activity.webView.setOnTouchListener(new FocusTouchListener(this));
        host.activity.webView.setDownloadListener(new HtmlModeDownloadListener(this));
        host.activity.webView.getSettings().setSupportMultipleWindows(false);
        // Wide viewport makes the page honour its viewport meta tag width instead of the screen
        // width.
        host.activity.webView.getSettings().setUseWideViewPort(true);
        host.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        host.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts can call the exposed methods of this JavascriptInterface through the global
        // zhuievent object.
        host.activity.webView.addJavascriptInterface(new JavascriptInterface(host.activity), "zhuievent");
        //加载需要显示的网页
        host.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
        //先不加载图片
        host.activity.webView.getSettings().setBlockNetworkImage(true);
        // Every setting and handler is in place before loadUrl, so the first load already uses
        // them, with network images still blocked.
        host.activity.webView.loadUrl(host.activity.currentUrl);

        // Logs the URL being loaded under the ZhuiDebug tag.
        ApiClient.logDebug("ZhuiDebug", host.activity.currentUrl);
    }
}
