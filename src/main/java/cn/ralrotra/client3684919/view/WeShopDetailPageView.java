/*
 * Builds the page of one goods item. The constructor inflates the layout, wires the comment bar
 * and a comment list that lays out all of its rows, then loads the item detail on a new thread and
 * posts the result back through uiHandler. On success, bind stores the result in shopDetail; it
 * then fills the pictures, the shop block, three shop goods, the SKU choice and the comments, and
 * starts the shop info load. On failure a message is shown instead. Many listeners are built with
 * this view and can reach its state through the static accessors; shopDetail stays null until bind
 * runs.
 */
package cn.ralrotra.client3684919.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import cn.ralrotra.client3684919.component.MyRange;
import cn.ralrotra.client3684919.component.MySendMessage;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentListAdapter;
import unnamed.DetailCommentSendListener;
import unnamed.DetailPanelClickListener;
import unnamed.DetailTabClickListener;
import unnamed.OwnerProfileClickListener;
import unnamed.AuthorProfileClickListener;
import unnamed.DetailImageAdapter;
import unnamed.ShopInfoLoadRunnable;
import unnamed.ItemDetailResult;
import unnamed.LoadingDialog;
import unnamed.OpenPicturesClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopItem;
import unnamed.ShopItemOneClickListener;
import unnamed.ShopItemThreeClickListener;
import unnamed.ShopItemTwoClickListener;
import unnamed.ShopTouchListener;
import unnamed.WeShopLinkClickListener;
import unnamed.ShopLogoLinkClickListener;

/**
 * The page of one goods item (action 200001, "&itemId=N"): its pictures, price and shop, three
 * more goods of the shop, the newest comments with a comment bar, and the buy button with its
 * SKU panel.
 */
public class WeShopDetailPageView extends RelativeLayout
{
	private final BaseActivity activity;
	private ItemDetailResult shopDetail;
	/**
	 * Posts from the loading thread run on the looper of the thread that builds the view.
	 */
	private final Handler uiHandler = new Handler();
	private final InputMethodManager inputMethodManager;
	private final Gallery gallery;
	private final TextView galleryCounter;
	private final View skuPanel;
	/**
	 * Starts true; only setSkuPanelHidden changes it.
	 */
	private boolean skuPanelHidden = true;
	private final ImageView arrowIcon;
	/**
	 * Id of the checked SKU, set when a SKU button is checked; it stays 0 until then.
	 */
	private long skuId;
	private final MyRange countPicker;
	private final EditText commentInput;
	private String replyPrefix;
	private long replyAuthorId;
	private long replyCommentId;
	private final ListView commentListView;
	private CommentListAdapter commentAdapter;
	private final View commentLayout;
	private final View emptyLayout;
	private final TextView emptyText;

	public WeShopDetailPageView(BaseActivity baseActivity, final ActionItem item)
	{
		super(baseActivity);
		activity = baseActivity;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		LayoutInflater.from(activity).inflate(R.layout.weshop_detail_page, this);
		gallery = (Gallery) findViewById(R.id.detail_gallery);
		galleryCounter = (TextView) findViewById(R.id.detail_gallery_counter);
		skuPanel = findViewById(R.id.detail_sku_panel);
		arrowIcon = (ImageView) findViewById(R.id.detail_arrow);
		countPicker = (MyRange) findViewById(R.id.detail_count);
		MySendMessage commentBar = (MySendMessage) findViewById(R.id.detail_comment_bar);
		commentBar.setHint(activity.getString(R.string.comment_hint));
		commentBar.setOnSendListener(new DetailCommentSendListener(this));
		commentInput = MySendMessage.getInputView(commentBar);
		commentInput.setBackgroundResource(R.drawable.comment_input_bg);
		commentLayout = findViewById(R.id.detail_comment_layout);
		emptyLayout = findViewById(R.id.detail_empty_layout);
		emptyText = (TextView) findViewById(R.id.detail_empty_text);
		commentListView = new ListView(activity)
		{
			// Integer.MAX_VALUE >> 2 is the largest size that the 30 size bits of a MeasureSpec
			// can hold, and AT_MOST with that size lets the list measure to the full height of its
			// rows.
			@Override
			protected void onMeasure(int widthSpec, int heightSpec)
			{
				// Every row is laid out: the page scrolls, not the list.
				super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			}
		};
		((ViewGroup) commentLayout).addView(commentListView);
		activity.initTitleBar(item.label, null);
		// Touch events of the activity's touch layout go to a listener built with this view.
		activity.touchLayout.setOndispatchTouchEvent(new ShopTouchListener(this));

		// The dialog is shown before the thread starts and is dismissed on the UI thread whether
		// the load succeeds or fails.
		final Dialog loading = LoadingDialog.create(activity);
		loading.show();
		new Thread(new Runnable()
		{
			public void run()
			{
				ItemDetailResult result = null;
				try
				{
					result = ApiClient.getItemDetail(activity, item.actionParam);
				}
				catch (Exception e)
				{
					// A failed request is logged and leaves result null, which the posted runnable
					// treats as a failure.
					ApiClient.logError("WeShopDetailPageView", item.actionParam, e);
				}
				final ItemDetailResult detail = result;
				uiHandler.post(new Runnable()
				{
					public void run()
					{
						loading.dismiss();
						// A null result and a result with a failing status both go to showMessage;
						// for a null result, both the message and the status passed are null.
						if (detail != null && detail.status.success)
							bind(detail);
						else
							ActionDispatcher.showMessage(activity, detail == null ? null : detail.status.message, detail == null ? null : detail.status);
					}
				});
			}
		}).start();
	}

