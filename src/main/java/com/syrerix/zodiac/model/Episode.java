/*
 * Serializable episode record holding its season and episode numbers, descriptive metadata, a
 * nullable rating and a playback url.
 */
package com.syrerix.zodiac.model;

import java.io.Serializable;

public class Episode implements Serializable {
    public int id;
    public int season;
    public int episode;
    public String title;
    public String oTitle;
    public String year;
    public String image;
    public String date;
    public String genre;
    public String cast;
    public String director;
    public String plot;
    public Double rating;
    public String url;
}
