/*
 * Stand-in backend server: background checks and socket push (the seed's "news" items),
 * logout, the update check (the seed's "update"), login, password and username changes, user info.
 */
package stubserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

final class AccountRoutes {

    /** The app's push_port setting. */
    static final int PUSH_PORT = 18766;
    private static ServerSocket pushListener;

    private AccountRoutes() {
    }

    static void register(StubServer server) {
        server.route("/utility/CheckNew.json", AccountRoutes::checkNew);
        server.route("/weshop/login/WsUserLogout.json", AccountRoutes::logout);
        server.route("/utility/Update.json", AccountRoutes::update);
        server.route("/passport/UserLogin.json", AccountRoutes::login);
        server.route("/passport/UserPswEdit.json", AccountRoutes::changePassword);
        server.route("/passport/UserNameEdit.json", AccountRoutes::changeUsername);
        server.route("/passport/UserInfo.json", AccountRoutes::userInfo);
        startPush(server.state);
    }

    /** The newest "news" item whose NewLastID is above LastID, its keys at the top level. */
    private static Object checkNew(Request request) throws Exception {
        long lastId = request.longParam("LastID", 0);
        JSONObject newest = null;
        JSONArray news = request.state.list("news");
        for (int i = 0; i < news.length(); i++) {
            JSONObject item = news.getJSONObject(i);
            if (item.getLong("NewLastID") > lastId && (newest == null || item.getLong("NewLastID") > newest.getLong("NewLastID")))
                newest = item;
        }
        if (newest == null)
            return Replies.fail("No new content");
        JSONObject reply = Replies.ok();
        for (java.util.Iterator<String> keys = newest.keys(); keys.hasNext();) {
            String key = keys.next();
            reply.put(key, newest.get(key));
        }
        return reply;
    }

    /** Ends the session of the login string; the next request with it is not signed in. */
    private static Object logout(Request request) {
        if (request.user == null)
            return Replies.fail("You are not logged in");
        request.state.endSession(request.loginStr);
        return Replies.ok("You are logged out");
    }

    /** The seed's "update" when its Version is above the app's Ver parameter; else a failure saying so. */
    private static Object update(Request request) throws Exception {
        JSONObject update = request.state.object("update");
        if (compareVersions(update.optString("Version"), request.param("Ver", "")) <= 0)
            return Replies.fail("You have the latest version");
        return Replies.ok().put("Version", update.optString("Version")).put("Date", update.optString("Date"))
                .put("DownloadUrl", update.optString("DownloadUrl"));
    }

    /** A new session for the user whose name and password match (u, p). */
    private static Object login(Request request) throws Exception {
        JSONObject user = request.state.user(request.required("u"));
        if (user == null || !user.optString("Password").equals(request.required("p")))
            return Replies.fail("Wrong user name or password");
        return Replies.ok("Welcome, " + user.optString("NickName")).put("LoginStr", request.state.createSession(user));
    }

    /** The signed-in user's password becomes NewPassWord when OldPassWord matches. */
    private static Object changePassword(Request request) throws Exception {
        JSONObject user = request.requireUser();
        if (!user.optString("Password").equals(request.param("OldPassWord", "")))
            return Replies.fail("The old password is wrong");
        user.put("Password", request.required("NewPassWord"));
        return Replies.ok("Your password is changed");
    }

    /** The signed-in user is renamed to NewUserName when PassWord matches and the name is free. */
    private static Object changeUsername(Request request) throws Exception {
        JSONObject user = request.requireUser();
        String name = request.required("NewUserName").trim();
        if (!user.optString("Password").equals(request.param("PassWord", "")))
            return Replies.fail("The password is wrong");
        if (request.state.user(name) != null)
            return Replies.fail("The user name " + name + " is taken");
        user.put("Name", name);
        return Replies.ok("Your user name is changed");
    }

    /** The signed-in user's data; an unknown login string is refused with the "please log in" status. */
    private static Object userInfo(Request request) throws Exception {
        JSONObject user = request.requireUser();
        return Replies.ok().put("UserName", user.optString("Name")).put("NickName", user.optString("NickName"))
                .put("Phone", user.optString("Phone"));
    }

    /** Compares dotted version numbers part by part ("1.10" is above "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0)
                return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Listens on the push port for the server's lifetime (StubServer.stop closes it). */
    private static void startPush(ServerState state) {
        try {
            ServerSocket listener = new ServerSocket(PUSH_PORT, 50, InetAddress.getLoopbackAddress());
            pushListener = listener;
            daemon(() -> {
                while (true) {
                    Socket client = listener.accept();
                    daemon(() -> push(client, state));
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException("push port " + PUSH_PORT, e);
        }
    }

    static void stop() {
        try {
            pushListener.close();
        } catch (Exception e) {
            // already closed
        }
    }

    /** After the client's first line (its LoginStr and AppID), each "news" item goes out as one JSON line, old and new. */
    private static void push(Socket client, ServerState state) throws Exception {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            in.readLine();
            socket.setSoTimeout(100);
            OutputStream out = socket.getOutputStream();
            for (int sent = 0;;) {
                synchronized (state) {
                    JSONArray news = state.list("news");
                    for (; sent < news.length(); sent++)
                        out.write((news.get(sent) + "\n").getBytes(StandardCharsets.UTF_8));
                }
                out.flush();
                try {
                    if (in.read() < 0)
                        return;
                } catch (SocketTimeoutException e) {
                    // nothing from the client: look for new items again
                }
            }
        }
    }

    interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                // the client went away
            }
        }, "push");
        thread.setDaemon(true);
        thread.start();
    }
}
