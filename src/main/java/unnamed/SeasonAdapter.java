/*
 * Backs EpisodePlayer's season list with a plain list of Season objects, showing one text row per
 * season. Callers fill items directly and must notify the adapter after changing it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Season;
import com.syrerix.zodiac.serie.EpisodePlayer;

import java.util.ArrayList;

/**
 * The season list of EpisodePlayer ("ALL", "S 1", "S 2", ...). A row shows the season's title.
 */
public final class SeasonAdapter extends BaseAdapter {
    public final EpisodePlayer player;
    public final ArrayList<Season> items = new ArrayList<>();

    public SeasonAdapter(EpisodePlayer player) {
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
        // The row position doubles as its id, so ids shift if the seasons are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. The root of settings_item is cast to TextView, so
        // that layout must stay a single TextView.
        if (convertView == null)
            convertView = LayoutInflater.from(player).inflate(R.layout.settings_item, parent, false);
        ((TextView) convertView).setText(items.get(position).title);
        return convertView;
    }
}
