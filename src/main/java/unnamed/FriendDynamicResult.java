package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The friend feed: the posts (WeiboItem) of the user's friends, newest first.
 */
public class FriendDynamicResult extends ServerResponse
{
	public ArrayList items;

	public FriendDynamicResult(JSONObject json)
	{
		super(json);
		// optJSONArray gives null when "Items" is missing or not an array, and WeiboItem.list
		// receives that null.
		items = WeiboItem.list(json.optJSONArray("Items"));
	}
}
