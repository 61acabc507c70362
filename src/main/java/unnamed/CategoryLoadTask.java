/*
 * Fetches JSON for one category on the AsyncTask background thread and shows it on the UI thread,
 * with mode picking both halves. doInBackground calls load, which asks Global for the data that
 * matches the mode, parses the JSON array and fills the category's categories, channels or movies
 * list in place. onPostExecute then passes load's Boolean to showResult, which copies that list
 * into the activity's adapter and selects the first row. The category object is the state the two
 * threads share.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.zodiac.BouquetActivity;
import com.syrerix.zodiac.CategoryAdapter;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.model.Channel;
import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.music.MusicPlayer;

import org.json.JSONArray;
import org.json.JSONObject;

// Loads a category in the background: mode 0 fills the sub-categories of a bouquet,
// mode 1 the channels of a live category, any other mode the movies of a music category.
public final class CategoryLoadTask
  extends AsyncTask
{
  /**
   * showResult casts this to BouquetActivity in mode 0, LivePlayer in mode 1 and MusicPlayer
   * otherwise, so any other activity type fails with ClassCastException.
   */
  public final AppCompatActivity activity;
  public final Category category;
  public final int mode;
  
  public CategoryLoadTask(AppCompatActivity activity, Category category, int mode)
  {
    this.mode = mode;
    this.activity = activity;
    this.category = category;
  }
  
  /**
   * Runs on the UI thread with load's result. Mode 0 ignores that result and shows the children
   * whenever the list is non-empty, which includes any entries parsed before a failure.
   */
  public final void showResult(Boolean result)
  {
    Category category = this.category;
    switch (this.mode)
    {
    case 0: 
      if (!category.categories.isEmpty())
      {
        BouquetActivity bouquetActivity = (BouquetActivity)this.activity;
        CategoryAdapter categoryAdapter = bouquetActivity.categoryAdapter;
        categoryAdapter.categories.clear();
        categoryAdapter.categories.addAll(category.categories);
        categoryAdapter.selectedPosition = 0;
        categoryAdapter.notifyDataSetChanged();
        bouquetActivity.categoryList.scrollToPosition(0);
        new ActionTimer(this, 100L, 100L, 1).start();
      }
      return;
    case 1: 
      if ((result.booleanValue()) && (category != null))
      {
        LivePlayer livePlayer = (LivePlayer)this.activity;
        livePlayer.channelAdapter.channels.clear();
        livePlayer.channelAdapter.channels.addAll(category.channels);
        livePlayer.channelAdapter.notifyDataSetChanged();
        livePlayer.channelList.requestFocus();
        livePlayer.channelList.setSelection(0);
        livePlayer.channelList.setItemChecked(0, true);
        livePlayer.channelList.smoothScrollToPositionFromTop(0, 0, 100);
        // Plays the first channel, then starts a LoadTask in mode 2 for the same player.
        livePlayer.playChannel(0);
        new LoadTask(livePlayer, 2).execute(new String[0]);
      }
      return;
    default: 
      if ((result.booleanValue()) && (category != null))
      {
        MusicPlayer musicPlayer = (MusicPlayer)this.activity;
        musicPlayer.adapter.items.clear();
        musicPlayer.adapter.items.addAll(category.movies);
        musicPlayer.adapter.notifyDataSetChanged();
        musicPlayer.menuList.requestFocus();
        musicPlayer.menuList.setSelection(0);
        musicPlayer.menuList.setItemChecked(0, true);
        musicPlayer.menuList.smoothScrollToPositionFromTop(0, 0, 100);
        musicPlayer.playMovie(0);
      }
      return;
    }
  }
  
  /**
   * Runs on the background thread and returns false on a missing category, a null response or any
   * exception while parsing.
   */
  public final Boolean load()
  {
    Category category = this.category;
    String response = null;
    int i = 0;
    switch (this.mode)
    {
    case 0: 
      try
      {
        // Only the low four bits choose the request: 1 is live, 2 is movie and 3 is series, so
        // type 0x12 gives 2 and asks for movie categories. Any other value leaves response null,
        // and the method returns false.
        int type = category.type & 0xF;
        if (type != 1)
        {
          if (type != 2)
          {
            if (type == 3) {
              response = Global.getSerieCategories(category.id);
            }
          }
          else {
            response = Global.getMovieCategories(category.id);
          }
        }
        else {
          response = Global.getLiveCategories(category.id);
        }
        if (response == null) {
          return Boolean.valueOf(false);
        }
        // The list is cleared only after a response has arrived, so a failed request keeps the old
        // children. A parse error part way through leaves the children added so far.
        category.categories.clear();
        JSONArray array = new JSONArray(response);
        while (i < array.length())
        {
          Category child = new Category();
          JSONObject json = array.getJSONObject(i);
          child.id = json.getInt("id");
          // Children keep the parent's full type, not just the masked bits.
          child.type = category.type;
          child.title = json.getString("name");
          child.image = json.getString("icon");
          if (json.has("back")) {
            child.background = json.getString("back");
          }
          category.categories.add(child);
          i += 1;
        }
        return Boolean.valueOf(true);
      }
      catch (Exception e) {}
      return Boolean.valueOf(false);
    case 1: 
      if (category == null) {
        return Boolean.valueOf(false);
      }
      String liveStreams = Global.getLiveStreams(category.id);
      // A null response returns before the clear, keeping the channels already loaded.
      if (liveStreams == null) {
        return Boolean.valueOf(false);
      }
      try
      {
        category.channels.clear();
        JSONArray array = new JSONArray(liveStreams);
        while (i < array.length())
        {
          JSONObject json = array.getJSONObject(i);
          Channel channel = new Channel();
          channel.id = json.getInt("id");
          channel.title = json.getString("name");
          channel.image = json.getString("icon");
          // A stream without url gets null, but id, name and icon are required: a missing one
          // throws, which ends the method with false.
          if (json.has("url")) {
            channel.url = json.getString("url");
          } else {
            channel.url = null;
          }
          category.channels.add(channel);
          i += 1;
        }
        return Boolean.valueOf(true);
      }
      catch (Exception e) {}
      return Boolean.valueOf(false);
    default: 
      if (category == null) {
        return Boolean.valueOf(false);
      }
      String movieStreams = Global.getMovieStreams(category.id);
      if (movieStreams == null) {
        return Boolean.valueOf(false);
      }
      try
      {
        // Parsed like channels: url is optional and the other keys are required.
        category.movies.clear();
        JSONArray array = new JSONArray(movieStreams);
        while (i < array.length())
        {
          JSONObject json = array.getJSONObject(i);
          Movie movie = new Movie();
          movie.id = json.getInt("id");
          movie.title = json.getString("name");
          movie.image = json.getString("icon");
          if (json.has("url")) {
            movie.url = json.getString("url");
          } else {
            movie.url = null;
          }
          category.movies.add(movie);
          i += 1;
        }
        return Boolean.valueOf(true);
      }
      catch (Exception e) {}
      return Boolean.valueOf(false);
    }
  }
  
  /**
   * Every mode calls load, and params are ignored.
   */
  @Override
  public final Object doInBackground(Object[] params)
  {
    switch (this.mode)
    {
    case 0: 
      return load();
    case 1: 
      return load();
    default: 
      return load();
    }
  }
  
  /**
   * The cast holds because load always returns a Boolean.
   */
  @Override
  public final void onPostExecute(Object success)
  {
    switch (this.mode)
    {
    case 0: 
      showResult((Boolean)success);
      return;
    case 1: 
      showResult((Boolean)success);
      return;
    default: 
      showResult((Boolean)success);
      return;
    }
  }
  
  /**
   * AsyncTask's own onPreExecute does nothing, so skipping it in modes 1 and 2 changes no
   * behaviour.
   */
  @Override
  public final void onPreExecute()
  {
    if ((this.mode != 1) && (this.mode != 2)) {
      super.onPreExecute();
    }
  }
}
