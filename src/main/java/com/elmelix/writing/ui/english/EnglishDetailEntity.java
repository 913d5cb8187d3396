/*
 * Holds one English essay for the detail screen as a plain bean with getters and setters and no
 * logic of its own.
 */
package com.elmelix.writing.ui.english;

/**
 * One English essay with its HTML context; tag is comma-separated, fava 1 means favourited.
 */
public class EnglishDetailEntity {
    private String yid;
    private String title;
    private String classname;
    private String context;
    private String tag;
    /**
     * Primitive, so it reads 0 until it is set.
     */
    private int fava;

    public String getYid() {
        // Returned as stored, with no trimming or validation.
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getFava() {
        return fava;
    }

    public void setFava(int fava) {
        this.fava = fava;
    }
}
