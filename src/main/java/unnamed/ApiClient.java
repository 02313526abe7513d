package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's requests to its server, and the helpers that the screens share with them.
 */
public final class ApiClient
{
	private ApiClient()
	{
	}

	public static void logDebug(String tag, String message)
	{
		// String.valueOf logs a null message as "null" instead of passing null to Log.
		Log.d(tag, String.valueOf(message));
	}

	public static void logError(String tag, String message, Throwable error)
	{
		Log.e(tag, String.valueOf(message), error);
	}

	/** Usage statistics when the stat setting is "2": the screen's session is logged. */
	public static void initStat(Context context)
	{
		logDebug("Stat", "init " + context.getClass().getSimpleName());
	}

	public static void resumeStat(Context context)
	{
		logDebug("Stat", "resume " + context.getClass().getSimpleName());
	}

	public static void pauseStat(Context context)
	{
		logDebug("Stat", "pause " + context.getClass().getSimpleName());
	}

	/**
	 * The URL of a picture: a relative source is on the app's server, and the app's server is
	 * asked for the given size. Other URLs are used as they are.
	 */
	public static String getImageUrl(Context context, String src, int width, int height)
	{
		// A null or empty source gives "", not a server URL.
		if (src == null || src.length() == 0)
			return "";
		String base = ServerConfig.getServerUrl(context, "");
		String url = src;
		// Any source starting with "http" is taken as absolute. Example: "img/a.png" becomes the
		// server URL plus "/img/a.png".
		if (!src.startsWith("http"))
			url = base + (src.startsWith("/") ? "" : "/") + src;
		// The size is added only on the app's own server and when a side is positive; width 100,
		// height 0 appends "?w=100&h=0", or "&w=100&h=0" after an existing query.
		if (!url.startsWith(base) || (width <= 0 && height <= 0))
			return url;
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/**
	 * Decides what a link in a page does. A web page is loaded in place; "actionitems:N" runs the
	 * action group N; a link of the form zhui://action?ActionType=..&amp;ActionID=..&amp;SourceID=..&amp;ActionParam=..
	 * is run as that action; zhui://actiongroup?ID=N is handed back as an action group for the
	 * caller to run. Anything else is not loaded.
	 */
	public static UrlAction handleUrl(Context context, String url)
	{
		UrlAction action = new UrlAction();
		// This is the only branch that sets openInWebView.
		if (url.startsWith("http://") || url.startsWith("https://"))
		{
			action.openInWebView = true;
			action.type = ActionType.WEB;
			action.value = url;
		}
		else if (url.startsWith("actionitems:"))
		{
			action.type = ActionType.ACTION;
			action.value = url.substring("actionitems:".length());
			// The group runs at once; a non-numeric id throws NumberFormatException to the caller.
			ActionDispatcher.runGroup(context, Integer.parseInt(action.value));
		}
		else if (url.startsWith("zhui://actiongroup"))
		{
			action.type = ActionType.ACTIONGROUP;
			// Not run here; value is null when the link has no ID parameter.
			action.value = Uri.parse(url).getQueryParameter("ID");
		}
		else if (url.startsWith("zhui://action"))
		{
			Uri uri = Uri.parse(url);
			ActionItem item = new ActionItem();
			// A missing or non-numeric ActionType throws; ActionID may be missing or empty and
			// then gives 0.
			item.actionType = Integer.parseInt(uri.getQueryParameter("ActionType"));
			item.actionId = parseInt(uri.getQueryParameter("ActionID"));
			item.sourceId = orEmpty(uri.getQueryParameter("SourceID"));
			item.actionParam = orEmpty(uri.getQueryParameter("ActionParam"));
			action.type = ActionType.ACTION;
			action.value = String.valueOf(item.actionType);
			// value holds only the action type; the action has already run.
			ActionDispatcher.dispatch(context, item, null);
		}
		return action;
	}

	private static int parseInt(String value)
	{
		// Only null and "" map to 0; other non-numbers still throw.
		return value == null || value.length() == 0 ? 0 : Integer.parseInt(value);
	}

	private static String orEmpty(String value)
	{
		return value == null ? "" : value;
	}

	public static void showAlert(Activity activity, String title, String message, int icon)
	{
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}

	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message, boolean indeterminate)
	{
		return ProgressDialog.show(context, title, message, indeterminate);
	}

