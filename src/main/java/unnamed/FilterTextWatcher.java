/*
 * Keeps the movie or series grid in step with the search box. Each finished edit reads the current
 * positions of the sort and year spinners and hands them, with the whole typed text, to the grid
 * adapter's filter, so all three criteria are applied together. The activity is cast by mode when
 * the text changes, so the watcher must be built with the activity that matches its mode.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.zodiac.movie.MovieActivity;
import com.syrerix.zodiac.serie.SerieActivity;

/**
 * Filters the grid again on every change of the search text, with the positions of the sort and
 * year spinners, as the spinners' own listeners do. Mode 0 is MovieActivity, 1 SerieActivity.
 */
public final class FilterTextWatcher implements TextWatcher {
    /**
     * Held as AppCompatActivity and cast in afterTextChanged, so one class can serve both the
     * movie and the series screen.
     */
    public final AppCompatActivity activity;
    public final Spinner sortSpinner, yearSpinner;
    public final EditText searchText;
    public final int mode;

    public FilterTextWatcher(AppCompatActivity activity, Spinner sortSpinner, Spinner yearSpinner, EditText searchText, int mode) {
        this.activity = activity;
        this.sortSpinner = sortSpinner;
        this.yearSpinner = yearSpinner;
        this.searchText = searchText;
        this.mode = mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the finished edit matters, so the two earlier callbacks are left empty. The full text
     * is used, not the changed range, so typing, deleting and pasting are all handled alike.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // Any mode other than 0 takes the series branch.
        switch (mode) {
            case 0:
                MovieActivity movieActivity = (MovieActivity) activity;
                // The category's list is passed on every call, so the filter always gets the
                // category's list rather than an already filtered result.
                movieActivity.adapter.filter(movieActivity.category.movies, sortSpinner.getSelectedItemPosition(), yearSpinner.getSelectedItemPosition(), s.toString());
                break;
            default:
                SerieActivity serieActivity = (SerieActivity) activity;
                serieActivity.adapter.filterSeries(serieActivity.currentCategory.series, sortSpinner.getSelectedItemPosition(), yearSpinner.getSelectedItemPosition(), s.toString());
                break;
        }
    }
}
