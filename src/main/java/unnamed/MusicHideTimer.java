/*
 * A timer for MusicPlayer that acts only when it finishes.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.syrerix.zodiac.music.MusicPlayer;

/**
 * MusicPlayer's hide timer: when it runs out, mode 0 hides the info bar and mode 1 the
 * volume/brightness panel. Ticks are ignored.
 */
public final class MusicHideTimer extends CountDownTimer {
    public final MusicPlayer musicPlayer;
    public final int mode;

    public MusicHideTimer(MusicPlayer musicPlayer, long millisInFuture, long countDownInterval, int mode) {
        // Unlike the other hide timers, the caller chooses the tick interval, but ticks still do
        // nothing.
        super(millisInFuture, countDownInterval);
        this.musicPlayer = musicPlayer;
        this.mode = mode;
    }

    @Override
    public final void onFinish() {
        if (mode == 0) {
            // Hiding goes through MusicPlayer.hideInfoBar rather than setting visibility here.
            musicPlayer.hideInfoBar();
        } else {
            // Any mode other than 0 hides operationView.
            musicPlayer.operationView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
