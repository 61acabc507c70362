/*
 * Declares the two events a player reports to its screen: progress, in milliseconds in the screens
 * shown, while playing, and completion once at the end.
 */
package unnamed;

/**
 * What a LivePlayerFragment tells its screen: progress while it plays, and the end of the media.
 * PlayerCallback (MoviePlayer, EpisodePlayer) and MoviePlayerCallback (MusicPlayer) are ones.
 */
public interface PlaybackCallback {
    void onProgress(long position, long duration);

    void onCompletion();
}
