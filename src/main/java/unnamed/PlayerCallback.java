/*
 * Updates a movie or episode screen's time labels and progress bar from the player's progress, and
 * for episodes moves on to the next one when playback ends. The mode given at construction decides
 * which activity type the held activity is cast to, so it must match the activity passed in. The
 * static format helper turns milliseconds into clock text for both kinds of screen.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.zodiac.movie.MoviePlayer;
import com.syrerix.zodiac.serie.EpisodePlayer;

import java.util.Locale;

/**
 * Shows the player's progress in the info bar: position and duration as text, and the progress
 * bar in milliseconds (its maximum is the duration). Mode 0 is MoviePlayer; mode 1 EpisodePlayer,
 * where the end of an episode plays the next one in the list.
 */
public final class PlayerCallback implements PlaybackCallback {
    public final AppCompatActivity activity;
    /**
     * 0 means MoviePlayer and any other value means EpisodePlayer; if the mode does not match the
     * activity's real type, the first callback fails with a ClassCastException.
     */
    public final int mode;

    public PlayerCallback(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onProgress(long position, long duration) {
        if (mode == 0) {
            MoviePlayer moviePlayer = (MoviePlayer) activity;
            show(moviePlayer.currentTimeView, moviePlayer.durationView, moviePlayer.progressBar, position, duration);
        } else {
            EpisodePlayer episodePlayer = (EpisodePlayer) activity;
            show(episodePlayer.currentTimeText, episodePlayer.durationText, episodePlayer.progressBar, position, duration);
        }
    }

    @Override
    public final void onCompletion() {
        if (mode == 0) {
            return;
        }
        // Same step as the UP key: the next episode after the one playing, if there is one.
        EpisodePlayer episodePlayer = (EpisodePlayer) activity;
        int next = episodePlayer.currentIndex + 1;
        // A currentIndex of -1 means nothing is playing. At the last episode, next equals the
        // count and nothing happens: with 5 episodes and index 4, next is 5.
        if (episodePlayer.currentIndex != -1 && next < episodePlayer.episodeList.getCount()) {
            episodePlayer.episodeList.setSelection(next);
            episodePlayer.episodeList.setItemChecked(next, true);
            episodePlayer.playEpisode(next);
            episodePlayer.showInfoBar(true);
        }
    }

    static void show(TextView current, TextView total, SeekBar bar, long position, long duration) {
        current.setText(format(position));
        // An unknown duration (0 or negative) leaves the total and the bar's maximum as they are.
        if (duration > 0) {
            total.setText(format(duration));
            // The bar counts in milliseconds, so its maximum is the duration itself; a 90-minute
            // movie gives 5400000.
            bar.setMax((int) duration);
        }
        bar.setProgress((int) position);
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour, e.g. 75000 gives "1:15".
     */
    public static String format(long millis) {
        // Negative input clamps to 0:00, and integer division drops the spare milliseconds. For
        // example, 3725000 gives 3725 seconds, which is at least 3600, so it formats as 1:02:05.
        long seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
