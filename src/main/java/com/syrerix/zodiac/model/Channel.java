/*
 * Serializable channel entry holding now and next programme text and times, plus a type and a
 * stream url. The start times default to 0 while the end times start null.
 */
package com.syrerix.zodiac.model;

import java.io.Serializable;

public class Channel implements Serializable {
    public int id;
    public String title;
    public String image;
    public String current;
    public String next;
    public String desc_current;
    public String desc_next;
    public long infoTime = 0;
    public Long start_current = 0L;
    public Long end_current;
    public Long start_next = 0L;
    public Long end_next;
    public int type;
    public String url = null;
}
