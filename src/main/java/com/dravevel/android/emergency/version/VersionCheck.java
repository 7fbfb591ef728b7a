/*
 * Asks the version endpoint for the newest release of this app id. If that release's versionCode
 * is above the installed one, it shows a dialog whose update button opens the returned link in
 * whatever app handles it. The request goes through the shared service, so the appKey interceptor
 * still applies, while the passed URL replaces the base address.
 */
package com.dravevel.android.emergency.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dravevel.android.emergency.BuildConfig;
import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 版本更新
 */
public class VersionCheck {

    /**
     * 查询APPID的最新版本，比当前版本新时提示更新。服务地址：系统属性sem.version.url，默认ProjectConfig.VERSION_URL
     */
    public static void checkUpdatePermission(final Activity activity) {
        // Read on every call, so a change to the system property takes effect at the next check.
        String url = System.getProperty("sem.version.url", ProjectConfig.VERSION_URL);
        RetrofitHelper.getApiService().getVersion(url, ProjectConfig.APPID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<Map<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                // A bad code or empty data ends quietly, with no toast, unlike the login flow.
                if (baseResponse.getCode() != 0 || ObjectUtils.isEmpty(baseResponse.getDatas())) {
                    return;
                }
                final Map<String, String> version = baseResponse.getDatas().get(0);
                // Equal or lower codes return early. For example, 12 from the server against 12
                // installed shows nothing, while 13 shows the dialog.
                if (Integer.parseInt(version.get("versionCode")) <= BuildConfig.VERSION_CODE) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本 " + version.get("versionName"))
                        .setMessage("是否下载更新")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.get("url"))));
                            }
                        })
                        .show();
            }
        });
    }
}
