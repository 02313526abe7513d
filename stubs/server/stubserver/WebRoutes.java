/*
 * Stand-in backend server: the web pages of the seed's "webPages" (HtmlModeActivity and links),
 * the reader pages: articles ("contents", page by page), module pages ("modules") and the
 * person pages of the users.
 */
package stubserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

final class WebRoutes {

    /** The person page's action type (the article's is 11). */
    static final int PERSON_ACTION = 13;

    private WebRoutes() {
    }

    static void register(StubServer server) {
        server.route("/web/", WebRoutes::page);
        server.route("/action/ContentShow.json", WebRoutes::content);
        server.route("/action/ModulePage.json", WebRoutes::module);
    }

    /** The page of that name; a file that is not HTML comes as a download. */
    private static Object page(Request request) {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        String page = request.state.object("webPages").optString(name, null);
        if (page == null)
            return Raw.notFound();
        if (name.endsWith(".html"))
            return Raw.html(page);
        return new Raw(200, "application/octet-stream", page.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject missing(String what) {
        return Replies.fail("There is no " + what, new JSONArray().put(Replies.action(100, 0, "", "", "Home")));
    }

    /**
     * Page CurrentPage of the article ActionID with its paging; NoOptimize=1 gives the whole
     * article on one page. The person action type gives that user's page.
     */
    private static Object content(Request request) throws Exception {
        long id = request.longParam("ActionID", 0);
        if (request.intParam("ActionType", 0) == PERSON_ACTION)
            return person(request, id);
        JSONObject article = request.state.find("contents", "Id", id);
        if (article == null)
            return missing("article " + id);
        JSONArray pages = article.getJSONArray("Pages");
        boolean whole = request.intParam("NoOptimize", 0) == 1;
        int page = Math.max(1, Math.min(pages.length(), request.intParam("CurrentPage", 1)));
        StringBuilder html = new StringBuilder();
        for (int i = whole ? 0 : page - 1; i < (whole ? pages.length() : page); i++)
            html.append(pages.getString(i));
        JSONObject reply = Replies.ok();
        reply.put("Title", article.getString("Title")).put("OrgUrl", article.optString("OrgUrl")).put("Html", html.toString());
        reply.put("PageInfo", new JSONObject().put("CurrentPage", whole ? 1 : page).put("PageCount", whole ? 1 : pages.length()));
        return reply;
    }

    /** The user's page: name, picture and phone. */
    private static Object person(Request request, long id) throws Exception {
        JSONObject user = request.state.find("users", "Id", id);
        if (user == null)
            return missing("person " + id);
        String html = "<h1>" + user.getString("NickName") + "</h1><img src=\"/" + user.getString("Avatar") + "\"><p>" + user.getString("Phone") + "</p>";
        return Replies.ok().put("Title", user.getString("NickName")).put("Html", html);
    }

    /** The module page ModuleID as the seed holds it. */
    private static Object module(Request request) throws Exception {
        long id = request.longParam("ModuleID", 0);
        JSONObject module = request.state.find("modules", "Id", id);
        if (module == null)
            return missing("page " + id);
        JSONObject reply = Replies.ok();
        for (String key : new String[] { "Title", "Html", "BackgroundColor", "BackgroundImage", "Modules" })
            reply.putOpt(key, module.opt(key));
        return reply;
    }
}
