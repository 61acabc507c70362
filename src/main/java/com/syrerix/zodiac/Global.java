/*
 * Holds process-wide state in static fields: login results, content lists, device identity, player
 * choices and grid sizes, plus the preferences and database handles that LoginActivity assigns.
 * The native methods come from the library loaded in the static block, and each returns a String.
 * Id lookups scan the three category lists, the player getters turn a stored index into a player
 * fragment, and the started/stopped helpers keep per-item playback state in the shared
 * preferences.
 */
package com.syrerix.zodiac;

import android.content.SharedPreferences;

import com.syrerix.zodiac.model.Bouquet;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.model.News;

import java.util.ArrayList;

import unnamed.AltStreamPlayer;
import unnamed.DefaultStreamPlayer;
import unnamed.FavoritesDbHelper;
import unnamed.LivePlayerFragment;

public class Global {

    public static int version = 0;
    public static int status;
    public static String expire;
    public static String msg;
    public static String info;
    public static int year;
    public static String token;
    public static ArrayList<Bouquet> bqtList = new ArrayList<>();
    public static ArrayList<Category> liveList = new ArrayList<>();
    public static ArrayList<Category> movieList = new ArrayList<>();
    public static ArrayList<Category> serieList = new ArrayList<>();
    public static ArrayList<News> newsList = new ArrayList<>();
    public static String model = "";
    public static String code = "";
    public static String mac = "";
    public static String sn = "";
    public static String password = "0000";
    /**
     * Each player_* value selects the fragment in the matching getter: 0 gives
     * DefaultStreamPlayer, 1 gives AltStreamPlayer, any other value gives null.
     */
    public static int player_live = 0;
    public static int player_movies = 0;
    public static int player_series = 0;
    public static int movies_grid_size = 6;
    public static int series_grid_size = 6;

    /**
     * These stay null until LoginActivity.onCreate assigns them, so the started/stopped helpers
     * below may only be called after that.
     */
    public static SharedPreferences spGlobal;
    public static SharedPreferences.Editor edGlobal;
    public static FavoritesDbHelper db;


    public static native String getLogin();
    public static native String getRestore();
    public static native String getUpdate();
    public static native String getBouquets();
    public static native String getGroups(int bqtId);
    public static native String getLiveGroups();
    public static native String getLiveCategories(int grpId);
    public static native String getLiveStreams(int categoryId);
    public static native String getLiveLink(int streamId);
    public static native String getLiveStreamEpg(int streamId);
    public static native String getLiveCatEpg(int categoryId);
    public static native String getSerieGroups();
    public static native String getSerieCategories(int grpId);
    public static native String getSerieDetails(int serieId);
    public static native String getEpisodeLink(int episodeId);
    public static native String getMovieGroups();
    public static native String getMovieCategories(int grpId);
    public static native String getMovieLink(int streamId);
    public static native String getNews();
    public static native String getMovieStreams(int categoryId);
    public static native String getSerieEpisodes(int serieId);
    public static native String getSeries(int categoryId);
    public static native String getMovieDetails(int streamId);

    static {
        // Runs when the class is first initialised, so the native methods are bound before any of
        // them is called; if the library cannot be loaded, loadLibrary throws UnsatisfiedLinkError
        // and the class fails to initialise.
        System.loadLibrary("native-lib");
    }

    /**
     * A linear scan that returns the first category with a matching id, or null when none matches;
     * the movie and serie lookups below do the same over their own lists.
     */
    public static Category getLiveCatById(int id) {
        Category cat;
        for(int i = 0; i < liveList.size(); ++i) {
            cat = liveList.get(i);
            if (cat.id == id) {
                return cat;
            }
        }

        return null;
    }

    public static Category getMovieCatById(int id) {
        Category cat;
        for(int i = 0; i < movieList.size(); ++i) {
            cat = movieList.get(i);
            if (cat.id == id) {
                return cat;
            }
        }

        return null;
    }

    public static Category getSerieCatById(int id) {
        Category cat;
        for(int i = 0; i < serieList.size(); ++i) {
            cat = serieList.get(i);
            if (cat.id == id) {
                return cat;
            }
        }

        return null;
    }

    /**
     * A new fragment is created on each call; an index other than 0 or 1 yields null, which
     * callers have to handle.
     */
    public static LivePlayerFragment getLivePlayer() {
        switch (player_live) {
            case 0:
                return new DefaultStreamPlayer();
            case 1:
                return new AltStreamPlayer();
            default:
                return null;
        }
    }

    public static LivePlayerFragment getMoviesPlayer() {
        switch (player_movies) {
            case 0:
                return new DefaultStreamPlayer();
            case 1:
                return new AltStreamPlayer();
            default:
                return null;
        }
    }

    public static LivePlayerFragment getSeriesPlayer() {
        switch (player_series) {
            case 0:
                return new DefaultStreamPlayer();
            case 1:
                return new AltStreamPlayer();
            default:
                return null;
        }
    }

    /**
     * The key is the prefix followed by the id, so id 42 gives "movie_started_42"; apply updates
     * the in-memory preferences at once and writes them to disk in the background.
     */
    public static void setMovieStarted(int id) {
        edGlobal.putBoolean("movie_started_" + id, true);
        edGlobal.apply();
    }

    public static boolean getMovieStarted(int id) {
        return spGlobal.getBoolean("movie_started_" + id, false);
    }

    public static void setMovieStopped(int id, long pos) {
        edGlobal.putLong("movie_stopped_" + id, pos);
        edGlobal.apply();
    }

    /**
     * Returns 0 when no position was stored for this id.
     */
    public static long getMovieStopped(int id) {
        return spGlobal.getLong("movie_stopped_" + id, 0);
    }

    /**
     * The episode helpers mirror the movie ones but use an "episode_" prefix, so a movie and an
     * episode with the same id keep separate entries.
     */
    public static void setEpisodeStarted(int id) {
        edGlobal.putBoolean("episode_started_" + id, true);
        edGlobal.apply();
    }

    public static boolean getEpisodeStarted(int id) {
        return spGlobal.getBoolean("episode_started_" + id, false);
    }

    public static void setEpisodeStopped(int id, long pos) {
        edGlobal.putLong("episode_stopped_" + id, pos);
        edGlobal.apply();
    }

    public static long getEpisodeStopped(int id) {
        return spGlobal.getLong("episode_stopped_" + id, 0);
    }
}
