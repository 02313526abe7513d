/*
 * Stand-in backend server: the shops' goods (seed "goods", "categories"; their SKUs are entries of
 * "skus"), their search and pages, and the comments on goods and shops (seed "comments"), with
 * likes, replies and deletion.
 */
package stubserver;

import java.util.Locale;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

final class GoodsRoutes {

    /** The kinds of comments (NsID): on goods, on shops. */
    private static final long GOODS = 1;
    private static final long SHOP = 2;

    private GoodsRoutes() {
    }

    static void register(StubServer server) {
        server.route("/weshop/shop/WsSearchItems.json", GoodsRoutes::search);
        server.route("/weshop/shop/WsShopCategories.json", GoodsRoutes::categories);
        server.route("/weshop/item/WsItemDetail.json", GoodsRoutes::detail);
        server.route("/weshop/item/WsItemCommentList.json", GoodsRoutes::comments);
        server.route("/weshop/shop/WsShopCommentList.json", GoodsRoutes::comments);
        server.route("/weshop/comment/WsCommentList.json", GoodsRoutes::comments);
        server.route("/weshop/item/WsCommentPost.json", GoodsRoutes::post);
        server.route("/weshop/item/WsCommentDelete.json", GoodsRoutes::delete);
        server.route("/weshop/item/WsCommentApproval.json", GoodsRoutes::like);
    }

