/*
 * Shows the student's study card. It renders the card from the app-wide cached student info when
 * the view is built, fetches the info again through the presenter on every resume, and renders
 * from the cache again when a CardBus event tagged "UpdateStudyCard" arrives. initStudyCard is the
 * one renderer that all three paths share. setContextLayout toggles the card container together
 * with the base class's content state. EventBus registration in onInitView is paired with
 * unregistration in onDestroy.
 */
package com.zenlador.es.student.activity.card;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bus.CardBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.presenter.SimpleActivityPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCardActivity extends BaseWangActivity<SimpleActivityPresenter> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_gradle)
    TextView tvGradle;

    @BindView(R.id.tv_card_name)//卡名称
    TextView tvCardName;

    @BindView(R.id.tv_card_des)
    TextView tvCardDes;

    @BindView(R.id.tv_key)//卡号
    TextView tv_key;

    @BindView(R.id.lauyout_cotent)
    View llContext;

    @BindView(R.id.imageView28)
    ImageView imageView28;

    @BindView(R.id.iv_bg_card)
    ImageView iv_bg_card;


    @Override
    protected SimpleActivityPresenter getPresenter() {
        return new SimpleActivityPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_card;
    }

    @Override
    public void onInitView() {
        // Renders from the cached info first, so the card appears without waiting for the refresh
        // started in onResume.
        initStudyCard(EsStudentApp.getInstance().getStudentInfo());
        EventBus.getDefault().register(this);
        titleBar.setOnLeftBackListener(this::finish);
        titleBar.setOnRightTxtClickListener(this::addCard);
    }

    /**
     * Opens SpecialistActivity from the title bar's right-hand text.
     */
    private void addCard() {
        Intent intent = new Intent(mContext, SpecialistActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void refresh(View v) {
        super.refresh(v);
        // On success the content layout is made visible first and then hidden again when the
        // response has no study card, so the later call decides visibility. On failure the
        // no-network state is shown.
        mPresenter.initStudentInfo(new MyCallBack<StudentInfoBean>() {
            @Override
            public void callback(StudentInfoBean call) {
                setContextLayout(true);
                if (call.getStudy_card() != null) {
                    initStudyCard(call);

                } else {
                    llContext.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed() {
                super.failed();
                setNoNet();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from SpecialistActivity fetches the student info
        // again.
        refresh(null);
    }


    /**
     * Picks one of two colour schemes by expire_status (1 versus any other value), then fills the
     * card name, masked key and validity text. Any exception is caught and printed, such as a null
     * card or a key shorter than 15 characters, which can leave the views unchanged or only partly
     * updated.
     */
    private void initStudyCard(StudentInfoBean StudentInfo) {
        try {

            if (StudentInfo.getStudy_card().getExpire_status() == 1) {
                iv_bg_card.setBackgroundResource(R.drawable.ic_bg_card_img_big);
                imageView28.setImageResource(R.mipmap.e_say_ic);
                tvCardName.setTextColor(getResources().getColor(R.color.color_fdefc7));
                tv_key.setTextColor(getResources().getColor(R.color.color_fdefc7));
                tvGradle.setTextColor(getResources().getColor(R.color.color_fdefc7));
                tvCardDes.setTextColor(getResources().getColor(R.color.color_fdefc7));
            } else {
                iv_bg_card.setBackgroundResource(R.mipmap.ic_bg_card_img_unres);
                imageView28.setImageResource(R.mipmap.e_say_ic_dark);
                tvCardName.setTextColor(getResources().getColor(R.color.colorWhite));
                tv_key.setTextColor(getResources().getColor(R.color.colorWhite));
                tvGradle.setTextColor(getResources().getColor(R.color.colorWhite));
                tvCardDes.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            tvGradle.setText(StudentInfo.getStudy_card().getCard_name());
            String card_key = StudentInfo.getStudy_card().getCard_key();
            // Keeps the first 5 characters and everything from index 15 on, masking the middle: a
            // 20-character key ABCDEFGHIJKLMNOPQRST shows as ABCDE****-****-PQRST.
            tv_key.setText(card_key.substring(0, 5) + "****-****-" + card_key.substring(15, card_key.length()));
            tvCardName.setText(ViewLogicUtil.getCardName(StudentInfo.getStudy_card()));

            // The validity text is built as start—end from the used and expiry time strings.
            tvCardDes.setText(String.format("有效期：%s—%s", StudentInfo.getStudy_card().getUsed_time_str(), StudentInfo.getStudy_card().getExpire_time_str()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(CardBus event) {
        // Only the "UpdateStudyCard" tag is handled; other tags are ignored.
        switch (event.getTag()) {
            case "UpdateStudyCard":
                ChangeCard();
                break;
        }
    }

    private void ChangeCard() {

        // Renders again from the app-wide cached info, not from a new request.
        initStudyCard(EsStudentApp.getInstance().getStudentInfo());

    }

    @Override
    public void setContextLayout(boolean _isVisible) {
        super.setContextLayout(_isVisible);
        // Shows or hides the card container alongside the base class's own handling.
        llContext.setVisibility(_isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the registration in onInitView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
