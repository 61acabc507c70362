/*
 * Static wrappers around window-insets calls from the Android platform. Each method passes its
 * arguments unchanged to either the WindowInsetsAnimation constructor or a WindowInsets.Builder
 * setter, so callers use these classes only through these methods. These platform classes require
 * Android API level 30 or later.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    /**
     * typeMask selects the inset types the animation covers, and durationMillis is its length in
     * milliseconds.
     */
    public static WindowInsetsAnimation createAnimation(
            int typeMask,
            Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setInsets(
            WindowInsets.Builder builder, int typeMask,
            Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setVisible(
            WindowInsets.Builder builder, int typeMask, boolean visible) {
        builder.setVisible(typeMask, visible);
    }

    public static void setInsetsIgnoringVisibility(
            WindowInsets.Builder builder, int typeMask,
            Insets insetsIgnoringVisibility) {
        builder.setInsetsIgnoringVisibility(typeMask, insetsIgnoringVisibility);
    }
}
