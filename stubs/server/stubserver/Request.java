/* Stand-in backend server: one request, its parameters and the user its LoginStr signs in. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class Request {

    public final String path;
    /** Query and form parameters; names are matched without regard to case. */
    public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The files of a multipart body by part name; each file's name is also that part's parameter. */
    public final Map<String, byte[]> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final ServerState state;
    /** The signed-in user, or null. */
    public final JSONObject user;
    public final String loginStr;
    /** The server's own address as the app calls it ("http://host:port"), for absolute URLs. */
    public final String baseUrl;

    Request(HttpExchange exchange, ServerState state) throws IOException {
        this.state = state;
        this.path = exchange.getRequestURI().getPath();
        this.baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host");
        parse(exchange.getRequestURI().getRawQuery());
        byte[] body = StubServer.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null && type.startsWith("application/x-www-form-urlencoded"))
            parse(new String(body, StandardCharsets.UTF_8));
        else if (body.length > 0 && type != null && type.startsWith("multipart/form-data"))
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        loginStr = param("LoginStr", "");
        user = loginStr.isEmpty() ? null : state.userFor(loginStr);
    }

    private void parse(String query) {
        if (query == null)
            return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(name, value);
        }
    }

    /** Parts split by the boundary; ISO-8859-1 keeps the files' bytes as they are. */
    private void parseMultipart(String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n"))
                continue;
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                params.put(name, fileName);
                files.put(name, content);
            }
        }
    }

    private static String attribute(String head, String name) {
        Matcher matcher = Pattern.compile("[ ;]" + name + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    /** The parameter, or null when the request has none. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null ? fallback : value;
    }

    /** A missing or empty parameter is a failure with the server's message. */
    public String required(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty())
            throw Replies.failure("Missing parameter " + name);
        return value;
    }

    public int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    public long longParam(String name, long fallback) {
        String value = params.get(name);
        if (value == null || value.isEmpty())
            return fallback;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw Replies.failure("Bad parameter " + name);
        }
    }

    /** The signed-in user; without one the request fails with the "please log in" status. */
    public JSONObject requireUser() {
        if (user == null)
            throw new Replies.Failure(Replies.notSignedIn());
        return user;
    }
}
