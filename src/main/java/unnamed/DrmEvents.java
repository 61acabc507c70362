/*
 * Static no-op for the DRM session-acquired event; it ignores its arguments.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public abstract class DrmEvents
{
	public static void onSessionAcquired(ExoMediaDrm exoMediaDrm, byte[] sessionId, PlayerId playerId)
	{
	}
}
