package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A server form (or the page that answers one): display type 0 is built field by field with one
 * button per action; any other type lists the fields read-only.
 */
public class ApiResult extends ServerResponse
{
	public int displayType;
	public ArrayList fields = new ArrayList();
	public ArrayList actions;
	/** null when the reply sets nothing on the screen. */
	public PageData data;

	public ApiResult(JSONObject json)
	{
		super(json);
		// A missing DisplayType gives 0, the field-by-field form.
		displayType = json.optInt("DisplayType");
		JSONArray array = json.optJSONArray("Fields");
		// A missing Fields array leaves the list empty; fields keep the reply's order.
		for (int i = 0; array != null && i < array.length(); i++)
			fields.add(new CatalogItem(array.optJSONObject(i)));
		actions = ActionItem.list(json.optJSONArray("Actions"));
		if (json.optJSONObject("Data") != null)
			data = new PageData(json.optJSONObject("Data"));
	}
}
