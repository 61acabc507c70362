/*
 * Connects playback events for one track to MusicPlayer. Progress updates the info bar, and
 * completion advances the list.
 */
package unnamed;

import com.syrerix.zodiac.music.MusicPlayer;

/**
 * MusicPlayer's callback for the track at index: progress goes into the info bar as PlayerCallback
 * shows it, and when the track ends the next one plays.
 */
public final class MoviePlayerCallback implements PlaybackCallback {
    public final MusicPlayer musicPlayer;
    /**
     * The track this callback was created for. The next track is found from it, not from the
     * list's current selection.
     */
    public final int index;

    public MoviePlayerCallback(MusicPlayer musicPlayer, int index) {
        this.musicPlayer = musicPlayer;
        this.index = index;
    }

    @Override
    public final void onProgress(long position, long duration) {
        PlayerCallback.show(musicPlayer.positionText, musicPlayer.durationText, musicPlayer.progressBar, position, duration);
    }

    /**
     * After the last track nothing more plays.
     */
    @Override
    public final void onCompletion() {
        // With 5 tracks and index 4, next is 5, which is not less than 5, so playback stops.
        int next = index + 1;
        if (next < musicPlayer.adapter.getCount()) {
            musicPlayer.menuList.setSelection(next);
            // The list's selection and checked row are moved before playing, so the highlight
            // follows the track that starts.
            musicPlayer.menuList.setItemChecked(next, true);
            musicPlayer.playMovie(next);
        }
    }
}