	private void bind(final ItemDetailResult detail)
	{
		// shopDetail is set first because showShop, setTab and the accessors read it.
		shopDetail = detail;
		activity.setTitleText(detail.name);
		((TextView) findViewById(R.id.detail_name)).setText(detail.name);
		((TextView) findViewById(R.id.detail_price)).setText(detail.price);

		int pictures = detail.pictures.size();
		// With no pictures, both the gallery and the counter are gone, but the adapter is still
		// set.
		gallery.setVisibility(pictures > 0 ? VISIBLE : GONE);
		galleryCounter.setVisibility(pictures > 0 ? VISIBLE : GONE);
		gallery.setAdapter(new DetailImageAdapter(this, detail.pictures));
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView parent, View view, int position, long id)
			{
				// Positions start at 0, so the first of 5 pictures reads "1/5".
				galleryCounter.setText((position + 1) + "/" + detail.pictures.size());
			}

			public void onNothingSelected(AdapterView parent)
			{
			}
		});
		final OpenPicturesClickListener openPictures = new OpenPicturesClickListener(this);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView parent, View view, int position, long id)
			{
				// A picture tap goes to one shared listener object, which is passed the tapped
				// item view.
				openPictures.onClick(view);
			}
		});

		showShop();
		findViewById(R.id.detail_shop_name).setOnClickListener(new WeShopLinkClickListener(this));
		findViewById(R.id.detail_shop_logo).setOnClickListener(new ShopLogoLinkClickListener(this));
		findViewById(R.id.detail_enter_shop).setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.detail_owner).setOnClickListener(new OwnerProfileClickListener(this));
		findViewById(R.id.detail_author).setOnClickListener(new AuthorProfileClickListener(this));

		View.OnClickListener[] cellListeners = { new ShopItemOneClickListener(this), new ShopItemTwoClickListener(this), new ShopItemThreeClickListener(this) };
		LinearLayout cells = (LinearLayout) findViewById(R.id.detail_cells);
		// Each cell is a third of the screen width less its 8-pixel padding on both sides; on a
		// 720-pixel screen the picture is 720 / 3 - 16 = 224 pixels square.
		int size = activity.screenWidth / 3 - 16;
		for (int i = 0; i < 3; i++)
		{
			LinearLayout cell = new LinearLayout(activity);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setPadding(8, 8, 8, 8);
			ImageView image = new ImageView(activity);
			cell.addView(image, new LinearLayout.LayoutParams(size, size));
			TextView name = new TextView(activity);
			cell.addView(name);
			// Width 0 with weight 1 gives each of the three cells an equal share of the row.
			cells.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			// If the shop has fewer than three goods, the remaining cells are made invisible
			// rather than gone, so the cells shown keep their third of the width; with two goods,
			// the third cell is blank space.
			if (i >= detail.shopItems.size())
			{
				cell.setVisibility(INVISIBLE);
				continue;
			}
			ShopItem shopItem = (ShopItem) detail.shopItems.get(i);
			// The image is requested at the cell's size, and listener i handles only cell i.
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, shopItem.imageUrl, size, size), image, activity.defaultImage, size, size, null, 0);
			name.setText(shopItem.name);
			cell.setOnClickListener(cellListeners[i]);
		}

		RadioGroup skus = (RadioGroup) findViewById(R.id.detail_skus);
		for (int i = 0; i < detail.skus.size(); i++)
		{
			ItemDetailResult.Sku sku = (ItemDetailResult.Sku) detail.skus.get(i);
			RadioButton button = new RadioButton(activity);
			// Each button shows the SKU's name with its stock in brackets, for example "Red (5)",
			// and keeps the SKU itself as its tag.
			button.setText(sku.name + " (" + sku.stock + ")");
			button.setTag(sku);
			skus.addView(button);
		}
		skus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// The group gives each added button an id, so checkedId finds the button whose tag
				// holds the SKU; the count picker's upper bound then follows that SKU's stock.
				ItemDetailResult.Sku sku = (ItemDetailResult.Sku) group.findViewById(checkedId).getTag();
				skuId = sku.id;
				countPicker.setMaxValue(sku.stock);
			}
		});
		// The listener is set before the first button is checked, so checking it stores that SKU's
		// id and stock limit at once; with no SKUs, skuId stays 0.
		if (detail.skus.size() > 0)
			((RadioButton) skus.getChildAt(0)).setChecked(true);
		findViewById(R.id.detail_buy).setOnClickListener(new DetailPanelClickListener(this));

		findViewById(R.id.detail_tab).setOnClickListener(new DetailTabClickListener(this));
		// Without comments no adapter is set, and setTab then shows the empty text.
		if (detail.comments.items.size() > 0)
		{
			commentAdapter = new CommentListAdapter(this, detail.comments.items);
			commentListView.setAdapter(commentAdapter);
		}
		setTab(0);
		// Started last, after shopDetail is set and the page is filled, since the runnable is
		// given this view.
		new Thread(new ShopInfoLoadRunnable(this)).start();
	}

	/** The shop block: the shop's name and logo. */
	public void showShop()
	{
		((TextView) findViewById(R.id.detail_shop_name)).setText(shopDetail.shop.info.name);
		// The logo is requested as a square at the width its layout params give it.
		int size = findViewById(R.id.detail_shop_logo).getLayoutParams().width;
		if (!shopDetail.shop.info.logoUrl.equals(""))
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, shopDetail.shop.info.logoUrl, size, size), (ImageView) findViewById(R.id.detail_shop_logo), activity.defaultImage, size, size, null, 0);
	}

	/** Shows tab 0: the newest comments, or the text that there are none. */
	public void setTab(int tab)
	{
		// Tab 0 shows either the comment list or the empty text, never both; any other tab hides
		// both.
		boolean empty = shopDetail.comments.items == null || shopDetail.comments.items.size() == 0;
		commentLayout.setVisibility(tab == 0 && !empty ? VISIBLE : GONE);
		emptyLayout.setVisibility(tab == 0 && empty ? VISIBLE : GONE);
		emptyText.setText(R.string.detail_no_comment);
	}

	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message)
	{
		// The dialog has only an OK button, and that button just closes it.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * Static accessors take the view as their argument and expose its private fields to the
	 * listener and runnable classes it passes itself to.
	 */
	public static BaseActivity getActivity(WeShopDetailPageView view)
	{
		return view.activity;
	}

	public static ItemDetailResult getShopDetail(WeShopDetailPageView view)
	{
		return view.shopDetail;
	}

	public static Handler getUiHandler(WeShopDetailPageView view)
	{
		return view.uiHandler;
	}

	public static View getSkuPanel(WeShopDetailPageView view)
	{
		return view.skuPanel;
	}

	public static boolean isSkuPanelHidden(WeShopDetailPageView view)
	{
		return view.skuPanelHidden;
	}

	public static void setSkuPanelHidden(WeShopDetailPageView view, boolean hidden)
	{
		view.skuPanelHidden = hidden;
	}

	public static ImageView getArrowIcon(WeShopDetailPageView view)
	{
		return view.arrowIcon;
	}

	/**
	 * Reads through shopDetail, so it needs bind to have run.
	 */
	public static ActionItem getBuyAction(WeShopDetailPageView view)
	{
		return view.shopDetail.buyAction;
	}

	public static long getSkuId(WeShopDetailPageView view)
	{
		return view.skuId;
	}

	public static MyRange getCountPicker(WeShopDetailPageView view)
	{
		return view.countPicker;
	}

	/**
	 * After bind, this is true only when the item has at least one picture, because bind hides the
	 * gallery otherwise.
	 */
	public static boolean isGalleryVisible(WeShopDetailPageView view)
	{
		return view.gallery.getVisibility() == VISIBLE;
	}

	public static Gallery getGallery(WeShopDetailPageView view)
	{
		return view.gallery;
	}

	public static EditText getCommentInput(WeShopDetailPageView view)
	{
		return view.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view)
	{
		return view.inputMethodManager;
	}

	public static String getReplyPrefix(WeShopDetailPageView view)
	{
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView view, String prefix)
	{
		view.replyPrefix = prefix;
	}

	public static long getReplyAuthorId(WeShopDetailPageView view)
	{
		return view.replyAuthorId;
	}

	public static void setReplyAuthorId(WeShopDetailPageView view, long id)
	{
		view.replyAuthorId = id;
	}

	public static long getReplyCommentId(WeShopDetailPageView view)
	{
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopDetailPageView view, long id)
	{
		view.replyCommentId = id;
	}

	public static ListView getCommentListView(WeShopDetailPageView view)
	{
		return view.commentListView;
	}

	public static CommentListAdapter getCommentAdapter(WeShopDetailPageView view)
	{
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopDetailPageView view, CommentListAdapter adapter)
	{
		view.commentAdapter = adapter;
	}

	public static View getCommentLayout(WeShopDetailPageView view)
	{
		return view.commentLayout;
	}

	public static View getEmptyLayout(WeShopDetailPageView view)
	{
		return view.emptyLayout;
	}

	public static TextView getEmptyText(WeShopDetailPageView view)
	{
		return view.emptyText;
	}
}
