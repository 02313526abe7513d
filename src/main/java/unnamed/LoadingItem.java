package unnamed;

/**
 * The last row of a forward or reply list while it has more pages; a tap loads the next.
 */
public class LoadingItem extends WeiboItem
{
	public LoadingItem(String text)
	{
		// Only moreText is set; the other WeiboItem fields keep their defaults.
		moreText = text;
	}
}
