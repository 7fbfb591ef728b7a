/*
 * A header view inflated from its own layout. It has a back item that finishes the hosting
 * activity, a title text, and a menu item that can be hidden and whose clicks go to a listener
 * supplied by the screen.
 */
package com.example.tomasyb.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.android.emergency.R;

/**
 * 标题栏：返回、标题、菜单
 */
public class HeadView extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView menu;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_head, this);
        back = findViewById(R.id.head_back);
        title = findViewById(R.id.head_title);
        menu = findViewById(R.id.head_menu);
        // Needs the view's context to be an Activity, since it is cast to one before finish is
        // called.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setBackHidden(boolean hidden) {
        // Uses GONE rather than INVISIBLE, so the hidden item gives up its space in the row.
        back.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setMenuHidden(boolean hidden) {
        menu.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setMenuTextDrawableLeft(int resId) {
        // The resource goes in the left slot, and the zeros clear the top, right and bottom
        // drawables.
        menu.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setMenuListener(final OnMenuListener listener) {
        // Each call replaces any earlier click listener on the menu item.
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickMenu(v);
            }
        });
    }

    public interface OnMenuListener {
        void onClickMenu(View view);
    }
}
