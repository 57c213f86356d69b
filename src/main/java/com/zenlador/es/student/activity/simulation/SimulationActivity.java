/*
 * Builds one page per paper category from the logged-in student's category list. Only categories
 * that the shared SimulationListViewModel has LiveData for are kept, plus the leading "0" page.
 * Each kept category's LiveData is observed, and any change rebuilds list0 from all of them.
 * onInitData creates a SimulationListFragment per category with its category code, paper type and
 * module route, links the tabs to the pager, and moves to the postion extra when it names a valid
 * later page.
 */
package com.zenlador.es.student.activity.simulation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.fragment.module.vm.SimulationListViewModel;
import com.zenlador.es.student.fragment.simulation.SimulationListFragment;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟试卷（/module/2）：每个试卷分类一页 SimulationListFragment，共用本页的 SimulationListViewModel。
 * 第一页（分类 "0"）不自己请求，显示其它分类已加载的全部试卷；postion 为打开时的页。
 */
public class SimulationActivity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_pager)
    ViewPager2 vpPager;

    /**
     * title and postion are both read from the intent in getLayoutId.
     */
    String title;
    int postion;
    /**
     * categories and names stay parallel: index i is both the category code sent to page i and
     * that page's tab label.
     */
    final List<String> categories = new ArrayList<>();
    final List<String> names = new ArrayList<>();
    SimulationListViewModel viewModel;

    @Override
    public int getLayoutId() {
        title = getIntent().getStringExtra("title");
        postion = getIntent().getIntExtra("postion", 0);
        return R.layout.activity_simulation;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(this::finish);
        titleBar.setTitle(title);
        // Activity-scoped, so a fragment that asks with this activity gets the same instance.
        viewModel = ViewModelProviders.of(this).get(SimulationListViewModel.class);
        categories.add("0");
        names.add("全部");
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        // Without student info or a category list, only the "0" page exists.
        if (studentInfo != null && studentInfo.getPaper_category_list() != null) {
            for (StudentInfoBean.PaperCategoryItem item : studentInfo.getPaper_category_list()) {
                // 只有 ViewModel 中有列表的分类（2、3、4）才能成页
                if (!"0".equals(item.getPaper_category_id()) && viewModel.map.containsKey(item.getPaper_category_id())) {
                    categories.add(item.getPaper_category_id());
                    names.add(item.getName());
                }
            }
        }
        // 分类 "0" 显示其它分类的试卷合在一起
        for (String category : categories) {
            if (!"0".equals(category)) {
                // Observed with this activity as owner, so observation ends with it. Every update
                // recomputes the whole combined list.
                viewModel.map.get(category).observe(this, list -> postAll());
            }
        }
    }

    /**
     * Rebuilds list0 from scratch in tab order and skips null lists. Example: categories 2 and 3
     * holding 4 and 6 papers give a list0 of 10, with category 2's papers first.
     */
    private void postAll() {
        List<ExerciseListBean.ExerciseBean> all = new ArrayList<>();
        for (String category : categories) {
            List<ExerciseListBean.ExerciseBean> list = viewModel.map.get(category).getValue();
            if (!"0".equals(category) && list != null) {
                all.addAll(list);
            }
        }
        // setValue is used because the callers are LiveData observers, which run on the main
        // thread.
        viewModel.list0.setValue(all);
    }

    @Override
    public void onInitData() {
        // The limit equals the page count, so every category's fragment is kept once created.
        vpPager.setOffscreenPageLimit(categories.size());
        vpPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                SimulationListFragment fragment = new SimulationListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("paper_category", categories.get(position));
                bundle.putInt("paper_type", Constants.MODULE.SIMULATION_TRANS);
                // The key is the app's module string resource, not a literal.
                bundle.putString(mContext.getString(R.string.module), "/module/2");
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        // Each tab's label comes from names at the same index as its page's category.
        new TabLayoutMediator(tabLayout, vpPager, (tab, position) -> tab.setText(names.get(position))).attach();
        // Page 0 is already current, so only a valid later postion moves the pager, without
        // animation. For example, 9 with four pages stays on page 0.
        if (postion > 0 && postion < categories.size()) {
            vpPager.setCurrentItem(postion, false);
        }
    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }
}
