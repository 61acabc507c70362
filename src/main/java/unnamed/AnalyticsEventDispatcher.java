package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Deferred listener call; kind picks which DefaultAnalyticsCollector helper gets the stored
 * fields.
 */
public final class AnalyticsEventDispatcher implements ListenerSet.Event {
  public final int kind;
  public final AnalyticsListener.EventTime time;
  public final int windowIndex;
  public final boolean flag;

  /**
   * kind is fixed at 2, so these events always take the default branch.
   */
  public AnalyticsEventDispatcher(AnalyticsListener.EventTime time, int windowIndex, boolean flag) {
    this.kind = 2;
    this.time = time;
    this.windowIndex = windowIndex;
    this.flag = flag;
  }

  public AnalyticsEventDispatcher(AnalyticsListener.EventTime time, boolean playWhenReady, int playbackState, int kind) {
    this.kind = kind;
    this.time = time;
    this.flag = playWhenReady;
    // playbackState is stored in windowIndex, so that field's meaning depends on the constructor
    // used.
    windowIndex = playbackState;
  }

  @Override
  public final void invoke(Object obj) {
    switch (kind) {
      case 0: {
        AnalyticsListener listener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.P(time, windowIndex, flag, listener);
      }
      break;
      case 1: {
        AnalyticsListener listener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.g(time, windowIndex, flag, listener);
      }
      break;
      default: {
        AnalyticsListener listener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.e0(time, windowIndex, flag, listener);
      }
      break;
    }
  }
}
