package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A shop of the nearby-shop list; its texts are never null.
 */
public class AroundShop implements Serializable
{
	public long id;
	public String avatarUrl = "";
	public String name = "";
	public String businessHours = "";
	/** The distance as the row shows it. */
	public String distance = "";
	/** 1 shows the discount badge. */
	public int type;

	public AroundShop(JSONObject json)
	{
		// Missing keys give 0 for id and type and "" for the texts.
		id = json.optLong("Id");
		avatarUrl = json.optString("AvatarUrl", "");
		name = json.optString("Name", "");
		businessHours = json.optString("BusinessHours", "");
		distance = json.optString("Distance", "");
		type = json.optInt("Type");
	}
}
