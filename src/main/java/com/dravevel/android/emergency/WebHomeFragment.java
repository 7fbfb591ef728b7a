/*
 * Shows the home web page under a title bar with no back arrow. The hosting screen can send the
 * back key here, so web history is walked back before the screen closes.
 */
package com.dravevel.android.emergency;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 首页：网页
 */
public class WebHomeFragment extends BaseFragment {
    @BindView(R.id.head)
    HeadView head;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        head.setTitle(getString(R.string.index));
        head.setBackHidden(true);
        // JavaScript is turned on, and a plain WebViewClient makes links open inside this view
        // rather than handing them to another app.
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(ProjectConfig.HOME_HTML);
    }

    /**
     * 网页能后退时后退，否则关闭页面
     */
    public void onBackPress() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            getActivity().finish();
        }
    }
}
