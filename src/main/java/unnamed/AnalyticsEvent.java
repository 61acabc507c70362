package unnamed;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Replays a captured event time and playback error to a listener. eventId 0 selects one static
 * handler and any other id selects the other.
 */
public final class AnalyticsEvent implements ListenerSet.Event {

    public final int eventId;

    public final AnalyticsListener.EventTime time;

    public final PlaybackException error;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int id) {
        this.eventId = id;
        this.time = eventTime;
        this.error = playbackException;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.eventId) {
            case 0:
                DefaultAnalyticsCollector.p0(this.time, this.error, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.E(this.time, this.error, (AnalyticsListener) obj);
                return;
        }
    }
}
