/*
 * Serializable movie record holding display metadata, an age value, a nullable rating and a
 * playback url. It is filled from intents, the database or loaders.
 */
package com.syrerix.zodiac.model;

import java.io.Serializable;

public class Movie implements Serializable {
    public int id;
    public String title;
    public String year;
    public String image;
    public String background;
    public String oTitle;
    public String date;
    public String genre;
    public int    age;
    public String cast;
    public String director;
    public String plot;
    public Double rating;
    public String url;
}
