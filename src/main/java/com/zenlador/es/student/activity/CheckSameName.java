/*
 * Screen shown when the class being joined already has students with the same name: it lists their
 * accounts, copies an account to the clipboard when its row is tapped, and offers two ways on.
 * "Yes" sends the user back to the login route to use the existing account; "No" joins anyway,
 * either by adding the current student to the class when there is no classCode, or by registering
 * a new account with the classCode, logging in and saving that account locally. Fields come from
 * Intent extras injected in getLayoutId, and onInitView builds the list and handlers from them.
 * Each presenter call starts only inside the previous call's callback.
 */
package com.zenlador.es.student.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.bus.UserInfoBus;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.FillInfoPresenter;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;
import com.zenlador.es.student.signin.model.bean.FindAccoutStudentModel;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.signin.model.bean.UserDataBean;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * 检查是否有与本人相同姓名的学生
 */
public class CheckSameName extends BaseWangActivity<FillInfoPresenter> {

    /**
     * Row adapter over studentList, built by initAdapter before the ListView receives it.
     */
    public CommonAdapter<FindAccoutStudentModel> adapter;
    /**
     * Same-name accounts from the "studentList" extra; the adapter shows them and the tap handler
     * looks rows up in the same object by index, so both read one source.
     */
    FindAccountStudentList studentList;
    String name;
    String classId;
    String phone;
    String password;
    String code;
    String classCode;
    String studentRegName;
    String className;
    /**
     * Set by getPresenter and used by the join callbacks below.
     */
    private FillInfoPresenter mPresenter;
    /**
     * Pre-login account data, loaded only when classCode is present; the registration branch,
     * which runs under that same condition, fills it in and stores it.
     */
    private UserDataBean mUserDataBean;

