/*
 * Parses one page of comments; a missing PageInfo becomes an empty object, so paging is never
 * null, and missing comments give an empty list.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of a comment list.
 */
public class CommentListResult extends ServerResponse
{
	public PageInfo paging;
	public ArrayList comments;

	public CommentListResult(JSONObject json)
	{
		super(json);
		JSONObject page = json.optJSONObject("PageInfo");
		paging = new PageInfo(page != null ? page : new JSONObject());
		comments = CommentItem.list(json.optJSONArray("Comments"));
	}
}
