package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.syrerix.zodiac.movie.MoviePlayer;

/**
 * When it runs out, mode 0 hides MoviePlayer's info bar and mode 1 its volume/brightness panel.
 * Ticks are ignored.
 */
public final class MovieHideTimer extends CountDownTimer {
    public final MoviePlayer moviePlayer;
    public final int mode;

    public MovieHideTimer(MoviePlayer moviePlayer, long millis, int mode) {
        super(millis, millis);
        this.moviePlayer = moviePlayer;
        this.mode = mode;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        if (mode == 0) {
            moviePlayer.infoBar.setVisibility(View.GONE);
        } else {
            moviePlayer.volumeBrightnessView.setVisibility(View.GONE);
        }
    }
}
