/*
 * Plain holder for one word-count option. The constructor takes no zid, so zid stays null until
 * setZid or a parser fills it.
 */
package com.elmelix.writing.ui.chinese;

/**
 * A word-count filter entry; the list screen adds a chosen "全部" entry with no zid.
 */
public class WordNumEntity {
    /**
     * Selection state, which can be changed so the choice can move between entries.
     */
    private boolean chose;
    private String zid;
    private String name;

    public WordNumEntity(boolean chose, String name) {
        this.chose = chose;
        this.name = name;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
