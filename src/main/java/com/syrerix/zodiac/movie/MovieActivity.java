/*
 * Shows the movies of one category as a focusable grid with search, a year filter and a sort
 * choice. onCreate reads the parent group and a category index from the intent and sizes the grid
 * from the screen. It fills category.movies from the fav_movies table when the category id is 0,
 * or hands off to LoadTask when the list is empty. The adapter, the search listeners and both
 * spinner listeners all receive this activity, which exposes recyclerView and adapter as public
 * fields. The nested layout manager moves D-pad focus up and down row by row itself.
 */
package com.syrerix.zodiac.movie;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.model.Movie;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.ActionTimer;
import unnamed.FilterTextWatcher;
import unnamed.LoadTask;
import unnamed.MovieAdapter;
import unnamed.MovieFilterListener;
import unnamed.SearchClickListener;
import unnamed.SearchKeyListener;

public class MovieActivity extends AppCompatActivity {
    /**
     * Taken from the GROUP extra; category is picked out of its categories list.
     */
    public Category group;
    public Category category;
    public RecyclerView recyclerView;
    /**
     * Built over category.movies. MovieLayoutManager writes focusedPosition and pendingFocus on it
     * when a target item is not laid out yet.
     */
    public MovieAdapter adapter;
    public ImageView backgroundView;

