/*
 * Holds one visibility flag, exposed only through a getter.
 */
package com.dravevel.android.emergency.login.entity;

/**
 * 底部Tab栏是否显示
 */
public class EventType {
    private boolean isVisible;

    public boolean getIsVisible() {
        return isVisible;
    }
}
