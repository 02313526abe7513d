package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The detail line of a MListItem row.
 */
public class ListItemDetail implements Serializable
{
	private String text;

	public ListItemDetail(JSONObject json)
	{
		// A missing "Text" gives an empty string, so getText never returns null.
		text = json.optString("Text", "");
	}

	public CharSequence getText()
	{
		return text;
	}
}
