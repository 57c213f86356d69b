/*
 * Wraps six server calls for any BaseWangActivity: creating an order, creating a payment for it in
 * two response shapes, checking one order, and loading the student profile twice over with
 * different error handling. Each method sends the saved user token, has GsonUtil turn the JSON
 * string into a BaseBean of the expected type, runs it through view.Http and reports through a
 * MyCallBack. createPay and createWxPay take an OrderInfoBean and read its order id.
 * getStudentInfo and initStudentInfo also store the profile in the EsStudentApp instance before
 * calling back.
 */
package com.zenlador.es.student.presenter;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.OrderDetailBean;
import com.zenlador.es.student.bean.OrderInfoBean;
import com.zenlador.es.student.bean.WxPayResult;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SimpleActivityPresenter extends BasePresenter<BaseWangActivity> {
    public SimpleActivityPresenter(BaseWangActivity view) {
        super(view);
    }

    /**
     * Passes getRetData straight to the callback with no retCode check, so the caller gets
     * whatever data the response carried.
     */
    @SuppressLint("CheckResult")
    public void createOrder(MyCallBack<OrderInfoBean> callBack) {
        Observable<String> observableLogin = api.v2CreateOrder(SpUtil.getKeyUserToken());
        view.Http(observableLogin.map(
                json -> GsonUtil.fromJson(json, OrderInfoBean.class))
                , new BaseServer<BaseBean<OrderInfoBean>>() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(final BaseBean<OrderInfoBean> bean) {
                        callBack.callback(bean.getRetData());
                    }
                });
    }

    /**
     * Builds a JSON body with order_id taken from the given order and pay_source set to the second
     * argument. For example, order id 42 and "x" give {"order_id":42,"pay_source":"x"}, though
     * HashMap keeps no key order. The result is parsed as a String and forwarded unchecked.
     */
    @SuppressLint("CheckResult")
    public void createPay(OrderInfoBean call, String alipay_app, MyCallBack<String> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", call.getOrder_id());
        map.put("pay_source", alipay_app);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Observable<String> observableLogin = api.v2PayCreate(SpUtil.getKeyUserToken(), body);
        view.Http(observableLogin.map(
                json -> GsonUtil.fromJson(json, String.class))
                , new BaseServer<BaseBean<String>>() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(final BaseBean<String> bean) {
                        callBack.callback(bean.getRetData());
                    }
                });
    }

    /**
     * Looks up one order by its id and forwards the parsed OrderDetailBean without checking
     * retCode.
     */
    @SuppressLint("CheckResult")
    public void v2CheckOrderInfo(int order_id, MyCallBack<OrderDetailBean> callBack) {
        Observable<String> observableLogin = api.v2v2CheckOrderInfo(SpUtil.getKeyUserToken(), order_id);
        view.Http(observableLogin.map(
                json -> GsonUtil.fromJson(json, OrderDetailBean.class))
                , new BaseServer<BaseBean<OrderDetailBean>>() {

                    @Override
                    public void onNext(BaseBean<OrderDetailBean> bean) {
                        callBack.callback(bean.getRetData());
                    }
                });
    }

    /**
     * Stores the returned profile in EsStudentApp first, then gives the same object to the
     * callback. There is no retCode check, so the stored profile is replaced by whatever retData
     * reaches onNext.
     */
    @SuppressLint("CheckResult")
    public void getStudentInfo(MyCallBack<StudentInfoBean> callBack) {
        Observable<String> studentInfo = api.studentInfo(SpUtil.getKeyUserToken());
        view.Http(studentInfo.map(
                json -> GsonUtil.fromJson(json, StudentInfoBean.class))
                , new BaseServer<BaseBean<StudentInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<StudentInfoBean> bean) {
                        EsStudentApp.getInstance().setStudentInfo(bean.getRetData());
                        callBack.callback(bean.getRetData());
                    }
                });
    }

    /**
     * Same request as getStudentInfo but stricter: the profile is stored and returned only when
     * retCode is 0. A nonzero code, or a stream error after super.onError has run, calls failed
     * instead. retErr returns false for every code.
     */
    @SuppressLint("CheckResult")
    public void initStudentInfo(MyCallBack<StudentInfoBean> callBack) {
        Observable<String> studentInfo = api.studentInfo(SpUtil.getKeyUserToken());
        view.Http(studentInfo.map(
                json -> GsonUtil.fromJson(json, StudentInfoBean.class))
                , new BaseServer<BaseBean<StudentInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<StudentInfoBean> bean) {
                        if (bean.getRetCode() == 0) {
                            EsStudentApp.getInstance().setStudentInfo(bean.getRetData());
                            callBack.callback(bean.getRetData());
                        } else {
                            callBack.failed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.failed();
                    }

                    @Override
                    public boolean retErr(int code) {
                        return false;
                    }
                });
    }

    /**
     * Same endpoint and same order_id/pay_source body as createPay; it differs only in parsing the
     * response into WxPayResult instead of a String.
     */
    @SuppressLint("CheckResult")
    public void createWxPay(OrderInfoBean call, String pay_app, MyCallBack<WxPayResult> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", call.getOrder_id());
        map.put("pay_source", pay_app);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Observable<String> observableLogin = api.v2PayCreate(SpUtil.getKeyUserToken(), body);
        view.Http(observableLogin.map(
                json -> GsonUtil.fromJson(json, WxPayResult.class))
                , new BaseServer<BaseBean<WxPayResult>>() {

                    @Override
                    public void onNext(final BaseBean<WxPayResult> bean) {
                        callBack.callback(bean.getRetData());
                    }
                });
    }

}
