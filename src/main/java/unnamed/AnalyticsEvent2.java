package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Dispatches one event to each listener. Modes 0 to 4 each pick a DefaultAnalyticsCollector call,
 * and any other value uses the default one. The listener must be an AnalyticsListener, or the cast
 * throws.
 */
public final class AnalyticsEvent2 implements ListenerSet.Event {
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEvent2(AnalyticsListener.EventTime eventTime, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.mode) {
            case 0:
                DefaultAnalyticsCollector.a0(this.eventTime, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.m0(this.eventTime, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.H(this.eventTime, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.s(this.eventTime, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.v(this.eventTime, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.M(this.eventTime, (AnalyticsListener) listener);
                return;
        }
    }
}
