/*
 * Parses the goods page reply into the fields the detail screen reads, falling back to empty
 * strings, zeros or empty lists where the JSON has gaps.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A goods item's page: name, price, pictures, its shop, more goods of the shop, the newest
 * comments, the buy action and the SKUs.
 */
public class ItemDetailResult extends ServerResponse
{
	/** The goods' shop: its owner, the goods' publisher, the shop's link and card. */
	public static class Shop implements Serializable
	{
		public long shopId;
		public long ownerUid;
		public long authorUid;
		public ActionItem linkAction;
		public ShopInfo info;
	}

	public static class Comments implements Serializable
	{
		public ArrayList items;
	}

	public static class Sku implements Serializable
	{
		public long id;
		public String name;
		public int stock;
	}

	public long id;
	public String name;
	public String price;
	/** Picture URLs. */
	public ArrayList pictures = new ArrayList();
	public Shop shop = new Shop();
	public ArrayList shopItems;
	public Comments comments = new Comments();
	public ActionItem buyAction;
	public ArrayList skus = new ArrayList();

	public ItemDetailResult(JSONObject json)
	{
		super(json);
		id = json.optLong("Id");
		name = json.optString("Name", "");
		price = json.optString("Price", "");
		JSONArray array = json.optJSONArray("Pictures");
		// A missing Pictures array leaves pictures empty; each entry is read as a string.
		for (int i = 0; array != null && i < array.length(); i++)
			pictures.add(array.optString(i));
		JSONObject shopJson = json.optJSONObject("Shop");
		// A missing Shop object is replaced by an empty one, so the three ids read as 0 and the
		// link and card constructors get null from optJSONObject.
		if (shopJson == null)
			shopJson = new JSONObject();
		shop.shopId = shopJson.optLong("ShopId");
		shop.ownerUid = shopJson.optLong("OwnerUid");
		shop.authorUid = shopJson.optLong("AuthorUid");
		shop.linkAction = new ActionItem(shopJson.optJSONObject("LinkAction"));
		shop.info = new ShopInfo(shopJson.optJSONObject("Info"));
		shopItems = ShopItem.list(json.optJSONArray("ShopItems"));
		JSONObject commentsJson = json.optJSONObject("Comments");
		// Without a Comments object, CommentItem.list is given null.
		comments.items = CommentItem.list(commentsJson == null ? null : commentsJson.optJSONArray("Items"));
		buyAction = new ActionItem(json.optJSONObject("BuyAction"));
		array = json.optJSONArray("Skus");
		for (int i = 0; array != null && i < array.length(); i++)
		{
			Sku sku = new Sku();
			// Each Skus entry is expected to be a JSON object; a missing Stock reads as 0 and a
			// missing Name as "".
			sku.id = array.optJSONObject(i).optLong("Id");
			sku.name = array.optJSONObject(i).optString("Name", "");
			sku.stock = array.optJSONObject(i).optInt("Stock");
			skus.add(sku);
		}
	}
}
