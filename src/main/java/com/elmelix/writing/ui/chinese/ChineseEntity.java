/*
 * Plain holder for one essay row, filled by JSON parsing. wid is the same kind of id that
 * ChineseDetailEntity carries, and fields missing from the answer stay null.
 */
package com.elmelix.writing.ui.chinese;

import java.util.List;

/**
 * One essay row of the lists, searches and favourites: rows show title, miaoshu, dianping and tags.
 */
public class ChineseEntity {
    private String wid;
    private String title;
    private String miaoshu;
    private String dianping;
    /**
     * Null when the answer has no tag array. This TagBean is a separate class from
     * ChineseDetailEntity.TagBean, with the same single name field.
     */
    private List<TagBean> tag;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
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

    public String getDianping() {
        return dianping;
    }

    public void setDianping(String dianping) {
        this.dianping = dianping;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    public static class TagBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
