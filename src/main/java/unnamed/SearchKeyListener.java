/*
 * Ends search input on the confirm keys: it hides the keyboard and starts an ActionTimer that
 * moves focus on after a short delay. All other keys, and every key-up event, pass through
 * unhandled, so the field still receives normal typing.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Enter or D-pad centre in the search box closes the keyboard and, 300 ms later, ActionTimer
 * moves focus to the grid (action 4 for MovieActivity in mode 0, 6 for SerieActivity in mode 1).
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final AppCompatActivity activity;
    public final EditText searchText;
    public final int mode;

    public SearchKeyListener(AppCompatActivity activity, ImageView searchButton, EditText searchText, int mode) {
        this.activity = activity;
        this.searchText = searchText;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down is acted on, so one press starts a single timer instead of one timer per
        // event.
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER)) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        // The timer's first and repeat intervals are both 300 ms; only the action number depends
        // on the mode.
        new ActionTimer(this, 300L, 300L, mode == 0 ? 4 : 6).start();
        // Returning true consumes the key, so the EditText does not also handle Enter itself.
        return true;
    }
}
