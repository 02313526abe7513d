/* Stand-in backend server: a reply that is not JSON (a picture, a page, a file). */
package stubserver;

public final class Raw {

    final int status;
    final String contentType;
    final byte[] body;

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Raw html(String page) {
        return new Raw(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static Raw notFound() {
        return new Raw(404, "text/plain", new byte[0]);
    }
}
