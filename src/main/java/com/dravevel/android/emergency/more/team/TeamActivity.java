package com.dravevel.android.emergency.more.team;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 应急队伍
 */
public class TeamActivity extends BaseActivity {
    @BindView(R.id.head)
    HeadView head;

    @Override
    public int getLayoutId() {
        return R.layout.layout_plain;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        head.setTitle("应急队伍");
    }
}
