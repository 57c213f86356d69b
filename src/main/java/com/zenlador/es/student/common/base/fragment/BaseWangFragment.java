/*
 * Supplies the base fragment that its screens extend. It inflates and binds the layout, then runs
 * subclass hooks in a fixed order: getLayoutId and onInitView once per instance, initEvent on
 * every view creation, and onInitData from onViewCreated. The Http and HttpSilent methods run
 * requests on the io scheduler, deliver results on the main thread and stop at DESTROY_VIEW.
 * Before reaching a BaseServer, responses are filtered by their BaseBean return code. The class
 * also owns two loading dialogs, a CompositeDisposable and a map of activity-result callbacks
 * keyed by request code.
 */
package com.zenlador.es.student.common.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.RetrofitSingleton;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWangFragment extends RxFragment {
    /**
     * Simple name of the runtime subclass, so the log in onCreateView names the concrete screen.
     */
    private final String TAG = this.getClass().getSimpleName();
    public View rootView;
    public Context mContext;
    public Unbinder unbinder;
    public LayoutInflater mInflater;
    public RxPermissions permissions;
    public CompositeDisposable mCompositeDisposable;
    /**
     * Gates showProgressDialogCancel and dismissProgressDialog; nothing in this class sets it to
     * false.
     */
    public boolean _isVisible = true;//fragment 是否可见
    /**
     * Title that Http passes to the progress dialog it opens for each request.
     */
    public String mPrompt = "加载中…";
    /**
     * Built on mContext by showProgressDialog and shared by every Http call; it is unrelated to
     * mLoadingDialog.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Built on the host activity by showLoadingDialog and closed only by closeLoadingDialog;
     * _isVisible does not affect it.
     */
    public ProgressDialog mLoadingDialog;
    /**
     * Maps a request code to a callback that onActivityResult removes and runs at most once.
     */
    Map<Integer, Runnable> eventMap = new HashMap<>();
    /**
     * Only stored by updateFontScale; nothing in this class reads it.
     */
    public int fontScale;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e("onCreateView: " + TAG);

        // RxPermissions needs a live activity, so with no activity, or a finishing one, the field
        // keeps its earlier value, which may be null.
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() )
            permissions = new RxPermissions(activity);
        mInflater = inflater;
        mContext = inflater.getContext();
        // rootView is cleared only in onDestroy, so a view recreated from the back stack returns
        // the same rootView. onInitView therefore runs once per instance, while binding and
        // initEvent run on every call.
        if (null == rootView) {
            rootView = inflateView(getLayoutId());

            unbinder = ButterKnife.bind(this, rootView);

            try {

                onInitView(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        try {
            initEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same value as the earlier assignment, so onInitView and initEvent already had mContext.
        mContext = inflater.getContext();

        return rootView;
    }

    /**
     * Returns the cached instance or a new one; the new one is not stored in permissions. Returns
     * null when the activity is missing or finishing.
     */
    public RxPermissions  getRxPermissions() {
        FragmentActivity activity = getActivity();

        if (activity != null && !activity.isFinishing() ) {
            RxPermissions permissions1 = permissions;
            if (permissions1 == null)
                permissions1 = new RxPermissions(activity);
            return permissions1;
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container is made once and cleared when the view is destroyed.
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Runs after onCreateView has returned, so views are bound and onInitView has run. Unlike
        // onInitView, it runs again each time the view is recreated.
        onInitData();
    }

    /**
     * For a null item, opens the /ac/startup route and passes this fragment's class to
     * ActivityController.finishActivity. It then finishes the host, through
     * BaseWangActivity.finishActivity when the host is one, and returns true so the caller can
     * stop. A non-null item does nothing and returns false.
     */
    public boolean finishAcWithNUll(Object itemBean) {
        if (itemBean == null) {
            ARouter.getInstance()
                    .build("/ac/startup")
                    .navigation();
            ActivityController.finishActivity(getClass());
            Activity currentActivity = getActivity();
            if (currentActivity instanceof BaseWangActivity) {
                ((BaseWangActivity) currentActivity).finishActivity();

            } else
                currentActivity.finish();

            return true;
        }
        return false;
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions in the container may touch views, so they are cleared with the view.
        // Unbinding releases ButterKnife fields, and the next onCreateView binds again to the kept
        // rootView.
        clearDisposable();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Clearing rootView here makes the next onCreateView inflate a fresh layout and rerun
        // onInitView.
        mContext = null;
        mInflater = null;
        rootView = null;
        permissions = null;

        super.onDestroy();

        // Dismissal still depends on _isVisible. clearDisposable is safe to repeat after
        // onDestroyView, and destroyEvent is the last hook a subclass gets.
        dismissProgressDialog();
        clearDisposable();
        destroyEvent();
    }


    /**
     * 修改全局界面亮度
     *
     * @param birghtessValue
     */
    public void setAppScreenBrightness(int birghtessValue) {

    }

    /**
     * Example: (80, true) stores 80 in Constants.birghtessValue, while (80, false) stores -1. Both
     * then call the one-argument overload with 80, which does nothing in this class unless a
     * subclass overrides it.
     */
    public void setAppScreenBrightness(int birghtessValue, boolean checked) {
        if(checked)
            Constants.birghtessValue = birghtessValue;

        else
            Constants.birghtessValue =-1;
        setAppScreenBrightness(birghtessValue);
    }


    /**
     * Reads the system brightness setting, using 125 when it is absent. mContext must be set, and
     * it is null before onCreateView and after onDestroy.
     */
    public int getScreenBrightness() {
         return Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);

    }


    /**
     * 返回是否需要拦截
     *
     * @return
     */
    public boolean keyBack() {
        // Returning false here means the back key is not intercepted; subclasses override it to
        // return true.
        return false;
    }

    protected View inflateView(int resId) {
        // Inflating with a null parent means the root's layout_ attributes get no parent to apply
        // to. mInflater is set only between onCreateView and onDestroy.
        return mInflater.inflate(resId, null);

    }

    protected abstract int getLayoutId();

    /**
     * Called from onViewCreated on every view creation, after the disposable container exists.
     */
    protected abstract void onInitData();

    /**
     * Called once per inflated rootView; any exception is caught and printed, so binding and
     * initEvent still run.
     */
    protected abstract void onInitView(View view);

    /**
     * Runs on every onCreateView, after onInitView when the layout was new; exceptions are caught
     * and printed.
     */
    public void initEvent() {

    }

    public void destroyEvent() {

    }

    /**
     * HttpSilent calls this on completion or error, after silentAdd ran on subscribe.
     */
    public void silentRemove() {

    }

    public void silentAdd() {

    }

    public void updateFontScale(int fontScale) {
        this.fontScale = fontScale;
    }

    /**
     * 绑定fragment 生命周期
     */
    public <T> void Http(Observable request, final BaseServer<T> subscriber) {

        // The raw Observable is subscribed on io, observed on the main thread, and cut off when
        // the view is destroyed. Because DESTROY_VIEW ends the stream, none of the callbacks below
        // run after onDestroyView.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // An already showing dialog is reused, so overlapping calls share one
                        // dialog and the first call to finish dismisses it. The cancel listener is
                        // empty, so cancelling closes only the dialog and the request continues.
                        if (null==mProgressDialog||!mProgressDialog.isShowing())
                            showProgressDialogCancel(mPrompt, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {

                                }
                            });
                        subscriber.onSubscribe(d);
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
                    public void onNext(T value) {

                        // Values that are not a BaseBean are dropped. Example: retCode 2000 goes
                        // straight to subscriber.onNext. Code 4001 opens /login/in with
                        // loginStatus 1 and retMsg, then finishes the activity without telling the
                        // subscriber. For code 1, retErr(1) returning true shows retMsg as a
                        // toast; returning false hands the value to onNext so the subscriber
                        // handles it.
                        if (value instanceof BaseBean) {
                            BaseBean  bean = (BaseBean) value;
                            if(bean.getRetCode() == 0 ||bean.getRetCode() == 2000 ) {
                                subscriber.onNext(value);
                                return;
                            } else if(bean.getRetCode() == 4001 ) {
                                ARouter.getInstance()
                                        .build("/login/in")
                                        .withInt("loginStatus", 1)
                                        .withString("msg", bean.getRetMsg())
                                        .navigation();
                                getActivity().finish();
                                return;
                            }

                            if (subscriber.retErr(bean.getRetCode())) {
                                ToastUtil.showShort(bean.getRetMsg());
                            } else {
                                subscriber.onNext(value);
                            }
                        }
                    }
                });

    }

    /**
     * Zip pairs emissions from both requests by position and combines each pair with biFunc. The
     * combined R then goes through the same dialog, lifecycle and return-code handling as the
     * single-request Http.
     */
    public <T1, T2, R> void Http(Observable<T1> request, Observable<T2> request1, BiFunction<T1, T2, R> biFunc, final BaseServer<R> subscriber) {
        Observable.zip(request, request1, biFunc)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<R>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<R>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        if (null==mProgressDialog||!mProgressDialog.isShowing())
                        showProgressDialogCancel(mPrompt, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
                        subscriber.onSubscribe(d);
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
                    public void onNext(R value) {

                        if (value instanceof BaseBean) {
                            BaseBean  bean = (BaseBean) value;
                            if(bean.getRetCode() == 0 ||bean.getRetCode() == 2000 ) {
                                subscriber.onNext(value);
                                return;
                            } else if(bean.getRetCode() == 4001 ) {
                                ARouter.getInstance()
                                        .build("/login/in")
                                        .withInt("loginStatus", 1)
                                        .withString("msg", bean.getRetMsg())
                                        .navigation();
                                getActivity().finish();
                                return;
                            }

                            if (subscriber.retErr(bean.getRetCode())) {
                                ToastUtil.showShort(bean.getRetMsg());
                            } else {
                                subscriber.onNext(value);
                            }
                        }
                    }
                });

    }

    /**
     * 绑定fragment 生命周期
     */
    public <T> void HttpSilent(Observable request, final BaseServer<T> subscriber) {
        // Same scheduling, lifecycle binding and return-code filter as Http, but no dialog is
        // shown; silentAdd and silentRemove act as the progress hooks instead.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriber.onSubscribe(d);

                        // Runs after the subscriber's own onSubscribe, so the subscriber sees the
                        // Disposable first.
                        silentAdd();
                    }


                    @Override
                    public void onComplete() {
                        silentRemove();

                        subscriber.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        silentRemove();
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(T value) {


                        if (value instanceof BaseBean) {
                            BaseBean  bean = (BaseBean) value;
                            if(bean.getRetCode() == 0 ||bean.getRetCode() == 2000 ) {
                                subscriber.onNext(value);
                                return;
                            } else if(bean.getRetCode() == 4001 ) {
                                ARouter.getInstance()
                                        .build("/login/in")
                                        .withInt("loginStatus", 1)
                                        .withString("msg", bean.getRetMsg())
                                        .navigation();
                                getActivity().finish();
                                return;
                            }

                            if (subscriber.retErr(bean.getRetCode())) {
                                ToastUtil.showShort(bean.getRetMsg());
                            } else {
                                subscriber.onNext(value);
                            }
                        }
                    }
                });

    }

    /**
     * Any previous dialog is dismissed before a new one is built. An empty or null title hides the
     * title view instead of showing blank text.
     */
    public void showProgressDialog(String title) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        View view = LayoutInflater.from(this.mContext).inflate(R.layout.layout_dialog_loading, null);
        TextView tv_dialog_loading_title = view.findViewById(R.id.tv_dialog_loading_title);
        if (!TextUtils.isEmpty(title)) {
            tv_dialog_loading_title.setText(title);
        } else {
            tv_dialog_loading_title.setVisibility(View.GONE);
        }
        mProgressDialog = new ProgressDialog(mContext, R.style.loadingDialogStyle);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        // setContentView comes after show, so the custom loading layout replaces the content the
        // dialog installs when it is first shown.
        mProgressDialog.setContentView(view);
    }

    public void showProgressDialogCancel(String title, DialogInterface.OnCancelListener onCancelListener) {
        // When _isVisible is false, nothing is shown and the listener is not attached.
        if (_isVisible) {
            showProgressDialog(title);
            mProgressDialog.setOnCancelListener(onCancelListener);
        }
    }

    public void dismissProgressDialog() {
        if (_isVisible) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * Registering a code that already has a callback replaces the earlier one.
     */
    public void registerAcEvent(int requestCode, Runnable runnable) {
        eventMap.put(requestCode, runnable);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The callback is removed whatever the result, so a cancelled result discards it. Example:
        // a callback registered for code 7 runs once on RESULT_OK for 7, and is dropped on
        // RESULT_CANCELED.
        Runnable runnable = eventMap.remove(requestCode);
        if (resultCode == Activity.RESULT_OK && runnable != null)
            runnable.run();

    }
    /**
     * Parses the response string with GsonUtil and routes it through Http, so the progress dialog
     * shows. retErr returns false, so any code other than 0, 2000 and 4001 also reaches onNext.
     * onNext stores getRetData on the app instance before handing it to the callback.
     */
    public void getStudentInfo(MyCallBack<StudentInfoBean>callBack) {
        Http(RetrofitSingleton.getInstance()
                .getApiService()
                .studentInfo(SpUtil.getKeyUserToken())
                .map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)), new BaseServer<BaseBean<StudentInfoBean>>() {
            @Override
            public void onNext(BaseBean<StudentInfoBean> t) {
                EsStudentApp.getInstance().setStudentInfo(t.getRetData());
                callBack.callback(t.getRetData());
            }

            @Override
            public boolean retErr(int Code) {

                return false;
            }
        });

    }
    /**
     * Creates the container on demand, so disposables can be added before onViewCreated runs.
     */
    public void addDisposable(Disposable mDisposable) {

        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(mDisposable);
    }

    public void removeDisposable(Disposable mDisposable) {
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // CompositeDisposable.remove also disposes the item when it is in the container.
        mCompositeDisposable.remove(mDisposable);
    }

    public void clearDisposable() {
        if (null != mCompositeDisposable) {
            // clear disposes the contents but keeps the container usable, so later addDisposable
            // calls still work.
            mCompositeDisposable.clear();
        }
    }
    public void closeLoadingDialog(){
        Activity mActivity = getActivity();
        // Nothing is done once the activity is destroyed; a finishing one still dismisses it.
        if (mActivity != null && mActivity.isDestroyed()) {
            return;
        }
        // With no activity, the dialog is left as it is.
        if (mLoadingDialog != null && mActivity != null
                && !mActivity.isDestroyed()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
    /**
     * Skipped when the activity is finishing. Otherwise any existing loading dialog is replaced by
     * a new one built on the activity, with the same title rule as showProgressDialog.
     */
    public void showLoadingDialog(String title) {
        Activity mActivity = getActivity();
        if (mActivity != null && mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_dialog_loading, null);
        TextView tv_dialog_loading_title = view.findViewById(R.id.tv_dialog_loading_title);
        if (!TextUtils.isEmpty(title)) {
            tv_dialog_loading_title.setText(title);
        } else {
            tv_dialog_loading_title.setVisibility(View.GONE);
        }
        mLoadingDialog = new ProgressDialog(mActivity, R.style.loadingDialogStyle);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        mLoadingDialog.setContentView(view);
    }

    /**
     * Opens the same route with the same extras as the code 4001 branch in Http. The activity is
     * finished only when it exists and is not already finishing.
     */
    public void enterSignInAndFinish(String msg) {
        ARouter.getInstance()
                .build("/login/in")
                .withInt("loginStatus", 1)
                .withString("msg", msg)
                .navigation();
        FragmentActivity activity = getActivity();
        if(activity != null && !activity.isFinishing())
        activity.finish();
    }
    }
