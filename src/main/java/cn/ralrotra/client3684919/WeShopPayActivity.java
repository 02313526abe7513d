package cn.ralrotra.client3684919;

/**
 * The pay screen under the name that PayTask starts; it is PaylistActivity.
 */
public class WeShopPayActivity extends PaylistActivity
{
}
