/*
 * Shows the signed-in student's profile (nickname, avatar, grade, province-city) and lets the
 * student change the nickname, birthday and avatar. onInitView registers for EventBus events,
 * gives the image selector its image loader and wires the nickname row. onInitData fills the rows
 * from the app-wide student info and the SpUtil-cached user info, then builds the birthday picker
 * from the birthday read there, so initHeader has to run first. A CardBus "UpdateInfo" event
 * reloads the rows, picked avatars come back through onActivityResult and are uploaded by the
 * presenter, and a picked birthday is saved the same way.
 */
package com.zenlador.es.student.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.UploadHeanderBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bus.CardBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityUserInfoBinding;
import com.zenlador.es.student.imgsel.ISNav;
import com.zenlador.es.student.imgsel.config.ISListConfig;
import com.zenlador.es.student.presenter.UserInfoAcPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * title:{用户信息}。
 * description:{用户信息}。
 *
 */
public class UserInfoActivity extends BaseWangActivity<UserInfoAcPresenter> {

    /**
     * Used both when opening the selector in getHeaderPic and when matching the reply in
     * onActivityResult; if the two differ, picked images are dropped.
     */
    private static final int REQUEST_LIST_CODE = 91;

    ActivityUserInfoBinding binding;
    private TimePickerView pvCustomTime;

    RxPermissions permissions;
    /**
     * Birthday as year, month and day joined by "-", the form initCustomTimePicker splits; set in
     * initHeader and again when a date is picked.
     */
    String date;
    UserInfoV3Bean userInfoV3Bean;

    @Override
    protected UserInfoAcPresenter getPresenter() {
        return new UserInfoAcPresenter(UserInfoActivity.this);
    }

