/*
 * Web-mode screen: onCreate reads a WebModeInfo and an AdvInfo from the intent, applies
 * full-screen and orientation choices, inflates the web layout and then starts a thread running
 * HtmlModeHost on this activity. State the page host and its helpers need, such as the buttons,
 * drag flags, the ad layout and its fade-out runnable, the shared ready latch and the pending file
 * chooser callback, sits in private fields reached through static accessors taking the activity.
 * The back key walks the WebView history first, and onActivityResult maps result codes from child
 * screens to finishing, reloading or returning to main.
 */
package cn.ralrotra.client3684919;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.ApiClient;
import unnamed.FadeOutRunnable;
import unnamed.HtmlChromeClient;
import unnamed.HtmlModeHost;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity {
    public WebView webView;

    /**
     * Starts empty; onResume shows it after the app name in the parent's title.
     */
    public String pageTitle = "";

    public String contentHtml;

    public String currentUrl;

    public WebModeInfo webModeInfo;
    
    public AdvInfo advInfo;

    private LinearLayout adLayout;
    
    private int lastTouchY;

    /**
     * Built when the activity is constructed on the main thread, so work posted to it from the
     * HtmlModeHost thread runs on the UI thread.
     */
    public Handler uiHandler = new Handler();

    /**
     * Set through setFilePathCallback and consumed by onActivityResult for request code 1, which
     * clears it after one delivery.
     */
    private ValueCallback filePathCallback;

    private HtmlChromeClient webChromeClient;

    public Stack history = new Stack();

    /**
     * Touch-drag flags, read and written from outside only through the static accessors below.
     */
    private boolean dragArmed = false;

    private boolean dragged = false;
    private boolean adShown = false;

    private Runnable adFadeOut = new FadeOutRunnable(this);

    /**
     * Static, so one latch with a count of one is shared by every instance of this activity in the
     * process.
     */
    private static CountDownLatch readyLatch = new CountDownLatch(1);

    private int contentHeight;

    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView refreshButton;
    private ImageView closeButton;
    private ImageView menuButton;
    private ImageView shareButton;
    private LinearLayout bottomBar;

    public HtmlModeActivity() {
        new Stack();
        new ArrayList();
        new StringBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        // Statistics mode 2 needs initStat before the resumeStat call made in onResume.
        if (getString(R.string.stat).equals("2")) {
            ApiClient.initStat(this);
        }
        /* 获取传递过来的 Intent */
        Intent intent = getIntent();
        // WebModeInfo is required here: the fullScreen check below dereferences it directly.
        webModeInfo = (WebModeInfo) intent.getSerializableExtra("WebModeInfo");
        advInfo = (AdvInfo) intent.getSerializableExtra("advInfo");
        
        // Screen height in pixels minus 70; on an 800-pixel-tall display this gives 730.
        contentHeight = getResources().getDisplayMetrics().heightPixels - 70;
        

        // requestWindowFeature must come before setContentView, which is why the window is
        // configured here and the layout set afterwards.
        if (webModeInfo.fullScreen) {
            /* 全屏显示设置 */
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            /* 设置标题栏和标题 */
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            setTitle(R.string.web_loading);
        }

        // Landscape wins if both flags are set; with neither, the orientation is left to the
        // system.
        if (webModeInfo.landscape) {
            /* 横屏显示 */
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (webModeInfo.portrait) {
            /* 竖屏显示 */
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.main_webview);
        adLayout = (LinearLayout) findViewById(R.id.webwiew);
        
        
        // Started last, so the host thread runs with the content view and adLayout already in
        // place.
        new Thread(new HtmlModeHost(this)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 用量统计
        if (getString(R.string.stat).equals("1")) {
            NdAnalytics.onStopSession(this);
        } else if (getString(R.string.stat).equals("2")){
            ApiClient.pauseStat(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Failures here are swallowed so resume still completes; getParent() is null when the
        // activity has no parent, and the title update then throws into this catch.
        try {
            // 用量统计
            if (getString(R.string.stat).equals("1")) {
                NdAnalytics.onStartSession(this);
            } else if (getString(R.string.stat).equals("2")){
                ApiClient.resumeStat(this);
            }
            
            if (!webModeInfo.fullScreen) {

                // The title is the app name, a dash and pageTitle, parsed as HTML so entities in
                // the page title render as text.
                this.getParent().setTitle(
                        Html.fromHtml(getString(R.string.app_name) + "-" + pageTitle));
            } else {

                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Relies on webView having been assigned. With no page to go back to,
            // MyApplication.onBack runs and false is returned, leaving the key unconsumed.
            if (webView.canGoBack()) {
                webView.goBack();
                returnValue = true;
            } else {
            	MyApplication.instance.onBack();
                returnValue = false;
            }
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request code 1 is the file chooser: the chosen Uri, or null when cancelled or no data
        // came back, goes to the stored callback, which is then cleared so a later result cannot
        // reach it twice.
        case 1:
            if (filePathCallback != null) {
                Uri results = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    results = data.getData();
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
            break;
        case BaseActivity.REQUEST_ACTION:
            // Result codes from child screens: 1 closes this page, 2 reloads it, 6 closes it and
            // passes result 2 on to its caller, 7 returns to the existing main screen, 8 returns
            // to main with RELOAD set; other codes are ignored.
            switch (resultCode) {
            case 1:
                finish();
                break;
            case 2:
                webView.reload();
                break;
            case 6:
                setResult(2);
                this.finish();
                break;
            case 7:
                Intent intent = new Intent(this, main.class);
                // CLEAR_TOP with SINGLE_TOP reuses a running main instance and removes every
                // activity above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case 8:
                Intent intentRefresh = new Intent(this, main.class);
                intentRefresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentRefresh.putExtra("RELOAD", true);
                startActivity(intentRefresh);
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    public static LinearLayout getBottomBar(HtmlModeActivity activity) {
        return activity.bottomBar;
    }

    public static void setBottomBar(HtmlModeActivity activity, LinearLayout bottomBar) {
        activity.bottomBar = bottomBar;
    }

    public static ImageView getBackButton(HtmlModeActivity activity) {
        return activity.backButton;
    }

    public static void setBackButton(HtmlModeActivity activity, ImageView button) {
        activity.backButton = button;
    }

    public static ImageView getForwardButton(HtmlModeActivity activity) {
        return activity.forwardButton;
    }

    public static void setForwardButton(HtmlModeActivity activity, ImageView button) {
        activity.forwardButton = button;
    }

    public static ImageView getRefreshButton(HtmlModeActivity activity) {
        return activity.refreshButton;
    }

    public static void setRefreshButton(HtmlModeActivity activity, ImageView button) {
        activity.refreshButton = button;
    }

    public static ImageView getCloseButton(HtmlModeActivity activity) {
        return activity.closeButton;
    }

    public static void setCloseButton(HtmlModeActivity activity, ImageView button) {
        activity.closeButton = button;
    }

    public static ImageView getShareButton(HtmlModeActivity activity) {
        return activity.shareButton;
    }

    public static void setShareButton(HtmlModeActivity activity, ImageView button) {
        activity.shareButton = button;
    }

    public static ImageView getMenuButton(HtmlModeActivity activity) {
        return activity.menuButton;
    }

    public static void setMenuButton(HtmlModeActivity activity, ImageView button) {
        activity.menuButton = button;
    }

    public static int getLastTouchY(HtmlModeActivity activity) {
        return activity.lastTouchY;
    }

    public static void setLastTouchY(HtmlModeActivity activity, int lastTouchY) {
        activity.lastTouchY = lastTouchY;
    }

    public static boolean isDragArmed(HtmlModeActivity activity) {
        return activity.dragArmed;
    }

    public static void setDragArmed(HtmlModeActivity activity, boolean dragArmed) {
        activity.dragArmed = dragArmed;
    }

    public static boolean isDragged(HtmlModeActivity activity) {
        return activity.dragged;
    }

    public static void setDragged(HtmlModeActivity activity, boolean dragged) {
        activity.dragged = dragged;
    }

    public static int getContentHeight(HtmlModeActivity activity) {
        return activity.contentHeight;
    }

    public static LinearLayout getAdLayout(HtmlModeActivity activity) {
        return activity.adLayout;
    }

    public static Runnable getAdFadeOut(HtmlModeActivity activity) {
        return activity.adFadeOut;
    }

    public static CountDownLatch getReadyLatch() {
        return readyLatch;
    }

    public static void markAdShown(HtmlModeActivity activity, boolean adShown) {
        activity.adShown = adShown;
    }

    public static ValueCallback getFilePathCallback(HtmlModeActivity activity) {
        return activity.filePathCallback;
    }

    public static void setFilePathCallback(HtmlModeActivity activity, ValueCallback callback) {
        activity.filePathCallback = callback;
    }
}
