/*
 * Holds one movie tile's views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A movie grid tile. MovieAdapter fills the view fields when it creates the holder.
 */
public final class MovieViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are null until MovieAdapter assigns them.
     */
    public TextView yearView;
    public TextView titleView;
    public TextView ratingView;
    public ImageView imageView;
    public ImageView favoriteView;

    public MovieViewHolder(View view) {
        super(view);
    }
}
