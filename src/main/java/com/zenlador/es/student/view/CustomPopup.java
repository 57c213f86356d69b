/*
 * Shows a centered popup that, once its content exists, hands itself to the constructor's callback
 * so the caller can wire up its views. It then labels the popup with the current student's name
 * when one is known.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

public class CustomPopup extends CenterPopupView {

    MyCallBack<View> viewMyCallBack;
    public CustomPopup(@NonNull Context context,MyCallBack<View> viewMyCallBack) {
        super(context);
        this.viewMyCallBack=viewMyCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Called without a null check, so the constructor must receive a non-null callback.
        viewMyCallBack.callback(this);
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        TextView change_phone_name = findViewById(R.id.change_phone_name);
        // With no student info or an empty name, the layout's own text stays in place.
        if (studentInfo != null) {
            if (!StringUtil.isEmpty(studentInfo.getUser_name())){
                change_phone_name.setText("学生:  "+studentInfo.getUser_name());
            }

        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.change_phone_popup;
    }
}
