package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of the cart, of an order's goods or of the order list; its action opens what it shows.
 */
public class CartItem implements Serializable
{
	public String title;
	public String subtitle;
	public String iconUrl;
	public String price;
	public int count;
	public String stock;
	public String discount;
	public String badge;
	/** null when the row opens nothing. */
	public ActionItem action;

	public CartItem(JSONObject json)
	{
		// Text fields default to empty, never null, because the adapter calls length() on them.
		title = json.optString("Title", "");
		subtitle = json.optString("Subtitle", "");
		iconUrl = json.optString("IconUrl", "");
		price = json.optString("Price", "");
		// A missing Count gives 0, which the adapter treats as no count to show.
		count = json.optInt("Count");
		stock = json.optString("Stock", "");
		discount = json.optString("Discount", "");
		badge = json.optString("Badge", "");
		// Only an object is parsed; a missing or non-object Action leaves action null, which hides
		// the row's arrow.
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
	}

	/** The rows of a JSON array; none for null. */
	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new CartItem(array.optJSONObject(i)));
		return items;
	}
}
