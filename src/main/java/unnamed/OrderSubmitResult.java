package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * An order to confirm (no number yet), or the order just submitted: its goods, the delivery
 * address, the total and the next step (submit, then pay).
 */
public class OrderSubmitResult extends ServerResponse
{
	public String orderNo;
	public ArrayList items;
	public String address;
	public String totalPrice;
	public ActionItem submitAction;

	public OrderSubmitResult(JSONObject json)
	{
		super(json);
		// An empty orderNo means the order is only to confirm and has not been submitted yet.
		orderNo = json.optString("OrderNo", "");
		items = CartItem.list(json.optJSONArray("Items"));
		address = json.optString("Address", "");
		totalPrice = json.optString("TotalPrice", "");
		// submitAction stays null when the reply has none, so the screen has no next step to
		// offer.
		if (json.optJSONObject("SubmitAction") != null)
			submitAction = new ActionItem(json.optJSONObject("SubmitAction"));
	}
}
