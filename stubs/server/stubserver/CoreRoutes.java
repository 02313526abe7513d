/*
 * Stand-in backend server: the home screen, the action groups and the pictures.
 */
package stubserver;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.json.JSONObject;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(StubServer server) {
        server.route("/action/Home.json", CoreRoutes::home);
        server.route("/action/ActionGroup.json", CoreRoutes::actionGroup);
        server.route("/img/", CoreRoutes::image);
    }

    /** The seed's "home": title, grid items and title-bar actions. */
    private static Object home(Request request) throws Exception {
        JSONObject reply = new JSONObject(request.state.object("home").toString());
        reply.put("StatusInfo", Replies.ok().getJSONObject("StatusInfo"));
        return reply;
    }

    /** Group N of the seed's "groups": its title as the message, its items as the actions. */
    private static Object actionGroup(Request request) throws Exception {
        String id = request.required("GroupID");
        JSONObject group = request.state.object("groups").optJSONObject(id);
        if (group == null)
            return Replies.fail("There is no action group " + id);
        JSONObject reply = Replies.ok(group.optString("Title"));
        reply.getJSONObject("StatusInfo").put("Actions", group.getJSONArray("Items"));
        return reply;
    }

    /** A picture of images/, scaled to the w and h parameters when they are given. */
    private static Object image(Request request) throws Exception {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        try (InputStream in = CoreRoutes.class.getResourceAsStream("/images/" + name)) {
            if (in == null || name.isEmpty())
                return Raw.notFound();
            byte[] png = in.readAllBytes();
            int width = request.intParam("w", 0);
            int height = request.intParam("h", 0);
            if (width > 0 && height > 0)
                png = scale(png, width, height);
            return new Raw(200, "image/png", png);
        }
    }

    private static byte[] scale(byte[] png, int width, int height) throws Exception {
        BufferedImage source = ImageIO.read(new java.io.ByteArrayInputStream(png));
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.drawImage(source, 0, 0, width, height, null);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", out);
        return out.toByteArray();
    }
}
