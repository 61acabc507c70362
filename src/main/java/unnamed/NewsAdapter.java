/*
 * Shows News items as focusable rows in a RecyclerView. onCreateViewHolder inflates a row, looks
 * up its views once and attaches a focus listener. onBindViewHolder fills those views from the
 * item at the given position, including a relative age computed from its timestamp. items and
 * context must be set before the adapter is attached, because counting and inflating use them
 * directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.News;

import java.util.ArrayList;

public final class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {
    public ArrayList<News> items;
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final NewsViewHolder holder, final int position) {
        final News item = items.get(position);
        holder.title.setText(item.title);
        // Only types 2 and 3 set a title background; any other type clears the one a recycled
        // row may still show.
        if (item.type == 2)
            holder.title.setBackgroundResource(R.drawable.news_movie_bg);
        else if (item.type == 3)
            holder.title.setBackgroundResource(R.drawable.news_serie_bg);
        else
            holder.title.setBackgroundResource(0);
        holder.desc.setText(item.desc);
        Glide.with(holder.itemView).load(item.image).into(holder.image);
        // The age in seconds, treating item.time as epoch seconds. The seconds label adds one, so
        // d = 0 reads "1 Seconds Ago", d = 3599 reads "59 Minutes Ago" and d = 90000 reads "1 Days
        // Ago". A time in the future gives a negative d, which takes the seconds branch.
        long d = (System.currentTimeMillis() / 1000) - item.time;
        if (d < 60)
            holder.interval.setText(String.format("%d Seconds Ago", d + 1));
        else if (d < 60 * 60)
            holder.interval.setText(String.format("%d Minutes Ago", d / 60));
        else if (d < 24 * 60 * 60)
            holder.interval.setText(String.format("%d Hours Ago", d / (60 * 60)));
        else
            holder.interval.setText(String.format("%d Days Ago", d / (24 * 60 * 60)));
        // A new listener is made on each bind and carries this item, so a click on a recycled row
        // acts on the News that row currently shows.
        holder.itemView.setOnClickListener(new ItemClickListener(3, this, item));
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        item.setFocusable(true);
        item.setFocusableInTouchMode(true);

        NewsViewHolder holder = new NewsViewHolder(item);
        holder.interval = item.findViewById(R.id.interval);
        holder.desc = item.findViewById(R.id.desc);
        holder.title = item.findViewById(R.id.title);
        holder.image = item.findViewById(R.id.image);
        // Clipping both the image and the row to their outlines keeps drawn content inside each
        // view's outline shape.
        holder.image.setClipToOutline(true);
        item.setClipToOutline(true);
        item.setOnFocusChangeListener(new FocusListener(holder, 2));

        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NewsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
