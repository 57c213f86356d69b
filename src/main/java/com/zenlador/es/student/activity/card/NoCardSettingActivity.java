/*
 * Account settings screen that shows the user's phone number and offers these actions: change
 * phone, change password, change name, clear cache, test the device and log out. Phone, password
 * and name changes and the device test are passed to NoCardSettingAcPresenter. Clear cache, the
 * device test and log out each open a confirmation dialog first. The phone label is filled from
 * the application's student info on start. It is refreshed from SpUtil when a UserInfoBus event
 * tagged "phoneChanged" arrives. That is why EventBus registration lasts from onInitView to
 * onDestroy.
 */
package com.zenlador.es.student.activity.card;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bus.UserInfoBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.presenter.NoCardSettingAcPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.LabelText;
import com.zenlador.es.student.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoCardSettingActivity extends BaseWangActivity<NoCardSettingAcPresenter> {
    @BindView(R.id.main_title)
    TitleBar mainTitle;
    @BindView(R.id.lt_change_phone)
    LabelText ltChangePhone;
    @BindView(R.id.lt_change_pw)
    LabelText ltChangePw;
    @BindView(R.id.lt_change_name)
    LabelText ltChangeName;
    @BindView(R.id.lt_clear_cache)
    LabelText ltClearCache;
    @BindView(R.id.lt_test_device)
    LabelText ltTestDevice;
    @BindView(R.id.exit)
    TextView exit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_card_setting;
    }

    @Override
    public void onInitView() {
        EventBus.getDefault().register(this);
        mainTitle.setOnLeftBackListener(new TitleBar.LeftBackClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
    }

    @Override
    public void onInitData() {
        // If no student info is cached, the phone label keeps the text it got from the layout.
        StudentInfoBean bean = EsStudentApp.getInstance().getStudentInfo();
        if (bean != null) {
            ltChangePhone.setRightTxt(StringUtil.empty(bean.getUser_phone()));
        }
    }

    @Override
    protected NoCardSettingAcPresenter getPresenter() {
        return new NoCardSettingAcPresenter(this);
    }

    @Subscribe
    public void onEvent(UserInfoBus bus) {
        switch (bus.getTag()) {
            case "phoneChanged":
                StudentInfoBean studentInfoBean = SpUtil.getKeyUserInfo();
                if (studentInfoBean != null) {
                    ltChangePhone.setRightTxt(StringUtil.empty(studentInfoBean.getUser_phone()));
                }
                break;
        }
    }

    @OnClick({R.id.lt_change_phone, R.id.lt_change_pw, R.id.lt_change_name, R.id.lt_clear_cache, R.id.lt_test_device, R.id.exit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.lt_change_phone:
                mPresenter.changePhone();
                break;
            case R.id.lt_change_pw:
                mPresenter.changePw();
                break;
            case R.id.lt_change_name:
                mPresenter.changeName();
                break;
            case R.id.lt_clear_cache:
                DialogUtil.showDialog(this, "清除缓存", "清除缓存后试卷等数据需要重新下载", "确认清除", "取消", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {

                    }

                    @Override
                    public void noListener() {

                    }
                });
                break;
            case R.id.lt_test_device:
                // The dialog lists the checks to make first: sound on or headphones connected,
                // microphone permission granted, and WiFi preferred. The test starts only when the
                // user presses 开始测试.
                DialogUtil.showDialog(mContext, "注意事项", "1、请确认你手机声音已经打开，或耳机已经连接好。\n2、请确认你的麦克风权限已经打开。\n3、在WIFI网络下使用，体验会更好。",
                        "开始测试", "取消测试", new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                mPresenter.testDevice();
                            }

                            @Override
                            public void noListener() {

                            }
                        });
                break;

            case R.id.exit:
                // AppUtil.exit runs only on confirm, and cancel leaves the user logged in.
                DialogUtil.showDialog(this, "退出账号", "确定退出？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        AppUtil.exit();
                    }

                    @Override
                    public void noListener() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops UserInfoBus events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
