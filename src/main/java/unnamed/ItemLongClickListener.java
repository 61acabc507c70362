/*
 * Toggles favourites through Global.db. The mode picks the adapter cast, the table name and the
 * fields read from the item, and toggle either deletes the row by id or inserts id, title, image,
 * rating and year. The position is fixed when the listener is made, and the same position is used
 * to notify the adapter.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.model.Serie;

/**
 * A long click on a grid item adds it to the favourites or, when it is one already, removes it.
 * Mode 0 is a movie of MovieAdapter (table fav_movies), mode 1 a series of SerieGridAdapter
 * (table fav_series). The item is then rebound, so its favourite mark follows.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int mode;

    public ItemLongClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                Movie movie = (Movie) ((MovieAdapter) adapter).movies.get(position);
                // The favourite check runs before the write, so the toggle direction comes from
                // the database's state at the moment of the click.
                toggle("fav_movies", Global.db.isFavoriteMovie(movie), movie.id, movie.title, movie.image, movie.rating, movie.year);
                break;
            default:
                Serie serie = ((SerieGridAdapter) adapter).series.get(position);
                toggle("fav_series", Global.db.isFavoriteSerie(serie), serie.id, serie.title, serie.image, serie.rating, serie.year);
                break;
        }
        // Rebinding only this item redraws its favourite mark without touching the rest of the
        // grid.
        adapter.notifyItemChanged(position);
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }

    private static void toggle(String table, boolean favorite, int id, String title, String image, Double rating, String year) {
        if (favorite) {
            // Deletes by id only. For example, id 42 becomes the argument "42", which removes
            // every row in the table with that id.
            Global.db.database.delete(table, "id=?", new String[]{String.valueOf(id)});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("image", image);
        values.put("rating", rating);
        values.put("year", year);
        Global.db.database.insert(table, null, values);
    }
}
