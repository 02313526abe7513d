package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One choice of a form's dropdown or checkbox group: the text shown and the value sent.
 */
public class ListItem implements Serializable
{
	public String text = "";
	public String value = "";

	public ListItem(JSONObject json)
	{
		// Missing keys give empty strings. json must not be null.
		text = json.optString("Text", "");
		value = json.optString("Value", "");
	}

	/** The choices of a JSON array; none for null. */
	public static ArrayList<ListItem> list(JSONArray array)
	{
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		// Every element must be an object; otherwise optJSONObject gives null and the constructor
		// throws.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ListItem(array.optJSONObject(i)));
		return items;
	}
}
