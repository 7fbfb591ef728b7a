/*
 * Base for activities that show only a header. Each subclass passes its title to the constructor,
 * and initView writes it into the bound HeadView; BaseActivity calls initView after binding, so
 * the field is set by then.
 */
package com.dravevel.android.emergency.common;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 只有标题栏的页面，标题由子类给出
 */
public abstract class PlainActivity extends BaseActivity {
    @BindView(R.id.head)
    HeadView head;
    private final String title;

    protected PlainActivity(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_plain;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        head.setTitle(title);
    }
}
