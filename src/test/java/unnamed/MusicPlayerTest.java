package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.TestServer;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.music.MusicPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * MusicPlayer against the stand-in server, on the platform player with a 2 s medium for any link:
 * the Music group (40, type 0x12) holds Pop (400: Summer Lines 4001, Neon Heart 4002, Paper
 * Planes 4003) and Jazz (401).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @Before
    public void logIn() throws Exception {
        TestServer.login();
        Global.player_live = 1;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void defaultPlayer() {
        Global.player_live = 0;
    }

    /** As BouquetActivity starts it: the group as CategoryLoadTask fills it, Pop's position. */
    static MusicPlayer open() {
        Category group = new Category();
        group.id = 40;
        group.type = 0x12;
        assertTrue(new CategoryLoadTask(null, group, 0).load());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayer.class)
                .putExtra("GROUP", group).putExtra("CATEGORY_ID", 0);
        return Robolectric.buildActivity(MusicPlayer.class, intent).setup().get();
    }

    /** Waits until the player holds the server's link for that track and the info bar names it. */
    static void playing(MusicPlayer music, int id, String shown) throws Exception {
        String link = new JSONObject(Global.getMovieLink(id)).getString("url");
        TestServer.await(() -> music.player != null && link.equals(((AltStreamPlayer) music.player).url));
        assertEquals(shown, music.indexText.getText() + " " + music.nameText.getText());
    }

    static void click(MusicPlayer music, int id) {
        music.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startedWithoutGroupCategoryOrItsEntryFinishes() {
        Category holdsNull = new Category();
        holdsNull.categories.add(null);
        Intent[] intents = {new Intent().putExtra("CATEGORY_ID", 0), new Intent().putExtra("GROUP", new Category()),
                new Intent().putExtra("GROUP", holdsNull).putExtra("CATEGORY_ID", 0)};
        for (Intent intent : intents) {
            intent.setClass(RuntimeEnvironment.getApplication(), MusicPlayer.class);
            assertTrue(Robolectric.buildActivity(MusicPlayer.class, intent).create().get().isFinishing());
        }
    }

    @Test
    public void categoryPlaysFirstTrackAndARowClicked() throws Exception {
        MusicPlayer music = open();
        TestServer.await(() -> music.adapter.getCount() == 3);
        View row = music.adapter.getView(1, null, music.menuList);
        assertEquals("2 Neon Heart", ((TextView) row.findViewById(R.id.item_number)).getText() + " "
                + ((TextView) row.findViewById(R.id.item_name)).getText());
        playing(music, 4001, "1. Summer Lines");

        music.menuList.performItemClick(null, 2, 2);
        playing(music, 4003, "3. Paper Planes");
    }

    @Test
    public void nextPreviousAndEndOfTrackStopAtTheEnds() throws Exception {
        MusicPlayer music = open();
        playing(music, 4001, "1. Summer Lines");
        click(music, R.id.info_prev);
        assertEquals(0, music.currentIndex);
        click(music, R.id.info_next);
        playing(music, 4002, "2. Neon Heart");
        assertEquals(View.VISIBLE, music.infoBar.getVisibility());

        // Progress reaches the info bar; at the end of the track the next one plays.
        TestServer.await(() -> music.player.isPlaying());
        // Progress is reported every 500 ms, so after 1.5 s the last report lies past 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("0:01 0:02 2000", music.positionText.getText() + " " + music.durationText.getText()
                + " " + music.progressBar.getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        playing(music, 4003, "3. Paper Planes");
        assertEquals(2, music.menuList.getCheckedItemPosition());

        // After the last track, neither next nor its end plays another.
        click(music, R.id.info_next);
        TestServer.await(() -> music.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(2, music.currentIndex);
        assertFalse(music.player.isPlaying());
    }
}
