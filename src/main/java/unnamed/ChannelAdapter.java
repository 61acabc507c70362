/*
 * Feeds LivePlayer's channel ListView from the channels list, which callers fill directly; with no
 * setter here, changes show only after they call notifyDataSetChanged themselves.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.model.Channel;

import java.util.ArrayList;

/**
 * The channel menu of LivePlayer. A row shows the 1-based number, the logo, the name and a mark
 * for a favourite channel.
 */
public final class ChannelAdapter extends BaseAdapter {
    public final LivePlayer livePlayer;
    public final ArrayList<Channel> channels = new ArrayList<>();

    public ChannelAdapter(LivePlayer livePlayer) {
        this.livePlayer = livePlayer;
    }

    @Override
    public final int getCount() {
        return channels.size();
    }

    @Override
    public final Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A new row is inflated only when no recycled one is offered; either way every field
            // is rebound below.
            view = LayoutInflater.from(livePlayer).inflate(R.layout.item_channel, parent, false);
        }
        Channel channel = channels.get(position);
        ((TextView) view.findViewById(R.id.item_number)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.item_name)).setText(channel.title);
        // Glide is bound to the LivePlayer activity, so pending logo loads end with it; a failed
        // logo shows default_stream.
        Glide.with(livePlayer)
                .load(channel.image)
                .error(R.drawable.default_stream)
                .into((ImageView) view.findViewById(R.id.item_logo));
        // Rows are reused, so the mark is set in both cases.
        view.findViewById(R.id.item_fav).setVisibility(
                Global.db.isFavoriteChannel(channel) ? View.VISIBLE : View.GONE);
        return view;
    }
}
