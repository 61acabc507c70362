/*
 * Shows category tiles in a RecyclerView. Each bound row gets the category title, an image loaded
 * through Glide (falling back to a default drawable on error), and a selected state that is true
 * only at selectedPosition. Rows come from the public categories list, which starts empty and is
 * filled by other code. New holders are inflated from item_category, made focusable for remote or
 * D-pad use, and drawn at 0.9 alpha.
 */
package com.syrerix.zodiac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.model.Category;

import java.util.ArrayList;

import unnamed.CategoryViewHolder;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Read by getItemCount and onBindViewHolder; other code fills it through this field and must
     * notify the adapter after each change.
     */
    public final ArrayList<Category> categories;
    /**
     * Index of the highlighted row; it starts at 0, so the first tile is drawn selected until
     * other code changes it.
     */
    public int selectedPosition;

    public final Context context;
    public final BouquetActivity bouquetActivity;

    public CategoryAdapter(BouquetActivity bouquetActivity, final Context context) {
        categories = new ArrayList<>();

        this.bouquetActivity = bouquetActivity;
        this.context = context;
        this.selectedPosition = 0;
    }

    public final int getItemCount() {
        return categories.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Category category = categories.get(position);

        categoryViewHolder.titleView.setText(category.title);
        Glide.with(categoryViewHolder.itemView)
                .load(category.image)
                .error(R.drawable.default_category)
                .into(categoryViewHolder.imageView);

        // Both branches are needed because holders are recycled: a view selected at its old
        // position must be cleared when rebound elsewhere.
        if(this.selectedPosition == position){
            categoryViewHolder.itemView.setSelected(true);
        }else{
            categoryViewHolder.itemView.setSelected(false);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_category, parent, false);
        // Focusable in touch mode as well, so focus can land on a tile and move between tiles.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setAlpha(0.9F);

        CategoryViewHolder viewHolder = new CategoryViewHolder(this,view);
        return viewHolder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        bouquetActivity.categoryLayoutManager.getPosition(holder.itemView);
    }
}