    /** A page of the shop's goods of category cid (0 all) with the tag, whose name holds the keywords. */
    private static Object search(Request request) throws Exception {
        long shopId = request.longParam("shopId", 0);
        long cid = request.longParam("cid", 0);
        String tag = request.param("tag", "");
        String keywords = request.param("keywords", "").trim().toLowerCase(Locale.ROOT);
        JSONArray found = new JSONArray();
        JSONArray goods = request.state.list("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (item.getLong("ShopId") == shopId && (cid == 0 || item.getLong("CategoryId") == cid)
                    && (tag.isEmpty() || has(item.getJSONArray("Tags"), tag))
                    && item.getString("Name").toLowerCase(Locale.ROOT).contains(keywords))
                found.put(listed(request.state, item));
        }
        return Replies.page(found, request.intParam("CurrentPage", 1), request.intParam("PageSize", 20), "Items");
    }

    /** A goods item as the lists show it, at its lowest price; its action opens the goods' page. */
    private static JSONObject listed(ServerState state, JSONObject item) throws Exception {
        long price = Long.MAX_VALUE;
        JSONArray skus = skus(state, item);
        for (int i = 0; i < skus.length(); i++)
            price = Math.min(price, skus.getJSONObject(i).getLong("Price"));
        return new JSONObject().put("Id", item.getLong("Id")).put("Name", item.getString("Name"))
                .put("Price", String.format(Locale.ROOT, "%d.%02d", price / 100, price % 100))
                .put("ImageUrl", item.getJSONArray("Pictures").optString(0))
                .put("Action", Replies.action(200001, 0, "", "&itemId=" + item.getLong("Id"), item.getString("Name")));
    }

    /** The goods' entries of the seed's "skus" (the cart's and orders' goods), by their SkuIds. */
    private static JSONArray skus(ServerState state, JSONObject item) throws Exception {
        JSONArray skus = new JSONArray();
        for (int i = 0; i < item.getJSONArray("SkuIds").length(); i++)
            skus.put(state.find("skus", "Id", item.getJSONArray("SkuIds").get(i)));
        return skus;
    }

    /** "All", the shop's categories, then the tags of its goods. */
    private static Object categories(Request request) throws Exception {
        long shopId = request.longParam("shopId", 0);
        JSONArray list = new JSONArray().put(category(0, "All", ""));
        JSONArray categories = request.state.list("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            if (category.getLong("ShopId") == shopId)
                list.put(category(category.getLong("Id"), category.getString("Name"), ""));
        }
        TreeSet<String> tags = new TreeSet<>();
        JSONArray goods = request.state.list("goods");
        for (int i = 0; i < goods.length(); i++)
            for (int j = 0; goods.getJSONObject(i).getLong("ShopId") == shopId && j < goods.getJSONObject(i).getJSONArray("Tags").length(); j++)
                tags.add(goods.getJSONObject(i).getJSONArray("Tags").getString(j));
        for (String tag : tags)
            list.put(category(0, "#" + tag, tag));
        return Replies.ok().put("Categories", list);
    }

    private static boolean has(JSONArray array, Object value) {
        for (int i = 0; i < array.length(); i++)
            if (String.valueOf(array.opt(i)).equals(String.valueOf(value)))
                return true;
        return false;
    }

    private static JSONObject category(long id, String name, String tag) throws Exception {
        return new JSONObject().put("Id", id).put("Name", name).put("Tag", tag);
    }

    /** The goods' page: its shop's card, three more goods of the shop, its three newest comments. */
    private static Object detail(Request request) throws Exception {
        JSONObject item = request.state.find("goods", "Id", request.longParam("itemId", 0));
        if (item == null)
            return Replies.fail("There is no such goods item");
        long id = item.getLong("Id");
        JSONObject shop = request.state.find("shops", "Id", item.getLong("ShopId"));
        JSONArray more = new JSONArray();
        JSONArray goods = request.state.list("goods");
        for (int i = 0; i < goods.length() && more.length() < 3; i++) {
            JSONObject other = goods.getJSONObject(i);
            if (other.getLong("ShopId") == shop.getLong("Id") && other.getLong("Id") != id)
                more.put(listed(request.state, other));
        }
        JSONArray comments = comments(request.state, GOODS, id, null, request.user);
        while (comments.length() > 3)
            comments.remove(3);
        JSONArray skus = new JSONArray();
        for (int i = 0; i < skus(request.state, item).length(); i++) {
            JSONObject sku = skus(request.state, item).getJSONObject(i);
            skus.put(new JSONObject().put("Id", sku.getLong("Id")).put("Name", sku.getString("Spec")).put("Stock", sku.getInt("Stock")));
        }
        return Replies.ok().put("Id", id).put("Name", item.getString("Name")).put("Price", listed(request.state, item).getString("Price"))
                .put("Pictures", item.getJSONArray("Pictures"))
                .put("Shop", new JSONObject().put("ShopId", shop.getLong("Id")).put("OwnerUid", shop.optLong("OwnerUid"))
                        .put("AuthorUid", item.optLong("AuthorUid")).put("Info", shop)
                        .put("LinkAction", Replies.action(281, 0, String.valueOf(shop.getLong("Id")), "", shop.optString("Name"))))
                .put("ShopItems", more).put("Comments", new JSONObject().put("Items", comments))
                .put("BuyAction", Replies.action(230, 0, "", "&itemId=" + id, "Buy")).put("Skus", skus);
    }

    /** Newest first: the comments on ref of kind ns, only the author's when one is given. */
    private static JSONArray comments(ServerState state, long ns, long ref, JSONObject author, JSONObject viewer) throws Exception {
        JSONArray found = new JSONArray();
        JSONArray comments = state.list("comments");
        for (int i = comments.length() - 1; i >= 0; i--) {
            JSONObject comment = comments.getJSONObject(i);
            if (comment.getLong("NsId") == ns && comment.getLong("RefId") == ref
                    && (author == null || comment.getLong("UserId") == author.getLong("Id")))
                found.put(shown(state, comment, viewer));
        }
        return found;
    }

    /** A comment as the app shows it to the viewer, who may delete his own. */
    private static JSONObject shown(ServerState state, JSONObject comment, JSONObject viewer) throws Exception {
        long userId = comment.getLong("UserId");
        JSONObject user = state.find("users", "Id", userId);
        return new JSONObject().put("CommentId", comment.getLong("Id")).put("UserId", userId).put("AuthorId", userId)
                .put("UserName", user.optString("NickName")).put("AvatarUrl", user.optString("Avatar"))
                .put("Gender", user.optInt("Gender")).put("Time", comment.getString("Time"))
                .put("Content", comment.getString("Content")).put("Images", comment.getJSONArray("Images"))
                .put("Deletable", viewer != null && viewer.getLong("Id") == userId)
                .put("ApprovalCount", comment.getJSONArray("LikedBy").length());
    }

    /** A page of the comments of NsID/RefID; self=1 keeps the signed-in user's own. */
    private static Object comments(Request request) throws Exception {
        JSONObject author = "1".equals(request.param("self")) ? request.requireUser() : null;
        JSONArray found = comments(request.state, request.longParam("NsID", 0), request.longParam("RefID", 0), author, request.user);
        return Replies.page(found, request.intParam("CurrentPage", 1), request.intParam("PageSize", 20), "Comments");
    }

    /** A new comment of the signed-in user; ReplyID/ReplyUserID name the comment and user it answers. */
    private static Object post(Request request) throws Exception {
        JSONObject user = request.requireUser();
        if (request.param("Content", "").trim().isEmpty())
            return Replies.fail("Please write your comment first");
        long ns = request.longParam("NsID", 0);
        long ref = request.longParam("RefID", 0);
        if (request.state.find(ns == GOODS ? "goods" : ns == SHOP ? "shops" : "none", "Id", ref) == null)
            return Replies.fail("There is nothing to comment on");
        JSONObject comment = new JSONObject().put("Id", request.state.newId()).put("NsId", ns).put("RefId", ref)
                .put("UserId", user.getLong("Id")).put("Time", Replies.now())
                .put("Content", request.param("Content")).put("Images", new JSONArray()).put("LikedBy", new JSONArray())
                .put("ReplyId", request.longParam("ReplyID", 0)).put("ReplyUserId", request.longParam("ReplyUserID", 0));
        request.state.list("comments").put(comment);
        return Replies.ok("Your comment is posted").put("Comment", shown(request.state, comment, user));
    }

    /** Only its author may delete a comment. */
    private static Object delete(Request request) throws Exception {
        JSONObject user = request.requireUser();
        JSONObject comment = request.state.find("comments", "Id", request.longParam("commentId", 0));
        if (comment == null)
            return Replies.fail("There is no such comment");
        if (comment.getLong("UserId") != user.getLong("Id"))
            return Replies.fail("You can only delete your own comments");
        request.state.remove("comments", comment);
        return Replies.ok("Your comment is deleted");
    }

    /** A user likes a comment once. */
    private static Object like(Request request) throws Exception {
        JSONObject user = request.requireUser();
        JSONObject comment = request.state.find("comments", "Id", request.longParam("commentId", 0));
        if (comment == null)
            return Replies.fail("There is no such comment");
        JSONArray likedBy = comment.getJSONArray("LikedBy");
        if (has(likedBy, user.get("Id")))
            return Replies.fail("You have liked this comment already");
        likedBy.put(user.get("Id"));
        return Replies.ok("Thank you for your like");
    }
}