	/** GET of the path and query on the app's server, with the common parameters appended. */
	static JsonWrapper get(Context context, String pathAndQuery) throws Exception
	{
		// Callers put "?" in the path even with no parameters of their own, so the common
		// parameters join the query string.
		return HttpClient.request(context, ServerConfig.getServerUrl(context, "") + pathAndQuery + ServerConfig.getCommonParams(context), 0, true, false);
	}

	static String paging(int page, int pageSize)
	{
		// Starts with "&", so it follows a query; page 2 of 20 gives "&CurrentPage=2&PageSize=20".
		return "&CurrentPage=" + page + "&PageSize=" + pageSize;
	}

	/** The home screen: its title, the grid of actions and the title-bar actions. */
	public static HomeResult loadHome(Context context, boolean refresh) throws Exception
	{
		// refresh goes both into the query as 1 or 0 and into the request's last argument.
		return new HomeResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/action/Home." + ServerConfig.pageExtension + "?Refresh=" + (refresh ? 1 : 0) + ServerConfig.getCommonParams(context), 0, true, refresh));
	}

	/** An action group: its title is the message, its actions the group's items. */
	public static ResponseStatus loadActionGroup(Context context, int id) throws Exception
	{
		// Only the StatusInfo object of the reply is read.
		return new ResponseStatus(get(context, "/action/ActionGroup." + ServerConfig.pageExtension + "?GroupID=" + id).getJsonObject("StatusInfo"));
	}

	/** A shop's card. */
	public static ShopInfoResponse getShopInfo(Context context, long shopId) throws Exception
	{
		return new ShopInfoResponse(get(context, "/weshop/shop/WsShopInfo.json?ShopID=" + shopId));
	}

	// Share text, the places of the map list, shake
	public static ShareInfo getShareInfo(Context context, ActionItem item) throws Exception
	{
		// sourceId is escaped with Uri.encode, unlike the URLEncoder used elsewhere.
		return new ShareInfo(get(context, "/action/Share." + ServerConfig.pageExtension + "?ActionType=" + item.actionType + "&ActionID=" + item.actionId + "&SourceID=" + Uri.encode(item.sourceId)));
	}

	public static PlaceListResult getPlaces(Context context) throws Exception
	{
		return new PlaceListResult(get(context, "/action/Places." + ServerConfig.pageExtension + "?"));
	}

	/** What a shake found: the message and the actions that go with it. */
	public static ResponseStatus shake(Context context) throws Exception
	{
		return new ResponseStatus(get(context, "/action/Shake." + ServerConfig.pageExtension + "?").getJsonObject("StatusInfo"));
	}

	// Coupons and the personal center
	/** A page of the coupons that the user can use, as list rows; param is the action's own. */
	public static CouponListResult getCouponList(Context context, String param, int page, int pageSize) throws Exception
	{
		return new CouponListResult(get(context, "/weshop/coupon/WsUseCouponList.json?" + param + paging(page, pageSize)));
	}

	/** A user's home page ("&hpUid=N"; none: the signed-in user's). */
	public static HomePageResult getHomePage(Context context, String param, int page, int pageSize) throws Exception
	{
		return new HomePageResult(get(context, "/weshop/user/WsUserHomePage.json?" + param + paging(page, pageSize)));
	}

	// Forms

	/** A server form (or the page that answers a form's submit): the action's ids and the given parameters. */
	public static ApiResult loadAction(Context context, int zid, int actionId, String sourceId, String param, ActionItem item, boolean refresh) throws Exception
	{
		// param is appended as is after the common parameters; a negative item.timeout also passes
		// false as the flag after it.
		return new ApiResult(HttpClient.request(context, actionUrl(context, zid, actionId, sourceId, item) + param, item.timeout, item.timeout >= 0, refresh));
	}

