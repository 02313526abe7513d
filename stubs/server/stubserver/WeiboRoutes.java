/*
 * Stand-in backend server: posts ("weibos": author, text, picture, the post forwarded), their
 * replies ("weiboReplies"), the friend feed ("friends") and the messages between two users
 * ("messages").
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class WeiboRoutes {

    private WeiboRoutes() {
    }

    static void register(StubServer server) {
        server.route("/weshop/weibo/WsWeiboDetail.json", WeiboRoutes::detail);
        server.route("/weshop/weibo/WsFriendDynamic.json", WeiboRoutes::feed);
        server.route("/weshop/message/WsMessageHistory.json", WeiboRoutes::history);
        server.route("/weshop/message/WsMessageSend.json", WeiboRoutes::send);
    }

    /** A user as a post's author; the action opens the user's home page. */
    private static JSONObject author(Request request, Object userId) throws Exception {
        JSONObject user = request.state.find("users", "Id", userId);
        String name = user == null ? "" : user.optString("NickName");
        String avatar = user == null ? "" : user.optString("Avatar");
        return new JSONObject().put("Name", name).put("AvatarUrl", avatar).put("SmallAvatarUrl", avatar)
                .put("Action", Replies.action(200009, 0, "", "&hpUid=" + userId, name));
    }

    private static JSONArray text(String text) throws Exception {
        return new JSONArray().put(new JSONObject().put("Text", text));
    }

    /** The posts (or replies) whose field is the post's id, in their order. */
    private static JSONArray of(Request request, String key, String field, Object id) {
        JSONArray all = request.state.list(key);
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++)
            if (String.valueOf(id).equals(String.valueOf(all.optJSONObject(i).opt(field))))
                found.put(all.optJSONObject(i));
        return found;
    }

    /** A post as the app reads it, with the post it forwards. */
    private static JSONObject post(Request request, JSONObject weibo) throws Exception {
        JSONObject item = new JSONObject().put("User", author(request, weibo.opt("UserId"))).put("Segments", text(weibo.optString("Text")))
                .put("Time", weibo.optString("Time"))
                .put("ForwardCount", of(request, "weibos", "RetweetId", weibo.opt("Id")).length())
                .put("ReplyCount", of(request, "weiboReplies", "WeiboId", weibo.opt("Id")).length());
        if (!weibo.optString("Image").isEmpty())
            item.put("Image", new JSONObject().put("Url", weibo.optString("Image")));
        JSONObject retweet = request.state.find("weibos", "Id", weibo.opt("RetweetId"));
        if (retweet != null)
            item.put("Retweet", post(request, retweet));
        return item;
    }

    /** The rows of a forward (List=1) or reply list. */
    private static JSONArray rows(Request request, Object id, int list) throws Exception {
        JSONArray found = list == 1 ? of(request, "weibos", "RetweetId", id) : of(request, "weiboReplies", "WeiboId", id);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < found.length(); i++) {
            JSONObject row = found.getJSONObject(i);
            rows.put(new JSONObject().put("User", author(request, row.opt("UserId"))).put("Segments", text(row.optString("Text"))).put("Time", row.optString("Time")));
        }
        return rows;
    }

    /** {"Items", "More"/"Next": the next page while there is one}. */
    private static JSONObject list(JSONArray rows, int page, int size, String nextKey) throws Exception {
        JSONObject slice = Replies.page(rows, page, size, "Items");
        JSONObject list = new JSONObject().put("Items", slice.get("Items"));
        if (page < slice.getJSONObject("PageInfo").getInt("PageCount"))
            list.put(nextKey, String.valueOf(page + 1));
        return list;
    }

    /**
     * Post WeiboID: the post, page 1 of its forwards and replies, the reply and forward actions,
     * and page CurrentPage of list List (1 forwards, 2 replies) under "Detail"/"List".
     */
    private static Object detail(Request request) throws Exception {
        long id = request.longParam("WeiboID", 0);
        JSONObject weibo = request.state.find("weibos", "Id", id);
        if (weibo == null)
            return Replies.fail("There is no such post");
        int page = request.intParam("CurrentPage", 1);
        int size = request.intParam("PageSize", 20);
        int listType = request.intParam("List", 1);
        JSONObject reply = Replies.ok().put("Item", post(request, weibo))
                .put("Forwards", list(rows(request, id, 1), 1, size, "More"))
                .put("Replies", list(rows(request, id, 2), 1, size, "More"))
                .put("ReplyAction", Replies.action(250, 3, String.valueOf(id), "", "Reply"))
                .put("ForwardAction", Replies.action(250, 4, String.valueOf(id), "", "Forward"));
        JSONArray rows = rows(request, id, listType);
        reply.put("Detail", new JSONObject().put("List", list(rows, page, size, "Next")));
        reply.put("PageInfo", Replies.page(rows, page, size, "Items").get("PageInfo"));
        return reply;
    }

    /** The posts of the signed-in user's friends, newest first. */
    private static Object feed(Request request) throws Exception {
        Object me = request.requireUser().opt("Id");
        JSONObject friends = request.state.find("friends", "UserId", me);
        JSONArray ids = friends == null ? new JSONArray() : friends.getJSONArray("Friends");
        JSONArray all = request.state.list("weibos");
        JSONArray items = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--)
            for (int f = 0; f < ids.length(); f++)
                if (String.valueOf(ids.get(f)).equals(String.valueOf(all.getJSONObject(i).opt("UserId"))))
                    items.put(post(request, all.getJSONObject(i)));
        return Replies.ok().put("Items", items);
    }

    /** The messages between the signed-in user and user UserID, oldest first. */
    private static Object history(Request request) throws Exception {
        String me = String.valueOf(request.requireUser().opt("Id"));
        String other = request.required("UserID");
        JSONArray all = request.state.list("messages");
        JSONArray messages = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.getJSONObject(i);
            String from = String.valueOf(m.opt("FromId"));
            String to = String.valueOf(m.opt("ToId"));
            if (from.equals(me) && to.equals(other) || from.equals(other) && to.equals(me)) {
                JSONObject user = request.state.find("users", "Id", m.opt("FromId"));
                messages.put(new JSONObject().put("UserName", user == null ? "" : user.optString("NickName"))
                        .put("Content", m.optString("Content")).put("Time", m.optString("Time")));
            }
        }
        return Replies.ok().put("Messages", messages);
    }

    /**
     * The form submit of a "reply" to post SourceID (a reply of the signed-in user), or of a
     * "forward" (a post of the signed-in user that forwards it).
     */
    static void add(Request request, String kind, String text) throws Exception {
        JSONObject weibo = request.state.find("weibos", "Id", request.param("SourceID"));
        if (weibo == null)
            throw Replies.failure("There is no such post");
        Object me = request.requireUser().opt("Id");
        String time = Replies.now();
        if (kind.equals("reply"))
            request.state.list("weiboReplies").put(new JSONObject().put("WeiboId", weibo.get("Id")).put("UserId", me).put("Text", text).put("Time", time));
        else
            request.state.list("weibos").put(new JSONObject().put("Id", request.state.newId()).put("UserId", me).put("Text", text)
                    .put("RetweetId", weibo.get("Id")).put("Time", time));
    }

    /** A message from the signed-in user to user UserID; an empty one is refused. */
    private static Object send(Request request) throws Exception {
        Object me = request.requireUser().opt("Id");
        long other = request.longParam("UserID", 0);
        if (request.state.find("users", "Id", other) == null)
            return Replies.fail("There is no such user");
        String content = request.required("Content").trim();
        request.state.list("messages").put(new JSONObject().put("Id", request.state.newId()).put("FromId", me).put("ToId", other)
                .put("Content", content).put("Time", Replies.now()));
        return Replies.ok("Sent");
    }
}
