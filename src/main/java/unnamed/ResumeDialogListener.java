/*
 * Handles both buttons of a movie's resume dialog by dismissing the dialog and then starting
 * playback at the chosen offset.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.movie.MoviePlayer;

/**
 * The buttons of MoviePlayer's resume dialog: close it, then play from the start (mode 0) or from
 * the position saved when the movie was left (mode 1).
 */
public final class ResumeDialogListener implements View.OnClickListener {
    public final MoviePlayer moviePlayer;
    public final AlertDialog dialog;
    public final int mode;

    public ResumeDialogListener(MoviePlayer moviePlayer, AlertDialog dialog, int mode) {
        this.moviePlayer = moviePlayer;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Mode 0 starts at 0; every other mode reads the stop position stored in Global under this
        // movie's id.
        moviePlayer.startPlayback(mode == 0 ? 0 : Global.getMovieStopped(moviePlayer.movie.id));
    }
}
