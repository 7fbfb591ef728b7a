/*
 * Login screen. When the button is pressed it checks both fields and posts them to the login
 * endpoint. On success it saves the returned user fields and the credentials to preferences, puts
 * appKey in the shared request map so later calls carry it, opens the tabbed main screen, starts
 * the region lookup and closes itself.
 */
package com.dravevel.android.emergency.login;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_et_name)
    EditText loginEtName;
    @BindView(R.id.login_et_pwd)
    EditText loginEtPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // with a toast before any request is sent.
        final String name = loginEtName.getText().toString().trim();
        final String pwd = loginEtPwd.getText().toString().trim();
        if (ObjectUtils.isEmpty(name) || ObjectUtils.isEmpty(pwd)) {
            ToastUtils.showShortCenter("请输入用户名和密码");
            return;
        }
        RetrofitHelper.getApiService().login(name, pwd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<Map<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                // A rejection from the server shows the server's own msg; on success only the
                // first map in datas is read.
                if (baseResponse.getCode() != 0 || ObjectUtils.isEmpty(baseResponse.getDatas())) {
                    ToastUtils.showShortCenter(baseResponse.getMsg());
                    return;
                }
                Map<String, String> user = baseResponse.getDatas().get(0);
                SPUtils.getInstance().put("appKey", user.get("appKey"));
                SPUtils.getInstance().put("name", name);
                SPUtils.getInstance().put("pwd", pwd);
                SPUtils.getInstance().put("phone", user.get("phone"));
                SPUtils.getInstance().put("auth", user.get("auth"));
                // Set before getRegion below, so that request already carries appKey through the
                // interceptor.
                HttpApiService.REQUESTMAP.put("appKey", user.get("appKey"));
                ActivityUtils.startActivity(TabMainActivity.class);
                Utils.getRegion();
                // finish takes the login screen out of the back stack. The region request keeps
                // running on its own, since it only writes preferences.
                finish();
            }
        });
    }
}
