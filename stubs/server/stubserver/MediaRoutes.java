/*
 * Stand-in backend server: the media files of the seed's "media" list, made on request; share
 * texts; the places of the map list; the shake; the shops' description pages.
 */
package stubserver;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

final class MediaRoutes {

    private static final int RATE = 8000;

    private MediaRoutes() {
    }

    static void register(StubServer server) {
        server.route("/media/", MediaRoutes::media);
        server.route("/action/Share.json", MediaRoutes::share);
        server.route("/action/Places.json", request -> Replies.ok().put("Places", request.state.list("places")));
        server.route("/action/Shake.json", MediaRoutes::shake);
        server.route("/pages/", MediaRoutes::shopPage);
    }

    /**
     * The item of the action by its type and id: a nearby shop (type 281, by SourceID) is shared
     * with its name, intro and address; an article (11), a module page (12) or a person (13), by
     * ActionID, with its title and link; otherwise the home cell of that action with its label.
     */
    private static Object share(Request request) throws Exception {
        int type = request.intParam("ActionType", 0);
        long id = request.longParam("ActionID", 0);
        String sourceId = request.param("SourceID", "");
        JSONObject shop = request.state.find("shops", "Id", sourceId);
        if (type == 281 && shop != null)
            return Replies.ok().put("Title", shop.getString("Name"))
                    .put("Text", shop.getString("Name") + " - " + shop.getString("Intro") + ", " + shop.getString("Address"));
        String[] lists = { "contents", "modules", "users" };
        JSONObject item = type >= 11 && type <= 13 ? request.state.find(lists[type - 11], "Id", id) : null;
        if (item != null) {
            String title = item.optString("Title", item.optString("NickName"));
            String link = item.optString("OrgUrl");
            return Replies.ok().put("Title", title).put("Text", link.isEmpty() ? title : title + " - " + link);
        }
        JSONObject home = request.state.object("home");
        JSONArray cells = home.getJSONArray("Items");
        for (int i = 0; i < cells.length(); i++) {
            JSONObject cell = cells.getJSONObject(i);
            if (cell.getInt("ActionType") == type && cell.optLong("ActionId") == id && cell.optString("SourceId").equals(sourceId))
                return Replies.ok().put("Title", cell.getString("Label"))
                        .put("Text", cell.getString("Label") + " - " + home.getString("Title"));
        }
        return Replies.fail("This cannot be shared");
    }

    /** Each shake finds the next shop, with the action that opens it. */
    private static Object shake(Request request) throws Exception {
        JSONArray shops = request.state.list("shops");
        if (shops.length() == 0)
            return Replies.fail("Nothing found, shake again");
        JSONObject shake = request.state.object("shake");
        int count = shake.optInt("Count");
        shake.put("Count", count + 1);
        JSONObject shop = shops.getJSONObject(count % shops.length());
        JSONObject reply = Replies.ok("You found " + shop.getString("Name"));
        reply.getJSONObject("StatusInfo").put("Actions", new JSONArray()
                .put(Replies.action(281, 0, String.valueOf(shop.get("Id")), "", "Open")));
        return reply;
    }

    /** The page of the shop whose "DetailUrl" is this path. */
    private static Object shopPage(Request request) throws Exception {
        JSONObject shop = request.state.find("shops", "DetailUrl", request.path);
        if (shop == null)
            return Raw.notFound();
        return Raw.html("<html><head><title>" + shop.getString("Name") + "</title></head><body><h1>" + shop.getString("Name")
                + "</h1><p>" + shop.getString("Intro") + "</p><p>" + shop.getString("OpenHours") + "</p><p>" + shop.getString("Address")
                + "</p></body></html>");
    }

    /** A tone of the entry's "Seconds" as a WAV file (8 kHz, 8 bit, mono). */
    private static Object media(Request request) throws Exception {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        JSONObject entry = request.state.find("media", "Name", name);
        if (entry == null)
            return Raw.notFound();
        int samples = entry.getInt("Seconds") * RATE;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes("US-ASCII"));
        writeInt(out, 36 + samples, 4);
        out.write("WAVEfmt ".getBytes("US-ASCII"));
        writeInt(out, 16, 4);
        writeInt(out, 1, 2); // PCM
        writeInt(out, 1, 2); // mono
        writeInt(out, RATE, 4);
        writeInt(out, RATE, 4); // bytes per second
        writeInt(out, 1, 2); // bytes per sample
        writeInt(out, 8, 2); // bits per sample
        out.write("data".getBytes("US-ASCII"));
        writeInt(out, samples, 4);
        for (int i = 0; i < samples; i++)
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        return new Raw(200, "audio/wav", out.toByteArray());
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++)
            out.write(value >> (8 * i));
    }
}
