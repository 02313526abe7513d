package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The paging of a list reply, its "PageInfo" object.
 */
public class PageInfo implements Serializable
{
	public int currentPage;
	public int pageCount;

	public PageInfo(JSONObject json)
	{
		// Missing keys give currentPage 1 and pageCount 0.
		currentPage = json.optInt("CurrentPage", 1);
		pageCount = json.optInt("PageCount", 0);
	}
}
