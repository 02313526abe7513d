package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The filters of a shop's goods: its categories and tags.
 */
public class ShopCategoryResult extends ServerResponse
{
	/** A category (id, no tag) or a tag (id 0). */
	public static class Category
	{
		public long id;
		public String name;
		public String tag;
	}

	public ArrayList categories = new ArrayList();

	public ShopCategoryResult(JSONObject json)
	{
		super(json);
		JSONArray array = json.optJSONArray("Categories");
		// A missing Categories array leaves the list empty.
		for (int i = 0; array != null && i < array.length(); i++)
		{
			Category category = new Category();
			// A missing Id reads as 0, which marks a tag. A missing Tag reads as empty.
			category.id = array.optJSONObject(i).optLong("Id");
			category.name = array.optJSONObject(i).optString("Name", "");
			category.tag = array.optJSONObject(i).optString("Tag", "");
			categories.add(category);
		}
	}
}
