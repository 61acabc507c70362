/*
 * Resolves an episode link off the main thread through ChannelLoader.link and posts playback to
 * EpisodePlayer's handler.
 */
package unnamed;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.model.Episode;
import com.syrerix.zodiac.serie.EpisodePlayer;

/**
 * Runs on its own thread: asks the server for the episode's link ({"url": ...}) and then, on the
 * main thread, plays it from start milliseconds in the player fragment shown when the load began,
 * unless another episode's fragment has replaced it since. No answer or no url plays nothing.
 */
public final class EpisodeLoaderRunnable implements Runnable {
    public final EpisodePlayer player;
    public final Episode episode;
    public final long start;
    public final LivePlayerFragment fragment;

    public EpisodeLoaderRunnable(EpisodePlayer player, Episode episode, long start) {
        this.player = player;
        this.episode = episode;
        this.start = start;
        // Captured at construction on the caller's thread, so run can tell whether the fragment
        // has been replaced since.
        this.fragment = player.player;
    }

    @Override
    public void run() {
        final String url = ChannelLoader.link(Global.getEpisodeLink(episode.id));
        if (url == null)
            return;
        player.handler.post(() -> {
            // Identity comparison: once a newer fragment is in place, this result is dropped.
            if (fragment != null && fragment == player.player)
                fragment.play(url, start);
        });
    }
}
