/*
 * Horizontal strip of tabs that keeps one child selected and reports taps to one listener; each
 * tab's click handler moves the selection with setCurrentItem, then calls the listener.
 */
package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部Tab栏，第0个Tab默认选中
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // Position is the child count at add time, so the third tab added gets 2; tabs must only
        // be appended, never removed or reordered.
        final int position = getChildCount();
        tab.setSelected(position == currentPosition);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap changes nothing, not even the highlight.
                if (listener == null) {
                    return;
                }
                int prevPosition = currentPosition;
                if (position == prevPosition) {
                    listener.onTabReselected(position);
                    return;
                }
                // Selection changes before the callbacks; tapping 2 while 0 is selected gives
                // onTabSelected(2, 0), then onTabUnselected(0).
                setCurrentItem(position);
                listener.onTabSelected(position, prevPosition);
                listener.onTabUnselected(prevPosition);
            }
        });
        // Zero width with weight 1 splits the bar's width equally among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void setCurrentItem(int position) {
        currentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prevPosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
