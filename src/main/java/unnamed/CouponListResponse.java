package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The reply of the user's coupon list: a page of coupons, its paging (absent for the whole list)
 * and the received coupons shown after them.
 */
public class CouponListResponse extends ServerResponse
{
	public ArrayList<CouponItem> items;
	public PageInfo pageInfo;
	public ArrayList<CouponItem> extraItems;

	public CouponListResponse(JSONObject json)
	{
		super(json);
		// Both lists are empty, never null, when their arrays are missing.
		items = CouponItem.list(json.optJSONArray("Items"));
		// A null pageInfo means the reply is not paged.
		if (json.optJSONObject("PageInfo") != null)
			pageInfo = new PageInfo(json.optJSONObject("PageInfo"));
		extraItems = CouponItem.list(json.optJSONArray("ExtraItems"));
	}
}
