/*
 * Shows the signed-in student's homework as a three-page swipeable list under a header with class
 * and school names. onInitView builds a pager adapter that creates one HomeworkPackageFragment per
 * title and links the TabLayout to the pager. On each tab selection it finds that page by the tag
 * FragmentPagerAdapter gives it and calls didSelected. onResume refreshes the header from the
 * app-wide state held by EsStudentApp each time the fragment returns to view.
 */
package com.zenlador.es.student.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.common.base.fragment.BaseCardFragment;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.fragment.homework.HomeworkPackageFragment;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

public class HomeWorkFragment extends BaseCardFragment {

    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;

    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    @BindView(R.id.ll_homework_top)
    LinearLayout llHomeworkTop;

    @BindView(R.id.mTableLayout)
    TabLayout mTableLayout;

    /**
     * The adapter takes both its page count and its tab titles from this array, so adding an entry
     * adds a page and a tab.
     */
    private String[] tabTitles = {"未完成", "已完成", "已逾期"};

    @Override
    protected int getLayoutId() {
        return R.layout.frament_homework;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView(View rootView) {
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(adapter);
        // A limit of 4 is larger than the three pages, so once the pager has created them, none of
        // them is torn down when the user swipes away.
        vpPager.setOffscreenPageLimit(4);
        //set tabLayout
        mTableLayout.setupWithViewPager(vpPager);
        mTableLayout.setTabMode(TabLayout.MODE_FIXED);
        mTableLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTableLayout.setTabIndicatorFullWidth(false);
        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // FragmentPagerAdapter tags its pages with the "android:switcher" scheme
                HomeworkPackageFragment fragment = (HomeworkPackageFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(R.id.vp_pager, tab.getPosition()));
                // The page found by tag above is cast to HomeworkPackageFragment, which holds
                // because getItem only ever returns that type.
                fragment.didSelected();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Rebuilds the tag FragmentPagerAdapter uses for its pages, for example view id v and index 2
     * give "android:switcher:v:2". It must match that scheme exactly or findFragmentByTag finds
     * nothing.
     */
    public static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public void cardStatusChange(String status) {

    }

    /**
     * An inner class, so it can read tabTitles from the enclosing fragment. FragmentPagerAdapter
     * calls getItem only when the child manager has no fragment under a page's tag, so each
     * position is normally created once.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position (0, 1 or 2) is the only input a page gets, so it must map onto the
            // tabTitles order.
            return HomeworkPackageFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The class name is shown only when the student info, its study card and its class info
        // are all present, and otherwise it is blanked. An exception thrown while reading the name
        // is swallowed, and the previous text stays.
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        if (studentInfo != null && studentInfo.getStudy_card() != null && studentInfo.getClass_info() != null) {
            try {
                tv_class_name.setText(studentInfo.getClass_info().getClass_name());
            } catch (Exception e) {

            }
        } else {
            tv_class_name.setText("");
        }
        UserInfoV3Bean infoFinalBean = EsStudentApp.getInstance()
                .getInfoV3Bean();
        if (infoFinalBean != null) {
            // When the app holds no user info bean, the school line shows "--" instead of a name.
            tv_school_name.setText(StringUtil.empty(infoFinalBean.getSchool_name()));
        } else {
            tv_school_name.setText("--");
        }
        // The top block is hidden when the student still needs to add a class. The call chain
        // expects getHomePageStudentBean() and its student info to be non-null.
        if (EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isNeedToAddClass()) {
            llHomeworkTop.setVisibility(View.GONE);
        } else {
            llHomeworkTop.setVisibility(View.VISIBLE);
        }
    }

}
