/*
 * Base class for screens without a presenter. It registers the screen with ActivityController for
 * its lifetime and owns one loading dialog and two optional answer timers, which onDestroy tears
 * down. It also opens the login screen and finishes itself when the session has expired.
 */
package com.zenlador.es.student.common.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.SimpleTimer;

/**
 * 不带 Presenter 的页面基类。onCreate 依次调用 initActivity（读取参数）、initView（查找控件）、
 * initListener（设置监听与适配器）；initData 在 refresh() 为 false 时于创建时调用一次，
 * 为 true 时在每次 onResume 调用。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Gives lambdas and inner classes an easy reference to the activity.
     */
    protected BaseActivity mActivity;
    /**
     * At most one dialog at a time; null when none is showing.
     */
    protected ProgressDialog mLoadingDialog;

    /**
     * Created by setHomeworkCountById; stopped in onDestroy.
     */
    private SimpleTimer mSimpleTimer;
    /**
     * Created by setExamHomeworkCountById; stopped in onDestroy with stopNavCountTimer.
     */
    private SimpleTimer mNavCountTimer;

    protected abstract int initLayout();

    protected abstract void initActivity();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * @return true 每次回到页面都重新加载数据
     */
    protected abstract boolean refresh();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Registered before the layout is set, and removed in onDestroy.
        ActivityController.addActivity(this);
        setContentView(initLayout());
        initActivity();
        initView();
        initListener();
        // When refresh() is true, initData is skipped here because onResume, which always follows
        // onCreate, runs it.
        if (!refresh()) {
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refresh()) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Timers are stopped before the activity is gone so they don't keep running or call back
        // into a dead screen.
        if (mSimpleTimer != null) {
            mSimpleTimer.stopTimer();
        }
        if (mNavCountTimer != null) {
            mNavCountTimer.stopNavCountTimer();
        }
        // Dismissing here prevents a leaked window when the activity is destroyed with the dialog
        // showing.
        closeLoadingDialog();
        ActivityController.removeActivity(this);
        // super.onDestroy runs last so cleanup still sees a live activity.
        super.onDestroy();
    }

    public void showLoadingDialog(String title) {
        // Showing a dialog on a finishing activity would fail, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        // Any earlier dialog is dismissed so that only the newest one stays on screen.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        // Inflated without a parent because setContentView below supplies one.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_loading, null);
        TextView tv_dialog_loading_title = view.findViewById(R.id.tv_dialog_loading_title);
        // An empty or null title hides the label so only the spinner shows.
        if (!TextUtils.isEmpty(title)) {
            tv_dialog_loading_title.setText(title);
        } else {
            tv_dialog_loading_title.setVisibility(View.GONE);
        }
        mLoadingDialog = new ProgressDialog(this, R.style.loadingDialogStyle);
        // Touches outside do not close it; only closeLoadingDialog or the back key can.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
        // ProgressDialog 在首次 show 时创建自己的布局，之后再替换为自定义布局
        mLoadingDialog.setContentView(view);
    }

    public void closeLoadingDialog() {
        // Dismissing after destruction can fail, so it is skipped then; the field is cleared
        // either way.
        if (mLoadingDialog != null && !isDestroyed()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    /**
     * 登录失效：进入登录页并关闭当前页
     */
    public void enterSignInAndFinish(String msg) {
        // Passes loginStatus 1 and the message so the login screen can tell why it was opened.
        ARouter.getInstance()
                .build("/login/in")
                .withInt("loginStatus", 1)
                .withString("msg", msg)
                .navigation();
        // Checking isFinishing keeps finish from being called twice.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 按考试记录 ID 累计答题用时
     */
    public void setHomeworkCountById(Context context, Integer examAttendId) {
        // A new call replaces the field, so onDestroy stops only the latest timer.
        mSimpleTimer = new SimpleTimer(context, examAttendId);
        mSimpleTimer.startTimer();
    }

    /**
     * 标题栏答题计时，从 time 秒开始，每秒回调
     */
    public void setExamHomeworkCountById(Context context, Integer examAttendId, int time, SimpleTimer.OnCountUpdateListener listener) {
        mNavCountTimer = new SimpleTimer(context, examAttendId, time, listener);
        // The argument passed here makes the timer use a one-second step.
        mNavCountTimer.startTimer(1000);
    }
}
