/*
 * Serializable series record with metadata and its episodes list. Unlike Movie, year defaults to
 * an empty string and rating to 0.0, so both are non-null until reassigned.
 */
package com.syrerix.zodiac.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Serie implements Serializable {
    public int id;
    public int season;
    public int episode;
    public String title;
    public String oTitle;
    public String year = "";
    public String image;
    public String background;
    public String tmdb_id;
    public String date;
    public String genre;
    public String cast;
    public String director;
    public String plot;
    public Double rating = 0.0;
    public String url;
    public ArrayList<Episode> episodes = new ArrayList<>();
}
