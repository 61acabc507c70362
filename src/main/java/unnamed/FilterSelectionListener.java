/*
 * Reapplies the series filter whenever a sort or year spinner item is selected, handing the
 * current category's series, both spinner positions and the search text to the adapter's
 * filterSeries.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.syrerix.zodiac.serie.SerieActivity;

/**
 * The series twin of MovieFilterListener: one instance can serve both spinners, because every
 * selection rereads both spinner positions and the search text.
 */
public final class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SerieActivity activity;
    public final Spinner sortSpinner, yearSpinner;
    public final EditText searchText;
    public final int mode;

    public FilterSelectionListener(SerieActivity activity, Spinner sortSpinner, Spinner yearSpinner, EditText searchText, int mode) {
        this.activity = activity;
        this.sortSpinner = sortSpinner;
        this.yearSpinner = yearSpinner;
        this.searchText = searchText;
        this.mode = mode;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            // Mode 0 (year spinner) and mode 1 (sort spinner) filter the same way.
            default:
            // default sits before case 0 and falls through into it, so any mode value runs this
            // same filter.
            case 0:
                // Spinner positions, not item values, are passed, so filterSeries must read them
                // in the spinners' own entry order.
                activity.adapter.filterSeries(activity.currentCategory.series, sortSpinner.getSelectedItemPosition(), yearSpinner.getSelectedItemPosition(), searchText.getText().toString());
                break;
        }
    }

    /**
     * An empty selection leaves the last filtered list in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
