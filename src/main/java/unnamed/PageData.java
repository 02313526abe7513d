package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * What a form's page sets on its screen: the title and the title bar's actions.
 */
public class PageData implements Serializable
{
	public String title;
	public ArrayList actions;

	public PageData(JSONObject json)
	{
		title = json.optString("Title", "");
		// The actions become the title bar's buttons. A missing title becomes an empty string.
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
