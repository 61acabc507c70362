/*
 * Feeds a RecyclerView grid of movie cards from the adapter's own copy of the movie list. filter
 * and setMovies replace that list and refresh the grid. onCreateViewHolder inflates a card and
 * wires its views, and onBindViewHolder fills it from the movie at that position, including a
 * favorite badge read from Global.db. onViewAttachedToWindow moves focus to focusedPosition once
 * when pendingFocus is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.movie.MovieActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class MovieAdapter extends RecyclerView.Adapter {

    public final MovieActivity activity;
    public final Context context;
    /**
     * The constructor and setMovies copy into this list, so changes to the caller's list made
     * after the call are not shown.
     */
    public final ArrayList movies;
    /**
     * Set together with focusedPosition to ask that the card at that position take focus the next
     * time it is attached.
     */
    public boolean pendingFocus;
    public int focusedPosition;

    public MovieAdapter(MovieActivity movieActivity, Context context, ArrayList list) {
        super();
        this.movies = new ArrayList();
        this.focusedPosition = 0;
        this.pendingFocus = false;
        this.activity = movieActivity;
        this.movies.addAll(list);
        this.context = context;
    }

    /**
     * Rebuilds the shown list from the given list, which must not be this adapter's own list, or
     * clear() would empty it before the loop reads it.
     */
    public final void filter(ArrayList list, int sortBy, int yearPosition, String query) {
        movies.clear();
        // An empty query matches every title; otherwise the match is a case-insensitive substring
        // test.
        String lowerCase = query.toLowerCase();
        // yearPosition is the year spinner's position, which shows Global.year - (yearPosition - 1).
        // Position 0 disables the year filter, and 3 keeps only movies dated two years before the
        // current year.
        String yearText = String.valueOf(Global.year - (yearPosition - 1));
        for (Movie movie : (ArrayList<Movie>) list) {
            // With year filtering on, the year must be exactly four characters and equal yearText,
            // so a movie with an empty or longer year string is dropped.
            if (yearPosition == 0 || (movie.year.length() == 4 && yearText.contentEquals(movie.year))) {
                if (lowerCase.length() == 0 || movie.title.toLowerCase().contains(lowerCase)) {
                    movies.add(movie);
                }
            }
        }
        // Sort modes 1 to 4 pick comparators 0 to 3. Any other value keeps the given order.
        if (sortBy == 1) {
            Collections.sort(movies, new MovieNewsComparator(0));
        } else if (sortBy == 2) {
            Collections.sort(movies, new MovieNewsComparator(1));
        } else if (sortBy == 3) {
            Collections.sort(movies, new MovieNewsComparator(2));
        } else if (sortBy == 4) {
            Collections.sort(movies, new MovieNewsComparator(3));
        }
        notifyDataSetChanged();
    }

    /**
     * The same rule as filter holds here: passing this adapter's own list clears it before addAll
     * copies it, which leaves the grid empty.
     */
    public final void setMovies(ArrayList list) {
        this.movies.clear();
        this.movies.addAll(list);
        notifyDataSetChanged();
    }

    @Override /* androidx.recyclerview.widget.RecyclerView.Adapter */
    public final int getItemCount() {
        return this.movies.size();
    }

    @Override /* androidx.recyclerview.widget.RecyclerView.Adapter */
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MovieViewHolder movieHolder = (MovieViewHolder) viewHolder;
        Movie movie = (Movie) this.movies.get(i);
        // An empty year hides the year label instead of leaving a blank gap.
        if (movie.year.length() == 0) {
            movieHolder.yearView.setVisibility(View.GONE);
        } else {
            movieHolder.yearView.setVisibility(View.VISIBLE);
            movieHolder.yearView.setText(movie.year);
        }
        // A zero rating hides the label; any other value is shown after a star sign, so 7.5
        // displays as the star followed by 7.5.
        if (movie.rating.doubleValue() == 0.0d) {
            movieHolder.ratingView.setVisibility(View.GONE);
        } else {
            movieHolder.ratingView.setVisibility(View.VISIBLE);
            movieHolder.ratingView.setText("\u2605" + movie.rating);
        }
        movieHolder.titleView.setText(movie.title);
        // When the image fails to load, Glide shows the default movie drawable in its place.
        Glide.with(movieHolder.itemView).load(movie.image).error(R.drawable.default_movie).into(movieHolder.imageView);
        // Both listeners receive the position bound here, so they use the index from bind time.
        movieHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 0));
        movieHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, i, 0));
        movieHolder.itemView.setFocusable(true);
        // The favorite badge is looked up in the database on each bind, so it reflects the current
        // state whenever a card is redrawn.
        if (Global.db.isFavoriteMovie(movie)) {
            movieHolder.favoriteView.setVisibility(View.VISIBLE);
        } else {
            movieHolder.favoriteView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only for layout parameters.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.grid_item_movie, viewGroup, false);
        MovieViewHolder movieHolder = new MovieViewHolder(inflate);
        movieHolder.yearView = (TextView) inflate.findViewById(R.id.year);
        movieHolder.titleView = (TextView) inflate.findViewById(R.id.text);
        movieHolder.imageView = (ImageView) inflate.findViewById(R.id.image);
        movieHolder.ratingView = (TextView) inflate.findViewById(R.id.rating);
        movieHolder.favoriteView = (ImageView) inflate.findViewById(R.id.grid_fav);
        movieHolder.imageView.setClipToOutline(true);
        movieHolder.titleView.setClipToOutline(true);
        movieHolder.yearView.setClipToOutline(true);
        movieHolder.ratingView.setClipToOutline(true);
        inflate.setClipToOutline(true);
        inflate.setOnFocusChangeListener(new FocusListener(movieHolder, 3));
        return movieHolder;
    }

    @Override /* androidx.recyclerview.widget.RecyclerView.Adapter */
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        MovieViewHolder movieHolder = (MovieViewHolder) viewHolder;
        super.onViewAttachedToWindow(movieHolder);
        // The position comes from the grid layout manager, so the activity's recycler view must
        // use a GridLayoutManager or the cast fails.
        int position = ((GridLayoutManager) this.activity.recyclerView.getLayoutManager()).getPosition(movieHolder.itemView);
        if (this.pendingFocus && position == this.focusedPosition && !movieHolder.itemView.isFocused()) {
            movieHolder.itemView.requestFocus();
            // Clearing the flag makes the request one-shot, so reattaching the same card later
            // does not take focus again.
            this.pendingFocus = false;
        }
    }
}
