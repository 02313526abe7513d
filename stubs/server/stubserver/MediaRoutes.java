/*
 * Stand-in backend server: the media files of the seed's "media" list, made on request.
 */
package stubserver;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

final class MediaRoutes {

    private static final int RATE = 8000;

    private MediaRoutes() {
    }

    static void register(StubServer server) {
        server.route("/media/", MediaRoutes::media);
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
