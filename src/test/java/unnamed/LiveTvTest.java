/*
 * Exercises LivePlayer on the platform player (Global.player_live = 1), with Robolectric's
 * MediaPlayer reporting a ten-minute medium for every source. open fills the Live TV group through
 * CategoryLoadTask, as BouquetActivity would, and starts the screen at a category position.
 * playing then waits until the AltStreamPlayer fragment holds exactly the URL that
 * Global.getLiveLink returns, because links arrive from background loads. Tests drive the screen
 * with key events, list clicks and touch events, idling the main looper after each; favourites
 * live in the database openStorage opens, so they carry over between screens within a test.
 */
package unnamed;

import static com.syrerix.zodiac.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.TestServer;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.model.Channel;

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
import java.util.Date;

/**
 * LivePlayer against the stand-in server, on the platform player: the Live TV group (10) holds
 * Favourites (0), News (100: Zodiac News 1001, Info 24 1002) and Sports (101: Sport One 1011,
 * Sport Two 1012).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    @Before
    public void logIn() throws Exception {
        TestServer.login();
        TestServer.openStorage();
        Global.player_live = 1;
        // Every source gets a 600000 ms medium with no prepare delay, so the platform player can
        // start on any link.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void defaultPlayer() {
        // Resets the static choice, so other test classes get the default player.
        Global.player_live = 0;
    }

    /** As BouquetActivity starts it: the group as CategoryLoadTask fills it, the category's position. */
    static LivePlayer open(int position) {
        Category group = new Category();
        group.id = 10;
        group.type = 1;
        // load must succeed, so the group holds its categories before the intent carries it.
        assertTrue(new CategoryLoadTask(null, group, 0).load());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayer.class)
                .putExtra("GROUP", group).putExtra("CATEGORY_ID", position);
        return Robolectric.buildActivity(LivePlayer.class, intent).setup().get();
    }

    static String link(int id) throws Exception {
        return new JSONObject(Global.getLiveLink(id)).getString("url");
    }

    /** Waits until the player in the screen holds the server's link for that channel. */
    static void playing(LivePlayer live, int id) throws Exception {
        String link = link(id);
        // The URL is compared in full, so a wrong or stale link fails the wait.
        await(() -> live.livePlayerFragment != null && link.equals(((AltStreamPlayer) live.livePlayerFragment).url));
    }

    static void key(LivePlayer live, int keyCode) {
        // onKeyDown must report every key these tests send as handled.
        assertTrue(live.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View row(LivePlayer live, int position) {
        // getView with a null convertView builds a fresh row, so each call shows the adapter's
        // current data.
        return live.channelAdapter.getView(position, null, live.channelList);
    }

    @Test
    public void categoryPlaysFirstChannelZapsAndShowsGuide() throws Exception {
        LivePlayer live = open(1);
        await(() -> live.channelAdapter.getCount() == 2);
        // Channel numbers start at 1 for the first row.
        assertEquals("1 Zodiac News", text(row(live, 0), R.id.item_number) + " " + text(row(live, 0), R.id.item_name));
        playing(live, 1001);
        Channel info24 = live.category.channels.get(1);
        // The second channel's guide loads in the background; the wait makes sure its current
        // programme is known before the zap.
        await(() -> info24.current != null);

        // With the menu closed, up steps to the next channel and the info bar shows its guide.
        key(live, KeyEvent.KEYCODE_MENU);
        // The menu starts open, so this MENU press closes it.
        assertEquals(View.GONE, live.leftMenu.getVisibility());
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        playing(live, 1002);
        assertEquals(View.VISIBLE, live.infoBar.getVisibility());
        assertEquals("2 Info 24", text(live.infoBar, R.id.chn_index) + " " + text(live.infoBar, R.id.chn_name));
        // Guide times are in seconds, so they are scaled to milliseconds and formatted with the
        // screen's own timeFormat, which keeps the expected text in step with what the screen
        // shows.
        String current = live.timeFormat.format(new Date(info24.start_current * 1000)) + " " + info24.current
                + " " + live.timeFormat.format(new Date(info24.end_current * 1000));
        assertEquals(current, text(live.infoBar, R.id.epg_current_time) + " " + text(live.infoBar, R.id.epg_current_title)
                + " " + text(live.infoBar, R.id.epg_current_delay));
        assertEquals(info24.end_current, info24.start_next);
        assertEquals(info24.next + " " + live.timeFormat.format(new Date(info24.end_next * 1000)),
                text(live.infoBar, R.id.epg_next_title) + " " + text(live.infoBar, R.id.epg_next_delay));
        long now = System.currentTimeMillis() / 1000;
        // Percent of the current programme already shown; e.g. started 300 s ago in a 1200 s
        // programme gives 100 * 300 / 1200 = 25. The tolerance of 1 covers seconds passed since
        // the bar was set.
        long elapsed = 100 * (now - info24.start_current) / (info24.end_current - info24.start_current);
        assertTrue(Math.abs(elapsed - ((ProgressBar) live.findViewById(R.id.epg_progress)).getProgress()) <= 1);

        // The bar hides itself; down goes back to the first channel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // After 4000 ms of looper time the bar's hide timer has run.
        assertEquals(View.GONE, live.infoBar.getVisibility());
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        playing(live, 1001);

        // A click on a row plays it; a click on the channel playing closes the menu.
        key(live, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, live.leftMenu.getVisibility());
        live.channelList.performItemClick(null, 1, 1);
        playing(live, 1002);
        // A click on a channel that is not playing switches to it and leaves the menu open.
        assertEquals(View.VISIBLE, live.leftMenu.getVisibility());
        live.channelList.performItemClick(null, 1, 1);
        assertEquals(View.GONE, live.leftMenu.getVisibility());
        assertEquals(View.VISIBLE, live.infoBar.getVisibility());

        // A link that arrives after the user zapped away is not played.
        new ChannelLoader(live, live.category.channels.get(0), 1).run();
        // A loader run for the first channel after the screen moved to 1002 must leave the player
        // on 1002's link.
        assertEquals(link(1002), ((AltStreamPlayer) live.livePlayerFragment).url);
    }

    @Test
    public void longClickTogglesFavouriteListedInFavouritesCategory() throws Exception {
        LivePlayer sports = open(2);
        await(() -> sports.channelAdapter.getCount() == 2);
        assertEquals(View.GONE, row(sports, 1).findViewById(R.id.item_fav).getVisibility());
        // A long click on row 1, Sport Two, marks it as a favourite; the freshly built row shows
        // the star.
        sports.channelList.getOnItemLongClickListener().onItemLongClick(sports.channelList, null, 1, 1);
        assertEquals(View.VISIBLE, row(sports, 1).findViewById(R.id.item_fav).getVisibility());

        // The favourites category lists it and plays it with the link the server gives.
        LivePlayer favourites = open(0);
        // A new screen on category 0 reads favourites from the database, so it lists the channel
        // the sports screen just added.
        assertEquals(1, favourites.channelAdapter.getCount());
        assertEquals("Sport Two", text(row(favourites, 0), R.id.item_name));
        playing(favourites, 1012);

        favourites.channelList.getOnItemLongClickListener().onItemLongClick(favourites.channelList, null, 0, 0);
        assertEquals(View.GONE, row(favourites, 0).findViewById(R.id.item_fav).getVisibility());
        // row builds the sports row anew, so it reflects the removal made through the other
        // screen.
        assertEquals(View.GONE, row(sports, 1).findViewById(R.id.item_fav).getVisibility());

        // With no favourite left, the category opens empty and plays nothing.
        LivePlayer empty = open(0);
        assertEquals(0, empty.channelAdapter.getCount());
        // currentChannel -1 means no channel is chosen, which is how an empty category plays
        // nothing.
        assertEquals(-1, empty.currentChannel);
    }

    @Test
    public void startedWithoutGroupOrCategoryFinishes() {
        Intent noGroup = new Intent(RuntimeEnvironment.getApplication(), LivePlayer.class).putExtra("CATEGORY_ID", 0);
        // create alone is enough: the screen finishes during creation when either extra is
        // missing.
        assertTrue(Robolectric.buildActivity(LivePlayer.class, noGroup).create().get().isFinishing());
        Intent noCategory = new Intent(RuntimeEnvironment.getApplication(), LivePlayer.class).putExtra("GROUP", new Category());
        assertTrue(Robolectric.buildActivity(LivePlayer.class, noCategory).create().get().isFinishing());
    }

    @Test
    public void verticalSwipeOnTheRightChangesVolume() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Starts at volume 2, so a rise can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        LivePlayer live = open(1);
        playing(live, 1001);
        int width = live.getResources().getDisplayMetrics().widthPixels;
        int height = live.getResources().getDisplayMetrics().heightPixels;

        // Upwards from the lower right, in steps.
        long time = SystemClock.uptimeMillis();
        // 90% of the width puts the finger on the right side, where a vertical swipe is expected
        // to change volume.
        float x = width * 0.9f;
        float y = height * 0.8f;
        live.videoContainer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of a twentieth of the height, 20 ms apart, carry the finger up half the
            // screen, from 80% to 30% of the height.
            live.videoContainer.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE, x, y - i * height / 20f, 0));
        }
        live.videoContainer.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, y - height / 2f, 0));

        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue("volume " + volume, volume > 2);
        assertEquals(live.currentVolume, volume);
        assertEquals(View.VISIBLE, live.volumeBrightnessPanel.getVisibility());
        int full = live.findViewById(R.id.operation_full).getLayoutParams().width;
        // The level bar's width is the full width times volume over maxVolume, with integer
        // division; e.g. full 200 and volume 9 of 15 give 200 * 9 / 15 = 120.
        assertEquals(full * volume / live.maxVolume, live.operationPercent.getLayoutParams().width);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // After 1600 ms of looper time the panel's hide timer has run.
        assertEquals(View.GONE, live.volumeBrightnessPanel.getVisibility());
    }
}
