/*
 * Updates the signed-in user's profile and loads the student's info through the server API. An
 * avatar change takes two requests: the image file is uploaded, then the returned path is saved to
 * the profile and written into the cached user objects. Birthday and avatar updates both post an
 * UpdateInfo CardBus event so other screens can refresh. Results reach callers through MyCallBack.
 */
package com.zenlador.es.student.presenter;

import com.google.gson.Gson;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.UploadHeanderBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bus.CardBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserInfoAcPresenter extends BasePresenter<BaseWangActivity> {
    public UserInfoAcPresenter(BaseWangActivity view) {
        super(view);
    }

    /**
     * callBack is used only for the missing-file case; success is reported through the UpdateInfo
     * event posted by saveHeaderImage, not through the callback.
     */
    public void uploadHeader(String imgPath, MyCallBack<UploadHeanderBean> callBack) {
        // Any exception while building or sending the request only shows a toast asking the user
        // to pick the image again; callBack is not called then.
        try {
            File file = new File(imgPath);
            if (!file.exists()) {
                callBack.failed();
                return;
            }
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file is sent under the form field name file with its original file name.
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            view.Http(api.uploadHeaderImg(SpUtil.getKeyUserToken(), body).map(s -> {
                return GsonUtil.fromJson(s, UploadHeanderBean.class);
            }), new BaseServer<BaseBean<UploadHeanderBean>>() {
                @Override
                public void onNext(BaseBean<UploadHeanderBean> uploadHeanderBeanBaseBean) {
                    //调人资料，我们成功了 拿着地址改变资料
                    saveHeaderImage(uploadHeanderBeanBaseBean.getRetData());
                }
            });
        } catch (Exception e) {
            ToastUtil.showShort("请重新选择图片！");
        }
    }

    private void saveHeaderImage(UploadHeanderBean retData) {
        Map<String, String> map = new HashMap<>();
        // The server gets the path exactly as the upload returned it, while the cached objects
        // below store it behind a fixed host prefix.
        map.put("user_avatar", retData.getStaticX());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        view.Http(api.saveUserHeader(SpUtil.getKeyUserToken(), body).map(s -> {
            return GsonUtil.fromJson(s, String.class);
        }), new BaseServer<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> stringBaseBean) {
                // Both cached user objects are updated and saved before the event is posted, so
                // listeners that read them on UpdateInfo see the new avatar.
                StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
                studentInfoBean.setUser_avatar("https://static.media.example" + retData.getStaticX());
                UserInfoV3Bean userInfoV3Bean1 = EsStudentApp.getInstance().getInfoV3Bean();
                userInfoV3Bean1.setUser_avatar("https://static.media.example" + retData.getStaticX());
                EsStudentApp.getInstance().setveUserInfo(userInfoV3Bean1);
                EsStudentApp.getInstance().setStudentInfo(studentInfoBean);
                EventBus.getDefault().post(new CardBus("UpdateInfo"));
            }
        });
    }

    /**
     * 保存生日
     */
    public void saveBirthday(String birthday, MyCallBack<Integer> callBack) {
        // The birthday string goes to the server unchanged, as the user_birthday field.
        Map<String, String> map = new HashMap<>();
        map.put("user_birthday", birthday);
        view.Http(api.changeUserInfo(SpUtil.getKeyUserToken(), map).map(s -> {
            return GsonUtil.fromJson(s, Object.class);
        }), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> stringBaseBean) {
                // This copy of the user info comes from SpUtil, not from the app instance as in
                // saveHeaderImage, before it is saved back through the app.
                UserInfoV3Bean userInfoV3Bean1 = SpUtil.getKeyV3UserInfo();
                userInfoV3Bean1.setUser_birthday(birthday);
                EsStudentApp.getInstance().setveUserInfo(userInfoV3Bean1);
                EventBus.getDefault().post(new CardBus("UpdateInfo"));
                // The value 1 only signals success; no failure callback is sent for this request.
                callBack.callback(1);
            }
        });
    }

    public void initStudentInfo(MyCallBack<StudentInfoBean> callBack) {
        Observable<String> http = api.studentInfo(SpUtil.getKeyUserToken());
        view.Http(http.map(s -> {
            return GsonUtil.fromJson(s, StudentInfoBean.class);
        }), new BaseServer<BaseBean<StudentInfoBean>>() {
            @Override
            public boolean retErr(int ret) {
                return false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }

            @Override
            public void onNext(BaseBean<StudentInfoBean> homeLabs) {
                // A return code of 0 passes the student info to the caller; any other code, and
                // any transport error in onError, calls failed.
                if (homeLabs.getRetCode() == 0) {
                    callBack.callback(homeLabs.getRetData());
                } else {
                    callBack.failed();
                }
            }
        });
    }

}
