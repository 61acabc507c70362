/*
 * Handles buttons on several screens through one listener class. The host is kept as a plain
 * Object and cast by mode, so it must be the screen the mode names. Details screens pass their
 * current movie or serie to the player. The logout path passes this listener to both dialog
 * buttons, so they reach the fragment again through host.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.syrerix.zodiac.MainActivity;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.SettingsActivity;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.movie.MovieDetailsActivity;
import com.syrerix.zodiac.movie.MoviePlayer;
import com.syrerix.zodiac.serie.EpisodePlayer;
import com.syrerix.zodiac.serie.SerieDetailsActivity;

/**
 * Click on a screen's button, host being that screen: 0 MainActivity's settings button opens
 * SettingsActivity, 1 a click on LivePlayer's video opens or closes the menu as the MENU key does,
 * 2 MovieDetailsActivity's Play opens MoviePlayer, 3 SerieDetailsActivity's Play opens
 * EpisodePlayer, and any other mode is the Logout button of a SettingsFragment, which asks for
 * confirmation first.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    public PlayClickListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainActivity main = (MainActivity) host;
                main.startActivity(new Intent(main, SettingsActivity.class));
                return;
            }
            case 1: {
                ((LivePlayer) host).onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
                return;
            }
            case 2: {
                MovieDetailsActivity details = (MovieDetailsActivity) host;
                Intent intent = new Intent(details, MoviePlayer.class);
                // The details screen's movie is passed under MOVIE, and the player starts from
                // that object.
                intent.putExtra("MOVIE", details.movie);
                details.startActivity(intent);
                return;
            }
            case 3: {
                SerieDetailsActivity details = (SerieDetailsActivity) host;
                Intent intent = new Intent(details, EpisodePlayer.class);
                intent.putExtra("SERIE", details.serie);
                details.startActivity(intent);
                return;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) host;
                // requireActivity throws if the fragment is no longer attached when the button is
                // clicked.
                new AlertDialog.Builder(fragment.requireActivity())
                        .setTitle(R.string.logout)
                        .setMessage(R.string.logout_confirm)
                        .setPositiveButton(R.string.yes, new LogoutClickListener(this, 0))
                        .setNegativeButton(R.string.no, new LogoutClickListener(this, 1))
                        .show();
            }
        }
    }
}
