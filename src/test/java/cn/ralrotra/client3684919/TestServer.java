package cn.ralrotra.client3684919;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerState;
import stubserver.StubServer;
import unnamed.ServerConfig;

/**
 * Runs the server stand-in for one test, with fresh state from its seed.
 */
public final class TestServer extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        // A static survives between tests, so each test starts signed out.
        ServerConfig.loginStr = null;
        // Listens at the address the app reads from its resources, so the app's requests reach it.
        server = StubServer.start(context.getString(R.string.server_url));
    }

    @Override
    protected void after() {
        server.stop();
    }

    public ServerState state() {
        return server.state;
    }

    /** Signs the seeded user in and stores the login string where the app keeps it after a login. */
    public String signIn(String name) {
        JSONObject user = server.state.user(name);
        String loginStr = server.state.createSession(user);
        // commit writes at once, so the app sees the login before the next step.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
                .putString("loginstr", loginStr).putString("username", name).commit();
        ServerConfig.loginStr = loginStr;
        return loginStr;
    }

    /** Runs the main looper until the condition holds (background threads keep running). */
    public static void waitFor(BooleanSupplier condition) {
        // Polls for at most 10 s, sleeping 10 ms between checks so background threads can post
        // their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        // Runs only what is queued on the main looper now. Work posted later by background threads
        // needs waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
