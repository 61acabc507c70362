package unnamed;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.model.Episode;
import com.syrerix.zodiac.serie.EpisodePlayer;

import org.json.JSONObject;

/**
 * Runs on its own thread: asks the server for the episode's link ({"url": ...}) and then, on the
 * main thread, plays it from start milliseconds. No answer or no url plays nothing.
 */
public final class EpisodeLoaderRunnable implements Runnable {
    public final EpisodePlayer player;
    public final Episode episode;
    public final long start;

    public EpisodeLoaderRunnable(EpisodePlayer player, Episode episode, long start) {
        this.player = player;
        this.episode = episode;
        this.start = start;
    }

    @Override
    public void run() {
        String response = Global.getEpisodeLink(episode.id);
        if (response == null)
            return;
        try {
            episode.url = new JSONObject(response).getString("url");
        }
        catch (Exception e) {
            return;
        }
        player.handler.post(() -> {
            if (player.player != null)
                player.player.play(episode.url, start);
        });
    }
}
