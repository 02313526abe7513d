/*
 * Stand-in backend server: the signed-in user's cart ("cart" lines of the seed's "skus"), order
 * confirmation and submission, the order list, an order's detail and its parcels' tracking, and
 * the payment of an order (the pay request and the payment service's notice).
 */
package stubserver;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderRoutes {

    static final int WAITING_PAY = 8;
    static final int PAID = 3;

    private OrderRoutes() {
    }

    static void register(StubServer server) {
        server.route("/weshop/order/WsShopCartListSimple.json", OrderRoutes::cartCount);
        server.route("/weshop/order/WsShopCartList.json", OrderRoutes::cart);
        server.route("/weshop/order/WsOrderConfirm.json", OrderRoutes::confirm);
        server.route("/weshop/order/WsMyOrderList.json", OrderRoutes::orders);
        server.route("/weshop/order/WsOrderDetail.json", OrderRoutes::detail);
        server.route("/weshop/order/WsOrderLogistic.json", OrderRoutes::logistic);
        server.route("/pay/PayGet.json", OrderRoutes::payGet);
        server.route("/pay/PayNotify.json", OrderRoutes::payNotify);
    }

    /** The number of goods in the cart; nobody signed in has an empty cart. */
    private static Object cartCount(Request request) throws Exception {
        int count = 0;
        for (JSONObject line : lines(request, null))
            count += line.getInt("Count");
        return Replies.ok().put("Count", count);
    }

    private static Object cart(Request request) throws Exception {
        request.requireUser();
        List<JSONObject> lines = lines(request, null);
        JSONObject reply = goods(request, lines, Replies.ok());
        if (!lines.isEmpty())
            reply.put("SettleAction", Replies.action(230, 0, "", "CartIds=" + ids(lines), "Settle"));
        return reply;
    }

    /**
     * The goods page's buy (SkuID, BuyCount) puts the goods in the cart and confirms that line;
     * the cart's settle confirms the lines of CartIds; Submit=1 makes them an order waiting to
     * be paid and takes them out of the cart. Submitting the same lines again answers that order.
     */
    private static Object confirm(Request request) throws Exception {
        JSONObject user = request.requireUser();
        String ids;
        if (request.param("SkuID") != null) {
            JSONObject sku = request.state.find("skus", "Id", request.longParam("SkuID", 0));
            if (sku == null)
                return Replies.fail("There are no such goods");
            int count = Math.max(1, request.intParam("BuyCount", 1));
            if (count > sku.getInt("Stock"))
                return Replies.fail("Only " + sku.getInt("Stock") + " left in stock");
            JSONObject line = null;
            for (JSONObject own : lines(request, null))
                if (own.getLong("SkuId") == sku.getLong("Id"))
                    line = own;
            if (line == null) {
                line = new JSONObject().put("Id", request.state.newId()).put("UserId", user.get("Id")).put("SkuId", sku.get("Id"));
                request.state.list("cart").put(line);
            }
            line.put("Count", count);
            ids = line.get("Id").toString();
        } else {
            ids = request.required("CartIds");
        }
        boolean submit = "1".equals(request.param("Submit"));
        for (JSONObject order : ownOrders(request))
            if (submit && ids.equals(order.optString("CartIds")))
                return submitted(request, order);
        List<JSONObject> lines = lines(request, Arrays.asList(ids.split(",")));
        if (lines.isEmpty())
            return Replies.fail("These goods are no longer in your cart");
        if (!submit) {
            JSONObject reply = goods(request, lines, Replies.ok()).put("Address", address(request));
            return reply.put("SubmitAction", Replies.action(230, 0, "", "CartIds=" + ids + "&Submit=1", "Submit order"));
        }
        JSONObject order = new JSONObject().put("Id", request.state.newId()).put("UserId", user.get("Id"))
                .put("State", WAITING_PAY).put("CartIds", ids).put("Address", address(request))
                .put("Time", Replies.now());
        JSONObject goods = goods(request, lines, new JSONObject());
        order.put("Items", goods.get("Items")).put("Total", goods.get("TotalPrice"));
        request.state.list("orders").put(order);
        for (JSONObject line : lines)
            request.state.remove("cart", line);
        return submitted(request, order);
    }

    /** The order just submitted: its number and the button that pays it (or opens it once paid). */
    private static JSONObject submitted(Request request, JSONObject order) throws Exception {
        JSONObject reply = Replies.ok().put("OrderNo", order.get("Id")).put("Items", order.get("Items"))
                .put("Address", order.get("Address")).put("TotalPrice", order.get("Total"));
        return reply.put("SubmitAction", order.getInt("State") == WAITING_PAY ? payAction(request, order)
                : Replies.action(233, 0, "", "OrderID=" + order.get("Id"), "View order"));
    }

    /** The user's orders of the state ("state", 0 = all), newest first. */
    private static Object orders(Request request) throws Exception {
        request.requireUser();
        int state = request.intParam("state", 0);
        JSONArray rows = new JSONArray();
        List<JSONObject> own = ownOrders(request);
        for (int i = own.size() - 1; i >= 0; i--) {
            JSONObject order = own.get(i);
            if (state != 0 && order.getInt("State") != state)
                continue;
            JSONObject first = order.getJSONArray("Items").getJSONObject(0);
            rows.put(new JSONObject().put("Title", "Order No. " + order.get("Id")).put("Subtitle", stateText(order))
                    .put("IconUrl", first.get("IconUrl")).put("Price", order.get("Total"))
                    .put("Action", Replies.action(233, 0, "", "OrderID=" + order.get("Id"), "Order")));
        }
        return Replies.page(rows, request.intParam("CurrentPage", 1), request.intParam("PageSize", 20), "Orders");
    }

    /** An order with its goods; it offers "pay" while unpaid and "logistics" once shipped. */
    private static Object detail(Request request) throws Exception {
        JSONObject order = order(request);
        JSONArray actions = new JSONArray();
        if (order.getInt("State") == WAITING_PAY)
            actions.put(payAction(request, order));
        if (order.optJSONArray("Parcels") != null)
            actions.put(Replies.action(234, 0, "", "OrderID=" + order.get("Id"), "Logistics"));
        return Replies.ok().put("OrderNo", order.get("Id")).put("StateText", stateText(order))
                .put("Address", order.get("Address")).put("TotalPrice", order.get("Total"))
                .put("Items", order.get("Items")).put("Actions", actions);
    }

    /** Parcel "Parcel" (from 1) of the order, with a tab per parcel. */
    private static Object logistic(Request request) throws Exception {
        JSONObject order = order(request);
        JSONArray parcels = order.optJSONArray("Parcels");
        if (parcels == null)
            return Replies.fail("This order has not been shipped yet");
        int shown = Math.min(Math.max(1, request.intParam("Parcel", 1)), parcels.length());
        JSONArray tabs = new JSONArray();
        for (int i = 1; i <= parcels.length(); i++)
            tabs.put(Replies.action(234, 0, "", "OrderID=" + order.get("Id") + "&Parcel=" + i, "Parcel " + i).put("Selected", i == shown));
        JSONObject parcel = parcels.getJSONObject(shown - 1);
        return Replies.ok().put("Tabs", tabs).put("Company", parcel.get("Company"))
                .put("WaybillNo", parcel.get("WaybillNo")).put("Traces", parcel.get("Traces"));
    }

    /**
     * The pay request of an unpaid order (TID): Alipay's order info (PayType 1) or a UnionPay
     * trade number (2), with the payment service's public key that checks its answers.
     */
    private static Object payGet(Request request) throws Exception {
        JSONObject order = order(request);
        if (order.getInt("State") != WAITING_PAY)
            return Replies.fail("This order is not waiting to be paid");
        JSONObject pay = request.state.object("pay");
        String orderNo;
        if (request.intParam("PayType", 0) == 1)
            orderNo = "partner=\"" + pay.get("Partner") + "\"&out_trade_no=\"" + order.get("Id") + "\"&subject=\"Order "
                    + order.get("Id") + "\"&total_fee=\"" + order.get("Total") + "\"&notify_url=\"" + request.baseUrl + "/pay/PayNotify.json\"";
        else if (request.intParam("PayType", 0) == 2)
            order.put("Tn", orderNo = "" + request.state.newId() + order.get("Id"));
        else
            return Replies.fail("This pay type is not available");
        return Replies.ok().put("OrderNo", orderNo).put("VerifyKey", pay.get("VerifyKey"));
    }

    /** The payment service's notice of a payment; signed with its key, it marks the order paid. */
    private static Object payNotify(Request request) throws Exception {
        String notice = "out_trade_no=" + request.required("out_trade_no") + "&total_fee=" + request.required("total_fee")
                + "&trade_status=" + request.required("trade_status");
        Signature check = Signature.getInstance("SHA1withRSA");
        check.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(request.state.object("pay").getString("VerifyKey")))));
        check.update(notice.getBytes("UTF-8"));
        if (!check.verify(Base64.getDecoder().decode(request.required("sign"))))
            return Replies.fail("The notice is not signed by the payment service");
        JSONObject order = request.state.find("orders", "Id", request.required("out_trade_no"));
        if (order == null || order.getInt("State") != WAITING_PAY || !order.getString("Total").equals(request.param("total_fee")))
            return Replies.fail("No such order waiting to be paid");
        if ("TRADE_SUCCESS".equals(request.param("trade_status")))
            order.put("State", PAID);
        return Replies.ok();
    }

    /** The pay action of an unpaid order: the pay screen with the server's pay types. */
    static JSONObject payAction(Request request, JSONObject order) throws Exception {
        return Replies.action(235, 0, "", "TID=" + order.get("Id"), "Pay").put("PayTypeList", request.state.list("payTypes"));
    }

    /** The signed-in user's order of OrderID or TID. */
    static JSONObject order(Request request) {
        request.requireUser();
        long id = request.longParam("OrderID", request.longParam("TID", 0));
        for (JSONObject order : ownOrders(request))
            if (order.optLong("Id") == id)
                return order;
        throw Replies.failure("There is no such order");
    }

    private static List<JSONObject> ownOrders(Request request) {
        return own(request, "orders", null);
    }

    /** The user's cart lines (those of the ids, if given). */
    private static List<JSONObject> lines(Request request, List<String> ids) {
        return own(request, "cart", ids);
    }

    private static List<JSONObject> own(Request request, String key, List<String> ids) {
        List<JSONObject> own = new ArrayList<>();
        JSONArray all = request.state.list(key);
        for (int i = 0; request.user != null && i < all.length(); i++) {
            JSONObject item = all.optJSONObject(i);
            if (item.optLong("UserId") == request.user.optLong("Id") && (ids == null || ids.contains(item.optString("Id"))))
                own.add(item);
        }
        return own;
    }

    private static String ids(List<JSONObject> lines) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (JSONObject line : lines)
            ids.append(ids.length() == 0 ? "" : ",").append(line.get("Id"));
        return ids.toString();
    }

    /** The rows of the cart lines under "Items" and their total under "TotalPrice". */
    private static JSONObject goods(Request request, List<JSONObject> lines, JSONObject reply) throws Exception {
        JSONArray items = new JSONArray();
        long total = 0;
        for (JSONObject line : lines) {
            JSONObject sku = request.state.find("skus", "Id", line.get("SkuId"));
            total += sku.getLong("Price") * line.getInt("Count");
            items.put(new JSONObject().put("Title", sku.get("Title")).put("Subtitle", sku.get("Spec"))
                    .put("IconUrl", sku.get("Icon")).put("Price", money(sku.getLong("Price")))
                    .put("Count", line.get("Count")).put("Stock", "In stock: " + sku.get("Stock")));
        }
        return reply.put("Items", items).put("TotalPrice", money(total));
    }

    private static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static String address(Request request) {
        JSONObject address = request.state.find("addresses", "UserId", request.user.opt("Id"));
        return address == null ? "" : address.optString("Address");
    }

    private static String stateText(JSONObject order) {
        switch (order.optInt("State")) {
        case WAITING_PAY:
            return "Waiting to be paid";
        case PAID:
            return "Paid, waiting for delivery";
        case 4:
            return "Received";
        case 5:
            return "Cancelled";
        default:
            return "Completed";
        }
    }
}
