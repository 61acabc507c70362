/*
 * Handles the buttons of a confirmation dialog. In mode 0 it logs out: it starts a LogoutRunnable
 * on a new thread, clears all stored preferences, deletes every row from the three favourites
 * tables and opens LoginActivity. Any other mode only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.LoginActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PlayClickListener owner;

    public LogoutClickListener(PlayClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                new Thread(new LogoutRunnable(this, 0)).start();
                // apply clears the preferences asynchronously.
                Global.edGlobal.clear();
                Global.edGlobal.apply();
                SQLiteDatabase db = Global.db.database;
                db.delete("fav_channel", null, null);
                db.delete("fav_movies", null, null);
                db.delete("fav_series", null, null);
                // The owner's host must be a SettingsFragment or this cast throws.
                SettingsFragment fragment = (SettingsFragment)owner.host;
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                // finishAffinity closes every activity in the task so only the new login screen
                // remains.
                fragment.getActivity().finishAffinity();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
