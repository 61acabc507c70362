/*
 * Serializable season record holding its number, descriptive metadata and a nullable rating, with
 * no episode list.
 */
package com.syrerix.zodiac.model;

import java.io.Serializable;

public class Season implements Serializable {
    public int id;
    public int number;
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
}
