package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A place on the map: its picture, name, address, description and phone.
 */
public class MapCardInfo implements Serializable
{
	public String imageUrl = "";
	public String name = "";
	public String address = "";
	public String detail = "";
	public String phone = "";

	/**
	 * Every field ends up a string, and any missing key gives an empty string, never null.
	 */
	public MapCardInfo(JSONObject json)
	{
		imageUrl = json.optString("ImageUrl", "");
		name = json.optString("Name", "");
		address = json.optString("Address", "");
		detail = json.optString("Detail", "");
		phone = json.optString("Phone", "");
	}
}
