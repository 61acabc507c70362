/*
 * Runs a login or activation-code restore request off the UI thread and then updates the login
 * screen. runRequest calls a fetch method on Global, parses the JSON reply and writes the outcome
 * into Global's status and msg. On login success it also stores session details in preferences and
 * Global. On restore success it stores the returned code. updateUi runs afterwards on the UI
 * thread via onPostExecute and decides what to show from Global.status rather than from the
 * Boolean result. Success either opens MainActivity or fills the code field and starts an
 * ActionTimer; failure shows and focuses the retry button.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.LoginActivity;
import com.syrerix.zodiac.MainActivity;

import org.json.JSONObject;

// mode 0 logs in with the stored code, any other mode restores the activation code
public final class LoginTask extends AsyncTask<String, String, Boolean> {
    public final LoginActivity activity;
    public final int mode;
    /**
     * Holds the last parsed reply; it stays null when the fetch returns null.
     */
    public JSONObject response;

    public LoginTask(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Boolean doInBackground(String... params) {
        return runRequest();
    }

    public final Boolean runRequest() {
        switch (mode) {
            case 0:
                // Reset to -1 first so any failure path leaves a status other than 1 for updateUi.
                Global.status = -1;
                try {
                    String res = Global.getLogin();
                    if (res == null) {
                        // A null reply from the fetch is reported as having no network.
                        Global.msg = "No available networks.";
                        return false;
                    }
                    // Set before parsing so a malformed reply or a missing field leaves this
                    // message in place; thrown exceptions are caught below and turned into false.
                    Global.msg = "Invalid data from server";
                    response = new JSONObject(res);

                    if (response.has("status")) {
                        // Status 1 means success; any other value keeps the server's msg, when
                        // present, for display.
                        Global.status = response.getInt("status");
                        if (response.has("msg")) {
                            Global.msg = response.getString("msg");
                        }
                        if (Global.status == 1) {
                            // commit writes the preferences synchronously before the token is
                            // stored in memory.
                            Global.edGlobal.putInt("version", 7);
                            Global.edGlobal.putString("active_code", Global.code);
                            Global.edGlobal.putString("mac", Global.mac);
                            Global.edGlobal.putString("expired_time", response.getString("expire"));
                            Global.edGlobal.commit();

                            Global.token = response.getString("token");
                            Global.expire = response.getString("expire");
                            if (response.has("info")) {
                                Global.info = response.getString("info");
                            }
                            // Cached live, movie and series lists are emptied after a successful
                            // login.
                            Global.liveList.clear();
                            Global.movieList.clear();
                            Global.serieList.clear();
                            return true;
                        }
                    }
                } catch (Exception ignored) {
                }
                return false;
            default:
                Global.status = -1;
                try {
                    String res = Global.getRestore();
                    if (res == null) {
                        Global.msg = "No available networks.";
                        return false;
                    }
                    Global.msg = "Invalid data from server";
                    response = new JSONObject(res);

                    if (response.has("status")) {
                        Global.status = response.getInt("status");
                        if (response.has("msg")) {
                            Global.msg = response.getString("msg");
                        }
                        if (Global.status == 1) {
                            // The restored code is kept in Global so updateUi can show it.
                            Global.code = response.getString("code");
                            return true;
                        }
                    }
                } catch (Exception ignored) {
                }
                return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        // The Boolean result is ignored here; updateUi reads Global.status instead.
        updateUi();
    }

    public final void updateUi() {
        switch (mode) {
            case 0:
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.messageView.setText(Global.msg);
                if (Global.status == 1) {
                    // Grid sizes default to 6 and player choices to 0 when the preferences hold no
                    // value.
                    Global.movies_grid_size = Global.spGlobal.getInt("movies_grid_size",6);
                    Global.series_grid_size = Global.spGlobal.getInt("series_grid_size",6);
                    Global.player_live = Global.spGlobal.getInt("player_live",0);
                    Global.player_movies = Global.spGlobal.getInt("player_movies",0);
                    Global.player_series = Global.spGlobal.getInt("player_series",0);
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes the login screen, so going back from MainActivity does not
                    // return to it.
                    activity.finish();
                } else {
                    activity.retryButton.setVisibility(View.VISIBLE);
                    activity.retryButton.requestFocus();
                }
                break;
            default:
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.messageView.setText(Global.msg);
                if (Global.status == 1) {
                    activity.codeField.setText(Global.code);
                    // Started with this task, 1000 ms, 500 ms and mode 2.
                    new ActionTimer(this, 1000L, 500L, 2).start();
                } else {
                    activity.retryButton.setVisibility(View.VISIBLE);
                    activity.retryButton.requestFocus();
                }
                break;
        }
    }
}
