/*
 * Gives static entry points for DRM session events, one per event plus an acquired variant that
 * takes an int state. Every method body is empty, so each call returns at once and the listener,
 * window index and period id are never used.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public abstract class DrmEventHelper {

    /**
     * A null listener or period id causes no error here because nothing is dereferenced.
     */
    public static void onDrmKeysLoaded(
            DrmSessionEventListener drmSessionEventListener,
            int windowIndex,
            MediaSource.MediaPeriodId
            mediaPeriodId
    ) {
    }

    public static void onDrmKeysRemoved(
            DrmSessionEventListener drmSessionEventListener,
            int windowIndex,
            MediaSource.MediaPeriodId mediaPeriodId
    ) {
    }

    /**
     * The exception is neither thrown nor passed on, so an error reported here ends with this
     * call.
     */
    public static void onDrmSessionError(
            DrmSessionEventListener drmSessionEventListener,
            int windowIndex,
            MediaSource.MediaPeriodId mediaPeriodId,
            Exception exc
    ) {
    }

    public static void onDrmSessionAcquired(
            DrmSessionEventListener drmSessionEventListener,
            int windowIndex,
            MediaSource.MediaPeriodId mediaPeriodId
    ) {
    }

    public static void onDrmKeysRestored(
            DrmSessionEventListener drmSessionEventListener,
            int windowIndex,
            MediaSource.MediaPeriodId mediaPeriodId
    ) {
    }

    /**
     * The extra int state is accepted alongside the usual listener, index and period id.
     */
    public static void onDrmSessionAcquiredWithState(
            DrmSessionEventListener drmSessionEventListener,
            int windowIndex,
            MediaSource.MediaPeriodId mediaPeriodId,
            int state
    ) {
    }

    /**
     * Like every other event here, release leaves no state behind; calling it twice or before
     * acquire has no effect.
     */
    public static void onDrmSessionReleased(
            DrmSessionEventListener drmSessionEventListener,
            int windowIndex,
            MediaSource.MediaPeriodId mediaPeriodId
    ) {
    }

}
