/*
 * Implements LivePlayerFragment on top of ExoPlayer: the fragment view's lifecycle builds and
 * releases the player, play(String, long) loads and starts a media item, and the other controls
 * forward to the player when one exists. ExoPlayer tracks its own state, so no prepared flag is
 * kept and every method checks only for a null player. Playback end reaches the callback through
 * onPlaybackStateChanged, and a main-looper Handler runs the progress report every 500 ms.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/**
 * Plays a link with ExoPlayer on a SurfaceView that fills the fragment. The player lives as long
 * as the view: a link handed to play before the view exists is kept and started in onViewCreated.
 * While playing it reports position and duration to the callback every 500 ms; an unknown
 * duration is reported as 0.
 */
public class DefaultStreamPlayer extends Fragment implements LivePlayerFragment, Player.Listener, Runnable {
    ExoPlayer player;
    PlaybackCallback callback;
    /**
     * Remembered so that a link given before the view exists is started by onViewCreated.
     */
    String url;
    long startPosition;
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new SurfaceView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        player = new ExoPlayer.Builder(requireContext()).build();
        // ExoPlayer takes the SurfaceView and follows its surface itself, so no SurfaceHolder
        // callback is registered here.
        player.setVideoSurfaceView((SurfaceView) view);
        player.addListener(this);
        if (url != null) {
            play(url, startPosition);
        }
        // Starts the progress loop; onDestroyView removes it before releasing the player.
        handler.post(this);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(this);
        player.release();
        // Null until the next onViewCreated, which every control checks for.
        player = null;
        super.onDestroyView();
    }

    /** The progress tick, every 500 ms while the view exists. */
    @Override
    public void run() {
        if (callback != null && isPlaying()) {
            callback.onProgress(getCurrentPosition(), getDuration());
        }
        // Reposted even while paused, so the loop lasts for the whole life of the view.
        handler.postDelayed(this, 500);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only STATE_ENDED is forwarded; buffering, ready and idle changes are ignored.
        if (state == Player.STATE_ENDED && callback != null) {
            callback.onCompletion();
        }
    }

    @Override
    public void play(String url, long startPosition) {
        this.url = url;
        this.startPosition = startPosition;
        if (player != null) {
            // The start position travels with the media item, e.g. 90000 begins 90 s in, so no
            // separate seek follows preparation.
            player.setMediaItem(MediaItem.fromUri(url), startPosition);
            player.prepare();
            player.play();
        }
    }

    /** After stop() the player is idle and loads the media again, from where it stopped. */
    @Override
    public void play() {
        if (player != null) {
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare();
            }
            player.play();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null || player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
    }

    @Override
    public void setPosition(long position) {
        if (player != null) {
            // Seeks are forwarded in every player state.
            player.seekTo(position);
        }
    }

    @Override
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }
}
