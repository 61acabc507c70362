package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.TestServer;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.model.Serie;
import com.syrerix.zodiac.serie.EpisodePlayer;
import com.syrerix.zodiac.serie.SerieActivity;
import com.syrerix.zodiac.serie.SerieDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The series screens against the stand-in server, whose Drama category (300) holds Harbor Lights
 * (3001, 2023, rating 8.1, seasons 1 and 2 with 3 and 2 episodes) and Quiet Valley (3002, 2025).
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    @Before
    public void logIn() throws Exception {
        TestServer.login();
        TestServer.openStorage();
    }

    @After
    public void defaultPlayer() {
        Global.player_series = 0;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static Serie serie(int id, String title, double rating) {
        Serie serie = new Serie();
        serie.id = id;
        serie.title = title;
        serie.rating = rating;
        return serie;
    }

    static String titles(ArrayList<Serie> series) {
        ArrayList<String> titles = new ArrayList<>();
        for (Serie serie : series)
            titles.add(serie.title);
        return String.join(", ", titles);
    }

    /** As BouquetActivity starts it: the series group with its categories, and an index. */
    static SerieActivity grid(int position) {
        Category group = new Category();
        group.id = 30;
        group.type = 3;
        for (int id : new int[] {0, 300}) {
            Category category = new Category();
            category.id = id;
            category.title = id == 0 ? "Favourites" : "Drama";
            group.categories.add(category);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerieActivity.class)
                .putExtra("GROUP", group).putExtra("CATEGORY_ID", position);
        return Robolectric.buildActivity(SerieActivity.class, intent).setup().get();
    }

    @Test
    public void gridShowsCategoryFiltersByShownYearAndKeepsFavourites() throws Exception {
        SerieActivity activity = grid(1);
        await(() -> activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        SerieViewHolder row = (SerieViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Harbor Lights 2023 ★8.1 S2 E5", row.title.getText() + " " + row.year.getText() + " "
                + row.rating.getText() + " " + row.season.getText() + " " + row.episode.getText());

        // The year spinner's index i shows Global.year - (i - 1); picking "2023" keeps that year.
        Spinner years = activity.findViewById(R.id.filter_year);
        int index = Global.year - 2023 + 1;
        assertEquals("2023", years.getItemAtPosition(index));
        years.setSelection(index);
        idle();
        assertEquals("Harbor Lights", titles(activity.adapter.series));

        // A long click marks the series, the favourites category lists it, a second one removes it.
        years.setSelection(0);
        idle();
        row.itemView.performLongClick();
        assertEquals("Harbor Lights", titles(grid(0).adapter.series));
        assertEquals("2023", grid(0).adapter.series.get(0).year);
        row.itemView.performLongClick();
        assertEquals(0, grid(0).adapter.getItemCount());
    }

    @Test
    public void sortModesOrderByRatingAndTitle() {
        ArrayList<Serie> series = new ArrayList<>(Arrays.asList(
                serie(1, "quiet", 7.2), serie(2, "Harbor", 8.1), serie(3, "pixel", 6.8)));
        String[] expected = {"pixel, quiet, Harbor", "Harbor, quiet, pixel", "Harbor, pixel, quiet", "quiet, pixel, Harbor"};
        for (int mode = 0; mode < 4; mode++) {
            series.sort(new SerieComparator(mode));
            assertEquals(expected[mode], titles(series));
        }
    }

    @Test
    public void detailsComeFromServerAndPlayOpensEpisodes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerieDetailsActivity.class)
                .putExtra("SERIE", serie(3001, "Harbor", 0));
        SerieDetailsActivity activity = Robolectric.buildActivity(SerieDetailsActivity.class, intent).setup().get();
        await(() -> activity.titleView.getText().toString().equals("Harbor Lights"));
        assertEquals("A. Berg 2023", activity.directorView.getText() + " " + activity.yearView.getText());

        activity.playButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EpisodePlayer.class.getName(), next.getComponent().getClassName());
        assertEquals(3001, ((Serie) next.getSerializableExtra("SERIE")).id);
    }

    static EpisodePlayer episodePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodePlayer.class)
                .putExtra("SERIE", serie(3001, "Harbor Lights", 8.1));
        EpisodePlayer player = Robolectric.buildActivity(EpisodePlayer.class, intent).setup().get();
        await(() -> player.adapter.getCount() == 5);
        return player;
    }

    /** Waits until the player shown holds the link of that episode; returns its start. */
    static long awaitPlaying(EpisodePlayer player, int episodeId) throws Exception {
        await(() -> player.player != null
                && String.valueOf(((DefaultStreamPlayer) player.player).url).endsWith("/episode/" + episodeId + ".wav"));
        return ((DefaultStreamPlayer) player.player).startPosition;
    }

    @Test
    public void seasonsNarrowTheListAndEpisodesPlayInTurn() throws Exception {
        EpisodePlayer player = episodePlayer();
        assertEquals("ALL S 1 S 2", player.seasonAdapter.items.get(0).title + " "
                + player.seasonAdapter.items.get(1).title + " " + player.seasonAdapter.items.get(2).title);

        player.episodeList.performItemClick(null, 1, 1);
        assertEquals(0, awaitPlaying(player, 30012));
        player.findViewById(R.id.btnNext).performClick();
        awaitPlaying(player, 30013);
        player.findViewById(R.id.btnPrev).performClick();
        awaitPlaying(player, 30012);

        // S 2 leaves out the episode playing; one of its rows plays, and ALL finds that row again.
        player.seasonList.performItemClick(null, 2, 2);
        assertEquals(2, player.adapter.getCount());
        assertEquals(-1, player.currentIndex);
        player.episodeList.performItemClick(null, 0, 0);
        awaitPlaying(player, 30021);
        player.seasonList.performItemClick(null, 0, 0);
        assertEquals(5, player.adapter.getCount());
        assertEquals(3, player.currentIndex);

        // The end of an episode plays the next one; the last one ends there.
        ((DefaultStreamPlayer) player.player).callback.onCompletion();
        awaitPlaying(player, 30022);
        ((DefaultStreamPlayer) player.player).callback.onCompletion();
        assertEquals(4, player.currentIndex);
    }

    @Test
    public void episodePlayerWithoutSerieFinishesAndWithoutPlayerShowsNone() throws Exception {
        Intent none = new Intent(RuntimeEnvironment.getApplication(), EpisodePlayer.class);
        assertTrue(Robolectric.buildActivity(EpisodePlayer.class, none).create().get().isFinishing());

        // A player setting that names neither player: the row is chosen, no fragment is shown.
        Global.player_series = 2;
        EpisodePlayer player = episodePlayer();
        player.episodeList.performItemClick(null, 0, 0);
        idle();
        assertEquals(0, player.currentIndex);
        assertNull(player.getSupportFragmentManager().findFragmentById(R.id.videoContainer));
    }

    @Test
    public void stoppedEpisodeOffersToResume() throws Exception {
        EpisodePlayer player = episodePlayer();
        player.episodeList.performItemClick(null, 0, 0);
        awaitPlaying(player, 30011);
        player.findViewById(R.id.btnNext).performClick();
        awaitPlaying(player, 30012);
        Global.setEpisodeStopped(30011, 42000);

        player.findViewById(R.id.btnPrev).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(42000, awaitPlaying(player, 30011));
    }
}
