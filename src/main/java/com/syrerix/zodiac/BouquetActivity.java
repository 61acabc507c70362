/*
 * Shows one bouquet, taken from the launching intent, as two horizontal single-span lists: one of
 * groups and one of the categories of the chosen group. Both lists use layout managers that take
 * over left and right focus searches. They ask the row to scroll so the target item gets laid out,
 * then move focus to it. When the group list's target view does not exist yet, GroupLayoutManager
 * stores the index and a pendingFocus flag in GroupAdapter, and the adapter's attach callback
 * finishes the move. showGroup swaps in the categories of one group, and it relies on the lists,
 * adapters and managers that onCreate builds.
 */
package com.syrerix.zodiac;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.model.Bouquet;
import com.syrerix.zodiac.model.Category;

import unnamed.ActionTimer;
import unnamed.BitmapTarget;
import unnamed.CategoryLoadTask;
import unnamed.LoadTask;

public class BouquetActivity extends AppCompatActivity {
    public ImageView groupImage;
    public RecyclerView groupList;
    public GroupAdapter groupAdapter;
    public RecyclerView categoryList;
    public CategoryAdapter categoryAdapter;
    /**
     * Read from the "BOUQUET" intent extra in onCreate; if it is missing, the activity finishes
     * before any view field is assigned.
     */
    public Bouquet bouquet;
    public GroupLayoutManager groupLayoutManager;
    public CategoryLayoutManager categoryLayoutManager;

    /**
     * Built with one span in horizontal orientation, so each column holds one item and stepping by
     * spanCount moves one item left or right.
     */
    public class GroupLayoutManager extends GridLayoutManager {
        @Override
        public final View onInterceptFocusSearch(View focused, int direction) {
            // Until onCreate sets groupList, every direction goes to the default search.
            if (groupList != null) {
                int currentPos = this.getPosition(focused);
                int itemCount = this.getItemCount();
                int width = this.getWidth();
                // firstPos counts partly visible items, but lastPos counts only fully visible
                // ones, so an item cut off at the right edge is treated as off screen.
                int firstPos = this.findFirstVisibleItemPosition();
                int lastPos = this.findLastCompletelyVisibleItemPosition();
                int spanCount = this.getSpanCount();
                GroupAdapter adapter = (GroupAdapter) groupList.getAdapter();
                View target;
                int scrollPos;
                // Any other direction falls through to the default search below.
                switch (direction) {
                    case View.FOCUS_LEFT: {
                        // Outside the first column the target is one column back; with one span
                        // and currentPos 5, scrollPos is 4, and the list scrolls only if item 4
                        // lies outside firstPos..lastPos.
                        if (currentPos >= spanCount) {
                            scrollPos = currentPos - spanCount;
                            if (scrollPos < firstPos || scrollPos > lastPos) {
                                // Offset 0 places the target at the start edge of the row.
                                this.scrollToPositionWithOffset(scrollPos, 0);
                            }

                            // findViewByPosition gives null while the requested scroll is not laid
                            // out yet; in that case the index goes to the adapter, whose
                            // onViewAttachedToWindow focuses it later, and returning focused keeps
                            // focus where it is for now.
                            target = this.findViewByPosition(scrollPos);
                            if (target != null) {
                                focused.clearFocus();
                                target.requestFocus();
                                return target;
                            }

                            focused.clearFocus();
                            adapter.selectedIndex = scrollPos;
                            adapter.pendingFocus = true;
                            return focused;
                        }
                        // Reached only in the first column but not at item 0, which needs more
                        // than one span; focus then jumps to item 0.
                        if (currentPos != 0) {
                            this.scrollToPosition(0);
                            target = this.findViewByPosition(0);
                            if (target != null) {
                                focused.clearFocus();
                                target.requestFocus();
                                return target;
                            }

                            focused.clearFocus();
                            adapter.selectedIndex = currentPos;
                            adapter.pendingFocus = true;
                            return focused;
                        }
                        // At item 0 the default focus search decides where focus goes.
                        break;
                    }
                    case View.FOCUS_RIGHT: {
                        // If the focused item itself is not fully visible, the first press only
                        // scrolls it to the start edge and keeps focus; the next press moves on.
                        if (currentPos < firstPos || currentPos > lastPos) {
                            this.scrollToPositionWithOffset(currentPos, 0);
                            return focused;
                        }

                        // Clamped to the last item: with 10 items, one span and currentPos 9, the
                        // value 10 becomes 9.
                        scrollPos = currentPos + spanCount;
                        if (scrollPos >= itemCount) {
                            scrollPos = itemCount - 1;
                        }
                        if (scrollPos > lastPos) {
                            // The offset is the view width minus the focused row's measured width,
                            // so the target ends at the right edge. For example, 600 minus 150
                            // gives 450.
                            this.scrollToPositionWithOffset(scrollPos, width - focused.getMeasuredWidth());
                        }

                        target = this.findViewByPosition(scrollPos);
                        if (target != null) {
                            focused.clearFocus();
                            target.requestFocus();
                            return target;
                        }

                        // Same deferred path as for left: the adapter focuses scrollPos when its
                        // view attaches.
                        focused.clearFocus();
                        adapter.selectedIndex = scrollPos;
                        adapter.pendingFocus = true;
                        return focused;
                    }
                }
            }

            return super.onInterceptFocusSearch(focused, direction);
        }

