/*
 * Shows a screen with two recovery paths: finding a lost account, or resetting a forgotten
 * password. Tapping either row opens the matching route through ARouter. Three notice lines are
 * filled with fixed text whose leading asterisk is tinted with a colour resource. No presenter is
 * created and no data is loaded.
 */
package com.zenlador.es.student.signin.view.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;

import java.util.concurrent.TimeUnit;

@Route(path = "/user/findPasswordAccount")
public class FindPasswordAndAccount extends BaseWangActivity<BasePresenter> {
    @Override
    public int getLayoutId() {
        return R.layout.acitvity_find_password_account;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns no presenter, because this screen does nothing beyond navigation and static
        // text.
        return null;
    }

    @Override
    public void onInitView() {
        LinearLayout ll_find_account = findViewById(R.id.ll_find_account);
        LinearLayout ll_forget_password = findViewById(R.id.ll_forget_password);
        TextView tvInfo1 = findViewById(R.id.tv_info1);
        TextView tvInfo2 = findViewById(R.id.tv_info2);
        TextView tvInfo3 = findViewById(R.id.tv_info3);
        // throttleFirst lets the first tap through and drops any further tap within 500 ms, so a
        // quick double tap opens the target screen once. Errors in the stream are only printed.
        RxView.clicks(ll_find_account).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            ARouter.getInstance().build("/user/findAccount").navigation();
        },throwable -> throwable.printStackTrace());

        RxView.clicks(ll_forget_password).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            ARouter.getInstance().build("/login/forget").navigation();
        },throwable -> throwable.printStackTrace());

        SpannableStringBuilder style1 = new SpannableStringBuilder("* 如您遗忘了注册或学校下发的账号，可通过找回账号的方式找回。");
        SpannableStringBuilder style2 = new SpannableStringBuilder("* 忘记密码仅支持通过真实手机号码注册，或已完成手机号码绑定的学生账户使用");
        SpannableStringBuilder style3 = new SpannableStringBuilder("* 若学校下发的账号忘记密码，请联系任课教师重置密码。");
        // The span covers only index 0 to 1, which is the leading asterisk. EXCLUSIVE_EXCLUSIVE
        // keeps the span from growing if text is later inserted at either edge.
        style1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvInfo1.setText(style1);
        tvInfo2.setText(style2);
        tvInfo3.setText(style3);
    }

    /**
     * Left empty because the screen has nothing to load.
     */
    @Override
    public void onInitData() {

    }
}
