/*
 * Serializable top-level grouping with an id, flags (default 0), a title, artwork and an ordered
 * list of Category groups.
 */
package com.syrerix.zodiac.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Bouquet implements Serializable {
    public int id;
    public int flags = 0;
    public String title;
    public String image;
    public String background;
    public ArrayList<Category> groups = new ArrayList<>();
}
