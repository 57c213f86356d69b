/*
 * Settings screen built on data binding. Besides the logout, agreement, privacy, cache, update and
 * eye-mode rows also found in SettingActivity, it adds a minors' privacy page, change password,
 * change phone, about, account write-off, switch account and a push-notification switch. Each tap
 * stream drops repeat taps within one second and is disposed at DESTROY. The push switch starts
 * from the saved preference, is refreshed from the presenter in onInitData, and on a toggle is
 * saved only when the presenter replies 1. The masked phone number is set at start and refreshed
 * by a "phoneChanged" EventBus event, with registration in onInitView and removal in onDestroy.
 */
package com.zenlador.es.student.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.PushBean;
import com.zenlador.es.student.bus.UserInfoBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DataCleanManager;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivitySettingV3Binding;
import com.zenlador.es.student.presenter.SettingV3AcPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.AppUpdateProgressDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingV3Activity extends BaseWangActivity<SettingV3AcPresenter> {

    /**
     * Set in setCusContentView; every view reference in onInitView, onInitData and onEvent goes
     * through it.
     */
    ActivitySettingV3Binding binding;
    public AppUpdateProgressDialog dialog = null;
    public Dialog dialogSure = null;
    /**
     * Pending result callbacks keyed by request code, filled by registerAcEvent and consumed once
     * by onActivityResult.
     */
    Map<Integer, Runnable> eventMap = new HashMap<>();

    @Override
    protected SettingV3AcPresenter getPresenter() {
        return new SettingV3AcPresenter(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_v3;

    }

    @Override
    public View setCusContentView() {
        // Data binding inflates the layout and sets it as the content view in one call, and
        // rootCus is returned as the root view.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;

    }

    @Override
    public void onInitView() {
        // Registration lets onEvent receive UserInfoBus posts; the unregister in onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        RxView.clicks(binding.tvLoginOut)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> DialogUtil.showDialog(mContext, "确定退出？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        AppUtil.exit();
                    }

                    @Override
                    public void noListener() {

                    }
                }), PLog::e);

        RxView.clicks(binding.ltPersonalAgreement)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/personal/agreement").withString("title", "用户协议").withString("url", "https://legal.example/yys_agreement").navigation();

                }, PLog::e);
        RxView.clicks(binding.ltPersonalPower)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/personal/agreement").withString("title", "隐私权政策").withString("url", "https://legal.example/yys_private").navigation();

                }, PLog::e);
        RxView.clicks(binding.ltKidPersonalPower)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/personal/agreement").withString("title", "未成年隐私权政策").withString("url", "https://legal.example/yys_kidsprivate").navigation();

                }, PLog::e);
        RxView.clicks(binding.ltClearCache)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::cleanDisk);
        // Offset 5 skips the four-character title and the line break, so only the second line is
        // tinted grey and scaled to 0.87 of the size. Both spans run to the end of the string.
        SpannableString spannableString = new SpannableString("消息推送\n关闭可能会错过作业通知");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_b3b3b3)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.87f), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.ltPush.setTitleTxt(spannableString);
        // Any stored brightness value other than -1 means eye mode is on, so the switch starts
        // checked.
        if (Constants.birghtessValue != -1) {
            binding.ltEye.setChecked(true);
        }
        binding.ltEye.setOnRightClickListener(b -> {

            // Checking passes half the current brightness, so 180 becomes 90; unchecking passes
            // the current brightness unchanged.
            if (b) {
                setAppScreenBrightness(getScreenBrightness() / 2, b);
            } else {
                setAppScreenBrightness(getScreenBrightness(), b);
            }
        });

        //修改密码
        RxView.clicks(binding.ltChangePw)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/user/changePassword").navigation();

                }, PLog::e);
        //修改手机号
        RxView.clicks(binding.ltChangePhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/user/changePhone").navigation();

                }, PLog::e);

        RxView.clicks(binding.ltCheckUpdate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> mPresenter.checkUpdate(o), PLog::e);
        RxView.clicks(binding.ltAboutUs)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/personal/agreement").withString("title", "关于我们").withString("url", "https://www.company.example/about.html").navigation();

                }, PLog::e);
        RxView.clicks(binding.ltDestoryUser)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/user/writeoff").navigation();

                }, PLog::e);
        // The switch starts from the locally saved choice, true when nothing is saved, until
        // onInitData loads the presenter's value.
        binding.ltPush.setChecked(SpUtil.getBoolean("switch_push", true));
        binding.ltPush.setOnRightClickListener(isChecked -> {

            // The switch state is sent as 1 or 0. A reply of 1 stores the new state, and any other
            // reply flips the switch back, so the saved value and the switch stay on the last
            // accepted state.
            mPresenter.setMessageSwitch(isChecked ? 1 : 0, new MyCallBack<Integer>() {
                @Override
                public void callback(Integer call) {
                    if (call == 1) {
                        SpUtil.saveBoolean("switch_push", isChecked);
                    } else {

                        binding.ltPush.setChecked(!isChecked);
                    }
                }
            });


        });

        RxView.clicks(binding.tvChangeAccount)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/user/change").navigation();

                }, PLog::e);
    }

    @Override
    public void onInitData() {
        binding.ltCheckUpdate.setRightTxt(AppUtil.getVersionName());
        mPresenter.updateCacheSize(binding.ltClearCache);
        // A missing student record is replaced by an empty bean so the code below can still run;
        // any exception from reading its phone blanks the label.
        StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
        if (studentInfoBean == null) {
            studentInfoBean = new StudentInfoBean();
        }
        try {
            // Keeps the first three characters and everything from index 7 on, masking the four
            // between them, so 12345678901 becomes 123****8901. A number shorter than 7 characters
            // throws, and any exception leaves the label empty.
            binding.ltChangePhone.setRightTxt(studentInfoBean.getUser_phone().substring(0, 3) + "****" + studentInfoBean.getUser_phone().substring(7));

        } catch (Exception e) {
            binding.ltChangePhone.setRightTxt("");
        }
        // The presenter's switch value replaces both the saved preference and the switch state,
        // with 1 meaning on.
        mPresenter.getMessageSwitch(new MyCallBack<PushBean>() {
            @Override
            public void callback(PushBean call) {
                SpUtil.saveBoolean("switch_push", call.getSwitchX() == 1);
                binding.ltPush.setChecked(call.getSwitchX() == 1);
            }
        });
    }

    @Subscribe
    public void onEvent(UserInfoBus mUserInfoBus) {
        // Only the "phoneChanged" tag is handled and other tags are ignored. Unlike onInitData, a
        // null student record leaves the label as it was.
        switch (mUserInfoBus.getTag()) {
            case "phoneChanged":
                StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
                if (studentInfoBean != null) {
                    try {
                        // Same masking as in onInitData: the first three characters, four
                        // asterisks, then the rest from index 7.
                        binding.ltChangePhone.setRightTxt(studentInfoBean.getUser_phone().substring(0, 3) + "****" + studentInfoBean.getUser_phone().substring(7));

                    } catch (Exception e) {
                        binding.ltChangePhone.setRightTxt("");
                    }
                }
                break;
        }
    }


    /**
     * Asks for confirmation. On confirm the cache is cleared on an io thread, the new total size
     * is written to the cache row on the main thread, and success or error is shown as a toast.
     * Disposal at DESTROY stops the label update if the screen closes first.
     */
    private void cleanDisk(Unit o) {
        DialogUtil.showDialog(mContext, "清除缓存", "清除缓存后试卷等数据需要重新下载", "确认清除", "取消", new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                // just("") only seeds the chain, so the work inside map runs on the io scheduler
                // set by subscribeOn.
                Observable
                        .just("")
                        .map(s -> {
                            DataCleanManager.clearAllCache(EsStudentApp.getInstance());
                            return DataCleanManager.getTotalCacheSize(EsStudentApp.getInstance());

                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(SettingV3Activity.this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(s -> {
                            ToastUtil.showShort("清除缓存成功！");
                            binding.ltClearCache.setRightTxt(s);

                        }, e -> ToastUtil.showShort("清除缓存出错！"));

            }

            @Override
            public void noListener() {

            }
        });
    }

    @Override
    public void registerAcEvent(int requestCode, Runnable runnable) {
        // Putting the same request code again replaces the earlier callback.
        eventMap.put(requestCode, runnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The entry is removed whatever the result, so a callback runs at most once and a non-OK
        // result discards it without running it.
        Runnable remove = eventMap.remove(requestCode);
        if (resultCode == Activity.RESULT_OK && remove != null) {
            remove.run();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onInitView so the bus holds no reference to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
