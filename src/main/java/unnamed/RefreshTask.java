/*
 * Runs the update request in the background, stores its msg and info fields in Global, and then,
 * on the main thread, writes them into the home screen. doInBackground returns whether the answer
 * parsed, and onPostExecute touches the views only when it did.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.MainActivity;
import com.syrerix.zodiac.R;

import org.json.JSONObject;

/**
 * Fetches the account's current message and info line and shows them on the home screen as
 * onCreate does. Without an answer the screen keeps what it shows.
 */
public final class RefreshTask extends AsyncTask<String, Void, Boolean> {
    public final MainActivity main;

    public RefreshTask(MainActivity main) {
        this.main = main;
    }

    @Override
    public final Boolean doInBackground(String... params) {
        // This network call runs on the AsyncTask worker thread; a null answer counts as no
        // update.
        String response = Global.getUpdate();
        if (response == null)
            return false;
        try {
            JSONObject data = new JSONObject(response);
            // Each field is optional; a missing key keeps Global's previous value.
            if (data.has("msg"))
                Global.msg = data.getString("msg");
            if (data.has("info"))
                Global.info = data.getString("info");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean updated) {
        if (!updated)
            return;
        ((TextView) main.findViewById(R.id.main_message)).setText(Global.msg);
        TextView info_msg = main.findViewById(R.id.info_msg);
        // A null or empty info hides the line completely and frees its space, rather than leaving
        // a blank scrolling line.
        if (Global.info != null && Global.info.length() > 0) {
            info_msg.setVisibility(View.VISIBLE);
            info_msg.setText(Global.info);
            info_msg.startAnimation(AnimationUtils.loadAnimation(main, R.anim.marquee));
        } else {
            info_msg.setVisibility(View.GONE);
        }
    }
}
