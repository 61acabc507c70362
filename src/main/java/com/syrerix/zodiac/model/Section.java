/*
 * Serializable section entry holding only an id, title and image.
 */
package com.syrerix.zodiac.model;

import java.io.Serializable;

public class Section implements Serializable {
    public int id;
    public String title;
    public String image;
}
