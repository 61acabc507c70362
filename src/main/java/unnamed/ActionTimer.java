/*
 * Counts down and, only when the countdown finishes, performs one focus or visibility step chosen
 * by the action code; each tick does nothing. The target is cast differently for each action:
 * directly to an activity for 0, 5 and the default, or to a task or key listener whose activity
 * field is then used. If the action and the target type do not match, onFinish throws
 * ClassCastException; construction does not.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.syrerix.zodiac.BouquetActivity;
import com.syrerix.zodiac.LoginActivity;
import com.syrerix.zodiac.MainActivity;
import com.syrerix.zodiac.movie.MovieActivity;
import com.syrerix.zodiac.serie.SerieActivity;

public final class ActionTimer extends CountDownTimer {
    public final int action;
    public final Object target;

    /**
     * The target is whatever object the chosen action expects.
     */
    public ActionTimer(Object target, long millisInFuture, long countDownInterval, int action) {
        super(millisInFuture, countDownInterval);
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        // Codes 0 through 6 are handled explicitly. Any other value, including a negative one,
        // falls to the default and treats the target as a SerieActivity.
        switch (this.action) {
            case 0:
                ((BouquetActivity) this.target).categoryList.requestFocus();
                return;
            case 1:
                ((BouquetActivity) ((CategoryLoadTask) this.target).activity).categoryList.requestFocus();
                return;
            case 2:
                ((LoginTask) this.target).activity.formLayout.setVisibility(View.VISIBLE);
                ((LoginTask) this.target).activity.statusLayout.setVisibility(View.GONE);
                ((LoginTask) this.target).activity.okButton.requestFocus();
                return;
            case 3:
                ((MainActivity) ((LoadTask) this.target).activity).mainList.requestFocus();
                return;
            case 4:
                ((MovieActivity) ((SearchKeyListener) this.target).activity).recyclerView.requestFocus();
                return;
            case 5:
                ((MovieActivity) this.target).recyclerView.requestFocus();
                return;
            case 6:
                ((SerieActivity) ((SearchKeyListener) this.target).activity).recyclerView.requestFocus();
                return;
            default:
                ((SerieActivity) this.target).recyclerView.requestFocus();
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
