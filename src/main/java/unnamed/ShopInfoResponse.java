package unnamed;

import org.json.JSONObject;

/**
 * The reply of the shop-info request.
 */
public class ShopInfoResponse extends ServerResponse
{
	public ShopInfo info;

	public ShopInfoResponse(JSONObject json)
	{
		super(json);
		// A missing Info gives an empty ShopInfo with id 0, never null.
		info = new ShopInfo(json.optJSONObject("Info"));
	}
}
