/*
 * Drives the student home screen, filling its views from presenter requests and routing taps to
 * other screens. onInitView binds the click handlers, most of them throttled and disposed at
 * DESTROY; they open routes through ARouter, post an ExamBus event or ask the presenter to move
 * between units. Each onResume chains several requests: user info first, then device registration
 * and student home data, then the sync-book and mock-paper data. Only when that chain finishes are
 * both beans rendered. onCreate schedules a pop-up notice that is shown in a single reusable
 * dialog and marked read from either of its buttons. Click handlers read the last home response
 * stored in mHomePageStudentBean and return early while it is still null.
 */
package com.zenlador.es.student.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stx.xhb.xbanner.XBanner;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.CheckNoticeBean;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.SyncBookMockPaperBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bus.ExamBus;
import com.zenlador.es.student.common.base.fragment.BaseCardFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ZhktManager;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;
import com.zenlador.es.student.livedata.ErrNumLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.presenter.HomePageFragmentPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.CustomPopup;
import com.zenlador.es.student.view.MeasureGridView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomePageFragment extends BaseCardFragment {
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;
    @BindView(R.id.homepage_nscrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.v21)
    TextView v21;
    //教材信息
    @BindView(R.id.ll_sync_book_top_title)
    public LinearLayout llSyncBookTopTitle;
    //banner
    @BindView(R.id.xb_first)
    XBanner xbFirst;
    @BindView(R.id.xb_second)
    public XBanner xbSecond;
    //同步学习
    @BindView(R.id.tv_sync_press_book)
    public TextView tvSyncPressBook;//同步教材出版社，教材名
    @BindView(R.id.tv_sync_book_name)
    public TextView tvSyncBookName;//同步教材章节名
    @BindView(R.id.layout_sync_book_change)
    public LinearLayout llSyncBookChange;//切换教材布局
    @BindView(R.id.ll_sync_content)
    public LinearLayout llSyncContent;//同步功能列表布局
    @BindView(R.id.homepage_sync_no_press_ll)
    public LinearLayout llSyncNoPress;//同步学习，无教材布局
    @BindView(R.id.gv_sync_book)
    public MeasureGridView gvSyncBook;//同步学习功能列表
    @BindView(R.id.last_sync_book_img)
    public ImageView lastSyncBookImg;//上一节
    @BindView(R.id.next_sync_book_img)
    public ImageView nextSyncBookImg;//下一节
    //模考专练
    @BindView(R.id.tv_mockpaper_press_book)
    public TextView tvMockPaperPressBook;//模考教材出版社，教材名
    @BindView(R.id.layout_mock_paper_change)
    public LinearLayout llMockpaperChange;//切换教材布局
    @BindView(R.id.gv_mock_paper)
    public MeasureGridView gvMockPaper;//模考专练功能列表
    @BindView(R.id.ll_mock_content)
    public LinearLayout llMockContent;//模考专练功能列表布局
    @BindView(R.id.text_mock_score)
    public TextView llMockScore;//模考成绩
    @BindView(R.id.text_exercise_record)
    public TextView llExerciseRecord;//练习记录
    //延伸学习
    @BindView(R.id.ll_extend_content)
    public LinearLayout llExtendContent;//延伸学习
    @BindView(R.id.gv_extend_learn)
    public MeasureGridView gvExtendLearn;//延伸学习列表
    @BindView(R.id.layout_other)
    public LinearLayout llOther;//其他功能布局
    //----------------------------------------
    @BindView(R.id.fl_bg)
    public FrameLayout flBg;

    //无班级状态
    //同步学习模块
    @BindView(R.id.homepage_no_press_btn)
    public TextView tvSyncNoPressBtn;//没有选择教材按钮
    @BindView(R.id.homepage_no_class_btn)
    public TextView tvSyncNoClassBtn;//没有加入班级按钮
    @BindView(R.id.homepage_sync_no_class_ll)
    public LinearLayout llSyncNoClass;//没有加入班级布局
    //模考专练模块
    @BindView(R.id.homepage_mockpaper_no_press_btn)
    public TextView tvMockNoPressBtn;//没有选择教材按钮
    @BindView(R.id.homepage_mock_paper_no_class_btn)
    public TextView tvMockNoClassBtn;//没有加入班级按钮
    @BindView(R.id.homepage_mockpaper_no_press_ll)
    public LinearLayout llMockNoPress;//没有选择教材布局
    @BindView(R.id.homepage_mock_paper_no_class_ll)
    public LinearLayout llMockNoClass;//没有加入班级布局
    //----------------------------------------

    @BindView(R.id.layout_trans)
    public ConstraintLayout clExtend;
    @BindView(R.id.tv_trans_title)
    public TextView tv_trans_title;
    @BindView(R.id.lauyout_mock_exam)
    public ViewGroup lauyoutMockExam;

    /**
     * Top icon 1 posts a homework jump event, icon 2 scrolls the page to its end, and icon 3 opens
     * the wrong-question list.
     */
    @BindView(R.id.linearLayout_top_icon_1)
    public ConstraintLayout llTopIcon1;
    /**
     * Badge on top icon 1; setTopIconNumber hides it when the homework count is 0.
     */
    @BindView(R.id.tv_msg_top_icon_1)
    public TextView msgTopIcon1;

    @BindView(R.id.linearLayout_top_icon_2)
    public ConstraintLayout llTopIcon2;

    @BindView(R.id.linearLayout_top_icon_3)
    public ConstraintLayout llTopIcon3;
    /**
     * Badge on top icon 3; setTopIconNumber hides it when the wrong-question count is 0.
     */
    @BindView(R.id.tv_msg_top_icon_3)
    public TextView msgTopIcon3;
    @BindView(R.id.iv_message)
    public ImageView iv_message;
    /**
     * Message count badge; initHomePage caps its text, and tapping the message icon hides it after
     * the permission check passes.
     */
    @BindView(R.id.tv_mess_num)
    public TextView tv_mess_num;

    //用户信息
    @BindView(R.id.tv_school_name)
    public TextView tvSchoolName;
    @BindView(R.id.tv_student_name)
    public TextView tvStudentName;


    /**
     * Add-class prompt; onResume hides it only when the student needs no class and has a non-zero
     * class id.
     */
    @BindView(R.id.home_ll_addclass)
    public LinearLayout homeLlAddclass;
    @BindView(R.id.tv_add_class)
    public TextView tvAddClass;


    /**
     * Created in onInitView and used by every request, handler and onDestroy, so onInitView has to
     * run before any of them.
     */
    HomePageFragmentPresenter presenter;
    /**
     * Holds the phone popup weakly, so this fragment does not keep the popup alive after XPopup
     * drops it.
     */
    WeakReference<CustomPopup> customPopupWeakReference;
    /**
     * Last sync-book and mock-paper response; it is also stored on EsStudentApp when it arrives.
     */
    public SyncBookMockPaperBean mSyncBookMockPaperBean;
    /**
     * Last student home response; it stays null until the onResume chain delivers, and the click
     * guards rely on that.
     */
    public HomePageStudentBean mHomePageStudentBean;
    /**
     * One dialog reused for every notice; it is created lazily and dismissed in onDestroy.
     */
    private AlertDialog mShowNotificationDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_fragment;
    }

    @Override
    protected void onInitView(View rootView) {
        // Every handler bound below calls through this presenter, so it must be assigned before
        // any of them can fire.
        presenter = new HomePageFragmentPresenter(this);

        // These two no-class buttons use plain listeners, so unlike the Rx handlers they are
        // neither throttled nor disposed at DESTROY.
        tvMockNoClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/changeClass").navigation();
            }
        });
        tvSyncNoClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/changeClass").navigation();
            }
        });
        // throttleFirst passes the first click and drops the rest for 2 seconds. For example,
        // clicks at 0 s, 0.5 s and 2.1 s let through 0 s and 2.1 s. bindUntilEvent disposes the
        // subscription when the fragment is destroyed.
        RxView.clicks(llTopIcon1).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {

                EventBus.getDefault().post(new ExamBus("Jump_toHomeWork", 0));

            }
        });
        RxView.clicks(tvSchoolName).throttleFirst(1, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                ARouter.getInstance().build("/Change/area").navigation();
            }
        });
        // A disabled view fires no click listener, so the area-change route above stays inert
        // until tvSchoolName is enabled.
        tvSchoolName.setEnabled(false);
        // changeType 0 opens the list for the sync book and 1 opens it for the mock paper. The
        // taps are ignored before the first home response, and a class id of 0 only shows a toast.
        RxView.clicks(llSyncBookChange).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mHomePageStudentBean == null) {
                    return;
                }
                if (mHomePageStudentBean.getStudentInfo().getClassId() == 0) {
                    ToastUtil.showShort("请先加入班级");
                    return;
                }
                ARouter.getInstance().build("/Change/list").withInt("changeType", 0).navigation();

            }
        });
        // The no-textbook button opens the same list without the class check that llSyncBookChange
        // applies.
        RxView.clicks(tvSyncNoPressBtn).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                ARouter.getInstance().build("/Change/list").withInt("changeType", 0).navigation();

            }
        });
        RxView.clicks(llMockpaperChange).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mHomePageStudentBean == null) {
                    return;
                }
                if (mHomePageStudentBean.getStudentInfo().getClassId() == 0) {
                    ToastUtil.showShort("请先加入班级");
                    return;
                }
                ARouter.getInstance().build("/Change/list").withInt("changeType", 1).navigation();
            }
        });
        RxView.clicks(tvMockNoPressBtn).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                ARouter.getInstance().build("/Change/list").withInt("changeType", 1).navigation();
            }
        });

        RxView.clicks(tvSyncBookName).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                ARouter.getInstance().build("/Change/unitCard").navigation();
            }
        });
        // The presenter receives true for the previous unit here and false for the next unit
        // below.
        RxView.clicks(lastSyncBookImg).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                presenter.changeUnitWithBool(true);
            }
        });
        RxView.clicks(nextSyncBookImg).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                presenter.changeUnitWithBool(false);
            }
        });


        // Without RxPermissions, the method returns here, so the message, wrong-question, scroll
        // and add-class handlers below are never bound.
        if (getRxPermissions() == null) return;
        RxView.clicks(iv_message).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // The route opens and the badge hides only inside the callback that
                // PermissionsUtil runs, so a denied permission leaves both unchanged.
                new PermissionsUtil(mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                    ARouter.getInstance().build("/user/message").navigation();
                    tv_mess_num.setVisibility(View.GONE);
                });
            }
        });

        RxView.clicks(llTopIcon3).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {

                if (mHomePageStudentBean == null) {
                    return;
                }
                // A student who still needs a class gets a dialog whose yes button opens the class
                // change page; the wrong-question page is not reached.
                if (mHomePageStudentBean.getStudentInfo().isNeedToAddClass()) {
                    DialogUtil.showAccountAddClassDialog(mContext, new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            ARouter.getInstance().build("/user/changeClass").navigation();
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                    return;
                }
                new PermissionsUtil(mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO,
                        () -> ARouter.getInstance().build("/common/err_question").navigation());


            }
        });

        RxView.clicks(llTopIcon2).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // The scroll target is the full height of the scroll view's only child, and
                // NestedScrollView clamps that to the last scrollable position.
                scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
            }
        });

        RxView.clicks(tvAddClass).throttleFirst(2, TimeUnit.SECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                ARouter.getInstance().build("/user/changeClass").navigation();
            }
        });


    }


    @Override
    protected void onInitData() {

        PushServiceFactory.getCloudPushService().setLogLevel(2);

    }

    /**
     * Card status changes only refresh and store the user info; unlike onResume, they do not
     * reload or redraw the home data.
     */
    @Override
    public void cardStatusChange(String s) {
        presenter.initHomePower(new MyCallBack<UserInfoV3Bean>() {
            @Override
            public void callback(UserInfoV3Bean call) {
                EsStudentApp.getInstance().setveUserInfo(call);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each request starts in the previous request's callback. This order makes the stored user
        // info exist before setUserDevid runs. It also means initHomePage runs only after both
        // home beans have arrived.
        presenter.initHomePower(new MyCallBack<UserInfoV3Bean>() {
            @Override
            public void callback(UserInfoV3Bean call) {
                EsStudentApp.getInstance().setveUserInfo(call);
                setUserDevid();
                presenter.initStudentHome(new MyCallBack<HomePageStudentBean>() {
                    @Override
                    public void callback(HomePageStudentBean homePageStudentBean) {
                        EsStudentApp.getInstance().setHomePageStudentBean(homePageStudentBean);
                        mHomePageStudentBean = homePageStudentBean;

                        // The prompt hides only when both conditions hold. For example,
                        // needToAddClass false with classId 7 gives GONE, while needToAddClass
                        // false with classId 0 gives VISIBLE.
                        homeLlAddclass.setVisibility(!mHomePageStudentBean.getStudentInfo().isNeedToAddClass() && mHomePageStudentBean.getStudentInfo().getClassId() != 0 ? View.GONE : View.VISIBLE);

                        ViewGroup.LayoutParams layoutParams = flBg.getLayoutParams();
                        // The background is 320 dp when the student is in a class and 400 dp
                        // otherwise. applyDimension converts this to pixels, so at density 3.0 it
                        // gives 960 px or 1200 px.
                        layoutParams.height = (int) (TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, !mHomePageStudentBean.getStudentInfo().isNeedToAddClass() && mHomePageStudentBean.getStudentInfo().getClassId() != 0 ? 320 : 400, mContext.getResources().getDisplayMetrics()));
                        flBg.setLayoutParams(layoutParams);
                        // INVISIBLE keeps the school name's space in the layout, so the header
                        // does not shift when it hides.
                        tvSchoolName.setVisibility(mHomePageStudentBean.getStudentInfo().isNeedToAddClass() ? View.INVISIBLE : View.VISIBLE);

                        presenter.initHomeSyncBookMockPaper(new MyCallBack<SyncBookMockPaperBean>() {
                            @Override
                            public void callback(SyncBookMockPaperBean homePageSyncBookMockPaperBean) {
                                EsStudentApp.getInstance().setSyncBookMockPaperBean(homePageSyncBookMockPaperBean);
                                mSyncBookMockPaperBean = homePageSyncBookMockPaperBean;
                                initHomePageSyncBookMockPaper(homePageSyncBookMockPaperBean);
                                // initHomePage reads mHomePageStudentBean as well as its argument;
                                // both point to the same object because the field was set before
                                // this nested request.
                                initHomePage(homePageStudentBean);
                            }
                        });
                    }
                });
            }
        });
        // This request is not chained to the ones above, so the push account may be bound before
        // or after the home data renders.
        presenter.initStudentInfo(
                new MyCallBack<StudentInfoBean>() {
                    @Override
                    public void callback(StudentInfoBean studentInfo) {
                        //绑定账号
                        PushServiceFactory.getCloudPushService().bindAccount(studentInfo.getUser_id() + "", new CommonCallback() {
                            @Override
                            public void onSuccess(String response) {
                                Log.e("TAG", "getCloudPushServiceonSuccess: " + response);
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMsg) {
                                Log.e("TAG", "getCloudPushServiceonerrorCode: " + errorCode + errorMsg);
                            }
                        });
                    }
                });
        // Autoplay restarts on each resume because onStop and onHiddenChanged stop it.
        xbFirst.startAutoPlay();
    }

    /**
     * Posts the device id with deviceType "1" to the presenter as a JSON body; the reply is
     * ignored.
     */
    private void setUserDevid() {
        Map<String, String> map = new HashMap<>();
        // A random UUID is made once and kept in the preferences, so each onResume sends the
        // same deviceId.
        String deviceId = SpUtil.getString("deviceId", "");
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            SpUtil.saveString("deviceId", deviceId);
        }
        map.put("deviceId", deviceId);
        map.put("deviceType", "1");
        // Gson turns the map into a flat object such as {"deviceId":"<uuid>","deviceType":"1"},
        // and it is sent with a JSON UTF-8 media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        presenter.setUserDevIdAndType(requestBody, new MyCallBack<String>() {
            @Override
            public void callback(String call) {

            }
        });

    }

    /**
     * The delayed task is posted on the application's handler and is not tied to this fragment. It
     * can therefore run after the fragment is gone, which is why the notice callback checks
     * mContext.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //延迟1.6秒弹窗
        EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkNotice();
            }
        }, 1600);

    }

    /**
     * Hiding or showing the fragment through a transaction does not call onStop or onResume, so
     * banner autoplay is toggled here instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            xbFirst.stopAutoPlay();
        } else {
            xbFirst.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        xbFirst.stopAutoPlay();
    }

    /**
     * Requests at most one pop-up notice with the saved token. A null parse result shows nothing,
     * and only error 4001 has handling.
     */
    private void checkNotice() {
        final String token = SpUtil.getKeyUserToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);

        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/pop-up/get-one"), params, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String reply) {
                final CheckNoticeBean checkNoticeBean = JsonUtil.fromJson(reply, CheckNoticeBean.class);
                if (null != checkNoticeBean) {
                    // fragment已经destroy
                    if (HomePageFragment.this.mContext == null) {
                        return;
                    }
                    HomePageFragment.this.showNotificationDialog(checkNoticeBean, token);
                }
            }

            @Override
            public void onFail(int errCode, String reply) {
                if (errCode == 4001) {// token过期
                    enterSignInAndFinish(reply);
                }
            }
        });
    }

    /**
     * The single dialog is reused. If it is already showing, a new notice is dropped rather than
     * stacked on top.
     */
    private void showNotificationDialog(final CheckNoticeBean checkNoticeBean, final String token) {
        if (checkNoticeBean != null) {
            String title = checkNoticeBean.getTitle();
            String rich_content = checkNoticeBean.getRich_content();
            if (mContext == null) {
                return;
            }
            if (mShowNotificationDialog == null) {
                mShowNotificationDialog = new AlertDialog.Builder(mContext).create();
            }
            //点击阴影不关闭
            mShowNotificationDialog.setCanceledOnTouchOutside(false);
            //返回键不取消Dialog
            mShowNotificationDialog.setCancelable(false);
            if (!mShowNotificationDialog.isShowing()) {
                // The content is set after show() because the dialog's window is set up by then.
                // setContentView then replaces the default alert layout with the WebView layout.
                mShowNotificationDialog.show();
                Window window = mShowNotificationDialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                    window.setContentView(R.layout.webview_context_dialog);
                    TextView yes = (TextView) window.findViewById(R.id.yes);
                    TextView no = (TextView) window.findViewById(R.id.no);
                    TextView titName = (TextView) window.findViewById(R.id.title_name);
                    WebView dialogWebView = (WebView) window.findViewById(R.id.webView);

                    LinearLayout temp = (LinearLayout) window.findViewById(R.id.ll_temp);
                    temp.setBackgroundResource(R.drawable.btn_sss);
                    titName.setText(title);
                    WebSettings mWebSettings = dialogWebView.getSettings();
                    mWebSettings.setDefaultTextEncodingName("UTF-8");
                    // rich_content is loaded as HTML with a null base URL and JavaScript off, so
                    // only its static markup renders.
                    mWebSettings.setJavaScriptEnabled(false);
                    dialogWebView.loadDataWithBaseURL(null, rich_content, "text/html", "UTF-8", null);
                    yes.setText("查看权益");
                    no.setVisibility(View.VISIBLE);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    //Zhkt模式下隐藏查看权益
                    if (ZhktManager.getInstance().isZhkt()) {
                        yes.setVisibility(View.GONE);
                    }
                    // The yes button opens SpecialistActivity, hides the keyboard, marks the
                    // notice read and closes the dialog; the no button only marks it read and
                    // closes.
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomePageFragment.this.mContext, SpecialistActivity.class);
                            HomePageFragment.this.mContext.startActivity(intent);
                            ContextUtil.hideInput(HomePageFragment.this.mContext, HomePageFragment.this.rootView);
                            setNoticeRead(checkNoticeBean.getNotify_id(), token);
                            mShowNotificationDialog.dismiss();
                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setNoticeRead(checkNoticeBean.getNotify_id(), token);
                            mShowNotificationDialog.dismiss();
                        }
                    });
                }
            }
        }


    }


    /**
     * 设置公告为已读
     */
    private void setNoticeRead(String notify_id, String token) {
        // Sends the token and notify_id to the read endpoint; a success reply is ignored, and only
        // error 4001 is handled.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("notify_id", notify_id);

        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/pop-up/read"), params, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String reply) {

            }

            @Override
            public void onFail(int errCode, final String reply) {
                if (errCode == 4001) {// token过期
                    enterSignInAndFinish(reply);
                }
            }
        });
    }

    /**
     * 设置教材跟模考数据
     */
    public void initHomePageSyncBookMockPaper(SyncBookMockPaperBean homePageSyncBookMockPaperBean) {
        // A missing sync unit sends null lists to both grids and leaves both title texts
        // unchanged. The mock-paper title is therefore set only when a sync unit exists.
        if (homePageSyncBookMockPaperBean.getSyncBookContent().getSyncUnit() == null) {
            presenter.initSyncBookGrideView(gvSyncBook, null);
            presenter.initMockPaper(gvMockPaper, null);
        } else {
            // The titles are joined as press then book, so press "A" with book "B" shows "A-B".
            tvSyncPressBook.setText(homePageSyncBookMockPaperBean.getSyncBookContent().getSyncUnit().getPress().getPressName() + "-" + homePageSyncBookMockPaperBean.getSyncBookContent().getSyncUnit().getBook().getBookName());
            tvMockPaperPressBook.setText(homePageSyncBookMockPaperBean.getMockPaperContent().getMockPaperBookSetting().getPress().getPressName() + "-" + homePageSyncBookMockPaperBean.getMockPaperContent().getMockPaperBookSetting().getBook().getBookName());
            tvSyncBookName.setText(homePageSyncBookMockPaperBean.getSyncBookContent().getSyncUnit().getUnit().getUnitName());
            presenter.initSyncBookGrideView(gvSyncBook, homePageSyncBookMockPaperBean.getSyncBookContent().getFunctionList());
            presenter.initMockPaper(gvMockPaper, homePageSyncBookMockPaperBean.getMockPaperContent().getFunctionList());
        }
    }

    /**
     * 初始化主界面数据
     */
    private void initHomePage(HomePageStudentBean homePageStudentBean) {
        // Fills the banner, badges, names and extend grid from the home bean, and then decides
        // which of the two web entries to show.
        presenter.setBannarDatas(homePageStudentBean.getBanners(), xbFirst);
        setTopIconNumber(homePageStudentBean.getHomeworkCount(), homePageStudentBean.getWrongQuestionCount());
        tv_mess_num.setText(String.valueOf(homePageStudentBean.getMessageCount()));
        tvSchoolName.setText(homePageStudentBean.getStudentInfo().getSchoolName());
        presenter.initExtendGv(gvExtendLearn, homePageStudentBean.getStudyExtendContent());
        String schoolMockExamUrl = mHomePageStudentBean.getStudentInfo().getSchoolMockExamUrl();
        String studyRecordUrl = mHomePageStudentBean.getStudentInfo().getStudyRecordUrl();

        // These two visibilities are set again in the block below, which also sets the row's
        // gravity.
        llMockScore.setVisibility(!StringUtil.isEmpty(schoolMockExamUrl) ? View.VISIBLE : View.GONE);
        llExerciseRecord.setVisibility(!StringUtil.isEmpty(studyRecordUrl) ? View.VISIBLE : View.GONE);
        tvStudentName.setText(homePageStudentBean.getStudentInfo().getStudentName());
        if (homePageStudentBean.getMessageCount() == 0) {
            tv_mess_num.setVisibility(View.GONE);
        } else {
            tv_mess_num.setVisibility(View.VISIBLE);
            // Counts from 1 to 9 are shown as the number, and anything above 9 shows "▪▪▪". For
            // example, 5 shows "5" and 12 shows "▪▪▪".
            tv_mess_num.setText(homePageStudentBean.getMessageCount() > 9 ? "▪▪▪" : String.valueOf(homePageStudentBean.getMessageCount()));
        }
        boolean isNullMockExam = StringUtil.isEmpty(mHomePageStudentBean.getStudentInfo().getSchoolMockExamUrl());
        boolean isNullRecode = StringUtil.isEmpty(mHomePageStudentBean.getStudentInfo().getStudyRecordUrl());
        // With no URLs, the whole row hides. With both URLs, both entries show centred. With only
        // one URL, that entry shows left-aligned.
        if (isNullMockExam && isNullRecode) {
            llOther.setVisibility(View.GONE);
        } else {
            llOther.setVisibility(View.VISIBLE);
            if (!isNullMockExam && !isNullRecode) {
                llOther.setGravity(Gravity.CENTER);
                llMockScore.setVisibility(View.VISIBLE);
                llExerciseRecord.setVisibility(View.VISIBLE);
                llOther.setGravity(Gravity.CENTER);
            } else {
                llOther.setGravity(Gravity.LEFT);
                llMockScore.setVisibility(isNullMockExam ? View.GONE : View.VISIBLE);
                llExerciseRecord.setVisibility(isNullRecode ? View.GONE : View.VISIBLE);
            }
        }


        //跳转模考成绩
        RxView.clicks(llMockScore).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // The URL is read from mHomePageStudentBean when tapped, so the tap uses the
                // latest response rather than the one present at binding time.
                if (mHomePageStudentBean.getStudentInfo().isNeedToAddClass()) {
                    DialogUtil.showAccountAddClassDialog(mContext, new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            ARouter.getInstance().build("/user/changeClass").navigation();
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                    return;
                }
                presenter.goWebViewWithPath(mHomePageStudentBean.getStudentInfo().getSchoolMockExamUrl(), "模考成绩");
            }
        });
        RxView.clicks(llExerciseRecord).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mHomePageStudentBean.getStudentInfo().isNeedToAddClass()) {
                    DialogUtil.showAccountAddClassDialog(mContext, new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            ARouter.getInstance().build("/user/changeClass").navigation();
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                    return;
                }
                presenter.goWebViewWithPath(mHomePageStudentBean.getStudentInfo().getStudyRecordUrl(), "我的记录");
            }
        });
    }

    /**
     * 设置顶部作业和错题图标的消息数字
     */
    private void setTopIconNumber(Integer homeworkNumber, Integer correctionNumber) {
        // Both counts are unboxed by == 0, so they must be non-null. A count of 0 hides its badge,
        // and any other value is shown as its number.
        msgTopIcon1.setVisibility(View.VISIBLE);
        if (homeworkNumber == 0) {
            msgTopIcon1.setVisibility(View.GONE);
        } else {
            msgTopIcon1.setText(String.valueOf(homeworkNumber));
        }
        msgTopIcon3.setVisibility(View.VISIBLE);
        if (correctionNumber == 0) {
            msgTopIcon3.setVisibility(View.GONE);
        } else {
            msgTopIcon3.setText(String.valueOf(correctionNumber));
        }

    }


    /**
     * Removes the observers that these shared LiveData singletons hold for this owner, and closes
     * a showing dialog before its window's context goes away. The presenter is destroyed before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        ExerciseBeanLiveData.getInstance().removeObservers(this);
        ExerciseDetailLiveData.getInstance().removeObservers(this);
        DubbingItemLiveData.getInstance().removeObservers(this);
        DubbingDetailLiveData.getInstance().removeObservers(this);
        ErrNumLiveData.getInstance().removeObservers(this);
        if (mShowNotificationDialog != null && mShowNotificationDialog.isShowing()) {
            mShowNotificationDialog.dismiss();
        }
        presenter.destory();
        super.onDestroy();
    }

    /**
     * Only the first call builds and shows the popup. Once the weak reference is set, later calls
     * do nothing, even after the popup has closed.
     */
    public void ChangePhone() {
        if (customPopupWeakReference != null) {


        } else {
            CustomPopup popup = new CustomPopup(getContext(), new MyCallBack<View>() {
                @Override
                public void callback(View call) {
                    // The presenter fills the popup's view. Its Integer callback then dismisses
                    // the popup if the reference still resolves and the popup is showing.
                    presenter.initCustomPop(call, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            if (customPopupWeakReference == null) {
                                return;
                            }
                            CustomPopup popup = customPopupWeakReference.get();
                            if (popup != null && popup.isShow()) {
                                popup.dismiss();
                            }
                        }
                    });

                }
            });
            customPopupWeakReference = new WeakReference<>(popup);
            new XPopup.Builder(getContext())
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(true)
                    .autoOpenSoftInput(true)
                    .asCustom(popup)
                    .show();


        }
    }

    private void setNoClass() {
    }

    private void setNocard(String extend) {
    }


}
