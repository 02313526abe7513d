/*
 * Shows one place from the map, taken from the MapCardInfo extra. MapCardView builds the layout
 * and hands its views back through the static setters. startLoading reads the card from the intent
 * and posts MapCardRunnable to fill the views. The static getters give that runnable and the views
 * the image size, card and views without direct field access. The back button must be set by the
 * time MapCardView's constructor returns, since onCreate adds a click listener to it right after.
 */
package cn.ralrotra.client3684919;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardInfo;
import unnamed.MapCardRunnable;
import unnamed.MapCardView;

/**
 * The card of a place of the map ("MapCardInfo"): its picture, name, address and description;
 * a tap on the phone row dials it.
 */
public class MapCardActivity extends BaseActivity
{
	/**
	 * The picture view, set by MapCardView through setOpenImage.
	 */
	private ImageView openImage;
	private TextView backButton;
	private TextView titleView;
	private TextView addressView;
	private TextView phoneView;
	private TextView detailView;
	private RelativeLayout dialLayout;
	private MapCardInfo cardInfo;
	/**
	 * The handler is created with the activity on the main thread, so posted runnables run there.
	 */
	private final Handler handler = new Handler();

	/**
	 * The layout code hands each view in through these setters.
	 */
	public static void setOpenImage(MapCardActivity activity, ImageView view)
	{
		activity.openImage = view;
	}

	public static void setBackButton(MapCardActivity activity, TextView view)
	{
		activity.backButton = view;
	}

	public static void setTitleView(MapCardActivity activity, TextView view)
	{
		activity.titleView = view;
	}

	public static void setAddressView(MapCardActivity activity, TextView view)
	{
		activity.addressView = view;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view)
	{
		activity.phoneView = view;
	}

	public static void setDetailView(MapCardActivity activity, TextView view)
	{
		activity.detailView = view;
	}

	public static void setDialLayout(MapCardActivity activity, RelativeLayout view)
	{
		activity.dialLayout = view;
	}

	public static MapCardInfo getCardInfo(MapCardActivity activity)
	{
		return activity.cardInfo;
	}

	/**
	 * The size computed by BaseActivity, exposed for loading the card's picture.
	 */
	public static int getImageWidth(MapCardActivity activity)
	{
		return activity.imageWidth;
	}

	public static int getImageHeight(MapCardActivity activity)
	{
		return activity.imageHeight;
	}

	public static ImageView getImageView(MapCardActivity activity)
	{
		return activity.openImage;
	}

	public static TextView getNameView(MapCardActivity activity)
	{
		return activity.titleView;
	}

	public static TextView getAddressView(MapCardActivity activity)
	{
		return activity.addressView;
	}

	public static TextView getDetailView(MapCardActivity activity)
	{
		return activity.detailView;
	}

	public static TextView getPhoneView(MapCardActivity activity)
	{
		return activity.phoneView;
	}

	public static RelativeLayout getDialLayout(MapCardActivity activity)
	{
		return activity.dialLayout;
	}

	/** Takes the card of the intent and shows it once the views are in. */
	public static void startLoading(MapCardActivity activity)
	{
		// A missing extra leaves cardInfo null for the posted runnable.
		activity.cardInfo = (MapCardInfo) activity.getIntent().getSerializableExtra("MapCardInfo");
		// Posting defers the fill until the current main-thread work, such as the view's
		// construction, is done.
		activity.handler.post(new MapCardRunnable(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Clears anything showContent may have added when the isExtends extra is false.
		mainLayout.removeAllViews();
		mainLayout.addView(new MapCardView(this, this));
		// backButton is null, and this line throws, unless MapCardView called setBackButton during
		// construction.
		backButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
