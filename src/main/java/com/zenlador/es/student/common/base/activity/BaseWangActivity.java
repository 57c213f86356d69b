/*
 * Base screen that every page extends: onCreate sets the theme and status bar, registers the
 * activity with ActivityController, inflates and binds the subclass layout, creates the presenter,
 * runs the subclass's onInitView and onInitData, and then looks up the shared empty-state views.
 * Http, the two-source Http and HttpSilent run server Observables on a background scheduler,
 * deliver results on the main thread and dispose them when the activity is destroyed. Http and
 * HttpSilent also route each BaseBean by its retCode, and the Http variants show and hide one
 * shared progress dialog. onDestroy releases the disposables, the ButterKnife binding, dialogs and
 * the homework timer. onActivityResult runs callbacks that were registered per request code.
 */
package com.zenlador.es.student.common.base.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.RetrofitSingleton;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bus.UserInfoBus;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.inters.IBase;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.MyRunnable;
import com.zenlador.es.student.common.utils.NetWorkUtil;
import com.zenlador.es.student.common.utils.SimpleTimer;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StatusBarUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWangActivity<P extends BasePresenter> extends RxAppCompatActivity implements IBase {


    //基本控件定义
    public TextView tvButton1Empty, tvButton2Empty, tvEmpty;
    /**
     * Empty-state views; findViewById leaves them null when the layout lacks these ids, and every
     * empty-state helper checks layoutEmpty for that reason.
     */
    public ImageView imageEmpty;
    public LinearLayout layoutEmptyButton, layoutEmpty;
    //基本定义
    protected final String TAG = this.getClass().getSimpleName();
    protected View mRootView;
    protected P mPresenter;
    public CompositeDisposable mCompositeDisposable;
    public RxPermissions permissions;
    /**
     * Gates showProgressDialogCancel and dismissProgressDialog; nothing in this class sets it to
     * false.
     */
    public boolean mIsVisible = true;
    /**
     * Title of the loading dialog that the Http variants open.
     */
    public String mPrompt = "加载中…";
    public ProgressDialog mProgressDialog;
    public BaseWangActivity mContext;
    /**
     * Set in createView and released in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("onCreate: " + TAG);
        permissions = new RxPermissions(this);
        setTheme(R.style.AppBaseTheme_Light);
        mContext = this;
        changeStatus();
        ActivityController.addActivity(this);
        // Must run before getPresenter and onInitView so that subclasses already have the bound
        // root view and the CompositeDisposable.
        mRootView = setCusContentView();
        mPresenter = getPresenter();
        // Exceptions from subclass setup are only logged, so the activity still opens with
        // whatever state it reached.
        try {
            onInitView();
            onInitData();
        } catch (Exception e) {
            PLog.e(e.getMessage());
            e.printStackTrace();
        }
        //基本控件初始化
        imageEmpty = (ImageView) findViewById(R.id.image_empty);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvButton1Empty = (TextView) findViewById(R.id.tv_button1_empty);
        tvButton2Empty = (TextView) findViewById(R.id.tv_button2_empty);
        layoutEmptyButton = (LinearLayout) findViewById(R.id.layout_empty_button);
        layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);
    }

    /**
     * @param itemBean
     * @return 不等于null继续 否则中断  (跳转到启动页并关闭当前页面)
     */
    protected boolean finishAcWithNUll(Object itemBean) {
        // A null bean sends the user to the startup route, finishes every tracked instance of this
        // class, and schedules finishActivity's delayed finish; true tells the caller to stop.
        if (itemBean == null) {
            ARouter.getInstance().build("/ac/startup").navigation();
            ActivityController.finishActivity(this.getClass());
            finishActivity();
            return true;
        }
        return false;
    }

    public View setCusContentView() {
        View view = createView();
        setContentView(view);
        return view;
    }

    //修改状态栏颜色
    private void changeStatus() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusTheme(this, true, true);
    }

    /**
     * 获取页面的Presenter
     *
     * @return
     */
    protected abstract P getPresenter();

    public View getView() {
        return mRootView;
    }

    /**
     * The layout comes from the subclass's getLayoutId; a fresh CompositeDisposable is created
     * here for each inflated view.
     */
    public View createView() {
        View view = ContextUtil.inflate(this, getLayoutId());
        unbinder = ButterKnife.bind(this, view);
        mCompositeDisposable = new CompositeDisposable();
        return view;
    }

    /**
     * Click target of the no-network refresh button; empty here, so subclasses override it to
     * reload.
     */
    public void refresh(View view) {

    }

    /**
     * 判断当前焦点view，得到当前的view，判断是否需要隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText counts. The bounds use strict comparisons, so a touch exactly on an
        // edge is outside. Example: a 300x80 field at (100,200) spans x 100 to 400 and y 200 to
        // 280; a touch at (150,250) gives false, and one at (150,300) gives true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏输入键盘
     *
     * @param mView
     */
    public void hideInputSoft(View mView) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(mView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取当前系统的屏幕亮度值
     */
    public int getScreenBrightness() {

        // Returns 125 when the system has no stored brightness value.
        int nowBrightnessValue = Settings.System.getInt(mContext
                        .getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                125);
        return nowBrightnessValue;
    }

    /**
     * 保存应用内亮度设置并通知亮度变化
     */

    public void setAppScreenBrightness(int birghtessValue, boolean selected) {

        // Only a selected value is remembered app-wide; otherwise -1 is stored. The event is
        // posted in both cases, and the given value is applied to this window either way.
        if (selected) {
            Constants.birghtessValue = birghtessValue;
        } else {

            Constants.birghtessValue = -1;
        }
        UserInfoBus brightChanged = new UserInfoBus("brightChanged");
        EventBus.getDefault().post(brightChanged);
        setAppScreenBrightness(birghtessValue);

    }

    public void setAppScreenBrightness(int birghtessValue) {
        // The system's 0-255 scale as the window's 0-1; a negative value (-1) keeps the system's own.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: 128 becomes 128/255f ≈ 0.502.
        lp.screenBrightness = birghtessValue / 255f;
        getWindow().setAttributes(lp);
    }

    /**
     * 当前无内容时  判断具体是什么问题  无网  无卡  无班级  无内容
     *
     * @param imageEmpty
     * @param tvEmpty
     * @param layoutEmptyButton
     */
    protected void setEmpty(final ImageView imageEmpty, TextView tvEmpty, LinearLayout layoutEmptyButton) {

        if (layoutEmpty == null) {
            return;
        }
        // Precedence is no card (status 1), then no class (status 1), then no network, and only
        // then the generic no-content panel. The app's student info must already be set, since its
        // card is read without a null check.
        int status = CardUtil.checkCard(EsStudentApp.getInstance().getStudentInfo().getStudy_card());

        int classStatus = CardUtil.getClassInfo();

        if (status == 1) {//无卡
            setNocard();
            return;
        }
        if (classStatus == 1) {//无班级
            setNoClass();
            return;
        }
        if (!NetWorkUtil.isNetConnected(mContext)) {//无网络
            setNoNet();
            return;
        }

        // The generic case writes to the passed-in views, not the fields, and hides the action
        // buttons.
        imageEmpty.setImageResource(R.mipmap.img_no_content);
        tvEmpty.setText("暂时还没有数据哦~");
        layoutEmptyButton.setVisibility(View.GONE);
    }

    private void setNoClass() {
        if (layoutEmpty == null) {
            return;
        }
        setContextLayout(false);
        imageEmpty.setImageResource(R.mipmap.img_no_content);
        layoutEmptyButton.setVisibility(View.VISIBLE);
        tvButton1Empty.setText("加入班级");
        tvEmpty.setText("您还没有加入班级\n加入班级后才可以使用此功能");
        tvButton2Empty.setVisibility(View.GONE);
        // The single button opens the class-change route; the second button stays hidden.
        tvButton1Empty.setOnClickListener(view -> {
            ARouter.getInstance().build("/user/changeClass").navigation();
        });


    }

    private void setNocard() {
        if (layoutEmpty == null) {
            return;
        }
        setContextLayout(false);
        imageEmpty.setImageResource(R.mipmap.zuoyebangka);
        layoutEmptyButton.setVisibility(View.VISIBLE);
        tvButton1Empty.setText("去升级");
        tvEmpty.setText("您还没有绑定学习卡\n绑定后才可以使用此功能");
        tvButton2Empty.setVisibility(View.GONE);
        tvButton1Empty.setOnClickListener(view -> {
            CardUtil.showNoCard(mContext);
        });
    }

    public void setNoNet() {
        if (layoutEmpty == null) {
            return;
        }
        setContextLayout(false);
        imageEmpty.setImageResource(R.mipmap.nowifi);
        layoutEmptyButton.setVisibility(View.VISIBLE);
        tvButton1Empty.setText("刷新");
        tvEmpty.setText("无网络请检查网络");
        tvButton2Empty.setVisibility(View.GONE);
        // Reuses refresh(View) so that a subclass override handles the retry.
        tvButton1Empty.setOnClickListener(this::refresh);
    }

    public void setContextLayout(boolean _isVisible) {

        if (layoutEmpty == null) {
            return;
        }
        // true hides the empty panel so the content shows; false shows the panel.
        layoutEmpty.setVisibility(_isVisible ? View.GONE : View.VISIBLE);

    }


    /**
     * @return 用户是否绑定了卡 true绑定了卡 false未绑定
     */
    public boolean checkCard() {
        StudentInfoBean.StudyCardBean study_card = EsStudentApp.getInstance().getStudentInfo().getStudy_card();
        // A card counts as bound only when it exists and has a non-empty key.
        if (study_card == null || StringUtil.isEmpty(study_card.getCard_key())) {
            return false;
        }
        return true;
    }

    /**
     * @return 是否没有班级 true 没有班级 false 有班级
     */
    public boolean checkClass() {
        StudentInfoBean.ClassInfoBean class_info = EsStudentApp.getInstance().getStudentInfo().getClass_info();
        // The sense is inverted: true means there is no class, which includes a class_info without
        // an id.
        if (class_info == null || class_info.getClass_id() == null) {
            return true;
        }
        return false;
    }

    public int fontScale = 0;

    /**
     * 全局设置页面字体大小
     *
     * @param scale
     */
    public void updateFontScale(int scale) {
        // The value is only stored here.
        this.fontScale = scale;
    }

    /**
     * 隐藏输入键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Creates the container lazily so that additions made before createView are not lost.
     */
    public void addDisposable(Disposable mDisposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(mDisposable);
    }

    public void removeDisposable(Disposable mDisposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.remove(mDisposable);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear() disposes every held item and keeps the container usable, unlike dispose().
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests tracked here are cancelled before the dialogs and the timer are torn
        // down.
        clearDisposable();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityController.removeActivity(this);
        cancelDialog();
        Logger.e("onDestroy: " + TAG);
        dismissProgressDialog();
        permissions = null;

        if (mSimpleTimer != null) {
            mSimpleTimer.stopTimer();
        }
    }


    /**
     *  取消dialog 回收资源
     */
    public void cancelDialog() {
        // DialogUtil holds one global weak reference. Here a dialog that is still showing is
        // dismissed, errors from a detached window are logged instead of thrown, and the reference
        // is cleared so the dialog is not revisited.
        if (DialogUtil.dialogWeakReference != null) {
            Dialog dialog = DialogUtil.dialogWeakReference.get();
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    Logger.e("cancelDialog error: " + e.getMessage());
                } catch (Exception e) {
                    Logger.e("cancelDialog error: " + e.getMessage());
                }
            }
            DialogUtil.dialogWeakReference = null;
        }
    }


    public <T> void Http(Observable request, final BaseServer<T> subscriber) {
        // Shows the loading dialog by default.
        Http(request, subscriber, true);
    }


    public <T> void Http(Observable request, final BaseServer<T> subscriber, boolean dialog) {
        // A request started after destruction is dropped without any callback to the subscriber.
        if (isDestroyed()) {
            return;
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        if (dialog) {
                            // A dialog that is already showing is reused, so overlapping requests
                            // share one dialog; the first request to finish dismisses it for all
                            // of them.
                            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                                showProgressDialogCancel(BaseWangActivity.this.mPrompt, new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                    }
                                });
                            }
                        }
                        subscriber.onSubscribe(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        subscriber.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        subscriber.onComplete();
                    }

                    @Override
                    public void onNext(T o) {

                        // Only BaseBean values reach the subscriber. 0, 2000 and 9000 pass
                        // through. 4001 opens login with loginStatus 1 and the server message,
                        // then finishes this page. Any other code is shown as a toast when retErr
                        // claims it, and is forwarded otherwise. Example: retCode 500 with retErr
                        // returning false still reaches onNext.
                        if (o instanceof BaseBean) {
                            BaseBean bean = (BaseBean) o;
                            //如果是正常请求
                            if (bean.getRetCode() == 0 || bean.getRetCode() == 2000) {
                                subscriber.onNext(o);
                            } else if (bean.getRetCode() == 4001) {//异常登录
                                ARouter.getInstance().build("/login/in")
                                        .withInt("loginStatus", 1)
                                        .withString("msg", bean.getRetMsg())
                                        .navigation();
                                finish();
                                return;
                            } else if (bean.getRetCode() == 9000) {
                                subscriber.onNext(o);
                            } else {
                                //如果是拦截掉的请求
                                if (subscriber.retErr(bean.getRetCode())) {
                                    ToastUtil.showShort(bean.getRetMsg());

                                } else {
                                    subscriber.onNext(o);
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Created once by HttpSilent when thred is false and reused for later calls.
     */
    Scheduler newScheduler;

    public <T1, T2, R> void Http(Observable<T1> request1, Observable<T2> request2, final BiFunction<T1,
            T2, R> biFunc, final BaseServer<R> subscriber) {
        if (isDestroyed()) {
            return;
        }
        // zip pairs the emissions of both requests in order and passes each result of biFunc
        // through as is, with no retCode check.
        Observable.zip(request1, request2, biFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<R>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        // Unlike the three-argument Http, this always shows the loading dialog.
                        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                            showProgressDialogCancel(BaseWangActivity.this.mPrompt, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {

                                }
                            });
                        }
                        subscriber.onSubscribe(s);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        subscriber.onComplete();
                    }

                    @Override
                    public void onNext(R o) {
                        subscriber.onNext(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        subscriber.onError(e);
                    }
                });
    }


    public <T> void HttpSilent(Observable request, final BaseServer<T> subscriber) {
        HttpSilent(request, subscriber, true);
    }

    public <T> void HttpSilent(Observable request, final BaseServer<T> subscriber, boolean thred) {
        if (isDestroyed()) {
            return;
        }
        // thred true runs on the io scheduler; false uses the single newThread scheduler stored in
        // newScheduler.
        if (newScheduler == null && !thred) {
            newScheduler = Schedulers.newThread();
        }
        request.subscribeOn(thred ? Schedulers.io() : newScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        subscriber.onSubscribe(s);
                    }

                    @Override
                    public void onComplete() {
                        subscriber.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(T o) {
                        // Same routing as Http but without a loading dialog, and 9000 gets no
                        // special case, so it goes through retErr like any other unlisted code.
                        if (o instanceof BaseBean) {
                            BaseBean bean = (BaseBean) o;
                            if (bean.getRetCode() == 0 || bean.getRetCode() == 2000) {
                                subscriber.onNext(o);
                                return;
                            }
                            if (bean.getRetCode() == 4001) {
                                ARouter.getInstance().build("/login/in")
                                        .withInt("loginStatus", 1)
                                        .withString("msg", bean.getRetMsg())
                                        .navigation();
                                finish();
                                return;
                            }
                            if (subscriber.retErr(bean.getRetCode())) {
                                ToastUtil.showShort(bean.getRetMsg());
                                return;
                            } else {
                                subscriber.onNext(o);
                                return;
                            }
                        }
                    }
                });
    }

    public void showProgressDialog(String title) {
        if (isDestroyed()) {
            return;
        }
        // Any previous dialog is discarded, so only one loading dialog exists at a time.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_loading, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_loading_title);
        // An empty title hides the text view and leaves only the spinner layout.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        mProgressDialog = new ProgressDialog(this, R.style.loadingDialogStyle);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // The custom view is installed after show(), once the dialog has built its default
        // content, so the loading layout replaces that content.
        mProgressDialog.setContentView(view);
    }

    public void changeProgressDialogTitle(String newTitle) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            TextView view = mProgressDialog.findViewById(R.id.tv_dialog_loading_title);
            if (view != null) {
                view.setText(newTitle);
                // The view is made visible again because showProgressDialog hides it for an empty
                // title.
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showProgressDialogCancel(String title, DialogInterface.OnCancelListener onCancelListener) {
        if (mIsVisible) {
            showProgressDialog(title);
            // The listener is attached after showProgressDialog because that call replaces
            // mProgressDialog.
            mProgressDialog.setOnCancelListener(onCancelListener);
        }
    }

    public void dismissProgressDialog() {
        if (mIsVisible) {
            if (mProgressDialog != null) {
                try {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    Logger.e("dismissProgressDialog error: " + e.getMessage());
                } catch (Exception e) {
                    Logger.e("dismissProgressDialog error: " + e.getMessage());
                }
                // Cleared even if dismiss failed, so the next show starts from a new dialog.
                mProgressDialog = null;
            }
        }
    }

    /**
     * 跳转到消息页面并传递内容
     */
    public void pushToActivity(String contentStr) {

        ARouter.getInstance().build("/login/requestMsg")
                .withString("contentStr", contentStr)
                .navigation();

    }

    public void finishActivity() {
        // The first tick comes after 2 seconds and take(1) stops there, so finish() runs once,
        // unless the activity is destroyed before that.
        Observable.interval(2, 1, TimeUnit.SECONDS)
                .take(1)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(l -> {
                    finish();
                });
    }


    public void getStudentInfo(MyCallBack<StudentInfoBean> callBack) {
        Http(RetrofitSingleton.getInstance().getApiService().studentInfo(SpUtil.getKeyUserToken())
                .map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)), new BaseServer<BaseBean<StudentInfoBean>>() {
            @Override
            public boolean retErr(int code) {
                return false;
            }

            @Override
            public void onNext(BaseBean<StudentInfoBean> studentInfoBean) {
                EsStudentApp.getInstance().setStudentInfo(studentInfoBean.getRetData());
                callBack.callback(studentInfoBean.getRetData());
            }
        });
    }


    /**
     * One callback per request code; registering the same code again replaces the earlier one.
     */
    Map<Integer, Runnable> eventMap = new HashMap<>();

    public void registerAcEvent(int requestCode, Runnable runnable) {
        eventMap.put(requestCode, runnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing before dispatch makes each callback run at most once, and codes other than
        // 10086 and 10087 just drop it.
        Runnable runnable = eventMap.remove(requestCode);
        switch (requestCode) {
            case 10086:
                if (resultCode == RESULT_OK) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                break;
            case 10087:
                if (resultCode == RESULT_OK) {
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    // A result that is not OK for 10087 re-registers the same callback so that a
                    // later result can still run it, then calls failed() on it.
                    ToastUtil.showShort("重大更新，此版本不可跳过！");
                    runnable = (MyRunnable) runnable;
                    registerAcEvent(requestCode, runnable);
                    if (runnable != null) {
                        ((MyRunnable) runnable).failed();
                    }
                }
                break;
        }
    }

    private SimpleTimer mSimpleTimer;

    public void setHomeworkCountById(Context context, Integer examAttendId) {
        // Only one timer runs at a time: the previous one is stopped before the replacement
        // starts, and onDestroy stops the current one.
        if (mSimpleTimer != null) {
            mSimpleTimer.stopTimer();
        }
        mSimpleTimer = new SimpleTimer(context, examAttendId);
        mSimpleTimer.startTimer();
    }
}
