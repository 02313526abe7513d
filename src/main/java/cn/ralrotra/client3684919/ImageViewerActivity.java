/*
 * Shows one picture in a WebView loaded from an ApiClient URL sized to the screen, with zoom
 * controls. A toolbar holds close, menu and a grid of two actions. ToolbarHider, shared with the
 * touch and click listeners through the public field, hides the toolbar after a delay that starts
 * in onCreate.
 */
package cn.ralrotra.client3684919;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CloseViewerClickListener;
import unnamed.ToolbarHider;
import unnamed.ViewerActionAdapter;
import unnamed.ViewerButtonClickListener;
import unnamed.ViewerChromeClient;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebViewClient;

/**
 * Shows one picture full screen in a page, with a toolbar (home, the picture's action, close)
 * that hides itself after a while.
 */
public class ImageViewerActivity extends Activity
{
	/**
	 * Shared with the listeners, which can show the toolbar or delay hiding it again.
	 */
	public ToolbarHider toolbarHider;

	private String sourceId;

	/**
	 * Lets listeners outside the class read the picture's id.
	 */
	public static String getSourceId(ImageViewerActivity activity)
	{
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.imageviewer);
		sourceId = getIntent().getStringExtra("SourceID");
		toolbarHider = new ToolbarHider(findViewById(R.id.imageviewer_toolbar));

		WebView webView = (WebView) findViewById(R.id.imageviewer_webview);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ViewerWebViewClient(this));
		webView.setWebChromeClient(new ViewerChromeClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The URL asks for the picture at the screen's pixel width and height.
		webView.loadUrl(ApiClient.getImageUrl(this, sourceId, metrics.widthPixels, metrics.heightPixels));

		// Two ActionItems that carry only their actionType make the toolbar's action grid.
		ArrayList items = new ArrayList();
		for (int type : new int[] { 100, 105 })
		{
			ActionItem item = new ActionItem();
			item.actionType = type;
			items.add(item);
		}
		GridView actions = (GridView) findViewById(R.id.imageviewer_actions);
		actions.setAdapter(new ViewerActionAdapter(this, this, items));
		actions.setOnTouchListener(new ViewerTouchListener(this));
		findViewById(R.id.imageviewer_close).setOnClickListener(new CloseViewerClickListener(this));
		findViewById(R.id.imageviewer_menu).setOnClickListener(new ViewerButtonClickListener(this));
		// Hiding is scheduled from the start, so the toolbar goes away even if it is never
		// touched.
		toolbarHider.delayHide();
	}
}
