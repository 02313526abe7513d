package unnamed;

import org.json.JSONObject;

/**
 * How many goods the cart holds.
 */
public class CartCountResult extends ServerResponse
{
	public int count;

	public CartCountResult(JSONObject json)
	{
		super(json);
		// A missing Count reads as 0, the same as an empty cart.
		count = json.optInt("Count");
	}
}
