/*
 * A one-shot timer for LivePlayer. Only the finish does any work.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.syrerix.zodiac.live.LivePlayer;

/**
 * LivePlayer's hide timer: when it runs out, mode 0 fades the info bar out and mode 1 hides the
 * volume/brightness panel. Ticks are ignored.
 */
public final class LiveHideTimer extends CountDownTimer {
    public final LivePlayer livePlayer;
    public final int mode;

    public LiveHideTimer(LivePlayer livePlayer, long millisInFuture, int mode) {
        // The interval equals the length, so the timer is used just for its finish.
        super(millisInFuture, millisInFuture);
        this.livePlayer = livePlayer;
        this.mode = mode;
    }

    @Override
    public final void onFinish() {
        if (mode == 0) {
            // InfoBarFadeListener sets the bar GONE at the end of the fade.
            livePlayer.infoBar.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new InfoBarFadeListener(livePlayer, 0));
        } else {
            // Any mode other than 0 hides the panel at once, with no fade.
            livePlayer.volumeBrightnessPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
