/*
 * A Gson-filled pair of a resource type and its total, read through getters only.
 */
package com.dravevel.android.emergency.index.entity;

/**
 * 资源数量：类型（scenery、hotel、travel、guide、cultureVenues）及总数
 */
public class ResourceCountEntity {
    private String type;
    private int total;

    public String getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }
}
