package com.dravevel.android.emergency.monitor;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 监测
 */
public class MonitorFragment extends BaseFragment {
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
        head.setTitle("监测");
    }
}
