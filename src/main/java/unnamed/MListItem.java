package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A row of an MListView: icon URLs (the first is shown; "" hides it), an HTML text, an optional
 * detail line and the action that a tap runs.
 */
public class MListItem implements Serializable
{
	public List iconUrls = new ArrayList();
	public String text;
	public ListItemDetail detail;
	public ActionItem action;

	public MListItem(JSONObject json)
	{
		// A missing IconUrls array leaves iconUrls empty, so no icon is shown.
		JSONArray icons = json.optJSONArray("IconUrls");
		for (int i = 0; icons != null && i < icons.length(); i++)
			iconUrls.add(icons.optString(i, ""));
		text = json.optString("Text", "");
		// Detail and action stay null when their objects are absent, so callers must check them
		// before use.
		if (json.optJSONObject("Detail") != null)
			detail = new ListItemDetail(json.optJSONObject("Detail"));
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
	}
}
