/*
 * Drives the activation screen's buttons. The mode chooses between starting a LoginTask in mode 0
 * or 1 and returning to the form. Each task starts only if the activity's connection check passes.
 */
package unnamed;

import android.view.View;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.LoginActivity;

/**
 * Buttons of the activation screen: 0 OK logs in with the typed code, 1 Restore asks the server
 * for this device's code, any other mode (Retry) goes back to the form.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int mode;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The typed code is stored in Global before the connection check, so it stays
                // stored even when no task starts.
                Global.code = activity.codeField.getText().toString();
                if (activity.checkConnection(true))
                    new LoginTask(activity, 0).execute();
                return;
            case 1:
                if (activity.checkConnection(false))
                    new LoginTask(activity, 1).execute();
                return;
            default:
                // The same steps as ActionTimer's action 2.
                activity.formLayout.setVisibility(View.VISIBLE);
                activity.statusLayout.setVisibility(View.GONE);
                activity.okButton.requestFocus();
        }
    }
}
