package unnamed;

import org.json.JSONObject;

/**
 * The server's pay request for an order: the order string that the payment SDK takes (Alipay's
 * order info, or UnionPay's trade number) and the key that checks the SDK's signed answer.
 */
public class PayResponse extends ServerResponse
{
	public String orderNo;
	public String verifyKey;

	public PayResponse(JSONObject json)
	{
		super(json);
		// OrderNo holds the payment SDK's order string, not the order's number. Missing fields
		// become empty strings.
		orderNo = json.optString("OrderNo", "");
		verifyKey = json.optString("VerifyKey", "");
	}
}
