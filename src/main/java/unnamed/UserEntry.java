package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry or link of a user page: its title and the action that a tap runs.
 */
public class UserEntry implements Serializable
{
	public String title;
	public ActionItem action;

	public UserEntry(JSONObject json)
	{
		title = json.optString("Title", "");
		// The Action is passed on as found, even when absent, so action is never null.
		action = new ActionItem(json.optJSONObject("Action"));
	}

	/** The entry under the key; null when the reply has none. */
	static UserEntry of(JSONObject json, String key)
	{
		return json.optJSONObject(key) == null ? null : new UserEntry(json.optJSONObject(key));
	}

	/**
	 * A null array gives an empty list, never null.
	 */
	static ArrayList list(JSONArray array)
	{
		ArrayList entries = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			entries.add(new UserEntry(array.optJSONObject(i)));
		return entries;
	}
}
