/*
 * Carries the user-service answer, which LoginActivity reads with Gson straight from the response
 * body; field names match the JSON. LoginActivity reads status, error and uid, and the remaining
 * fields are filled but not read by it.
 */
package com.elmelix.writing.ui.user;

/**
 * The flat answer of every api/app/user/ call. guanggao "1" means ad-free.
 */
public class UserInfoEntity {
    /**
     * Gson leaves this at 0 when the answer has no status, and LoginActivity reads 0 as success.
     */
    private int status;
    private String error;
    private String uid;
    private String name;
    private String guanggao;
    private String haoping;
    private String qiandao;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuanggao() {
        return guanggao;
    }

    public void setGuanggao(String guanggao) {
        this.guanggao = guanggao;
    }

    public String getHaoping() {
        return haoping;
    }

    public void setHaoping(String haoping) {
        this.haoping = haoping;
    }

    public String getQiandao() {
        return qiandao;
    }

    public void setQiandao(String qiandao) {
        this.qiandao = qiandao;
    }
}
