/*
 * Runs one of nine network loads off the UI thread, chosen by an integer type, for the activity it
 * was built with. doInBackground calls a Global fetch method, parses the JSON reply into model
 * objects and returns whether parsing finished. The model objects are held by the activity or by
 * Global.bqtList. onPostExecute then runs on the UI thread and pushes those objects into the
 * activity's adapters and views. The activity must be the subclass that the type expects, or the
 * casts throw ClassCastException. The String parameters passed to execute are never read.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.BouquetActivity;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.MainActivity;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.model.Bouquet;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.model.Channel;
import com.syrerix.zodiac.model.Episode;
import com.syrerix.zodiac.model.Movie;
import com.syrerix.zodiac.model.Season;
import com.syrerix.zodiac.model.Serie;
import com.syrerix.zodiac.movie.MovieActivity;
import com.syrerix.zodiac.movie.MovieDetailsActivity;
import com.syrerix.zodiac.movie.MoviePlayer;
import com.syrerix.zodiac.serie.EpisodePlayer;
import com.syrerix.zodiac.serie.SerieActivity;
import com.syrerix.zodiac.serie.SerieDetailsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoadTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Values 0 to 7 each select one branch, and any other value falls to the series-details
     * branch. The same value drives doInBackground and onPostExecute, so both steps cast the
     * activity to the same class.
     */
    public final int taskType;
    /**
     * The activity is cast per branch and read and written from both threads. It also serves as
     * the Intent and Glide context in the post-execute step.
     */
    public final AppCompatActivity activity;

    public LoadTask(AppCompatActivity context, int type) {
        taskType = type;
        activity = context;
    }

    /**
     * Loads the groups of the bouquet shown by a BouquetActivity. Returns false if there is no
     * reply or if any row lacks id, type, name or icon. On a parse failure partway through, the
     * list keeps the groups added so far.
     */
    private Boolean loadGroups() {
        String response;
        BouquetActivity bouquetActivity = (BouquetActivity) activity;
        response = Global.getGroups(bouquetActivity.bouquet.id);
        if (response == null)
            return false;
        // The list is cleared only after a non-null reply, so a failed fetch leaves the previous
        // groups in place.
        bouquetActivity.bouquet.groups.clear();
        try {
            JSONArray data = new JSONArray(response);
            for (int i = 0; i < data.length(); i++) {
                Category group = new Category();
                JSONObject row = data.getJSONObject(i);
                group.id = row.getInt("id");
                group.type = row.getInt("type");
                group.title = row.getString("name");
                group.image = row.getString("icon");
                // "back" is optional; without it, the group's background keeps the Category
                // default.
                if (row.has("back"))
                    group.background = row.getString("back");
                ((BouquetActivity) activity).bouquet.groups.add(group);
            }
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    @Override
    public final Boolean doInBackground(String... params) {
        switch (taskType) {
            case 0: return loadGroups();
            case 1:
                String response;
                try {
                    // Same pattern as loadGroups, but the result goes into the shared
                    // Global.bqtList, which is cleared before parsing and may be left partly
                    // filled if a row fails.
                    response = Global.getBouquets();
                    if (response == null)
                        return false;
                    Global.bqtList.clear();
                    JSONArray data = new JSONArray(response);
                    for (int i = 0; i < data.length(); i++) {
                        Bouquet bouquet = new Bouquet();
                        JSONObject row = data.getJSONObject(i);
                        bouquet.id = row.getInt("id");
                        bouquet.flags = row.getInt("flags");
                        bouquet.title = row.getString("name");
                        bouquet.image = row.getString("icon");
                        if (row.has("back"))
                            bouquet.background = row.getString("back");
                        Global.bqtList.add(bouquet);
                    }
                    return true;
                }
                catch (Exception e) {
                    return false;
                }
            case 2:
                // Type 2 fills the current and next programme guide entries of the live player's
                // channels. Nothing is cleared first, and channels with no row in the reply keep
                // their old values.
                response = Global.getLiveCatEpg(((LivePlayer) activity).category.id);
                if (response == null)
                    return false;
                try {
                    JSONArray data = new JSONArray(response);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject row = data.getJSONObject(i);
                        int id = row.getInt("id");
                        // Each row is matched against every channel by id, so the cost is rows
                        // times channels. A row whose id matches no channel is ignored, and a
                        // duplicated channel id updates each matching channel.
                        for (int j = 0; j < ((LivePlayer) activity).category.channels.size(); j++) {
                            Channel c = ((LivePlayer) activity).category.channels.get(j);
                            if (c.id != id)
                                continue;
                            JSONArray arr = row.getJSONArray("epg");
                            // Entry 0 is the current programme and entry 1 the next, with keys t,
                            // s, e and d for title, start, end and description. With only one
                            // entry, the "next" fields keep their earlier values.
                            if (arr.length() > 0) {
                                JSONObject epg = arr.getJSONObject(0);
                                c.current = epg.getString("t");
                                c.start_current = epg.getLong("s");
                                c.end_current = epg.getLong("e");
                                c.desc_current = epg.getString("d");
                            }
                            if (arr.length() > 1) {
                                JSONObject epg = arr.getJSONObject(1);
                                c.next = epg.getString("t");
                                c.start_next = epg.getLong("s");
                                c.end_next = epg.getLong("e");
                                c.desc_next = epg.getString("d");
                            }
                        }
                    }
                    return true;
                }
                catch (Exception e) {
                    return false;
                }
            case 3:
                // A null category returns false before any network call.
                if (((MovieActivity) activity).category == null)
                    return false;
                response = Global.getMovieStreams(((MovieActivity) activity).category.id);
                if (response == null)
                    return false;
                try {
                    ((MovieActivity) activity).category.movies.clear();
                    JSONArray data = new JSONArray(response);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.getJSONObject(i);
                        Movie movie = new Movie();
                        movie.id = json.getInt("id");
                        movie.title = json.getString("name");
                        // Only id and name are required; icon, year and rating are copied when
                        // present.
                        if (json.has("icon"))
                            movie.image = json.getString("icon");
                        if (json.has("year"))
                            movie.year = json.getString("year");
                        if (json.has("rating"))
                            movie.rating = json.getDouble("rating");
                        ((MovieActivity) activity).category.movies.add(movie);
                    }
                    return true;
                }
                catch (Exception e) {
                    return false;
                }
            case 4:
                if (((MovieDetailsActivity) activity).movie == null)
                    return false;
                // Type 4 reloads one movie's details into the movie already held by
                // MovieDetailsActivity.
                response = Global.getMovieDetails(((MovieDetailsActivity) activity).movie.id);
                if (response == null)
                    return false;
                try {
                    JSONObject data = new JSONObject(response);
                    // The reply must carry the same id as the held movie. For example, a held id
                    // of 42 and a reply id of 17 changes nothing and returns false.
                    if (((MovieDetailsActivity) activity).movie.id == data.getInt("id")) {
                        if (data.has("cover")) {
                            String cover = data.getString("cover");
                            // An empty cover does not overwrite an image the movie already has.
                            if (!cover.isEmpty())
                                ((MovieDetailsActivity) activity).movie.image = cover;
                        }
                        if (data.has("back"))
                            ((MovieDetailsActivity) activity).movie.background = data.getString("back");
                        ((MovieDetailsActivity) activity).movie.date = data.getString("date");
                        // The year is the part of the date before the first dash. For
                        // "2019-05-03", p is 4 and the year becomes "2019". With no dash (p is -1)
                        // or a leading dash (p is 0), the year is left unchanged.
                        int p = ((MovieDetailsActivity) activity).movie.date.indexOf("-");
                        if (p > 0)
                            ((MovieDetailsActivity) activity).movie.year = ((MovieDetailsActivity) activity).movie.date.substring(0, p);
                        ((MovieDetailsActivity) activity).movie.title = data.getString("name");
                        ((MovieDetailsActivity) activity).movie.genre = data.getString("genre");
                        ((MovieDetailsActivity) activity).movie.cast = data.getString("cast");
                        ((MovieDetailsActivity) activity).movie.director = data.getString("director");
                        ((MovieDetailsActivity) activity).movie.plot = data.getString("plot");
                        ((MovieDetailsActivity) activity).movie.age = data.getInt("age");
                        ((MovieDetailsActivity) activity).movie.rating = data.getDouble("rating");
                        // If a required key such as genre is missing, the exception leaves the
                        // fields set before it changed and the method returns false.
                        return true;
                    }
                }
                catch (Exception ignored) { }
                return false;
            case 5:
                if (((MoviePlayer) activity).movie == null)
                    return false;
                // Type 5 is the same details parse as type 4, applied to the movie held by
                // MoviePlayer.
                response = Global.getMovieDetails(((MoviePlayer) activity).movie.id);
                if (response == null)
                    return false;
                try {
                    JSONObject data = new JSONObject(response);
                    if (((MoviePlayer) activity).movie.id == data.getInt("id")) {
                        if (data.has("cover")) {
                            String cover = data.getString("cover");
                            if (!cover.isEmpty())
                                ((MoviePlayer) activity).movie.image = cover;
                        }
                        if (data.has("back"))
                            ((MoviePlayer) activity).movie.background = data.getString("back");
                        ((MoviePlayer) activity).movie.date = data.getString("date");
                        int p = ((MoviePlayer) activity).movie.date.indexOf("-");
                        if (p > 0)
                            ((MoviePlayer) activity).movie.year = ((MoviePlayer) activity).movie.date.substring(0, p);
                        ((MoviePlayer) activity).movie.title = data.getString("name");
                        ((MoviePlayer) activity).movie.genre = data.getString("genre");
                        ((MoviePlayer) activity).movie.cast = data.getString("cast");
                        ((MoviePlayer) activity).movie.director = data.getString("director");
                        ((MoviePlayer) activity).movie.plot = data.getString("plot");
                        ((MoviePlayer) activity).movie.age = data.getInt("age");
                        ((MoviePlayer) activity).movie.rating = data.getDouble("rating");
                        return true;
                    }
                }
                catch (Exception ignored) { }
                return false;
            case 6:
                if (((EpisodePlayer) activity).serie == null)
                    return false;
                // Type 6 replaces the episode list of the series shown in EpisodePlayer. Each row
                // needs id, name, episode and season.
                response = Global.getSerieEpisodes(((EpisodePlayer) activity).serie.id);
                if (response == null)
                    return false;
                try {
                    ((EpisodePlayer) activity).serie.episodes.clear();
                    JSONArray data = new JSONArray(response);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject row = data.getJSONObject(i);
                        Episode episode = new Episode();
                        episode.id = row.getInt("id");
                        episode.title = row.getString("name");
                        episode.episode = row.getInt("episode");
                        episode.season = row.getInt("season");
                        ((EpisodePlayer) activity).serie.episodes.add(episode);
                    }
                    return true;
                }
                catch (Exception e) {
                    return false;
                }
            case 7:
                if (((SerieActivity) activity).currentCategory == null)
                    return false;
                // Type 7 replaces the series list of SerieActivity's current category.
                response = Global.getSeries(((SerieActivity) activity).currentCategory.id);
                if (response == null)
                    return false;
                try {
                    ((SerieActivity) activity).currentCategory.series.clear();
                    JSONArray data = new JSONArray(response);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject row = data.getJSONObject(i);
                        Serie serie = new Serie();
                        serie.id = row.getInt("id");
                        serie.title = row.getString("name");
                        serie.image = row.getString("icon");
                        if (row.has("rating"))
                            serie.rating = row.getDouble("rating");
                        if (row.has("year"))
                            serie.year = row.getString("year");
                        // A missing season or episode is stored as 0 rather than left at any
                        // earlier value.
                        if (row.has("season"))
                            serie.season = row.getInt("season");
                        else
                            serie.season = 0;
                        if (row.has("episode"))
                            serie.episode = row.getInt("episode");
                        else
                            serie.episode = 0;
                        ((SerieActivity) activity).currentCategory.series.add(serie);
                    }
                    return true;
                }
                catch (Exception e) {
                    return false;
                }
            default:
                // Every other type value loads series details into SerieDetailsActivity's series,
                // with the same id check as the movie branches.
                if (((SerieDetailsActivity) activity).serie == null)
                    return false;
                response = Global.getSerieDetails(((SerieDetailsActivity) activity).serie.id);
                if (response == null)
                    return false;
                try {
                    JSONObject data = new JSONObject(response);
                    if (((SerieDetailsActivity) activity).serie.id == data.getInt("id")) {
                        ((SerieDetailsActivity) activity).serie.title = data.getString("title");
                        if (data.has("cover")) {
                            String cover = data.getString("cover");
                            if (!cover.isEmpty())
                                ((SerieDetailsActivity) activity).serie.image = cover;
                        }
                        if (data.has("back"))
                            ((SerieDetailsActivity) activity).serie.background = data.getString("back");
                        // Unlike the movie branches, date and the later fields are optional, so a
                        // sparse reply still returns true.
                        if (data.has("date")) {
                            ((SerieDetailsActivity) activity).serie.date = data.getString("date");
                            int p = ((SerieDetailsActivity) activity).serie.date.indexOf("-");
                            if (p > 0)
                                ((SerieDetailsActivity) activity).serie.year = ((SerieDetailsActivity) activity).serie.date.substring(0, p);
                        }
                        if (data.has("genre"))
                            ((SerieDetailsActivity) activity).serie.genre = data.getString("genre");
                        if (data.has("cast"))
                            ((SerieDetailsActivity) activity).serie.cast = data.getString("cast");
                        if (data.has("director"))
                            ((SerieDetailsActivity) activity).serie.director = data.getString("director");
                        if (data.has("plot"))
                            ((SerieDetailsActivity) activity).serie.plot = data.getString("plot");
                        if (data.has("tmdb_id"))
                            ((SerieDetailsActivity) activity).serie.tmdb_id = data.getString("tmdb_id");
                        if (data.has("rating"))
                            ((SerieDetailsActivity) activity).serie.rating = data.getDouble("rating");
                        return true;
                    }
                }
                catch (Exception ignored) { }
                return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean state) {
        switch (taskType) {
            case 0:
                BouquetActivity bouquetActivity = ((BouquetActivity) activity);
                bouquetActivity.groupAdapter.setGroups(bouquetActivity.bouquet.groups);
                bouquetActivity.groupList.scrollToPosition(0);
                // Called even if the group list is empty or only partly filled.
                bouquetActivity.showGroup(0);
                break;
            case 1:
                MainActivity mainActivity = ((MainActivity) activity);
                // The adapter's items are cleared before the shared bouquet list is handed over.
                mainActivity.mainAdapter.items.clear();
                mainActivity.mainAdapter.setBouquets(Global.bqtList);
                mainActivity.mainList.scrollToPosition(0);
                // The timer is started with this task regardless of whether the load succeeded.
                new ActionTimer(this, 300L, 300L, 3).start();
                break;
            case 2:
                if (state)
                    ((LivePlayer) activity).channelAdapter.notifyDataSetChanged();
                break;
            case 3:
                // The category is checked again because it can become null between the two steps.
                if (state && ((MovieActivity) activity).category != null)
                    ((MovieActivity) activity).adapter.setMovies(((MovieActivity) activity).category.movies);
                break;
            case 4:
                if (state) {
                    // When all five fields are empty, the movie is treated as having no details
                    // and MoviePlayer is opened with the movie as the "MOVIE" extra. Otherwise the
                    // details are displayed. All five fields are assumed non-null, since isEmpty
                    // on null throws.
                    if (((MovieDetailsActivity) activity).movie.image.isEmpty() && ((MovieDetailsActivity) activity).movie.background.isEmpty()
                            && ((MovieDetailsActivity) activity).movie.genre.isEmpty() && ((MovieDetailsActivity) activity).movie.plot.isEmpty()
                            && ((MovieDetailsActivity) activity).movie.director.isEmpty()) {
                        Intent intent = new Intent(activity, MoviePlayer.class);
                        intent.putExtra("MOVIE", ((MovieDetailsActivity) activity).movie);
                        activity.startActivity(intent);
                    }
                    else
                        ((MovieDetailsActivity) activity).displayMovie();
                }
                break;
            case 5:
                if (state) {
                    // Same empty-details test as type 4, but the player and the details panel live
                    // in the same activity, so one view is shown and the other hidden.
                    if (((MoviePlayer) activity).movie.image.isEmpty() && ((MoviePlayer) activity).movie.background.isEmpty()
                            && ((MoviePlayer) activity).movie.genre.isEmpty() && ((MoviePlayer) activity).movie.plot.isEmpty()
                            && ((MoviePlayer) activity).movie.director.isEmpty())
                        ((MoviePlayer) activity).showPlayer();
                    else {
                        ((MoviePlayer) activity).findViewById(R.id.movie_details).setVisibility(View.VISIBLE);
                        ((MoviePlayer) activity).findViewById(R.id.movie_player).setVisibility(View.GONE);
                        ((MoviePlayer) activity).detailsTitleView.setText(((MoviePlayer) activity).movie.title);
                        ((MoviePlayer) activity).detailsYearView.setText(((MoviePlayer) activity).movie.year);
                        ((MoviePlayer) activity).detailsGenreView.setText(((MoviePlayer) activity).movie.genre);
                        ((MoviePlayer) activity).detailsCastView.setText(((MoviePlayer) activity).movie.cast);
                        ((MoviePlayer) activity).detailsDirectorView.setText(((MoviePlayer) activity).movie.director);
                        ((MoviePlayer) activity).detailsPlotView.setText(((MoviePlayer) activity).movie.plot);
                        ((MoviePlayer) activity).detailsRatingView.setText(String.valueOf(((MoviePlayer) activity).movie.rating));
                        // The background loads straight into its view, and the poster loads as a
                        // bitmap into a BitmapTarget bound to the player.
                        Glide.with(activity).load(((MoviePlayer) activity).movie.background).into(((MoviePlayer) activity).backgroundView);
                        Glide.with(activity).asBitmap().load(((MoviePlayer) activity).movie.image).into(new BitmapTarget((MoviePlayer) activity, 3));
                    }
                }
                break;
            case 6:
                if (state && ((EpisodePlayer) activity).serie != null) {
                    // A season numbered 0 and titled "ALL" is always added first. The loop then
                    // adds a season only when an episode's season exceeds the last one added, so
                    // episodes are expected in ascending season order. For seasons [1,1,2,1,3],
                    // the result is ALL, 1, 2, 3, and the later 1 is skipped. Season-0 episodes
                    // never add an entry. The seasons list is appended to, not cleared.
                    Season all = new Season();
                    all.number = 0;
                    all.title = "ALL";
                    ((EpisodePlayer) activity).seasons.add(all);
                    int last = 0;
                    for (int i = 0; i < ((EpisodePlayer) activity).serie.episodes.size(); i++) {
                        int season = ((EpisodePlayer) activity).serie.episodes.get(i).season;
                        if (season > last) {
                            Season s = new Season();
                            s.number = season;
                            s.title = TextFormatter.format("S ", season);
                            ((EpisodePlayer) activity).seasons.add(s);
                            last = season;
                        }
                    }
                    // More than two entries means "ALL" plus at least two seasons. With ALL plus
                    // one season, the size is 2 and the season list is hidden.
                    if (((EpisodePlayer) activity).seasons.size() > 2) {
                        ((EpisodePlayer) activity).seasonAdapter = new SeasonAdapter((EpisodePlayer) activity);
                        ((EpisodePlayer) activity).seasonAdapter.items.addAll(((EpisodePlayer) activity).seasons);
                        ((EpisodePlayer) activity).seasonList.setAdapter(((EpisodePlayer) activity).seasonAdapter);
                        ((EpisodePlayer) activity).seasonList.setSelection(0);
                        ((EpisodePlayer) activity).seasonList.setItemChecked(0, true);
                    }
                    else
                        ((EpisodePlayer) activity).seasonList.setVisibility(View.GONE);
                    ((EpisodePlayer) activity).adapter.items.addAll(((EpisodePlayer) activity).serie.episodes);
                    ((EpisodePlayer) activity).adapter.notifyDataSetChanged();
                    ((EpisodePlayer) activity).episodeList.requestFocus();
                }
                break;
            case 7:
                // The category is checked again because it may have become null while loading.
                if (state && ((SerieActivity) activity).currentCategory != null) {
                    ((SerieActivity) activity).adapter.setSeries(((SerieActivity) activity).currentCategory.series);
                    ((SerieActivity) activity).recyclerView.requestFocus();
                }
                break;
            default:
                // Populates the details views only on success; on failure nothing is updated.
                if (state)
                    ((SerieDetailsActivity) activity).populateViews();
        }
    }

    @Override
    public final void onPreExecute() {
        switch (taskType) {
            case 3:
                break;
            case 6:
                break;
            default:
                super.onPreExecute();
        }
    }
}
