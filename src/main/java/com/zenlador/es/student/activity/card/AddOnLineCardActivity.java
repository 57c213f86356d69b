/*
 * Shows the price and details of the student's study card and lets the student pay for it online.
 * On start it fills the grade, card name and price from the application's cached student info. It
 * then asks the presenter to reload the student info and fills them again once that returns.
 * Submit creates an order through the presenter and then a payment for the selected method; for
 * WeChat it also opens the WeChat app with the payment parameters the server returned. Payment is
 * verified by checkResult, which runs when the user confirms in the dialog or when a PayResult
 * event of type 2 arrives. EventBus registration lasts from onInitView to onDestroy.
 */
package com.zenlador.es.student.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.OrderDetailBean;
import com.zenlador.es.student.bean.OrderInfoBean;
import com.zenlador.es.student.bean.WxPayResult;
import com.zenlador.es.student.bus.PayResult;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.SimpleActivityPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fields annotated with BindView are filled by ButterKnife from the layout given by
 * getLayoutId before onInitView runs.
 */
public class AddOnLineCardActivity extends BaseWangActivity<SimpleActivityPresenter> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_gradle)
    TextView tvGradle;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_des)
    TextView tvCardDes;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.layout_warning)
    LinearLayoutCompat layoutWarning;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    protected SimpleActivityPresenter getPresenter() {
        return new SimpleActivityPresenter(this);
    }

    /**
     * Payment channel code, "ALIPAY_APP" or "WX_APP", set on every submit. It is sent with the
     * payment request and later passed as pay_type to the success screen. It stays null until the
     * first submit.
     */
    public String payType;
    /**
     * Order returned by the most recent createOrder. checkResult does nothing while this is null,
     * so a payment event that arrives before any order exists is ignored.
     */
    OrderInfoBean infoBean;

    @Override
    public void onInitView() {
        // Registration is needed for onEvent to receive PayResult; onDestroy undoes it.
        EventBus.getDefault().register(this);
        titleBar.setOnLeftBackListener(() -> finish());
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onInitData() {
        initPrice();
        // The callback ignores its argument and calls initPrice again, which rereads the
        // application-wide student info rather than the returned object.
        mPresenter.getStudentInfo(new MyCallBack<StudentInfoBean>() {
            @Override
            public void callback(StudentInfoBean o) {
                initPrice();
            }
        });
    }

    private void initPrice() {
        StudentInfoBean bean = EsStudentApp.getInstance().getStudentInfo();
        // The grade is used as an index into Constants.NUM; for grade 3 the text is
        // Constants.NUM[3] followed by 年级. Any exception here, such as an index outside the array,
        // is printed and skipped. The old grade text stays, and the name and price below are still
        // set.
        try {
            tvGradle.setText(Constants.NUM[bean.getStudy_card().getGrade()] + "年级");
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvVersion.setText(bean.getStudy_card().getCard_name());

        // The price string is passed through StringUtil.parseDouble and prefixed with the yuan
        // sign.
        tvPrice.setText("¥" + StringUtil.parseDouble(bean.getStudy_card().getCard_price()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_card_online;
    }

    /**
     * The two payment rows act as a radio group by checking one button and unchecking the other.
     * If neither button is checked, submit does nothing.
     */
    @OnClick({R.id.btn_submit, R.id.layout_alipay, R.id.layout_wechat_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (rbAlipay.isChecked()) {
                    payType = "ALIPAY_APP";
                    // The order is created first and stored in infoBean before the payment request
                    // is made, so a later checkResult can look up its order id.
                    mPresenter.createOrder(new MyCallBack<OrderInfoBean>() {
                        @Override
                        public void callback(OrderInfoBean call) {
                            infoBean = call;
                            mPresenter.createPay(call, payType, new MyCallBack<String>() {
                                @Override
                                public void callback(String call) {
                                    DialogUtil.showDialog(mContext, "提示", "请使用微信支付", "确定", "取消", new DialogUtil.OnClickYesListener() {
                                        @Override
                                        public void yesListener() {

                                        }

                                        @Override
                                        public void noListener() {

                                        }
                                    });
                                }
                            });

                        }
                    });

                } else if (rbWechat.isChecked()) {
                    payType = "WX_APP";


                    // The API object is created on each tap. If WeChat is not installed, the tap
                    // shows a toast and returns before any order is created.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    if (!api.isWXAppInstalled()) {
                        ToastUtil.showShort(mContext.getString(R.string.wechat_uninstalled));
                        return;
                    }

                    mPresenter.createOrder(new MyCallBack<OrderInfoBean>() {
                        @Override
                        public void callback(OrderInfoBean call) {
                            infoBean = call;
                            mPresenter.createWxPay(call, payType, new MyCallBack<WxPayResult>() {
                                @Override
                                public void callback(WxPayResult call) {
                                    // The dialog opens before the request is sent to WeChat. Its
                                    // confirm button runs checkResult and its cancel button does
                                    // nothing. onEvent can also close it through
                                    // DialogUtil.cancelDialog.
                                    DialogUtil.showDialog(mContext, "提示", "请在微信内完成支付", "已完成支付", "取消", new DialogUtil.OnClickYesListener() {
                                        @Override
                                        public void yesListener() {
                                            checkResult();
                                        }

                                        @Override
                                        public void noListener() {

                                        }
                                    });

                                    //调起微信
                                    PayReq req = new PayReq();
                                    // The other fields are copied one to one from the WxPayResult
                                    // that createWxPay returned. sendReq then passes the request
                                    // to the WeChat app.
                                    req.appId = "YOUR_WECHAT_APP_ID";
                                    req.partnerId = call.getPartnerid();
                                    req.prepayId = call.getPrepayid();
                                    req.packageValue = call.getPackageX();
                                    req.nonceStr = call.getNoncestr();
                                    req.timeStamp = call.getTimestamp();
                                    req.sign = call.getSign();
                                    api.sendReq(req);
                                }
                            });

                        }
                    });
                }
                break;
            case R.id.layout_alipay:
                rbWechat.setChecked(false);
                rbAlipay.setChecked(true);
                break;
            case R.id.layout_wechat_pay:
                rbWechat.setChecked(true);
                rbAlipay.setChecked(false);
                break;
        }
    }

    /**
     * Looks up the stored order by id, and a pay_status of exactly "1" counts as paid. In that
     * case it shows a toast, reloads the student info and only then navigates to
     * /nocard/paysuccess with payType and the order price. Any other status, including null, shows
     * the warning layout and a retry toast.
     */
    private void checkResult() {
        if (infoBean != null) {
            mPresenter.v2CheckOrderInfo(infoBean.getOrder_id(), new MyCallBack<OrderDetailBean>() {
                @Override
                public void callback(OrderDetailBean call) {
                    if ("1".equals(call.getPay_status())) {
                        ToastUtil.showShort("订单支付成功！");
                        mPresenter.getStudentInfo(new MyCallBack<StudentInfoBean>() {
                            @Override
                            public void callback(StudentInfoBean o) {
                                ARouter.getInstance().build("/nocard/paysuccess").withString("pay_type", payType).withString("pay_money", call.getOrder_price()).navigation();
                            }
                        });

                    } else {
                        layoutWarning.setVisibility(View.VISIBLE);
                        ToastUtil.showShort("订单支付失败，请重新支付！");
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEvent(PayResult result) {
        if (result.getType() == 2) {
            DialogUtil.cancelDialog();
            checkResult();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is destroyed so that no PayResult is delivered to a
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
