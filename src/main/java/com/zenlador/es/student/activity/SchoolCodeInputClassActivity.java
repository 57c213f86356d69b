/*
 * Second step of school-code sign-in: lets the student pick a grade and class of the school passed
 * in under "schoolModel", then routes to "/login/schoolCodeLogin" with a SchoolCodeLoginEntity
 * under "schoolCodeLoginEntity". School id and name go into the entity on start, while class id
 * and class name are filled only when a picker choice is confirmed. The confirm button compares
 * the chooser's text with the prompt literal to tell whether a class has been picked.
 */
package com.zenlador.es.student.activity;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.databinding.ActivitySignInInputClassBinding;
import com.zenlador.es.student.entity.SchoolCodeLoginEntity;
import com.zenlador.es.student.signin.controller.SignInPresenter;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;
import com.zenlador.es.student.signin.model.bean.UserDataBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 学校码录入年级班级
 */
public class SchoolCodeInputClassActivity extends BaseWangActivity<SignInPresenter> {
    /**
     * School with its grade list and each grade's class list; both picker columns index into it.
     */
    private SchoolGradeClassInfoBean mSchoolInfoBean;
    private UserDataBean mUserData;
    private ActivitySignInInputClassBinding minputcodeBinding;
    /**
     * Entity handed to the next screen; it holds the school fields from the start and the class
     * fields only after a pick.
     */
    private SchoolCodeLoginEntity mSchoolCodeLoginEntity;

    @Override
    protected SignInPresenter getPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    public void onInitView() {
        mSchoolInfoBean = (SchoolGradeClassInfoBean) getIntent().getSerializableExtra("schoolModel");
        mUserData = AccountManager.getInstance().getCurrentUser();
        mSchoolCodeLoginEntity = new SchoolCodeLoginEntity();

        minputcodeBinding = DataBindingUtil.setContentView(mContext, getLayoutId());
        if (mUserData == null || mUserData.getLoginType() == null || mUserData.getLoginType() != LoginEntity.schoolCode || mUserData.getUserId() == null || mUserData.getUserId() <= 0) {
            mUserData = AccountManager.getInstance().getPreLoginData();
        }
        // The entity starts with school id and name only; classInfoId and className stay unset
        // until onOptionsSelect runs.
        mSchoolCodeLoginEntity.schoolId = mSchoolInfoBean.getSchool_id();
        mSchoolCodeLoginEntity.schoolName = mSchoolInfoBean.getSchool_name();

        minputcodeBinding.titleBar.setOnLeftBackListener(() -> {
            finish();
        });
        minputcodeBinding.schoolNameTv.setText(mSchoolInfoBean.getSchool_name());


        RxView.clicks(minputcodeBinding.confirmButton)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // A chooser still showing the literal prompt counts as no class chosen and
                    // only shows the warning; any other text lets the entity be passed on.
                    if (minputcodeBinding.chooseGrade.getText().equals("请选择班级")) {
                        minputcodeBinding.warningTextview.setVisibility(View.VISIBLE);
                    } else {
                        minputcodeBinding.warningTextview.setVisibility(View.INVISIBLE);
                        ARouter.getInstance().build("/login/schoolCodeLogin").withSerializable("schoolCodeLoginEntity", mSchoolCodeLoginEntity).navigation();
                    }
                }, PLog::e);

        // Each accepted tap, at most one per second, builds a fresh picker from mSchoolInfoBean.
        RxView.clicks(minputcodeBinding.chooseGrade)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> setAllArea(), PLog::e);
    }

    //选择年级和班级的列表
    private void setAllArea() {
        // Raw list of class lists, one per grade in the same order as grade_list, so the second
        // column for grade i shows grade i's classes.
        ArrayList list = new ArrayList();
        for (int i = 0; i < mSchoolInfoBean.getGrade_list().size(); i++) {
            ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> classInfoBeans = mSchoolInfoBean.getGrade_list().get(i).getClass_list();
            list.add(classInfoBeans);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                SchoolGradeClassInfoBean.GradeInfoBean gradeInfoBean = mSchoolInfoBean.getGrade_list().get(options1);
                // options1 picks the grade and options2 the class within it, matching the order of
                // list; for a grade named "Grade 3" and a class named "Class 2", className becomes
                // "Grade 3 Class 2".
                SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean classInfoBean = mSchoolInfoBean.getGrade_list().get(options1).getClass_list().get(options2);

                mSchoolCodeLoginEntity.classInfoId = classInfoBean.getClass_id();
                mSchoolCodeLoginEntity.className = gradeInfoBean.getGrade_name() + " " + classInfoBean.getClass_name();
                minputcodeBinding.chooseGrade.setText(mSchoolCodeLoginEntity.className);
                // The colour change marks that the chooser now shows a real class instead of the
                // prompt.
                minputcodeBinding.chooseGrade.setTextColor(getResources().getColor(R.color.color_333333));
            }
        })
                .setTitleText("选择班级")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        // Grades fill the first column and their class lists the second; with
        // setOutSideCancelable(false) a tap outside the picker does not close it.
        pvOptions.setPicker(mSchoolInfoBean.getGrade_list(), list);//二级选择器
        pvOptions.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_input_class;
    }

    @Override
    public void onInitData() {

    }


}
