package com.dravevel.android.emergency;

import butterknife.BindView;

import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 文旅资源
 */
public class WebResourFragment extends BaseFragment {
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
        head.setTitle("文旅资源");
    }
}
