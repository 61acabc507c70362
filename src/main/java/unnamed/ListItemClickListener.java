/*
 * Routes row clicks from three lists by mode. The activity is cast per mode, so it must be the
 * matching screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.zodiac.R;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.music.MusicPlayer;

/**
 * Row clicks of three lists, by mode: 0 SettingsActivity's menu, 1 LivePlayer's channels, 2
 * MusicPlayer's tracks.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final AppCompatActivity activity;
    public final int mode;

    public ListItemClickListener(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0: {
                // The row's position is the settings page shown in fragment_content.
                SettingsFragment fragment = new SettingsFragment();
                Bundle arguments = new Bundle();
                // The page index is the clicked position. For example, the third row opens page 2.
                arguments.putInt("page", position);
                fragment.setArguments(arguments);
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_content, fragment)
                        .commit();
                return;
            }
            case 1: {
                LivePlayer livePlayer = (LivePlayer) activity;
                // A click on the channel already playing closes the menu and shows the info bar.
                if (position == livePlayer.currentChannel) {
                    livePlayer.showInfoBar();
                } else {
                    // The list's selection follows, so the up and down keys step from this row.
                    livePlayer.channelList.setSelection(position);
                    livePlayer.playChannel(position);
                }
                return;
            }
            // Every mode other than 0 and 1 plays the track at the clicked position.
            default:
                ((MusicPlayer) activity).playMovie(position);
        }
    }
}
