/*
 * Serializable data holder for one image, so it can travel as an intent extra, for example through
 * BaseActivity.getSerializable. Its fields have plain getters and setters.
 */
package com.dorrifen.app.entity;

import java.io.Serializable;

/**
 * An image: thumbnail path (relative to the host), title, category name and description.
 */
public class ImageBean implements Serializable {

    /**
     * The primitive id defaults to 0, while the strings stay null until set.
     */
    private int id;
    private String album_thumb;
    private String album_title;
    private String cate_name;
    private String desc;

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

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
