/*
 * Parses a reply's status plus its "Messages" array into MessageItem objects, keeping the array's
 * order.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The messages between the user and another, oldest first.
 */
public class MessageHistoryResult extends ServerResponse
{
	public ArrayList messages = new ArrayList();

	public MessageHistoryResult(JSONObject json)
	{
		super(json);
		// A missing array leaves messages empty; fields absent from an entry become empty strings.
		JSONArray list = json.optJSONArray("Messages");
		for (int i = 0; list != null && i < list.length(); i++)
		{
			MessageItem message = new MessageItem();
			message.userName = list.optJSONObject(i).optString("UserName", "");
			message.content = list.optJSONObject(i).optString("Content", "");
			message.time = list.optJSONObject(i).optString("Time", "");
			messages.add(message);
		}
	}

	/**
	 * A plain holder for one message; the parser fills every field.
	 */
	public static class MessageItem
	{
		public String userName;
		public String content;
		public String time;
	}
}