	/** The same request as a multipart POST: each "&name=value" of the parameters is a field, and the files are attached. */
	public static ApiResult postAction(Context context, ActionItem item, String param, Map<String, File> files) throws Exception
	{
		Map<String, String> fields = new LinkedHashMap<String, String>();
		// Pieces without "=" or with an empty name are skipped, so a leading "&" does no harm; a
		// repeated name keeps its first position with the last value. Example: "&a=1&b=x%20y"
		// gives a = "1", b = "x y".
		for (String pair : param.split("&"))
			if (pair.indexOf('=') > 0)
				fields.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
		// The fields go in the body; the URL carries only the action's ids and the common
		// parameters.
		return new ApiResult(HttpClient.post(context, actionUrl(context, item.zid, item.actionId, item.sourceId, item), fields, files));
	}

	private static String actionUrl(Context context, int zid, int actionId, String sourceId, ActionItem item)
	{
		// SourceID is left out when null or empty.
		return ServerConfig.getServerUrl(context, item.serverId) + "/action/FormShow." + ServerConfig.pageExtension + "?ActionID=" + actionId + "&ZID=" + zid
				+ (sourceId == null || sourceId.length() == 0 ? "" : "&SourceID=" + URLEncoder.encode(sourceId)) + ServerConfig.getCommonParams(context);
	}

	// The reader pages

	/** An article's page (or a person's page, by the action type). */
	public static ContentShowInfo loadContentInfo(Context context, int actionType, int actionId, String url, String apiKey, int page, int noOptimize, String navId, String refresh, int screenWidth, ActionItem item, boolean force) throws Exception
	{
		// url, apiKey and navId must not be null, as encoding null throws.
		return new ContentShowInfo(HttpClient.request(context, ServerConfig.getServerUrl(context, item.serverId) + "/action/ContentShow." + ServerConfig.pageExtension + "?ActionType=" + actionType + "&ActionID=" + actionId
				+ "&Url=" + URLEncoder.encode(url) + "&ApiKey=" + URLEncoder.encode(apiKey) + "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + URLEncoder.encode(navId)
				+ "&Refresh=" + refresh + "&ScreenWidth=" + screenWidth + ServerConfig.getCommonParams(context), 0, true, force));
	}

	/** A page that the server defines: its HTML, or its modules on a background. */
	public static ModulePageData loadModulePage(Context context, int moduleId, String params) throws Exception
	{
		return new ModulePageData(get(context, "/action/ModulePage." + ServerConfig.pageExtension + "?ModuleID=" + moduleId + "&Params=" + URLEncoder.encode(params)));
	}

	// Cart and orders
	public static ShopCartResult getShopCart(Context context) throws Exception
	{
		return new ShopCartResult(get(context, "/weshop/order/WsShopCartList.json?"));
	}

	/** A page of the orders that the parameter ("state=N") selects. */
	public static MyOrderListResult getMyOrders(Context context, String param, int pageSize, int page) throws Exception
	{
		return new MyOrderListResult(get(context, "/weshop/order/WsMyOrderList.json?" + param + paging(page, pageSize)));
	}

	public static OrderDetailResult getOrderDetail(Context context, String param) throws Exception
	{
		return new OrderDetailResult(get(context, "/weshop/order/WsOrderDetail.json?" + param));
	}

	public static LogisticResult getLogistic(Context context, String param) throws Exception
	{
		return new LogisticResult(get(context, "/weshop/order/WsOrderLogistic.json?" + param));
	}

	// Nearby shops
	/** A page of the nearby shops of the district (0: all) whose names hold the keyword, nearest first. */
	public static ShopListResult getShopList(Context context, long districtId, String keyword, int page, int pageSize) throws Exception
	{
		// keyword must not be null; it is encoded as UTF-8.
		return new ShopListResult(get(context, "/weshop/shop/WsAroundShopList.json?DistrictID=" + districtId + "&Keywords=" + URLEncoder.encode(keyword, "UTF-8") + paging(page, pageSize)));
	}

	/** The districts of the nearby-shop list ("Districts"), the one for all of them first. */
	public static ArrayList getDistrictList(Context context) throws Exception
	{
		return DistrictItem.list(get(context, "/weshop/shop/WsDistrictList.json?").optJSONArray("Districts"));
	}

