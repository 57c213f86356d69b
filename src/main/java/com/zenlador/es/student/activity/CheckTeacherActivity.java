/*
 * Shows the school, grade and class being joined, optionally asks for the teacher's name, and on
 * submit either joins the class or hands off to the same-name screen. When
 * isIfNeedVerifyTeacherName is true, checkTeacherName must pass before checkAddClassName runs;
 * otherwise checkAddClassName runs at once. An empty same-name list leads to addClass and the home
 * route; a non-empty one opens "/login/checkSameName" with the list and class details. Each
 * presenter call runs inside the previous one's callback.
 */
package com.zenlador.es.student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.AddClassInfoBean;
import com.zenlador.es.student.bean.CheckTeacherNameBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.FillInfoPresenter;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 核对班级信息与教师姓名后加入班级
 */
public class CheckTeacherActivity extends BaseWangActivity<FillInfoPresenter> {
    String schoolName;
    String className;
    String gradeName;
    String classId;
    String name;
    /**
     * False when the extra is absent, which hides the teacher prompt and skips the teacher check.
     */
    boolean isIfNeedVerifyTeacherName;
    private FillInfoPresenter mPresenter;

    @Override
    public void onInitView() {

        TextView tvSchoolName = findViewById(R.id.tv_school_name);
        TextView tvGradeName = findViewById(R.id.tv_grade_name);
        TextView tvClassName = findViewById(R.id.tv_class_name);

        TextView tvSub = findViewById(R.id.btn_sub);
        EditText etName = findViewById(R.id.et_name);
        TextView tvTitle2 = findViewById(R.id.tv_title2);
        TextView tvTitle3 = findViewById(R.id.tv_title3);
        LinearLayout llTeacher = findViewById(R.id.ll_teacher);
        tvSchoolName.setText(schoolName);
        tvGradeName.setText(gradeName);
        tvClassName.setText(className);
        // Hides both hint titles and the teacher input row when no teacher check is needed.
        if (!isIfNeedVerifyTeacherName) {
            tvTitle2.setVisibility(View.GONE);
            tvTitle3.setVisibility(View.GONE);
            llTeacher.setVisibility(View.GONE);
        }

        // throttleFirst keeps one submit per second, so a double tap sends one request chain; the
        // subscription ends on destroy and errors are only logged.
        RxView.clicks(tvSub).compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        unit -> {
                            if (!isIfNeedVerifyTeacherName) {
                                // Asks the server for students in this class who share the name.
                                mPresenter.checkAddClassName(classId, new MyCallBack<AddClassInfoBean>() {
                                    @Override
                                    public void callback(AddClassInfoBean call) {
                                        // An empty list means no classmate shares the name, so the
                                        // student joins at once.
                                        if (call.getSameNameStudentList().size() == 0) {
                                            mPresenter.addClass(classId, new MyCallBack<String>() {
                                                @Override
                                                public void callback(String call) {
                                                    // The names are joined with no separator, so "A
                                                    // School" and "Class 3" end the text with "A
                                                    // SchoolClass 3".
                                                    ToastUtil.showShort(String.format("验证通过，您已加入%s%s", schoolName, className));
                                                    ARouter.getInstance().build("/home/page").navigation();
                                                    // Opens the home route, then closes every tracked
                                                    // activity except SignInActivity.
                                                    ActivityController.finishActivityExcept(SignInActivity.class);
                                                }
                                            });

                                        } else {

                                            // No classCode is passed, so CheckSameName takes its
                                            // addClass path; if name is null there, it falls back
                                            // to the logged-in student's name.
                                            ARouter.getInstance().build("/login/checkSameName")
                                                    .withParcelable("studentList", call.getSameNameStudentList())
                                                    .withString("name", name)
                                                    .withString("className", className)
                                                    .withString("classId", classId)
                                                    .navigation();
                                        }
                                    }
                                });
                            } else {

                                // With the check on, the teacher name is required; an empty field
                                // only shows a toast.
                                if (!StringUtil.isEmpty(etName.getText().toString())) {

                                    // Sends the typed teacher name with the class id for matching.
                                    mPresenter.checkTeacherName(classId, etName.getText().toString(), new MyCallBack<CheckTeacherNameBean>() {
                                        @Override
                                        public void callback(CheckTeacherNameBean call) {

                                            // On a failed match the server's message is shown and
                                            // nothing else happens.
                                            if (call.isResult()) {
                                                mPresenter.checkAddClassName(classId, new MyCallBack<AddClassInfoBean>() {
                                                    @Override
                                                    public void callback(AddClassInfoBean call) {
                                                        // Same join-or-redirect step as the branch without a
                                                        // teacher check.
                                                        if (call.getSameNameStudentList().size() == 0) {
                                                            mPresenter.addClass(classId, new MyCallBack<String>() {
                                                                @Override
                                                                public void callback(String call) {
                                                                    ToastUtil.showShort(String.format("验证通过，您已加入%s%s", schoolName, className));
                                                                    ARouter.getInstance().build("/home/page").navigation();
                                                                    ActivityController.finishActivityExcept(SignInActivity.class);
                                                                }
                                                            });

                                                        } else {

                                                            ARouter.getInstance().build("/login/checkSameName")
                                                                    .withParcelable("studentList", call.getSameNameStudentList())
                                                                    .withString("name", name)
                                                                    .withString("className", className)
                                                                    .withString("classId", classId)
                                                                    .navigation();
                                                        }
                                                    }
                                                });
                                            } else {
                                                ToastUtil.showShort(call.getMessage());
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtil.showShort("请输出教师姓名");
                                }

                            }

                        }, PLog::e);
    }

    @Override
    protected FillInfoPresenter getPresenter() {
        // Stores the presenter in mPresenter, which the submit handler uses.
        return this.mPresenter = new FillInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Injects the Intent extras before the layout is used; onInitView relies on the injected
        // fields.
        ARouter.getInstance().inject(this);
        return R.layout.acivity_check_teacher;
    }

    @Override
    public void onInitData() {

    }

}
