/*
 * Shared helpers for the Robolectric tests. start runs one server per JVM and points the
 * zodiac.server property, which Global reads, at it. login stores a good-code login answer in
 * Global's static fields, and openStorage sets up the favourites database and preferences. await
 * polls a condition while running the main looper. Tests call start or login before any Global
 * network call, and openStorage before any screen that reads favourites or preferences.
 */
package com.syrerix.zodiac;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import unnamed.FavoritesDbHelper;

/**
 * The stand-in server (stubs/server) for tests: started once per JVM on a free port, with the
 * system property zodiac.server pointed at it. Call from Robolectric tests only, where Global lives.
 */
public final class TestServer {
    /** The catalogue's accounts: one good, one expired. */
    public static final String GOOD_CODE = "12345678";
    /**
     * Both codes must match accounts in the server's catalogue; the restore test compares answers
     * against them.
     */
    public static final String EXPIRED_CODE = "87654321";

    private TestServer() {
    }

    /**
     * Starts the server unless this JVM already runs one (each Robolectric sandbox loads its own
     * copy of this class, so the address is kept in a system property), points zodiac.server at it
     * and returns its base URL.
     */
    public static String start() throws Exception {
        // Locking on the JVM-wide Properties object serialises calls from every sandbox, whose
        // static fields are separate, so two tests can never start two servers.
        synchronized (System.getProperties()) {
            String url = System.getProperty("zodiac.standin");
            if (url == null) {
                // Port 0 lets the OS pick a free port, and the port in use is read back from the
                // server's address.
                int port = StandInServer.start(0, Paths.get(StandInServer.CATALOGUE)).getAddress().getPort();
                url = "http://127.0.0.1:" + port;
                System.setProperty("zodiac.standin", url);
            }
            // Set on every call, so a test that moved zodiac.server elsewhere gets the server
            // back.
            System.setProperty("zodiac.server", url);
            return url;
        }
    }

    /** Starts the server and logs in with the good code as LoginTask does; returns the answer. */
    public static JSONObject login() throws Exception {
        start();
        Global.code = GOOD_CODE;
        JSONObject answer = new JSONObject(Global.getLogin());
        // getInt and getString throw when a key is missing, so a login that fails stops the test
        // here.
        Global.status = answer.getInt("status");
        Global.msg = answer.getString("msg");
        Global.token = answer.getString("token");
        Global.expire = answer.getString("expire");
        Global.info = answer.getString("info");
        return answer;
    }

    /** Opens the favourites database and the preferences as LoginActivity does. */
    public static void openStorage() {
        Application app = RuntimeEnvironment.getApplication();
        Global.db = new FavoritesDbHelper(app, "favorites.db", null, 1);
        // Keeps one writable connection in the helper's database field, which the app code and the
        // tests use directly.
        Global.db.database = Global.db.getWritableDatabase();
        // Mode 0 is private mode, under the same name user_info that the app reads.
        Global.spGlobal = app.getSharedPreferences("user_info", 0);
        Global.edGlobal = Global.spGlobal.edit();
    }

    /** Lets the main looper and background tasks run until done holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s limit; each round idles the main looper so results
        // posted by background threads are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a condition that never held fails the test instead
        // of returning quietly.
        assertTrue(done.getAsBoolean());
    }
}
