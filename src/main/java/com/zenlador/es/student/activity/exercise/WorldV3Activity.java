/*
 * Builds a tabbed word-practice screen from the paper list delivered through
 * PaperTypesBeanLiveData. Each supported question type becomes one fragment and one tab. The
 * fragments list and the tab order share indexes, and each fragment is added with its index as tag
 * so pages restored by the fragment manager can be reused. Selecting a tab hides every added page
 * and shows or adds the chosen one, and the font dialog pushes its progress to every added page.
 */
package com.zenlador.es.student.activity.exercise;

import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.fragment.world.WordPagerPhoneticFragment;
import com.zenlador.es.student.fragment.world.WordPagerReciteFragment;
import com.zenlador.es.student.fragment.world.WordWriteFragment;
import com.zenlador.es.student.fragment.world.WorldPagerFragment;
import com.zenlador.es.student.fragment.world.WorldPagerPronFragment;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.main.homepage.view.custom.FontScaleDialog;
import com.zenlador.es.student.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词练习（/exercise/wordreadList）：习题详情、试卷列表由 ExerciseDetailLiveData、PaperTypesBeanLiveData 传入，
 * 试卷列表中每个题型一页：40 跟读、401 背诵、402 音标、403 拼写、405 发音。
 * 路由参数 title、isFinish、key（习题本地目录）。标题栏设置按钮打开字号调节，作用于各页。
 */
public class WorldV3Activity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    public String title;
    public boolean isFinish;
    public String key;

    /**
     * Pages in tab order: index i is tab i and fragment tag String.valueOf(i). The list stays
     * empty until the first paper list arrives.
     */
    List<Fragment> fragments = new ArrayList<>();
    FontScaleDialog mFontScaleDialog;

    @Override
    public int getLayoutId() {
        title = getIntent().getStringExtra("title");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        key = getIntent().getStringExtra("key");
        return R.layout.activity_world_v3;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(this::finish);
        titleBar.setTitle(title);
        // fontScale starts from the stored "FontScale" value, or 0 if none. It then tracks the
        // dialog, so reopening the dialog shows the last setting.
        fontScale = SpUtil.getInt("FontScale", 0);
        mFontScaleDialog = new FontScaleDialog(this, R.style.SimuMediaSpeedStyle, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fontScale = progress;
                for (Fragment f : fragments) {
                    // Only pages already added receive the new scale; pages not yet shown are
                    // skipped.
                    if (f.isAdded() && f instanceof BaseWangFragment) {
                        ((BaseWangFragment) f).updateFontScale(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        titleBar.setRight2WithImg(() -> {
            // A tap while the dialog is open is ignored rather than reopening it.
            if (!mFontScaleDialog.isShowing()) {
                mFontScaleDialog.show(fontScale);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onInitData() {
        // 试卷列表由上一页 postValue 传入，可能在本页创建之后才到
        PaperTypesBeanLiveData.getInstance().observe(this, bean -> {
            // A null value, or any emission after tabs exist, is ignored, so tabs are built once
            // per activity instance.
            if (bean == null || !fragments.isEmpty()) return;
            initTabs(bean);
        });
    }

    private void initTabs(PaperTypesBean bean) {
        List<String> names = new ArrayList<>();
        if (bean.getList() != null) {
            for (PaperTypesBean.ListBean listBean : bean.getList()) {
                Class<? extends Fragment> clz = getFragmentClass(listBean.getQs_type());
                // Unsupported types get no tab, so later pages shift down: for types 40, 999, 403
                // the 403 page gets index 1.
                if (clz == null) continue;
                // fragments.size() is the index this page is about to get, so the tag matches the
                // one showFragment uses. A restored fragment is reused only if it has the expected
                // class.
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(fragments.size()));
                fragments.add(clz.isInstance(restored) ? restored : Fragment.instantiate(this, clz.getName()));
                names.add(getTabName(listBean));
            }
        }
        // If no type is supported there is nothing to show, so the screen closes with a toast.
        if (fragments.isEmpty()) {
            ToastUtil.showShort("模块初始化失败！");
            finish();
            return;
        }
        // The tab strip is hidden when there is only one page.
        tabLayout.setVisibility(fragments.size() > 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        for (String name : names) {
            // Tabs are added unselected so that selectTab(0) below fires onTabSelected and shows
            // page 0.
            tabLayout.addTab(tabLayout.newTab().setText(name), false);
        }
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

    /**
     * Maps a qs_type code to its page class. It returns null for null or any other code, which
     * callers treat as unsupported.
     */
    public static Class<? extends Fragment> getFragmentClass(String qsType) {
        if (qsType == null) return null;
        switch (qsType) {
            case "40":
                return WorldPagerFragment.class;
            case "401":
                return WordPagerReciteFragment.class;
            case "402":
                return WordPagerPhoneticFragment.class;
            case "403":
                return WordWriteFragment.class;
            case "405":
                return WorldPagerPronFragment.class;
            default:
                return null;
        }
    }

    private String getTabName(PaperTypesBean.ListBean listBean) {
        // Reached only for supported types, so qs_type is non-null here. The default branch means
        // 405, which uses StringUtil.empty with the paper title and "发音".
        switch (listBean.getQs_type()) {
            case "40":
                return "跟读";
            case "401":
                return "背诵";
            case "402":
                return "音标";
            case "403":
                return "拼写";
            default:
                return StringUtil.empty(listBean.getPaper_title(), "发音");
        }
    }

    private void showFragment(int index) {
        if (index < 0 || index >= fragments.size()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            if (f.isAdded()) transaction.hide(f);
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // On first display the page is added with its index as tag, which is the tag initTabs
            // looks for when rebuilding.
            transaction.add(R.id.main_frame, fragment, String.valueOf(index));
        }
        transaction.commitAllowingStateLoss();
        // Executing now makes isAdded true immediately, which the next showFragment and the
        // font-scale loop rely on.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this screen from the shared LiveData instance.
        PaperTypesBeanLiveData.getInstance().removeObservers(this);
    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }
}
