/*
 * Builds the student home screen: a banner, homework status, a study-card expiry strip, an
 * error-question badge, shortcut tiles and a server notice dialog. Work is shared with
 * HomeFragmentPresenter, which is created in onInitView and set up there before onInitData,
 * onResume and the other callbacks use it. onInitData, onResume and cardStatusChange fetch user
 * info through presenter.initHomePower, store it in EsStudentApp, then render the top section
 * and/or call loadHomeWork. loadHomeWork reads the student info cached in EsStudentApp, not the
 * fetched result, so it renders whatever is cached when it runs. onCreate separately schedules a
 * notice request whose reply may open a non-cancelable dialog.
 */
package com.zenlador.es.student.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stx.xhb.xbanner.XBanner;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.CheckNoticeBean;
import com.zenlador.es.student.bean.HomeworkPackageBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bus.ExamBus;
import com.zenlador.es.student.bus.HomeWorkBus;
import com.zenlador.es.student.common.base.fragment.BaseCardFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;
import com.zenlador.es.student.livedata.ErrNumLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.main.homepage.model.navigator.SimulationPaperNavi;
import com.zenlador.es.student.main.homepage.view.activity.SimulationPaperActivity;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.presenter.HomeFragmentPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.CustomPopup;
import com.zenlador.es.student.view.MeasureGridView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields bound with BindView stay null until the base class binds the layout from getLayoutId, so
 * the setup in onInitView must not run earlier.
 */
public class HomeFragment extends BaseCardFragment {
    @BindView(R.id.xb_second)
    public XBanner xbSecond;
    @BindView(R.id.rv_moni)
    public RecyclerView rv_moni;
    @BindView(R.id.rv_trans_Type)
    public RecyclerView rv_trans_Type;
    @BindView(R.id.tv_err_txt)
    public TextView tv_err_num;
    @BindView(R.id.imageView13)
    public TextView iv_err;
    @BindView(R.id.tv_grade)
    public TextView tv_grade;
    @BindView(R.id.iv_message)
    public ImageView iv_message;
    @BindView(R.id.tv_homewok_title)
    public TextView tv_homewok_title;
    @BindView(R.id.mgv_less8)
    public MeasureGridView mgvLess8;
    @BindView(R.id.rcv_homework)
    public RecyclerView rcvHomework;
    @BindView(R.id.lauyout_dubbing)
    public ViewGroup lauyout_dubbing;
    @BindView(R.id.tv_dubbing_title)
    public TextView tv_dubbing_title;
    @BindView(R.id.tv_zhword)
    TextView tv_zhword;
    @BindView(R.id.rv_dubbing)
    public RecyclerView rv_dubbing;
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;
    @BindView(R.id.tv_mess_num)
    public TextView tv_mess_num;
    @BindView(R.id.tv_mock_title)
    public TextView tv_mock_title;
    @BindView(R.id.layout_trans)
    public ViewGroup layout_trans;
    @BindView(R.id.tv_trans_title)
    public TextView tv_trans_title;
    @BindView(R.id.lauyout_mock_exam)
    public ViewGroup lauyoutMockExam;
    @BindView(R.id.layout_dubbing_title)
    ViewGroup layout_dubbing_title;
    @BindView(R.id.layout_tran)
    ViewGroup layout_tran;
    /**
     * Created in onInitView; every later lifecycle callback and click handler dereferences it.
     */
    HomeFragmentPresenter presenter;
    //首页没有作业的样式
    @BindView(R.id.layout_no_homework)
    LinearLayout layoutNoHomework;
    @BindView(R.id.tv_nohomwork_info)
    TextView tvNohomworkInfo;
    @BindView(R.id.cl_home_card_layout)
    ViewGroup mClHomeCardLayout;
    @BindView(R.id.v21)
    TextView v21;

    /**
     * Set on the first ChangePhone call and never cleared here, so a fragment instance opens that
     * popup at most once.
     */
    WeakReference<CustomPopup> customPopupWeakReference;

