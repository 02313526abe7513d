package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the user's orders, one row each.
 */
public class MyOrderListResult extends ServerResponse
{
	public ArrayList orders;
	public PageInfo pageInfo;

	public MyOrderListResult(JSONObject json)
	{
		super(json);
		orders = CartItem.list(json.optJSONArray("Orders"));
		// Without PageInfo, an empty object is parsed, which gives page 1 of 0 pages.
		JSONObject paging = json.optJSONObject("PageInfo");
		pageInfo = new PageInfo(paging == null ? new JSONObject() : paging);
	}
}
