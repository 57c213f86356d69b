/*
 * Shows simulation papers in tabs, one SimuAllFragment per paper category taken from the cached
 * student info. It loads the student's grade books from the server and picks one for the student's
 * grade, then lets the user change it through a popup. It keeps the chosen book id in SpUtil under
 * "book_simulation". One shared SimulationPaperEvent is posted on EventBus whenever the book or
 * the selected tab changes. initView, initData and initListener read fields that initActivity sets
 * (navigator, token, agent id, event), so initActivity has to run before them.
 */
package com.zenlador.es.student.main.homepage.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.main.homepage.controller.SimulationPaperController;
import com.zenlador.es.student.main.homepage.model.bean.LoadGradeBookBean;
import com.zenlador.es.student.main.homepage.model.bean.SimulationPaperEvent;
import com.zenlador.es.student.main.homepage.model.navigator.SimulationPaperNavi;
import com.zenlador.es.student.main.homepage.view.custom.SimuGradeBookPopupWindow;
import com.zenlador.es.student.main.homepage.view.fragment.SimuAllFragment;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SimulationPaperActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initActivity; used here only to request the grade-book list.
     */
    private SimulationPaperController mSimulationPaperController;

    /**
     * Kept in step with pageFragments: both are filled in the same loop, so titles and fragments
     * share an index, and that index is the pager position.
     */
    private ArrayList<String> mPageTitles = new ArrayList<>();
    private ArrayList<SimuAllFragment> pageFragments = new ArrayList<>();

    //初始化控件
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TabLayout mTlTitle;
    private TextView mTvGrade;
    private ViewPager mVpContent;
    private ImageView mIvGrade;
    private LinearLayout mLlGradeLayout;  //年级选择布局

    //初始化弹窗
    private SimuGradeBookPopupWindow mSimuGradeBookPopup;

    //跳转参数
    private SimulationPaperNavi mSimulationPaperNavi;
    /**
     * A single instance is changed and re-posted for each event. A post after a tab change still
     * carries the last book id and grade, and a post after a book pick keeps the current tab
     * index.
     */
    private SimulationPaperEvent mSimulationPaperEvent;

    private String mToken;
    private String mAgentId;

    /**
     * Stays null until a load succeeds; onGradeLayoutClick treats null as a reason to retry the
     * load instead of opening the popup.
     */
    private LoadGradeBookBean mGradeBookBean;

    @Override
    protected boolean refresh() {
        return false;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_simulation_paper;
    }

    @Override
    protected void initView() {
        // Assumes the student info and its category list are present; a null here would throw
        // before any view is bound.
        List<StudentInfoBean.PaperCategoryItem> paperCategoryList = EsStudentApp.getInstance().getStudentInfo().getPaper_category_list();
        for (int i = 0; i < paperCategoryList.size(); i++) {
            StudentInfoBean.PaperCategoryItem paperCategoryItem = paperCategoryList.get(i);
            mPageTitles.add(paperCategoryItem.getName());
            SimuAllFragment simuAllFragment = new SimuAllFragment();
            simuAllFragment.setCategoryID(paperCategoryItem.getPaper_category_id());
            simuAllFragment.setIndex(i);
            // Without a navigator, the fragments get no module or book id and only their category
            // and index.
            if (mSimulationPaperNavi != null) {
                simuAllFragment.setMoudle(mSimulationPaperNavi.getMoudle());
                simuAllFragment.setBookId(mSimulationPaperNavi.getBookId());
            }

            pageFragments.add(simuAllFragment);
        }

        mIvBack = findViewById(R.id.iv_action_bar_back);
        mTvTitle = findViewById(R.id.action_bar_title);
        mTlTitle = findViewById(R.id.tl_simulation_paper_title);
        mLlGradeLayout = findViewById(R.id.ll_simulation_paper_grade_layout);
        mTvGrade = findViewById(R.id.tv_simulation_paper_grade);
        mIvGrade = findViewById(R.id.iv_simulation_paper_grade);
        mVpContent = findViewById(R.id.vp_simulation_paper_content);

        // Must come after the views are bound, because the popup anchors to mLlGradeLayout.
        initPopup();
    }

    @Override
    protected void initData() {
        // Skips the dialog if the activity is already closing, so no dialog is shown on a dying
        // window.
        if (!isFinishing()) {
            showLoadingDialog(getResources().getString(R.string.loading));
        }
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("token", mToken);
        paramMap.put("agent_id", mAgentId);
        mSimulationPaperController.loadStudentGradeBook(NetworkAddress.addHostTo("/v3/paper/book"), paramMap, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String t) {
                closeLoadingDialog();
                if (TextUtils.isEmpty(t)) {
                    ToastUtil.showShort("无响应数据");
                    return;
                }
                LoadGradeBookBean loadGradeBookBean = JsonUtil.fromJson(t, LoadGradeBookBean.class);
                if (loadGradeBookBean != null) {
                    mGradeBookBean = loadGradeBookBean;
                    StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
                    // Falls back to grade 7 when no student info is cached.
                    int grade = 7;
                    if (studentInfo != null) {
                        grade = studentInfo.getStudy_card().getGrade();
                    }

                    // Starts from the saved book id, which stays unchanged if no book in the list
                    // matches the grade.
                    String bookId = SpUtil.getString("book_simulation", "");
                    String book_grade = "";
                    String book_name = "";

                    // isFirst depends on the last entry whose defaultX is 1: an even index gives
                    // 1, an odd index gives 0, and no such entry leaves it at 1. For example, a
                    // default book at index 3 makes isFirst 0.
                    int isFirst = 1;
                    book_grade = String.valueOf(grade);

                    List<LoadGradeBookBean.ListBean> list = mGradeBookBean.getList();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getDefaultX() == 1) {
                            isFirst = i % 2 == 0 ? 1 : 0;
                        }
                    }

                    // With isFirst 1 the loop stops at the first book of the student's grade. With
                    // isFirst 0 it keeps going, so the last match wins. If grade "8" matches
                    // entries 2 and 5, the result is entry 2 or entry 5.
                    for (LoadGradeBookBean.ListBean listBean : list) {
                        if (book_grade.equals(listBean.getBook_grade())) {
                            book_name = listBean.getBook_name();
                            mTvGrade.setText(book_name);
                            bookId = listBean.getBook_id();
                            if (isFirst != 0) {
                                break;
                            }
                        }
                    }

                    // Written back even when no match changed it, so the popup's highlight and
                    // later loads see the same id.
                    SpUtil.saveString("book_simulation", bookId);
                    mSimulationPaperEvent.setBook_id(bookId);
                    mSimulationPaperEvent.setBook_grade(book_grade);
                    // Resets the event's index to 0 whatever tab is showing.
                    mSimulationPaperEvent.setIndex(0);
                    EventBus.getDefault().post(mSimulationPaperEvent);
                } else {
                    ToastUtil.showShort("数据解析错误");
                }
            }

            @Override
            public void onFail(int code, String message) {
                closeLoadingDialog();
                // Code 4001 opens the login route with loginStatus 1 and the server message, then
                // closes this screen; any other failure only shows a toast.
                if (code == 4001) {
                    ARouter.getInstance().build("/login/in").withInt("loginStatus", 1).withString("msg", message).navigation();
                    finish();
                } else {
                    ToastUtil.showShort(message);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        initActionBar();

        // Returns the prebuilt fragments rather than new ones. The page count comes from
        // mPageTitles, so both lists must stay the same length.
        mVpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Log.d("TAG", "getItem: " + position);
                return pageFragments.get(position);
            }

            @Override
            public int getCount() {
                return mPageTitles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mPageTitles.get(position);
            }
        });
        // Added before setupWithViewPager so the first selection also triggers it.
        mTlTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int postion = tab.getPosition();

                // Relies on the TabLayout's internal layout: the first child is a LinearLayout
                // strip, and each tab view is a LinearLayout with its TextView at child 1. A
                // different structure makes these casts throw. The selected tab's text is
                // stretched to 1.14 and restored to 1 when the tab is deselected.
                LinearLayout vg = (LinearLayout) mTlTitle.getChildAt(0);
                LinearLayout linearLayout = (LinearLayout) vg.getChildAt(postion);
                TextView textView = (TextView) linearLayout.getChildAt(1);
                textView.setTextScaleX(1.14f);

                Log.d("TAG", "getItem: " + tab.getPosition());
                // Clears the grade arrow's selected state, then posts the event with the new tab
                // index.
                mIvGrade.setSelected(false);
                mSimulationPaperEvent.setIndex(tab.getPosition());
                EventBus.getDefault().post(mSimulationPaperEvent);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int postion = tab.getPosition();
                LinearLayout vg = (LinearLayout) mTlTitle.getChildAt(0);
                LinearLayout linearLayout = (LinearLayout) vg.getChildAt(postion);
                TextView textView = (TextView) linearLayout.getChildAt(1);
                textView.setTextScaleX(1f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Builds the tabs from the adapter's page titles.
        mTlTitle.setupWithViewPager(mVpContent);
        mTlTitle.setTabIndicatorFullWidth(false);
        //设置界面初始化索引
        if (mSimulationPaperNavi != null) {
            // The navigator's position is used as the pager index as given.
            int index = mSimulationPaperNavi.getPosition();
            mVpContent.setCurrentItem(index);
        } else {
            mVpContent.setCurrentItem(0);
        }
        mLlGradeLayout.setOnClickListener(this);
    }

    @Override
    protected void initActivity() {
        //获取跳转参数实体类
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the screen is opened without a "navigator" extra; the rest of the
            // class checks for that.
            mSimulationPaperNavi = (SimulationPaperNavi) intent.getSerializableExtra("navigator");
        }

        mSimulationPaperController = new SimulationPaperController(this);

        mToken = SpUtil.getKeyUserToken();
        // Assumes student info and its study card are present.
        mAgentId = EsStudentApp.getInstance().getStudentInfo().getStudy_card().getAgent_id();

        mSimulationPaperEvent = new SimulationPaperEvent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the grade layout has this activity as its click listener.
            case R.id.ll_simulation_paper_grade_layout:
                onGradeLayoutClick();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-entry log is written on every resume, but only when a navigator was passed.
        if (mSimulationPaperNavi != null) {
            AppUtil.insertLog("type_page change_页面跳转", "SimulationPaperActivity.class", mSimulationPaperNavi.getTraceId(), "进入模拟试卷页面", JsonUtil.toJson(mSimulationPaperNavi));
        }
    }

    private void initActionBar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitle.setText(R.string.simulation_paper);
    }

    private void initPopup() {
        // Shows a custom popup below mLlGradeLayout; the show and dismiss callbacks do nothing.
        mSimuGradeBookPopup = (SimuGradeBookPopupWindow) new XPopup.Builder(mActivity)
                .atView(mLlGradeLayout)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                })
                .asCustom(new SimuGradeBookPopupWindow(mActivity));
    }

    private void onGradeLayoutClick() {
        // Before a successful load there is no list to offer, so a click re-requests it.
        if (mGradeBookBean == null) {
            initData();
        } else {
            if (mSimuGradeBookPopup == null) {
                initPopup();
            }
            // The arrow stays selected while the popup is open and is cleared when a book is
            // picked or a tab is selected.
            mIvGrade.setSelected(true);
            // The handler is set again on each open. A pick saves the book id, updates the label,
            // and posts the event with the book's grade and id while keeping the current tab
            // index.
            mSimuGradeBookPopup.setOnClick(new MyCallBack<LoadGradeBookBean.ListBean>() {
                @Override
                public void callback(LoadGradeBookBean.ListBean call) {
                    mTvGrade.setText(call.getBook_name());
                    SpUtil.saveString("book_simulation", call.getBook_id());
                    mIvGrade.setSelected(false);
                    mSimulationPaperEvent.setBook_grade(call.getBook_grade());
                    mSimulationPaperEvent.setBook_id(call.getBook_id());
                    EventBus.getDefault().post(mSimulationPaperEvent);
                }
            });
            mSimuGradeBookPopup.setData(mGradeBookBean);
            // Highlights the saved book id, the same value written after a load or a pick.
            mSimuGradeBookPopup.setSelect(SpUtil.getString("book_simulation", ""));
            mSimuGradeBookPopup.show();
        }
    }

}
