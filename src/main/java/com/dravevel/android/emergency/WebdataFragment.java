package com.dravevel.android.emergency;

import butterknife.BindView;

import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 分析报告
 */
public class WebdataFragment extends BaseFragment {
    @BindView(R.id.head)
    HeadView head;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_plain;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        head.setTitle("分析报告");
    }
}