    @BindView(R.id.iv_home_card_bg)
    ImageView ivHomeCardBg;
    @BindView(R.id.iv_home_card_ic)
    ImageView icHomeCardIc;
    @BindView(R.id.tv_home_card_name)
    TextView tvHomeCardName;
    @BindView(R.id.tv_home_card_expired_text)
    TextView tvHomeCardExpiredText;
    @BindView(R.id.tv_home_card_view_specialist)
    TextView tvHomeCardViewSpecialist;
    @BindView(R.id.tv_home_card_explain)
    TextView tvHomeCardExplain;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.line3)
    public View line3;
    @BindView(R.id.line4)
    public View line4;
    @BindView(R.id.tv_empty_event)
    TextView tvEmptyEvent;
    @BindView(R.id.layout_uncompleted)
    ViewGroup layout_uncompleted;
    @BindView(R.id.tv_uncompleted)
    TextView tvUncompleted;
    @BindView(R.id.ably)
    AppBarLayout appBarLayout;
    @BindView(R.id.xb_first)
    XBanner xbFirst;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_homev1;
    }

    @Override
    protected void onInitView(View v) {
        // The presenter must exist before the init calls below and before initLiveData, since they
        // all go through it.
        presenter = new HomeFragmentPresenter(this);
        presenter.initBannar(xbFirst);
        presenter.initHomeWordList(rcvHomework);
        presenter.initTrans(rv_trans_Type);
        // throttleFirst keeps only the first tap in each 2-second window, and bindUntilEvent ends
        // the subscription at DESTROY; the tap posts an ExamBus for some other EventBus subscriber
        // to act on.
        RxView.clicks(layout_uncompleted).throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> EventBus.getDefault().post(new ExamBus("Jump_toHomeWork", 0)));
        // Same 2-second throttle and DESTROY binding as above; opens SpecialistActivity directly,
        // with no permission check.
        RxView.clicks(tvHomeCardViewSpecialist).throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    Intent intent = new Intent(mContext, SpecialistActivity.class);
                    mContext.startActivity(intent);
                });
        // A disabled view does not deliver clicks, so the grade click subscription further down
        // does nothing until something enables this view.
        tv_grade.setEnabled(false);
        presenter.initLiveData();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout barLayout, int verticalOffset) {
                // 根据折叠进度缩放标题字号和年级标签内边距
                float alpha = 1.0f - Math.abs(verticalOffset) * 1.0f / barLayout.getTotalScrollRange();
                // alpha is 1 when the bar is fully expanded (offset 0) and 0 when fully collapsed
                // (offset equals minus the scroll range); at half collapse alpha 0.5 gives a
                // 22.5sp title and grade padding of 10.5dp by 5dp, against 27sp and 13dp by 6dp
                // when expanded.
                v21.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + alpha * 9);
                int hor = ContextUtil.dip2px(getContext(), 8 + alpha * 5);
                int vot = ContextUtil.dip2px(getContext(), 4 + alpha * 2);
                tv_grade.setPadding(hor, vot, hor, vot);

            }
        });

        //注册当前错题数量监听
        try {
            // Observing with the fragment as owner ties updates to its lifecycle; null values are
            // skipped so refreshErrNum never unboxes null from here.
            ErrNumLiveData.getInstance().observe(this, integer -> {
                if (integer == null) {
                    return;
                }
                refreshErrNum(integer);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        //动态权限
        if (getRxPermissions() != null) {
            // Each tap builds a new PermissionsUtil with the same permission set and hands it the
            // navigation as a callback; these subscriptions have no throttle or lifecycle binding,
            // unlike the two above.
            RxView.clicks(layout_tran).subscribe(unit -> new PermissionsUtil(mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO,
                    () -> {
                        StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
                        // As in loadHomeWork: with no cached student info the tap does nothing, and
                        // without a study card the host activity is finished.
                        if (studentInfoBean == null)
                            return;
                        if (studentInfoBean.getStudy_card() == null) {
                            ToastUtil.showShort("沒有卡");
                            getActivity().finish();
                            return;
                        }
                        // The target route receives the current tile title, the card's grade and
                        // classEnable fixed to false.
                        ARouter.getInstance().build("/module/3").withString("title", tv_trans_title.getText().toString())
                                .withInt("bookGrade", studentInfoBean.getStudy_card().getGrade())
                                .withBoolean("classEnable", false)
                                .navigation();
                    }));
            RxView.clicks(lauyoutMockExam).subscribe(unit -> new PermissionsUtil(mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO,
                    () -> {
                        // A fresh random UUID on every tap gives each launch of the paper screen
                        // its own identifier inside the navigator extra.
                        String s = UUID.randomUUID().toString();
                        SimulationPaperNavi paperNavi = new SimulationPaperNavi(0, s);
                        Intent intent = new Intent(mContext, SimulationPaperActivity.class);
                        intent.putExtra("navigator", paperNavi);
                        mContext.startActivity(intent);
                    }));
            RxView.clicks(layout_dubbing_title).subscribe(unit -> new PermissionsUtil(mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO,
                    () -> {
                        ARouter.getInstance().build("/module/8").navigation();
                    }));
            RxView.clicks(iv_message).subscribe(unit -> new PermissionsUtil(mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO,
                    () -> {
                        ARouter.getInstance().build("/user/message").navigation();
                        // The unread badge is hidden as soon as the message screen is opened,
                        // without waiting for any server reply.
                        tv_mess_num.setVisibility(View.GONE);
                    }));

            RxView.clicks(iv_err).subscribe(unit -> new PermissionsUtil(mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO,
                    () -> {
                        ARouter.getInstance().build("/common/err_question").navigation();
                    }));
            // Throttled to one tap per second and disposed at DESTROY; unlike the tiles above it
            // needs no permission callback.
            RxView.clicks(tv_grade).throttleFirst(1, TimeUnit.SECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit -> {
                ARouter.getInstance().build("/Change/area").navigation();
            });

        }


    }

    /**
     * Refetches user info when the card changes, then rebuilds both the top section and the
     * homework area; onInitData rebuilds only the top and onResume only the homework.
     */
    @Override
    public void cardStatusChange(String cardId) {
        presenter.initHomePower(new MyCallBack<UserInfoV3Bean>() {
            @Override
            public void callback(UserInfoV3Bean call) {
                EsStudentApp.getInstance().setveUserInfo(call);
                initHomePage(call);
                loadHomeWork();
            }
        });
    }


    /**
     * Only ids 1 and 3 trigger a homework reload; any other id is ignored.
     */
    @Subscribe
    public void onEvent(HomeWorkBus homeWorkBus){
        int id = homeWorkBus.getId();
        if(id == 1 || id == 3){
            loadHomeWork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback ignores its result; this request and the one below are independent, so
        // their replies may arrive in either order.
        presenter.initStudentInfo(new MyCallBack<StudentInfoBean>() {
            @Override
            public void callback(StudentInfoBean ff) {

            }
        });
        presenter.initHomePower(new MyCallBack<UserInfoV3Bean>() {
            @Override
            public void callback(UserInfoV3Bean call) {
                EsStudentApp.getInstance().setveUserInfo(call);
                loadHomeWork();
            }
        });
        // Autoplay is restarted on every resume and stopped in onStop and when the fragment is
        // hidden.
        xbFirst.startAutoPlay();
    }

    @Override
    protected void onInitData() {
        // Only the top section is built here; homework is loaded from onResume and
        // cardStatusChange.
        presenter.initHomePower(new MyCallBack<UserInfoV3Bean>() {
            @Override
            public void callback(UserInfoV3Bean call) {
                EsStudentApp.getInstance().setveUserInfo(call);
                initHomePage(call);
            }
        });
        presenter.initStudentInfo(new MyCallBack<StudentInfoBean>() {
            @Override
            public void callback(StudentInfoBean call) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app-wide handler runs checkNotice 1.6 seconds after creation, whether or not the
        // view exists yet; the dialog itself is skipped if mContext is null by the time the reply
        // arrives.
        EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkNotice();
            }
        }, 1600);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding a fragment through a transaction does not call onStop, so banner autoplay is
        // toggled here for that case.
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
     * Built lazily on the first notice and reused afterwards; the isShowing check keeps a second
     * notice from being shown over one already open.
     */
    private AlertDialog mShowNotificationDialog;

    private void checkNotice() {

        // The same token is passed on to setNoticeRead so the read mark is sent with the token
        // that fetched the notice.
        String token = SpUtil.getKeyUserToken();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/pop-up/get-one"), hashMap, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String responseMsg) {
                CheckNoticeBean checkNoticeBean = JsonUtil.fromJson(responseMsg, CheckNoticeBean.class);
                // An unparsable reply leaves the screen unchanged.
                if (checkNoticeBean == null) {
                    return;
                }
                if (mContext != null) {
                    showNotificationDialog(checkNoticeBean, token);

                }
            }

            @Override
            public void onFail(int errno, String errMsg) {
                // Only error number 4001 sends the user to sign-in with the server's message;
                // every other failure is dropped silently.
                if (errno == 4001) {
                    enterSignInAndFinish(errMsg);
                }
            }
        });
    }

    /**
     * Shows a server notice with title and content in a custom layout; the confirm button is the
     * only way out, and tapping it reports the notice as read.
     */
    private void showNotificationDialog(CheckNoticeBean checkNoticeBean, String token) {
        if (checkNoticeBean == null)
            return;
        String title = checkNoticeBean.getTitle();
        String content = checkNoticeBean.getContent();
        if (mContext == null)
            return;

        if (mShowNotificationDialog == null)
            mShowNotificationDialog = new AlertDialog.Builder(mContext).create();
        // Neither back press nor outside touch closes the dialog, so the confirm button's dismiss
        // is the only exit.
        mShowNotificationDialog.setCanceledOnTouchOutside(false);
        mShowNotificationDialog.setCancelable(false);
        if (!mShowNotificationDialog.isShowing()) {
            // show() comes first because AlertDialog installs its default content when first
            // shown; setting the window's content afterwards replaces it, and findViewById can
            // only then find these views.
            mShowNotificationDialog.show();

            Window window = mShowNotificationDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.setContentView(R.layout.agreed_header_context_dialog);
                TextView yes = window.findViewById(R.id.yes);
                TextView title_name = window.findViewById(R.id.title_name);
                TextView tv_context = window.findViewById(R.id.tv_context);
                LinearLayout ll_temp = window.findViewById(R.id.ll_temp);
                ll_temp.setBackgroundResource(R.drawable.btn_sss);
                title_name.setText(title);
                tv_context.setText(content);
                yes.setText("确定");

                // The transparent window background lets the rounded background set on ll_temp
                // give the dialog its visible shape.
                window.setBackgroundDrawableResource(android.R.color.transparent);

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The read request is sent before dismissing and is not retried if it
                        // fails.
                        setNoticeRead(checkNoticeBean.getNotify_id(), token);
                        mShowNotificationDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Success needs no handling; as in checkNotice, only error 4001 leads to sign-in.
     */
    private void setNoticeRead(String notify_id, String token) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", token);
        hashMap.put("notify_id", notify_id);
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/pop-up/read"), hashMap, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String responseMsg) {

            }

            @Override
            public void onFail(int errno, String errMsg) {
                if (errno == 4001) {
                    enterSignInAndFinish(errMsg);
                }
            }
        });
    }


    //设置首页顶部
    private void initHomePage(UserInfoV3Bean call) {
        // call must be non-null; each part of the user info is handed to the presenter, which
        // fills the banner, badges and modules.
        presenter.setBannarDatas(call.getBanner(), xbFirst);
        presenter.setBadgePage(call.getFunction());
        presenter.setModule(call.getModule());
        presenter.setJwtToken(call.getJwt_token());

    }

    //没有加入班级的时候
    private void setNoClass() {
        // Shows the empty state with a join-class button that routes to the class-change screen.
        layoutNoHomework.setVisibility(View.VISIBLE);
        rcvHomework.setVisibility(View.GONE);
        tvEmptyEvent.setVisibility(View.VISIBLE);
        tvEmptyEvent.setText("加入班级");
        tvEmptyEvent.setOnClickListener(view -> ARouter.getInstance().build("/user/changeClass").navigation());
        tvNohomworkInfo.setText("没有加入任何班级");
        tv_zhword.setText("暂无作业~");
    }

    /***
     * 没有学习卡
     */
    private void setNocard(String info) {
        // Unlike setNoClass, this leaves tv_zhword untouched; the button opens the no-card flow
        // through CardUtil.
        layoutNoHomework.setVisibility(View.VISIBLE);
        rcvHomework.setVisibility(View.GONE);
        tvEmptyEvent.setText("去升级");
        tvEmptyEvent.setOnClickListener(view -> {
            CardUtil.showNoCard(this, false);
        });
        tvEmptyEvent.setVisibility(View.VISIBLE);
        tvNohomworkInfo.setText(info);

    }

    //没有作业
    private void setNoHomwork() {
        layoutNoHomework.setVisibility(View.VISIBLE);
        rcvHomework.setVisibility(View.GONE);
        tvEmptyEvent.setVisibility(View.GONE);
        tvNohomworkInfo.setText("暂时还没有收到作业哦～");
    }

    /**
     * Same as the one-argument form but also replaces tv_zhword, used when every homework is done.
     */
    private void setNoHomwork(String info,String zhword) {
        layoutNoHomework.setVisibility(View.VISIBLE);
        rcvHomework.setVisibility(View.GONE);
        tvEmptyEvent.setVisibility(View.GONE);
        tvNohomworkInfo.setText(info);
        tv_zhword.setText(zhword);
    }


    //没有网络
    private void setNoNet() {
        // The refresh button simply calls loadHomeWork again, so a later failure lands back here.
        layoutNoHomework.setVisibility(View.VISIBLE);
        rcvHomework.setVisibility(View.GONE);
        tvEmptyEvent.setText("刷新");
        tvEmptyEvent.setOnClickListener(view -> {
            loadHomeWork();
        });
        tvEmptyEvent.setVisibility(View.VISIBLE);
        tvNohomworkInfo.setText("网络出错,点击刷新");
    }

    /**
     * With no cached student info nothing happens; without a study card the host activity is
     * finished. Otherwise it refreshes the error count, sets the card expiry strip and then shows
     * either the homework list or one of the empty states.
     */
    public void loadHomeWork() {
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        if (studentInfo == null)
            return;
        studentInfo.getUser_id();
        StudentInfoBean.StudyCardBean study_card = studentInfo.getStudy_card();
        // Finishing the activity leaves the rest of the method unrun, so no homework or card state
        // is rendered.
        if (study_card == null) {
            ToastUtil.showShort("沒有卡");
            getActivity().finish();
            return;
        }
        StudentInfoBean.ClassInfoBean class_info = studentInfo.getClass_info();

        // The error count is fetched on every load, in addition to the live-data updates
        // registered in onInitView.
        presenter.loadQsNum(new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                refreshErrNum(call);
            }
        });
        // Card types "5" and "2" hide the valid-until text in cardLessThan30Normal.
        String card_type = study_card.getCard_type();
        int expire_status = study_card.getExpire_status();
        int expire_day = study_card.getExpire_day();//还有多少天到期
        boolean isExcard = card_type.equals("5") || card_type.equals("2");
        // With a nonzero expire_status: 45 days hides the strip, 20 days shows the valid-until
        // date, and 7 days shows "7 天后到期" with the 7 enlarged; with status 0 the strip keeps its
        // previous state.
        if (expire_status != 0) {
            if (expire_day > 30) {
                cardMoreThan30();
            } else if (expire_day > 10) {
                cardLessThan30Normal(study_card.getExpire_time_str(), isExcard);
            } else {
                cardLessThan10Normal(expire_day);
            }
        }
        // When no expiration prompt is wanted, the strip is hidden whatever branch ran above.
        if (!studentInfo.isExpiration_prompt()) {
            cardMoreThan30();
        }
        // Homework needs a class id; without one the join-class state is shown instead.
        if (class_info != null && class_info.getClass_id() != null) {
            presenter.loadHomework(tvUncompleted, new MyCallBack<HomeworkPackageBean>() {
                @Override
                public void callback(HomeworkPackageBean data) {
                    // An empty batch list hides the uncompleted counter and shows the all-done
                    // message; otherwise the list stays visible and the counter shows the batch
                    // count, e.g. 3 batches give "3".
                    if (data.getExamBatchList().size() == 0) {
                        layout_uncompleted.setVisibility(View.GONE);
                        layoutNoHomework.setVisibility(View.VISIBLE);
                        rcvHomework.setVisibility(View.GONE);
                        setNoHomwork("太棒了！","作业已全部完成~");
                    } else {
                        layout_uncompleted.setVisibility(View.VISIBLE);
                        tvUncompleted.setText(String.format("%d", data.getExamBatchList().size()));
                        layoutNoHomework.setVisibility(View.GONE);
                        rcvHomework.setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void failed() {
                    super.failed();
                    // Any load failure switches to the refresh state, whose button retries this
                    // method.
                    setNoNet();
                }
            });
        } else {
            setNoClass();

        }
    }

    /**
     * Parses a yyyy-MM-dd date as local midnight and truncates the millisecond difference toward
     * zero, so at 15:00 the day before the end date the 9 hours left give 0; a parse failure
     * returns 0, and past dates give negative values.
     */
    private int getExpiredDay(String time) {
        Date dateNow = new Date();
        long days = 0;
        try {
            Date dateEnd = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            long startTime = dateNow.getTime();
            long endTime = dateEnd.getTime();
            days = (endTime - startTime) / (1000 * 60 * 60 * 24);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) days;

    }

    //学习卡即将到期，显示剩余天数
    private void cardLessThan10Expi(int days) {
        // Shows "明天到期" for days of 0 or less; otherwise the number is enlarged 1.42 times.
        mClHomeCardLayout.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        ivHomeCardBg.setImageResource(R.mipmap.study_card_end);
        icHomeCardIc.setVisibility(View.VISIBLE);
        icHomeCardIc.setImageResource(R.mipmap.e_say_ic);
        tvHomeCardName.setText("学习卡");
        tvHomeCardName.setVisibility(View.VISIBLE);
        if (days <= 0) {
            tvHomeCardExpiredText.setText("明天到期");
        } else {
            String textString = String.format("%d 天后到期", days);
            SpannableString spannableString = new SpannableString(textString);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.42f);
            // The span covers just the digits: for 7 it spans index 0 to 1, for 12 index 0 to 2.
            spannableString.setSpan(relativeSizeSpan, 0, String.valueOf(days).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHomeCardExpiredText.setText(spannableString);
        }
        tvHomeCardViewSpecialist.setBackgroundResource(R.drawable.bg_layout_money);
        tvHomeCardExpiredText.setVisibility(View.VISIBLE);
    }

    /**
     * Same strip as the near-expiry variants but with the expiry text hidden.
     */
    private void cardLessThan30Expi() {
        mClHomeCardLayout.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        ivHomeCardBg.setImageResource(R.mipmap.study_card_end);
        icHomeCardIc.setVisibility(View.VISIBLE);
        icHomeCardIc.setImageResource(R.mipmap.e_say_ic);
        tvHomeCardName.setText("学习卡");
        tvHomeCardName.setVisibility(View.VISIBLE);
        tvHomeCardExpiredText.setVisibility(View.GONE);
        tvHomeCardViewSpecialist.setBackgroundResource(R.drawable.bg_layout_money);
    }

    /**
     * Unlike cardLessThan10Expi there is no zero-or-less branch, so 0 shows "0 天后到期".
     */
    private void cardLessThan10Normal(int days) {
        mClHomeCardLayout.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        ivHomeCardBg.setImageResource(R.mipmap.study_card_end);
        icHomeCardIc.setVisibility(View.VISIBLE);
        icHomeCardIc.setImageResource(R.mipmap.e_say_ic);
        tvHomeCardName.setText("学习卡");
        tvHomeCardName.setVisibility(View.VISIBLE);
        String textString = String.format("%d 天后到期", days);
        SpannableString spannableString = new SpannableString(textString);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.42f);
        spannableString.setSpan(relativeSizeSpan, 0, String.valueOf(days).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHomeCardExpiredText.setText(spannableString);
        tvHomeCardExpiredText.setVisibility(View.VISIBLE);
        tvHomeCardViewSpecialist.setBackgroundResource(R.drawable.bg_layout_money);
    }

    /**
     * For the two excluded card types the expiry text view is not touched, so it keeps whatever
     * text and visibility an earlier call left.
     */
    private void cardLessThan30Normal(String time, boolean isExcard) {
        mClHomeCardLayout.setVisibility(View.VISIBLE);
        line1.setVisibility(View.VISIBLE);
        tvHomeCardName.setText("学习卡");
        tvHomeCardName.setVisibility(View.VISIBLE);
        ivHomeCardBg.setImageResource(R.mipmap.study_card_end);
        icHomeCardIc.setVisibility(View.VISIBLE);
        icHomeCardIc.setImageResource(R.mipmap.e_say_ic);
        tvHomeCardViewSpecialist.setBackgroundResource(R.drawable.bg_layout_money);
        if (!isExcard) {
            tvHomeCardExpiredText.setText(String.format("有效期至 %s", time));
            tvHomeCardExpiredText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both the card strip and its divider; the other card methods show line1 again.
     */
    private void cardMoreThan30() {
        mClHomeCardLayout.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
    }

    //过期
    private void cardExpired() {
        // Switches the strip to the expired image with white text, then shows the no-card homework
        // state; the second setNocard call overwrites the first, so only the upgrade message
        // remains.
        mClHomeCardLayout.setVisibility(View.VISIBLE);
        ivHomeCardBg.setImageResource(R.mipmap.img_card_expire);
        icHomeCardIc.setVisibility(View.VISIBLE);
        icHomeCardIc.setImageResource(R.mipmap.e_say_ic_dark);
        tvHomeCardName.setVisibility(View.VISIBLE);
        tvHomeCardName.setTextColor(Color.parseColor("#FFFFFF"));
        tvHomeCardExpiredText.setVisibility(View.VISIBLE);
        tvHomeCardExpiredText.setText("已到期");
        tvHomeCardExpiredText.setTextColor(Color.parseColor("#FFFFFF"));
        tvHomeCardViewSpecialist.setBackgroundResource(R.drawable.bg_layout_main15_white);
        tvHomeCardExplain.setTextColor(Color.parseColor("#FFFFFF"));
        setNocard("您的学习卡已过期");
        line1.setVisibility(View.VISIBLE);
        setNocard("升级才能使用作业功能哦~");
    }


    /**
     * Takes an Integer that is unboxed here, so null would throw; callers guard for null. 0 hides
     * the badge, 150 shows "99+" and 42 shows "42".
     */
    private void refreshErrNum(Integer count) {
        if (count == 0) {
            tv_err_num.setVisibility(View.GONE);
        } else if (count > 99) {
            tv_err_num.setVisibility(View.VISIBLE);
            tv_err_num.setText("99+");
        } else {
            tv_err_num.setVisibility(View.VISIBLE);
            tv_err_num.setText(String.valueOf(count));
        }
    }

    @Override
    public void onDestroy() {
        //注销所有的消息监听
        ExerciseBeanLiveData.getInstance().removeObservers(this);
        ExerciseDetailLiveData.getInstance().removeObservers(this);
        DubbingItemLiveData.getInstance().removeObservers(this);
        DubbingDetailLiveData.getInstance().removeObservers(this);
        ErrNumLiveData.getInstance().removeObservers(this);
        // The presenter is released after the observers are removed and before super.onDestroy.
        this.presenter.destory();
        super.onDestroy();
    }


    /**
     * Shows the popup once per fragment; it hands its view to presenter.initCustomPop, whose
     * callback dismisses the popup if it is still referenced and showing.
     */
    public void ChangePhone() {
        if (customPopupWeakReference != null) {
            return;
        }
        CustomPopup customCenterPopup = new CustomPopup(getContext(), new MyCallBack<View>() {
            @Override
            public void callback(View call) {
                presenter.initCustomPop(call, new MyCallBack<Integer>() {
                    @Override
                    public void callback(Integer call) {
                        if (customPopupWeakReference != null) {
                            CustomPopup CustomPopup = customPopupWeakReference.get();
                            if (CustomPopup.isShow()) {
                                CustomPopup.dismiss();
                            }
                        }

                    }
                });
            }
        });
        customPopupWeakReference = new WeakReference<>(customCenterPopup);
        // Outside taps do not close the popup but the back key does, and the soft keyboard opens
        // with it.
        new XPopup.Builder(getContext()).popupAnimation(PopupAnimation.ScaleAlphaFromCenter).dismissOnTouchOutside(false).dismissOnBackPressed(true)
                .autoOpenSoftInput(true).asCustom(customCenterPopup).show();
    }
}
