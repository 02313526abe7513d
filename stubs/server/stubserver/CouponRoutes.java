/*
 * Stand-in backend server: the users' coupons (received, accepted or used), the keys that grant
 * a coupon once, and the users' home pages.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class CouponRoutes {

    private CouponRoutes() {
    }

    static void register(StubServer server) {
        server.route("/weshop/coupon/wsusercouponlist.json", CouponRoutes::userCoupons);
        server.route("/weshop/coupon/WsAcceptCoupon.json", CouponRoutes::accept);
        server.route("/weshop/coupon/WsRejectCoupon.json", CouponRoutes::reject);
        server.route("/weshop/coupon/WsDrawCoupon.json", CouponRoutes::draw);
        server.route("/weshop/coupon/WsUseCouponList.json", CouponRoutes::usable);
        server.route("/weshop/user/WsUserHomePage.json", CouponRoutes::homePage);
    }

    /** The user's coupons in the given state (-1: all but the received ones). */
    private static JSONArray coupons(Request request, int state) {
        Object userId = request.requireUser().opt("Id");
        JSONArray all = request.state.list("coupons");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject coupon = all.optJSONObject(i);
            int s = coupon.optInt("State");
            if (String.valueOf(userId).equals(String.valueOf(coupon.opt("UserId"))) && (state < 0 ? s != 0 : s == state))
                mine.put(coupon);
        }
        return mine;
    }

    /**
     * ft=-2: the whole list. Else a page of the accepted and used coupons, and on page 1 the
     * received ones under "ExtraItems".
     */
    private static Object userCoupons(Request request) throws Exception {
        JSONArray kept = coupons(request, -1);
        JSONArray received = coupons(request, 0);
        if (request.intParam("ft", 0) == -2) {
            for (int i = 0; i < received.length(); i++)
                kept.put(received.get(i));
            return Replies.ok().put("Items", kept);
        }
        int page = request.intParam("CurrentPage", 1);
        JSONObject reply = Replies.page(kept, page, request.intParam("PageSize", 20), "Items");
        return page == 1 ? reply.put("ExtraItems", received) : reply;
    }

    /** The user's received coupon of the logId. */
    private static JSONObject received(Request request) {
        JSONArray received = coupons(request, 0);
        String logId = request.required("logId");
        for (int i = 0; i < received.length(); i++)
            if (logId.equals(String.valueOf(received.optJSONObject(i).opt("LogId"))))
                return received.optJSONObject(i);
        throw Replies.failure("There is no such coupon to accept or reject");
    }

    private static Object accept(Request request) throws Exception {
        received(request).put("State", 1);
        return Replies.ok("The coupon is yours");
    }

    private static Object reject(Request request) throws Exception {
        request.state.remove("coupons", received(request));
        return Replies.ok("The coupon was rejected");
    }

    /** A key grants its coupon once, to the first user who redeems it. */
    private static Object draw(Request request) throws Exception {
        Object userId = request.requireUser().opt("Id");
        JSONObject key = request.state.find("couponKeys", "Key", request.required("key").trim());
        if (key == null)
            return Replies.fail("This key is not valid");
        if (key.optBoolean("Used"))
            return Replies.fail("This key has already been used");
        key.put("Used", true);
        long id = request.state.newId();
        JSONObject coupon = new JSONObject().put("LogId", id).put("UserId", userId).put("Title", key.optString("Title"))
                .put("Value", key.optString("Value")).put("Validity", key.optString("Validity")).put("State", 1).put("Code", "C" + id);
        request.state.list("coupons").put(coupon);
        return Replies.ok().put("CouponCode", coupon.getString("Code"));
    }

    /** A page of the user's accepted coupons, as list rows whose tap runs the coupon's action. */
    private static Object usable(Request request) throws Exception {
        JSONArray coupons = coupons(request, 1);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            rows.put(new JSONObject().put("IconUrls", new JSONArray().put("img/orange.png"))
                    .put("Text", "<b>" + coupon.optString("Title") + "</b> " + coupon.optString("Value"))
                    .put("Detail", new JSONObject().put("Text", "Valid until " + coupon.optString("Validity")))
                    .put("Action", coupon.opt("Action")));
        }
        return Replies.page(rows, request.intParam("CurrentPage", 1), request.intParam("PageSize", 20), "Items");
    }

    /** The home page of user hpUid (none: the signed-in user): name, avatar, intro and a page of entries. */
    private static Object homePage(Request request) throws Exception {
        long uid = request.longParam("hpUid", 0);
        JSONObject user = request.state.find("users", "Id", uid == 0 ? request.requireUser().opt("Id") : uid);
        if (user == null)
            return Replies.fail("There is no such user");
        JSONObject page = request.state.find("homepages", "UserId", user.opt("Id"));
        JSONArray entries = page == null ? new JSONArray() : page.getJSONArray("Entries");
        JSONObject reply = Replies.page(entries, request.intParam("CurrentPage", 1), request.intParam("PageSize", 20), "Entries");
        return reply.put("NickName", user.optString("NickName")).put("AvatarUrl", user.optString("Avatar"))
                .put("Intro", page == null ? "" : page.optString("Intro"));
    }
}
