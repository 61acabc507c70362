/*
 * Shows one category of series as a grid that is driven by D-pad focus. The group and the category
 * index come from Intent extras. onCreate checks the extras and sizes the grid from the screen. It
 * then fills the category's series list from the local favourites table when the category id is 0,
 * or starts a LoadTask when the list is empty, and hands that same list to a SerieGridAdapter. The
 * search field, the year spinner and the sort spinner each get listeners that receive this
 * activity, and SerieLayoutManager steers up and down moves across the grid.
 */
package com.syrerix.zodiac.serie;

import android.content.Context;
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
import com.syrerix.zodiac.model.Serie;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.ActionTimer;
import unnamed.FilterSelectionListener;
import unnamed.FilterTextWatcher;
import unnamed.LoadTask;
import unnamed.SearchClickListener;
import unnamed.SearchKeyListener;
import unnamed.SerieGridAdapter;

public class SerieActivity extends AppCompatActivity {

    /**
     * Read by SerieLayoutManager, which falls back to the default focus search while this is still
     * null.
     */
    public RecyclerView recyclerView = null;
    public SerieGridAdapter adapter = null;

    /**
     * Group from the GROUP extra; currentCategory is looked up in its categories by the
     * CATEGORY_ID extra.
     */
    public Category group = null;
    public Category currentCategory = null;

    public ImageView background = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        group = (Category)getIntent().getSerializableExtra("GROUP");
        // Each early exit here runs before setContentView, so a bad extra closes the activity
        // without inflating the layout.
        if (group == null) {
            finish();
            return;
        }

        int categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        // -1 is the default for a missing extra, so an absent id and any negative id both finish
        // the activity.
        if (categoryId < 0) {
            finish();
            return;
        }

        currentCategory = group.categories.get(categoryId);
        if (currentCategory == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_grid);

        TextView title = findViewById(R.id.title);
        title.setText(currentCategory.title);

        background = findViewById(R.id.background);
        Glide.with(this).load(currentCategory.background).into(background);

        recyclerView = findViewById(R.id.recycler_view);

        float density = getResources().getDisplayMetrics().density;
        // Item width is four fifteenths of the screen height plus 20 dp, and the column count is
        // how many whole items fit across; on a 1920 by 1080 screen at density 2, 1080 * 4 / 15 =
        // 288, plus 40 is 328, and 1920 / 328 = 5 columns.
        int itemWidth = getResources().getDisplayMetrics().heightPixels * 4 / 15 + (int)(20.0f * density);
        int spanCount = getResources().getDisplayMetrics().widthPixels / itemWidth;
        recyclerView.setLayoutManager(new SerieLayoutManager(this, spanCount));

        // Category id 0 is the favourites list, read again from the fav_series table each time the
        // activity is created.
        if (currentCategory.id == 0) {
            //FAV LIST
            Cursor cursor = Global.db.database.rawQuery("select * from fav_series", null);
            cursor.moveToFirst();

            ArrayList<Serie> series = new ArrayList<Serie>();
            // The loop runs getCount times after moveToFirst and advances one row per pass, so an
            // empty table yields an empty list.
            for (int i = 0; i < cursor.getCount(); i++) {
                Serie serie = new Serie();
                serie.id = cursor.getInt(cursor.getColumnIndex("id"));
                serie.title = cursor.getString(cursor.getColumnIndex("title"));
                serie.image = cursor.getString(cursor.getColumnIndex("image"));
                serie.rating = cursor.getDouble(cursor.getColumnIndex("rating"));
                serie.year = cursor.getString(cursor.getColumnIndex("year"));
                series.add(serie);

                cursor.moveToNext();
            }
            cursor.close();

            // Replaces the category's list so that the adapter below shows exactly the stored
            // favourites.
            currentCategory.series = series;
        } else {
            // Other categories start a load only when they hold no series yet; a filled list is
            // shown as it is.
            if (currentCategory.series.isEmpty()) {
                new LoadTask(this, 7).execute();
            }
        }

        // Keeps up to 30 off-screen item views ready for reuse without rebinding them.
        recyclerView.setItemViewCacheSize(30);
        // The adapter gets the same list object as the category, whichever branch filled it.
        adapter = new SerieGridAdapter(this, this, currentCategory.series);
        recyclerView.setAdapter(adapter);

        Spinner ratingFilter = findViewById(R.id.filter_rating);
        Spinner yearFilter = findViewById(R.id.filter_year);
        ImageView searchButton = findViewById(R.id.search_button);
        EditText searchText = findViewById(R.id.search_text);
        searchText.setOnKeyListener(new SearchKeyListener(this, searchButton, searchText, 1));

        searchText.addTextChangedListener(new FilterTextWatcher(this, ratingFilter, yearFilter, searchText, 1));

        searchButton.setOnClickListener(new SearchClickListener(searchText, searchButton, 2));

        Calendar cal = new GregorianCalendar();
        cal.setTime(new Date());
        // The current calendar year is kept in Global.year and anchors the year filter below.
        Global.year = cal.get(Calendar.YEAR);

