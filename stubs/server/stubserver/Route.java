/* Stand-in backend server: one path's handler; it returns a JSONObject or a Raw reply. */
package stubserver;

public interface Route {
    Object handle(Request request) throws Exception;
}
