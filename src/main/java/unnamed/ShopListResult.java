package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of nearby shops ("Shops") with its paging.
 */
public class ShopListResult extends ServerResponse
{
	public ArrayList shops = new ArrayList();
	/** Null when the reply has no paging. */
	public PageInfo paging;
	public PageInfo pageInfo;

	public ShopListResult(JSONObject json)
	{
		super(json);
		JSONArray list = json.optJSONArray("Shops");
		for (int i = 0; list != null && i < list.length(); i++)
			shops.add(new AroundShop(list.optJSONObject(i)));
		if (json.optJSONObject("PageInfo") != null)
			paging = new PageInfo(json.optJSONObject("PageInfo"));
		// Both fields hold the same object, so they are null together.
		pageInfo = paging;
	}
}
