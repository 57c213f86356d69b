/*
 * Shows the student's current class in a list run by ChangeNameAcPresenter, with a search button
 * that passes the typed text to the presenter and a link to the fill-info route. onInitData calls
 * refresh, which loads student info. On success the content area is shown. If the student has a
 * class, the presenter's list is replaced by a single selected entry for it. On failure the
 * no-network state is set. The find-class link is visible only when the cached home page data says
 * the student still needs to add a class.
 */
package com.zenlador.es.student.activity.user;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.JoinClassBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.databinding.ActivityChangeClassBinding;
import com.zenlador.es.student.entity.ActivityStatusEntity;
import com.zenlador.es.student.presenter.ChangeNameAcPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

public class ChangeClassActivity extends BaseWangActivity<ChangeNameAcPresenter> {
    ActivityChangeClassBinding binding;
    ActivityStatusEntity entity;

    @Override
    protected ChangeNameAcPresenter getPresenter() {
        return new ChangeNameAcPresenter(this);
    }

    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_class;
    }

    @Override
    public void onInitData() {
        // Starts the first load with no view, so the refresh override gets a null view.
        refresh(null);
    }

    @Override
    public void onInitView() {
        mPresenter.initList(binding.rcvList);
        // Search clicks are throttled to one per two seconds and dropped on destroy; the empty
        // error handler swallows any failure.
        RxView.clicks(binding.tvRightBtn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    mPresenter.loadTeacherData(binding.etText.getText());
                }, e -> {});
        binding.mainTitle.setOnLeftBackListener(this::finish);

        // The entity starts with status 0 and empty str and input, and is set on the binding so
        // the layout can observe these fields.
        entity = new ActivityStatusEntity();
        entity.status = new ObservableField<>(0);
        entity.str = new ObservableField<>("");
        entity.input = new ObservableField<>("");
        binding.setEntity(entity);

        HomePageStudentBean homePageStudentBean = EsStudentApp.getInstance().getHomePageStudentBean();
        // Reads the cached home page data, and calls into it and its student info without a null
        // check.
        binding.tvFindClass.setVisibility(homePageStudentBean.getStudentInfo().isNeedToAddClass() ? View.VISIBLE : View.GONE );
        RxView.clicks(binding.tvFindClass)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> ARouter.getInstance().build("/login/fillinfo").navigation());
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        mPresenter.initStudentInfo(new MyCallBack<StudentInfoBean>() {
            @Override
            public void callback(StudentInfoBean call) {
                // Content is shown before the class check, so a student with no class sees the
                // content area with the list left as it was.
                setContextLayout(true);
                if (call.getClass_info() == null) {
                    return;
                }
                // The list is cleared and refilled with one entry marked selected, and the class
                // id is turned into a string with toString.
                mPresenter.list.clear();
                JoinClassBean bean = new JoinClassBean();
                bean.setClass_id(call.getClass_info().getClass_id().toString());
                bean.setClass_name(call.getClass_info().getClass_name());
                bean.setSelect(true);
                mPresenter.list.add(bean);
            }

            @Override
            public void failed() {
                super.failed();
                // Runs the callback's own failure handling first, then switches the screen to the
                // no-network state.
                setNoNet();
            }
        });
    }

    @Override
    public void setContextLayout(boolean _isVisible) {
        super.setContextLayout(_isVisible);
        // llContext is shown or hidden by the same flag, in addition to whatever the base class
        // does with it.
        binding.llContext.setVisibility(_isVisible ? View.VISIBLE : View.GONE);
    }
}
