/*
 * Base fragment that inflates its root view once and returns that same cached view on later
 * onCreateView calls. It also keeps at most one loading dialog at a time. On the first build the
 * subclass hooks run in the order initFragment, initLayout, initView, initListener, initData.
 * showLoadingDialog and closeLoadingDialog share mLoadingDialog, and enterSignInAndFinish opens
 * the login route and finishes the host activity.
 */
package com.zenlador.es.student.common.base.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;

public abstract class BaseFragment extends Fragment {

    /**
     * 方便使用
     */
    public FragmentActivity mActivity;
    public View mRootView;
    public ProgressDialog mLoadingDialog;
    /**
     * 只起追踪作用
     */
    public String mTraceId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 详细: 首次初始化，初始化一些必要的参数
     */
    protected abstract void initFragment();

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * 详细: 描述该Activity用到的控件
     */
    protected abstract void initView();

    /**
     * 详细: 设置事件监听器
     */
    protected abstract void initListener();

    protected abstract void initData();

    /**
     * 详细: 设置该界面的xml文件
     */
    protected abstract int initLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is refreshed on every call, so mActivity stays null until the first view is
        // created, yet showLoadingDialog and enterSignInAndFinish use it without a check.
        mActivity = getActivity();
        // Because the cached view is reused, the init hooks run only once per fragment instance
        // unless a failed build has cleared mRootView.
        if (null == mRootView) {
            initFragment();
            mRootView = View.inflate(mActivity, initLayout(), null);
            // An exception in any hook is printed and the hooks after it are skipped. The partly
            // set-up view is dropped so that the next onCreateView builds it again.
            try {
                initView();
                initListener();
                initData();
            }catch (Exception e){
                e.printStackTrace();
                mRootView = null;
            }

        }
        return mRootView;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void closeLoadingDialog() {
        // This returns early only when an activity exists and is already destroyed. With a null activity
        // the next check skips the dismissal, and mLoadingDialog stays set.
        if(getActivity()!=null&&getActivity().isDestroyed()){//有的时候getActivity已经为空了
            return;
        }
        if (mLoadingDialog != null  &&getActivity()!=null&&!getActivity().isDestroyed()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }


    /**
     * 详细: 显示LoadingDialog
     *
     * @param msg title
     */
    public void showLoadingDialog(String msg) {
        // Nothing is shown while the host activity is finishing.
        if (mActivity.isFinishing()) {
            return;
        }

        // Any dialog already held is dismissed before a new one is made, so at most one is
        // referenced.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        View inflate = LayoutInflater.from( mActivity).inflate(R.layout.layout_dialog_loading, null);

        TextView viewById = inflate.findViewById(R.id.tv_dialog_loading_title);
        // A null or empty message hides the title view instead of leaving an empty line.
        if (!TextUtils.isEmpty(msg)) {
            viewById.setText(msg);
        } else {
            viewById.setVisibility(View.GONE);
        }

        mLoadingDialog = new ProgressDialog( mActivity, R.style.loadingDialogStyle);
        mLoadingDialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        if(!mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }

        // The custom layout is set after show because the dialog installs its own content when it
        // is first shown, which would replace a view set earlier.
        mLoadingDialog.setContentView(inflate);

    }

    /**
     * Opens the "/login/in" route with loginStatus 1 and the given message as extras, then
     * finishes the host activity, so mActivity must already be set.
     */
    public void enterSignInAndFinish(String msg) {
        ARouter.getInstance().build("/login/in")
                .withInt("loginStatus", 1)
                .withString("msg",msg)
                .navigation();
        mActivity.finish();
    }

    public void setTraceId(String traceId ) {
        this.mTraceId=traceId;
    }
}
