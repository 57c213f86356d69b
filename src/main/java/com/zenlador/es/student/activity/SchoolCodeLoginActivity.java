/*
 * First step of school-code sign-in: takes a school code, asks SignInPresenter for the matching
 * school, and routes to "/login/inputClass" with the returned SchoolGradeClassInfoBean under
 * "schoolModel", the key the class-selection screen reads. This screen checks only the code's
 * length and navigates.
 */
package com.zenlador.es.student.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.databinding.ActivitySignInSchoolcodeBinding;
import com.zenlador.es.student.signin.controller.SignInPresenter;
import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

/**
 * 学校码登录
 */
public class SchoolCodeLoginActivity extends BaseWangActivity<SignInPresenter> {

    /**
     * Binding for activity_sign_in_schoolcode, assigned in onInitView.
     */
    ActivitySignInSchoolcodeBinding mschoolCodeBinding;

    @Override
    protected SignInPresenter getPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    public void onInitView() {
        mschoolCodeBinding = DataBindingUtil.setContentView(mContext, getLayoutId());
        mschoolCodeBinding.titleBar.setOnLeftBackListener(() -> {
            finish();
        });
        // At most one tap per second is passed on, and the subscription is disposed on DESTROY.
        RxView.clicks(mschoolCodeBinding.confirmButton)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    String schoolCode = mschoolCodeBinding.schoolCodeEt.getText().toString();
                    // Only the length is checked: exactly 8 characters sends the request, so a 7-
                    // or 9-character code only shows the warning.
                    if (schoolCode.length() != 8) {
                        mschoolCodeBinding.warningTextview.setVisibility(View.VISIBLE);
                    } else {
                        mschoolCodeBinding.warningTextview.setVisibility(View.INVISIBLE);
                        mPresenter.getSchoolCode(schoolCode, new MyCallBack<SchoolGradeClassInfoBean>() {
                            @Override
                            public void callback(SchoolGradeClassInfoBean call) {
                                // Navigation happens only inside the presenter callback, so
                                // nothing opens until the school data arrives.
                                ARouter.getInstance().build("/login/inputClass").withSerializable("schoolModel", call).navigation();
                            }
                        });
                    }
                }, PLog::e);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_schoolcode;
    }

    @Override
    public void onInitData() {

    }

}
