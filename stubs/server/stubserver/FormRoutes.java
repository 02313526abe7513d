/*
 * Stand-in backend server: the server forms (FormShow), the choices of their dependent dropdowns
 * (Catalog) and the submit, which checks the required fields and stores the values; a form with
 * a "Weibo" kind also replies to or forwards the post that it was opened for.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class FormRoutes {

    private FormRoutes() {
    }

    static void register(StubServer server) {
        server.route("/action/FormShow.json", FormRoutes::formShow);
        server.route("/action/Catalog.json", FormRoutes::catalog);
    }

    /**
     * Form ActionID of the seed's "forms"; with a "Submit" parameter, the submit of its values.
     * The form's actions carry the SourceID that it was opened with, so that its submit names it.
     */
    private static Object formShow(Request request) throws Exception {
        String id = request.required("ActionID");
        JSONObject form = request.state.object("forms").optJSONObject(id);
        if (form == null)
            return Replies.fail("There is no form " + id);
        if (form.optBoolean("LoginRequired"))
            request.requireUser();
        if (request.param("Submit") != null)
            return submit(request, id, form);
        JSONObject reply = Replies.ok();
        reply.put("DisplayType", 0);
        reply.put("Fields", form.getJSONArray("Fields"));
        JSONArray actions = new JSONArray(form.getJSONArray("Actions").toString());
        for (int i = 0; i < actions.length(); i++)
            actions.getJSONObject(i).putOpt("SourceId", request.param("SourceID"));
        reply.put("Actions", actions);
        reply.put("Data", new JSONObject().put("Title", form.optString("Title")));
        return reply;
    }

    /**
     * A required field left empty refuses the submit; otherwise the values (and the sizes of the
     * files) are stored in "formEntries" and the answer is a page that lists them.
     */
    private static Object submit(Request request, String id, JSONObject form) throws Exception {
        JSONArray fields = form.getJSONArray("Fields");
        JSONObject values = new JSONObject();
        JSONObject files = new JSONObject();
        JSONArray lines = new JSONArray();
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            String key = field.getString("Key");
            String value = request.param(key, "").trim();
            if (field.optBoolean("Required") && value.isEmpty())
                return Replies.fail("Please fill in " + field.optString("Label", key));
            if (value.isEmpty())
                continue;
            values.put(key, value);
            if (request.files.containsKey(key))
                files.put(key, request.files.get(key).length);
            lines.put(new JSONObject().put("Type", 9).put("Label", field.optString("Label", key)).put("Value", value));
        }
        if (form.has("Weibo"))
            WeiboRoutes.add(request, form.getString("Weibo"), values.optString("Text"));
        JSONObject entry = new JSONObject().put("Id", request.state.newId()).put("FormId", id).put("Values", values).put("Files", files);
        if (request.user != null)
            entry.put("UserId", request.user.opt("Id"));
        request.state.list("formEntries").put(entry);
        JSONObject reply = Replies.ok();
        reply.put("DisplayType", 1);
        reply.put("Fields", lines);
        reply.put("Data", new JSONObject().put("Title", form.optString("DoneTitle")));
        return reply;
    }

    /** The choices of catalog CataLogID (the seed's "formCatalogs") for the parent's value CataValue. */
    private static Object catalog(Request request) throws Exception {
        String id = request.required("CataLogID");
        JSONObject catalog = request.state.object("formCatalogs").optJSONObject(id);
        if (catalog == null)
            return Replies.fail("There is no catalog " + id);
        JSONArray items = catalog.optJSONArray(request.param("CataValue", ""));
        JSONObject reply = Replies.ok();
        reply.put("Items", items == null ? new JSONArray() : items);
        return reply;
    }
}
