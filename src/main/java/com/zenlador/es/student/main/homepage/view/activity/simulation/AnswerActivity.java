/*
 * Hosts the simulation answer screen. It reads an AnswerNavi from the launching intent, builds an
 * AnswerController and a playback speed dialog, wires the action bar, and shows the controller's
 * progress on a seek bar the user cannot move. Both the back arrow and the hardware back key go
 * through one confirmation dialog before the activity finishes. The controller and navigator are
 * set in initActivity and read in initListener, so initActivity must run first.
 */
package com.zenlador.es.student.main.homepage.view.activity.simulation;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.main.homepage.controller.simulation.AnswerController;
import com.zenlador.es.student.main.homepage.model.navigator.simulation.AnswerNavi;
import com.zenlador.es.student.main.homepage.view.custom.SimuMediaSpeedDialog;
import com.zenlador.es.student.view.CustomImageView;

import java.io.Serializable;

public class AnswerActivity extends BaseActivity {
    /**
     * Created in initActivity; initListener calls it, so it must already exist by then.
     */
    private AnswerController mAnswerController;
    /**
     * Navigator passed in by the launching intent; stays null when the extra is missing or of
     * another type.
     */
    private AnswerNavi mAnswerNavi;
    /**
     * Playback speed dialog, opened from the action-bar menu icon.
     */
    private SimuMediaSpeedDialog mSimuMediaSpeedDialog;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView mIvIconMenu;
    private SeekBar mSbProgress;
    private NestedScrollView mNsvQuestionView;
    private LinearLayout mLlQuestionContent;
    private CustomImageView mCivEventer;
    private TextView mTvEventName;
    private TextView mTvEventExplain;
    private TextView mTvStatusText;
    private TextView mTvNextStep;

    @Override
    protected int initLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_action_bar_back);
        mTvTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mIvIconMenu = (ImageView) findViewById(R.id.iv_action_bar_icon_menu);
        mSbProgress = (SeekBar) findViewById(R.id.sb_answer_progress);
        mNsvQuestionView = (NestedScrollView) findViewById(R.id.nsv_answer_question_view);
        mLlQuestionContent = (LinearLayout) findViewById(R.id.ll_answer_question_content);
        mCivEventer = (CustomImageView) findViewById(R.id.civ_answer_eventer);
        mTvEventName = (TextView) findViewById(R.id.tv_answer_event_name);
        mTvEventExplain = (TextView) findViewById(R.id.tv_answer_event_explain);
        mTvStatusText = (TextView) findViewById(R.id.tv_answer_status_text);
        mTvNextStep = (TextView) findViewById(R.id.tv_answer_next_step);
    }

    @Override
    protected void initListener() {
        initActionBar();

        // The listener consumes every touch, so the user can't drag the bar; its position changes
        // only through setProgress.
        mSbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Progress is on a 0–100 scale: a controller value of 40 fills 40% of the bar, and SeekBar
        // clamps values outside the range.
        mSbProgress.setMax(100);

        // Relies on mAnswerController and mAnswerNavi having been set in initActivity.
        int currentProgress = mAnswerController.getCurrentProgress(mAnswerNavi);
        mSbProgress.setProgress(currentProgress);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean refresh() {
        return false;
    }

    @Override
    protected void initActivity() {
        Intent intent = getIntent();
        if (intent != null) {
            // The key "navigator" must match the one the launching code puts in the intent.
            Serializable serializable = intent.getSerializableExtra("navigator");
            // instanceof is false for null as well, so a missing extra leaves mAnswerNavi null
            // rather than failing on a cast.
            if (serializable instanceof AnswerNavi) {
                mAnswerNavi = (AnswerNavi) serializable;
            }
        }

        mAnswerController = new AnswerController(this);

        mSimuMediaSpeedDialog = new SimuMediaSpeedDialog(this);
    }

    /**
     * 初始化 ActionBar
     */
    private void initActionBar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExitPage();
            }
        });

        mTvTitle.setText(R.string.simulation_paper);

        mIvIconMenu.setImageResource(R.mipmap.ic_simu_answer_settings);
        mIvIconMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSimuMediaSpeedDialog != null) {
                    // Shows the dialog only when it isn't already open, so repeated taps don't
                    // stack it.
                    if (!mSimuMediaSpeedDialog.isShowing()) {
                        mSimuMediaSpeedDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the key, so the default back handling never closes the page;
            // only the dialog's confirm button does.
            case KeyEvent.KEYCODE_BACK:
                confirmExitPage();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确认退出页面
     */
    private void confirmExitPage() {
        Resources resources = getResources();
        // Confirm calls finish(); cancel does nothing and leaves the user on the page.
        DialogUtil.showDialog(mActivity, resources.getString(R.string.sure_to_exit_tips), resources.getString(R.string.sure), resources.getString(R.string.cancel), new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                finish();
            }

            @Override
            public void noListener() {

            }
        });
    }
}
