/*
 * Data holder for one banner page; HomeBannerAdapter loads album_thumb after Constant.host and
 * hides the title view when album_title is null or empty.
 */
package com.dorrifen.app.entity;

/**
 * A banner page: an album's id, thumbnail and title.
 */
public class BannerEntity {

    /**
     * Defaults to 0 when never set.
     */
    private int id;
    private String album_thumb;
    private String album_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlbum_thumb() {
        return album_thumb;
    }

    public void setAlbum_thumb(String album_thumb) {
        this.album_thumb = album_thumb;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }
}
