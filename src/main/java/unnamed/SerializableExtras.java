/*
 * Reads the movie passed under the MOVIE extra using the class-checked overload of
 * getSerializableExtra.
 */
package unnamed;

import android.content.Intent;

import com.syrerix.zodiac.model.Movie;

/**
 * Typed reads of Serializable extras, the form Android 13 (TIRAMISU) and later provide.
 */
public final class SerializableExtras {
    public static Movie getMovieExtra(Intent intent) {
        return intent.getSerializableExtra("MOVIE", Movie.class);
    }
}
