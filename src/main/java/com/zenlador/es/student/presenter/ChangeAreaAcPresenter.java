/*
 * Loads and saves a student's teaching-material settings through the api inherited from
 * BasePresenter: areas, presses, books, units and the grades offered per press. Each method sends
 * one request through view.Http, parses the JSON string with GsonUtil and calls its MyCallBack
 * only on a success code, so on failure callers never hear back. Two success codes are in use. The
 * editTable, v3area, editTableSave, editTablebookList and studentInfo calls accept 0 and stay
 * silent otherwise. The mock-paper, sync-unit and press/book/unit list calls accept 2000 and toast
 * the server message otherwise.
 */
package com.zenlador.es.student.presenter;

import com.google.gson.Gson;
import com.zenlador.es.student.bean.AreaListBean;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.GradleBookList;
import com.zenlador.es.student.bean.PressBookUnitBean;
import com.zenlador.es.student.bean.PressListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeAreaAcPresenter extends BasePresenter<BaseWangActivity> {
    public ChangeAreaAcPresenter(BaseWangActivity view) {
        super(view);
    }

    /**
     * Fetches the editable press data for agent_id with the stored token.
     */
    public void getTeachCard(String agent_id, MyCallBack<PressListBean> callBack) {
        view.Http(
                api.editTable(SpUtil.getKeyUserToken(), agent_id)
                        .map(s -> GsonUtil.fromJson(s, PressListBean.class))
                , new BaseServer<BaseBean<PressListBean>>() {
                    @Override
                    public void onNext(BaseBean<PressListBean> bean) {
                        if (bean.getRetCode() == 0) {
                            callBack.callback(bean.getRetData());
                        }
                    }
                }
        );
    }

    /**
     * The area request is the only one here sent without the stored token and without an id.
     */
    public void getArea(MyCallBack<AreaListBean> callBack) {
        view.Http(
                api.v3area()
                        .map(s -> GsonUtil.fromJson(s, AreaListBean.class))
                , new BaseServer<BaseBean<AreaListBean>>() {
                    @Override
                    public void onNext(BaseBean<AreaListBean> bean) {
                        if (bean.getRetCode() == 0) {
                            callBack.callback(bean.getRetData());
                        }
                    }
                }
        );
    }

    /**
     * On code 0 the caller is not told at once: student info is reloaded first, and the save
     * reply's retData is delivered only after that reload also returns 0. For example, if the save
     * returns 0 but the reload returns a non-zero code, the callback never fires.
     */
    public void saveData(int city_id, String press_id, int gradle_int, MyCallBack<Object> callBack) {
        view.Http(
                api.editTableSave(SpUtil.getKeyUserToken(), city_id, press_id, gradle_int)
                        .map(s -> GsonUtil.fromJson(s, Object.class))
                , new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        if (bean.getRetCode() == 0) {
                            initStudentInfo(new MyCallBack<StudentInfoBean>() {
                                @Override
                                public void callback(StudentInfoBean call) {
                                    callBack.callback(bean.getRetData());
                                }
                            });
                        }
                    }
                }
        );
    }

    public void editTablebookList(String press_id, MyCallBack<List<Integer>> callBack) {
        view.Http(
                api.editTablebookList(SpUtil.getKeyUserToken(), press_id)
                        .map(s -> GsonUtil.fromJson(s, GradleBookList.class))
                , new BaseServer<BaseBean<GradleBookList>>() {
                    @Override
                    public void onNext(BaseBean<GradleBookList> bean) {
                        if (bean.getRetCode() == 0) {

                            // A LinkedHashSet keeps the first-seen order while dropping repeats;
                            // grades 3, 3, 4, 3, 5 become [3, 4, 5].
                            Set<Integer> set = new LinkedHashSet<>(); // 按顺序去重
                            // Null retData still produces a callback, with an empty list.
                            if (bean.getRetData() != null) {
                                for (GradleBookList.RetDataBean retDataBean : bean.getRetData()) {
                                    set.add(retDataBean.getBook_grade());
                                }
                            }

                            List<Integer> list = new ArrayList<>();
                            list.addAll(set);
                            callBack.callback(list);
                        }
                    }
                }
        );
    }

    /**
     * Public so that saveData can chain into it. On code 0 it overwrites the student info held by
     * EsStudentApp before calling back, so the callback can already read the refreshed global.
     */
    public void initStudentInfo(MyCallBack<StudentInfoBean> callBack) {
        view.Http(
                api.studentInfo(SpUtil.getKeyUserToken())
                        .map(s -> GsonUtil.fromJson(s, StudentInfoBean.class))
                , new BaseServer<BaseBean<StudentInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {
                        if (studentInfoBeanBaseBean.getRetCode() == 0) {
                            EsStudentApp.getInstance().setStudentInfo(studentInfoBeanBaseBean.getRetData());
                            callBack.callback(studentInfoBeanBaseBean.getRetData());
                        }
                    }
                }
        );
    }

    //设定模拟卷内容（参数为教材的bookId）
    public void settingMockPaperContentBook(int bookId, MyCallBack<String> callBack) {
        // The id is sent as a JSON string value inside a JSON request body; for example, bookId 12
        // becomes {"bookId":"12"}.
        Map<String, String> map = new HashMap<>();
        map.put("bookId", "" + bookId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        view.Http(
                api.settingMockPaperContentBook(requestBody)
                        .map(s -> GsonUtil.fromJson(s, BaseBean.class))
                , new BaseServer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        if (baseBean.getRetCode() == 2000) {
                            // Success passes an empty string; the server's retData is not
                            // forwarded.
                            callBack.callback("");
                        } else {
                            ToastUtil.showShort(baseBean.getRetMsg());
                        }
                    }
                }
        );
    }

    //设定课程专项（参数为unitId）
    public void settingSyncBookUnit(int unitId, MyCallBack<String> callBack) {
        // This builds the same request body as settingMockPaperContentBook, keyed by unitId; for
        // example, 7 becomes {"unitId":"7"}.
        Map<String, String> map = new HashMap<>();
        map.put("unitId", "" + unitId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        view.Http(
                api.settingSyncBookUnit(requestBody)
                        .map(s -> GsonUtil.fromJson(s, BaseBean.class))
                , new BaseServer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        if (baseBean.getRetCode() == 2000) {
                            // As with the mock-paper setting, success passes only an empty string.
                            callBack.callback("");
                        } else {
                            ToastUtil.showShort(baseBean.getRetMsg());
                        }
                    }
                }
        );
    }

    public void getPressList(MyCallBack<List<PressBookUnitBean.Press>> callBack) {
        view.Http(
                api.getPressList()
                        .map(s -> GsonUtil.parseListJsonForBaseBean(s, PressBookUnitBean.Press.class))
                , new BaseServer<BaseBean<List<PressBookUnitBean.Press>>>() {
                    @Override
                    public void onNext(BaseBean<List<PressBookUnitBean.Press>> baseBean) {
                        if (baseBean.getRetCode() == 2000) {
                            callBack.callback(baseBean.getRetData());
                        } else {
                            ToastUtil.showShort(baseBean.getRetMsg());
                        }
                    }
                }
        );
    }

    /**
     * Lists the books of one press, using the same list parsing and code 2000 rule as
     * getPressList.
     */
    public void getBookList(int pressId, MyCallBack<List<PressBookUnitBean.Book>> callBack) {
        view.Http(
                api.getBookList(pressId)
                        .map(s -> GsonUtil.parseListJsonForBaseBean(s, PressBookUnitBean.Book.class))
                , new BaseServer<BaseBean<List<PressBookUnitBean.Book>>>() {
                    @Override
                    public void onNext(BaseBean<List<PressBookUnitBean.Book>> baseBean) {
                        if (baseBean.getRetCode() == 2000) {
                            callBack.callback(baseBean.getRetData());
                        } else {
                            ToastUtil.showShort(baseBean.getRetMsg());
                        }
                    }
                }
        );
    }

    /**
     * Lists the units of one book, using the same list parsing and code 2000 rule; the chosen
     * unit's id is what settingSyncBookUnit sends.
     */
    public void getUnitList(int bookId, MyCallBack<List<PressBookUnitBean.Unit>> callBack) {
        view.Http(
                api.getUnitList(bookId)
                        .map(s -> GsonUtil.parseListJsonForBaseBean(s, PressBookUnitBean.Unit.class))
                , new BaseServer<BaseBean<List<PressBookUnitBean.Unit>>>() {
                    @Override
                    public void onNext(BaseBean<List<PressBookUnitBean.Unit>> baseBean) {
                        if (baseBean.getRetCode() == 2000) {
                            callBack.callback(baseBean.getRetData());
                        } else {
                            ToastUtil.showShort(baseBean.getRetMsg());
                        }
                    }
                }
        );
    }

}
