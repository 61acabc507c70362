/*
 * Holds one news row's views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the news strip. NewsAdapter looks up and assigns the views.
 */
public final class NewsViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are null until NewsAdapter assigns them.
     */
    public TextView title;
    public TextView desc;
    public TextView interval;
    public ImageView image;

    public NewsViewHolder(View view) {
        super(view);
    }
}
