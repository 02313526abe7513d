package unnamed;

import org.json.JSONObject;

/**
 * What the server says to share for an item: a title and the text.
 */
public class ShareInfo extends ServerResponse
{
	public String title = "";
	public String text = "";

	public ShareInfo(JSONObject json)
	{
		super(json);
		if (json == null)
			return;
		title = json.optString("Title", "");
		text = json.optString("Text", "");
	}
}
