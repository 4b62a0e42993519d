/*
 * Mutable holder that JsonLoader fills with one video entry's four strings.
 */
package com.tordarel.examination.xfour.entity;

public class TiktokBean {
    public String img, title, duration, url;
}
