/*
 * Binds group categories to focusable item views for BouquetActivity and marks the view at
 * selectedIndex as selected. It also finishes focus moves that GroupLayoutManager could not
 * finish. When a view attaches at the stored selectedIndex while pendingFocus is set, that view
 * requests focus and the flag is cleared.
 */
package com.syrerix.zodiac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrerix.zodiac.model.Category;

import java.util.ArrayList;

import unnamed.FocusListener;
import unnamed.GroupViewHolder;

public final class GroupAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final BouquetActivity owner;
    public final BouquetActivity activity;
    public final ArrayList<Category> items = new ArrayList<>();
    /**
     * GroupLayoutManager writes both of these fields; setGroups resets selectedIndex to 0.
     */
    public int selectedIndex = 0;
    public boolean pendingFocus = false;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        Category category = this.items.get(position);
        groupViewHolder.titleView.setText(category.title);
        // Only the bound position equal to selectedIndex is marked selected; changing
        // selectedIndex without a rebind leaves existing views as they are.
        groupViewHolder.itemView.setSelected(selectedIndex == position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
        itemView.setFocusable(true);
        itemView.setOnFocusChangeListener(new FocusListener());
        return new GroupViewHolder(this, itemView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        super.onViewAttachedToWindow(groupViewHolder);
        // The position comes from the activity's groupLayoutManager, which onCreate sets before
        // creating this adapter.
        int position = activity.groupLayoutManager.getPosition(groupViewHolder.itemView);
        if (pendingFocus && position == selectedIndex && !groupViewHolder.itemView.isFocused()) {
            groupViewHolder.itemView.requestFocus();
            pendingFocus = false;
        }
    }

    public GroupAdapter(BouquetActivity activity, Context context, ArrayList items, BouquetActivity owner) {
        this.activity = activity;
        this.items.addAll(items);
        this.context = context;
        this.owner = owner;
        this.selectedIndex = 0;
    }

    /**
     * Replaces the list with a copy of groups and resets the selection; pendingFocus keeps its
     * current value.
     */
    public void setGroups(ArrayList<Category> groups) {
        items.clear();
        items.addAll(groups);
        selectedIndex = 0;
        notifyDataSetChanged();
    }
}
