/*
 * Shows a fixed header title and the app's version name from the generated BuildConfig. Both are
 * filled once, when BaseActivity calls initView after binding the views.
 */
package com.dravevel.android.emergency.more.setting;

import android.widget.TextView;

import butterknife.BindView;

import com.dravevel.android.emergency.BuildConfig;
import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.head)
    HeadView head;
    @BindView(R.id.about_tv_version)
    TextView aboutTvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        head.setTitle("关于我们");
        // The version text comes from the build, so it changes only with a new build.
        aboutTvVersion.setText("版本 " + BuildConfig.VERSION_NAME);
    }
}
