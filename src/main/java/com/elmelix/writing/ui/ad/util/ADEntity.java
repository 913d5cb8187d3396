/*
 * Holds one ad position config as Gson parses it in AdSwitchUtil. status and qudao decide whether
 * ads show at all, zt tells which network appid and gid belong to, and other carries the fallback
 * network's ids. The class only has getters and setters, with no checks, so fields absent from the
 * answer stay null or 0.
 */
package com.elmelix.writing.ui.ad.util;

/**
 * Ad config of one position id, read whole from api/app/ (a flat object, status 0 = success).
 * zt 1: appid/gid are GDT's and other holds CSJ's; zt 2: the reverse. oid goes back with each
 * exposure report.
 */
public class ADEntity {
    private int status;
    private int zt;
    private String appid;
    private String gid;
    private int oid;
    /**
     * Comma-separated channels that get no ads; ADUtil.isShowAD splits it and trims each entry.
     */
    private String qudao;
    /**
     * The source of the fallback network's ids; initAD reads it for both zt 1 and zt 2.
     */
    private OtherBean other;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getQudao() {
        return qudao;
    }

    public void setQudao(String qudao) {
        this.qudao = qudao;
    }

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    /**
     * Ids of the fallback network.
     */
    public static class OtherBean {
        private String appid;
        private String gid;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }
    }
}