    @Override
    public void onInitView() {
        initAdapter();
        if (!StringUtil.isEmpty(classCode)) {
            mUserDataBean = AccountManager.getInstance().getPreLoginData();
        }
        // With no "name" extra, falls back to the student name held in the app's home page data.
        if (StringUtil.isEmpty(name)) {
            name = EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().getStudentName();
        }
        ListView lv_main = findViewById(R.id.lv_main);
        // Inflated with the list as parent but not attached, then added as a header, which pushes
        // every account row down one position.
        View view = LayoutInflater.from(this).inflate(R.layout.header_view_check_same_name, lv_main, false);
        lv_main.addHeaderView(view);
        lv_main.setAdapter(adapter);

        TextView tvTitle = findViewById(R.id.tv_title);
        // For example, name "Li" and className "Class 2" give "经检查，Li在Class 2已存在如下账号"; a missing
        // className prints as "null".
        tvTitle.setText(String.format("经检查，%s在%s已存在如下账号", name, className));

        TextView btn_yes = findViewById(R.id.btn_yes);
        TextView btn_no = findViewById(R.id.btn_no);

        lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // the list has one header view, so list positions are shifted by one
                int index = position - 1;
                // A tap on the header gives position 0, so index -1, and is ignored; the first
                // account row is position 1, index 0.
                if (index < 0) {
                    return;
                }

                // Accounts that are real phone numbers are not copied; only a toast is shown.
                if (studentList.get(index).isRealPhone()) {
                    ToastUtil.showShort("隐私保护，手机号暂不支持复制。虚拟号可以正常复制。");
                    return;
                }

                String account = studentList.get(index).getAccount();

                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Puts the account text on the clipboard as plain text, replacing what was there.
                ClipData myClip = ClipData.newPlainText("Fixed Text", account);
                cm.setPrimaryClip(myClip);
                ToastUtil.showShort("复制成功");
            }
        });


        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap opens one dialog; the subscription ends when the activity is destroyed, and errors
        // are only logged.
        RxView.clicks(btn_yes).compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        unit -> {
                            DialogUtil.showconfirmfDialog(mContext, "温馨提示",
                                    "您已有账号在此班级，请使用已有账号登录，如忘记密码，请在登录页使用“找回账号”功能重置密码，或使用验证码登录。",
                                    "重新登录", new DialogUtil.OnClickYesListener() {
                                        @Override
                                        public void yesListener() {
                                            // Opens the login route, then closes every tracked
                                            // activity except SignInActivity.
                                            ARouter.getInstance().build("/login/in").navigation();
                                            ActivityController.finishActivityExcept(SignInActivity.class);
                                        }

                                        // Cancelling only dismisses the dialog.
                                        @Override
                                        public void noListener() {

                                        }

                                    });
                        }, PLog::e);

        RxView.clicks(btn_no).compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        unit -> {

                            String message;
                            // No classCode means joining with the current account, where the
                            // server adds a serial number to the name; with a classCode the new
                            // name is already known as studentRegName.
                            if (StringUtil.isEmpty(classCode)) {
                                message = String.format("由于班级内已有学生%s，为了便于区分，入班时会在您的姓名后添加序号，是否确认加入班级？", name);
                            } else {
                                message = String.format("由于班级内已有学生%s，为了便于区分，您的姓名将被修改为“%s”。", name, studentRegName);
                                // name is swapped before the dialog opens, so
                                // registerWithClassCode below sends studentRegName and the saved
                                // account gets it too.
                                name = studentRegName;
                            }


                            DialogUtil.showDialog12(mContext, "加入班级提示", message, "确定", "取消",
                                    new DialogUtil.OnClickYesListener() {
                                        @Override
                                        public void yesListener() {
                                            // Branches on the same classCode test as the message,
                                            // so the text shown matches the action taken.
                                            if (StringUtil.isEmpty(classCode)) {

                                                // Joins the class with the current account; the
                                                // server's reply text becomes the body of the next
                                                // dialog.
                                                mPresenter.addClass(classId, new MyCallBack<String>() {
                                                    @Override
                                                    public void callback(String call) {

                                                        DialogUtil.showconfirmfDialog(mContext, "温馨提示",
                                                                call,
                                                                "确定", new DialogUtil.OnClickYesListener() {
                                                                    @Override
                                                                    public void yesListener() {
                                                                        // After confirmation, reloads the home data and
                                                                        // stores it in the app object before posting the
                                                                        // class-change event and closing everything but
                                                                        // HomeActivity.
                                                                        mPresenter.initStudentHome(new MyCallBack<HomePageStudentBean>() {
                                                                            @Override
                                                                            public void callback(HomePageStudentBean call) {
                                                                                EsStudentApp.getInstance().setHomePageStudentBean(call);
                                                                                EventBus.getDefault().post(new UserInfoBus("class Change"));
                                                                                ActivityController.finishActivityExcept(HomeActivity.class);
                                                                            }
                                                                        });
                                                                    }

                                                                    @Override
                                                                    public void noListener() {

                                                                    }
                                                                });
                                                    }
                                                });
                                            } else {
                                                // Registers the new account, then logs in with the
                                                // same phone and password inside the registration
                                                // callback.
                                                mPresenter.registerWithClassCode(name, phone, code, password, classCode, new MyCallBack<LoginBean>() {
                                                    @Override
                                                    public void callback(LoginBean call) {
                                                        mPresenter.login(phone, password, "1", "ANDRIOD", new MyCallBack<LoginBean>() {
                                                            @Override
                                                            public void callback(LoginBean loginBean) {
                                                                // Runs before the three setters so the values they
                                                                // write are not cleared.
                                                                SpUtil.clear();

                                                                SpUtil.setKeyUserPhone(phone);
                                                                SpUtil.setKeyUserPassword(password);
                                                                SpUtil.setKeyUserToken(loginBean.getToken());

                                                                ARouter.getInstance().build("/home/page").navigation();
                                                                // mUserDataBean was loaded in onInitView whenever
                                                                // classCode is non-empty, the same condition that
                                                                // leads to this branch.
                                                                mUserDataBean.setLoginType(LoginEntity.pass);
                                                                mUserDataBean.setAccount(phone);
                                                                mUserDataBean.setPassword(password);
                                                                mUserDataBean.setStudentName(name);
                                                                mUserDataBean.setToken(loginBean.getToken());
                                                                // The user id comes from the registration reply, not
                                                                // the login reply, and must parse as an int or
                                                                // parseInt throws NumberFormatException.
                                                                mUserDataBean.setUserId(Integer.parseInt(call.getUserId()));
                                                                // The account is added before the pre-login data is
                                                                // cleared.
                                                                AccountManager.getInstance().addAccount(mUserDataBean);
                                                                AccountManager.getInstance().clearPreLoginUserData();

                                                                ActivityController.finishActivityExcept(HomeActivity.class);
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void noListener() {

                                        }
                                    });

                        }, PLog::e);
    }

    @Override
    protected FillInfoPresenter getPresenter() {
        // Keeps the presenter in mPresenter as well as returning it, because the click handlers
        // reach it through that field.
        return this.mPresenter = new FillInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Intent extras are injected here; onInitView reads the injected fields, so this must run
        // before it.
        ARouter.getInstance().inject(this);
        return R.layout.activity_sam_name_check;
    }

    @Override
    public void onInitData() {

    }

    public void initAdapter() {
        // studentList is passed as the data source, so this must run after injection and before
        // setAdapter.
        adapter = new CommonAdapter<FindAccoutStudentModel>(mContext, R.layout.item_find_account, studentList) {
            @Override
            public void convert(ViewHolder holder, FindAccoutStudentModel model, int postion) {
                super.convert(holder, model, postion);
                // Each row shows the student name and the account that a tap copies.
                holder.setText(R.id.tv_name, model.getStudentName());
                holder.setText(R.id.tv_phone, model.getAccount());
            }
        };
    }
}
