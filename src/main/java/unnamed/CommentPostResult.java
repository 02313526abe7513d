package unnamed;

import org.json.JSONObject;

/**
 * The reply to a posted comment: the comment as the lists show it.
 */
public class CommentPostResult extends ServerResponse
{
	public CommentItem comment;

	public CommentPostResult(JSONObject json)
	{
		super(json);
		JSONObject item = json.optJSONObject("Comment");
		// Never null: a missing Comment is parsed from an empty object.
		comment = new CommentItem(item != null ? item : new JSONObject());
	}
}
