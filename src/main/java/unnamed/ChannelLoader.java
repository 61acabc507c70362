/*
 * Resolves the playable link of a channel or track off the main thread and hands it to the
 * screen's player on the UI thread. An item's own url is used as is; otherwise Global's link
 * lookup runs on this worker thread and link parses its answer, which EpisodeLoaderRunnable
 * shares. Before playing, the UI-thread step checks by identity that the item is still the
 * selected one, so a late answer for an older item is dropped.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.model.Channel;
import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.music.MusicPlayer;

import org.json.JSONObject;

/**
 * Run on its own thread: finds the stream URL of one item and starts it on the main thread. Mode 1
 * is a LivePlayer channel, any other mode (4) a MusicPlayer track. An item without its own url asks
 * the server for the link ({"url": ...}); with no link nothing plays.
 */
public final class ChannelLoader implements Runnable {
    public final AppCompatActivity activity;
    public final Object item;
    public final int mode;

    public ChannelLoader(AppCompatActivity activity, Object item, int mode) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                final LivePlayer livePlayer = (LivePlayer) activity;
                final Channel channel = (Channel) item;
                // The server is asked only when the channel carries no url of its own.
                final String url = channel.url != null ? channel.url : link(Global.getLiveLink(channel.id));
                if (url == null) {
                    return;
                }
                livePlayer.runOnUiThread(() -> {
                    // A channel zapped away from while its link was loading is not started.
                    int current = livePlayer.currentChannel;
                    // Bounds are checked before get, so a currentChannel outside the current list
                    // skips playback; == compares identity, so only this very Channel object
                    // counts.
                    if (current >= 0 && current < livePlayer.channelAdapter.channels.size()
                            && livePlayer.channelAdapter.channels.get(current) == channel) {
                        // A channel always starts at position 0.
                        livePlayer.livePlayerFragment.play(url, 0);
                    }
                });
                return;
            }
            default: {
                final MusicPlayer musicPlayer = (MusicPlayer) activity;
                final Movie movie = (Movie) item;
                // As for channels, the server is asked only when the track has no url.
                final String url = movie.url != null ? movie.url : link(Global.getMovieLink(movie.id));
                if (url == null) {
                    return;
                }
                musicPlayer.runOnUiThread(() -> {
                    // Same rule for tracks: only the current one starts.
                    int current = musicPlayer.currentIndex;
                    if (current >= 0 && current < musicPlayer.adapter.items.size()
                            && musicPlayer.adapter.items.get(current) == movie) {
                        musicPlayer.player.play(url, 0);
                    }
                });
            }
        }
    }

    /**
     * The "url" of a link answer, or null when there is no answer or it has no url.
     */
    static String link(String response) {
        try {
            // A null, non-JSON or url-less answer throws, and the broad catch turns each such case
            // into null.
            return new JSONObject(response).getString("url");
        } catch (Exception e) {
            return null;
        }
    }
}