	// Shop home, goods page, comments (a list's parameters: "&NsID=1 goods or 2 shop&RefID=its id")

	/** A goods item's page; the parameters are "&itemId=N". */
	public static ItemDetailResult getItemDetail(Context context, String params) throws Exception
	{
		return new ItemDetailResult(get(context, "/weshop/item/WsItemDetail.json?" + params));
	}

	/** The categories and tags of a shop's goods; the query is "shopId=N". */
	public static ShopCategoryResult getShopCategories(Context context, String shopQuery) throws Exception
	{
		return new ShopCategoryResult(get(context, "/weshop/shop/WsShopCategories.json?" + shopQuery));
	}

	public static CommentListResult getItemComments(Context context, String params, int page, int pageSize) throws Exception
	{
		return new CommentListResult(get(context, "/weshop/item/WsItemCommentList.json?" + params + paging(page, pageSize)));
	}

	public static CommentListResult getShopComments(Context context, String params, int page, int pageSize) throws Exception
	{
		return new CommentListResult(get(context, "/weshop/shop/WsShopCommentList.json?" + params + paging(page, pageSize)));
	}

	/** The comments of either kind; "&self=1" in the parameters keeps the user's own. */
	public static CommentListResult fetchComments(Context context, String params, int page, int pageSize) throws Exception
	{
		return new CommentListResult(get(context, "/weshop/comment/WsCommentList.json?" + params + paging(page, pageSize)));
	}

	/**
	 * Posts a comment on the goods or shop refId of kind nsId, as a reply to comment replyId of
	 * user replyUserId when they are not 0. The app passes "" for the last two, which are not sent.
	 */
	public static CommentPostResult postComment(Context context, long nsId, String content, long replyId, long replyUserId, long refId, String extra1, String extra2) throws Exception
	{
		// content must not be null; it is encoded as UTF-8.
		return new CommentPostResult(get(context, "/weshop/item/WsCommentPost.json?NsID=" + nsId + "&RefID=" + refId
				+ "&Content=" + java.net.URLEncoder.encode(content, "UTF-8") + "&ReplyID=" + replyId + "&ReplyUserID=" + replyUserId));
	}

	public static ResponseStatus deleteComment(Context context, long commentId) throws Exception
	{
		return new ResponseStatus(get(context, "/weshop/item/WsCommentDelete.json?commentId=" + commentId).getJsonObject("StatusInfo"));
	}

	// Post detail, friend feed and message history

	/**
	 * A post's detail, with page 1 of its forwards and replies; and page `page` of its forwards
	 * (forwards) or of its replies.
	 */
	public static DetailResult getWeiboDetail(Context context, long weiboId, int page, boolean forwards) throws Exception
	{
		// List=1 asks for forwards, 2 for replies; the page size is fixed at 20.
		return new DetailResult(get(context, "/weshop/weibo/WsWeiboDetail.json?WeiboID=" + weiboId + "&List=" + (forwards ? 1 : 2) + paging(page, 20)));
	}

	/** The posts of the user's friends. */
	public static FriendDynamicResult getFriendDynamic(Context context, String param) throws Exception
	{
		return new FriendDynamicResult(get(context, "/weshop/weibo/WsFriendDynamic.json?" + param));
	}

	/** The messages between the user and the one that param names ("&UserID=N"). */
	public static MessageHistoryResult getMessageHistory(Context context, String param) throws Exception
	{
		return new MessageHistoryResult(get(context, "/weshop/message/WsMessageHistory.json?" + param));
	}

	public static ResponseStatus sendMessage(Context context, String param, String content) throws Exception
	{
		// content must not be null; it is encoded as UTF-8.
		return new ResponseStatus(get(context, "/weshop/message/WsMessageSend.json?" + param + "&Content=" + URLEncoder.encode(content, "UTF-8")).getJsonObject("StatusInfo"));
	}

	// User page
	/** A user page's header ("&hpUid=N"; none: the signed-in user's). */
	public static UserInfo getUserInfo(Context context, String param) throws Exception
	{
		return new UserInfo(get(context, "/weshop/user/WsUserInfo.json?" + param));
	}
}
