/*
 * Stand-in backend server: its state, loaded from seed.json (one top-level key per area) and
 * changed by the requests; the sessions that map a login string to a user.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerState {

    public final JSONObject data;
    private final Map<String, Object> sessions = new HashMap<>();
    private long nextId = 100000;

    ServerState() throws IOException {
        try (InputStream in = ServerState.class.getResourceAsStream("/seed.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("seed.json", e);
        }
    }

    /** The array under the key, created empty when missing. */
    public synchronized JSONArray list(String key) {
        JSONArray list = data.optJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            put(data, key, list);
        }
        return list;
    }

    /** The object under the key, created empty when missing. */
    public synchronized JSONObject object(String key) {
        JSONObject object = data.optJSONObject(key);
        if (object == null) {
            object = new JSONObject();
            put(data, key, object);
        }
        return object;
    }

    /** The first element of the list whose field equals the value (compared as text), or null. */
    public synchronized JSONObject find(String key, String field, Object value) {
        JSONArray list = list(key);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && String.valueOf(item.opt(field)).equals(String.valueOf(value)))
                return item;
        }
        return null;
    }

    /** Removes the element from the list; whether it was there. */
    public synchronized boolean remove(String key, JSONObject item) {
        JSONArray list = list(key);
        for (int i = 0; i < list.length(); i++) {
            if (list.opt(i) == item) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized long newId() {
        return ++nextId;
    }

    /** The seeded user of that name ("Name"), or null. */
    public synchronized JSONObject user(String name) {
        return find("users", "Name", name);
    }

    /** A new login string for the user. */
    public synchronized String createSession(JSONObject user) {
        String loginStr = UUID.randomUUID().toString().replace("-", "");
        sessions.put(loginStr, user.opt("Id"));
        return loginStr;
    }

    public synchronized JSONObject userFor(String loginStr) {
        Object id = sessions.get(loginStr);
        return id == null ? null : find("users", "Id", id);
    }

    public synchronized void endSession(String loginStr) {
        sessions.remove(loginStr);
    }

    static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
