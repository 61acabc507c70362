package com.syrerix.zodiac;

import org.json.JSONObject;

import java.nio.file.Paths;

import server.StandInServer;

/**
 * The stand-in server (stubs/server) for tests: started once per JVM on a free port, with the
 * system property zodiac.server pointed at it. Call from Robolectric tests only, where Global lives.
 */
public final class TestServer {
    /** The catalogue's accounts: one good, one expired. */
    public static final String GOOD_CODE = "12345678";
    public static final String EXPIRED_CODE = "87654321";

    private TestServer() {
    }

    /**
     * Starts the server unless this JVM already runs one (each Robolectric sandbox loads its own
     * copy of this class, so the address is kept in a system property), points zodiac.server at it
     * and returns its base URL.
     */
    public static String start() throws Exception {
        synchronized (System.getProperties()) {
            String url = System.getProperty("zodiac.standin");
            if (url == null) {
                int port = StandInServer.start(0, Paths.get(StandInServer.CATALOGUE)).getAddress().getPort();
                url = "http://127.0.0.1:" + port;
                System.setProperty("zodiac.standin", url);
            }
            System.setProperty("zodiac.server", url);
            return url;
        }
    }

    /** Starts the server and logs in with the good code as LoginTask does; returns the answer. */
    public static JSONObject login() throws Exception {
        start();
        Global.code = GOOD_CODE;
        JSONObject answer = new JSONObject(Global.getLogin());
        Global.status = answer.getInt("status");
        Global.msg = answer.getString("msg");
        Global.token = answer.getString("token");
        Global.expire = answer.getString("expire");
        Global.info = answer.getString("info");
        return answer;
    }
}
