package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page that the server defines: HTML shown in a web view, or (no HTML) its modules on the
 * page's background colour (0 keeps it) and picture.
 */
public class ModulePageData implements Serializable
{
	public ResponseStatus result;
	public String title;
	public String html;
	public int backgroundColor;
	public String backgroundImage;
	/** The modules: actions, one row each. */
	public ArrayList modules;

	public ModulePageData(JSONObject json)
	{
		result = new ResponseStatus(json.optJSONObject("StatusInfo"));
		title = json.optString("Title", "");
		// An empty Html means the page shows its modules instead of a web view.
		html = json.optString("Html", "");
		// A missing BackgroundColor gives 0, which keeps the page's own colour.
		backgroundColor = json.optInt("BackgroundColor");
		backgroundImage = json.optString("BackgroundImage", "");
		modules = ActionItem.list(json.optJSONArray("Modules"));
	}
}
