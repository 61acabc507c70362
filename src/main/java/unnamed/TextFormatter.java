/*
 * Joins a text prefix and a number by plain string concatenation, adding no separator.
 */
package unnamed;

/**
 * Builds short labels such as the season titles: format("S ", 2) gives "S 2".
 */
public final class TextFormatter {

    public static String format(String text, int number) {
        return text + number;
    }
}
