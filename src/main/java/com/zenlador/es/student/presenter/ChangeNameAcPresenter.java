/*
 * Backs a screen that renames the student and lets the student search for a class and join it. A
 * rename is sent first; the student info is then re-fetched into the app and stored user info, and
 * only then are listeners and the caller notified. A class search fills the shared list, and the
 * RecyclerView adapter built in initList draws it. A row's join button goes through an optional
 * confirm dialog, then a server check that leads to a same-name screen, a failure screen or the
 * join request. The join request marks the new class as selected, reloads the home data and closes
 * the screen. initList must run before any search or join, because those paths call the adapter it
 * creates.
 */
package com.zenlador.es.student.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.AddClassInfoBean;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ClassDetailBean;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.JoinClassBean;
import com.zenlador.es.student.bean.JoinClassListBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bus.CardBus;
import com.zenlador.es.student.bus.UserInfoBus;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.view.activity.SignInActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ChangeNameAcPresenter extends BasePresenter<BaseWangActivity> {

    /**
     * Class search results, changed in place by loadTeacherData and requestToJoinClass. The same
     * list object is handed to the adapter in initList, and only its isSelect flags decide how
     * each row is drawn.
     */
    public List<JoinClassBean> list = new ArrayList<JoinClassBean>();
    /**
     * Stays null until initList assigns it. loadTeacherData and requestToJoinClass both call
     * notifyDataSetChanged on it.
     */
    CommonAdapter adapter;

    public ChangeNameAcPresenter(BaseWangActivity view) {
        super(view);
    }

    /**
     * An empty params map goes with the new name. If retCode is not 0, the server message is shown
     * as a toast and nothing else happens.
     */
    public void changeName(String userName, MyCallBack<Integer> integerMyCallBack) {
        Map<String, String> params = new HashMap<>();
        view.Http(api.changeUserInfo(SpUtil.getKeyUserToken(), userName, params)
                .map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                if (objectBaseBean.getRetCode() != 0) {
                    ToastUtil.showShort(objectBaseBean.getRetMsg());
                    return;
                }
                // The CardBus "UpdateInfo" event and the callback with 1 are sent only after the
                // refresh succeeds, so listeners see the new user_name already stored.
                initStudentInfo(new MyCallBack<StudentInfoBean>() {
                    @Override
                    public void callback(StudentInfoBean call) {
                        EventBus.getDefault().post(new CardBus("UpdateInfo"));
                        integerMyCallBack.callback(1);
                    }
                });
            }
        });
    }

    /**
     * On retCode 0, the app-wide student info is replaced. The returned user_name is copied into
     * the stored V3 user info, which is saved back before callback runs. Any other code, and any
     * error, goes to failed(). retErr is overridden to return false for every code.
     */
    public void initStudentInfo(MyCallBack<StudentInfoBean> callBack) {
        view.Http(api.studentInfo(SpUtil.getKeyUserToken()).map(s ->
                        GsonUtil.fromJson(s, StudentInfoBean.class)),
                new BaseServer<BaseBean<StudentInfoBean>>() {
                    @Override
                    public void onNext(
                            BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {
                        if (studentInfoBeanBaseBean.getRetCode() == 0) {
                            EsStudentApp.getInstance()
                                    .setStudentInfo(studentInfoBeanBaseBean.getRetData());
                            // Only user_name is taken from the new student info. Every other field
                            // of the stored V3 user info stays as it was.
                            UserInfoV3Bean bean = SpUtil.getKeyV3UserInfo();
                            bean.setUser_name(
                                    studentInfoBeanBaseBean.getRetData().getUser_name());
                            EsStudentApp.getInstance().setveUserInfo(bean);
                            callBack.callback(studentInfoBeanBaseBean.getRetData());
                        } else {
                            callBack.failed();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        callBack.failed();
                    }

                    @Override
                    public boolean retErr(int retCode) {
                        return false;
                    }
                });
    }

    /**
     * Only retCode 0 reaches callback. Any other code calls neither callback nor failed, while a
     * request error calls failed.
     */
    public void getClassDetailList(final MyCallBack<ClassDetailBean> callBack) {
        view.Http(api.classDetail(SpUtil.getKeyUserToken()).
                        map(s -> GsonUtil.fromJson(s, ClassDetailBean.class)),
                new BaseServer<BaseBean<ClassDetailBean>>() {
                    @Override
                    public void onNext(BaseBean<ClassDetailBean> bean) {
                        if (bean.getRetCode() == 0) {
                            callBack.callback(bean.getRetData());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        callBack.failed();
                    }

                    @Override
                    public boolean retErr(int retCode) {
                        return false;
                    }
                });
    }

    /**
     * A student with no current class joins straight away. Otherwise a dialog asks whether to
     * switch to the named class and warns that all in-progress homework will disappear. Cancel
     * does nothing.
     */
    public void joinClass(JoinClassBean bean) {
        if (EsStudentApp.getInstance().getStudentInfo().getClass_info() == null) {
            sendjoinClass(bean);
        } else {
            DialogUtil.showDialog(view,
                    String.format("确定更换至%s吗？ 所有进行中的作业将会消失", bean.getClass_name()), "确定", "取消",
                    new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            sendjoinClass(bean);
                        }

                        @Override
                        public void noListener() {

                        }
                    }
            );
        }
    }

    /**
     * The server decides the route. If teacherAllowJoin is 1 and, say, two same-name students come
     * back, the checkSameName screen gets that list with the class name and id. If it is 1 with an
     * empty list, the join request is sent at once. Any other value opens the add-class failure
     * screen, using the class name from the server.
     */
    private void sendjoinClass(JoinClassBean bean) {
        checkAddClassName(bean.getClass_id(), new MyCallBack<AddClassInfoBean>() {
            @Override
            public void callback(AddClassInfoBean call) {
                if (call.getTeacherAllowJoin().intValue() == 1) {
                    if (call.getSameNameStudentList().size() > 0) {
                        ARouter.getInstance().build("/login/checkSameName")
                                .withParcelable("studentList", call.getSameNameStudentList())
                                .withString("className", bean.getClass_name())
                                .withString("classId", bean.getClass_id())
                                .navigation();
                    } else {
                        requestToJoinClass(bean);
                    }
                } else {
                    String className = call.getClassName();
                    FindAccountStudentList sameNameStudentList = call.getSameNameStudentList();
                    ARouter.getInstance().build("/user/addCLassFail")
                            .withString("className", className)
                            .withParcelable("studentList", sameNameStudentList)
                            .navigation();
                }
            }
        });
    }

    /**
     * The body is JSON of the form {"classId": id}. Success here is retCode 2000, not the 0 that
     * the student-info calls check.
     */
    private void requestToJoinClass(JoinClassBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", bean.getClass_id());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        view.Http(api.sclassJoin(requestBody).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> o) {
                if (o.getRetCode() == 2000) {
                    for (JoinClassBean bean : list) {
                        bean.setSelect(false);
                    }
                    // This bean is the method parameter, because the loop variable is out of scope
                    // here. So after the loop only the joined class stays selected.
                    bean.setSelect(true);
                    adapter.notifyDataSetChanged();
                    // The home data is reloaded before the screen closes. The UserInfoBus "class
                    // Change" event is posted, and the new home bean is stored, only when that
                    // reload returns 2000.
                    initStudentHome(new MyCallBack<HomePageStudentBean>() {
                        @Override
                        public void callback(HomePageStudentBean call) {
                            EventBus.getDefault().post(new UserInfoBus("class Change"));
                            EsStudentApp.getInstance().setHomePageStudentBean(call);
                            view.finish();
                        }
                    });
                } else {
                    ToastUtil.showShort(o.getRetMsg());
                }
            }
        });
    }

    /**
     * No user token is passed, only the class id. A retCode of 2000 hands over the data. Any other
     * code shows the server message and leaves callBack uncalled.
     */
    public void checkAddClassName(String id, MyCallBack<AddClassInfoBean> callBack) {
        view.Http(api.getAddClassSameName(id).
                        map(s -> GsonUtil.fromJson(s, AddClassInfoBean.class)),
                new BaseServer<BaseBean<AddClassInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<AddClassInfoBean> o) {
                        if (o.getRetCode() == 2000) {
                            callBack.callback(o.getRetData());
                        } else {
                            ToastUtil.showShort(o.getRetMsg());
                        }
                    }
                });
    }

    /**
     * A retCode of 2000 hands over the home data, and any other code only shows the message. A
     * request error sends the user to the login route and finishes every activity except
     * SignInActivity. It then shows a toast saying data sync failed and asking the user to log in
     * again.
     */
    public void initStudentHome(MyCallBack<HomePageStudentBean> callBack) {
        view.Http(api.fetchStudenHome(SpUtil.getKeyUserToken()).map(s ->
                        GsonUtil.fromJson(s, HomePageStudentBean.class)),
                new BaseServer<BaseBean<HomePageStudentBean>>() {
                    @Override
                    public void onNext(BaseBean<HomePageStudentBean> homePageStudentBean) {
                        if (homePageStudentBean.getRetCode() == 2000) {
                            callBack.callback(homePageStudentBean.getRetData());
                        } else {
                            ToastUtil.showShort(homePageStudentBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        ARouter.getInstance().build("/login/in").navigation();
                        ActivityController.finishActivityExcept(SignInActivity.class);
                        ToastUtil.showShort("同步数据失败！请重新登录");
                    }
                });
    }

    /**
     * Each row shows the class name. A selected row shows R.id.txt and hides the join button. An
     * unselected row shows the button and binds it to joinClass for that row's bean.
     */
    public void initList(RecyclerView rcv_list) {
        adapter = new CommonAdapter<JoinClassBean>(view, R.layout.item_join_class, list) {
            @Override
            public void convert(ViewHolder holder, JoinClassBean bean, int postion) {
                if (bean.isSelect()) {
                    holder.setText(R.id.tv_class, bean.getClass_name())
                            .setVisible(R.id.txt, true)
                            .setVisible(R.id.tv_jion_class, false);
                } else {
                    holder.setText(R.id.tv_class, bean.getClass_name())
                            .setVisible(R.id.txt, false)
                            .setVisible(R.id.tv_jion_class, true)
                            .setOnClickListener(R.id.tv_jion_class, view1 -> {
                                joinClass(bean);
                            });
                }
            }
        };
        rcv_list.setLayoutManager(new LinearLayoutManager(view));
        rcv_list.setAdapter(adapter);
    }

    /**
     * list is cleared before results are checked, so each search replaces the earlier rows, even
     * when nothing is found.
     */
    public void loadTeacherData(CharSequence s) {

        view.Http(api.sclassQuery(SpUtil.getKeyUserToken(), s.toString())
                        .map(s1 -> GsonUtil.fromJson(s1, JoinClassListBean.class)),
                new BaseServer<BaseBean<JoinClassListBean>>() {
                    @Override
                    public void onNext(BaseBean<JoinClassListBean> o) {
                        list.clear();
                        StudentInfoBean bean = EsStudentApp.getInstance().getStudentInfo();

                        // With no current class a found list is shown as is, and the content layout
                        // is switched on.
                        if (bean.getClass_info() == null && o.getRetData() != null) {
                            list.addAll(o.getRetData());
                            view.setContextLayout(true);
                        } else {
                            if (o.getRetData() != null) {

                                // Result ids are compared with the current class id as a string.
                                // The first match is marked selected and the loop stops, so at
                                // most one row starts selected.
                                for (JoinClassBean bean1 : o.getRetData()) {
                                    if (bean1.getClass_id().equals(bean.getClass_info().getClass_id().toString())) {
                                        bean1.setSelect(true);
                                        break;
                                    }
                                }
                                list.addAll(o.getRetData());
                            } else {
                                // When nothing matches, with or without a class, the list stays
                                // empty and a "no class found" toast is shown.
                                ToastUtil.showShort("未找到班级哦~");
                            }
                        }
                        // Runs on every response, so an empty search also clears the rows on
                        // screen.
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
