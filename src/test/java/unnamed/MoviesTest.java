/*
 * Checks the movie grid, details and player screens against the local server. grid builds a movies
 * group by hand with Favourites (0) and Action (200) and starts MovieActivity at a position, as
 * BouquetActivity would. row forces a measure and layout so view holders exist to read and click.
 * play opens MoviePlayer for an id, waits for its details pane and presses its Play button; the
 * player test then uses the platform player on Robolectric's MediaPlayer. Favourites and stopped
 * positions live in the storage openStorage opens, so they carry across screens within one test.
 */
package unnamed;

import static com.syrerix.zodiac.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.TestServer;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.movie.MovieActivity;
import com.syrerix.zodiac.movie.MovieDetailsActivity;
import com.syrerix.zodiac.movie.MoviePlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The movie screens against the stand-in server, whose Action category (200) holds Red Horizon
 * (2001, 2026, 7.4), Night Convoy (2002, 2025, 6.1) and Iron Harbor (2003, 2025, 8.2).
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    /** Logs in and opens the favourites and preferences as LoginActivity does. */
    @Before
    public void logIn() throws Exception {
        TestServer.login();
        TestServer.openStorage();
    }

    @After
    public void defaultPlayer() {
        // Resets the static choice, so other tests get the default player.
        Global.player_movies = 0;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As BouquetActivity starts it: the movies group, whose categories hold the one at position. */
    static MovieActivity grid(int position) {
        Category group = new Category();
        group.id = 20;
        group.type = 2;
        // Only ids and titles are set; the grid fetches the movies of the chosen category itself.
        for (int id : new int[] {0, 200}) {
            Category category = new Category();
            category.id = id;
            category.title = id == 0 ? "Favourites" : "Action";
            group.categories.add(category);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class)
                .putExtra("GROUP", group).putExtra("CATEGORY_ID", position);
        return Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
    }

    static MovieViewHolder row(MovieActivity activity, int position) {
        activity.recyclerView.measure(0, 0);
        // Laying the list out at 1280 by 720 binds its visible rows; without it
        // findViewHolderForAdapterPosition can return null.
        activity.recyclerView.layout(0, 0, 1280, 720);
        return (MovieViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static String titles(MovieActivity activity) {
        ArrayList<String> titles = new ArrayList<>();
        // adapter.movies is the list the grid currently shows after search, filter and sort, typed
        // as Object, hence the cast.
        for (Object movie : activity.adapter.movies)
            titles.add(((Movie) movie).title);
        return String.join(", ", titles);
    }

    @Test
    public void gridSearchesFiltersSortsAndOpensDetails() throws Exception {
        MovieActivity activity = grid(1);
        await(() -> activity.adapter.getItemCount() == 3);
        MovieViewHolder row = row(activity, 0);
        // The year follows the title, and the rating is shown after a star.
        assertEquals("Red Horizon 2026 ★7.4", row.titleView.getText() + " " + row.yearView.getText()
                + " " + row.ratingView.getText());

        EditText search = activity.findViewById(R.id.search_text);
        // The search matches part of the title regardless of case, so HARB finds Iron Harbor; it
        // applies on setText without idling.
        search.setText("HARB");
        assertEquals("Iron Harbor", titles(activity));
        search.setText("");

        // Index i of the year spinner shows Global.year - (i - 1); picking "2025" keeps that year.
        Spinner years = activity.findViewById(R.id.filter_year);
        // E.g. if Global.year is 2026, index 2 shows 2026 - (2 - 1) = 2025; index 0, selected
        // again below, shows every year.
        int index = Global.year - 2025 + 1;
        assertEquals("2025", years.getItemAtPosition(index));
        years.setSelection(index);
        idle();
        assertEquals("Night Convoy, Iron Harbor", titles(activity));
        years.setSelection(0);
        idle();

        Spinner sorts = activity.findViewById(R.id.filter_rating);
        // Positions 1 and 2 order by rating up and then down (6.1, 7.4, 8.2 and back); positions 3
        // and 4 put the two 2025 movies before and then after the 2026 one.
        String[] expected = {"Night Convoy, Red Horizon, Iron Harbor", "Iron Harbor, Red Horizon, Night Convoy",
                "Iron Harbor, Night Convoy, Red Horizon", "Red Horizon, Night Convoy, Iron Harbor"};
        for (int sort = 1; sort <= 4; sort++) {
            sorts.setSelection(sort);
            idle();
            assertEquals(expected[sort - 1], titles(activity));
        }

        // A click opens the details with the movie; they come from the server; Play opens the player.
        row(activity, 0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        // Only the server's details carry the director, so this text shows the fetch has finished.
        await(() -> details.directorView.getText().toString().equals("K. Morrow"));
        assertEquals("Red Horizon Action", details.titleView.getText() + " " + details.genreView.getText());
        details.playButton.performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(MoviePlayer.class.getName(), play.getComponent().getClassName());
        // The player receives the Movie under MOVIE, carrying the clicked movie's id.
        assertEquals(2001, ((Movie) play.getSerializableExtra("MOVIE")).id);
    }

    @Test
    public void gridStartedWithoutGroupOrCategoryFinishes() {
        Intent noGroup = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra("CATEGORY_ID", 0);
        // create alone is enough: the screen finishes during creation when either extra is
        // missing.
        assertTrue(Robolectric.buildActivity(MovieActivity.class, noGroup).create().get().isFinishing());
        Intent noCategory = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra("GROUP", new Category());
        assertTrue(Robolectric.buildActivity(MovieActivity.class, noCategory).create().get().isFinishing());
    }

    @Test
    public void longClickTogglesFavouriteListedInFavouritesCategory() throws Exception {
        MovieActivity activity = grid(1);
        await(() -> activity.adapter.getItemCount() == 3);
        assertEquals(View.GONE, row(activity, 1).favoriteView.getVisibility());
        // The row is looked up again after the long click, to see the holder rebound with the
        // favourite mark.
        row(activity, 1).itemView.performLongClick();
        assertEquals(View.VISIBLE, row(activity, 1).favoriteView.getVisibility());

        MovieActivity favourites = grid(0);
        assertEquals("Night Convoy", titles(favourites));
        Movie saved = (Movie) favourites.adapter.movies.get(0);
        // The favourite keeps the id, year and rating it had in the Action category.
        assertEquals(2002 + " 2025 6.1", saved.id + " " + saved.year + " " + saved.rating);

        row(favourites, 0).itemView.performLongClick();
        assertEquals(View.GONE, row(favourites, 0).favoriteView.getVisibility());
        // A fresh grid on Favourites finds nothing left after the second long click.
        assertEquals(0, grid(0).adapter.getItemCount());
    }

    static ActivityController<MoviePlayer> play(int id) throws Exception {
        Movie movie = new Movie();
        movie.id = id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayer.class)
                .putExtra("MOVIE", movie);
        ActivityController<MoviePlayer> controller = Robolectric.buildActivity(MoviePlayer.class, intent).setup();
        MoviePlayer player = controller.get();
        // The details pane appears once the movie's details have loaded; the title check ties them
        // to 2003, the id the shown test plays.
        await(() -> player.findViewById(R.id.movie_details).getVisibility() == View.VISIBLE);
        assertEquals("Iron Harbor", player.detailsTitleView.getText().toString());
        // A key on the details pane, before the player is set up, changes nothing.
        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The player view stays hidden until Play is pressed.
        assertEquals(View.GONE, player.findViewById(R.id.movie_player).getVisibility());
        player.findViewById(R.id.details_play).performClick();
        return controller;
    }

    /** The medium's clock moves on with Robolectric's frames, so positions agree within 1 s. */
    static void near(long expected, long actual) {
        // Positions are in milliseconds, so the tolerance is one second.
        assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) < 1000);
    }

    static void key(MoviePlayer player, int keyCode) {
        assertTrue(player.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        idle();
    }

    @Test
    public void playerSeeksPausesAndResumesWhereLeft() throws Exception {
        // The platform player, on Robolectric's MediaPlayer with a 10 minute medium for any link.
        Global.player_movies = 1;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ActivityController<MoviePlayer> controller = play(2003);
        MoviePlayer player = controller.get();
        // The platform player starts asynchronously, so the test waits until it exists and is
        // playing.
        await(() -> player.player != null && player.player.isPlaying());
        String link = new JSONObject(Global.getMovieLink(2003)).getString("url");
        assertEquals(link, ((AltStreamPlayer) player.player).url);

        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Each right press seeks 15 s forward: 0 + 15000 + 15000 = 30000; Prev then steps back to
        // 15000.
        assertEquals(30000, player.player.getCurrentPosition());
        player.findViewById(R.id.btnPrev).performClick();
        idle();
        assertEquals(15000, player.player.getCurrentPosition());
        // Seeking also brings up the info bar.
        assertEquals(View.VISIBLE, player.infoBar.getVisibility());

        // Center pauses, and the Play button resumes.
        key(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(player.player.isPlaying());
        player.playButton.performClick();
        assertTrue(player.player.isPlaying());

        // Progress reaches the bar; a seek the user makes on it moves the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 600000 ms formats as 10:00 and the 15000 ms position as 0:15.
        assertEquals("10:00", player.durationView.getText().toString());
        assertEquals("0:15", player.currentTimeView.getText().toString());
        SeekBar bar = player.progressBar;
        assertEquals(600000, bar.getMax());
        // A right key on the seek bar counts as a user seek; the check below shows the player
        // jumped well past the 15 s it was at, not just a few frames on.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
        long position = player.player.getCurrentPosition();
        near(bar.getProgress(), position);
        assertTrue(position > 40000);

        // Leaving saves the position; the next Play asks to resume and resumes there.
        controller.pause();
        // Pausing the screen saves the position for movie 2003, which Global.getMovieStopped reads
        // back.
        position = Global.getMovieStopped(2003);
        near(player.player.getCurrentPosition(), position);
        MoviePlayer again = play(2003).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btn_ok in the resume dialog chooses to resume, so the new player should start near the
        // saved position.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        await(() -> again.player.isPlaying());
        near(position, again.player.getCurrentPosition());
    }
}
