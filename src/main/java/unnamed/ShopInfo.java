/*
 * Holds a shop's card read from a JSON object; every string field defaults to an empty string and
 * the numbers to 0.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A shop's card: name, logo, hours, introduction, address, phone, its description page and notice.
 */
public class ShopInfo implements Serializable
{
	public long id;
	public String name = "";
	public String logoUrl = "";
	public String openHours = "";
	public String intro = "";
	public String address = "";
	public String phone = "";
	public String detailUrl = "";
	public String notice = "";
	/** 1 shows the discount badge. */
	public int discountType;

	public ShopInfo(JSONObject json)
	{
		// A null object keeps all of those defaults instead of failing.
		if (json == null)
			return;
		id = json.optLong("Id");
		name = json.optString("Name", "");
		logoUrl = json.optString("LogoUrl", "");
		openHours = json.optString("OpenHours", "");
		intro = json.optString("Intro", "");
		address = json.optString("Address", "");
		phone = json.optString("Phone", "");
		detailUrl = json.optString("DetailUrl", "");
		notice = json.optString("Notice", "");
		// A missing or non-numeric DiscountType reads as 0, so no badge is shown.
		discountType = json.optInt("DiscountType");
	}
}
