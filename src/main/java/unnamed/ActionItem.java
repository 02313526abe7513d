package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One action of the app: what the dispatcher runs when a cell, button or link is tapped.
 */
public class ActionItem implements Serializable
{
	public int actionType;
	public int actionId;
	public int zid;
	/**
	 * String fields default to "", so an item from either constructor never holds null there.
	 */
	public String sourceId = "";
	public String actionParam = "";
	public String label = "";
	public String icon = "";
	/** "" means the app's own server. */
	public String serverId = "";
	/** Extra query text with its leading "&". */
	public String extra = "";
	public int timeout;
	public String uiControl = "";
	public int shareType;
	/** false opens the screen without keeping it in the history. */
	public boolean keepHistory = true;
	public boolean selected;
	public ArrayList payTypeList = new ArrayList();

	public ActionItem()
	{
	}

	public ActionItem(JSONObject json)
	{
		// A null object leaves every field at its default, the same as the no-argument
		// constructor.
		if (json == null)
			return;
		actionType = json.optInt("ActionType");
		actionId = json.optInt("ActionId");
		zid = json.optInt("Zid");
		sourceId = json.optString("SourceId", "");
		actionParam = json.optString("ActionParam", "");
		label = json.optString("Label", "");
		icon = json.optString("Icon", "");
		serverId = json.optString("ServerId", "");
		extra = json.optString("Extra", "");
		timeout = json.optInt("Timeout");
		uiControl = json.optString("UiControl", "");
		shareType = json.optInt("ShareType");
		// A missing KeepHistory means the screen is kept.
		keepHistory = json.optBoolean("KeepHistory", true);
		selected = json.optBoolean("Selected");
		// A missing array gives an empty list, never null.
		payTypeList = list(json.optJSONArray("PayTypeList"));
	}

	/** The actions of a JSON array; none for null. */
	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ActionItem(array.optJSONObject(i)));
		return items;
	}
}
