package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The ad picture shown over the web page while it starts; action type 0 makes a tap run the
 * first of its actions.
 */
public class AdvInfo implements Serializable
{
	public int actionType;
	public String imageUrl = "";
	public ArrayList items = new ArrayList();
	public int showSeconds;

	public AdvInfo(JSONObject json)
	{
		// A missing ActionType gives 0, the type whose tap runs the first item; a missing
		// ShowSeconds gives 3.
		actionType = json.optInt("ActionType");
		imageUrl = json.optString("ImageUrl", "");
		items = ActionItem.list(json.optJSONArray("Items"));
		showSeconds = json.optInt("ShowSeconds", 3);
	}
}
