/*
 * Plain holder for one theme option. The constructor takes no tid, so tid stays null until setTid
 * or a parser fills it.
 */
package com.elmelix.writing.ui.chinese;

/**
 * A theme (体裁) filter entry; the list screen adds a chosen "全部" entry with no tid.
 */
public class ThemeEntity {
    /**
     * Selection state, which can be changed so the choice can move between entries.
     */
    private boolean chose;
    private String tid;
    private String name;

    public ThemeEntity(boolean chose, String name) {
        this.chose = chose;
        this.name = name;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
