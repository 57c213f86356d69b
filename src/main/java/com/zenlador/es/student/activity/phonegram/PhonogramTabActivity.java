/*
 * Shows two phonogram categories as tabs over one container. Each category's PhonogramFragment is
 * created on its first selection and afterwards only hidden or shown. The tab listener calls
 * showFragment with the tab index. onInitData opens the tab named by the postion extra, and any
 * value outside the names array falls back to 0.
 */
package com.zenlador.es.student.activity.phonegram;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.fragment.module.PhonogramFragment;
import com.zenlador.es.student.presenter.SimpleListPresenter;
import com.zenlador.es.student.view.TitleBar;

import butterknife.BindView;

/**
 * 音标学习（/module/7）：元音、辅音两个分类，各由一个 PhonogramFragment 列出习题
 */
public class PhonogramTabActivity extends BaseWangActivity<SimpleListPresenter> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /** 分类编码：101 元音，102 辅音（paper_sub_category 的前三位） */
    String[] categories = {"101", "102"};
    String[] names = {"元音", "辅音"};
    /**
     * Lazily filled cache indexed like categories and names. A null slot means that tab has not
     * been shown yet.
     */
    Fragment[] fragments = new Fragment[2];

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonogram_tab;
    }

    @Override
    public void onInitView() {
        String title = getIntent().getStringExtra("title");
        if (!StringUtil.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        // Tabs are added before the listener exists, so the automatic selection of the first tab
        // does not reach showFragment. onInitData shows tab 0 itself instead.
        for (String name : names) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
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
        int postion = getIntent().getIntExtra("postion", 0);
        // Example: postion 5 or -1 becomes 0, while 1 stays 1.
        if (postion < 0 || postion >= names.length) postion = 0;
        // Tab 0 is already selected, and selecting it again would only count as a reselect, so it
        // is shown directly. Tab 1 goes through selectTab, whose listener shows the fragment for
        // category "102".
        if (postion == 0) {
            showFragment(0);
        } else {
            tabLayout.selectTab(tabLayout.getTabAt(postion));
        }
    }

    private void showFragment(int index) {
        // Hides every existing fragment, then adds or shows the chosen one in the same
        // transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            if (f != null) transaction.hide(f);
        }
        if (fragments[index] == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("paper_type", Constants.MODULE.PHONETIC_LEARNS);
            bundle.putString("paper_category", categories[index]);
            // Each fragment gets the phonetic module type and its own category code, and is tagged
            // with its tab name.
            fragments[index] = Fragment.instantiate(this, PhonogramFragment.class.getName(), bundle);
            transaction.add(R.id.fl_container, fragments[index], names[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Commits even after state is saved, then executes at once so the fragment is in place
        // when this method returns.
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected SimpleListPresenter getPresenter() {
        return null;
    }
}
