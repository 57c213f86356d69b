/*
 * Settings screen that ties each layout row to an action. Two rows open a web page through the
 * "/personal/agreement" route with a title and a url, one clears the cache, one asks the presenter
 * to check for updates, one confirms and then opens the device test route, and the logout text
 * confirms and then calls AppUtil.exit(). Each click stream drops repeat taps within one second
 * and is disposed when the activity reaches DESTROY. The eye switch halves or restores screen
 * brightness, and onInitData fills in the version name and cache size. eventMap holds callbacks
 * keyed by request code, and onActivityResult runs each one at most once, on an OK result.
 */
package com.zenlador.es.student.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DataCleanManager;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.SettingAcPresenter;
import com.zenlador.es.student.view.AppUpdateProgressDialog;
import com.zenlador.es.student.view.CustomSwitch;
import com.zenlador.es.student.view.LabelSwitch;
import com.zenlador.es.student.view.LabelText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 设置
 */
public class SettingActivity extends BaseWangActivity<SettingAcPresenter> {

    /**
     * These fields are filled by SettingActivity_ViewBinding from the layout ids and set back to
     * null by its unbind.
     */
    @BindView(R.id.lt_eye)
    LabelSwitch ltEye;
    @BindView(R.id.lt_clear_cache)
    LabelText ltClearCache;
    @BindView(R.id.lt_check_update)
    LabelText ltCheckUpdate;
    @BindView(R.id.lt_test_device)
    LabelText ltTestDevice;
    @BindView(R.id.lt_personal_agreement)
    LabelText ltPersonalAgreement;
    @BindView(R.id.lt_personal_power)
    LabelText ltPersonalPower;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    /**
     * Callbacks waiting for an activity result, keyed by request code; registerAcEvent fills the
     * map and onActivityResult drains it.
     */
    Map<Integer, Runnable> eventMap = new HashMap<>();

    @Override
    protected SettingAcPresenter getPresenter() {
        return new SettingAcPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;

    }

    public AppUpdateProgressDialog dialog = null;
    public Dialog dialogSure = null;

    @Override
    public void onInitView() {

        // throttleFirst lets the first tap through and ignores further taps for one second, so a
        // double tap opens the page once; bindUntilEvent disposes the subscription on DESTROY, and
        // errors go to PLog.e.
        RxView.clicks(ltPersonalAgreement)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/personal/agreement").withString("title", "用户协议").withString("url", "https://legal.example/yys_agreement").navigation();

                }, PLog::e);
        RxView.clicks(ltPersonalPower)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    ARouter.getInstance().build("/personal/agreement").withString("title", "隐私权政策").withString("url", "https://legal.example/yys_private").navigation();

                }, PLog::e);
        RxView.clicks(ltClearCache)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::cleanDisk);
        RxView.clicks(ltCheckUpdate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> mPresenter.checkUpdate(o), PLog::e);
        RxView.clicks(ltTestDevice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::testDevice, PLog::e);
        RxView.clicks(tvLoginOut)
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

        // Any stored brightness value other than -1 means eye mode is on, so the switch starts
        // checked.
        if (Constants.birghtessValue != -1) {
            ltEye.setChecked(true);
        }
        ltEye.setOnRightClickListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean b) {
                // Checking the switch passes half of the current screen brightness, so 200 becomes
                // 100; unchecking passes the current value unchanged. Both pass the new switch
                // state along.
                if (b) {
                    setAppScreenBrightness(getScreenBrightness() / 2, b);
                } else {
                    setAppScreenBrightness(getScreenBrightness(), b);
                }
            }
        });

    }

    /**
     * Shows a confirmation dialog and navigates to "/test/device" only when the user confirms;
     * declining does nothing.
     */
    private void testDevice(Unit unit) {
        DialogUtil.showconfirmTestDeviceDialog(mContext, new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                ARouter.getInstance().build("/test/device").navigation();
            }

            @Override
            public void noListener() {

            }
        });
    }

    @Override
    public void onInitData() {
        // The update row shows the installed version name on its right, and the presenter fills in
        // the cache size label.
        ltCheckUpdate.setRightTxt(AppUtil.getVersionName());
        mPresenter.updateCacheSize(ltClearCache);

    }


    /**
     * Asks for confirmation, then clears the cache off the main thread and shows the new total
     * size in the cache row.
     */
    private void cleanDisk(Unit o) {
        DialogUtil.showDialog(mContext, "清除缓存", "清除缓存后试卷等数据需要重新下载", "确认清除", "取消", new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                // just("") only starts the chain. The map step clears all cache and reads back the
                // remaining size on an io thread, and the result string reaches the main thread to
                // update the label and show a toast. If the activity is destroyed first, the
                // subscription is disposed and the label is not touched.
                Observable
                        .just("")
                        .map(s -> {
                            DataCleanManager.clearAllCache(EsStudentApp.getInstance());
                            return DataCleanManager.getTotalCacheSize(EsStudentApp.getInstance());

                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(SettingActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(s -> {
                            ToastUtil.showShort("清除缓存成功！");
                            ltClearCache.setRightTxt(s);

                        }, e -> ToastUtil.showShort("清除缓存出错！"));

            }

            @Override
            public void noListener() {

            }
        });
    }

    /**
     * A later registration with the same request code replaces the earlier callback.
     */
    @Override
    public void registerAcEvent(int requestCode, Runnable runnable) {
        eventMap.put(requestCode, runnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The entry is removed whatever the result code, so a callback runs at most once and a
        // non-OK result discards it. For example, RESULT_CANCELED for code 5 drops the callback
        // for 5 without running it.
        Runnable remove = eventMap.remove(requestCode);
        if (resultCode == Activity.RESULT_OK && remove != null) {
            remove.run();
        }
    }


}
