/*
 * Feeds MusicPlayer's track menu from a list of Movie items, binding each row's number and title.
 * The number is computed from the row position, so it always runs from 1 to n in list order,
 * whatever the items are; callers fill items directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.music.MusicPlayer;

import java.util.ArrayList;

/**
 * The track menu of MusicPlayer. A row shows the 1-based number and the title.
 */
public final class TrackMenuAdapter extends BaseAdapter {
    public final MusicPlayer musicPlayer;
    public final ArrayList<Movie> items = new ArrayList<>();

    public TrackMenuAdapter(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids shift when tracks are added or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it to the parent, which the list does itself.
            view = LayoutInflater.from(musicPlayer).inflate(R.layout.item_track, parent, false);
        }
        ((TextView) view.findViewById(R.id.item_number)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.item_name)).setText(items.get(position).title);
        return view;
    }
}
