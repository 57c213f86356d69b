/*
 * Shows up to four contact options (online chat, QQ number, phone call and QR code), with
 * visibility set from the presenter's initDate result through the binding's line flags. Each
 * option is a click stream on view1 to view4, throttled to one tap per second. view1 starts the
 * support chat through a permission helper, view2 copies the QQ number to the clipboard, view3
 * dials the phone number once CALL_PHONE is granted, and view4 opens a QR code dialog. The QR
 * address is kept in a field between the data callback and the click.
 */
package com.zenlador.es.student.activity.user;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding3.view.RxView;
import com.m7.imkfsdk.KfStartHelper;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityContactV3Binding;
import com.zenlador.es.student.presenter.ContactAcPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ContactV3Activity extends BaseWangActivity<ContactAcPresenter>{
    ActivityContactV3Binding binding;
    /**
     * Set only when the response has a non-empty QR code; showQrcode passes on whatever it holds.
     */
    private String mQrCodeUrlString;


    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    /**
     * Obtained in onInitView before any click handler can copy to it.
     */
    private ClipboardManager cm;
    @Override
    public void onInitView() {
        cm =  (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mPresenter.initDate(new MyCallBack<UserInfoBean>() {
            @Override
            public void callback(UserInfoBean call) {
                // service_type is a bit mask selecting which contact lines are shown
                if ((call.getKefu().getService_type() & 2) == 2) {
                    binding.setLine2(true);
                } else {
                    binding.setLine2(false);
                }
                // This uses the same test as above for bits 4 and 8. For example, a service_type
                // of 6 (binary 110) sets bits 2 and 4, so line2 and line1 show and line3 stays
                // hidden.
                if ((call.getKefu().getService_type() & 4) == 4) {
                    binding.setLine1(true);
                } else
                    binding.setLine1(false);
                if ((call.getKefu().getService_type() & 8) == 8) {
                    binding.setLine3(true);
                } else
                    binding.setLine3(false);
                // A non-empty QR code both turns on line4 and stores the address that showQrcode
                // uses; otherwise line4 is hidden.
                if (!StringUtil.isEmpty(call.getQrcode())){
                    mQrCodeUrlString = call.getQrcode();
                    binding.setLine4(true);
                }else
                    binding.setLine4(false);
                binding.tvPhoneNum.setText(StringUtil.empty(call.getKefu().getPhone()));
                binding.tvQqNo.setText(StringUtil.empty(call.getKefu().getQq()));
                String info = "客服时间："+StringUtil.empty(call.getKefu().getWorktime());
                // Turns each literal backslash-n pair in the work-time text into a real line
                // break, so a value sent as 9:00\n18:00 with an escaped newline shows on two
                // lines.
                binding.tvInfo.setText(info.replace("\\n","\n"));
            }
        });
       //在线客服
        RxView.clicks(binding.view1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {
                    // After the throttle, each tap moves to the main thread and hands initSdk to
                    // PermissionsUtil as its callback, together with the
                    // Constants.PERMISSIONS_READ_WIRTE_AUDIO permission set.
                    PermissionsUtil utils = new PermissionsUtil(mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                        initSdk();
                    });
                }, PLog::e);
        //复制QQ号
        RxView.clicks(binding.view2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // Copies the displayed QQ number, trimmed, as plain text; the value is
                    // whatever initDate last put into tvQqNo.
                    ClipData mClipData = ClipData.newPlainText("Label", binding.tvQqNo.getText().toString().trim());
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showShort("QQ号已经复制到剪切板");
                });
        //拨打电话
        RxView.clicks(binding.view3)
                .compose(permissions.ensure(Manifest.permission.CALL_PHONE))
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aBoolean -> {
                    // The call is placed only when CALL_PHONE was granted; ACTION_CALL dials
                    // without a confirmation screen and needs that permission.
                    if (aBoolean) {
                        callPhone();
                    }
                }, PLog::e);
        //显示二维码
        RxView.clicks(binding.view4)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    showQrcode();
                }, PLog::e);
    }
    /**
     * Returns false at the first permission that is not granted; with no permissions passed it
     * returns true.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //显示二维码
    private void showQrcode() {
        // Passes the stored address unchanged; it is null until initDate has delivered a non-empty
        // QR code.
        DialogUtil.showQrCodeAlter(mContext, mQrCodeUrlString);
    }

    //拨打电话
    private void callPhone() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Builds a tel: URI from the phone number shown on screen, with surrounding spaces
        // trimmed.
        intent.setData(Uri.parse("tel:" + binding.tvPhoneNum.getText().toString().trim()));
        startActivity(intent);
    }

    /**
     * Starts the same chat as ContactActivity, identifying the user by the current student's name
     * and id as a string.
     */
    private void initSdk() {
        KfStartHelper helper = new KfStartHelper(ContactV3Activity.this);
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

    @Override
    public void onInitData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_v3;
    }

}
