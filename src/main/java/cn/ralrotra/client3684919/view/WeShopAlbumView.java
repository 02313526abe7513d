/*
 * Lets the user pick up to 9 photos. The photos list holds the picked items followed by one
 * placeholder, added in the constructor and kept last. Two grids draw from it: a fixed-height
 * strip fed by PickedPhotoAdapter, and below it the album grid of AlbumPickerAdapter, which also
 * handles taps on its own cells. A camera shot returns through onActivityResult, is inserted just
 * before the placeholder, and showCount then refreshes the "n/9" text and the strip. Helpers reach
 * the list, the adapters, the camera path and the shake animation through the static accessors.
 */
package cn.ralrotra.client3684919.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActivityResultCallback;
import unnamed.PickedPhotoAdapter;
import unnamed.AlbumPickerAdapter;
import unnamed.AlbumItem;
import unnamed.NetworkChecker;

/**
 * Picks up to 9 photos: the picked ones in a strip (a tap puts one back) with their count,
 * below them the camera tile and the pictures of the device.
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultCallback
{
	/** The request code of the camera (CameraClickListener). */
	public static final int REQUEST_CAMERA = 50001;

	private final BaseActivity activity;
	/** The picked photos, then the "add" place, which is always last. */
	private final ArrayList photos = new ArrayList();
	private final AlbumPickerAdapter picker;
	private final PickedPhotoAdapter photoAdapter;
	private final TextView countText;
	private final TextView limitView;
	private final Animation shakeAnimation;
	/**
	 * Must be set through setCameraPath before the camera starts, since onActivityResult builds
	 * the new photo from whatever this holds.
	 */
	private String cameraPath;
	/**
	 * The count the adapter reported at the last showCount, unless setPhotoCount has set it since.
	 */
	private int photoCount;

	public WeShopAlbumView(BaseActivity activity)
	{
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		// Added before anything else, so every later insertion at size() - 1 lands in front of it.
		photos.add(new AlbumItem(0, "", null));
		int padding = NetworkChecker.dipToPx(activity, 8);
		LinearLayout bar = new LinearLayout(activity);
		bar.setPadding(padding, padding, padding, padding);
		countText = new TextView(activity);
		// Matches the empty start; showCount rewrites it from the adapter's count.
		countText.setText("0/9");
		countText.setPadding(0, 0, padding, 0);
		bar.addView(countText);
		limitView = new TextView(activity);
		limitView.setText(R.string.album_limit);
		bar.addView(limitView);
		addView(bar);
		photoAdapter = new PickedPhotoAdapter(this);
		// The strip has a fixed height of 104dp, just above the 102dp column width that grid gives
		// each cell.
		addView(grid(photoAdapter), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NetworkChecker.dipToPx(activity, 104)));
		picker = new AlbumPickerAdapter(this);
		GridView pickerGrid = grid(picker);
		pickerGrid.setOnItemClickListener(picker);
		// Zero height with weight 1 makes the album grid take all the height left under the bar
		// and the strip.
		addView(pickerGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// A sideways move of 8dp (the padding) that CycleInterpolator(4) swings back and forth 4
		// times over 500 ms.
		shakeAnimation = new TranslateAnimation(0, padding, 0, 0);
		shakeAnimation.setDuration(500);
		shakeAnimation.setInterpolator(new CycleInterpolator(4));
		activity.setActivityResultCallback(this);
	}

	private GridView grid(BaseAdapter adapter)
	{
		GridView grid = new GridView(activity);
		// AUTO_FIT fits as many 102dp columns as the width allows; a width of 360dp, for instance,
		// gives 3.
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(NetworkChecker.dipToPx(activity, 102));
		grid.setAdapter(adapter);
		return grid;
	}

	/** A camera shot is added as a picked photo. */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Other request codes and a cancelled camera both leave the list unchanged.
		if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK)
			return;
		// With [photoA, placeholder], size() - 1 is 1, so the result is [photoA, shot,
		// placeholder].
		photos.add(photos.size() - 1, new AlbumItem(2, "", cameraPath));
		showCount(this);
	}

	/** Shows the count of picked photos and the strip anew. */
	public static void showCount(WeShopAlbumView view)
	{
		// The count comes from the adapter rather than from the raw size of photos.
		view.photoCount = view.photoAdapter.getCount();
		view.countText.setText(view.photoCount + "/9");
		view.photoAdapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopAlbumView view)
	{
		return view.activity;
	}

	public static ArrayList getPhotos(WeShopAlbumView view)
	{
		return view.photos;
	}

	public static AlbumPickerAdapter getPicker(WeShopAlbumView view)
	{
		return view.picker;
	}

	public static BaseAdapter getPickerAdapter(WeShopAlbumView view)
	{
		return view.picker;
	}

	public static PickedPhotoAdapter getPhotoAdapter(WeShopAlbumView view)
	{
		return view.photoAdapter;
	}

	public static void setPhotoCount(WeShopAlbumView view, int count)
	{
		view.photoCount = count;
	}

	public static TextView getCountText(WeShopAlbumView view)
	{
		return view.countText;
	}

	public static String getCameraPath(WeShopAlbumView view)
	{
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path)
	{
		view.cameraPath = path;
	}

	public static View getLimitView(WeShopAlbumView view)
	{
		return view.limitView;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view)
	{
		return view.shakeAnimation;
	}
}
