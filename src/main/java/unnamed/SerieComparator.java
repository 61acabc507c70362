/*
 * Compares two series by rating or by title, according to a mode fixed at construction, for
 * sorting series lists.
 */
package unnamed;

import com.syrerix.zodiac.model.Serie;

import java.util.Comparator;

/**
 * Orders series as MovieNewsComparator orders movies: 0 rating ascending, 1 rating descending, 2 title
 * A to Z ignoring case, 3 title Z to A. Any other mode treats all series as equal.
 */
public final class SerieComparator implements Comparator<Serie> {
    public final int mode;

    public SerieComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Serie first, Serie second) {
        switch (mode) {
            case 0:
                // Double.compare gives a total order, placing NaN above every number, which the
                // sort relies on for consistent results.
                return Double.compare(first.rating, second.rating);
            case 1:
                return Double.compare(second.rating, first.rating);
            case 2:
                // Modes 2 and 3 need non-null titles on both series.
                return first.title.compareToIgnoreCase(second.title);
            case 3:
                // Negating reverses the title order.
                return -1 * first.title.compareToIgnoreCase(second.title);
            default:
                return 0;
        }
    }
}
