/*
 * Shows customer-service contact details and offers two actions: opening the feedback screen, and
 * starting an in-app support chat once the storage and phone-state permissions pass. The generated
 * ContactActivity_ViewBinding injects the views, and the presenter's initDate callback fills the
 * phone, QQ and work-time text. Both click streams are throttled and end when the activity is
 * destroyed.
 */
package com.zenlador.es.student.activity.user;

import android.Manifest;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.m7.imkfsdk.KfStartHelper;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.presenter.ContactAcPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;
import com.zenlador.es.student.view.LabelText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ContactActivity extends BaseWangActivity<ContactAcPresenter>{
    /**
     * These fields are filled by ContactActivity_ViewBinding before onInitView uses them.
     */
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_work_time_context)
    TextView tvWorkTime;
    @BindView(R.id.lt_online)
    LabelText lt_online;
    @BindView(R.id.labelText)
    LabelText labelText;

    @Override
    public void onInitView() {
        mPresenter.initDate(new MyCallBack<UserInfoBean>() {
            @Override
            public void callback(UserInfoBean call) {
                // Each service field goes through StringUtil.empty before it is shown.
                tvPhoneNum.setText(StringUtil.empty(call.getKefu().getPhone()));
                tvQq.setText(StringUtil.empty(call.getKefu().getQq()));
                tvWorkTime.setText(StringUtil.empty(call.getKefu().getWorktime()));
            }
        });
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap opens feedback once; bindUntilEvent ends the stream at DESTROY.
        RxView.clicks(labelText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/user/feedback").navigation();

                });
        // ensure turns each tap into a Boolean for the three permissions; the throttle comes after
        // it, so it limits those results rather than the raw taps.
        RxView.clicks(lt_online)
                .compose(permissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE))
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aBoolean -> {
                    // The chat starts only on a true result; errors go to PLog.e.
                    if (aBoolean) {
                        initSdk();
                    }

                }, PLog::e);
    }
    /**
     * Starts the support chat and identifies the user by the current student's name and numeric
     * id, converted to a string.
     */
    private void initSdk() {
        KfStartHelper helper = new KfStartHelper(ContactActivity.this);
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();

        helper.initSdkChat(
                "YOUR_KF_ACCESS_ID",
                studentInfo.getUser_name(),
                String.valueOf((studentInfo.getUser_id())));
    }
    @Override
    protected ContactAcPresenter getPresenter() {
        return new ContactAcPresenter(this);
    }

    /**
     * Nothing to load here because onInitView already requests the contact data.
     */
    @Override
    public void onInitData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }


}
