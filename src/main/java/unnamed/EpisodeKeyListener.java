/*
 * Moves D-pad focus between EpisodePlayer's season and episode lists, one listener per list chosen
 * by mode.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syrerix.zodiac.serie.EpisodePlayer;

/**
 * Mode 0, season list: RIGHT moves focus to the episode list. Mode 1, episode list: LEFT moves
 * focus to the season list when it is shown. Other keys go on to the list.
 */
public final class EpisodeKeyListener implements View.OnKeyListener {
    public final EpisodePlayer player;
    public final int mode;

    public EpisodeKeyListener(EpisodePlayer player, int mode) {
        this.player = player;
        this.mode = mode;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up events return false, so the list still receives them.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    player.episodeList.requestFocus();
                    return true;
                }
                return false;
            default:
                // With the season list hidden, LEFT is reported as unhandled and goes on to the
                // list.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && player.seasonList.getVisibility() == View.VISIBLE) {
                    player.seasonList.requestFocus();
                    return true;
                }
                return false;
        }
    }
}
