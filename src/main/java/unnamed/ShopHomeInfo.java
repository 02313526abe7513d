package unnamed;

/**
 * The shop that a shop home shows: its query for the server ("shopId=5").
 */
public class ShopHomeInfo
{
	public String queryString;

	public ShopHomeInfo(String queryString)
	{
		// Stored as given and passed as is to getShopCategories.
		this.queryString = queryString;
	}
}
