package unnamed;

import org.json.JSONObject;

/**
 * The reply to a redeemed key: the code of the coupon that it granted.
 */
public class CouponDrawResponse extends ServerResponse
{
	public String couponCode;

	public CouponDrawResponse(JSONObject json)
	{
		super(json);
		// An empty string, never null, when the reply has no CouponCode.
		couponCode = json.optString("CouponCode", "");
	}
}
