package com.dravevel.android.emergency;

import butterknife.BindView;

import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 视频监测
 */
public class WebVideoFragment extends BaseFragment {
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
        head.setTitle("视频监测");
    }

    public void onBackPress() {
        getActivity().finish();
    }
}
