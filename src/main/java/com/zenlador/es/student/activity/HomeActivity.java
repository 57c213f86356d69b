/*
 * Hosts the main screen: three tab fragments switched through FragmentTabAdapter and a radio
 * group, plus start-up work and app-wide events. onInitView registers with EventBus, builds the
 * tabs and asks the presenter for an update check; onInitData schedules the AI engine setup and
 * registers for cloud push. EventBus events jump to the homework or mine tab, retry AI setup after
 * a permission request, or reapply screen brightness. A back press goes first to the current
 * fragment, then needs a second press within three seconds to close every activity and end the
 * process.
 */
package com.zenlador.es.student.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zenlador.es.student.R;
import com.zenlador.es.student.adaper.FragmentTabAdapter;
import com.zenlador.es.student.bus.ExamBus;
import com.zenlador.es.student.bus.PowerEvent;
import com.zenlador.es.student.bus.UserInfoBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.fragment.HomeWorkFragment;
import com.zenlador.es.student.fragment.MineV3Fragment;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.HomeAcPresenter;
import com.zenlador.es.student.view.AppUpdateProgressDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseWangActivity<HomeAcPresenter> {
    /**
     * The order of adds fixes the tab indexes: 0 home page, 1 homework, 2 mine. The event handlers
     * rely on indexes 1 and 2.
     */
    public List<BaseWangFragment> fragments = new ArrayList<>();
    FragmentTabAdapter adapter;
    /**
     * A no-argument Handler uses the looper of the thread that creates the activity, so posted
     * work runs on the main thread.
     */
    Handler mHandler = new Handler();

    //  底部
    @BindView(R.id.main_frame)
    FrameLayout tabContent;
    /**
     * Filled by HomeActivity_ViewBinding. v2 is clicked to show the fragment at index 1, and v3 is
     * clicked together with showTab(2).
     */
    @BindView(R.id.main_home)
    RadioButton v1;
    @BindView(R.id.main_market)
    RadioButton v2;
    @BindView(R.id.main_power)
    RadioButton v3;
    @BindView(R.id.main_group)
    RadioGroup tabsRg;

    //  app更新
    public AppUpdateProgressDialog dialog = null;
    /**
     * onDestroy dismisses both dialogs if they are still showing and nulls them.
     */
    public Dialog dialogSure = null;
    /**
     * True only between onResume and onPause; the homework jump clicks its tab only while this is
     * true.
     */
    boolean isResume = false;

    @Override
    protected HomeAcPresenter getPresenter() {
        return new HomeAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // ARouter field injection happens here, whenever the base class asks for the layout id.
        ARouter.getInstance().inject(this);
        return R.layout.activity_home;
    }

    @Override
    public void onInitView() {
        EventBus.getDefault().register(this);
        fragments.add(new HomePageFragment());
        fragments.add(new HomeWorkFragment());
        fragments.add(new MineV3Fragment());
        // The adapter is built only after all three fragments are in the list it receives.
        adapter = new FragmentTabAdapter(mContext, fragments, R.id.main_frame, tabsRg);
        mPresenter.checkUpdate();
    }

    @Override
    public void onInitData() {
        initAi();
        EsStudentApp.getInstance().initSDK();
        // The push registration result is only logged, on both success and failure.
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onSuccess: " + s);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "onFailed: " + errorCode + errorMessage);
            }
        });
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press
     * always exceed the 3000 ms window.
     */
    public long firstime = 0;
    /**
     * Built once with the application context, so show and cancel act on the same Toast instance.
     */
    Toast toast = Toast.makeText(EsStudentApp.getInstance(), R.string.two_press_exit,
            Toast.LENGTH_SHORT);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events from a held back key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // The current fragment gets the first chance at the press; if keyBack returns true,
            // the press is consumed here.
            if (adapter.getCurrentFragment().keyBack()) {
                return true;
            }
            // Example: a press at t shows the toast; a press at t+2000 exits, while a press at
            // t+4000 shows the toast again and restarts the window.
            if (System.currentTimeMillis() - firstime > 3000) {
                toast.show();
                firstime = System.currentTimeMillis();
                return true;
            } else {
                toast.cancel();
                ActivityController.finishAllActivity();
                // The process is ended 100 ms after finishAllActivity has been called, not at
                // once.
                mHandler.postDelayed(() -> System.exit(0), 100);
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void initAi() {
        // After a one-second delay on the main thread, the presenter requests MIS data and
        // SkManager is initialised; the timer is dropped if the activity is destroyed first.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aLong -> {
                    initMisPron();
                    SkManager.getInstance().init();
                }, PLog::e);

    }

    //评测接口
    private void initMisPron() {
        mPresenter.getMisData();
    }

    @Subscribe
    public void onEvent(PowerEvent event) {
        switch (event.getTag()) {
            case "ai_init":
                // The boolean emitted after the permission request chooses between SkManager init
                // and a dialog; confirming the dialog reruns initAi.
                Observable.timer(1, TimeUnit.SECONDS)
                        .compose(permissions.ensure(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE))
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe((Boolean aBoolean) -> {
                            if (aBoolean) {
                                SkManager.getInstance().init();
                            } else {
                                mHandler.post(() -> DialogUtil.showconfirmfDialog(
                                        mContext, "提示", "AI引擎没有初始化，请给予相应的权限去初始化ai引擎",
                                        "给予", new DialogUtil.OnClickYesListener() {
                                            @Override
                                            public void yesListener() {
                                                initAi();
                                            }

                                            @Override
                                            public void noListener() {

                                            }
                                        }));
                            }
                        }, PLog::e);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (mPresenter != null) {
            mPresenter.onResume();
            StringBuilder sb = new StringBuilder();
            // Builds one line with the device model, app version name, OS type, OS release and SDK
            // level, and sends it on every resume.
            sb.append("设备型号:").append(android.os.Build.MODEL)
                    .append("|")
                    .append("英语说版本:").append(AppUtil.getVersionName())
                    .append("系统类型:").append("Android")
                    .append("|系统版本:").append(android.os.Build.VERSION.RELEASE)
                    .append("|SDK:").append(Build.VERSION.SDK_INT);
            mPresenter.refreshLoginTime(sb.toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Subscribe
    public void onEvent(ExamBus event) {
        switch (event.getTag()) {
            case "Jump_toHomeWork":
                // v2 stays null until the ButterKnife binding has run, and after unbind.
                if (v2 == null) {
                    break;
                }
                if (isResume) {
                    Bundle bundle = new Bundle();
                    // The homework fragment receives "pos" = 1 in its arguments before its tab is
                    // clicked.
                    bundle.putInt("pos", 1);
                    fragments.get(1).setArguments(bundle);
                    v2.performClick();
                } else {
                    // While paused, the event is checked again every 500 ms by calling onEvent
                    // again until the activity resumes; each retry ends with the activity.
                    Observable.just(event)
                            .delay(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(examBus -> {
                                if (isResume) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("pos", 1);
                                    fragments.get(1).setArguments(bundle);
                                    v2.performClick();
                                } else {
                                    onEvent(examBus);
                                }
                            }, PLog::e);
                }
                break;
            case "Jump_toMine":
                if (v3 == null) {
                    break;
                }
                // The mine jump always waits 500 ms, whatever isResume is, then shows tab 2
                // through the adapter and clicks v3.
                Observable.just(event)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(examBus -> {
                            adapter.showTab(2);
                            v3.performClick();
                        }, PLog::e);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the login route with loginStatus 1 and the message, then finishes this activity.
     */
    public void enterSignInAndFinish(String msg) {
        ARouter.getInstance()
                .build("/login/in")
                .withInt("loginStatus", 1)
                .withString("msg", msg)
                .navigation();
        finish();
    }

    @Subscribe
    public void onEvent(UserInfoBus bus) {
        switch (bus.getTag()) {
            case "brightChanged":
                // -1 is treated as unset, and then the screen's own brightness from
                // getScreenBrightness is applied instead.
                if (Constants.birghtessValue != -1) {
                    setAppScreenBrightness(Constants.birghtessValue);
                } else {
                    setAppScreenBrightness(getScreenBrightness());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The fragment list is cleared before super.onDestroy.
        fragments.clear();
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialogSure != null && dialogSure.isShowing()) {
            dialogSure.dismiss();
            dialogSure = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
