/*
 * Keeps the favourites database, with one table each for channels, movies and series, and reports
 * whether an item's id is stored in its table. The lookups use the database field, which must hold
 * an open database before they are called. onCreate and onUpgrade use the database handed to them
 * by SQLiteOpenHelper.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrerix.zodiac.model.Channel;
import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.model.Serie;

public final class FavoritesDbHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public final boolean isFavoriteChannel(Channel channel) {
        Cursor cursor = this.database.rawQuery("select * from fav_channel where id=" + channel.id, null);
        cursor.moveToFirst();
        // Any row with the id counts, so duplicate rows still give true and an empty table gives
        // false.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public final boolean isFavoriteMovie(Movie movie) {
        Cursor cursor = this.database.rawQuery("select * from fav_movies where id=" + movie.id, null);
        cursor.moveToFirst();
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public final boolean isFavoriteSerie(Serie serie) {
        Cursor cursor = this.database.rawQuery("select * from fav_series where id=" + serie.id, null);
        cursor.moveToFirst();
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS fav_channel(id integer, title varchar(200), image varchar(1024));");
        database.execSQL("CREATE TABLE IF NOT EXISTS fav_movies(id integer, title varchar(200), image varchar(1024), rating real, year varchar(16));");
        // Only the movie and series tables have rating and year columns; the series columns match
        // those SerieActivity reads for its favourites list.
        database.execSQL("CREATE TABLE IF NOT EXISTS fav_series(id integer, title varchar(200), image varchar(1024), rating real, year varchar(16));");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A version change drops all three tables and recreates them empty, so stored favourites
        // are lost on upgrade.
        database.execSQL("DROP TABLE IF EXISTS fav_channel");
        database.execSQL("DROP TABLE IF EXISTS fav_movies");
        database.execSQL("DROP TABLE IF EXISTS fav_series");
        onCreate(database);
    }

    public FavoritesDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }
}
