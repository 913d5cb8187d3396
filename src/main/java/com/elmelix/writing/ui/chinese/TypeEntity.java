/*
 * A serializable data holder for one type entry: a chosen flag, an image value, an id and a name,
 * each with a getter and a setter.
 */
package com.elmelix.writing.ui.chinese;

import java.io.Serializable;
import java.util.List;

public class TypeEntity implements Serializable {
    private boolean chose;
    private int img;
    private String classid;
    private String classname;
    private List<TypeEntity> data;

    /**
     * This constructor is for selection entries: img stays 0 and classid stays null until they are
     * set.
     */
    public TypeEntity(boolean chose,String classname) {
        this.chose = chose;
        this.classname=classname;
    }

    /**
     * This constructor is for display entries: chose starts false, which is the default for
     * boolean fields.
     */
    public TypeEntity(int img, String classid, String classname) {
        this.img = img;
        this.classid = classid;
        this.classname = classname;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
