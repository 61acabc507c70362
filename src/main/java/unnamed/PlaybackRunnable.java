/*
 * Resolves a movie's stream link away from the main thread, then starts playback at a given
 * position once the link arrives.
 */
package unnamed;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.movie.MoviePlayer;

/**
 * Run on its own thread, asks the server for the movie's link; then, on the main thread, hands it
 * to the player with the start position. No link, or an answer without "url", plays nothing.
 */
public final class PlaybackRunnable implements Runnable {
    public final MoviePlayer moviePlayer;
    public final long position;

    public PlaybackRunnable(MoviePlayer moviePlayer, long position) {
        this.moviePlayer = moviePlayer;
        this.position = position;
    }

    @Override
    public final void run() {
        // This is a blocking lookup, so run belongs on a worker thread and not on the UI thread.
        final String url = ChannelLoader.link(Global.getMovieLink(moviePlayer.movie.id));
        if (url == null) {
            return;
        }
        // The player is driven from the main thread, so the call is posted to the screen's
        // handler, and the lambda captures the effectively final url.
        moviePlayer.mainHandler.post(() -> moviePlayer.player.play(url, position));
    }
}
