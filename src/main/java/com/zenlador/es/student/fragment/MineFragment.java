/*
 * Shows the student's profile screen (avatar, name, days since registration, class, masked phone
 * and study card status) and sends taps on its rows to other screens by route path. onInitView
 * wires throttled click streams. onInitData, cardStatusChange, userStatusChange and onResume each
 * re-read the app-wide student info and refill some or all of the views. Tapping the avatar goes
 * through a permission check into an image picker. The picked file returns through
 * onActivityResult, and the presenter uploads it. The view fields are filled by
 * MineFragment_ViewBinding and set back to null by its unbind.
 */
package com.zenlador.es.student.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.UploadHeanderBean;
import com.zenlador.es.student.common.base.fragment.BaseCardFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.imgsel.ISNav;
import com.zenlador.es.student.imgsel.config.ISListConfig;
import com.zenlador.es.student.presenter.MineFragmentPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.LabelText;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MineFragment extends BaseCardFragment {
    /**
     * Request code given to the picker in getHeaderPic and matched in onActivityResult, so the two
     * places must keep the same value.
     */
    private static final int REQUEST_LIST_CODE = 91;
    @BindView(R.id.imageView12)
    ImageView ivHeaderBg;

    @BindView(R.id.tv_header)
    ImageView ivHeader;

    @BindView(R.id.imageView14)
    ImageView ivDecor;

    @BindView(R.id.iv_expire)
    ImageView ivExpire;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.iv_learn_card)
    ImageView ivLearnCard;

    @BindView(R.id.layout_contact)
    ConstraintLayout layoutContact;

    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.lt_change_name)
    LabelText ltChangeName;

    @BindView(R.id.lt_change_phone)
    LabelText ltChangePhone;

    @BindView(R.id.lt_change_pw)
    LabelText ltChangePw;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    @BindView(R.id.lt_join_class)
    LabelText ltJoinClass;

    @BindView(R.id.lt_setting)
    LabelText ltSetting;

    @BindView(R.id.lt_my_message)
    LabelText ltMyMessage;

    @BindView(R.id.textView19)
    TextView tvClassName;

    @BindView(R.id.tv_card_name)
    TextView tvCardName;

    @BindView(R.id.tv_expire)
    TextView tvExpire;


    /**
     * Created in onInitView; used to upload the chosen avatar.
     */
    MineFragmentPresenter presenter;
    RxPermissions permissions;

    @Override
    protected void onInitView(View parentView) {
        presenter = new MineFragmentPresenter(this);
        permissions = new RxPermissions(getActivity());

        // Gives the picker singleton a loader that draws local file paths through ImageUtil; it
        // must be set before getHeaderPic calls toListActivity.
        ISNav.getInstance().init((context, path, imageView) -> ImageUtil.loadLocalImage(context, path, imageView));

        // Every click stream here keeps only the first tap in each one-second window and is
        // disposed at FragmentEvent.DESTROY so it does not outlive the fragment. The avatar tap
        // hands PermissionsUtil a callback that opens the picker with true.
        RxView.clicks(ivHeader)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> new PermissionsUtil(mContext, Constants.PERMISSIONS_CAMERA_WIRTE, () -> getHeaderPic(true)));

        /** 加入班级*/
        RxView.clicks(ltJoinClass)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // When AppUtil.isCheckCard() is false, CardUtil.showNoCard is shown instead of
                    // the class screen.
                    if (!AppUtil.isCheckCard()) {
                        CardUtil.showNoCard(this);

                    } else {
                        // ARouter matches these paths as exact strings against registered routes,
                        // so a path changed here alone no longer reaches its screen.
                        ARouter.getInstance().build("/user/changeClass").navigation();
                    }
                }, PLog::e);

        // The card image opens the card page with no card check, unlike the class row above.
        RxView.clicks(ivLearnCard).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/card/user").navigation();
                }, PLog::e);

        /** 修改手机号*/
        RxView.clicks(ltChangePhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/user/changePhone").navigation();
                }, PLog::e);

        /** 修改密码*/
        RxView.clicks(ltChangePw).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/user/changePassword").navigation();
                }, PLog::e);

        /** 修改用户名*/
        RxView.clicks(ltChangeName).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/user/changeName").navigation();

                }, PLog::e);

        /** 设置*/
        RxView.clicks(ltSetting).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/user/setting").navigation();

                }, PLog::e);

        /** 联系客服*/
        RxView.clicks(layoutContact).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/user/constact").navigation();
                }, PLog::e);

        /** 我的消息*/
        RxView.clicks(ltMyMessage).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/user/message").navigation();
                }, PLog::e);
    }

    /**
     * First fill of both the header and the card area.
     */
    @Override
    protected void onInitData() {
        initHeader();
        initCardInfo();
    }

    /**
     * A card change refreshes the header too, so the class label is re-read along with the card
     * details.
     */
    @Override
    public void cardStatusChange(String card) {
        initHeader();
        initCardInfo();
    }

    /**
     * Reads the global student info and picks one of three texts. If expired, it shows the
     * buy-card string. If not expired and isCheckCard is true, it shows the formatted expire_time.
     * Otherwise it shows the permanent-validity text. A null study card, or a failure in setText
     * or formatting, is caught, and the remaining views keep their earlier text.
     */
    private void initCardInfo() {
        StudentInfoBean info = EsStudentApp.getInstance().getStudentInfo();
        boolean isExpire = AppUtil.isExpire(info);

        try {
            // The selected state of the icon marks expiry, so its appearance follows isExpire.
            ivExpire.setSelected(isExpire);
            tvCardName.setText(info.getStudy_card().getCard_name());
            if (isExpire) {
                tvExpire.setText(R.string.need_buy_card_info);
            } else {
                if (AppUtil.isCheckCard()) {
                    tvExpire.setText(Time.getYMDMineFromYMDHMS(info.getStudy_card().getExpire_time()));
                } else {
                    tvExpire.setText("永久有效");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Card info is re-read on every resume; the header is left to onInitData and the status
     * callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();

        initCardInfo();
    }

    /**
     * A user change refreshes only the header, not the card area.
     */
    @Override
    public void userStatusChange(String mineInfo) {
        initHeader();
    }


    /**
     * A null student info is replaced by an empty bean, so the getters below return that bean's
     * defaults rather than failing on null.
     */
    private void initHeader() {
        StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
        if (studentInfoBean == null) {
            studentInfoBean = new StudentInfoBean();
        }
        ImageUtil.loadImageHeader(mContext, studentInfoBean.getUser_avatar(), ivHeader);
        tvName.setText(StringUtil.empty(studentInfoBean.getUser_name()));
        // Fills the day count through %d, so getReg_days must return an integer type, or
        // String.format throws.
        tvArea.setText(String.format("英语说陪你学习%d天啦",studentInfoBean.getReg_days()));
        // Without class info both class labels are cleared, so text from an earlier fill does not
        // linger.
        if (studentInfoBean.getClass_info() == null) {
            tvClassName.setText("");
            ltJoinClass.setRightTxt("");
        } else {
            tvClassName.setText(StringUtil.empty(studentInfoBean.getClass_info().getClass_name()));
            ltJoinClass.setRightTxt(StringUtil.empty(studentInfoBean.getClass_info().getClass_name()));
        }
        // Masks the phone by keeping characters 0 to 2, then four asterisks, then everything from
        // index 7; for example, "12345678901" becomes "123****8901". A null phone or one shorter
        // than 7 characters throws, and the label is cleared.
        try {
            ltChangePhone.setRightTxt(studentInfoBean.getUser_phone().substring(0, 3)+"****"+
                    studentInfoBean.getUser_phone().substring(7));
        } catch (Exception e) {
            ltChangePhone.setRightTxt("");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker's request code with non-null data is handled; any
        // other result is ignored.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> result = data.getStringArrayListExtra("result");
            // The picker runs in single-select mode, so only the first path in the "result" list
            // is uploaded; a null or empty list uploads nothing.
            if (result != null && result.size() > 0) {
                String imgPath = result.get(0);

                // Upload failure shows a toast asking for another image. The success callback does
                // nothing, so the header is not redrawn here.
                presenter.uploadHeader(imgPath, new MyCallBack<UploadHeanderBean>() {
                    @Override
                    public void failed() {
                        ToastUtil.showShort("头像上传失败，请换张图片吧！");
                    }

                    @Override
                    public void callback(UploadHeanderBean data) {
                    }
                });
            }
        }
    }

    /**
     * 获取头像
     */
    private void getHeaderPic(Boolean aBoolean) {
        // A false flag shows the no-camera-permission toast instead of opening the picker.
        if (aBoolean) {
            // Single-select picker with camera entry, cropping to a 1:1 square of 200 by 200, and
            // colours taken from the color_fb3449 resource.
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(false)
                    .btnText("确认")
                    .btnTextColor(Color.WHITE)
                    .statusBarColor(getContext().getResources().getColor(R.color.color_fb3449))
                    .backResId(R.drawable.jiantou)
                    .title("选择头像")
                    .titleColor(Color.WHITE)
                    .titleBgColor(getContext().getResources().getColor(R.color.color_fb3449))
                    // 裁剪大小。needCrop为true的时候配置
                    .needCrop(true)
                    .cropSize(1, 1, 200, 200)
                    .needCamera(true)
                    .maxNum(9)
                    .build();

            // 跳转到图片选择器

            ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
        } else {
            ToastUtil.showShort(R.string.no_permission_camera_pic);
        }
    }


    /**
     * Layout whose view ids MineFragment_ViewBinding looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frament_mine;
    }
}
