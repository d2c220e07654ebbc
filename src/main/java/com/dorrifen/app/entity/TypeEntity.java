/*
 * Data holder for a category, with an id, a name and a choice flag.
 */
package com.dorrifen.app.entity;

/**
 * A category; choice marks the one shown.
 */
public class TypeEntity {

    private int id;
    private String cate_name;
    /**
     * False by default until setChoice is called.
     */
    private boolean choice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
