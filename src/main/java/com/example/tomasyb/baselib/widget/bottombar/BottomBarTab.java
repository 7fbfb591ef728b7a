/*
 * Tab view with an icon over a title whose look follows its selected state: setSelected sets the
 * title color and icon opacity, and setType only swaps the selected color.
 */
package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部Tab：图标在上，标题在下；选中与未选中颜色不同
 */
public class BottomBarTab extends LinearLayout {
    private static final int NORMAL_COLOR = Color.parseColor("#757575");
    private final ImageView icon;
    private final TextView title;
    private int selectedColor = Color.parseColor("#1565C0");

    public BottomBarTab(Context context, int iconRes, String titleText) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setImageResource(iconRes);
        addView(icon);
        title = new TextView(context);
        title.setText(titleText);
        addView(title);
        // Title and icon exist by now, so the override can restyle them; BottomBar.addItem later
        // sets the real state.
        setSelected(false);
    }

    /**
     * 配色方案
     */
    public void setType(String type) {
        if ("hanzhong".equals(type)) {
            selectedColor = Color.parseColor("#C62828");
        }
        // Reapplies the current state so a new color shows at once on a tab that is already
        // selected; types other than "hanzhong" keep the previous color.
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        title.setTextColor(selected ? selectedColor : NORMAL_COLOR);
        icon.setAlpha(selected ? 1f : 0.4f);
    }
}
