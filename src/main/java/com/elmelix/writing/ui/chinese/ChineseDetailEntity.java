/*
 * Plain holder, filled by JSON parsing, for the essay detail view. It has getters and setters
 * only, with no checks, so any field missing from the answer stays null, or 0 for fava.
 */
package com.elmelix.writing.ui.chinese;

import java.util.List;

/**
 * One essay with its HTML context. fava is 1 when the uid sent has it among its favourites, else 0.
 */
public class ChineseDetailEntity {
    private String wid;
    private String title;
    private String context;
    private String dianping;
    /**
     * Reads 0 both when the essay is not a favourite and when the field is absent, since an int
     * defaults to 0.
     */
    private int fava;
    /**
     * Null when the answer has no tag array; each TagBean carries only a name.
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

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getDianping() {
        return dianping;
    }

    public void setDianping(String dianping) {
        this.dianping = dianping;
    }

    public int getFava() {
        return fava;
    }

    public void setFava(int fava) {
        this.fava = fava;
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
