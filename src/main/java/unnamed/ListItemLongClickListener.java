/*
 * Toggles a channel in the fav_channel table.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.model.Channel;

/**
 * A long click on a channel row adds the channel to fav_channel, or removes it when it is already
 * there; the row's mark is redrawn either way.
 */
public final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final LivePlayer livePlayer;

    public ListItemLongClickListener(LivePlayer livePlayer) {
        this.livePlayer = livePlayer;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The channel comes from the adapter's list at the clicked position, so the adapter and
        // the list view must hold the same order.
        Channel channel = livePlayer.channelAdapter.channels.get(position);
        // The check runs first, so one long click either deletes or inserts, never both.
        if (Global.db.isFavoriteChannel(channel)) {
            Global.db.database.delete("fav_channel", "id=?", new String[]{String.valueOf(channel.id)});
        } else {
            ContentValues values = new ContentValues();
            values.put("id", channel.id);
            values.put("title", channel.title);
            values.put("image", channel.image);
            Global.db.database.insert("fav_channel", null, values);
        }
        // Every row is redrawn, not just this one.
        livePlayer.channelAdapter.notifyDataSetChanged();
        // Returning true consumes the long click.
        return true;
    }
}
