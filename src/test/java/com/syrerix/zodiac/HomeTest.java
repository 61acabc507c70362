/*
 * Drives the home and settings screens through Robolectric after logIn has run LoginActivity,
 * which opens the database and preferences, and then a good-code login. home builds MainActivity
 * and waits with TestServer.await until its background loads have filled the ticker and both
 * lists; the text helper then reads labels straight from bound view holders. The settings tests
 * pick pages from the left ListView, idle the main looper so the fragment change commits, and read
 * each page's child views, which are labels and spinners. Choices are checked both in Global's
 * fields and in the shared preferences they are saved to.
 */
package com.syrerix.zodiac;

import static com.syrerix.zodiac.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syrerix.zodiac.model.Bouquet;
import com.syrerix.zodiac.model.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ItemClickListener;
import unnamed.SettingsFragment;

/** The home and settings screens after the activation screen has logged in with the good code. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The activation screen sets up the database and preferences; then the login. */
    static void logIn() throws Exception {
        // The landscape, TV-sized qualifiers are set before any activity is built, so every screen
        // in these tests uses that layout.
        RuntimeEnvironment.setQualifiers("w960dp-h540dp-land");
        // setup runs create, start and resume, and this is what opens Global.db and the
        // preferences that later steps use.
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Logging in after the activity setup leaves Global holding the good account's token,
        // message and info.
        TestServer.login();
    }

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // wait for the row first, as home does.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for position 1 rather than 0 makes sure at least two rows of each list are bound
        // before the asserts read them.
        await(() -> main.ticker != null && main.mainList.findViewHolderForAdapterPosition(1) != null
                && main.newsList.findViewHolderForAdapterPosition(1) != null);
        return main;
    }

    @Test
    public void homeShowsBouquetsNewsNewestFirstAndTheMessage() throws Exception {
        // RefreshTask replaces what the screen shows with the account's current message.
        Global.msg = "stale";
        MainActivity main = home();
        // The message is replaced in the background, so the test waits for it instead of reading
        // it at once.
        await(() -> "Welcome to Zodiac".equals(((TextView) main.findViewById(R.id.main_message)).getText().toString()));
        TextView info = main.findViewById(R.id.info_msg);
        assertEquals(View.VISIBLE, info.getVisibility());
        // info_msg shows the info text from the login answer, which the login in setUp stored in
        // Global.
        assertEquals("Stand-in service: every stream plays a test tone.", info.getText().toString());

        assertEquals(2, main.mainAdapter.getItemCount());
        assertEquals("Zodiac", text(main.mainList, 0, R.id.title));
        assertEquals("Family", text(main.mainList, 1, R.id.title));
        ArrayList<Integer> ids = new ArrayList<>();
        for (News news : main.ticker.items)
            ids.add(news.id);
        // The ticker must hold the news items in exactly this order, newest first.
        assertEquals(Arrays.asList(2001, 3011, 3001, 2012), ids);
        assertEquals("Red Horizon", text(main.newsList, 0, R.id.title));

        // Row 1 is the Family bouquet; its click starts BouquetActivity with that bouquet
        // serialised under BOUQUET, and id 2 identifies it.
        main.mainList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BouquetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, ((Bouquet) intent.getSerializableExtra("BOUQUET")).id);
    }

    @Test
    public void newsOpensItsMovieOrSeriesById() throws Exception {
        MainActivity main = home();
        main.newsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent movie = shadowOf(main).getNextStartedActivity();
        assertEquals("com.syrerix.zodiac.movie.MovieDetailsActivity", movie.getComponent().getClassName());
        // Movie news passes its id under MOVIE_ID; series news, below, passes it under SERIE_ID.
        assertEquals(2001, movie.getIntExtra("MOVIE_ID", -1));
        main.newsList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent serie = shadowOf(main).getNextStartedActivity();
        assertEquals("com.syrerix.zodiac.serie.SerieDetailsActivity", serie.getComponent().getClassName());
        assertEquals(3011, serie.getIntExtra("SERIE_ID", -1));

        News other = new News();
        other.type = 1;
        // A click handled for a News of type 1 starts no activity, unlike the movie and series
        // rows above.
        new ItemClickListener(3, main.ticker, other).onClick(null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    static SettingsFragment page(SettingsActivity settings, int row) {
        ListView menu = settings.findViewById(R.id.setting_list);
        // Clicks the menu row with its view, position and id, as a tap would; rows 1, 2 and 3 open
        // the players, grid and version pages.
        menu.performItemClick(menu.getChildAt(row), row, row);
        // Idling runs the fragment replacement the click posted, so findFragmentById sees the new
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    static String shown(SettingsFragment page) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < page.page.getChildCount(); i++) {
            View view = page.page.getChildAt(i);
            // Each child is either a TextView label or a Spinner, whose selected item is shown,
            // and any other view type would fail the cast; the '|' separators keep the expected
            // strings unambiguous.
            shown.append(view instanceof TextView ? ((TextView) view).getText() : ((Spinner) view).getSelectedItem()).append('|');
        }
        return shown.toString();
    }

    static void choose(SettingsFragment page, int child, int position) {
        ((Spinner) page.page.getChildAt(child)).setSelection(position);
        // Idling lets the spinner's selection listener run, and that listener is what stores the
        // choice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsPagesShowAndStoreTheirChoices() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment account = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // The account page opens first and shows the activation code the login screen saved.
        assertTrue(shown(account).contains("Activation code: 12345678|"));

        SettingsFragment players = page(settings, 1);
        assertEquals("Media Player|Live|ExoPlayer|Movies|ExoPlayer|Series|ExoPlayer|", shown(players));
        // Child 4 is the Movies spinner (children 0 title, 1 Live, 2 its spinner, 3 Movies);
        // position 1 selects MediaPlayer, stored as 1 in Global.player_movies and in the
        // player_movies preference.
        choose(players, 4, 1);
        assertEquals(1, Global.player_movies);
        assertEquals(1, Global.spGlobal.getInt("player_movies", 0));

        SettingsFragment grid = page(settings, 2);
        assertEquals("Grid Size|Movies|6|Series|6|", shown(grid));
        // In the grid page child 4 is the Series spinner; position 4 is stored as 8 in
        // series_grid_size, while the Movies size stays 6.
        choose(grid, 4, 4);
        assertEquals(8, Global.spGlobal.getInt("series_grid_size", 0));
        assertEquals(6, Global.spGlobal.getInt("movies_grid_size", 6));

        assertTrue(shown(page(settings, 3)).contains("Version: 1.0|"));
        // Going back to the players page reloads the stored choice, so Movies now shows
        // MediaPlayer.
        assertEquals("Media Player|Live|ExoPlayer|Movies|MediaPlayer|Series|ExoPlayer|", shown(page(settings, 1)));

        // Recreated, as on rotation, the screen holds the one page it showed.
        settings = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one fragment after the recreate means the restored page was not added a second
        // time on top of the saved one.
        assertEquals(1, settings.getSupportFragmentManager().getFragments().size());
        assertEquals("Media Player|Live|ExoPlayer|Movies|MediaPlayer|Series|ExoPlayer|",
                shown((SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_content)));
    }

    @Test
    public void logoutAsksThenClearsPreferencesAndFavourites() {
        // commit writes synchronously, so the key exists before the settings screen reads it.
        Global.edGlobal.putString("active_code", TestServer.GOOD_CODE).commit();
        ContentValues favourite = new ContentValues();
        favourite.put("id", 2001);
        // A fav_movies row is inserted directly so the test can see logout delete it.
        Global.db.database.insert("fav_movies", null, favourite);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment account = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_content);

        account.logoutButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Global.spGlobal.contains("active_code"));
        assertNull(shadowOf(settings).getNextStartedActivity());

        account.logoutButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted before the test checks the cleared
        // preferences, the emptied table and the return to LoginActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Global.spGlobal.contains("active_code"));
        assertEquals(0, DatabaseUtils.queryNumEntries(Global.db.database, "fav_movies"));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The settings screen finishes, so back cannot return into the logged-out session.
        assertTrue(settings.isFinishing());
    }
}
