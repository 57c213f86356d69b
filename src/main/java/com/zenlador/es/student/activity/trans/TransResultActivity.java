/*
 * Builds the per-question result pager through TransResultAcPresenter. ARouter fills item_id in
 * getLayoutId. onInitView gives the presenter the pager and the question id, then passes its
 * exerciseBean to finishAcWithNUll. onDestroy stops any audio that is still playing.
 */
package com.zenlador.es.student.activity.trans;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.presenter.TransResultAcPresenter;
import com.zenlador.es.student.view.TitleBar;

/**
 * 答题结果详情：每小题一页，打开时定位到 item_id 那一题。
 * 试卷和作答记录取自 ExerciseBeanLiveData / ExerciseDetailLiveData（由结果列表在跳转前放入）。
 */
public class TransResultActivity extends BaseWangActivity<TransResultAcPresenter> {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;

    @Autowired
    public String item_id;

    @Override
    protected TransResultAcPresenter getPresenter() {
        return new TransResultAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Fills item_id from the item_id extra.
        ARouter.getInstance().inject(this);
        return R.layout.activity_trans_result;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(this::finish);
        mPresenter.init(vpPager);
        // A null item_id is passed as an empty string, so the presenter never receives null here.
        mPresenter.initDatas(item_id == null ? "" : item_id);
        finishAcWithNUll(mPresenter.exerciseBean);
    }

    @Override
    public void onInitData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Audio started from any page is stopped through the app-wide player manager, so it does
        // not keep playing after the screen closes.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
    }
}
