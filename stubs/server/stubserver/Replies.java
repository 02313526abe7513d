/* Stand-in backend server: the shapes of its JSON replies. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Replies {

    /** The login screen's action type (the phone login view). */
    public static final int LOGIN_ACTION = 270;

    private Replies() {
    }

    /** The time now, as the stored items give it ("yyyy-MM-dd HH:mm"). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Thrown by a route to answer with a failure status. */
    public static final class Failure extends RuntimeException {
        final JSONObject reply;

        Failure(JSONObject reply) {
            super(reply.optJSONObject("StatusInfo").optString("Message"));
            this.reply = reply;
        }
    }

    public static JSONObject status(boolean success, String message) {
        try {
            JSONObject status = new JSONObject().put("Success", success).put("Message", message);
            return new JSONObject().put("StatusInfo", status);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject ok() {
        return status(true, "");
    }

    public static JSONObject ok(String message) {
        return status(true, message);
    }

    public static JSONObject fail(String message) {
        return status(false, message);
    }

    public static Failure failure(String message) {
        return new Failure(fail(message));
    }

    /** A failure whose status offers the given actions. */
    public static JSONObject fail(String message, JSONArray actions) {
        try {
            JSONObject reply = fail(message);
            reply.getJSONObject("StatusInfo").put("Actions", actions);
            return reply;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject notSignedIn() {
        return fail("Please log in first", new JSONArray().put(action(LOGIN_ACTION, 0, "", "", "Log in")));
    }

    /** An ActionItem as the app reads it. */
    public static JSONObject action(int type, int id, String sourceId, String param, String label) {
        try {
            return new JSONObject().put("ActionType", type).put("ActionId", id).put("SourceId", sourceId)
                    .put("ActionParam", param).put("Label", label);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Page `page` (from 1) of `size` items of the list, under `key`, with its "PageInfo"
     * (CurrentPage, PageCount) and a success status; an empty list has one (empty) page.
     */
    public static JSONObject page(JSONArray all, int page, int size, String key) {
        try {
            JSONArray slice = new JSONArray();
            int from = Math.max(0, (page - 1) * size);
            for (int i = from; i < all.length() && i < from + size; i++)
                slice.put(all.get(i));
            int pageCount = Math.max(1, (all.length() + size - 1) / size);
            JSONObject reply = ok();
            reply.put(key, slice);
            reply.put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount));
            return reply;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
