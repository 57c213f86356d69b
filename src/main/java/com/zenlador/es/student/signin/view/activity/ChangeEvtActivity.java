/*
 * Screen that shows the current environment type from BaseUrlManager and lets the user choose a
 * new one. Each of three text views, when tapped, stores 2, 1 or 0 through setEvtType and closes
 * the activity. It uses no presenter.
 */
package com.zenlador.es.student.signin.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.utils.BaseUrlManager;

public class ChangeEvtActivity extends BaseWangActivity<BasePresenter> {
    @BindView(R.id.title_change_info)
     TextView changeInfoTv;
   @BindView(R.id.change_evt_1)
    TextView changeEvt1;
    @BindView(R.id.change_evt_2)
    TextView changeEvt2;
    @BindView(R.id.change_evt_3)
    TextView changeEvt3;
    @Override
    public void onInitData() {

    }


    @Override
    public void onInitView() {
        // The text says 2 is the test environment, 1 is pre-release and 0 is production, which
        // matches the values the three taps set.
        changeInfoTv.setText(String.format("当前环境为%s\n2=测试环境 1=预发环境 0=正式环境", BaseUrlManager.getInstance().getEvtType()));
        // Each click stream prints any error instead of passing it on, and calling finish right
        // after setEvtType returns to the previous screen.
        RxView.clicks(changeEvt1).subscribe(unit -> {
            BaseUrlManager.getInstance().setEvtType(2);
            finish();
        }, Throwable::printStackTrace);
        RxView.clicks(changeEvt2).subscribe(unit -> {
            BaseUrlManager.getInstance().setEvtType(1);
            finish();
        }, Throwable::printStackTrace);
        RxView.clicks(changeEvt3).subscribe(unit -> {
            BaseUrlManager.getInstance().setEvtType(0);
            finish();
        }, Throwable::printStackTrace);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_evt;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }
}
