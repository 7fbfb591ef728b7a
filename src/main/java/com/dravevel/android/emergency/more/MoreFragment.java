/*
 * Builds the "more" screen, which shows the user's masked phone number, region, resource counts
 * and a set of module entries. initView sets up the header and shows or hides each entry, first by
 * fixed APPID rules and then by the stored "auth" string, and then calls initData. initData shows
 * the stored region and fills the counts, either by fetching them for the stored region or by
 * reusing IndexFragment.resourceList; setNumberData then writes the counts into the views.
 * onHiddenChanged repeats initData each time the fragment is shown again. onViewClicked turns each
 * tapped entry into an Intent for a native activity or for a BaseWebFileActivity page.
 */
package com.dravevel.android.emergency.more;

import static com.dravevel.android.emergency.ProjectConfig.APPID;
import static com.dravevel.android.emergency.ProjectConfig.EMERGENCY_BASE_URL;
import static com.dravevel.android.emergency.ProjectConfig.STATISTIC_ANALYSIS;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.map.ElectronicMapActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.more.team.WSTeamActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.dravevel.android.emergency.more.weather.WeatherActivity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多
 */
public class MoreFragment extends BaseFragment {

    @BindView(R.id.more_head)
    HeadView moreHead;
    @BindView(R.id.more_tv_phone)
    TextView moreTvPhone;
    @BindView(R.id.more_tv_region)
    TextView moreTvRegion;
    @BindView(R.id.more_ll_scenic)
    LinearLayout moreLlScenic;
    @BindView(R.id.more_tv_scenic)
    TextView moreTvScenic;
    @BindView(R.id.more_ll_hotel)
    LinearLayout moreLlHotel;
    @BindView(R.id.more_tv_hotel)
    TextView moreTvHotel;
    @BindView(R.id.more_ll_travel)
    LinearLayout moreLlTravel;
    @BindView(R.id.more_tv_travel)
    TextView moreTvTravel;
    @BindView(R.id.more_ll_guide)
    LinearLayout moreLlGuide;
    @BindView(R.id.more_tv_guide)
    TextView moreTvGuide;
    @BindView(R.id.more_tv_cultural)
    TextView moreTvCultural;
    @BindView(R.id.more_ll_weather)
    LinearLayout moreLlWeather;
    @BindView(R.id.more_tv_weather)
    TextView moreTvWeather;
    @BindView(R.id.more_ll_team)
    LinearLayout moreLlTeam;
    @BindView(R.id.more_tv_team)
    TextView moreTvTeam;
    @BindView(R.id.more_ll_statistic)
    LinearLayout moreLlStatistic;
    @BindView(R.id.line_team)
    TextView lineTeam;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.more_ll_zhusu)
    LinearLayout morellZhusu;
    @BindView(R.id.more_ll_traffic)
    LinearLayout morellTraffic;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    @BindView(R.id.ll_cultural)
    LinearLayout llCultural;
    @BindView(R.id.ll_xiz)
    LinearLayout llXiz;
    //电子地图
    @BindView(R.id.more_ll_map)
    LinearLayout morellMap;
    // 场馆监测
    @BindView(R.id.more_ll_cgjc)
    LinearLayout morellCgjc;
    Unbinder unbinder;
    /**
     * Set by onViewClicked and started only when non-empty; it starts as null, so nothing is
     * launched before a switch case assigns it.
     */
    private Intent intent = null;
    /**
     * 保存资源数据
     */
    public List<ResourceCountEntity> resourceList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more;
    }

    @Override
    protected void initView() {
        moreHead.setTitle("更多");
        moreHead.setMenuHidden(true);
        moreHead.setMenuTextDrawableLeft(R.mipmap.more_icon_manage_normal);
        moreHead.setBackHidden(false);
        // The header menu opens SettingActivity.
        moreHead.setMenuListener(new HeadView.OnMenuListener() {
            @Override
            public void onClickMenu(View view) {
                ActivityUtils.startActivity(getActivity(), SettingActivity.class);
            }
        });
        //手机号
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("phone"))) {
            // Numbers shorter than 8 characters are shown as stored; longer ones keep the first 3
            // characters and everything from index 7 on, with "****" between them. For example,
            // "12345678901" becomes "123****8901" and "12345678" becomes "123****8".
            if (SPUtils.getInstance().getString("phone").length() < 8) {
                moreTvPhone.setText(SPUtils.getInstance().getString("phone"));
            } else {
                moreTvPhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3) + "****"
                        + SPUtils.getInstance().getString("phone").substring(7, SPUtils.getInstance().getString("phone").length()));
            }

        }
        //部分地区隐藏应急事件上报模块
        if ("99494".equals(APPID) || "74495".equals(APPID)
                || "27665".equals(APPID) || "85383".equals(APPID) ||
                "14521".equals(APPID)) {
            // These five APPID values always hide the report entry, whatever EMERGENCY_BASE_URL
            // holds.
            llReport.setVisibility(View.GONE);
        } else {
            // For other APPIDs the report entry is made visible only when EMERGENCY_BASE_URL is
            // non-empty; otherwise it keeps the visibility it already had.
            if (ObjectUtils.isNotEmpty(EMERGENCY_BASE_URL)) {
                llReport.setVisibility(View.VISIBLE);
                // The same three APPIDs that show the electronic map further down also get
                // different report and query icons.
                if ("93529".equals(APPID)||"34495".equals(APPID)||"97857".equals(APPID)) {
                    ivReport.setImageResource(R.mipmap.more_report_new);
                    ivQuery.setImageResource(R.mipmap.more_inquire_new);
                }
            }
        }

        //是否显示统计分析
        if (ObjectUtils.isNotEmpty(STATISTIC_ANALYSIS)) {
            // There is no else branch, so an empty STATISTIC_ANALYSIS leaves the entry as it was;
            // the "auth" check below can still hide it.
            moreLlStatistic.setVisibility(View.VISIBLE);
        }
        //是否显示住宿数据分析、交通数据分析模块
        if ("23939".equals(APPID)) {
            morellZhusu.setVisibility(View.VISIBLE);
            morellTraffic.setVisibility(View.VISIBLE);
            // This runs after the report rule above, so for this APPID the report entry ends up
            // hidden even when EMERGENCY_BASE_URL is set.
            llReport.setVisibility(View.GONE);
        } else {
            morellZhusu.setVisibility(View.GONE);
            morellTraffic.setVisibility(View.GONE);

        }
         //是否显示场馆查询
        if("93641".equals(APPID)||"82726".equals(APPID)){
            // Shown for two APPIDs; the "auth" check below can still hide it when "app_venue" is
            // absent.
            llCultural.setVisibility(View.VISIBLE);
        }else {
            llCultural.setVisibility(View.GONE);
        }
        //是否显示西藏模块

        if ("68315".equals(APPID)) {
            llXiz.setVisibility(View.VISIBLE);
        }else {
            llXiz.setVisibility(View.GONE);
        }

        if ("29397".equals(APPID)) {
            moreLlTeam.setVisibility(View.GONE);
        }
        if ("27665".equals(APPID)) {
            // For this APPID the venue monitoring entry replaces the team entry, its separator
            // line and the four resource entries.
            morellCgjc.setVisibility(View.VISIBLE);
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
            moreLlScenic.setVisibility(View.GONE);
            moreLlHotel.setVisibility(View.GONE);
            moreLlTravel.setVisibility(View.GONE);
            moreLlGuide.setVisibility(View.GONE);
        } else {
            morellCgjc.setVisibility(View.GONE);
            moreLlTeam.setVisibility(View.VISIBLE);
            lineTeam.setVisibility(View.VISIBLE);
        }

        if ("85383".equals(APPID)) {
            // Placed after the block above so that it overrides the VISIBLE state that the else
            // branch gives the team entry and its line.
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
        }
        if ("44166".equals(APPID)) {
            moreLlWeather.setVisibility(View.GONE);
        }
        if ("93529".equals(APPID)||"34495".equals(APPID)||"97857".equals(APPID)) {
            morellMap.setVisibility(View.VISIBLE);
        }

        // The "auth" checks only ever hide entries and never show them, so they narrow whatever
        // the APPID rules left visible. An empty "auth" string skips them all. Each check is a
        // plain substring test, so a key also matches when it appears inside a longer token.
        if (!SPUtils.getInstance().getString("auth").isEmpty()) {

            /**
             * 判断是否需要显示景区模块
             */
            if (!SPUtils.getInstance().getString("auth").contains("app_scenic")) {
                moreLlScenic.setVisibility(View.GONE);
            }
            /**
             * 判断是否需要显示文化场馆模块
             */
            if (!SPUtils.getInstance().getString("auth").contains("app_venue")) {
                llCultural.setVisibility(View.GONE);
            }
            /**
             * 判断是否需要显示气象数据模块
             */
            if (!SPUtils.getInstance().getString("auth").contains("app_weather")) {
                moreLlWeather.setVisibility(View.GONE);
            }
            /**
             * 判断是否需要显示酒店数据模块
             */
            if (!SPUtils.getInstance().getString("auth").contains("app_hotel")) {
                moreLlHotel.setVisibility(View.GONE);
            }
            /**
             * 判断是否需要显示旅行社数据模块
             */
            if (!SPUtils.getInstance().getString("auth").contains("app_travel")) {
                moreLlTravel.setVisibility(View.GONE);
            }
            /**
             * 判断是否需要显示导游数据模块
             */
            if (!SPUtils.getInstance().getString("auth").contains("app_guide")) {
                moreLlGuide.setVisibility(View.GONE);
            }

            /**
             * 判断是否需要显示应急队伍模块
             */
            if (!SPUtils.getInstance().getString("auth").contains("app_team")) {
                moreLlTeam.setVisibility(View.GONE);
            }
            /**
             * 判断是否需要显示统计分析模块
             */
            if (!SPUtils.getInstance().getString("auth").contains("app_statis")) {
                moreLlStatistic.setVisibility(View.GONE);
            }
        }
        // Called last so that the counts are filled after every visibility rule has been applied.
        initData();
    }

    /**
     * 加载区域及资源数量
     */
    public void initData() {
        // Shows the region name stored under "area_selected", which is separate from the "region"
        // id used for the request.
        moreTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        // These four APPIDs fetch their own counts; every other APPID reuses the list that
        // IndexFragment holds.
        if ("88666".equals(APPID)||
                "44166".equals(APPID) ||
                "12946".equals(APPID) ||
                "52241".equals(APPID)) {
            getResourceData();
        } else {
            // Makes resourceList refer to the same list object as IndexFragment.resourceList, so
            // the counts reflect whatever IndexFragment has loaded by the time this runs.
            resourceList = IndexFragment.resourceList;
            setNumberData();
        }
    }

    /**
     * 设置页面数量显示
     */
    public void setNumberData() {
        // Resets every count first, so that types missing from the list show 0 instead of a value
        // left from an earlier call.
        moreTvScenic.setText("0");
        moreTvHotel.setText("0");
        moreTvTravel.setText("0");
        moreTvGuide.setText("0");
        moreTvCultural.setText("0");
        // Types other than the five known ones are ignored; if a type appears more than once, the
        // last entry wins.
        if (ObjectUtils.isNotEmpty(resourceList) && resourceList.size() > 0) {
            for (ResourceCountEntity data: resourceList) {
                if (data.getType().equals("scenery")) {
                    moreTvScenic.setText(data.getTotal() + "");
                } else if (data.getType().equals("hotel")) {
                    moreTvHotel.setText(data.getTotal() + "");
                } else if (data.getType().equals("travel")) {
                    moreTvTravel.setText(data.getTotal() + "");
                } else if (data.getType().equals("guide")) {
                    moreTvGuide.setText(data.getTotal() + "");
                } else if (data.getType().equals("cultureVenues")) {
                    moreTvCultural.setText(data.getTotal() + "");
                }
            }
        }
    }

    /**
     * 请求资源数量
     */
    public void getResourceData() {
        // The stored "region" id selects whose resource counts the server returns.
        String regionStr = SPUtils.getInstance().getString("region");
        // The request runs on the io scheduler and the result is delivered on the Android main
        // thread, so onSuccess can update views directly.
        RetrofitHelper.getApiService().getResourceCount(regionStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResourceCountEntity>() {

            @Override
            public void onSuccess(BaseResponse<ResourceCountEntity> baseResponse) {
                // The list is replaced only when code is 0 and the data list is non-empty.
                if (baseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseResponse.getDatas()) && baseResponse.getDatas().size() > 0) {
                    // Entries with a total of 0 or less are dropped. Their type is then absent
                    // from the list, so the reset in setNumberData shows it as 0.
                    resourceList.clear();
                    for (ResourceCountEntity data: baseResponse.getDatas()) {
                        if (data.getTotal() > 0) {
                            resourceList.add(data);
                        }
                    }
                    setNumberData();
                } else {
                    // This path zeroes the views but leaves resourceList unchanged.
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
    public void initPresenter() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs the hidden flag together with IndexFragment's list, which is the list the
        // non-fetching APPIDs read from.
        LogUtils.e("---------------------" + hidden + IndexFragment.resourceList.toString());
        //判断是否隐藏
        if (!hidden) {
            // Reloading on each reshow picks up a region changed elsewhere and any counts
            // IndexFragment loaded since the last call.
            initData();
        }
    }
    @OnClick({R.id.iv_report, R.id.iv_query, R.id.more_ll_zhusu, R.id.more_ll_traffic, R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_travel, R.id.more_ll_guide, R.id.more_ll_team, R.id.more_ll_statistic, R.id.more_ll_cultural, R.id.ll_xiz, R.id.more_ll_map,R.id.more_ll_weather,R.id.more_ll_cgjc})
    public void onViewClicked(View view) {
        // Every case builds a new Intent; web pages go through BaseWebFileActivity with a "url"
        // extra and a "title" extra shown as the page title.
        switch (view.getId()) {
            case R.id.more_ll_zhusu:
                // The two data analysis pages and venue monitoring open fixed web addresses with
                // no user or region parameters.
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://web.widget.vendor.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427452325282316288&pageId=1427452325626249216");
                intent.putExtra("title", "住宿数据分析");
                break;
            case R.id.more_ll_cgjc:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://web.widget.vendor.example/manage/mobile/preview.html?pid=1642705094136954880&sid=1643792122329038848&pageId=1643792122383564800");
                intent.putExtra("title", "场馆监测");
                break;
            case R.id.ll_xiz:
                // The stored region id is appended as the last "region" query parameter exactly as
                // stored, with no encoding applied here.
                String regionId = SPUtils.getInstance().getString("region");
                String url = "http://ykxz.project.vendor.example/xizang-examine/index.html#/provinceDetail?appId=YOUR_WECHAT_APP_ID&type=detail&regionName=%E8%A5%BF%E8%97%8F&" + "region=" + regionId;
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "云瞰西藏");
                break;
            case R.id.more_ll_map:
                intent = new Intent(getActivity(), ElectronicMapActivity.class);
                break;
            case R.id.more_ll_traffic:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://web.widget.vendor.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427441960599289856&pageId=1427441960624455680");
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
            case R.id.more_ll_team:
                // Which team screen opens depends on APPID, compared the same way as
                // the visibility rules in initView.
                if ("94483".equals(APPID)) {
                    intent = new Intent(getActivity(), WSTeamActivity.class);
                } else {
                    intent = new Intent(getActivity(), TeamActivity.class);
                }
                break;
            case R.id.more_ll_cultural:
                intent = new Intent(getActivity(), CulturalActivity.class);
                break;
            case R.id.more_ll_statistic:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                // Uses the same constant whose emptiness decides in initView whether this entry is
                // shown.
                intent.putExtra("url", STATISTIC_ANALYSIS);
                intent.putExtra("title", "统计分析");
                break;
            case R.id.more_ll_weather:
                intent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.iv_report:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                // Report and query pass relative paths rather than full addresses, unlike the
                // other web entries.
                intent.putExtra("url", "/emer/event.html");
                intent.putExtra("title", "应急事件上报");
                break;
            case R.id.iv_query:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "/emer/event_query.html");
                intent.putExtra("title", "应急事件查询");
                break;
            default:
                break;
        }
        // Starts the Intent only when one has been assigned.
        if (ObjectUtils.isNotEmpty(intent)) {
            ActivityUtils.startActivity(intent);
        }
    }
}
