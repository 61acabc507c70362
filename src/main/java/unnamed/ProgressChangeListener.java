/*
 * Turns the user's drags on a player screen's seek bar into seek calls on that screen's
 * LivePlayerFragment. The mode picks the activity type to cast to, so it must match the activity
 * passed in. When code calls setProgress during progress updates, the event arrives with fromUser
 * false and returns early, so those updates never trigger a seek.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.zodiac.movie.MoviePlayer;
import com.syrerix.zodiac.music.MusicPlayer;
import com.syrerix.zodiac.serie.EpisodePlayer;

/**
 * A seek the user makes on the progress bar moves the player to the same fraction of the
 * duration. Mode 0 is MoviePlayer, 1 MusicPlayer, 2 EpisodePlayer. Changes made by code, such as
 * progress updates, are ignored.
 */
public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final AppCompatActivity activity;
    public final int mode;

    public ProgressChangeListener(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        LivePlayerFragment player;
        switch (mode) {
            case 0:
                player = ((MoviePlayer) activity).player;
                break;
            case 1:
                player = ((MusicPlayer) activity).player;
                break;
            default:
                player = ((EpisodePlayer) activity).player;
                break;
        }
        // A missing player or a zero maximum skips the seek, which also keeps the division below
        // from dividing by zero.
        if (player != null && seekBar.getMax() > 0) {
            // The multiplication happens in long before the division, so precision holds. For
            // example, progress 30000 on a bar with max 120000, for a 120000 ms duration, seeks to
            // 30000.
            player.setPosition(player.getDuration() * progress / seekBar.getMax());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