    @Override
    public void onInitView() {
        // Paired with the unregister in onDestroy; without it onEvent never receives CardBus
        // posts.
        EventBus.getDefault().register(this);
        permissions = new RxPermissions(this);
        // Gives the image selector its loader; calls with a null context are skipped.
        ISNav.getInstance().init((context, url, imageView) -> {
            if (context != null) {
                ImageUtil.loadLocalImage(context, url, imageView);
            }
        });

        //修改昵称
        RxView.clicks(binding.ltChangeName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // throttleFirst keeps only the first tap in each second, so a double tap opens
                    // one rename screen; the subscription is disposed at DESTROY.
                    ARouter.getInstance().build("/user/changeName")
                            .navigation();
                }, PLog::e);
    }




    @Override
    public View setCusContentView() {
        // binding is assigned only here and every other method reads it.
        binding = DataBindingUtil.setContentView(UserInfoActivity.this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void onInitData() {
        // initHeader must come first: it sets date, which initCustomTimePicker reads to seed the
        // picker.
        initHeader();
        initCustomTimePicker();
    }

    private void initHeader() {
        // A missing student info is replaced by an empty bean so the getters below can still be
        // called.
        StudentInfoBean info = EsStudentApp.getInstance().getStudentInfo();
        if (info == null)
            info = new StudentInfoBean();
        binding.ltChangeName.setRightTxt(StringUtil.empty(info.getUser_name()));

        ImageUtil.loadImageHeader(mContext, info.getUser_avatar(), binding.imageView35);

        //设置年级
        if (info.getStudy_card() == null) {
            // No study card leaves the grade blank; grade 3 shows as "3年级".
            binding.ltChangeGradle.setRightTxt("");
        } else {
            binding.ltChangeGradle.setRightTxt(info.getStudy_card().getGrade() + "年级");
        }

        // Supplies the birthday and area; the picker reads date only when it is built in
        // onInitData, so a later reload does not reseed it.
        userInfoV3Bean = SpUtil.getKeyV3UserInfo();

        //生日
        date = userInfoV3Bean.getUser_birthday();

        //省市
        binding.ltChangeCity.setRightTxt(userInfoV3Bean.getUser_area().getProvince_name() + "-"
                + userInfoV3Bean.getUser_area().getCity_name());
    }

    /**
     * The tag is not used; every call reloads all rows.
     */
    public void userStausChange(String tag) {
        initHeader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CardBus cardBus) {
        //获取到CardBus对象,并根据Tag进行相应的
        switch (cardBus.getTag()) {
            // Only "UpdateInfo" is handled; other tags fall through with no effect.
            case "UpdateInfo":
                //修改信息,年级等
                userStausChange(cardBus.getTag());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image-selector request is handled here.
        switch (requestCode) {
            case REQUEST_LIST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // The selector returns paths under "result"; only the first path is uploaded,
                    // and an empty or missing list uploads nothing.
                    List<String> mList = data.getStringArrayListExtra("result");
                    if (mList != null && mList.size() > 0) {
                        String img = mList.get(0);
                        // Success needs no handling here; failure shows a toast asking for another
                        // picture.
                        mPresenter.uploadHeader(img, new MyCallBack<UploadHeanderBean>() {
                            @Override
                            public void callback(UploadHeanderBean call) {

                            }

                            @Override
                            public void failed() {
                                ToastUtil.showShort("头像上传失败，请换张图片吧！");
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * aBoolean is the permission result: true opens a single-select picker with camera, cropping
     * to a 1:1 square output at 200x200; false shows the no-permission toast.
     */
    private void getHeaderPic(Boolean aBoolean) {
        if (aBoolean) {
            ISListConfig config = new ISListConfig.Builder()
                    .multiSelect(false)
                    .btnText("确认")
                    .btnTextColor(Color.WHITE)
                    .statusBarColor(ActivityCompat.getColor(mContext, R.color.color_fb3449))
                    .backResId(R.drawable.jiantou)
                    .title("选择头像")
                    .titleColor(Color.WHITE)
                    .titleBgColor(ActivityCompat.getColor(mContext, R.color.color_fb3449))
                    .needCrop(true)
                    .cropSize(1, 1, 200, 200)
                    .needCamera(true)
                    .maxNum(9)
                    .build();
            //跳转到图片选择器
            ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
        } else {
            ToastUtil.showShort(R.string.no_permission_camera_pic);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }


    private void initCustomTimePicker() {
        // Seeds the wheel: "2010-05-20" becomes set(2010, 4, 20), since Calendar months count from
        // 0; null or no "-" gives 1 Jan 2008; non-numeric parts or fewer than three throw before
        // set runs, so the wheel stays on today.
        Calendar selectedDate = Calendar.getInstance();
        try {
            if (date != null && date.contains("-")) {
                String[] childDate = date.split("-");
                selectedDate.set(Integer.parseInt(childDate[0]), Integer.parseInt(childDate[1]) - 1, Integer.parseInt(childDate[2]));
            } else {
                selectedDate.set(2008, 0, 1);
            }
        } catch (Exception e) {

        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Day 0 of January rolls back to 31 Dec 1979; the end is 28 March 2050, month 2 counting
        // from 0.
        startDate.set(1980, 0, 0);
        endDate.set(2050, 2, 28);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the pick in the field, so date matches what was sent, then saves it
                // through the presenter.
                UserInfoActivity.this.date = Time.getYMD(date);
                mPresenter.saveBirthday(UserInfoActivity.this.date, new MyCallBack<Integer>() {
                    @Override
                    public void callback(Integer call) {
                    }
                });
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout brings its own buttons: finish calls returnData, which
                        // hands the wheel values to the OnTimeSelectListener above, then closes;
                        // cancel only closes.
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(mContext.getResources().getColor(R.color.color_333333))
                .build();
    }

    /**
     * Compares Build.MANUFACTURER with "vivo" case-insensitively.
     */
    public boolean isVivoDevice() {
        String manufacturer = Build.MANUFACTURER;
        if ("vivo".equalsIgnoreCase(manufacturer)) {
            return true;
        } else {
            return false;
        }
    }

}
