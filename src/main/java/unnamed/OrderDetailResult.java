package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One order: its number, state, address, goods, total and the actions it offers (pay,
 * logistics).
 */
public class OrderDetailResult extends ServerResponse
{
	public String orderNo;
	public String stateText;
	public String address;
	public String totalPrice;
	public ArrayList items;
	public ArrayList actions;

	public OrderDetailResult(JSONObject json)
	{
		super(json);
		// Missing text fields become empty strings, never null.
		orderNo = json.optString("OrderNo", "");
		stateText = json.optString("StateText", "");
		address = json.optString("Address", "");
		totalPrice = json.optString("TotalPrice", "");
		// Items are parsed as CartItem rows, the same type as the order list.
		items = CartItem.list(json.optJSONArray("Items"));
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
