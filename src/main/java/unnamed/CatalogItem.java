package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One field of a server form. Types: 1 text, 2 multiline, 3 number, 4 dropdown, 5 checkbox
 * group, 6 picture shown, 7 photo taken with the camera, 8 attached file, 9 label, 10 hidden.
 * A dropdown with a catalogId and a parentKey is refilled from the server's catalog whenever the
 * dropdown named by parentKey changes.
 */
public class CatalogItem implements Serializable
{
	public String key = "";
	public int type;
	public String label = "";
	public String value = "";
	public String hint = "";
	public boolean required;
	/** The picture of a type-6 field. */
	public String sourceId = "";
	/**
	 * With catalogId and parentKey both empty, the dropdown is never refilled.
	 */
	public String catalogId = "";
	public String parentKey = "";
	public ArrayList<ListItem> options;

	public CatalogItem(JSONObject json)
	{
		key = json.optString("Key", "");
		// A missing Type reads as 0, which is none of the listed types.
		type = json.optInt("Type");
		label = json.optString("Label", "");
		value = json.optString("Value", "");
		hint = json.optString("Hint", "");
		// Required is false when absent.
		required = json.optBoolean("Required");
		sourceId = json.optString("SourceId", "");
		catalogId = json.optString("CatalogId", "");
		parentKey = json.optString("ParentKey", "");
		options = ListItem.list(json.optJSONArray("Options"));
	}
}
