/*
 * Fetches the logged-in user's region in the background and stores its code and name in
 * preferences on the main thread. IndexFragment later reads the stored code for its resource count
 * request.
 */
package com.dravevel.android.emergency.common;

import com.dravevel.android.emergency.http.RetrofitHelper;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Utils {

    /**
     * 获取登录用户的区域，保存为region（编码）和area_selected（名称）
     */
    public static void getRegion() {
        RetrofitHelper.getApiService().getRegion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<Map<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                // Only the first entry of datas is used. A nonzero code or an empty list leaves
                // the earlier saved values in place. Network errors go to DefaultObserver.onError,
                // which shows a toast.
                if (baseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseResponse.getDatas())) {
                    SPUtils.getInstance().put("region", baseResponse.getDatas().get(0).get("code"));
                    SPUtils.getInstance().put("area_selected", baseResponse.getDatas().get(0).get("name"));
                }
            }
        });
    }
}
