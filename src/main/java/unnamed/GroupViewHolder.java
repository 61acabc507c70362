/*
 * Binds a group row to GroupAdapter's selection. A click or a confirmed focus runs choose, which
 * stores the row's position as selectedIndex, redraws every row so the selected mark moves, and
 * asks the activity to show that group. Focus is handled by wrapping the listener the adapter had
 * already set, so the raise effect and the selection both happen.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrerix.zodiac.GroupAdapter;
import com.syrerix.zodiac.R;

/**
 * Row of the group strip. A click, or focus landing on a group other than the selected one, makes
 * it the selected group and shows its categories. The focus listener GroupAdapter set still runs.
 */
public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    public final GroupAdapter adapter;
    public final TextView titleView;
    /**
     * The listener that was on the view before this holder replaced it. The adapter must set it
     * before the holder is built, because it is called unconditionally.
     */
    public final View.OnFocusChangeListener raise;

    public GroupViewHolder(GroupAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.title);
        // This must be read before the next two lines run. Otherwise it would return this holder
        // and onFocusChange would call itself.
        raise = view.getOnFocusChangeListener();
        view.setOnClickListener(this);
        view.setOnFocusChangeListener(this);
    }

    public final void choose() {
        // The layout position is read at call time, so it reflects the row's current place even
        // after the list changes.
        int position = getLayoutPosition();
        adapter.selectedIndex = position;
        // Unlike notifyDataSetChanged, this keeps focus on the row at the same position.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        adapter.activity.showGroup(position);
    }

    @Override
    public final void onClick(View view) {
        choose();
    }

    /**
     * Focus also passes through a row while the lists are laid out, so the group is chosen after
     * that, if the row still has focus. Coming back up to the selected group does not show it again.
     */
    @Override
    public final void onFocusChange(final View view, boolean hasFocus) {
        raise.onFocusChange(view, hasFocus);
        // Focus the layout manager queued (pendingFocus) lands on a group it already made selectedIndex.
        final boolean queued = adapter.pendingFocus;
        if (hasFocus)
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Suppose selectedIndex is 2 and focus moves back up to row 2 with nothing
                    // queued. The check is false, so the group is not shown again. If focus lands
                    // on row 3, or was queued, choose runs.
                    if (view.hasFocus() && (queued || getLayoutPosition() != adapter.selectedIndex))
                        choose();
                }
            });
    }
}
