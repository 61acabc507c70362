/*
 * Wraps android.media.MediaPlayer behind LivePlayerFragment, so callers drive it with play, pause,
 * stop and seeks while the fragment's view lifecycle creates and releases the player. Two flags
 * follow MediaPlayer's state machine: prepared guards every call that is legal only after
 * preparation, and stopped lets the no-argument play prepare the stopped media again. Both the
 * surface callbacks and play attach the display, so whichever of surface and link arrives last
 * makes the connection. A main-looper Handler reposts run every 500 ms to feed progress to the
 * callback.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.IOException;

/**
 * Plays a link with the platform's MediaPlayer on a SurfaceView that fills the fragment. The
 * player lives as long as the view: a link handed to play before the view exists is kept and
 * started in onViewCreated. The surface is attached whenever both it and a data source exist.
 * While playing it reports position and duration to the callback every 500 ms; an unknown
 * duration is reported as 0.
 */
public class AltStreamPlayer extends Fragment implements LivePlayerFragment, SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Runnable {
    /**
     * Null before onViewCreated and after onDestroyView; every use either checks for null or is
     * guarded by prepared or stopped, and both are false in those windows.
     */
    MediaPlayer player;
    PlaybackCallback callback;
    SurfaceHolder holder;
    /**
     * Kept so that onViewCreated can start a link handed over early; startPosition is also where
     * stop records the resume point for the next prepare.
     */
    String url;
    long startPosition;
    /** Prepared, started, paused or completed: the states where position, seek and start are valid. */
    boolean prepared;
    /** Stopped by stop(): play() prepares the same media again. */
    boolean stopped;
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SurfaceView surface = new SurfaceView(inflater.getContext());
        // Registers this fragment for the surface callbacks, so the holder field follows the
        // surface's life.
        surface.getHolder().addCallback(this);
        return surface;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        // A play call made while player was null only stored url and startPosition; this replays
        // it now that a player exists.
        if (url != null) {
            play(url, startPosition);
        }
        handler.post(this);
    }

    @Override
    public void onDestroyView() {
        // The tick is removed before release, so run never queries a released player.
        handler.removeCallbacks(this);
        player.release();
        player = null;
        // Both flags are cleared so the next view starts from the state that play(String, long)
        // expects.
        prepared = false;
        stopped = false;
        super.onDestroyView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        // The display is attached only once url is set; when the surface already exists, play
        // attaches it itself.
        if (player != null && url != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // holder is cleared so a later play does not hand over the destroyed surface.
        this.holder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    /** The progress tick, every 500 ms while the view exists. */
    @Override
    public void run() {
        if (callback != null && isPlaying()) {
            callback.onProgress(getCurrentPosition(), getDuration());
        }
        // Reposted in every case, so the loop keeps running while paused or stopped and only the
        // report is skipped.
        handler.postDelayed(this, 500);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Example: play(url, 90000), or a stop at 90 s followed by play(), seeks to 90000 ms
        // before starting; 0 starts from the beginning.
        if (startPosition > 0) {
            mp.seekTo((int) startPosition);
        }
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) {
            callback.onCompletion();
        }
    }

    /** Handled here, so that a failed link does not also report completion. */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("AltStreamPlayer", "MediaPlayer error " + what + "/" + extra + " for " + url);
        // With prepared false and stopped unchanged, position, seek and play() stay away from the
        // failed player until the next play(String, long).
        prepared = false;
        return true;
    }

    @Override
    public void play(String url, long startPosition) {
        this.url = url;
        this.startPosition = startPosition;
        if (player != null) {
            // reset returns the player to its idle state from any state, so a new link can be set
            // whatever was playing.
            player.reset();
            prepared = false;
            stopped = false;
            try {
                player.setDataSource(url);
                // holder is null while no surface exists; surfaceCreated attaches the display when
                // it appears.
                player.setDisplay(holder);
                // Preparation completes in onPrepared, which seeks and starts; until then prepared
                // stays false and the controls do nothing.
                player.prepareAsync();
            } catch (IOException e) {
                Log.e("AltStreamPlayer", "Cannot open " + url, e);
            }
        }
    }

    /** After stop() the media is prepared again and starts from where it stopped. */
    @Override
    public void play() {
        if (prepared) {
            player.start();
        } else if (stopped) {
            stopped = false;
            player.prepareAsync();
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        if (prepared) {
            // Saved before stopping so that play() resumes here through onPrepared's seek.
            startPosition = player.getCurrentPosition();
            player.stop();
            prepared = false;
            stopped = true;
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared ? Math.max(player.getDuration(), 0) : 0;
    }

    @Override
    public void setPosition(long position) {
        if (prepared) {
            // A seek requested while preparing or stopped is dropped, not queued.
            player.seekTo((int) position);
        }
    }

    @Override
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }
}
