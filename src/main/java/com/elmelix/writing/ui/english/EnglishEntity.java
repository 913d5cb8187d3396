/*
 * Carries one English essay entry for list rows (yid, title, miaoshu and tag), with plain getters
 * and setters.
 */
package com.elmelix.writing.ui.english;

/**
 * One English essay row. tag is one comma-separated String.
 */
public class EnglishEntity {
    /**
     * Kept as a String, so ids compare as text.
     */
    private String yid;
    private String title;
    private String miaoshu;
    private String tag;

    public String getYid() {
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

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
