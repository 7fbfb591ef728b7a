/*
 * Builds a personal-center screen that shows per-category resource counts, a masked phone number,
 * the selected region and the local cache size, and routes taps on its rows to other screens, web
 * pages or confirmation dialogs. initView sets the header, cache label and phone, decides row
 * visibility first by the build's APPID and then by the stored "auth" string, and ends by calling
 * initData. initData either fetches counts over the network or reuses IndexFragment.resourceList,
 * depending on APPID. Both paths end in setNumberData, which reads the shared resourceList field.
 * onHiddenChanged reruns initData each time the fragment is shown again, and onResume re-measures
 * the cache.
 */
package com.dravevel.android.emergency.more;

import static com.dravevel.android.emergency.ProjectConfig.APPID;
import static com.dravevel.android.emergency.ProjectConfig.STATISTIC_ANALYSIS;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.GlideCacheUtil;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.login.LoginActivity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.map.ElectronicMapActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.AboutActivity;
import com.dravevel.android.emergency.more.setting.EditPwdActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.more.team.WSTeamActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.dravevel.android.emergency.more.weather.WeatherActivity;
import com.dravevel.android.emergency.view.ClearUtils;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment_Hz extends BaseFragment {
    @BindView(R.id.more_head)
    HeadView moreHead;
    @BindView(R.id.setting_cache)
    TextView settingCache;
    @BindView(R.id.setting_edit_pwd)
    TextView settingEditPwd;
    @BindView(R.id.more_tv_phone)
    TextView moreTvPhone;
    Unbinder unbinder;
    @BindView(R.id.more_tv_scenic)
    TextView moreTvScenic;
    @BindView(R.id.more_ll_scenic)
    LinearLayout moreLlScenic;
    @BindView(R.id.more_tv_hotel)
    TextView moreTvHotel;
    @BindView(R.id.more_ll_hotel)
    LinearLayout moreLlHotel;
    @BindView(R.id.more_tv_travel)
    TextView moreTvTravel;
    @BindView(R.id.more_ll_travel)
    LinearLayout moreLlTravel;
    @BindView(R.id.more_tv_guide)
    TextView moreTvGuide;
    @BindView(R.id.more_ll_guide)
    LinearLayout moreLlGuide;
    @BindView(R.id.more_tv_cultural)
    TextView moreTvCultural;
    @BindView(R.id.ll_cultural)
    LinearLayout llCultural;
    @BindView(R.id.more_tv_team)
    TextView moreTvTeam;
    @BindView(R.id.more_ll_team)
    LinearLayout moreLlTeam;
    @BindView(R.id.more_tv_weather)
    TextView moreTvWeather;
    @BindView(R.id.more_ll_weather)
    LinearLayout moreLlWeather;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.more_ll_statistic)
    LinearLayout moreLlStatistic;
    @BindView(R.id.ll_xiz)
    LinearLayout llXiz;
    @BindView(R.id.more_ll_zhusu)
    LinearLayout morellZhusu;
    @BindView(R.id.more_ll_traffic)
    LinearLayout morellTraffic;
    @BindView(R.id.more_ll_map)
    LinearLayout morellMap;
    @BindView(R.id.more_tv_region)
    TextView moreTvRegion;

    /**
     * Reset to null at the start of every click; after the switch only a non-null value is
     * started, so cases that open a screen or dialog themselves leave it null.
     */
    private Intent intent = null;
    private GlideCacheUtil cacheUtil;
    /**
     * Holds the last formatted cache size, set from getLocalStorage and forced back to "0M" after
     * a successful clear.
     */
    private String cacheSize = "0M";


    /**
     * After initData's else branch this field refers to the same list object as
     * IndexFragment.resourceList, not to a copy, so changes through either name are seen by both.
     */
    public List<ResourceCountEntity> resourceList = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more_hz;
    }

    @Override
    protected void initView() {
        moreHead.setTitle("个人中心");
        moreHead.setMenuHidden(true);
        moreHead.setBackHidden(false);
        // The singleton is kept for clearing image caches in the cache dialog; the size shown on
        // screen comes from ClearUtils through getLocalStorage instead.
        cacheUtil = GlideCacheUtil.getInstance();
        cacheSize = getLocalStorage();
        // An empty cache is reported as "0.0Byte" and displayed as "0M"; any other text, including
        // the empty string returned on a measuring failure, is shown as given.
        if (cacheSize.equals("0.0Byte")) {
            settingCache.setText("0M");
        } else {
            settingCache.setText(cacheSize);
        }
        // Masks digits 3 to 6 with four asterisks and keeps the rest, e.g. "12345678901" becomes
        // "123****8901"; the length check above 7 keeps substring(0, 3) and substring(7) in range,
        // and a shorter value leaves the label as laid out.
        if (SPUtils.getInstance().getString("phone").length() > 7) {
            moreTvPhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3)
                    + "****" + SPUtils.getInstance().getString("phone").substring(7, SPUtils.getInstance().getString("phone").length()));
        }

        // The statistics row appears only when STATISTIC_ANALYSIS is non-empty, and its click
        // passes that same value as the web page URL.
        if (ObjectUtils.isNotEmpty(STATISTIC_ANALYSIS)) {
            moreLlStatistic.setVisibility(View.VISIBLE);
        }

        // First visibility pass, keyed on APPID; some checks below only hide or only show a row,
        // so for other APPID values that row keeps its layout default.
        if ("23939".equals(APPID)) {
            morellZhusu.setVisibility(View.VISIBLE);
            morellTraffic.setVisibility(View.VISIBLE);
        } else {
            morellZhusu.setVisibility(View.GONE);
            morellTraffic.setVisibility(View.GONE);
        }
        if ("93641".equals(APPID)
                || "82726".equals(APPID)) {
            llCultural.setVisibility(View.VISIBLE);
        } else {
            llCultural.setVisibility(View.GONE);
        }
        if ("68315".equals(APPID)) {
            llXiz.setVisibility(View.VISIBLE);
        } else {
            llXiz.setVisibility(View.GONE);
        }
        if ("29397".equals(APPID)) {
            moreLlTeam.setVisibility(View.GONE);
        }
        if ("44166".equals(APPID)) {
            moreLlWeather.setVisibility(View.GONE);
        }
        if ("93529".equals(APPID)
                || "34495".equals(APPID)
                || "97857".equals(APPID)) {
            morellMap.setVisibility(View.VISIBLE);
        }

        // Second pass, keyed on the stored permission string: it runs after the APPID pass and
        // only ever hides rows, so it can narrow that pass but never re-show a row. An empty
        // string skips every check, and each test is a plain substring match.
        if (!SPUtils.getInstance().getString("auth").isEmpty()) {
            if (!SPUtils.getInstance().getString("auth").contains("app_scenic")) {
                moreLlScenic.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_venue")) {
                llCultural.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_weather")) {
                moreLlWeather.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_hotel")) {
                moreLlHotel.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_travel")) {
                moreLlTravel.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_guide")) {
                moreLlGuide.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_team")) {
                moreLlTeam.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_statis")) {
                moreLlStatistic.setVisibility(View.GONE);
            }
        }
        // Called last so the views are bound and the visibility set before the region and counts
        // are filled in.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-measures on every return, since child screens may have added cached images meanwhile.
        cacheSize = getLocalStorage();
        // Same "0.0Byte" to "0M" mapping as in initView.
        if (cacheSize.equals("0.0Byte")) {
            settingCache.setText("0M");
        } else {
            settingCache.setText(cacheSize);
        }
    }

    /**
     * Fills the region label from the stored "area_selected" value, then picks the count source by
     * APPID: the four listed values fetch fresh counts for the stored region, and all others copy
     * the list already held by IndexFragment. Runs from initView and again whenever the fragment
     * becomes visible.
     */
    public void initData() {
        moreTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        if ("88666".equals(APPID) ||
                "44166".equals(APPID) ||
                "12946".equals(APPID) ||
                "52241".equals(APPID)) {
            getResourceData();
        } else {
            resourceList = IndexFragment.resourceList;
            setNumberData();
        }
    }

    /**
     * Writes "0" into all five count labels first, so an empty list or a category missing from it
     * shows zero rather than a stale number; the team and weather rows have no count and are not
     * touched.
     */
    public void setNumberData() {
        moreTvScenic.setText("0");
        moreTvHotel.setText("0");
        moreTvTravel.setText("0");
        moreTvGuide.setText("0");
        moreTvCultural.setText("0");
        //各县区域资源数量
        if (ObjectUtils.isNotEmpty(resourceList) && resourceList.size() > 0) {
            for (ResourceCountEntity entity : resourceList) {
                // Each entity's type must be non-null, since equals is called on it; unknown types
                // are ignored, and if a type appears twice the later entry's total wins. Example:
                // entries scenery with 12 and hotel with 5 give "12" and "5", and the other three
                // labels stay "0".
                if (entity.getType().equals("scenery")) {
                    moreTvScenic.setText("" + entity.getTotal());
                } else if (entity.getType().equals("hotel")) {
                    moreTvHotel.setText("" + entity.getTotal());
                } else if (entity.getType().equals("travel")) {
                    moreTvTravel.setText("" + entity.getTotal());
                } else if (entity.getType().equals("guide")) {
                    moreTvGuide.setText("" + entity.getTotal());
                } else if (entity.getType().equals("cultureVenues")) {
                    moreTvCultural.setText("" + entity.getTotal());
                }
            }
        }
    }

    /**
     * Requests counts for the stored "region" value; the call runs on the io scheduler and its
     * result is delivered on the main thread, so the callback can update views directly. Only
     * onSuccess is overridden here.
     */
    public void getResourceData() {
        String region = SPUtils.getInstance().getString("region");
        RetrofitHelper.getApiService().getResourceCount(region).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResourceCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<ResourceCountEntity> baseResponse) {
                // A response with code 0 and at least one entry replaces the list contents,
                // clearing first so repeated shows do not pile up old entries; any other response
                // zeroes the labels and leaves the list as it was.
                if (baseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseResponse.getDatas()) && baseResponse.getDatas().size() > 0) {
                    resourceList.clear();
                    for (ResourceCountEntity entity : baseResponse.getDatas()) {
                        // Entries with a total of 0 or less are dropped, and their labels then
                        // keep the "0" that setNumberData writes first.
                        if (entity.getTotal() > 0) {
                            resourceList.add(entity);
                        }
                    }
                    setNumberData();
                } else {
                    moreTvScenic.setText("0");
                    moreTvHotel.setText("0");
                    moreTvTravel.setText("0");
                    moreTvGuide.setText("0");
                    moreTvCultural.setText("0");
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs each visibility change together with the shared list from IndexFragment.
        LogUtils.e("---------------------" + hidden + IndexFragment.resourceList.toString());
        // Refreshes region and counts only on becoming visible, not on becoming hidden.
        if (!hidden) {
            initData();
        }
    }

    /**
     * Handles every tappable row: most cases only prepare an Intent that is started after the
     * switch, while password, about, logout and cache rows act directly.
     */
    @OnClick({R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_guide, R.id.more_ll_travel, R.id.more_ll_cultural, R.id.more_ll_team, R.id.more_ll_weather, R.id.more_ll_statistic, R.id.ll_xiz,
            R.id.setting_edit_pwd, R.id.setting_about, R.id.setting_cache_ll, R.id.setting_logout, R.id.more_ll_map, R.id.more_ll_zhusu, R.id.more_ll_traffic})
    public void onViewClicked(View view) {
        intent = null;
        switch (view.getId()) {
            // Both web rows open BaseWebFileActivity with fixed "url" and "title" extras; the web
            // activity reads its page from these two keys.
            case R.id.more_ll_zhusu://住宿
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widgets.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427452325282316288&pageId=1427452325626249216");
                intent.putExtra("title", "住宿数据分析");
                break;
            case R.id.more_ll_traffic://交通
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widgets.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427441960599289856&pageId=1427441960624455680");
                intent.putExtra("title", "交通数据分析");
                break;
            case R.id.more_ll_scenic:
                intent = new Intent(getActivity(), ScenicActivity.class);
                break;
            case R.id.more_ll_hotel:
                intent = new Intent(getActivity(), HotelActivity.class);
                break;
            case R.id.more_ll_travel:
                intent = new Intent(getActivity(), TravelActivity.class);
                break;
            case R.id.more_ll_guide:
                intent = new Intent(getActivity(), GuideActivity.class);
                break;
            case R.id.more_ll_cultural:
                intent = new Intent(getActivity(), CulturalActivity.class);
                break;
            // The team row opens one of two team screens, chosen by APPID.
            case R.id.more_ll_team:
                if ("94483".equals(APPID)) {
                    intent = new Intent(getActivity(), WSTeamActivity.class);
                } else {
                    intent = new Intent(getActivity(), TeamActivity.class);
                }
                break;
            case R.id.more_ll_weather:
                intent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.ll_xiz:
                // The stored region is appended as the last query parameter exactly as stored,
                // with no URL encoding applied.
                String url = "http://portal.example/xizang-examine/index.html#/provinceDetail?appId=YOUR_WECHAT_APP_ID&type=detail&regionName=%E8%A5%BF%E8%97%8F&region=" +
                        SPUtils.getInstance().getString("region");
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "云瞰西藏");
                break;
            case R.id.more_ll_map://电子地图
                intent = new Intent(getActivity(), ElectronicMapActivity.class);
                break;
            case R.id.more_ll_statistic:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", STATISTIC_ANALYSIS);
                intent.putExtra("title", "统计分析");
                break;
            // These two start their activity right away and leave intent null, so the launch after
            // the switch is skipped.
            case R.id.setting_edit_pwd://更改密码
                ActivityUtils.startActivity(getActivity(), EditPwdActivity.class);
                break;
            case R.id.setting_about://关于我们
                ActivityUtils.startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.setting_logout://注销
                // Only the confirm button logs out: it blanks the stored appKey, region, name and
                // pwd values and the appKey kept in the shared request map, then opens the login
                // screen. Finishing the host activity afterwards takes it off the back stack, so
                // Back from the login screen does not return here.
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("是否确认退出应用")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SPUtils.getInstance().put("appKey", "");
                                SPUtils.getInstance().put("region", "");
                                SPUtils.getInstance().put("name", "");
                                SPUtils.getInstance().put("pwd", "");
                                HttpApiService.REQUESTMAP.put("appKey", "");
                                ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                                getActivity().finish();
                            }
                        })
                        .show();
                break;
            case R.id.setting_cache_ll://清除缓存
                // On confirm, clears the Glide image cache and then the ClearUtils caches, and
                // sets the label to "0M" directly rather than measuring again.
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("是否确认清除缓存数据")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                cacheUtil.clearImageAllCache(BaseApplication.getAppContext());
                                cacheSize = "0M";
                                clearAllStorage();
                                settingCache.setText("0M");
                                ToastUtils.showShortCenter("缓存清除成功");
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
        // Starts whatever the switch prepared; for cases that left intent null nothing more
        // happens here.
        if (ObjectUtils.isNotEmpty(intent)) {
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Any exception from measuring is caught, so building or resuming the screen never fails on a
     * size lookup; the label is then left blank.
     */
    private String getLocalStorage() {
        try {
            return ClearUtils.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Any exception while clearing is printed and swallowed, so the confirm handler still goes on
     * to reset the label and show the success toast.
     */
    private void clearAllStorage() {
        try {
            ClearUtils.clearAllCache(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
