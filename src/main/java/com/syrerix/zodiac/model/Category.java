/*
 * Serializable catalogue node that can nest further categories and hold channels, movies and
 * series, all starting as empty lists. Each lookup scans one direct child list in order and
 * returns the first entry whose id matches. Nested categories are never searched.
 */
package com.syrerix.zodiac.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    public int id;
    public String title;
    public String image;
    public String background;
    public String tmdb_id;
    public String date;
    public String year;
    public String genre;
    public String cast;
    public String director;
    public String plot;
    public int type;
    /**
     * Defaults to 0.0, so it stays non-null unless something assigns null.
     */
    public Double rating = 0.0;
    public ArrayList<Category> categories = new ArrayList<>();
    public ArrayList<Channel> channels = new ArrayList<>();
    public ArrayList<Movie> movies = new ArrayList<>();
    public ArrayList<Serie> series = new ArrayList<>();

    /**
     * Returns null when no direct child has the id, which includes an empty list.
     */
    public Category getCategoryById(int id) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id == id) {
                return categories.get(i);
            }
        }
        return null;
    }

    public Channel getChannelById(int id) {
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).id == id) {
                return channels.get(i);
            }
        }
        return null;
    }

    public Serie getSerieById(int id) {
        for (int i = 0; i < series.size(); i++) {
            if (series.get(i).id == id) {
                return series.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the list position of the first movie with that id, or -1. For example, with movie
     * ids [4, 9, 2], start 9 gives 1.
     */
    public int getMovieIndex(int start) {
        for (int i = 0; i < movies.size(); i++) {
            if (movies.get(i).id == start) {
                return i;
            }
        }
        return -1;
    }

    public Movie getMovieById(int id) {
        for (int i = 0; i < movies.size(); i++) {
            if (movies.get(i).id == id) {
                return movies.get(i);
            }
        }
        return null;
    }
}
