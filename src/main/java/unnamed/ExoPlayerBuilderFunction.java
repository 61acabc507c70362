package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

/**
 * Guava Function taking a Clock. Kind 0 calls Builder.n, and every other kind calls Builder.d,
 * both with the stored collector.
 */
public final class ExoPlayerBuilderFunction implements Function {

    public final int kind;
    public final AnalyticsCollector analyticsCollector;

    public ExoPlayerBuilderFunction(AnalyticsCollector analyticsCollector, int kind) {
        this.kind = kind;
        this.analyticsCollector = analyticsCollector;
    }

    @Override
    public final Object apply(Object input) {
        switch(kind) {
            case 0:
                return ExoPlayer.Builder.n(analyticsCollector, (Clock) input);
            default:
                return ExoPlayer.Builder.d(analyticsCollector, (Clock) input);
        }
    }
}
