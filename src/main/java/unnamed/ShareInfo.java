package unnamed;

import org.json.JSONObject;

/**
 * What is shared of a page or an item: a title and the text (the server's share text of an item).
 */
public class ShareInfo extends ServerResponse
{
	public String title = "";
	public String text = "";

	public ShareInfo()
	{
		// Without a reply, the status is failed and the title and text stay empty.
		super(null);
	}

	public ShareInfo(JSONObject json)
	{
		super(json);
		if (json == null)
			return;
		title = json.optString("Title", "");
		text = json.optString("Text", "");
	}
}
