/*
 * Stand-in backend server: the web pages of the seed's "webPages" (HtmlModeActivity and links).
 */
package stubserver;

import java.nio.charset.StandardCharsets;

final class WebRoutes {

    private WebRoutes() {
    }

    static void register(StubServer server) {
        server.route("/web/", WebRoutes::page);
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
}
