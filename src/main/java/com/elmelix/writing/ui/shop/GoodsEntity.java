/*
 * Gson fills these private fields by reflection from the matching JSON names, so there are no
 * setters. The price, the coupon amount and the link stay strings and are shown as received.
 */
package com.elmelix.writing.ui.shop;

/**
 * One row of the goods list answer's map_data array; field names are the JSON names.
 * item_id is kept as the row's id; nothing reads it yet.
 */
public class GoodsEntity {
    private String item_id;
    private String title;
    private String pict_url;
    private String zk_final_price;
    private String coupon_amount;
    private String coupon_share_url;

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }
}
