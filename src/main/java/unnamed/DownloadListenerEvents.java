/*
 * Static no-op versions of each DownloadManager.Listener callback, each taking the listener as its
 * first argument, followed by that callback's parameters. Every method ignores all its arguments
 * and returns at once, so calling any of them has no effect.
 */
package unnamed;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

public abstract class DownloadListenerEvents
{
	public static void onDownloadAdded(DownloadManager.Listener listener, DownloadManager downloadManager,
			Download download)
	{
	}

	public static void onDownloadChanged(DownloadManager.Listener listener, DownloadManager downloadManager,
			Download download, Exception exception)
	{
	}

	public static void onIdle(DownloadManager.Listener listener, DownloadManager downloadManager)
	{
	}

	public static void onInitialized(DownloadManager.Listener listener, DownloadManager downloadManager)
	{
	}

	public static void onPausedChanged(DownloadManager.Listener listener, DownloadManager downloadManager,
			boolean paused)
	{
	}

	public static void onRequirementsChanged(DownloadManager.Listener listener, DownloadManager downloadManager,
			Requirements requirements, int reason)
	{
	}

	public static void onWaitingChanged(DownloadManager.Listener listener, DownloadManager downloadManager,
			boolean isWaiting)
	{
	}
}
