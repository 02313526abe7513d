/*
 * Stand-in backend server: the shops of the seed's "shops" list.
 */
package stubserver;

import org.json.JSONObject;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StubServer server) {
        server.route("/weshop/shop/WsShopInfo.json", ShopRoutes::shopInfo);
    }

    /** The shop's card under "Info". */
    private static Object shopInfo(Request request) throws Exception {
        JSONObject shop = request.state.find("shops", "Id", request.longParam("ShopID", 0));
        if (shop == null)
            return Replies.fail("There is no such shop");
        return Replies.ok().put("Info", shop);
    }
}
