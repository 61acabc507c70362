/*
 * Defines the playback interface that screens call without knowing which engine is in use.
 */
package unnamed;

/**
 * The player every screen drives. DefaultStreamPlayer (ExoPlayer) and AltStreamPlayer (the
 * platform's MediaPlayer) implement it; both are Fragments placed into the screen's videoContainer.
 */
public interface LivePlayerFragment {
    void play();

    void play(String url, long startPosition);

    void pause();

    void stop();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void setPosition(long position);

    /**
     * The callback receives progress and completion from the engine.
     */
    void setCallback(PlaybackCallback callback);
}