        // Entry 0 is the placeholder label, and entries 1 to 100 count down from the current year
        // Y: index 1 holds Y and index 100 holds Y - 99.
        String years[] = new String[100+1];
        int i = 0;
        years[i++] = "Année";

        while (i < years.length) {
            years[i] = String.valueOf(Global.year - (i-1));
            i++;
        }

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, years);
        yearFilter.setAdapter(yearAdapter);
        yearFilter.setOnItemSelectedListener(new FilterSelectionListener(this, ratingFilter, yearFilter, searchText, 0));

        // Entry 0 is the placeholder, and the other four sort by rating or by name, each ascending
        // or descending.
        String ratings[] = new String[]{"Classer", "Par Rating Ascendant", "Par Rating Descendant", "Par Nom Ascendant", "Par Nom Descendant"};
        ArrayAdapter<String> ratingAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, ratings);
        ratingFilter.setAdapter(ratingAdapter);
        // Both filter listeners share the two spinners and the search field and differ only in
        // their last argument.
        ratingFilter.setOnItemSelectedListener(new FilterSelectionListener(this, ratingFilter, yearFilter, searchText, 1));

        ActionTimer timer = new ActionTimer(this, 300, 300, 7);
        timer.start();
    }

    /**
     * Grid layout manager that takes over up and down focus moves; left, right and other
     * directions keep the default search.
     */
    public class SerieLayoutManager extends GridLayoutManager {

        public SerieLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public View onInterceptFocusSearch(View focused, int direction) {
            if (recyclerView == null)
                return super.onInterceptFocusSearch(focused, direction);

            int position = getPosition(focused);   // 當前focus層的position
            int count = getItemCount();  //  item總數
            int visibleStart = findFirstVisibleItemPosition();  // 可見層start
            int visibleEnd = findLastCompletelyVisibleItemPosition();  // 可見層end
            int spanCount = getSpanCount();  // 列表為grid列數

            SerieGridAdapter serieGridAdapter = (SerieGridAdapter) recyclerView.getAdapter();

            switch (direction) {
                // Moving down acts only on an item inside the visible range, which runs from the
                // first partly visible item to the last fully visible one.
                case View.FOCUS_DOWN:
                    if (position < visibleStart || position > visibleEnd)
                        return focused;  // 當前看不到的層都不要
                    // One row down is spanCount positions on, clamped to the last item; with 5
                    // columns and 12 items, position 8 becomes 13 and is clamped to 11, and from
                    // 11 the target stays 11.
                    position = position + spanCount;
                    if (position >= count)  // 最後一列以後的不要
                        position = count - 1;
                    // A target below the last fully visible item is scrolled so that its top sits
                    // one item height above the bottom of the list.
                    if (position > visibleEnd) {
                        scrollToPositionWithOffset(position, getHeight() - focused.getMeasuredHeight());
                    }
                    // A target already laid out takes focus now; no default search runs after this.
                    View target = findViewByPosition(position);
                    if (target != null)
                        return target;
                    // When the target view is not laid out yet, focus is dropped and the target is
                    // recorded in the adapter with pendingFocus set; returning the old view keeps
                    // the default search from moving focus elsewhere.
                    focused.clearFocus();
                    serieGridAdapter.focusedPosition = position;
                    serieGridAdapter.pendingFocus = true;

                    return focused;
                case View.FOCUS_UP:
                    // From the first row, any item except position 0 jumps to position 0; position
                    // 0 itself breaks out to the default search.
                    if (position < spanCount) {  // 第一列以前的不要
                        if (position != 0) {
                            scrollToPosition(0);
                            View v = findViewByPosition(0);
                            if (v != null) {
                                focused.clearFocus();
                                v.requestFocus();
                                return v;
                            }
                            else {
                                focused.clearFocus();
                                serieGridAdapter.focusedPosition = 0;
                                serieGridAdapter.pendingFocus = true;
                                return focused;
                            }
                        }
                    } else {
                        // One row up is spanCount positions back; with 5 columns, position 7
                        // becomes 2, and a target outside the visible range is scrolled to the top
                        // edge.
                        position = position - spanCount;
                        if (position < visibleStart) {
                            scrollToPositionWithOffset(position, 0);
                        } else if (position > visibleEnd) {
                            scrollToPositionWithOffset(position, 0);
                        }
                        View v = findViewByPosition(position);
                        if (v != null) {
                            focused.clearFocus();
                            v.requestFocus();
                            return v;
                        }
                        else {
                            // Same deferred handoff through focusedPosition and pendingFocus as
                            // the downward move.
                            focused.clearFocus();
                            serieGridAdapter.focusedPosition = position;
                            serieGridAdapter.pendingFocus = true;
                            return focused;
                        }
                    }
                    break;
            }

            // Left and right moves, and moving up from position 0, use GridLayoutManager's own
            // search.
            return super.onInterceptFocusSearch(focused, direction);
        }
    }
}
