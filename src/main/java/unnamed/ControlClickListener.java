/*
 * Maps a MoviePlayer button, chosen by mode, to the same action a key or screen change takes, so
 * buttons and remote keys share one code path.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syrerix.zodiac.movie.MoviePlayer;

/**
 * MoviePlayer's buttons: 0 the details pane's Play shows the player; 1 play or pause, 2 back and
 * 3 forward 15 s, as the centre, left and right keys do; 4 Info shows the details.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final MoviePlayer moviePlayer;
    public final int mode;

    public ControlClickListener(MoviePlayer moviePlayer, int mode) {
        this.moviePlayer = moviePlayer;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // player may be null; play or pause then only shows the info bar.
        LivePlayerFragment player = moviePlayer.player;
        switch (mode) {
            case 0:
                moviePlayer.showPlayer();
                return;
            case 1:
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                }
                moviePlayer.showInfoBar();
                return;
            case 2:
                // Seeks go through onKeyDown with a made-up key-down event, so the step size and
                // any bounds are defined only in MoviePlayer's key handling.
                moviePlayer.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
                return;
            case 3:
                moviePlayer.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                return;
            default:
                moviePlayer.showDetails();
        }
    }
}
