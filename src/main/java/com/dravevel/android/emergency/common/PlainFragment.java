/*
 * Fragment version of the title-only page. Subclasses pass a title, and BaseFragment calls
 * initView after inflating and binding. That is when the HeadView field is set and the stored
 * title can be shown.
 */
package com.dravevel.android.emergency.common;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 只有标题栏的页面，标题由子类给出
 */
public abstract class PlainFragment extends BaseFragment {
    @BindView(R.id.head)
    HeadView head;
    /**
     * Final and set in the constructor, before any view exists, so it is ready when initView runs.
     */
    private final String title;

    protected PlainFragment(String title) {
        this.title = title;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_plain;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        head.setTitle(title);
    }
}
