/*
 * Builds the student's personal page: a header with avatar, name, school and class, a study-card
 * panel styled by card type and days to expiry, and a list of menu rows. onInitView wires
 * throttled click streams that are disposed at DESTROY and mostly navigate through ARouter paths,
 * and it hides several entries when ZhktManager reports Zhkt mode. Each onResume rebuilds the card
 * panel from getStudentInfo, refreshes the header from app-wide beans and caches studentBean,
 * which click handlers read at tap time to decide whether to prompt the user to join a class
 * first. Menu rows come from the student info's menu list and are added once per name, tracked in
 * menuListMap, so repeated header refreshes do not duplicate rows.
 */
package com.zenlador.es.student.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BindParentBean;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.common.base.fragment.BaseCardFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.UniappCheckUpdateUtil;
import com.zenlador.es.student.common.utils.ZhktManager;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.presenter.MineFragmentPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.LabelText;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Fragment behind the mine page; BaseCardFragment supplies getStudentInfo, the loading dialog,
 * mContext, getRxPermissions and bindUntilEvent used below.
 */
public class MineV3Fragment extends BaseCardFragment {

    @BindView(R.id.tv_header)
    ImageView tvHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.lt_wrong_book)
    LabelText ltWrongBook;
    @BindView(R.id.lt_join_class)
    LabelText ltJoinClass;
    @BindView(R.id.lt_change_pw)
    LabelText ltChangePw;
    @BindView(R.id.lt_change_phone)
    LabelText ltBindParent;
    @BindView(R.id.lt_edu_bg)
    LabelText lt_edu_bg;
    @BindView(R.id.tv_ziliao)
    TextView tvZiliao;
    @BindView(R.id.ll_mine_card_layout)
    LinearLayout llMineCardLayout;
    @BindView(R.id.tv_mine_card_name)
    TextView tvMineCardName;
    @BindView(R.id.iv_mine_card_ic)
    ImageView ivMineCardIc;
    @BindView(R.id.tv_mine_card_expire_date)
    TextView tvMineCardExpiredDate;
    @BindView(R.id.tv_mine_card_specialist)
    TextView tvMineCardSpecialist;
    @BindView(R.id.tv_mine_card_explain)
    TextView tvMineCardExplain;
    @BindView(R.id.tv_mine_card_number)
    TextView tvMineCardNumber;
    @BindView(R.id.tv_mine_card_school_name)
    TextView tvMineCardSchoolName;
    @BindView(R.id.tv_mine_card_expire_date_str)
    TextView tvMineCardExpireDateStr;
    @BindView(R.id.tv_mine_school_name)
    TextView tvMineSchoolName;
    @BindView(R.id.lt_change_kefu)
    View ivConnect;
    @BindView(R.id.iv_test_equ)
    TextView tvTestEqu;
    @BindView(R.id.iv_setting)
    View iv_setting;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.ll_main_list_layout)
    LinearLayout ll_list_layout;

    private String mMockUrl = "";
    /**
     * Created in onInitView and used only to fetch the parent binding before opening the
     * bind-parent page.
     */
    MineFragmentPresenter presenter;
    /**
     * Assigned on every onResume from EsStudentApp; the join-class handler and every dynamic menu
     * row read its isNeedToAddClass flag when tapped.
     */
    private HomePageStudentBean studentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_v3;
    }

    @Override
    protected void onInitView(View rootView) {
        presenter = new MineFragmentPresenter(this);
        // throttleFirst(500 ms) keeps the first tap and drops any further taps within half a
        // second, and bindUntilEvent disposes the stream at DESTROY so no handler outlives the
        // view.
        RxView.clicks(ltJoinClass).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    // An account that still has to join a class gets a dialog whose confirm button
                    // goes to the change-class page; cancelling does nothing.
                    if (studentBean.getStudentInfo().isNeedToAddClass()) {
                        DialogUtil.showAccountAddClassDialog(mContext, new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                ARouter.getInstance().build("/user/changeClass").navigation();
                            }

                            @Override
                            public void noListener() {

                            }
                        });
                        // Returning here skips the card check and the class-detail navigation
                        // while the join-class dialog is up.
                        return;
                    }
                    // Without a valid card, CardUtil shows its no-card prompt instead of opening
                    // the class detail page.
                    if (!AppUtil.isCheckCard()) {
                        CardUtil.showNoCard(this);
                    } else {
                        ARouter.getInstance().build("/user/detailClass").navigation();
                    }
                }, PLog::e);

        // This row, bound as ltChangePw, opens the feedback route.
        RxView.clicks(ltChangePw).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    ARouter.getInstance().build("/user/feedback").navigation();
                });

        // Bound to the lt_change_phone view; the parent binding is fetched first, and navigation
        // happens only inside the callback, passing the result as the Parcelable extra "bean".
        RxView.clicks(ltBindParent).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    presenter.getParent(new MyCallBack<BindParentBean>() {
                        @Override
                        public void callback(BindParentBean bean) {
                            ARouter.getInstance().build("/user/bindparent")
                                    .withParcelable("bean", bean)
                                    .navigation();
                        }
                    });
                });

        // Tapping the header block opens the user info page; in Zhkt mode the block is disabled
        // below, so this stream gets no clicks.
        RxView.clicks(constraintLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    ARouter.getInstance().build("/user/info").navigation();
                });

        //设置
        RxView.clicks(iv_setting).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    ARouter.getInstance().build("/user/settingv3").navigation();
                }, PLog::e);

        //设备检测（需录音及读写权限）
        RxView.clicks(tvTestEqu).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    // PermissionsUtil is only built when the base class has an RxPermissions
                    // instance; it receives the audio and read/write permission set plus the
                    // navigation to the equipment test page as its callback.
                    if (getRxPermissions() != null) {
                        new PermissionsUtil(mContext
                                , Constants.PERMISSIONS_READ_WIRTE_AUDIO,
                                () -> ARouter.getInstance().build("/user/testequ").navigation());
                    }
                }, PLog::e);

        //联系客服
        RxView.clicks(ivConnect).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    ARouter.getInstance().build("/user/constact").navigation();
                }, PLog::e);

        // Opens the in-app web page with the education-background title and the stu_growup URL
        // read from stored user info at tap time.
        RxView.clicks(lt_edu_bg).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    ARouter.getInstance().build("/personal/agreement")
                            .withString("title", StringUtil.empty(getString(R.string.my_edu_bg)))
                            .withString("url", SpUtil.getKeyV3UserInfo().getStu_growup())
                            .navigation();
                }, PLog::e);

        RxView.clicks(llMineCardLayout).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    // The card panel opens SpecialistActivity only outside Zhkt mode; in Zhkt mode
                    // the tap is consumed with no effect.
                    if (!ZhktManager.getInstance().isZhkt()) {
                        Intent intent = new Intent(mContext, SpecialistActivity.class);
                        mContext.startActivity(intent);
                    }
                }, PLog::e);

        //Zhkt 模式下屏蔽部分入口
        if (ZhktManager.getInstance().isZhkt()) {
            // Both branches set every affected view explicitly, so visibility and the header's
            // enabled state always match the current mode.
            iv_setting.setVisibility(View.GONE);
            tvZiliao.setVisibility(View.GONE);
            ivConnect.setVisibility(View.GONE);
            ltChangePw.setVisibility(View.GONE);
            ltBindParent.setVisibility(View.GONE);
            ltJoinClass.setVisibility(View.GONE);
            constraintLayout.setEnabled(false);
        } else {
            tvZiliao.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.VISIBLE);
            ivConnect.setVisibility(View.VISIBLE);
            ltChangePw.setVisibility(View.VISIBLE);
            ltBindParent.setVisibility(View.VISIBLE);
            ltJoinClass.setVisibility(View.VISIBLE);
            constraintLayout.setEnabled(true);
        }
    }

    /**
     * Card status changes need no handling here, because onResume rebuilds the card panel anyway.
     */
    @Override
    public void cardStatusChange(String isGoldCard) {
    }

    @Override
    public void userStatusChange(String isNeedToJoinClass) {
        // A change in class status re-runs initHeader, which refreshes the class name, card panel
        // visibility and menu rows.
        initHeader();
    }

    @Override
    protected void onInitData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The card info is requested and the header refreshed before studentBean is cached; the
        // class-dependent visibility below reads the freshly cached bean.
        initCardInfo();
        initHeader();
        studentBean = EsStudentApp.getInstance().getHomePageStudentBean();
        if (studentBean.getStudentInfo().isNeedToAddClass()) {
            // INVISIBLE rather than GONE keeps the space of these labels, so the header layout
            // does not shift while no class is joined.
            tvArea.setVisibility(View.INVISIBLE);
            tvMineSchoolName.setVisibility(View.INVISIBLE);
            tvMineCardSchoolName.setVisibility(View.INVISIBLE);
        } else {
            tvArea.setVisibility(View.VISIBLE);
            tvMineSchoolName.setVisibility(View.VISIBLE);
            tvMineCardSchoolName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the card panel inside the getStudentInfo callback; when the response has no study
     * card, the panel keeps whatever it showed before.
     */
    private void initCardInfo() {
        getStudentInfo(new MyCallBack<StudentInfoBean>() {
            @Override
            public void callback(StudentInfoBean infoBean) {
                StudentInfoBean.StudyCardBean studyCard = infoBean.getStudy_card();
                if (studyCard != null) {
                    /**
                     * 卡类型
                     */
                    String cardType = studyCard.getCard_type();
                    /**
                     * 过期状态 0 过期  1未过期
                     */
                    int expireStatus = studyCard.getExpire_status();
                    /**
                     * 距离过期的时间
                     */
                    int expireDay = studyCard.getExpire_day();
                    tvMineCardName.setText("学习卡");
                    tvMineCardName.setVisibility(View.VISIBLE);
                    UserInfoV3Bean infoV3Bean = EsStudentApp.getInstance().getInfoV3Bean();
                    if (infoV3Bean == null) {
                        infoV3Bean = new UserInfoV3Bean();
                    }
                    // User info may be missing, so an empty bean stands in and the school label
                    // falls back to its placeholder text.
                    if (!TextUtils.isEmpty(infoV3Bean.getSchool_name())) {
                        tvMineCardSchoolName.setText(infoV3Bean.getSchool_name());
                    } else {
                        tvMineCardSchoolName.setText("暂无学校");
                    }
                    String cardKey = studyCard.getCard_key();
                    // Masks the card key. For "AB12-CD34-EF56-GH78" the loop gives "AB12 - **** -
                    // **** - GH78": part 0 is kept with a separator, parts 1 and 2 are masked, and
                    // part 3 is kept bare. Any part past index 3 is also masked with a trailing
                    // separator, and a two-part key such as "AB-CD" yields "AB - **** - ".
                    String[] split = cardKey.split("-");
                    StringBuilder sb = new StringBuilder();

                    //获取学习卡码显示
                    for (int i = 0; i < split.length; i++) {
                        String string = split[i];
                        if (i == 0) {
                            sb.append(string).append(" - ");
                        } else {
                            if (i == 3) {
                                sb.append(string);
                            } else {
                                sb.append("****").append(" - ");
                            }
                        }
                    }
                    tvMineCardNumber.setText(sb.toString());
                    //设置有效期
                    tvMineCardExpireDateStr.setText("有效期：" + studyCard.getUsed_time_str() + " — " + studyCard.getExpire_time_str());
                    tvMineCardExpireDateStr.setVisibility(View.VISIBLE);
                    // Card type strings map to style groups: "1" gives 0 and "5" gives 1, which
                    // share one branch, while "2", "3", "4" and any unlisted value (left at -1)
                    // take the default branch.
                    int cardTypeInt = -1;
                    switch (cardType) {
                        case "1":
                            cardTypeInt = 0;
                            break;
                        case "2":
                            cardTypeInt = 2;
                            break;
                        case "3":
                            cardTypeInt = 3;
                            break;
                        case "4":
                            cardTypeInt = 4;
                            break;
                        case "5":
                            cardTypeInt = 1;
                            break;
                    }
                    switch (cardTypeInt) {
                        case 0:
                        case 1:
                            // expire_status 0 means expired. Otherwise the card gets the normal
                            // style and a label chosen by days left: with 11 days the expiry date
                            // is shown, with 10 or fewer a countdown such as "10 天后到期".
                            if (expireStatus == 0) {
                                cardExpired();
                            } else {//非过期
                                cardNormal();
                                if (expireDay > 10) {
                                    cardMoreThan10Normal(studyCard.getExpire_time_str());
                                } else {
                                    cardLessThan10Normal(expireDay);
                                }
                            }
                            // Forced visible again so this group always shows the validity range,
                            // whichever style ran.
                            tvMineCardExpireDateStr.setVisibility(View.VISIBLE);
                            break;
                        case 2: //其他卡
                        case 3:
                        case 4:
                        default:
                            if (expireStatus == 0) {
                                cardExpired();
                            } else {//非过期
                                cardNormal();
                                if (expireDay > 10) {
                                    // For these card types, more than 10 days left hides the
                                    // expiry label completely instead of showing a date.
                                    tvMineCardExpiredDate.setVisibility(View.GONE);
                                } else {
                                    cardLessThan10Expi(expireDay);
                                }
                            }
                            // Must come after the style calls, because cardNormal and cardExpired
                            // both make the validity range visible and these card types are meant
                            // to hide it.
                            tvMineCardExpireDateStr.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 卡片未过期样式
     */
    private void cardNormal() {
        // Applies the unexpired look. It resets every view that cardExpired changes (background,
        // icon, colours, visibility), so a card that is renewed between resumes loses the expired
        // styling. The expiry label text is left for the caller to set.
        Resources resources = getResources();
        llMineCardLayout.setBackgroundResource(R.drawable.ic_bg_card_img);
        //图标
        ivMineCardIc.setVisibility(View.VISIBLE);
        ivMineCardIc.setImageResource(R.mipmap.e_say_ic);
        tvMineCardName.setVisibility(View.VISIBLE);
        tvMineCardName.setTextColor(resources.getColor(R.color.color_fdefc7));
        tvMineCardExpiredDate.setVisibility(View.VISIBLE);
        tvMineCardExpiredDate.setTextColor(resources.getColor(R.color.color_fdefc7));
        tvMineCardSpecialist.setBackgroundResource(R.drawable.shape_mine_card_rights);
        tvMineCardSpecialist.setTextColor(resources.getColor(R.color.color_fb3449));
        tvMineCardExplain.setTextColor(resources.getColor(R.color.color_fdefc7));
        tvMineCardSchoolName.setTextColor(resources.getColor(R.color.color_fdefc7));
        tvMineCardNumber.setVisibility(View.VISIBLE);
        tvMineCardNumber.setTextColor(resources.getColor(R.color.color_fdefc7));
        tvMineCardExpireDateStr.setVisibility(View.VISIBLE);
        tvMineCardExpireDateStr.setTextColor(resources.getColor(R.color.color_fdefc7));
    }

    /**
     * 超过10天 显示过期日期
     */
    private void cardMoreThan10Normal(String expiredTime) {
        // Shows the expiry time string exactly as the server sent it, with no reformatting.
        tvMineCardExpiredDate.setText("有效期: " + expiredTime);
        tvMineCardExpiredDate.setVisibility(View.VISIBLE);
    }

    /**
     * 低于10天 显示 XXX天后过期
     */
    private void cardLessThan10Normal(int expiredDay) {
        // Only the day count is enlarged by 1.42×. For 7 the text is "7 天后到期" and the span covers
        // index 0 to 1. For -3 it covers both characters of "-3", since the span length is the
        // length of the number's string.
        String text = String.format("%d 天后到期", expiredDay);
        SpannableString spannableString = new SpannableString(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.42f);
        spannableString.setSpan(sizeSpan, 0, String.valueOf(expiredDay).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMineCardExpiredDate.setText(spannableString);
        tvMineCardExpiredDate.setTextColor(getResources().getColor(R.color.color_fdefc7));
        tvMineCardExpiredDate.setVisibility(View.VISIBLE);
    }

    /**
     * 低于10天 显示 XXX天后过期
     */
    private void cardLessThan10Expi(int expiredDay) {
        // Produces the same text, span and colour as cardLessThan10Normal; it is called for the
        // non-default card type group.
        String text = String.format("%d 天后到期", expiredDay);
        SpannableString spannableString = new SpannableString(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.42f);
        spannableString.setSpan(sizeSpan, 0, String.valueOf(expiredDay).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMineCardExpiredDate.setText(spannableString);
        tvMineCardExpiredDate.setTextColor(getResources().getColor(R.color.color_fdefc7));
        tvMineCardExpiredDate.setVisibility(View.VISIBLE);
    }

    /**
     * 卡片过期
     */
    private void cardExpired() {
        // Expired style uses hard-coded white instead of colour resources and replaces the expiry
        // label text with "已到期", overwriting any earlier countdown or date.
        llMineCardLayout.setBackgroundResource(R.drawable.shape_mine_card_expired_bg);
        ivMineCardIc.setVisibility(View.VISIBLE);
        ivMineCardIc.setImageResource(R.mipmap.e_say_ic_dark);
        tvMineCardName.setVisibility(View.VISIBLE);
        tvMineCardName.setTextColor(Color.parseColor("#FFFFFF"));
        tvMineCardExpiredDate.setVisibility(View.VISIBLE);
        tvMineCardExpiredDate.setText("已到期");
        tvMineCardExpiredDate.setTextColor(Color.parseColor("#FFFFFF"));
        tvMineCardSpecialist.setBackgroundResource(R.drawable.shape_mine_card_specialist_expired_bg);
        tvMineCardSpecialist.setTextColor(Color.parseColor("#FFFFFF"));
        tvMineCardExplain.setTextColor(Color.parseColor("#FFFFFF"));
        tvMineCardSchoolName.setTextColor(Color.parseColor("#FFFFFF"));
        tvMineCardNumber.setVisibility(View.VISIBLE);
        tvMineCardNumber.setTextColor(Color.parseColor("#FFFFFF"));
        tvMineCardExpireDateStr.setVisibility(View.VISIBLE);
        tvMineCardExpireDateStr.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 获取距离到期的天数
     */
    private int getExpiredDay(String expiredTime) {
        // Days are whole 24-hour blocks between now and midnight of the parsed date, truncated
        // toward zero. With 36 hours left the result is 1, and with 12 hours left it is 0. When
        // parsing fails, 0 is returned.
        int between = 0;
        Date times = new Date();
        try {
            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
            Date begin = sim.parse(expiredTime);
            long from = times.getTime();
            long to = begin.getTime();
            between = (int) ((to - from) / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return between;
    }


    private String formatTime(String noDeductTime) {
        // Reformats a "yyyy-MM-dd HH:mm:ss" string to "yyyy.MM.dd HH:mm", dropping the seconds; an
        // unparsable input gives an empty string.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String showDate = "";
        try {
            Date date = sf.parse(noDeductTime);
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            showDate = dateFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showDate;

    }

    private void initHeader() {
        // A missing user info bean is replaced by an empty one, so the getters below run on an
        // empty bean instead of null.
        UserInfoV3Bean infoV3Bean = EsStudentApp.getInstance().getInfoV3Bean();
        if (infoV3Bean == null) {
            infoV3Bean = new UserInfoV3Bean();
        }
        ImageUtil.loadImageHeader(mContext, infoV3Bean.getUser_avatar(), tvHeader);
        tvName.setText(StringUtil.empty(infoV3Bean.getUser_name()));
        tvMineSchoolName.setText(StringUtil.empty(infoV3Bean.getSchool_name()));
        StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
        if (studentInfoBean != null) {
            // The class name comes from the student info. Without class info the label shows the
            // grade area instead, and the null class info is recorded through AppUtil.insert as
            // JSON.
            StudentInfoBean.ClassInfoBean class_info = studentInfoBean.getClass_info();
            if (class_info != null) {
                String class_name = class_info.getClass_name();
                tvArea.setText(StringUtil.empty(class_name));
            } else {
                tvArea.setText(infoV3Bean.getGrade_area());
                AppUtil.insert("班级信息为空", JsonUtil.toJson(class_info));
            }
            int is_show_study_card = studentInfoBean.getIs_show_study_card();
            // Only the value 1 shows the card panel; 0 or any other value hides it.
            if (is_show_study_card == 1) {
                llMineCardLayout.setVisibility(View.VISIBLE);
            } else {
                llMineCardLayout.setVisibility(View.GONE);
            }
            List<StudentInfoBean.MenuModel> menu_list = studentInfoBean.getMenu_list();
            // Rows are keyed by menu name, so an entry already added, or a second entry with the
            // same name, is skipped. Rows are never removed here, even when later menu lists omit
            // an entry.
            for (StudentInfoBean.MenuModel menuModel : menu_list) {
                if (menuListMap.get(menuModel.getName()) == null) {
                    addViewToList(menuModel);
                }
            }
        } else {
            // Without student info only the area label is set; card panel visibility and the menu
            // rows stay as they were.
            tvArea.setText(infoV3Bean.getGrade_area());
        }
    }

    /**
     * Names of the menu rows already inserted; it is never cleared, so it lasts as long as this
     * fragment instance.
     */
    private Map<String, Boolean> menuListMap = new HashMap<>();

    private void addViewToList(StudentInfoBean.MenuModel menuModel) {
        menuListMap.put(menuModel.getName(), true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // dp14 margins on left and right, converted to pixels by getDimension and truncated to
        // int.
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.dp14), 0, (int) getResources().getDimension(R.dimen.dp14), 0);
        LabelText labelText = new LabelText(mContext);
        // A generated id gives each runtime-created row a unique view id.
        labelText.setId(View.generateViewId());
        labelText.setHideBottomLine(true);
        labelText.setLeftSrcUrl(menuModel.getIcon());
        labelText.setTitleText(menuModel.getName());
        RxView.clicks(labelText).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aVoid -> {
                    // Same join-class gate as the fixed join-class row: no menu target opens until
                    // the account has a class.
                    if (studentBean.getStudentInfo().isNeedToAddClass()) {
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
                    UserInfoV3Bean infoV3Bean = EsStudentApp.getInstance().getInfoV3Bean();
                    // With no user info the token is empty, and the URL still gets "token="
                    // appended.
                    String token = infoV3Bean == null ? "" : infoV3Bean.getJwt_token();
                    String url = StringUtil.getUrlwithParam(menuModel.getUrl(), "token=" + token);
                    // Routing is by URL shape. Any URL containing "http" opens the in-app web
                    // page. One starting with "uniapp:/" or "/" opens the mini program, and
                    // anything else shows an upgrade toast.
                    if (url.contains("http")) {
                        ARouter.getInstance().build("/personal/agreement")
                                .withString("title", StringUtil.empty(menuModel.getName()))
                                .withString("url", url)
                                .navigation();
                    } else if (url.startsWith("uniapp:/") || url.startsWith("/")) {
                        // "uniapp:/" is 8 characters, so substring(8) removes exactly that prefix,
                        // turning "uniapp:/pages/x" into "pages/x"; a URL that starts with "/" is
                        // used unchanged.
                        String uniAppUrl = url.startsWith("uniapp:/") ? url.substring(8) : url;
                        UniappCheckUpdateUtil uniappCheckUpdateUtil = new UniappCheckUpdateUtil(mContext);
                        // The loading dialog is shown before the readiness check and closed in
                        // both the success and the failed callback, so it never stays up after
                        // ensureReady reports back.
                        showLoadingDialog("加载中...");
                        uniappCheckUpdateUtil.ensureReady(new UniappCheckUpdateUtil.CheckUpdateListener() {
                            @Override
                            public void success() {
                                closeLoadingDialog();
                                UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                configuration.path = uniAppUrl;
                                try {
                                    // Failures while opening the mini program are logged through
                                    // PLog instead of reaching the click stream.
                                    DCUniMPSDK.getInstance().openUniMP(mContext, "__UNI__B68E73F", configuration);
                                } catch (Exception e) {
                                    PLog.e(e);
                                }
                            }

                            @Override
                            public void failed() {
                                closeLoadingDialog();
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "版本过低，请升级", Toast.LENGTH_SHORT).show();
                    }
                });
        // Each row is inserted at index 2, ahead of rows added earlier. For a menu list [A, B], A
        // goes to index 2 and then B takes index 2, pushing A to 3, so B ends up above A.
        ll_list_layout.addView(labelText, 2, layoutParams);
    }

}
