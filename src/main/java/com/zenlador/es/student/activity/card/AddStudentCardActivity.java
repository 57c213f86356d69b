/*
 * Binds a study card to the student. The trimmed card number from the text field and the optional
 * route token go to the presenter. On its success callback the page shows a toast, posts a CardBus
 * event tagged UpdateStudyCard, and closes. Views come from ButterKnife fields plus one
 * findViewById lookup in onInitView, which must run before the button is usable.
 */
package com.zenlador.es.student.activity.card;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.AddStudentCardBean;
import com.zenlador.es.student.bus.CardBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.AddStudentCardAcPresenter;
import com.zenlador.es.student.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定学习卡：输入学习卡号提交绑定（/nocard/addRecordFileScore，可带 token）。
 * 绑定成功后学生信息已刷新，通知学习卡页面重绘并关闭本页。
 */
public class AddStudentCardActivity extends BaseWangActivity<AddStudentCardAcPresenter> {

    @BindView(R.id.btn_sub)
    Button btnLogin;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_explain_1)
    TextView tvExplain1;
    @BindView(R.id.tv_explain_2)
    TextView tvExplain2;

    /**
     * Looked up by id in onInitView rather than through ButterKnife, so it is null until then.
     */
    private EditText etCardKey;
    /**
     * 路由参数 token，为空时使用已登录用户的 token
     */
    private String token;

    @Override
    protected AddStudentCardAcPresenter getPresenter() {
        return new AddStudentCardAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_student_card;
    }

    @Override
    public void onInitView() {
        etCardKey = findViewById(R.id.et_card_key);
        // Null when the launching intent has no token extra; it is passed to the presenter as it
        // is.
        token = getIntent().getStringExtra("token");
        titleBar.setOnLeftBackListener(this::finish);
    }

    @Override
    public void onInitData() {
    }

    @OnClick(R.id.btn_sub)
    public void onViewClicked() {
        // The text is trimmed but not checked here, so an empty card number still reaches
        // addStudentCard; only the success callback is handled on this page.
        mPresenter.addStudentCard(token, etCardKey.getText().toString().trim(), new MyCallBack<AddStudentCardBean>() {
            @Override
            public void callback(AddStudentCardBean call) {
                ToastUtil.showShort("学习卡绑定成功！");
                // Posted on the default EventBus before finish(), with the exact tag string
                // UpdateStudyCard that receivers have to match.
                EventBus.getDefault().post(new CardBus("UpdateStudyCard"));
                finish();
            }
        });
    }
}
