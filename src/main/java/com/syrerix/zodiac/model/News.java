/*
 * Serializable news item with text, image, type, category number and a time value.
 */
package com.syrerix.zodiac.model;

import java.io.Serializable;

public class News implements Serializable {
    public int id;
    public String title;
    public String desc;
    public String image;
    public int type;
    public int cat;
    public long time;
}
