/*
 * Backs the series grid of a SerieActivity with its own list, which the constructor, setSeries and
 * filterSeries rebuild before a full refresh. Binding fills the year, rating, season and episode
 * badges and the title. It also loads the poster through Glide with a fallback image, shows a
 * favourite marker queried from Global.db, and attaches click and long-click listeners bound to
 * the row's position. focusedPosition and pendingFocus hold a focus request that
 * onViewAttachedToWindow fulfils when the matching row's view is attached.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Serie;
import com.syrerix.zodiac.serie.SerieActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class SerieGridAdapter
  extends RecyclerView.Adapter
{
  public final SerieActivity activity;
  public final Context context;
  /**
   * Read only in onViewAttachedToWindow. pendingFocus is cleared only when that row actually
   * requests focus, so it stays set if the row is already focused.
   */
  public int focusedPosition = 0;
  public boolean pendingFocus = false;
  /**
   * Holds its own copies of the references from the lists passed in, so filtering never changes
   * the caller's list.
   */
  public final ArrayList<Serie> series = new ArrayList();
  
  public SerieGridAdapter(SerieActivity activity, Context context, ArrayList<Serie> list)
  {
    this.activity = activity;
    series.addAll(list);
    this.context = context;
  }
  
  /**
   * query must be non-null. Search is a case-insensitive substring match, and an empty search matches
   * everything. sortBy 1 to 4 select comparator modes 0 to 3; any other value keeps the input
   * order.
   */
  public final void filterSeries(ArrayList<Serie> list, int sortBy, int yearPosition, String query)
  {
    // list must not be series itself: series is cleared here before the loop reads list, which
    // would leave the grid empty.
    series.clear();
    String search = query.toLowerCase();
    // yearPosition 0 means any year. Otherwise it keeps Global.year - (yearPosition - 1), the year
    // the spinner shows. Series whose year is not four characters long are dropped.
    String year = String.valueOf(Global.year - (yearPosition - 1));
    for (Serie serie : list)
    {
      if (((yearPosition != 0) && ((serie.year.length() != 4) || (!year.contentEquals(serie.year))))
          || ((!search.isEmpty()) && (!serie.title.toLowerCase().contains(search)))) {
        continue;
      }
      series.add(serie);
    }
    // Sorting runs after filtering, so only the kept series are ordered.
    if (sortBy == 1) {
      Collections.sort(series, new SerieComparator(0));
    } else if (sortBy == 2) {
      Collections.sort(series, new SerieComparator(1));
    } else if (sortBy == 3) {
      Collections.sort(series, new SerieComparator(2));
    } else if (sortBy == 4) {
      Collections.sort(series, new SerieComparator(3));
    }
    notifyDataSetChanged();
  }
  
  /**
   * Shows a copy of the given list, as the constructor does.
   */
  public final void setSeries(ArrayList<Serie> list)
  {
    series.clear();
    series.addAll(list);
    notifyDataSetChanged();
  }
  
  @Override
  public final int getItemCount()
  {
    return series.size();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    SerieViewHolder viewHolder = (SerieViewHolder)holder;
    Serie serie = series.get(position);
    // An empty year or a zero rating hides its view.
    if (serie.year.isEmpty()) {
      viewHolder.year.setVisibility(View.GONE);
    } else {
      viewHolder.year.setVisibility(View.VISIBLE);
      viewHolder.year.setText(serie.year);
    }
    // A rating of 7.5 shows as ★7.5.
    if (serie.rating.doubleValue() == 0.0D) {
      viewHolder.rating.setVisibility(View.GONE);
    } else {
      viewHolder.rating.setVisibility(View.VISIBLE);
      viewHolder.rating.setText("★" + serie.rating);
    }
    // Both numbers must be positive. Otherwise both badges are emptied, so a recycled view does
    // not keep another series' values.
    if ((serie.season > 0) && (serie.episode > 0))
    {
      viewHolder.season.setText("S" + serie.season);
      viewHolder.episode.setText("E" + serie.episode);
    }
    else
    {
      viewHolder.season.setText("");
      viewHolder.episode.setText("");
    }
    viewHolder.title.setText(serie.title);
    Glide.with(viewHolder.itemView).load(serie.image).error(R.drawable.default_serie).into(viewHolder.image);
    // Listeners are replaced on every bind so they carry the current position, with mode 1 passed
    // to each.
    viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 1));
    viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position, 1));
    viewHolder.itemView.setFocusable(true);
    // Queried on every bind, so a change in favourites shows once the row is rebound.
    if (Global.db.isFavoriteSerie(serie))
    {
      viewHolder.favorite.setVisibility(View.VISIBLE);
      return;
    }
    viewHolder.favorite.setVisibility(View.GONE);
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
  {
    View view = LayoutInflater.from(context).inflate(R.layout.grid_item_serie, viewGroup, false);
    SerieViewHolder viewHolder = new SerieViewHolder(view);
    viewHolder.year = ((TextView)view.findViewById(R.id.year));
    viewHolder.title = ((TextView)view.findViewById(R.id.text));
    viewHolder.image = ((ImageView)view.findViewById(R.id.image));
    viewHolder.rating = ((TextView)view.findViewById(R.id.rating));
    viewHolder.favorite = ((ImageView)view.findViewById(R.id.grid_fav));
    viewHolder.season = ((TextView)view.findViewById(R.id.season));
    viewHolder.episode = ((TextView)view.findViewById(R.id.episode));
    viewHolder.image.setClipToOutline(true);
    viewHolder.title.setClipToOutline(true);
    viewHolder.year.setClipToOutline(true);
    viewHolder.rating.setClipToOutline(true);
    view.setClipToOutline(true);
    // Focus changes go to a FocusListener given this holder and mode 4.
    view.setOnFocusChangeListener(new FocusListener(viewHolder, 4));
    return viewHolder;
  }
  
  @Override
  public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder)
  {
    super.onViewAttachedToWindow(viewHolder);
    // Needs the activity's recycler view to use a GridLayoutManager, or the cast fails.
    int position = ((GridLayoutManager)activity.recyclerView.getLayoutManager()).getPosition(viewHolder.itemView);
    if ((pendingFocus) && (position == focusedPosition))
    {
      if (!viewHolder.itemView.isFocused())
      {
        viewHolder.itemView.requestFocus();
        pendingFocus = false;
      }
    }
  }
}
