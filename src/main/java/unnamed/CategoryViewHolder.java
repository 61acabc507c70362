/*
 * Binds one row of CategoryAdapter's list and routes its clicks. The screen to open is not stored
 * on the row: onClick reads BouquetActivity's currently selected group through the adapter and
 * picks LivePlayer, MovieActivity, MusicPlayer or SerieActivity from that group's type bits, so
 * the row adds only its own position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrerix.zodiac.BouquetActivity;
import com.syrerix.zodiac.CategoryAdapter;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.movie.MovieActivity;
import com.syrerix.zodiac.music.MusicPlayer;
import com.syrerix.zodiac.serie.SerieActivity;

/**
 * Row of the category list. Focus marks it as the adapter's selected position; a click opens the
 * category in the screen of the selected group's kind, with the group as GROUP and the category's
 * position in it as CATEGORY_ID.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    public final CategoryAdapter adapter;
    public final TextView titleView;
    public final ImageView imageView;
    public final FocusListener raise = new FocusListener();

    public CategoryViewHolder(CategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.image);
        view.setOnClickListener(this);
        view.setOnFocusChangeListener(this);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        raise.onFocusChange(view, hasFocus);
        // Losing focus leaves selectedPosition unchanged, so it keeps the last focused row.
        if (hasFocus)
            adapter.selectedPosition = getAdapterPosition();
    }

    @Override
    public final void onClick(View view) {
        BouquetActivity activity = adapter.bouquetActivity;
        // The group comes from the group list's current selection, so a click means this category
        // within whichever group is selected at that moment.
        Category group = activity.bouquet.groups.get(activity.groupAdapter.selectedIndex);
        Class<?> screen;
        // The low four bits are the kind: 1 live, 2 movies (music with bit 0x10), 3 series.
        switch (group.type & 0xF) {
            case 1:
                screen = LivePlayer.class;
                break;
            case 2:
                // Example: type 0x12 has kind 2 with bit 0x10 and opens MusicPlayer; 0x02 opens
                // MovieActivity.
                screen = (group.type & 0x10) != 0 ? MusicPlayer.class : MovieActivity.class;
                break;
            case 3:
                screen = SerieActivity.class;
                break;
            default:
                // Any other kind, such as 0 or 4, opens nothing.
                return;
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtra("GROUP", group);
        // CATEGORY_ID is the row's position in the group, not an id carried by the Category.
        intent.putExtra("CATEGORY_ID", getAdapterPosition());
        activity.startActivity(intent);
    }
}
