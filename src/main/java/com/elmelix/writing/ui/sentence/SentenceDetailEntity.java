/*
 * Holds a word's detail data: its name, xiangsi as a single String, and a list of ContextBean
 * entries that each wrap one sentence string.
 */
package com.elmelix.writing.ui.sentence;

import java.util.List;

/**
 * A word, its similar words (xiangsi) and its example sentences.
 */
public class SentenceDetailEntity {
    private String name;
    private String xiangsi;
    /**
     * Stays null until it is set, so readers must not assume an empty list.
     */
    private List<ContextBean> context;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXiangsi() {
        return xiangsi;
    }

    public void setXiangsi(String xiangsi) {
        this.xiangsi = xiangsi;
    }

    public List<ContextBean> getContext() {
        return context;
    }

    public void setContext(List<ContextBean> context) {
        this.context = context;
    }

    /**
     * Static nested, so instances need no enclosing SentenceDetailEntity.
     */
    public static class ContextBean {
        private String context;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
