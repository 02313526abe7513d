/*
 * Shows one image in a dialog-style screen: the image for the SourceID extra is loaded
 * asynchronously from ApiClient.getImageUrl at four fifths of the display size, with a no-data
 * bitmap shown until it arrives. The button opens a viewer through OpenViewerClickListener, and a
 * touch that reaches the activity closes it. Statistics follow the stat string as in the app's
 * other screens.
 */
package cn.ralrotra.client3684919;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.AsyncImageLoader;
import unnamed.NetworkChecker;
import unnamed.OpenViewerClickListener;

public class ImageViewDialogActivity extends Activity {

	private ImageView imageView;

	private ImageButton openViewerButton;

	private AsyncImageLoader imageLoader;

	private String sourceId;

	private int viewWidth;
	private int viewHeight;

	private Bitmap placeholderBitmap;

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		if (getString(R.string.stat).equals("2")) {
            ApiClient.initStat(this);
        }
		setContentView(R.layout.browser_imageviewdialog);

		imageLoader = new AsyncImageLoader(this);
		placeholderBitmap = NetworkChecker.toBitmap(NetworkChecker.fromDrawable(getResources().getDrawable(R.drawable.imgnodata_40)));

		sourceId = getIntent().getStringExtra("SourceID");

		imageView = (ImageView) findViewById(R.id.imageView);
		// The button is looked up by the closeButton id, yet its click opens the viewer.
		openViewerButton = (ImageButton) findViewById(R.id.closeButton);

		WindowManager window = this.getWindowManager();

		// Integer math multiplies before dividing: a 480 by 800 display gives 384 by 640, and the
		// same size is passed both to getImageUrl and to the loader.
		viewWidth = window.getDefaultDisplay().getWidth() * 4 / 5;
		viewHeight = window.getDefaultDisplay().getHeight() * 4 / 5;

		imageLoader.loadImage(this, ApiClient.getImageUrl(this, sourceId, viewWidth, viewHeight), imageView, placeholderBitmap, viewWidth, viewHeight, null, 0);

		openViewerButton.setOnClickListener(new OpenViewerClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 用量统计
		if (getString(R.string.stat).equals("1")) {
			NdAnalytics.onStartSession(this);
		} else if (getString(R.string.stat).equals("2")) {
			ApiClient.resumeStat(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 用量统计
		if (getString(R.string.stat).equals("1")) {
			NdAnalytics.onStopSession(this);
		} else if (getString(R.string.stat).equals("2")) {
			ApiClient.pauseStat(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch the views leave unhandled finishes the screen; the event is still passed on to
		// the base handler.
		finish();
		return super.onTouchEvent(event);
	}
}
