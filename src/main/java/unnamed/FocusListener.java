/*
 * Gives focus feedback by scaling the focused view itself. Nothing is stored, and both
 * constructors produce the same behaviour.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The focus listener of every strip and grid: the group, category and bouquet strips (no holder),
 * news (mode 2), the movie grid (3) and the series grid (4). A focused item is drawn raised, scaled
 * up a little, and goes back to its size when focus leaves.
 */
public final class FocusListener implements View.OnFocusChangeListener {

    public FocusListener() {
    }

    public FocusListener(RecyclerView.ViewHolder holder, int mode) {
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Scaling draws the view larger without changing its layout, so neighbours stay put. For
        // example, a 200 px tile draws at 220 px while focused.
        float scale = hasFocus ? 1.1f : 1.0f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
