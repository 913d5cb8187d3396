/*
 * A plain bean pairing fid with name, with getters and setters and no logic.
 */
package com.elmelix.writing.ui.sentence;

/**
 * One word of the sentence list.
 */
public class SentenceEntity {
    private String fid;
    private String name;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
