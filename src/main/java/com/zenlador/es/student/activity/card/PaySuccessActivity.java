/*
 * Shows the result of a finished payment from two intent extras and offers a way on to the user's
 * card list. Every view is looked up in onInitView, and onInitData does nothing.
 */
package com.zenlador.es.student.activity.card;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.presenter.SimpleActivityPresenter;
import com.zenlador.es.student.view.TitleBar;

/**
 * 支付成功页（/nocard/paysuccess）：显示支付方式与金额，"查看学习卡"进入我的学习卡。
 */
public class PaySuccessActivity extends BaseWangActivity<SimpleActivityPresenter> {

    @Override
    protected SimpleActivityPresenter getPresenter() {
        return new SimpleActivityPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void onInitView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        TextView tvPayType = findViewById(R.id.tv_pay_type);
        TextView tvPayMoney = findViewById(R.id.tv_pay_money);
        TextView tvToCard = findViewById(R.id.tv_to_card);
        titleBar.setOnLeftBackListener(this::finish);
        String payType = getIntent().getStringExtra("pay_type");
        // Only the exact string WX_APP selects the first label; any other value, including a
        // missing extra, shows the other payment method.
        tvPayType.setText("WX_APP".equals(payType) ? "微信支付" : "支付宝支付");
        // The amount extra goes through StringUtil.empty and then gets the currency sign prefixed;
        // no formatting or rounding is done here.
        tvPayMoney.setText("¥" + StringUtil.empty(getIntent().getStringExtra("pay_money")));
        tvToCard.setOnClickListener(v -> {
            // Order: AddOnLineCardActivity is handed to ActivityController.finishActivity, then
            // the /card/user route is opened, then this page finishes, so the card list starts
            // before this screen goes away.
            ActivityController.finishActivity(AddOnLineCardActivity.class);
            ARouter.getInstance().build("/card/user").navigation();
            finish();
        });
    }

    @Override
    public void onInitData() {
    }
}
