package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A district of the nearby-shop list; id 0 stands for all districts.
 */
public class DistrictItem implements Serializable
{
	public long id;
	public String name = "";

	public DistrictItem(JSONObject json)
	{
		// A missing Id gives 0, the same as the all-districts entry.
		id = json.optLong("Id");
		// Name is "" rather than null when absent.
		name = json.optString("Name", "");
	}

	/** The districts of a JSON array; none for null. */
	public static ArrayList list(JSONArray array)
	{
		ArrayList districts = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			districts.add(new DistrictItem(array.optJSONObject(i)));
		return districts;
	}
}
