/*
 * Opens a details screen from a grid tile or a news item. The grid constructor records the adapter
 * and the tile's position, and the news constructor records the news item with position -1. On
 * click the mode decides how the adapter is cast and which extra is sent: a whole Movie or Serie
 * object from the grid, or only an id for news.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.model.News;
import com.syrerix.zodiac.movie.MovieDetailsActivity;
import com.syrerix.zodiac.serie.SerieDetailsActivity;

/**
 * Click on a grid or news item. Mode 0 opens the movie at position of the movie grid, mode 1 the
 * series at position of the series grid, mode 3 the news item's movie (type 2) or series (type 3)
 * by id; news of any other type does nothing.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object adapter;
    /**
     * Fixed when the listener is made, so the click opens whatever item sits at that index in the
     * adapter's list at click time.
     */
    public final int position;
    public final News news;

    public ItemClickListener(int mode, NewsAdapter adapter, News news) {
        this.mode = mode;
        this.adapter = adapter;
        this.news = news;
        this.position = -1;
    }

    public ItemClickListener(Object adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.news = null;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MovieAdapter movieAdapter = (MovieAdapter) adapter;
                // The adapter's context starts the activity, so the adapter must have its context
                // set before any click.
                Intent intent = new Intent(movieAdapter.context, MovieDetailsActivity.class);
                intent.putExtra("MOVIE", (Movie) movieAdapter.movies.get(position));
                movieAdapter.context.startActivity(intent);
                return;
            }
            case 1: {
                SerieGridAdapter serieAdapter = (SerieGridAdapter) adapter;
                Intent intent = new Intent(serieAdapter.context, SerieDetailsActivity.class);
                intent.putExtra("SERIE", serieAdapter.series.get(position));
                serieAdapter.context.startActivity(intent);
                return;
            }
            // Any mode other than 0 and 1 reaches this branch, which needs the news constructor,
            // because news is null otherwise.
            default: {
                Context context = ((NewsAdapter) adapter).context;
                Intent intent;
                if (news.type == 2) {
                    intent = new Intent(context, MovieDetailsActivity.class);
                    // News sends only the id, so the details screen receives an id under MOVIE_ID
                    // or SERIE_ID instead of a full object.
                    intent.putExtra("MOVIE_ID", news.id);
                } else if (news.type == 3) {
                    intent = new Intent(context, SerieDetailsActivity.class);
                    intent.putExtra("SERIE_ID", news.id);
                } else {
                    return;
                }
                context.startActivity(intent);
            }
        }
    }
}
