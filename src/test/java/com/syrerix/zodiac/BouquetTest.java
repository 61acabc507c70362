/*
 * Checks BouquetActivity's group and category lists against TestServer after HomeTest has logged
 * in. open builds the activity with a bouquet that carries only an id and a title, then waits
 * until categories are loaded and the second row is laid out. group moves focus onto a group row,
 * which selects it, and categories reads the titles from the adapter. The tests compare these
 * lists with the server's data and check which screen a category click starts.
 */
package com.syrerix.zodiac;

import static com.syrerix.zodiac.TestServer.await;
import static com.syrerix.zodiac.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.model.Bouquet;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.movie.MovieActivity;
import com.syrerix.zodiac.music.MusicPlayer;
import com.syrerix.zodiac.serie.SerieActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bouquet screen as the home screen opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BouquetTest {

    @Before
    public void setUp() throws Exception {
        // Every test needs a logged-in session before the bouquet screen loads anything.
        HomeTest.logIn();
    }

    /** As BouquetListAdapter sends it: the bouquet LoadTask parsed, groups not loaded. */
    static BouquetActivity open(int id) throws Exception {
        Bouquet bouquet = new Bouquet();
        bouquet.id = id;
        bouquet.title = "Zodiac";
        Intent intent = new Intent().putExtra("BOUQUET", bouquet);
        BouquetActivity activity = Robolectric.buildActivity(BouquetActivity.class, intent).setup().get();
        // The test waits for row 1 to exist as well as for the count, because the tests read or
        // click that row and RecyclerView lays rows out after the adapter changes.
        await(() -> activity.categoryAdapter.getItemCount() > 0
                && activity.categoryList.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    static List<String> categories(BouquetActivity activity) {
        ArrayList<String> titles = new ArrayList<>();
        for (Category category : activity.categoryAdapter.categories)
            titles.add(category.title);
        return titles;
    }

    /** As the D-pad does: focus moves onto the group's row, which chooses it; select clicks it. */
    static View group(BouquetActivity activity, int position) {
        View row = activity.groupList.findViewHolderForAdapterPosition(position).itemView;
        // Only focus is given here; callers that also want a click call performClick on the row
        // this returns.
        row.requestFocus();
        return row;
    }

    @Test
    public void groupsShowTheirCategoriesAndLoadedOnesComeFromTheCache() throws Exception {
        BouquetActivity activity = open(1);
        assertEquals("Live TV", text(activity.groupList, 0, R.id.title));
        assertEquals("Series", text(activity.groupList, 2, R.id.title));
        // Favourites heads the list, so the server's own categories start at position 1.
        assertEquals(Arrays.asList("Favourites", "News", "Sports"), categories(activity));
        assertEquals("News", text(activity.categoryList, 1, R.id.title));

        group(activity, 1);
        // Focusing group 1 starts loading its categories; the test waits until one of them shows.
        await(() -> categories(activity).contains("Action"));
        assertEquals(Arrays.asList("Favourites", "Action", "Comedy"), categories(activity));
        // Focus alone has made group 1 the adapter's selected group.
        assertEquals(1, activity.groupAdapter.selectedIndex);

        // Back to a loaded group: its categories show at once, without waiting for a request.
        group(activity, 0).performClick();
        assertEquals(Arrays.asList("Favourites", "News", "Sports"), categories(activity));
        // Returning to a group also puts the category selection back on its first row.
        assertEquals(0, activity.categoryAdapter.selectedPosition);
    }

    @Test
    public void eachKindOfCategoryOpensItsScreen() throws Exception {
        // Each case holds a bouquet id, a group position and the expected screen; bouquet 2's
        // group 1 opens MusicPlayer.
        Object[][] cases = {{1, 0, LivePlayer.class}, {1, 1, MovieActivity.class},
                {1, 2, SerieActivity.class}, {2, 1, MusicPlayer.class}};
        for (Object[] c : cases) {
            BouquetActivity activity = open((Integer) c[0]);
            int group = (Integer) c[1];
            // Group 0 is already shown after open; any other group is clicked and its categories
            // are awaited.
            if (group > 0) {
                group(activity, group).performClick();
                List<Category> loaded = activity.bouquet.groups.get(group).categories;
                // Comparing against the group's own loaded list confirms that the adapter now
                // shows that group and not the one before it.
                await(() -> !loaded.isEmpty() && activity.categoryAdapter.categories.equals(loaded)
                        && activity.categoryList.findViewHolderForAdapterPosition(1) != null);
            }
            activity.categoryList.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) c[2]).getName(), intent.getComponent().getClassName());
            // The whole group travels as a Serializable under GROUP, and the clicked row's
            // position goes separately as CATEGORY_ID.
            Category sent = (Category) intent.getSerializableExtra("GROUP");
            assertEquals(activity.bouquet.groups.get(group).id, sent.id);
            assertEquals(1, intent.getIntExtra("CATEGORY_ID", -1));
            // The group's categories line up with the adapter's rows, so position 1 names the same
            // category in both.
            assertEquals(categories(activity).get(1), sent.categories.get(1).title);
        }
    }
}
