/*
 * Runs the word-spelling screen. WordSpellPaperV3AcPresenter sets up the SafeKeyBoard and the
 * pager, which cannot be swiped, and this activity wires the play, previous, next, space and
 * symbol buttons plus the exit flow. Next on the last page hands off to
 * mPresenter.goToFinish(true), and the activity's own goToFinish opens the spelling result route
 * unless from is "/END". The back key and the title bar share one exit path.
 */
package com.zenlador.es.student.activity.homework;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.presenter.WordSpellPaperV3AcPresenter;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.keyboard.SafeKeyBoard;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

/**
 * 单词拼写作业：听发音，用键盘拼出单词，拼完自动判分保存
 */
public class WordSpellPaperV3Activity extends BaseWangActivity<WordSpellPaperV3AcPresenter> {

    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.v_tab_act)
    public TextView v_tab_act;
    @BindView(R.id.v_tab_symbol)
    public TextView v_tab_symbol;
    @BindView(R.id.tv_before)
    public TextView tvBefore;
    @BindView(R.id.action_2)
    public CircleProgressImageView action2;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.skb)
    public SafeKeyBoard skb;

    @Autowired
    public String from;
    public int position = -1;
    /**
     * Which keyboard page is showing: false for letters and true for symbols, flipped by
     * v_tab_symbol.
     */
    private boolean isSymbol;

    @Override
    public int getLayoutId() {
        // 这句话一定要加
        ARouter.getInstance().inject(this);
        return R.layout.activity_word_spell_v3_pager;
    }

    @Override
    protected WordSpellPaperV3AcPresenter getPresenter() {
        return new WordSpellPaperV3AcPresenter(this);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView() {
        titleBar.hindRight();
        mPresenter.initSkb(skb);
        mPresenter.initViewPager(vpPager, position);
        // 只能通过按钮翻页
        vpPager.setUserInputEnabled(false);
        // Toggles playback: a playing action2 stops the shared audio; otherwise the presenter
        // plays the current page at speed 1f.
        RxView.clicks(action2).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            if (action2.isPlay()) {
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            } else {
                mPresenter.playVoice(vpPager.getCurrentItem(), 1f, action2);
            }
        }, PLog::e);
        RxView.clicks(tvBefore).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            // At index 0 the tap is ignored.
            if (vpPager.getCurrentItem() - 1 >= 0) {
                vpPager.setCurrentItem(vpPager.getCurrentItem() - 1);
            }
        }, PLog::e);
        RxView.clicks(tvNext).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            RecyclerView.Adapter adapter = vpPager.getAdapter();
            if (adapter != null) {
                // 最后一页提交作业
                if (vpPager.getCurrentItem() == adapter.getItemCount() - 1) {
                    mPresenter.goToFinish(true);
                } else {
                    vpPager.setCurrentItem(vpPager.getCurrentItem() + 1);
                }
            }
        }, PLog::e);
        RxView.clicks(v_tab_act).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            mPresenter.addSpace();
        }, PLog::e);
        RxView.clicks(v_tab_symbol).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            // Switches keyboard pages and labels the tab with the page it would switch to: "ABC"
            // while symbols show, and the symbol label while letters show.
            if (!isSymbol) {
                skb.showSymbolView();
                isSymbol = true;
                v_tab_symbol.setText("ABC");
            } else {
                isSymbol = false;
                skb.showLetterView2();
                v_tab_symbol.setText("符号");
            }
        }, PLog::e);
        titleBar.setOnLeftBackListener(() -> {
            RecyclerView.Adapter adapter = vpPager.getAdapter();
            // Confirmation appears only for a non-"/END" entry with an adapter and a page before
            // the last; for example, index 2 of 8 asks, while index 7 exits at once.
            if (!"/END".equals(from) && adapter != null && vpPager.getCurrentItem() != adapter.getItemCount() - 1) {
                DialogUtil.showDialog(this, "退出作业将保存进度,确定退出？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        finish();
                    }

                    @Override
                    public void noListener() {

                    }
                });
            } else {
                finish();
            }
        });
        setHomeworkCountById(mContext, mPresenter.getAttendId());
    }

    /**
     * Reveals tvNext and marks it selected; nothing else on screen changes after a save.
     */
    public void saveSuccess(int position, boolean checked) {
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setSelected(true);
    }

    /**
     * Only shows a toast asking the student to answer again; the page and buttons stay as they
     * are.
     */
    public void saveFailed(int position, boolean checked) {
        ToastUtil.showShort("上传答案失败请重新答题");
    }

    /**
     * Opens "/homework/wordspellend" unless the screen was entered from "/END", then closes.
     */
    public void goToFinish() {
        if (!"/END".equals(from)) {
            ARouter.getInstance()
                    .build("/homework/wordspellend")
                    .navigation();
        }
        finish();
    }

    Handler mHandler = new Handler();

    /**
     * Ignores runnables once destroyed; onDestroy also empties the handler queue.
     */
    public void post(Runnable runnable) {
        if (isDestroyed()) {
            return;
        }
        mHandler.post(runnable);
    }

    @Override
    protected void onPause() {
        // The player is released and action2 stopped only when audio is actually playing.
        if (action2.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
            action2.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Queued runnables are dropped and audio is stopped before super.onDestroy.
        mHandler.removeCallbacksAndMessages(null);
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reuses the title bar's left-back action for the same exit confirmation and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            titleBar.preformLeftBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
