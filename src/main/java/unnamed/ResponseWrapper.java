/*
 * Parses a reply's status, its goods through ShopItem.list, and its paging.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of a shop's goods search.
 */
public class ResponseWrapper extends ServerResponse
{
	public ArrayList items;
	public PageInfo pageInfo;

	public ResponseWrapper(JSONObject json)
	{
		super(json);
		items = ShopItem.list(json.optJSONArray("Items"));
		JSONObject page = json.optJSONObject("PageInfo");
		// Without a PageInfo object an empty one is used, giving page 1 of 0.
		pageInfo = new PageInfo(page != null ? page : new JSONObject());
	}
}
