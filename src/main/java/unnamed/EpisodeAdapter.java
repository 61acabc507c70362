/*
 * Backs EpisodePlayer's episode ListView with the items list, which EpisodeItemClickListener
 * clears and refills when a season is chosen; the adapter only reads it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Episode;
import com.syrerix.zodiac.serie.EpisodePlayer;

import java.util.ArrayList;

/**
 * The episode list of EpisodePlayer. A row shows the season and episode number and the title, e.g.
 * "S2 E5  Title".
 */
public final class EpisodeAdapter extends BaseAdapter {
    public final EpisodePlayer player;
    public final ArrayList<Episode> items = new ArrayList<>();

    public EpisodeAdapter(EpisodePlayer player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the episode rather than the row, so an episode keeps its id when the list
        // is refilled for another season.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(player).inflate(R.layout.settings_item, parent, false);
        Episode episode = items.get(position);
        ((TextView) convertView).setText("S" + episode.season + " E" + episode.episode + "  " + episode.title);
        return convertView;
    }
}
