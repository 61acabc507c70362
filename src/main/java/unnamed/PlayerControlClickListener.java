/*
 * Sends clicks on the music player's controls to its key handling, to stepping through the track
 * list, or to switching between the side menu and the info bar. The mode given at construction
 * fixes what a button does; any mode above 2 is the video surface. All of this works through
 * MusicPlayer's public fields, so it shares that screen's currentIndex, lists and timers.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syrerix.zodiac.music.MusicPlayer;

/**
 * MusicPlayer's buttons, by mode: 0 play or pause (the CENTER key), 1 previous track, 2 next track,
 * 3 a click on the video, which opens the menu or, with the menu open, shows the info bar in its
 * place. Previous and next step from the track playing, where the keys step from the list's
 * selection.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    public final MusicPlayer musicPlayer;
    public final int mode;

    public PlayerControlClickListener(MusicPlayer musicPlayer, int mode) {
        this.musicPlayer = musicPlayer;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // A synthetic key-down event reuses the activity's own CENTER handling, so play
                // and pause behave exactly as they do from the remote.
                musicPlayer.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
                return;
            case 1:
                step(musicPlayer.currentIndex - 1);
                return;
            case 2:
                step(musicPlayer.currentIndex + 1);
                return;
            default:
                if (musicPlayer.leftMenu.getVisibility() == View.VISIBLE) {
                    musicPlayer.showInfoBar();
                } else {
                    // The info bar's timer is cancelled before the bar is hidden for the menu, and
                    // focus goes to the list so that D-pad keys reach it.
                    musicPlayer.infoBarTimer.cancel();
                    musicPlayer.infoBar.setVisibility(View.GONE);
                    musicPlayer.leftMenu.setVisibility(View.VISIBLE);
                    musicPlayer.menuList.requestFocus();
                }
        }
    }

    /**
     * Plays the track at index when there is one; the info bar shows either way.
     */
    private void step(int index) {
        // Out-of-range steps play nothing. Stepping back from the first track gives index -1,
        // which fails the lower bound, and with nothing playing (currentIndex -1) no track starts
        // either.
        if (musicPlayer.currentIndex != -1 && index >= 0 && index < musicPlayer.menuList.getCount()) {
            musicPlayer.menuList.setSelection(index);
            musicPlayer.menuList.setItemChecked(index, true);
            musicPlayer.playMovie(index);
        }
        musicPlayer.showInfoBar();
    }
}
