package unnamed;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.movie.MoviePlayer;

import org.json.JSONObject;

/**
 * Run on its own thread, asks the server for the movie's link; then posts itself to the main
 * thread, where the second run hands the link to the player with the start position. No link, or
 * an answer without "url", plays nothing.
 */
public final class PlaybackRunnable implements Runnable {
    public final MoviePlayer moviePlayer;
    public final long position;
    public String url;

    public PlaybackRunnable(MoviePlayer moviePlayer, long position) {
        this.moviePlayer = moviePlayer;
        this.position = position;
    }

    @Override
    public final void run() {
        if (url != null) {
            moviePlayer.player.play(url, position);
            return;
        }
        String response = Global.getMovieLink(moviePlayer.movie.id);
        if (response == null) {
            return;
        }
        try {
            url = new JSONObject(response).getString("url");
        } catch (Exception e) {
            return;
        }
        moviePlayer.mainHandler.post(this);
    }
}
