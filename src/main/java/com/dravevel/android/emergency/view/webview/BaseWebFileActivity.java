/*
 * A general web page screen driven by its launching intent. The title extra goes into the header,
 * and the url extra, when present, is loaded inside this view with JavaScript turned on.
 */
package com.dravevel.android.emergency.view.webview;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 网页：标题取extra "title"，地址取extra "url"
 */
public class BaseWebFileActivity extends BaseActivity {
    @BindView(R.id.head)
    HeadView head;
    @BindView(R.id.web)
    WebView web;

    @Override
    public int getLayoutId() {
        return R.layout.layout_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        head.setTitle(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // With no url the view stays blank and unconfigured, and only the title is shown.
        if (!TextUtils.isEmpty(url)) {
            web.getSettings().setJavaScriptEnabled(true);
            web.setWebViewClient(new WebViewClient());
            web.loadUrl(url);
        }
    }
}
