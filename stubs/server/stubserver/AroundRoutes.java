/*
 * Stand-in backend server: the nearby shops (the seed's "shops" with DistrictId, Lat and Lng)
 * and their districts ("districts").
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class AroundRoutes {

    /** Where the user is when the request names no position (Lat, Lng). */
    private static final double HOME_LAT = 39.9087;
    private static final double HOME_LNG = 116.3975;

    private AroundRoutes() {
    }

    static void register(StubServer server) {
        server.route("/weshop/shop/WsDistrictList.json", AroundRoutes::districts);
        server.route("/weshop/shop/WsAroundShopList.json", AroundRoutes::shops);
    }

    private static Object districts(Request request) throws Exception {
        return Replies.ok().put("Districts", request.state.list("districts"));
    }

    /** The shops of the district (0: all) whose names hold the keywords, nearest first, a page of them. */
    private static Object shops(Request request) throws Exception {
        long district = request.longParam("DistrictID", 0);
        String keywords = request.param("Keywords", "").trim().toLowerCase(Locale.ROOT);
        double lat = Double.parseDouble(request.param("Lat", "" + HOME_LAT));
        double lng = Double.parseDouble(request.param("Lng", "" + HOME_LNG));
        List<JSONObject> found = new ArrayList<>();
        JSONArray shops = request.state.list("shops");
        for (int i = 0; i < shops.length(); i++) {
            JSONObject shop = shops.getJSONObject(i);
            if ((district == 0 || shop.optLong("DistrictId") == district)
                    && shop.optString("Name").toLowerCase(Locale.ROOT).contains(keywords))
                found.add(shop);
        }
        found.sort(Comparator.comparingDouble(shop -> meters(shop, lat, lng)));
        JSONArray rows = new JSONArray();
        for (JSONObject shop : found) {
            double meters = meters(shop, lat, lng);
            rows.put(new JSONObject().put("Id", shop.optLong("Id")).put("Name", shop.optString("Name"))
                    .put("AvatarUrl", request.baseUrl + "/" + shop.optString("LogoUrl"))
                    .put("BusinessHours", shop.optString("OpenHours")).put("Type", shop.optInt("DiscountType"))
                    .put("Distance", meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.ROOT, "%.1fkm", meters / 1000)));
        }
        return Replies.page(rows, request.intParam("CurrentPage", 1), request.intParam("PageSize", 10), "Shops");
    }

    /** The distance in meters between the shop and the position (flat-earth, fine for a city). */
    private static double meters(JSONObject shop, double lat, double lng) {
        double dy = (shop.optDouble("Lat", lat) - lat) * 110540;
        double dx = (shop.optDouble("Lng", lng) - lng) * 111320 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }
}
