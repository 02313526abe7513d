package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the coupons that the user can use, as MListItem rows, with its paging (may be absent).
 */
public class CouponListResult extends ServerResponse
{
	public List items = new ArrayList();
	public PageInfo paging;

	public CouponListResult(JSONObject json)
	{
		super(json);
		JSONArray rows = json.optJSONArray("Items");
		// A missing Items array leaves the list empty, not null.
		for (int i = 0; rows != null && i < rows.length(); i++)
			items.add(new MListItem(rows.optJSONObject(i)));
		// paging stays null without a PageInfo object.
		if (json.optJSONObject("PageInfo") != null)
			paging = new PageInfo(json.optJSONObject("PageInfo"));
	}
}
