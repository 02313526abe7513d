package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One coupon of the user's list: received (state 0, to accept or reject), accepted (1) or
 * used (2); its action, if any, runs when it is tapped.
 */
public class CouponItem implements Serializable
{
	public int logId;
	public String title;
	public String value;
	public String validity;
	public int state;
	public ActionItem action;

	public CouponItem(JSONObject json)
	{
		// logId is what the accept and reject tasks send; a missing LogId gives 0.
		logId = json.optInt("LogId");
		title = json.optString("Title", "");
		value = json.optString("Value", "");
		validity = json.optString("Validity", "");
		// A missing State gives 0, so the coupon shows as received.
		state = json.optInt("State");
		// action stays null when no Action object is sent.
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
	}

	/** The coupons of a JSON array; none for null. */
	public static ArrayList<CouponItem> list(JSONArray array)
	{
		ArrayList<CouponItem> items = new ArrayList<CouponItem>();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new CouponItem(array.optJSONObject(i)));
		return items;
	}
}
