/*
 * Runs the network and cache actions for a profile fragment. Changing the avatar takes two
 * requests: uploadHeader sends the image file, and its success handler passes the returned static
 * path to saveHeaderImage. That method saves the path to the profile, updates the in-memory
 * student info and posts an EventBus event. The other methods fetch data for callbacks or compute
 * the cache size off the main thread.
 */
package com.zenlador.es.student.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.BindParentBean;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.UploadHeanderBean;
import com.zenlador.es.student.bus.CardBus;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.DataCleanManager;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.zenlador.es.student.view.LabelText;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MineFragmentPresenter extends BaseFPresenter<BaseWangFragment> {
    public MineFragmentPresenter(BaseWangFragment view) {
        super(view);
    }

    /**
     * The callback is used only for a missing file (failed). A successful upload goes to
     * saveHeaderImage instead of to callBack.
     */
    public void uploadHeader(String path, MyCallBack<UploadHeanderBean> callBack) {
        File file = new File(path);
        if (!file.exists()) {
            callBack.failed();
            return;
        }
        // The multipart part is named "file" and carries the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        view.Http(api.uploadHeaderImg(SpUtil.getKeyUserToken(), body).map(s -> GsonUtil.fromJson(s, UploadHeanderBean.class)), new BaseServer<BaseBean<UploadHeanderBean>>() {
            @Override
            public void onNext(BaseBean<UploadHeanderBean> uploadHeanderBeanBaseBean) {
                saveHeaderImage(uploadHeanderBeanBaseBean.getRetData());
            }
        });


    }

    public void initStudentHome(MyCallBack<HomePageStudentBean> callBack) {
        view.Http(api.fetchStudenHome(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, HomePageStudentBean.class)), new BaseServer<BaseBean<HomePageStudentBean>>() {
            @Override
            public void onNext(BaseBean<HomePageStudentBean> homePageStudentBean) {
                // Only retCode 2000 reaches the callback. Any other code shows retMsg as a toast.
                if (homePageStudentBean.getRetCode() == 2000) {

                    callBack.callback(homePageStudentBean.getRetData());
                } else
                    ToastUtil.showShort(homePageStudentBean.getRetMsg());


            }
            // On any request error, opens the login route, finishes every tracked activity except
            // SignInActivity and asks the user to log in again.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ARouter.getInstance()
                        .build("/login/in")
                        .navigation();
                ActivityController.finishActivityExcept(SignInActivity.class);
                ToastUtil.showShort("同步数据失败！请重新登录");
            }
        });
    }

    /**
     * Sends JSON {"user_avatar": path} with the relative path. After success, the local copy
     * stores the path prefixed with the static host, and a "UpdateInfo" CardBus event tells
     * subscribers to refresh.
     */
    private void saveHeaderImage(UploadHeanderBean retData) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_avatar", retData.getStaticX());
        RequestBody requestParam = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        view.Http(api.saveUserHeader(SpUtil.getKeyUserToken(), requestParam).map(s -> GsonUtil.fromJson(s, String.class)), new BaseServer<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> stringBaseBean) {
                StudentInfoBean infoBean = EsStudentApp.getInstance().getStudentInfo();
                infoBean.setUser_avatar("https://static.cdn.example" + retData.getStaticX());
                EsStudentApp.getInstance().setStudentInfo(infoBean);
                EventBus.getDefault().post(new CardBus("UpdateInfo"));
            }
        });
    }

    /**
     * Computes the total cache size on the io scheduler and sets the label on the main thread. The
     * subscription is disposed at fragment DESTROY, and errors are logged through PLog.e.
     */
    public void updateCacheSize(LabelText ltClearCache) {
        Observable.just(EsStudentApp.getInstance())
                .map(DataCleanManager::getTotalCacheSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                        view.bindUntilEvent(FragmentEvent.DESTROY)
                )
                .subscribe(ltClearCache::setRightTxt, PLog::e);
    }

    /**
     * Each onNext passes retData to the callback without checking retCode.
     */
    public void getParent(MyCallBack<BindParentBean> callBack) {
        view.Http(api.userParentList(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, BindParentBean.class)), new BaseServer<BaseBean<BindParentBean>>() {
            @Override
            public void onNext(BaseBean<BindParentBean> objectBaseBean) {
                callBack.callback(objectBaseBean.getRetData());

            }
        });

    }
}
