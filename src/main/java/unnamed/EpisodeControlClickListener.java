/*
 * Turns EpisodePlayer's buttons, picked by mode, into the steps the remote keys take; next and
 * previous share step, which moves the list's selection and check to the new row before playing
 * it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syrerix.zodiac.serie.EpisodePlayer;

/**
 * Buttons of EpisodePlayer: 0 next episode, 1 play or pause (the CENTER key), 2 a click on the
 * video opens or closes the menu, 3 previous episode. Next and previous step from currentIndex, as
 * the D-pad UP and DOWN keys do, but also while the menu is open, where those keys move the list.
 */
public final class EpisodeControlClickListener implements View.OnClickListener {
    public final EpisodePlayer player;
    public final int mode;

    public EpisodeControlClickListener(EpisodePlayer player, int mode) {
        this.player = player;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // currentIndex -1 means the playing episode is not in the shown list, so there is
                // no next; the last row has none either.
                if (player.currentIndex != -1 && player.currentIndex + 1 < player.episodeList.getCount())
                    step(player.currentIndex + 1);
                break;
            case 1:
                player.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
                break;
            case 2:
                // As the MENU key: an open menu closes only when something plays.
                if (player.leftMenu.getVisibility() == View.VISIBLE) {
                    if (player.player != null) {
                        player.leftMenu.setVisibility(View.GONE);
                        player.showInfoBar(true);
                    }
                } else {
                    player.hideInfoBar();
                    player.leftMenu.setVisibility(View.VISIBLE);
                    player.episodeList.requestFocus();
                }
                break;
            default:
                // Row 0 and -1 both have no previous episode.
                if (player.currentIndex > 0)
                    step(player.currentIndex - 1);
                break;
        }
    }

    private void step(int position) {
        // Selection and check move first so the list marks the new row; playEpisode then loads it
        // and the info bar appears.
        player.episodeList.setSelection(position);
        player.episodeList.setItemChecked(position, true);
        player.playEpisode(position);
        player.showInfoBar(true);
    }
}
