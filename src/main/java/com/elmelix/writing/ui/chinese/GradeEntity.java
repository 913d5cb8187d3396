/*
 * Plain holder for one grade option in the filter list. The constructor sets all three fields, so
 * nid and name are set from the start.
 */
package com.elmelix.writing.ui.chinese;

/**
 * A grade filter entry. nid is a grade id, or a school level 1-3 for the "全部" entry.
 */
public class GradeEntity {
    /**
     * Selection state, which can be changed so the filter list can move the choice from one entry
     * to another.
     */
    private boolean chose;
    private String nid;
    private String name;

    public GradeEntity(boolean chose, String nid, String name) {
        this.chose = chose;
        this.nid = nid;
        this.name = name;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
