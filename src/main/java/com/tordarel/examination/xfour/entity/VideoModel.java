/*
 * Immutable video entry for the list; url is what the player receives.
 */
package com.tordarel.examination.xfour.entity;

public class VideoModel {
    public final String img, title, duration, url;

    public VideoModel(String img, String title, String duration, String url) {
        this.img = img;
        this.title = title;
        this.duration = duration;
        this.url = url;
    }
}
