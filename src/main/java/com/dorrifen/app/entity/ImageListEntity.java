/*
 * Data holder for one album image, with its url and a nested Group that carries the category name.
 */
package com.dorrifen.app.entity;

/**
 * An image of an album, with its category.
 */
public class ImageListEntity {

    private int id;
    private String album_url;
    /**
     * Null until set, so callers reading getGroup().getCate_name() need a group to be present.
     */
    private Group group;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlbum_url() {
        return album_url;
    }

    public void setAlbum_url(String album_url) {
        this.album_url = album_url;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class Group {

        private String cate_name;

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }
    }
}
