/*
 * Closes the episode resume dialog and loads the episode either from position 0 or from the stop
 * position Global saved for it, depending on the button's mode.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.model.Episode;
import com.syrerix.zodiac.serie.EpisodePlayer;

/**
 * Buttons of the resume dialog: 0 plays the episode from the start, 1 from where it was stopped.
 */
public final class ResumeDialogClickListener implements View.OnClickListener {
    public final EpisodePlayer player;
    public final Episode episode;
    public final AlertDialog dialog;
    public final int mode;

    public ResumeDialogClickListener(EpisodePlayer player, Episode episode, AlertDialog dialog, int mode) {
        this.player = player;
        this.episode = episode;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before loading begins, whichever button was pressed.
        dialog.dismiss();
        // Any mode other than 0 resumes, so the resume button and every unknown mode both use the
        // saved stop position for this episode's id.
        if (mode == 0)
            player.loadEpisode(episode, 0);
        else
            player.loadEpisode(episode, Global.getEpisodeStopped(episode.id));
    }
}
