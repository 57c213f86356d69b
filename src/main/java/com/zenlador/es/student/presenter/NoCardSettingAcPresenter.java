/*
 * Runs the settings-screen actions for a user without a card. It covers ARouter navigation to the
 * change-phone, change-password, change-name and test pages, avatar upload, and a complaint
 * report. The report combines the form text, joined class names and a JSON-encoded device summary
 * into one JSON request body.
 */
package com.zenlador.es.student.presenter;

import android.os.Build;
import android.text.Editable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.JoinClassBean;
import com.zenlador.es.student.bean.UploadHeanderBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NoCardSettingAcPresenter extends BasePresenter<BaseWangActivity> {


    public NoCardSettingAcPresenter(BaseWangActivity view) {
        super(view);
    }

    public void changePhone() {
        ARouter.getInstance()
                .build("/user/changePhone")
                .navigation();
    }

    public void changePw() {
        ARouter.getInstance()
                .build("/user/changePassword")
                .navigation();
    }


    public void changeName() {
        ARouter.getInstance()
                .build("/user/changeName")
                .navigation();
    }

    public void testDevice() {
        //调到检测页面
        ARouter.getInstance()
                .build("/test/device")
                .navigation();
    }

    /**
     * Unlike the other routes, this one also finishes the current activity.
     */
    public void goToTestPlayVideo() {
        ARouter.getInstance()
                .build("/test/playVideo")
                .navigation();
        view.finish();
    }

    /**
     * A missing file calls failed() and sends nothing. On success the uploaded-image data goes
     * straight to the callback.
     */
    public void uploadHeader(String path, MyCallBack<UploadHeanderBean> callBack) {
        File file = new File(path);
        if (!file.exists()) {
            callBack.failed();
            return;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        view.Http(api.uploadHeaderImg(SpUtil.getKeyUserToken(), body).map(s -> GsonUtil.fromJson(s, UploadHeanderBean.class)), new BaseServer<BaseBean<UploadHeanderBean>>() {
            @Override
            public void onNext(BaseBean<UploadHeanderBean> uploadHeanderBeanBaseBean) {
                callBack.callback(uploadHeanderBeanBaseBean.getRetData());

            }
        });

    }

    public void userReport(Editable text_desc, Editable text_phone, Editable text_qq, List<JoinClassBean> joinClassBeans, MyCallBack<String> callBack) {
        // An empty description or one shorter than 5 characters only shows a toast and sends
        // nothing. For example, "abcd" is rejected.
        if (StringUtil.isEmpty(text_desc.toString()) || text_desc.toString().length() < 5) {
            ToastUtil.showShort("请尽量详细描述问题，问题描述不得少于5个字！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", text_phone.toString());
        map.put("qq", text_qq.toString());
        map.put("report_category", "投诉");
        map.put("report_content", text_desc.toString());

        StringBuffer sb = new StringBuffer("");
        // Starts at index 1, so the first bean is not included. With classes A, B and C the value
        // is "B,C", with a comma before every name after the first.
        for (int i = 1; i < joinClassBeans.size(); i++) {
            if (joinClassBeans.size() > i) {
                sb.append(i == 1 ? joinClassBeans.get(i).getClass_name() : "," + joinClassBeans.get(i).getClass_name());
            }
        }
        map.put("report_imgs", sb.toString());
        map.put("report_product", 1002);

        //手机设备信息
        Map<String, Object> map_dev = new HashMap<>();
        map_dev.put("Platform", "Android");
        map_dev.put("currentVersion", AppUtil.getVersionName());
        map_dev.put("width", view.mContext.getResources().getDisplayMetrics().widthPixels);
        map_dev.put("height", view.mContext.getResources().getDisplayMetrics().heightPixels);
        map_dev.put("apiLevel", Build.VERSION.RELEASE);
        map_dev.put("brand", Build.BRAND);
        map_dev.put("DEVICE", Build.DEVICE);
        map_dev.put("deviceName", Build.MANUFACTURER);
        // Memory values are converted from bytes to MiB. For example, 268435456 bytes becomes
        // 256.0.
        map_dev.put("maxMemory", (float) ((Runtime.getRuntime().maxMemory()) * 1.0 / (1024 * 1024)));
        map_dev.put("totalMemory ", (float) ((Runtime.getRuntime().totalMemory()) * 1.0 / (1024 * 1024)));
        map_dev.put("freeMemory  ", (float) ((Runtime.getRuntime().freeMemory()) * 1.0 / (1024 * 1024)));
        map_dev.put("systemVersion  ", Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
        map.put("report_device_info", new Gson().toJson(map_dev));
        RequestBody requestParam = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        view.Http(api.userReport(SpUtil.getKeyUserToken(), requestParam).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                // The callback receives retMsg rather than retData.
                callBack.callback(objectBaseBean.getRetMsg());
            }
        });
    }
}
