/*
 * Sends video touches to a player's gestureDetector, cast by mode.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.music.MusicPlayer;
import com.syrerix.zodiac.serie.EpisodePlayer;

/**
 * Hands a touch on the video to the player activity's gestureDetector: mode 0 LivePlayer, 1
 * MusicPlayer, 2 EpisodePlayer.
 */
public final class OnVideoTouchListener implements View.OnTouchListener {
    public final AppCompatActivity activity;
    public final int mode;

    public OnVideoTouchListener(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Each branch returns the detector's result, so unhandled touches continue to the view.
        switch (mode) {
            case 0:
                return ((LivePlayer) activity).gestureDetector.onTouchEvent(event);
            case 1:
                return ((MusicPlayer) activity).gestureDetector.onTouchEvent(event);
            // Every mode other than 0 and 1 is treated as EpisodePlayer.
            default:
                return ((EpisodePlayer) activity).gestureDetector.onTouchEvent(event);
        }
    }
}
