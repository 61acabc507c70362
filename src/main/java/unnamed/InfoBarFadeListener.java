/*
 * Finishes the fade-outs of the player screens. At the end of the animation the faded view is
 * taken out of layout, and mode picks which view and which activity. The activity is cast per
 * mode, so it must match.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.music.MusicPlayer;

/**
 * At the end of a fade-out sets the view GONE: mode 0 LivePlayer's info bar, 1 LivePlayer's left
 * menu (whose alpha and translation go back to their resting values), 2 MusicPlayer's info bar.
 */
public final class InfoBarFadeListener extends AnimatorListenerAdapter {
    public final AppCompatActivity activity;
    public final int mode;

    public InfoBarFadeListener(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                ((LivePlayer) activity).infoBar.setVisibility(View.GONE);
                return;
            case 1: {
                View leftMenu = ((LivePlayer) activity).leftMenu;
                leftMenu.setVisibility(View.GONE);
                // Alpha and translation go back to their resting values, so showing the menu again
                // starts fully visible and in place rather than where the fade left it.
                leftMenu.setAlpha(1f);
                leftMenu.setTranslationX(0f);
                return;
            }
            // Every mode other than 0 and 1 is treated as MusicPlayer.
            default:
                ((MusicPlayer) activity).infoBar.setVisibility(View.GONE);
        }
    }
}
