package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One goods item of a shop's list; its action opens the goods' page.
 */
public class ShopItem implements Serializable
{
	public ActionItem action;
	public long id;
	public String name = "";
	public String imageUrl = "";
	public String price = "";

	public ShopItem(JSONObject json)
	{
		// Action is wrapped even when missing, and ActionItem then gets null.
		action = new ActionItem(json.optJSONObject("Action"));
		id = json.optLong("Id");
		name = json.optString("Name", "");
		imageUrl = json.optString("ImageUrl", "");
		price = json.optString("Price", "");
	}

	/** The goods of a JSON array; none for null. */
	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		// A null array gives an empty list. Every element must be an object, since the constructor
		// reads from it directly.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ShopItem(array.optJSONObject(i)));
		return items;
	}
}
