/*
 * A CountDownTimer with its interval equal to its length, so it finishes once after millis and
 * hides one EpisodePlayer overlay chosen by mode.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.syrerix.zodiac.serie.EpisodePlayer;

/**
 * Hides an overlay of EpisodePlayer when it runs out: 0 the info bar, 1 the volume/brightness
 * panel. Ticks are ignored.
 */
public final class EpisodeHideTimer extends CountDownTimer {
    public final EpisodePlayer player;
    public final int mode;

    public EpisodeHideTimer(EpisodePlayer player, long millis, int mode) {
        super(millis, millis);
        this.player = player;
        this.mode = mode;
    }

    @Override
    public final void onFinish() {
        // Any mode other than 0 hides operationView.
        if (mode == 0)
            player.infoBar.setVisibility(View.GONE);
        else
            player.operationView.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
