/*
 * Supplies the sort orders for movie lists and the news order. One class covers all of them,
 * switching on a fixed mode.
 */
package unnamed;

import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.model.News;

import java.util.Comparator;

/**
 * Modes: 0 is rating ascending, 1 rating descending, 2 title A to Z ignoring case, 3 title Z to A.
 * Any other value orders News newest first. Arguments must match the mode's type, or the cast
 * throws.
 */
public final class MovieNewsComparator implements Comparator {
    public final int mode;

    public MovieNewsComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                Movie movie1 = (Movie)first;
                Movie movie2 = (Movie)second;
                // Equal ratings return 0, so a stable sort keeps their existing order.
                if (movie1.rating < movie2.rating) {
                    return -1;
                } else if (movie1.rating > movie2.rating) {
                    return 1;
                } else {
                    return 0;
                }
            case 1:
                movie1 = (Movie)first;
                movie2 = (Movie)second;
                // Mode 1 swaps the tests. Ratings 8.0 and 7.5 give -1, so the higher rating comes
                // first.
                if (movie1.rating > movie2.rating) {
                    return -1;
                } else if (movie1.rating < movie2.rating) {
                    return 1;
                } else {
                    return 0;
                }
            case 2:
                movie1 = (Movie)first;
                movie2 = (Movie)second;
                return movie1.title.compareToIgnoreCase(movie2.title);
            case 3:
                movie1 = (Movie)first;
                movie2 = (Movie)second;
                // Negating reverses the title order.
                return -1 * movie1.title.compareToIgnoreCase(movie2.title);
            default:
                News news1 = (News)first;
                News news2 = (News)second;
                // A larger time sorts first. For example, times 200 and 100 give -1, so 200 leads.
                if (news1.time > news2.time) {
                    return -1;
                } else if (news1.time < news2.time) {
                    return 1;
                } else {
                    return 0;
                }
        }

    }
}
