/*
 * Shows one nearby shop. The constructor inflates the layout, looks up its views, sets up the web
 * view and the title, then starts a thread that turns the action's source id into a shop id and
 * calls load. load asks the server for the shop, shows a message and stops when the reply fails,
 * and otherwise makes the image and page addresses absolute. It then posts to the UI handler,
 * which stores the shop, makes the phone number dial it and runs AroundShopDetailUpdater to fill
 * the card. The static getters give that updater the views and the shop.
 */
package cn.ralrotra.client3684919.view;

import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AlertWebChromeClient;
import unnamed.ApiClient;
import unnamed.AroundWebViewClient;
import unnamed.DialClickListener;
import unnamed.DownloadConfirmListener;
import unnamed.AroundShopDetailUpdater;
import unnamed.ShopInfo;
import unnamed.ShopInfoResponse;

/**
 * A nearby shop (the action's source is the shop id): its card, and its description page below;
 * a tap on the phone dials the shop.
 */
public class WeShopAroundDetailView extends LinearLayout
{
	private final BaseActivity activity;
	/**
	 * Bound to the thread that builds this view; load posts the UI changes to it from the worker
	 * thread.
	 */
	private final Handler uiHandler = new Handler();
	/**
	 * Stays null until a successful load has posted its result, so getShop returns null before
	 * that.
	 */
	private ShopInfo shop;
	private final TextView nameText;
	private final TextView hoursText;
	private final TextView introText;
	private final TextView addressText;
	private final TextView phoneText;
	private final TextView noticeText;
	private final TextView discountLabel;
	private final ImageView logoView;
	private final WebView webView;

	public static BaseActivity getActivity(WeShopAroundDetailView view)
	{
		return view.activity;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view)
	{
		return view.uiHandler;
	}

	public static ShopInfo getShop(WeShopAroundDetailView view)
	{
		return view.shop;
	}

	public static TextView getNameText(WeShopAroundDetailView view)
	{
		return view.nameText;
	}

	public static TextView getHoursText(WeShopAroundDetailView view)
	{
		return view.hoursText;
	}

	public static TextView getIntroText(WeShopAroundDetailView view)
	{
		return view.introText;
	}

	public static TextView getAddressText(WeShopAroundDetailView view)
	{
		return view.addressText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView view)
	{
		return view.phoneText;
	}

	public static TextView getNoticeText(WeShopAroundDetailView view)
	{
		return view.noticeText;
	}

	public static TextView getDiscountLabel(WeShopAroundDetailView view)
	{
		return view.discountLabel;
	}

	public static ImageView getLogoView(WeShopAroundDetailView view)
	{
		return view.logoView;
	}

	public static WebView getWebView(WeShopAroundDetailView view)
	{
		return view.webView;
	}

	public WeShopAroundDetailView(BaseActivity activity, final ActionItem item)
	{
		super(activity);
		this.activity = activity;
		// The layout is inflated into this view, so the findViewById calls below find its
		// children.
		inflate(activity, R.layout.weshop_around_detail, this);
		nameText = (TextView) findViewById(R.id.around_detail_name);
		hoursText = (TextView) findViewById(R.id.around_detail_hours);
		introText = (TextView) findViewById(R.id.around_detail_intro);
		addressText = (TextView) findViewById(R.id.around_detail_address);
		phoneText = (TextView) findViewById(R.id.around_detail_phone);
		noticeText = (TextView) findViewById(R.id.around_detail_notice);
		discountLabel = (TextView) findViewById(R.id.around_detail_discount);
		logoView = (ImageView) findViewById(R.id.around_detail_logo);
		webView = (WebView) findViewById(R.id.around_detail_web);
		webView.getSettings().setJavaScriptEnabled(true);
		// The description page loads without fetching network images.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new AroundWebViewClient(this));
		webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new DownloadConfirmListener(this));
		// The title is set at once, before any data arrives.
		activity.setTitle(R.string.shop_detail_title);

		new Thread()
		{
			public void run()
			{
				// Long.parseLong throws on a null or non-numeric id, and it does so here, outside
				// the try in load, so nothing in this class catches it.
				load(Long.parseLong(item.sourceId));
			}
		}.start();
	}

	/** On a worker: the shop from the server, then its card on the UI thread. */
	private void load(long shopId)
	{
		ShopInfoResponse response = null;
		try
		{
			// A thrown exception is logged and leaves response null, which falls into the failure
			// branch below.
			response = ApiClient.getShopInfo(activity, shopId);
		}
		catch (Exception e)
		{
			ApiClient.logError("WeShopAroundDetailView", "shop " + shopId, e);
		}
		// Covers both no reply at all and a reply whose status is not success; with no reply, a
		// null message and status are passed on.
		if (response == null || !response.status.success)
		{
			ActionDispatcher.showMessage(activity, response == null ? null : response.status.message, response == null ? null : response.status);
			return;
		}
		final ShopInfo loaded = response.info;
		// The logo and the description page are on the app's server when their addresses are relative.
		loaded.logoUrl = ApiClient.getImageUrl(activity, loaded.logoUrl, 0, 0);
		// Both addresses go through the same call, with 0 as both size arguments.
		loaded.detailUrl = ApiClient.getImageUrl(activity, loaded.detailUrl, 0, 0);
		uiHandler.post(new Runnable()
		{
			public void run()
			{
				// The shop is stored before the updater runs, so the updater finds it through
				// getShop.
				shop = loaded;
				phoneText.setOnClickListener(new DialClickListener(WeShopAroundDetailView.this, loaded));
				new AroundShopDetailUpdater(WeShopAroundDetailView.this).run();
			}
		});
	}
}
