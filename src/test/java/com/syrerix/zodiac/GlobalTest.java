/*
 * Calls Global's static methods directly against the server that TestServer starts, and checks the
 * JSON strings they return for login, restore and catalogue data. setUp clears the shared static
 * fields Global reads (code, mac, sn, token), so every test begins logged out. Catalogue calls
 * return null until a login has set Global.token, and return null again when zodiac.server points
 * at a closed port. TestServer.login both calls getLogin and copies the answer into Global, so
 * tests call it before anything that needs a token.
 */
package com.syrerix.zodiac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Global's native methods as the app calls them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    @Before
    public void setUp() throws Exception {
        // start points zodiac.server back at the shared server; this matters because the catalogue
        // test moves that property to a closed port, and other tests run in the same JVM.
        TestServer.start();
        Global.code = "";
        Global.mac = "";
        Global.sn = "";
        // A null token is how the catalogue calls know there has been no login, as the third test
        // shows.
        Global.token = null;
    }

    @Test
    public void loginAnswersByAccount() throws Exception {
        JSONObject good = TestServer.login();
        assertEquals(1, good.getInt("status"));
        assertEquals("2099-12-31", good.getString("expire"));
        // Two logins with the same code must get different tokens, so a token cannot depend on the
        // account alone.
        assertNotEquals(good.getString("token"), TestServer.login().getString("token"));

        Global.code = TestServer.EXPIRED_CODE;
        // getLogin reads Global.code directly; unlike TestServer.login, it stores nothing back
        // into Global.
        JSONObject expired = new JSONObject(Global.getLogin());
        assertEquals(0, expired.getInt("status"));
        assertEquals("Subscription expired on 2024-06-30", expired.getString("msg"));

        Global.code = "0000";
        JSONObject unknown = new JSONObject(Global.getLogin());
        assertEquals(0, unknown.getInt("status"));
        assertEquals("Unknown activation code", unknown.getString("msg"));
    }

    @Test
    public void restoreFindsTheAccountByMacOrSerial() throws Exception {
        Global.mac = "00:1a:79:00:00:01";
        // Restore answers with the account's activation code, found here by MAC alone while sn is
        // empty.
        assertEquals(TestServer.GOOD_CODE, new JSONObject(Global.getRestore()).getString("code"));
        // Every device from Android 6 on reports this MAC, so only the serial can match.
        Global.mac = "02:00:00:00:00:00";
        Global.sn = "fedcba9876543210";
        assertEquals(TestServer.EXPIRED_CODE, new JSONObject(Global.getRestore()).getString("code"));
        Global.sn = "";
        // With neither a known MAC nor a serial, the answer has status 0 and no code.
        assertEquals(0, new JSONObject(Global.getRestore()).getInt("status"));
    }

    @Test
    public void everyMethodAnswersCatalogueDataOnlyAfterLogin() throws Exception {
        // LinkedHashMap keeps insertion order, so the calls run in the listed order; each key is a
        // JSON fragment that must appear verbatim in that call's answer.
        Map<String, Callable<String>> calls = new LinkedHashMap<>();
        calls.put("\"info\":\"Stand-in service", Global::getUpdate);
        calls.put("\"name\":\"Family\"", Global::getBouquets);
        calls.put("\"type\":18", () -> Global.getGroups(2));
        calls.put("\"name\":\"Kids TV\"", Global::getLiveGroups);
        calls.put("\"name\":\"Sports\"", () -> Global.getLiveCategories(10));
        calls.put("\"name\":\"Info 24\"", () -> Global.getLiveStreams(100));
        calls.put("/media/channel/1001.wav\"", () -> Global.getLiveLink(1001));
        calls.put("\"t\":\"Interview\"", () -> Global.getLiveStreamEpg(1002));
        calls.put("\"t\":\"Highlights\"", () -> Global.getLiveCatEpg(101));
        calls.put("\"name\":\"Series\"", Global::getSerieGroups);
        calls.put("\"name\":\"Animation\"", () -> Global.getSerieCategories(30));
        calls.put("\"title\":\"Quiet Valley\"", () -> Global.getSerieDetails(3002));
        calls.put("/media/episode/30041.wav\"", () -> Global.getEpisodeLink(30041));
        calls.put("\"name\":\"Music\"", Global::getMovieGroups);
        calls.put("\"name\":\"Jazz\"", () -> Global.getMovieCategories(40));
        calls.put("/media/movie/4011.wav\"", () -> Global.getMovieLink(4011));
        calls.put("\"title\":\"Pixel Pals\"", Global::getNews);
        calls.put("\"name\":\"Le Café des Étoiles\"", () -> Global.getMovieStreams(201));
        calls.put("\"name\":\"Spring Tide\",\"season\":2", () -> Global.getSerieEpisodes(3001));
        calls.put("\"name\":\"Pixel Pals\"", () -> Global.getSeries(301));
        calls.put("\"director\":\"S. Okafor\"", () -> Global.getMovieDetails(2002));

        for (Callable<String> call : calls.values()) {
            // Before login the token is null, so every call must answer null, not an error object.
            assertNull(call.call());
        }
        TestServer.login();
        for (Map.Entry<String, Callable<String>> call : calls.entrySet()) {
            String answer = call.getValue().call();
            // The message names the fragment and the whole answer, so a failing call shows what it
            // returned instead.
            assertTrue(call.getKey() + " in " + answer, answer != null && answer.contains(call.getKey()));
        }
        // A link plays: it points at a WAV file on the server.
        try (InputStream in = new URL(new JSONObject(Global.getLiveLink(1001)).getString("url")).openStream()) {
            // A WAV file starts with the four bytes RIFF, so this checks the stream without
            // parsing any audio.
            assertEquals("RIFF", new String(in.readNBytes(4), "US-ASCII"));
        }

        int closedPort;
        // Binding port 0 gets a free port from the OS; closing the socket at once leaves a port
        // that refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("zodiac.server", "http://127.0.0.1:" + closedPort);
        try {
            // A refused connection yields null from getLogin and from every catalogue call, even
            // though the token from the earlier login is still set.
            assertNull(Global.getLogin());
            for (Callable<String> call : calls.values()) {
                assertNull(call.call());
            }
        } finally {
            // Restores zodiac.server even when an assertion fails, so later tests in this JVM
            // reach the server again.
            TestServer.start();
        }
    }

    @Test
    public void epgGivesTheProgrammeOnNowAndTheNextOne() throws Exception {
        TestServer.login();
        // Times are taken in seconds, the unit of the s and e fields, before and after the call,
        // to bracket the moment the server answered.
        long before = System.currentTimeMillis() / 1000;
        JSONArray epg = new JSONObject(Global.getLiveStreamEpg(1001)).getJSONArray("epg");
        long after = System.currentTimeMillis() / 1000;
        JSONObject current = epg.getJSONObject(0);
        JSONObject next = epg.getJSONObject(1);
        // The first entry is the programme on now: it started no later than the call ended and
        // ends after the call began; e.g. s = 990 and e = 1050 pass for before = after = 1000.
        assertTrue(current.getLong("s") <= after && before < current.getLong("e"));
        // The next programme starts exactly when the current one ends, with no gap.
        assertEquals(current.getLong("e"), next.getLong("s"));
        assertTrue(next.getLong("e") > next.getLong("s"));
    }
}
