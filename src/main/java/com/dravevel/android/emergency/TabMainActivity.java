/*
 * Runs the main bottom-tab screen: one tab bar and one container whose Fragments are chosen by the
 * build's APPID and, for builds not matched by code, by the stored "auth" string. initFragment
 * fills the parallel fragments and tags arrays and adds only the first Fragment. setTabBottomBar
 * builds the tabs in the same order, and setIndexSelected uses each tab position as an index into
 * both arrays, adding Fragments on first use and then hiding and showing them. Back needs two
 * presses within two seconds to exit, and an EventBus event can hide the bar.
 */
package com.dravevel.android.emergency;

import static com.dravevel.android.emergency.ProjectConfig.APPID;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.login.entity.EventType;
import com.dravevel.android.emergency.monitor.MonitorFragment;
import com.dravevel.android.emergency.more.MoreFragment;
import com.dravevel.android.emergency.more.MoreFragment_Hz;
import com.dravevel.android.emergency.venues.VenuesFragment;
import com.dravevel.android.emergency.version.VersionCheck;
import com.dravevel.android.emergency.video.VideoFragment;
import com.dravevel.android.emergency.video.VideoSwFragment;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.rx.permission.RxPermissions;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.bottombar.BottomBar;
import com.example.tomasyb.baselib.widget.bottombar.BottomBarTab;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMainActivity extends BaseActivity {
    @BindView(R.id.tab_main_bar)
    BottomBar tabMainBar;
    @BindView(R.id.tab_main_fragment)
    FrameLayout tabMainFragment;
    /*视频监控*/
    VideoFragment videoFragment;
    /*视频监控*/
    VideoSwFragment videoSwFragment;
    /*监测*/
    BaseFragment monitorFragment;
    /*首页*/
    BaseFragment indexFragment;
    /*更多*/
    MoreFragment moreFragment;
    /*文旅资源*/
    BaseFragment resouseFragment_hz;
    /*数据分析*/
    BaseFragment dateFragment_hz;
    /*视频*/
    BaseFragment videoFragment_hz;
    /*更多/个人中心*/
    BaseFragment moreFragment_hz;

    /**
     * 当前选中的Tab下标
     */
    private int mIndex = 0;

    /**
     * Time in ms of the last Back press that showed the exit toast. Because it starts at 0, the
     * first press always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Reused field. A committed FragmentTransaction cannot be committed again, so every use begins
     * a new one.
     */
    FragmentTransaction transaction;
    /**
     * Fragments in tab order, filled once by initFragment. Position i must match tab position i in
     * tabMainBar, and mIndex points into this array.
     */
    Fragment[] fragments;
    FragmentManager fragmentManager;
    /**
     * FragmentManager tags given to Fragments when they are added. initFragment also uses them to
     * find and remove Fragments the system restored.
     */
    String[] tags;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_main;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * The order matters. initFragment must fill fragments before setTabBottomBar installs the
     * listener that indexes into it, and the EventBus registration here is undone in onDestroy.
     */
    @Override
    public void initView() {
        /*注册EventBus*/
        EventBus.getDefault().register(this);
        /*检查版本更新*/
        VersionCheck.checkUpdatePermission(this);
        /*初始化Fragment*/
        initFragment();
        /*设置TabBottomBar*/
        setTabBottomBar();
        /*获取权限*/
        requestPermissions();
    }

    /**
     * Builds the Fragment set for this APPID. It then commits one transaction that removes any
     * Fragment restored under one of the tags and adds only fragments[0], the home tab, under
     * tags[0].
     */
    public void initFragment() {
        // On a new instance these fields are null, so new Fragments are created. The lookup branch
        // below runs only when all four already exist.
        if (ObjectUtils.isEmpty(indexFragment)
                || ObjectUtils.isEmpty(videoFragment)
                || ObjectUtils.isEmpty(monitorFragment)
                || ObjectUtils.isEmpty(moreFragment)) {
            // With the current APPID of 52241 the home tab is WebHomeFragment. Only codes outside
            // this list use IndexFragment.
            if ("88666".equals(APPID) || "44166".equals(APPID) || "12946".equals(APPID) || "52241".equals(APPID)) {
                indexFragment = new WebHomeFragment();
            } else {
                indexFragment = new IndexFragment();
            }
            videoFragment = new VideoFragment();
            if ("27665".equals(APPID)) {
                videoSwFragment = new VideoSwFragment();
            }
            // Only 69366 gets VenuesFragment. Every other code, including 12946, gets
            // MonitorFragment.
            if ("69366".equals(APPID)) {
                monitorFragment = new VenuesFragment();
            } else if ("12946".equals(APPID)) {
                monitorFragment = new MonitorFragment();
            }else {
                monitorFragment = new MonitorFragment();
            }
            moreFragment = new MoreFragment();
            // 12946 has its own five-tab set, and these four Fragments fill the tabs that follow
            // the home tab.
            if ("12946".equals(APPID)) {
                resouseFragment_hz = new WebResourFragment();
                dateFragment_hz = new WebdataFragment();
                videoFragment_hz = new WebVideoFragment();
                moreFragment_hz = new MoreFragment_Hz();
            }
        } else {
            indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag("index");
            if ("27665".equals(APPID)) {
                videoSwFragment = (VideoSwFragment) getSupportFragmentManager().findFragmentByTag("video");
            } else {
                videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag("video");
            }
            monitorFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("monitor");
            moreFragment = (MoreFragment) getSupportFragmentManager().findFragmentByTag("more");
        }
        // Each branch sets fragments and tags in the order setTabBottomBar adds tabs. For APPID
        // 52241 that order is index, monitor, more: three entries for three tabs.
        if ("12946".equals(APPID)) {
            fragments = new Fragment[]{indexFragment, resouseFragment_hz, dateFragment_hz, videoFragment_hz, moreFragment_hz};
            tags = new String[]{"index", "resourse", "date", "video", "more"};
        } else if ("41785".equals(APPID)) {
            fragments = new Fragment[]{indexFragment, monitorFragment, moreFragment};
            tags = new String[]{"index", "venues", "more"};
        } else if ("93529".equals(APPID) || "34495".equals(APPID) || "97857".equals(APPID)) {
            // The fourth entry is a new VenuesFragment held in no field, so it can be reached only
            // through this array.
            fragments = new Fragment[]{indexFragment, videoFragment, monitorFragment, new VenuesFragment(), moreFragment};
            tags = new String[]{"index", "video", "monitor", "venues", "more"};
        } else if ("93529".equals(APPID) || "34495".equals(APPID) || "97857".equals(APPID)) {
            fragments = new Fragment[]{indexFragment, videoFragment, monitorFragment, new VenuesFragment(), moreFragment};
            tags = new String[]{"index", "video", "monitor", "venues", "more"};
        } else if ("52241".equals(APPID)) {
            fragments = new Fragment[]{indexFragment, monitorFragment, moreFragment};
            tags = new String[]{"index", "monitor", "more"};
        } else {
            // 27665的Tab栏同样按auth显示，视频Tab用VideoSwFragment
            Fragment video = "27665".equals(APPID) ? videoSwFragment : videoFragment;
            // The auth string decides whether the video and monitor tabs appear, and an empty
            // string shows all four. Example: an auth string holding only "app_monitor" fails the
            // first three tests and yields index, monitor, more.
            if (SPUtils.getInstance().getString("auth").isEmpty()) {
                fragments = new Fragment[]{indexFragment, video, monitorFragment, moreFragment};
            } else if (SPUtils.getInstance().getString("auth").contains("app_video")
                    && SPUtils.getInstance().getString("auth").contains("app_monitor")) {
                fragments = new Fragment[]{indexFragment, video, monitorFragment, moreFragment};
            } else if (!SPUtils.getInstance().getString("auth").contains("app_video")
                    && !SPUtils.getInstance().getString("auth").contains("app_monitor")) {
                fragments = new Fragment[]{indexFragment, moreFragment};
            } else if (SPUtils.getInstance().getString("auth").contains("app_video")) {
                fragments = new Fragment[]{indexFragment, video, moreFragment};
            } else if (SPUtils.getInstance().getString("auth").contains("app_monitor")) {
                fragments = new Fragment[]{indexFragment, monitorFragment, moreFragment};
            }
            // In every auth case tags keeps four entries while fragments holds two to four, and
            // setIndexSelected reads both arrays at the same position.
            tags = new String[]{"index", "video", "monitor", "more"};
        }
        transaction = getSupportFragmentManager().beginTransaction();
        // 重建的Activity会由FragmentManager恢复旧的Fragment，先移除它们，只留新的首页
        for (String tag : tags) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
            if (ObjectUtils.isNotEmpty(restored)) {
                transaction.remove(restored);
            }
        }
        // Only the home Fragment is added now, and mIndex starts at 0 to match it. The other
        // Fragments are added the first time their tab is selected.
        transaction.add(R.id.tab_main_fragment, indexFragment, tags[0]);
        // commit is asynchronous, so the remove and add take effect when the main thread runs
        // pending transactions.
        transaction.commit();
    }

    /**
     * 切换到指定下标的Tab
     *
     * @param index 要选中的Tab下标
     */
    public void setIndexSelected(int index) {
        // Selecting the tab already shown does nothing.
        if (mIndex == index) {
            return;
        }
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // 隐藏当前Fragment
        transaction.hide(fragments[mIndex]);
        // Fragments are added on first use. Example: the first tap on tab 2 from tab 0 hides
        // fragments[0], then adds fragments[2] under tags[2] and shows it. A later tap back on tab
        // 0 only hides tab 2 and shows tab 0, so each Fragment keeps its state.
        if (!fragments[index].isAdded()) {
            transaction
                    .add(R.id.tab_main_fragment, fragments[index], tags[index])
                    .show(fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        mIndex = index;
        // mIndex is updated before this call. If the bar reports the change back through
        // onTabSelected, the early return above prevents a second transaction.
        tabMainBar.setCurrentItem(index);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first ACTION_DOWN of Back is handled here. Key-up and auto-repeat events fall
        // through to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            // In build 12946 tabs 0 and 3 hold web Fragments, so Back goes to their onBackPress
            // and is consumed instead of leaving the app.
            if ("12946".equals(APPID)) {
                if (mIndex == 0) {
                    ((WebHomeFragment) fragments[mIndex]).onBackPress();
                    return true;
                } else if (mIndex == 3) {
                    ((WebVideoFragment) fragments[mIndex]).onBackPress();
                    return true;
                }
            }
            // The first press, or any press more than 2000 ms after the last toast, shows the
            // toast and records the time. Example: presses at 10000 and 11500 ms are 1500 apart,
            // so the second press exits through AppManager.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this, false);
            }
            // Back is consumed in both cases, so the default Back handling never finishes the
            // Activity.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Adds the tabs in the order initFragment filled fragments, because the position passed to
     * onTabSelected is used as the array index.
     */
    public void setTabBottomBar() {
        if ("12946".equals(APPID)) {
            // Every 12946 tab gets this type string. Other builds never call setType.
            String type = "hanzhong";
            BottomBarTab bottomBarTab0 = new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index));
            bottomBarTab0.setType(type);
            BottomBarTab bottomBarTab1 = new BottomBarTab(this, R.mipmap.tab_zy_normal, "文旅资源");
            bottomBarTab1.setType(type);
            BottomBarTab bottomBarTab2 = new BottomBarTab(this, R.mipmap.tab_monitor_normal, "分析报告");
            bottomBarTab2.setType(type);
            BottomBarTab bottomBarTab3 = new BottomBarTab(this, R.mipmap.tab_video_normal, "视频监测");
            bottomBarTab3.setType(type);
            BottomBarTab bottomBarTab4 = new BottomBarTab(this, R.mipmap.tab_more_normal, "个人中心");
            bottomBarTab4.setType(type);
            tabMainBar.addItem(bottomBarTab0)
                    .addItem(bottomBarTab1)
                    .addItem(bottomBarTab2)
                    .addItem(bottomBarTab3)
                    .addItem(bottomBarTab4);
        } else if ("93529".equals(APPID) || "34495".equals(APPID) || "97857".equals(APPID)) {
            tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string.video)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, "场馆监测"))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
        } else if ("93529".equals(APPID) || "34495".equals(APPID) || "97857".equals(APPID)) {
            tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string.video)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, "场馆监测"))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
        } else if ("41785".equals(APPID) || "52241".equals(APPID)) {
            tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
        } else {
            // These auth tests repeat initFragment's chain in the same order, so the tabs shown
            // line up with the fragments array entry for entry.
            if (SPUtils.getInstance().getString("auth").isEmpty()) {
                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string.video)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
            } else if (SPUtils.getInstance().getString("auth").contains("app_video")
                    && SPUtils.getInstance().getString("auth").contains("app_monitor")) {
                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string.video)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
            } else if (!SPUtils.getInstance().getString("auth").contains("app_video")
                    && !SPUtils.getInstance().getString("auth").contains("app_monitor")) {
                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
            } else if (SPUtils.getInstance().getString("auth").contains("app_video")) {
                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal, getString(R.string.video)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
            } else if (SPUtils.getInstance().getString("auth").contains("app_monitor")) {
                tabMainBar.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal, getString(R.string.monitor)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal, getString(R.string.more)));
            }
        }
        /*设置点击事件*/
        tabMainBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prevPosition) {
                // Only a new selection switches content. Reselect and unselect events are ignored.
                setIndexSelected(position);
            }

            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public void onTabUnselected(int position) {

            }
        });
    }

    /**
     * The Disposable returned by subscribe is not kept, so the lint check for an ignored result is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // All six permissions are asked for at once. The single Boolean result is only logged, and
        // nothing here changes behaviour when access is denied.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            LogUtils.e("获取权限成功");
                        } else {
                            LogUtils.e("获取权限失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView. Without it the default EventBus would
        // keep a reference to the destroyed Activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes view visibility. Only build 12946 reacts:
     * getIsVisible true shows the bar and false sets it to GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventType type) {
        if ("12946".equals(APPID)) {
            if (type.getIsVisible()) {
                tabMainBar.setVisibility(View.VISIBLE);
            } else {
                tabMainBar.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only forwards to super, which passes results on to Fragments of this Activity that
        // started the request.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
