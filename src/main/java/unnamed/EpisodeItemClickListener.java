/*
 * Handles clicks in EpisodePlayer's two lists by mode. The episode list plays the clicked row; the
 * season list rebuilds the adapter's items from serie.episodes, keeping their order, and moves
 * currentIndex and the checked row to the playing episode.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syrerix.zodiac.model.Episode;
import com.syrerix.zodiac.model.Season;
import com.syrerix.zodiac.serie.EpisodePlayer;

/**
 * Mode 0, episode list: a click plays that episode. Mode 1, season list: a click shows that
 * season's episodes in the episode list, and ALL (number 0) every episode.
 */
public final class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    public final EpisodePlayer player;
    public final int mode;

    public EpisodeItemClickListener(EpisodePlayer player, int mode) {
        this.player = player;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                // position is a row of the list as currently filtered and is passed to playEpisode
                // as is.
                player.playEpisode(position);
                break;
            default:
                Season season = player.seasonAdapter.items.get(position);
                // currentIndex is a row of the episode list, so it follows the playing episode to
                // its new row, or becomes -1 when the chosen season does not hold it.
                Episode playing = player.currentIndex == -1 ? null : player.adapter.items.get(player.currentIndex);
                player.adapter.items.clear();
                for (Episode episode : player.serie.episodes) {
                    // Example: season 2 keeps only episodes whose season is 2; a Season with
                    // number 0 keeps every episode.
                    if (season.number == 0 || episode.season == season.number)
                        player.adapter.items.add(episode);
                }
                player.adapter.notifyDataSetChanged();
                // Example: an episode at row 14 of ALL that is row 4 of its season gets
                // currentIndex 4.
                player.currentIndex = playing == null ? -1 : player.adapter.items.indexOf(playing);
                player.episodeList.clearChoices();
                if (player.currentIndex != -1)
                    player.episodeList.setItemChecked(player.currentIndex, true);
                // With nothing playing in the list, it scrolls to the first row.
                player.episodeList.setSelection(Math.max(player.currentIndex, 0));
                break;
        }
    }
}
