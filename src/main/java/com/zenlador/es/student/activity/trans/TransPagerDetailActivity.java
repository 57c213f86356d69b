/*
 * Runs a paged listening-exercise screen: a ViewPager2 whose pages and audio playback are driven
 * by TransPagerDetailAcPresenter, under a title bar that offers an exit confirmation and a
 * playback-speed slider. onInitView gives the pager to the presenter, loads page data and starts
 * playback, and stops early when finishAcWithNUll rejects the presenter's exerciseBean.
 * Main-thread EventBus events move the pager forward and ask the presenter to save results, either
 * by page position or by a voice entity with its answers. The presenter is paused and resumed only
 * when the app goes to and returns from the background, and teardown stops audio before the
 * presenter is destroyed.
 */
package com.zenlador.es.student.activity.trans;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.entity.TransPositionEntity;
import com.zenlador.es.student.entity.TransVoiceEntity;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.presenter.TransPagerDetailAcPresenter;
import com.zenlador.es.student.view.CustomImageView;
import com.zenlador.es.student.view.CustomPartShadowPopupView;
import com.zenlador.es.student.view.TitleBar;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransPagerDetailActivity extends BaseWangActivity<TransPagerDetailAcPresenter> {

    @BindView(R.id.vp2_context)
    public ViewPager2 vp2Context;

    @BindView(R.id.action_2)
    public CustomImageView cpivPlay;
    @BindView(R.id.tv_explain)
    public TextView tvExplain;
    @BindView(R.id.iv_next)
    public TextView ivNext;
    @BindView(R.id.pb)
    public ProgressBar progressBar;
    @BindView(R.id.title_bar)
    public TitleBar title_bar;

    /**
     * Becomes true in onDestroy, before audio is stopped and the presenter is torn down.
     */
    public boolean isOver = false;

    @Autowired
    public String qs_type;
    @Autowired
    public int paper_type;
    @Autowired
    public String from;
    @Autowired
    public boolean isFinish = true;

    public boolean closefeed = false;

    @Override
    protected TransPagerDetailAcPresenter getPresenter() {
        return new TransPagerDetailAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // ARouter fills the @Autowired fields here, as a side effect of the layout being
        // requested.
        ARouter.getInstance().inject(this);
        return R.layout.activity_trans_pager_detail;
    }

    @Override
    public void onInitView() {
        // Handler behind post(); overriding dispatchMessage drops any message or runnable that
        // comes due after the activity is destroyed, including ones queued while it was still
        // alive.
        mHander = new Handler() {
            @Override  // handle this message
            public void dispatchMessage(Message msg) {
                if (isDestroyed())
                    return;
                super.dispatchMessage(msg);
            }
        };

        // Keeps the display from timing out while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Registered before the presenter is set up and started, so events posted from then on
        // reach both subscribers below; unregistration is the very last step of onDestroy.
        EventBus.getDefault().register(this);
        vp2Context.setOffscreenPageLimit(1);

        // The presenter gets the pager first, then loads page data, then starts playback;
        // exerciseBean is checked only after initPagerData has run.
        mPresenter.init(vp2Context);

        mPresenter.initPagerData();
        // If finishAcWithNUll returns true for exerciseBean, setup stops here: playback is not
        // started, and the title bar, back dialog and speed control are never configured.
        if (finishAcWithNUll(mPresenter.exerciseBean)) return;
        mPresenter.startPlay();
        title_bar.getTitle().setTextSize(15);
        // The clock icon is sized to a 15dp square and drawn to the left of the title, 4dp from
        // the text.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_icon_time);
        int h = getResources().getDimensionPixelOffset(R.dimen.dp15);
        drawable.setBounds(0, 0, h, h);
        title_bar.getTitle().setCompoundDrawables(drawable, null, null, null);
        title_bar.getTitle().setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dp4));

        // Only the confirm callback finishes the activity; the cancel callback is empty, so the
        // screen stays as it was.
        title_bar.setOnLeftBackListener(() -> {
            DialogUtil.showDialog(mContext, "确定要退出吗？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    finish();
                }

                @Override
                public void noListener() {
                }
            });

        });

        // The popup is built on the first tap, anchored to the title bar, and then reused; the
        // seek listener is attached again on every tap before the popup is shown.
        title_bar.setOnRightTxtClickListener(() -> {
            if (popupView == null)
                popupView = (CustomPartShadowPopupView) new XPopup.Builder(mContext)
                        .atView(title_bar)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        })
                        .asCustom(new CustomPartShadowPopupView(mContext));
            popupView.setOnChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // progress 50 maps to normal speed 1.0, each step is 0.01
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setSpeed((float) (1 + (progress - 50) * 0.01));
                    // Example: progress 80 gives 1 + 30 * 0.01 = 1.3, so audio plays at 1.3 and
                    // the title shows that value through the popup's decimalFormat followed by X;
                    // progress 0 gives 0.5.
                    title_bar.showRightTxt(String.format("%sX", popupView.decimalFormat.format(1 + (progress - 50) * 0.01)));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            popupView.show();
        });
        // The stored "Speed" value, or 1.0 if none is stored, is applied at start; exactly 1.0
        // shows the plain label, and any other value shows one decimal, e.g. 1.5 becomes "1.5X".
        float speed = SpUtil.getFloat("Speed", 1.0f);
        //默认速度
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setSpeed(speed);
        if (speed == 1.0f) {
            title_bar.showRightTxt("倍速");
        } else {
            title_bar.showRightTxt(String.format("%sX", new DecimalFormat("0.0").format(speed)));
        }
        title_bar.getRightTxt().setTextColor(getResources().getColor(R.color.colorBlack));
        title_bar.getRightTxt().setTextSize(12);
    }

    private CustomPartShadowPopupView popupView;


    @Override
    public void onInitData() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key runs the title bar's left-back action, so it shows the same exit
        // confirmation; returning true keeps the system from closing the activity directly.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                title_bar.preformLeftBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TransPositionEntity tracePositionEntity) {
        // Moves to the page after the reported position unless that position is the last one: with
        // 5 pages, position 3 moves to page 4 and position 4 stays. This runs even when the
        // position repeats.
        if (tracePositionEntity.getPosition() < vp2Context.getAdapter().getItemCount() - 1)
            vp2Context.setCurrentItem(tracePositionEntity.getPosition() + 1);
        // Saving is skipped when the same position arrives twice in a row; onEventPos starts at
        // -1, so the first event always saves.
        if (onEventPos == tracePositionEntity.getPosition()) return;
        onEventPos = tracePositionEntity.getPosition();
        mPresenter.saveData(tracePositionEntity.getPosition());
    }

    int onEventPos = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(TransVoiceEntity voiceEntity) {
        PLog.e("onEvent1");
        // Hands the entity and its getAnsewers() result to the presenter as they are, without the
        // position deduplication used above.
        mPresenter.saveData(voiceEntity.getEntity(), voiceEntity.getAnsewers());
    }

    /**
     * Cleared only when onPause finds the app in the background and set again in onResume, so
     * presenter pause and resume calls stay paired.
     */
    public boolean isForeground = true;

    @Override
    protected void onPause() {
        super.onPause();
        // A pause that AppUtil.isBackground does not report leaves the presenter running and
        // isForeground true.
        if (AppUtil.isBackground(mContext)) {//后台
            isForeground = false;
            mPresenter.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isForeground) {
            isForeground = true;
            mPresenter.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the popup first, then isOver is raised, audio is stopped and the
        // presenter is destroyed, all before super.onDestroy, with EventBus unregistered last.
        if (popupView != null)
            popupView.destroy();
        isOver = true;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        mPresenter.destory();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void post(Runnable r) {
        // Runnables posted after destruction are dropped here; those queued earlier are filtered
        // by the handler's dispatchMessage override.
        if (isDestroyed())
            return;
        mHander.post(r);
    }

    /**
     * Created in onInitView; post() relies on that having run.
     */
    Handler mHander;

}