    /**
     * Grid manager that handles up and down focus moves itself, scrolling first so the target row
     * comes into view. Left, right and the cases it does not handle go to the default focus
     * search.
     */
    public class MovieLayoutManager extends GridLayoutManager {
        public MovieLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public final View onInterceptFocusSearch(View focused, int direction) {
            // Without the recycler view there is no adapter to record a pending target on, so the
            // default search is used.
            if (recyclerView == null) {
                return super.onInterceptFocusSearch(focused, direction);
            }
            // These are adapter positions. firstVisible counts partly shown items, but lastVisible
            // counts only fully shown ones, so a cut-off bottom row is treated as off screen.
            int position = getPosition(focused);
            int totalItems = getItemCount();
            int firstVisible = findFirstVisibleItemPosition();
            int lastVisible = findLastCompletelyVisibleItemPosition();
            int spanCount = getSpanCount();
            MovieAdapter adapter = (MovieAdapter)recyclerView.getAdapter();

            switch (direction) {
                case View.FOCUS_UP:
                    // For anything outside the first row, the target is the same column one row
                    // up. For example, with 5 columns, position 7 goes to 2.
                    if (position >= spanCount) {
                        int targetPos = position - spanCount;
                        // Both branches scroll the target to the top edge. The scroll only takes
                        // effect at the next layout pass, so findViewByPosition below can still
                        // return null.
                        if (targetPos < firstVisible) {
                            scrollToPositionWithOffset(targetPos, 0);
                        } else if (targetPos > lastVisible) {
                            scrollToPositionWithOffset(targetPos, 0);
                        }
                        View v = findViewByPosition(targetPos);
                        if (v != null) {
                            focused.clearFocus();
                            v.requestFocus();
                            return v;
                        } else {
                            focused.clearFocus();
                            adapter.focusedPosition = targetPos;
                            adapter.pendingFocus = true;
                            return focused;
                        }
                    } else {
                        // In the first row but not on item 0, focus jumps to item 0 with the same
                        // pending-focus fallback. Item 0 itself breaks out to the default search.
                        if (position != 0) {
                            scrollToPosition(0);
                            View v = findViewByPosition(0);
                            if (v != null) {
                                focused.clearFocus();
                                v.requestFocus();
                                return v;
                            } else {
                                focused.clearFocus();
                                adapter.focusedPosition = 0;
                                adapter.pendingFocus = true;
                                return focused;
                            }
                        }
                    }
                    break;

                case View.FOCUS_DOWN:
                    // Moves down only when the focused item is on screen. Otherwise it is scrolled
                    // to the top and keeps focus.
                    if (position >= firstVisible && position <= lastVisible) {
                        int targetPos = position + spanCount;
                        // Clamps to the last item so a short last row is still reachable. For
                        // example, with 12 items, 5 columns and position 9, the target 14 becomes
                        // 11.
                        if (targetPos >= totalItems) {
                            targetPos = totalItems - 1;
                        }
                        if (targetPos > lastVisible) {
                            // The offset puts the target roughly one tile height above the bottom
                            // edge so the new row shows fully.
                            scrollToPositionWithOffset(targetPos, getHeight() - focused.getMeasuredHeight());
                        }
                        View v = findViewByPosition(targetPos);
                        if (v != null) {
                            focused.clearFocus();
                            v.requestFocus();
                            return v;
                        } else {
                            focused.clearFocus();
                            adapter.focusedPosition = targetPos;
                            adapter.pendingFocus = true;
                            return focused;
                        }
                    } else {
                        // The focused item is off screen, so it is brought to the top and keeps
                        // focus instead of moving.
                        scrollToPositionWithOffset(position, 0);
                        return focused;
                    }
            }
            return super.onInterceptFocusSearch(focused, direction);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing group, a negative index or a null entry ends the activity before any layout is
        // set.
        group = (Category)getIntent().getSerializableExtra("GROUP");
        if (group == null) {
            finish();
            return;
        }
        int categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        if (categoryId < 0) {
            finish();
            return;
        }
        // CATEGORY_ID is used as a position in group.categories, not matched against category ids.
        category = group.categories.get(categoryId);
        if (category == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_grid);

        TextView title = findViewById(R.id.title);
        title.setText(category.title);
        backgroundView = findViewById(R.id.background);
        if (category.background != null && category.background.length() > 0) {
            Glide.with(this)
                    .load(category.background)
                    .into(backgroundView);
        }
        recyclerView = findViewById(R.id.recycler_view);
        Resources r = getResources();

        // Column count: screen width divided by a tile of 4/15 of the screen height plus a 20dp margin
        int tileWidth = (int)(20 * r.getDisplayMetrics().density) + 4 * r.getDisplayMetrics().heightPixels / 15;
        // Uses integer division. For example, at density 1.5 on 1920x1080 the tile is 30 + 288 =
        // 318 px, and 1920 / 318 gives 6 columns.
        int columns = (r.getDisplayMetrics().widthPixels / tileWidth);
        MovieLayoutManager layoutManager = new MovieLayoutManager(MovieActivity.this, columns);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps five rows' worth of item views cached off screen, which is 30 for 6 columns.
        recyclerView.setItemViewCacheSize(5 * columns);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Category id 0 is read from the local fav_movies table instead of the loaded catalogue.
        // Each row becomes a Movie carrying only id, title, image, rating and year.
        if (category.id == 0) {
            Cursor c = Global.db.database.rawQuery("select * from fav_movies", null);
            c.moveToFirst();
            ArrayList<Movie> movies = new ArrayList<>();
            // The cursor is moved to row 0 first and advanced once per pass, so exactly getCount
            // rows are read. An empty table yields an empty list.
            for (int i = 0; i < c.getCount(); i++) {
                Movie movie = new Movie();
                movie.id = c.getInt(c.getColumnIndex("id"));
                movie.title = c.getString(c.getColumnIndex("title"));
                movie.image = c.getString(c.getColumnIndex("image"));
                movie.rating = c.getDouble(c.getColumnIndex("rating"));
                movie.year = c.getString(c.getColumnIndex("year"));
                movies.add(movie);
                c.moveToNext();
            }
            c.close();
            // The list is replaced before the adapter is built, so the adapter receives the
            // favourites.
            category.movies = movies;
        } else if (category.movies.isEmpty()) {
            // Other categories with no movies yet go to LoadTask mode 3. Categories that already
            // hold movies skip it.
            new LoadTask(MovieActivity.this, 3).execute();
        }
        // The adapter receives whichever list object category.movies refers to at this moment.
        adapter = new MovieAdapter(MovieActivity.this, MovieActivity.this, category.movies);
        recyclerView.setAdapter(adapter);

        Spinner spinnerType = findViewById(R.id.filter_rating);
        Spinner spinnerYear = findViewById(R.id.filter_year);
        ImageView searchButton = findViewById(R.id.search_button);
        EditText search = findViewById(R.id.search_text);
        // The key, text-change and button listeners use modes 0, 0 and 1. The text watcher also
        // receives both spinners.
        search.setOnKeyListener(new SearchKeyListener(MovieActivity.this, searchButton, search, 0));
        search.addTextChangedListener(new FilterTextWatcher(MovieActivity.this, spinnerType, spinnerYear, search, 0));
        searchButton.setOnClickListener(new SearchClickListener(search, searchButton, 1));

        Date currentTime = new Date();
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(currentTime);
        // The current year is stored in shared Global state before the year list is built from it.
        Global.year = cal.get(Calendar.YEAR);
        // Holds 101 entries: a heading at index 0, then the current year and the 99 before it,
        // newest first, so for year Y it runs Y, Y-1 down to Y-99.
        String years[] = new String[101];
        years[0] = "Année";
        for (int i = 0; i < 100; i++) {
            years[i + 1] = String.valueOf(Global.year - i);
        }

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, years);
        spinnerYear.setAdapter(yearAdapter);
        // The year and sort spinners share one listener class, with modes 0 and 1. Each gets both
        // spinners and the search field.
        spinnerYear.setOnItemSelectedListener(new MovieFilterListener(MovieActivity.this, spinnerType, spinnerYear, search, 0));
        // Index 0 is a heading. Indexes 1 to 4 sort by rating ascending and descending, then by
        // name ascending and descending.
        String types[] = new String[5];
        types[0] = "Classer";
        types[1] = "Par Rating Ascendant";
        types[2] = "Par Rating Descendant";
        types[3] = "Par Nom Ascendant";
        types[4] = "Par Nom Descendant";

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, types);
        spinnerType.setAdapter(typeAdapter);
        spinnerType.setOnItemSelectedListener(new MovieFilterListener(MovieActivity.this, spinnerType, spinnerYear, search, 1));

        // Started last, once the adapter and every listener exist.
        ActionTimer timer = new ActionTimer(MovieActivity.this, 300L, 300L, 5);
        timer.start();
    }
}
