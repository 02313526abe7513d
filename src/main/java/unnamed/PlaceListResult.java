/*
 * Parses a reply's status and its "Places" array into MapCardInfo entries, in array order.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The places of the map list (MapCardInfo).
 */
public class PlaceListResult extends ServerResponse
{
	public ArrayList places = new ArrayList();

	public PlaceListResult(JSONObject json)
	{
		super(json);
		// A missing array leaves places empty.
		JSONArray array = json.optJSONArray("Places");
		for (int i = 0; array != null && i < array.length(); i++)
			places.add(new MapCardInfo(array.optJSONObject(i)));
	}
}
