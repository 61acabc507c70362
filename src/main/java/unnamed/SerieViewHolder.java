/*
 * Holds the views of one series grid cell so binding needs no repeated lookups; each field stays
 * null until the adapter fills it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One cell of the series grid. SerieGridAdapter looks the views up and fills these fields.
 */
public final class SerieViewHolder extends RecyclerView.ViewHolder {
    public TextView year;
    public TextView title;
    public ImageView image;
    public TextView rating;
    public ImageView favorite;
    public TextView season;
    public TextView episode;

    public SerieViewHolder(View view) {
        super(view);
    }
}
