/*
 * Maps one row of the ShopFocusshops table through ORMLite, pairing a shop id with a focus state.
 */
package com.syvovan.haojinhuo.wdl.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 关注店铺
 */
@DatabaseTable(tableName = "ShopFocusshops")
public class ShopFocusEntity {


    /**
     * generatedId lets the database assign id when the row is created, so a new object leaves it
     * at 0.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField(columnName = "shop_id")
    private String shop_id;

    @DatabaseField(columnName = "focus_state")
    private String focus_state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFocus_state(String focus_state) {
        this.focus_state = focus_state;
    }

    public String getShopId() {
        return shop_id;
    }

    public void setShopId(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getFocus_state() {
        return focus_state;
    }
}
