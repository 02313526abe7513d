/*
 * Stand-in backend server: phone login (the SMS code is kept in the state's "phoneCodes", where
 * a test reads it as the phone would receive it) and the header of a user page.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.Iterator;

import org.json.JSONObject;

final class UserRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserRoutes() {
    }

    static void register(StubServer server) {
        server.route("/weshop/login/WsUserLoginSendPhoneCode.json", UserRoutes::sendCode);
        server.route("/weshop/login/WsUserLoginByPhone.json", UserRoutes::loginByPhone);
        server.route("/weshop/user/WsUserInfo.json", UserRoutes::userInfo);
    }

    /** A new six-digit code for the phone; the reply never carries it. */
    private static Object sendCode(Request request) throws Exception {
        String phone = request.required("phone");
        if (!phone.matches("\\d{11}"))
            return Replies.fail("The phone number must have 11 digits");
        request.state.object("phoneCodes").put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return Replies.ok("The code has been sent");
    }

    /** The last code sent to the phone signs in the user with that phone, a new one if none has it. */
    private static Object loginByPhone(Request request) throws Exception {
        String phone = request.required("phone");
        JSONObject codes = request.state.object("phoneCodes");
        if (!request.required("code").equals(codes.optString(phone, null)))
            return Replies.fail("The code is wrong");
        codes.remove(phone);
        JSONObject user = request.state.find("users", "Phone", phone);
        if (user == null) {
            user = new JSONObject().put("Id", request.state.newId()).put("Name", phone).put("NickName", phone)
                    .put("Phone", phone).put("Avatar", "img/green.png");
            request.state.list("users").put(user);
        }
        JSONObject reply = Replies.ok("Welcome, " + user.getString("NickName"));
        reply.put("LoginStr", request.state.createSession(user));
        reply.put("UserInfo", user(user));
        return reply;
    }

    private static JSONObject user(JSONObject user) throws Exception {
        return new JSONObject().put("Uid", user.get("Id")).put("Name", user.optString("NickName")).put("AvatarUrl", user.optString("Avatar"));
    }

    /**
     * The user that "hpUid" names (none: the signed-in user), with the links and entries of the
     * seed's "userPage"; the profile link opens that user's home page.
     */
    private static Object userInfo(Request request) throws Exception {
        JSONObject user = request.param("hpUid") == null ? request.requireUser() : request.state.find("users", "Id", request.longParam("hpUid", 0));
        if (user == null)
            return Replies.fail("There is no such user");
        JSONObject reply = Replies.ok();
        JSONObject page = request.state.object("userPage");
        for (Iterator<String> keys = page.keys(); keys.hasNext();) {
            String key = keys.next();
            reply.put(key, page.get(key));
        }
        reply.put("User", user(user));
        reply.put("ProfileLink", new JSONObject().put("Title", "Home page")
                .put("Action", Replies.action(200009, 0, "", "&hpUid=" + user.get("Id"), "Home page")));
        return reply;
    }
}
