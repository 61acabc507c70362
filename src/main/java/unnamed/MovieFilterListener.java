/*
 * Spinner listener that re-filters the movie list whenever a selection changes. Every mode takes
 * the same branch and passes the activity's adapter the current category's movies, the sort and
 * year spinner positions and the search text. The filter reads both spinners each time, so it
 * works whichever spinner fired.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.syrerix.zodiac.movie.MovieActivity;

public final class MovieFilterListener implements AdapterView.OnItemSelectedListener {
    public final Spinner sortSpinner, yearSpinner;
    public final EditText searchText;
    public final MovieActivity activity;
    public final int mode;

    public MovieFilterListener(MovieActivity activity, Spinner sortSpinner, Spinner yearSpinner, EditText searchText, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.sortSpinner = sortSpinner;
        this.yearSpinner = yearSpinner;
        this.searchText = searchText;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            default:
            case 0:
                // Filters by spinner positions, not by item values, so positions must match the
                // adapter's expected order.
                activity.adapter.filter(activity.category.movies, sortSpinner.getSelectedItemPosition(), yearSpinner.getSelectedItemPosition(), searchText.getText().toString());
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
