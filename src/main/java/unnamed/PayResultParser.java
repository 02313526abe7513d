package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the Alipay SDK's answer: its result is signed (RSA) by the payment service, whose public
 * key the server hands out as the verify key.
 */
public final class PayResultParser
{
	private final String answer;

	public PayResultParser(String answer)
	{
		this.answer = answer;
	}

	/** 2 = signed by the service; 1 = the sign check failed (or a success came unsigned); 0 = an unsigned failure. */
	public int parse(String verifyKey)
	{
		// The 8 skips "result={". The content runs up to the last "}" and ends with &sign_type and
		// &sign.
		String result = answer.substring(answer.indexOf("result={") + 8, answer.lastIndexOf('}'));
		// The signed content is everything before "&sign_type=".
		int signStart = result.indexOf("&sign_type=");
		if (signStart < 0)
			return answer.indexOf("resultStatus={9000}") >= 0 ? 1 : 0;
		try
		{
			// The 7 skips &sign=" and the signature runs to the last quote.
			String sign = result.substring(result.indexOf("&sign=\"") + 7, result.lastIndexOf('"'));
			Signature check = Signature.getInstance("SHA1withRSA");
			check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(verifyKey, Base64.DEFAULT))));
			check.update(result.substring(0, signStart).getBytes("UTF-8"));
			return check.verify(Base64.decode(sign, Base64.DEFAULT)) ? 2 : 1;
		}
		catch (Exception e)
		{
			// Any parse, key or decode error counts as a failed check.
			return 1;
		}
	}
}
