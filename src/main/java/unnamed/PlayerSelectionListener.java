/*
 * Saves the spinner position picked for one content type as its player setting, both in a Global
 * field and in stored preferences.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syrerix.zodiac.Global;

public final class PlayerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int kind;

    public PlayerSelectionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Kind 0 writes the live setting, 1 the movies one, and any other value the series one;
        // each selection is committed at once.
        switch (kind) {
            case 0:
                Global.player_live = position;
                Global.edGlobal.putInt("player_live", Global.player_live);
                Global.edGlobal.commit();
                return;
            case 1:
                Global.player_movies = position;
                Global.edGlobal.putInt("player_movies", Global.player_movies);
                Global.edGlobal.commit();
                return;
            default:
                Global.player_series = position;
                Global.edGlobal.putInt("player_series", Global.player_series);
                Global.edGlobal.commit();
                return;
        }
    }

    /**
     * Clearing the selection leaves the last saved value in place.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {}
}
