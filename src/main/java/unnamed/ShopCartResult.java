package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The signed-in user's cart: its goods, their total and the action that settles them.
 */
public class ShopCartResult extends ServerResponse
{
	public ArrayList items;
	public String totalPrice;
	/** null for an empty cart. */
	public ActionItem settleAction;

	public ShopCartResult(JSONObject json)
	{
		super(json);
		items = CartItem.list(json.optJSONArray("Items"));
		totalPrice = json.optString("TotalPrice", "");
		// Only an object counts here. Any other SettleAction value leaves settleAction null.
		if (json.optJSONObject("SettleAction") != null)
			settleAction = new ActionItem(json.optJSONObject("SettleAction"));
	}
}
