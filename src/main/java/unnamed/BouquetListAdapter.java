/*
 * Adapts a list of Bouquet objects for the home screen's RecyclerView. The fields are assigned by
 * the owner instead of a constructor, so items, context and owner must be set before the adapter
 * is attached. setBouquets replaces the content in place and redraws every row. The inner Holder
 * feeds focus back into selectedIndex and MainActivity's background, so remote navigation decides
 * what shows behind the list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.BouquetActivity;
import com.syrerix.zodiac.MainActivity;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Bouquet;

import java.util.ArrayList;

/**
 * The home screen's bouquet strip, configured through its public fields. A row shows the bouquet's
 * icon and title; focus on a row selects it and shows its background behind the screen, a click
 * opens it in BouquetActivity.
 */
public final class BouquetListAdapter extends RecyclerView.Adapter<BouquetListAdapter.Holder> {
    public ArrayList<Bouquet> items;
    public Context context;
    public MainActivity owner;
    public int selectedIndex;

    /**
     * Clears and refills the same list object, so items must already be non-null;
     * notifyDataSetChanged then rebinds every row.
     */
    public final void setBouquets(ArrayList<Bouquet> bouquets) {
        items.clear();
        items.addAll(bouquets);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        // Focusable in touch mode too, so both D-pad moves and taps reach onFocusChange.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Bouquet bouquet = items.get(position);
        holder.titleView.setText(bouquet.title);
        Glide.with(holder.itemView).load(bouquet.image).error(R.drawable.default_category).into(holder.imageView);
        // Set on every bind, so a recycled row never keeps another row's highlight.
        holder.itemView.setSelected(position == selectedIndex);
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        public final TextView titleView;
        public final ImageView imageView;
        public final FocusListener raise = new FocusListener();

        public Holder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            imageView = view.findViewById(R.id.image);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            raise.onFocusChange(view, hasFocus);
            if (hasFocus) {
                selectedIndex = getAdapterPosition();
                // The focused bouquet's background loads into MainActivity's backgroundView, with
                // Glide bound to the owner's lifecycle.
                Glide.with(owner).load(items.get(selectedIndex).background).into(owner.backgroundView);
            }
        }

        @Override
        public final void onClick(View view) {
            Intent intent = new Intent(context, BouquetActivity.class);
            // The whole Bouquet travels as the BOUQUET extra, which the putExtra overloads allow
            // only for a Serializable or Parcelable type.
            intent.putExtra("BOUQUET", items.get(getAdapterPosition()));
            context.startActivity(intent);
        }
    }
}
