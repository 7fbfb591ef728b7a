/*
 * Home tab. It shows its title, then each time its view is created it requests resource counts for
 * the saved region and replaces the shared static list with the result.
 */
package com.dravevel.android.emergency.index;

import com.dravevel.android.emergency.common.PlainFragment;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class IndexFragment extends PlainFragment {
    /**
     * 所选区域的资源数量，更多页面也读取
     */
    public static List<ResourceCountEntity> resourceList = new ArrayList<>();

    public IndexFragment() {
        super("首页");
    }

    @Override
    protected void initView() {
        super.initView();
        // The region comes from preferences written by Utils.getRegion after login. If nothing is
        // saved yet, the request carries SPUtils' default for a missing key.
        RetrofitHelper.getApiService().getResourceCount(SPUtils.getInstance().getString("region")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResourceCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<ResourceCountEntity> baseResponse) {
                if (baseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseResponse.getDatas())) {
                    // Clearing and then adding keeps the same list object, so any screen holding
                    // the reference sees the new counts. A failed or empty reply leaves the old
                    // counts untouched.
                    resourceList.clear();
                    resourceList.addAll(baseResponse.getDatas());
                }
            }
        });
    }
}
