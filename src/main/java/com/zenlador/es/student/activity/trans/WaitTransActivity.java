/*
 * Screen that waits on a WaitTrainsEndAcPresenter while showing a percentage text, an error text,
 * a title bar and a progress bar, with its public fields filled from intent extras by ARouter.
 * onInitView asks the presenter to initialise its data and then passes the presenter's bean to
 * finishAcWithNUll. Back presses go through the title bar, and onDestroy tells the presenter to
 * stop before marking the screen as over.
 */
package com.zenlador.es.student.activity.trans;

import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.presenter.WaitTrainsEndAcPresenter;
import com.zenlador.es.student.view.TitleBar;

public class WaitTransActivity extends BaseWangActivity<WaitTrainsEndAcPresenter> {
    public String qs_type;
    public int paper_type;
    public String from;
    /**
     * Defaults to true; the injector keeps this value when the intent has no isFinish extra, and
     * the same holds for again.
     */
    public boolean isFinish = true;
    public boolean again = true;
    @BindView(R.id.textView33)
    public TextView tvPercent;
    @BindView(R.id.tv_info_err)
    public TextView tv_info_err;
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.pb)
    public ProgressBar pb;
    public boolean isOver = false;

    @Override
    protected WaitTrainsEndAcPresenter getPresenter() {
        return new WaitTrainsEndAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Fills qs_type, paper_type, from, isFinish and again from the launch intent each time the
        // layout id is requested.
        ARouter.getInstance().inject(this);
        return R.layout.activity_wait_trans;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handed to the title bar's back action and consumed, so the default back
        // handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            titleBar.preformLeftBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView() {
        mPresenter.initData();
        finishAcWithNUll(mPresenter.bean);
    }

    @Override
    protected void onDestroy() {
        mPresenter.destory();
        // Public flag set once the presenter has been told to stop, so code holding this activity
        // can tell the screen is gone.
        isOver = true;
        super.onDestroy();
    }
}
