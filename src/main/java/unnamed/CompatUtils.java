/*
 * Gathers one-line static wrappers over Android platform calls: self-permission checks, color
 * lookup without a theme, the print duplex setting, and creating and configuring a
 * StaticLayout.Builder. Each method forwards its arguments unchanged and returns whatever the
 * platform call returns, if anything.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.print.PrintAttributes;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class CompatUtils {
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling app, as does
     * the media location check below.
     */
    public static int checkFullScreenIntentPermission(Context context) {
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    /**
     * A null theme means the color is resolved without applying any theme.
     */
    public static int getColorCompat(Resources resources, int colorRes) {
        return resources.getColor(colorRes, null);
    }

    /**
     * The layout covers the text from index 0 up to end, and the width of Integer.MAX_VALUE pixels
     * means lines break only at explicit line breaks in the text, never to fit a width.
     */
    public static StaticLayout.Builder obtainStaticLayoutBuilder(
            CharSequence text, int end, TextPaint paint) {
        return StaticLayout.Builder.obtain(text, /* start= */ 0, end, paint, Integer.MAX_VALUE);
    }

    public static void applyDuplexMode(PrintAttributes.Builder builder, int duplexMode) {
        builder.setDuplexMode(duplexMode);
    }

    /**
     * Builds the layout and discards it; the StaticLayout is not returned to the caller.
     */
    public static void buildLayout(StaticLayout.Builder builder) {
        builder.build();
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void applyTextDirection(
            StaticLayout.Builder builder, TextDirectionHeuristic textDirection) {
        builder.setTextDirection(textDirection);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void applyLineSpacing(StaticLayout.Builder builder, float add, float mult) {
        builder.setLineSpacing(add, mult);
    }

    public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
    }

    public static void applyHyphenationFrequency(
            StaticLayout.Builder builder, int hyphenationFrequency) {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }
}