        public GroupLayoutManager(Context context) {
            super(context, 1, HORIZONTAL, false);
        }

    }

    /**
     * Steps the same way as GroupLayoutManager, but when the target view is not laid out it
     * records nothing in CategoryAdapter; it clears focus and returns the focused view. Left and
     * right return in every branch, so the default search never handles them.
     */
    public class CategoryLayoutManager extends GridLayoutManager {
        @Override
        public final View onInterceptFocusSearch(View focused, int direction) {
            if (categoryList != null) {
                int currentPos = this.getPosition(focused);
                int itemCount = this.getItemCount();
                int width = this.getWidth();
                int firstPos = this.findFirstVisibleItemPosition();
                int lastPos = this.findLastCompletelyVisibleItemPosition();
                int spanCount = this.getSpanCount();
                CategoryAdapter adapter = (CategoryAdapter) categoryList.getAdapter();
                int scrollPos;
                View target;
                switch (direction) {
                    case View.FOCUS_LEFT:
                        if (currentPos >= spanCount) {
                            scrollPos = currentPos - spanCount;
                            if (scrollPos < firstPos || scrollPos > lastPos) {
                                this.scrollToPositionWithOffset(scrollPos, 0);
                            }

                            target = this.findViewByPosition(scrollPos);
                            if (target != null) {
                                focused.clearFocus();
                                target.requestFocus();
                                return target;
                            }

                            focused.clearFocus();
                            return focused;
                        }
                        // Only reached with more than one span, for positions in the first column
                        // other than 0.
                        if (currentPos > 0) {
                            this.scrollToPosition(0);
                            target = this.findViewByPosition(0);
                            if (target != null) {
                                focused.clearFocus();
                                target.requestFocus();
                                return target;
                            }

                            focused.clearFocus();
                        }

                        return focused;
                    case View.FOCUS_RIGHT:
                        scrollPos = currentPos;
                        if (currentPos < firstPos || currentPos > lastPos) {
                            this.scrollToPositionWithOffset(currentPos, 0);
                            return focused;
                        }

                        // At the last item nothing moves and focused is returned, so focus stays
                        // on the end of the row.
                        if (scrollPos < itemCount - 1) {
                            scrollPos += spanCount;
                            scrollPos = scrollPos < itemCount ? scrollPos : itemCount - 1;
                            if (scrollPos > lastPos) {
                                this.scrollToPositionWithOffset(scrollPos, width - focused.getMeasuredWidth());
                            }

                            target = this.findViewByPosition(scrollPos);
                            if (target != null) {
                                focused.clearFocus();
                                return target;
                            }

                            focused.clearFocus();
                        }

                        return focused;
                }
            }

            return super.onInterceptFocusSearch(focused, direction);
        }

        public CategoryLayoutManager(Context context) {
            super(context, 1, HORIZONTAL, false);
        }

    }

    /**
     * position must be a valid index into bouquet.groups. The background loads only when the group
     * names one, with the bouquet background given to Glide's error() as the image to load if that
     * fails; BitmapTarget receives the result.
     */
    public final void showGroup(int position) {
        Category group = bouquet.groups.get(position);
        if (group.background != null && !group.background.isEmpty()) {
            Glide.with(this).asBitmap().load(group.background).error(bouquet.background).into(new BitmapTarget(this, 0));
        }

        // An empty category list starts a CategoryLoadTask for this group instead of showing an
        // empty row; a non-empty one is copied straight into the adapter.
        if (group.categories.isEmpty()) {
            (new CategoryLoadTask(this, group, 0)).execute(new String[0]);
        } else {
            categoryAdapter.categories.clear();
            categoryAdapter.categories.addAll(group.categories);
            // The selection and scroll reset so the new list starts at its first category rather
            // than at the previous group's position.
            categoryAdapter.selectedPosition = 0;
            categoryAdapter.notifyDataSetChanged();
            categoryList.scrollToPosition(0);
            (new ActionTimer(this, 100L, 100L, 0)).start();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bouquet = (Bouquet) this.getIntent().getSerializableExtra("BOUQUET");
        if (this.bouquet == null) {
            this.finish();
            return;
        }

        this.setContentView(R.layout.activity_bouquet);
        ((TextView) this.findViewById(R.id.title)).setText(this.bouquet.title);
        this.groupImage = this.findViewById(R.id.groupImg);
        this.groupList = this.findViewById(R.id.grpList);
        this.groupLayoutManager = new GroupLayoutManager(this);
        this.groupList.setLayoutManager(this.groupLayoutManager);
        // GroupAdapter copies the elements of Global.liveList into its own list, so later changes
        // to liveList do not reach the adapter.
        this.groupAdapter = new GroupAdapter(this, this, Global.liveList, this);
        this.groupList.setAdapter(this.groupAdapter);
        this.categoryList = this.findViewById(R.id.catList);
        ViewGroup.LayoutParams lps = this.categoryList.getLayoutParams();
        // The category list gets half the screen height in pixels; a 1080-pixel screen gives 540.
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        lps.height = screenHeight / 2;
        this.categoryList.setLayoutParams(lps);
        this.categoryLayoutManager = new CategoryLayoutManager(this);
        this.categoryList.setLayoutManager(this.categoryLayoutManager);
        this.categoryAdapter = new CategoryAdapter(this, this);
        this.categoryList.setAdapter(this.categoryAdapter);
        (new LoadTask(this, 0)).execute(new String[0]);
    }
}
