/*
 * When the search button is clicked, gives a search field focus and asks the input method to show
 * the soft keyboard for it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The search button puts focus in the search box and opens the keyboard. Mode 1 is the movie
 * grid, 2 the series grid; both act the same.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final EditText searchText;

    public SearchClickListener(EditText searchText, ImageView searchButton, int mode) {
        this.searchText = searchText;
    }

    @Override
    public final void onClick(View view) {
        // Focus comes first because the keyboard is shown for the view being edited.
        searchText.requestFocus();
        // The input service is looked up through the field's own context, so this listener holds
        // no activity reference.
        InputMethodManager imm = (InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
    }
}
