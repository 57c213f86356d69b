/*
 * Runs one answering session over a paper package walked as parts, pages within a part and events
 * within a page, with mPartIndex, mPageIndex and mEventIndex as the shared cursor. executeQuestion
 * draws a page from its UI list, then executeQuestionEvent runs that page's events one at a time;
 * a finished event reaches eventComplete, which applies its endAction, saves the answer and starts
 * the next one. mJsonObject and mEventToken mark the live event so that late callbacks are
 * dropped, and mCanContinueEvent decides whether a finished step may start the next. After the
 * last part the answers go to WaitPaperSubmitActivity.
 */
package com.zenlador.es.student.main.homepage.view.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.ralrato.SkEgnManager;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.entity.WaitEntity;
import com.zenlador.es.student.fragment.FullScreenImageDialog;
import com.zenlador.es.student.fragment.homework.ExamSHItemFragment;
import com.zenlador.es.student.main.homepage.controller.SimuAnswerController;
import com.zenlador.es.student.main.homepage.model.bean.Question49Bean;
import com.zenlador.es.student.main.homepage.model.bean.SimuAnswerStartBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSaveAnswerBean;
import com.zenlador.es.student.main.homepage.model.navigator.SimuAnswerNavi;
import com.zenlador.es.student.main.homepage.model.navigator.WaitPaperSubmitNavi;
import com.zenlador.es.student.main.homepage.model.params.SimuAnswerStartParams;
import com.zenlador.es.student.main.homepage.model.params.SimuSaveAnswerParams;
import com.zenlador.es.student.main.homepage.view.adapter.PaperItemImgAdapter;
import com.zenlador.es.student.main.homepage.view.adapter.PaperItemRankImgAdapter;
import com.zenlador.es.student.main.homepage.view.adapter.PaperItemRankTextAdapter;
import com.zenlador.es.student.main.homepage.view.adapter.PaperItemTextAdapter;
import com.zenlador.es.student.main.homepage.view.custom.MyJCVideoPlayerStandard;
import com.zenlador.es.student.main.homepage.view.custom.SimuGridViewInScrollView;
import com.zenlador.es.student.main.homepage.view.custom.SimuMediaSpeedDialog;
import com.zenlador.es.student.main.homepage.view.dialog.SimuDownloadProcessDialog;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.view.CustomImageView;
import com.zenlador.es.student.view.ExamSHTypeDialog;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟答题页面
 */
public class SimuAnswerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Navigator read from the "navigator" intent extra in initActivity. It supplies the paper
     * package string, the source ("special", "simulation", "homework" or "homework_wrong"), the
     * exam mode, the trace id and the starting part. Nearly every method reads it without a null
     * check, so it must be set before initData, initListener or any event runs.
     */
    private SimuAnswerNavi mSimuAnswerNavi;
    /**
     * Parses the paper package into parts, pages, events and UI lists, and holds the list of
     * per-item answer templates. Those templates are filled in as events finish, and the whole
     * list is submitted at the end of the paper.
     */
    private SimuAnswerController mSimuAnswerController;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRightTitle;
    private ImageView mIvIconMenu;
    /**
     * Progress bar shown as a whole percentage from 0 to 100. Only code sets it: from
     * setExecuteProgress at start, and from getNowProgress each time a page's events run out.
     */
    private SeekBar mSbProgress;
    private NestedScrollView mNsvQuestionView;

    private LinearLayout mLlQuestionContent;
    private CustomImageView mCivEventer;
    private TextView mTvEventName;
    private TextView mTvEventExplain;
    private TextView mTvStatusTextNormalMode;
    private TextView mTvStatusTextExamMode;
    private TextView mTvNextStep;
    private TextView mTvExamStatus;

    /**
     * Popup built for a "countdownview" UI node and not shown at once. A changeStyle action whose
     * format has display "block" shows it and starts mCountDownTimer; "hide" dismisses it. It is
     * replaced whenever a page with such a node is drawn.
     */
    private PopupWindow mPopupWindow;
    private CountDownTimer mCountDownTimer;

    private SimuMediaSpeedDialog mSimuMediaSpeedDialog;

    /**
     * Part cursor. initActivity seeds it from the navigator's getPageIndex, and a nonzero value
     * makes initData resume through continueAnswer instead of calling the start interface.
     * executeQuestion increments it when a part's pages are used up.
     */
    private int mPartIndex = 0;
    /**
     * Page cursor inside the current part. executeQuestionEvent increments it when the page's
     * events run out, executeQuestion resets it to 0 when the part changes, and both restart paths
     * set it back to 0.
     */
    private int mPageIndex = 0;
    /**
     * Event cursor inside the current page. eventComplete pre-increments it before starting the
     * next event, and it returns to 0 on every page change or restart.
     */
    private int mEventIndex = 0;

    /**
     * Font slider position, 0 when nothing has been saved. changeTextSizeByType turns it into a
     * scale of 1 + value / 100, and onDestroy stores it again under "ExamFontScale" so the next
     * session starts with the same size.
     */
    private Integer fontScale;

    /**
     * Timer behind waitTime, answerTime, recordTime, recordVideo and playVideo events; its
     * duration is the event's nodeValue in seconds. Each new timed event first calls
     * cancelWaitEntity, so only one timer is live. It is volatile because timer callbacks and UI
     * code both read it.
     */
    private volatile WaitEntity mWaitEntity;
    /**
     * The event being run, taken from the page's event list by executeQuestionEvent. Callbacks
     * compare their captured event with this field by reference through isCurrentEvent, so
     * replacing it makes every callback of the old event stale.
     */
    private volatile JsonObject mJsonObject;
    /**
     * Generation counter for events. It goes up when an event starts, in reEventProcess and in
     * onDestroy. Callbacks capture the value at their start, so any bump stops all pending
     * callbacks even when the same event object is run again.
     */
    private volatile long mEventToken;
    /**
     * Gate for moving on. When false, a finished event still applies its endAction and saves, but
     * no next event, page or part is started. Pausing, going to the background and losing the
     * network set it false; resuming, reconnecting, initActionBar and the next-step button set it
     * true.
     */
    private boolean mCanContinueEvent;
    private MyJCVideoPlayerStandard mStandard;
    /**
     * Set only in enterWaitPaperSubmit just before this screen starts the submit screen. It stops
     * onUserLeaveHint from showing the interruption dialog while the app moves on by itself.
     */
    private boolean isGoNext;
    /**
     * Attend id sent with every saved answer and used to key the homework timers. It comes from
     * the start interface or from the package, and it becomes -1 when the start call fails. The
     * timers start only when it is positive.
     */
    private int mExamAttendId;
    private FullScreenImageDialog mImageDialog;
    /**
     * Never changed here, so deselecting a choice always stores a score of 0 through it.
     */
    private float mExamScore = 0f;
    /**
     * Makes sure the local homework timer starts at most once, whichever of the start or resume
     * paths reaches startHomeworkLocalTimerIfNeed first.
     */
    private boolean mHomeworkLocalTimerStarted;
    /**
     * Makes sure the title countdown display starts at most once per activity.
     */
    private boolean mHomeworkDisplayTimerStarted;
    /**
     * Answer text stored when nothing is chosen or a choice is withdrawn; the completion watcher
     * writes the same "-" for empty input.
     */
    private String mUserAnswerEngineDefault = "-";
    /**
     * Receives CONNECTIVITY_ACTION broadcasts between initNetworkListener and onDestroy and passes
     * each one to onNetworkChange.
     */
    private SimuAnswerNetworkReceiver mSimuAnswerNetworkReceiver;
    private IntentFilter mIntentFilter;
    /**
     * Disconnection dialog that is currently showing. onNetworkChange uses it as a flag: it is
     * non-null only between a loss of connection and the next connected broadcast.
     */
    private Dialog mNetworkChangeDialog;
    /**
     * Type-navigation dialog for nested pages. It is created on the first pagesNode and kept
     * afterwards, and the nav-card actions toggle its isSelectType.
     */
    private ExamSHTypeDialog mExamSHTypeDialog;
    //题型嵌套
    private ConstraintLayout mShConstraintLayout;
    /**
     * Footer holding the previous and next page buttons of the nested pager. openPage and
     * closePage actions show and hide it.
     */
    private LinearLayout mShFragmentFooter;

    /**
     * Pager for nested pagesNode questions. User swiping is turned off, so pages change only
     * through the footer buttons, the type dialog or changePageIndex actions.
     */
    private ViewPager2 mShItemVp2;
    private TextView mShItemNextPage,mShItemLastPage;
    private ContentPagerAdapter contentPagerAdapter;
    /**
     * Callback that enforces the range set by an openPage action. It is kept so that
     * setVP2ScrollRange can unregister the previous range before adding a new one.
     */
    private ViewPager2.OnPageChangeCallback mScrollRangeCallback;
    /**
     * Parsed pagesNode tree of the current page. saveAllNormalAnswer reads the choices stored in
     * it and then sets it back to null, so nested answers are collected once per page.
     */
    private HomeworkEventDetailBean.UIListItem mShItem;
    /**
     * Progress dialog shown while a missing audio file downloads. It is dismissed and cleared when
     * the download finishes or fails.
     */
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;
    private TextView shItemTipstv;
    DownLoadManager mDownLoadManager;

    /**
     * Text views that follow the font slider, each paired with its text size at creation.
     * drawViewByQsType clears the list, and generateUi refills it for every page.
     */
    private List<SimuAnswerActivity.TextViewInfo> textViewList = new ArrayList<>();

    /**
     * Logs the page entry (except for the wrong-question source) and re-reads the connection. A
     * change that happened while the screen was paused is then handled as if a broadcast had just
     * arrived.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(mSimuAnswerNavi != null && !"homework_wrong".equals(mSimuAnswerNavi.getFrom())) {
            AppUtil.insertLog("type_page change_页面跳转", "SimuAnswerActivity.class", mSimuAnswerNavi.getTraceId(), "进入事件流答题页面", "ExamId=" + String.valueOf(mSimuAnswerController.getExamId(mSimuAnswerNavi.getPaperInfoPackage())));
        }
        onNetworkChange(this);
    }

    /**
     * Registered for connectivity broadcasts while the screen exists; every broadcast simply asks
     * onNetworkChange to re-read the active network.
     */
    class SimuAnswerNetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChange(context);
        }
    }

    /**
     * Uses the active network to pause or resume the current event. On loss it sets the eventer to
     * playing first, so onEventerClick takes its pause branch for audio, wait and video events,
     * and then shows a dialog that cannot be dismissed. On return it acts only if that dialog
     * exists, so repeated connected broadcasts do nothing.
     */
    private void onNetworkChange(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            mCanContinueEvent = false;
            if (mCivEventer != null) {
                mCivEventer.play();
            }
            onEventerClick();

            if (mNetworkChangeDialog != null) {
                mNetworkChangeDialog.dismiss();
            }
            // The confirm button opens the system settings screen; the other button does nothing.
            // The dialog can only be closed by dismissing it in code when the connection comes
            // back.
            Dialog dialog = DialogUtil.showSimuAnswerNetworkError(mActivity, "温馨提示", "当前网络不可用，需检查你的网络设置。", getResources().getString(R.string.sure), new DialogUtil.OnClickYesListener() {

                @Override
                public void yesListener() {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }

                @Override
                public void noListener() {

                }
            });

            // mNetworkChangeDialog is assigned here and cleared when the connection returns, so
            // the recovery branch below runs once per disconnection.
            mNetworkChangeDialog = dialog;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        } else {
            // Reconnection always lets the flow continue, even when no disconnection was seen,
            // which is the early return just below.
            mCanContinueEvent = true;
            if (mNetworkChangeDialog == null) {
                return;
            }
            {
                mNetworkChangeDialog.dismiss();
                mNetworkChangeDialog = null;
                if (mJsonObject == null) {
                    return;
                }
                String nodeType = mJsonObject.get("nodeType").getAsString();
                switch (nodeType) {
                    // For playable events the eventer is put into the paused state first, so
                    // onEventerClick sees isPlay() as false and takes its resume branch.
                    case "audio":
                    case "waitTime":
                    case "playVideo":
                        mCivEventer.pause();
                        onEventerClick();
                        break;
                    case "recordTime":
                    case "answerTime":
                    case "recordVideo":
                        // A recording or answer-time event cannot be paused, so when its eventer
                        // has stopped the flow skips ahead: the pre-increment moves the cursor to
                        // the next event of the page, for example from event 2 to event 3.
                        if (!mCivEventer.isPlay()) {
                            executeQuestionEvent(mPartIndex, mPageIndex, ++mEventIndex);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Tears down in a fixed order: the receiver is unregistered, then the flow gate is closed and
     * mEventToken bumped so any late timer, audio, recording or download callback fails
     * isCurrentEvent. After that the engine, audio, timer, video, dialogs and countdown are
     * released. The whole teardown sits in one try block, so an exception stops the steps that
     * follow it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The font choice is saved before anything else, so the cleanup below cannot prevent it.
        SpUtil.saveInt("ExamFontScale", fontScale);
        if(!"homework_wrong".equals(mSimuAnswerNavi.getFrom())) {
            AppUtil.insertLog("type_page change_页面跳转", "SimuAnswerActivity.class", mSimuAnswerNavi.getTraceId(), "页面销毁", "ExamId=" + String.valueOf(mSimuAnswerController.getExamId(mSimuAnswerNavi.getPaperInfoPackage())));
        }
        try {
            restoreNetworkListener();
            mCanContinueEvent = false;
            mEventToken++;
            // Playback speed goes back to 1 so the next session starts at normal speed;
            // realExecuteAudioEvent reads this "Speed" key.
            SpUtil.saveFloat("Speed", 1f);
            SkEgnManager.getInstance(mActivity).cancel();
            AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
            if (audioPlayerManager != null) {
                audioPlayerManager.stopFetchImageHandlerThread();
                audioPlayerManager.cancelVoice();
            }
            if (mWaitEntity != null) {
                mWaitEntity.cancel();
            }
            if (mStandard != null) {
                mStandard.release();
            }
            if(mImageDialog != null) {
                mImageDialog.dismiss();
                mImageDialog = null;
            }
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
            SpUtil.saveFloat("examSpeed", 0f);
            onPause();
            Log.e("TAG", "onDestroy: ======>");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "onDestroy: ======>"+e.toString() );
        }

    }

    //用户离开此页面时被调用
    @Override
    protected void onUserLeaveHint() {
        // Runs when the user sends the app to the background. Outside the automatic move to the
        // submit screen, it shows the interruption dialog, then pauses the current event. Audio,
        // wait and video events keep their position. Recording and answer-time events cannot
        // pause, so their resources are released and the engine is cancelled, and the dialog then
        // offers to start them again.
        super.onUserLeaveHint();
        if (!isGoNext) {
            showBreakOffDialog();
        }
        if (mJsonObject == null) {
            return;
        }
        try {
            String nodeType = mJsonObject.get("nodeType").getAsString();
            switch (nodeType) {
                // Same pause steps as the eventer button's pause branch: the flow gate closes, the
                // label turns red with the suspended text, and the shared audio player pauses
                // without losing its position.
                case "audio": {
                    mCanContinueEvent = false;
                    mCivEventer.pause();
                    mTvStatusTextNormalMode.setText(R.string.suspended);
                    mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                    mTvStatusTextExamMode.setText(R.string.suspended);
                    mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                    AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
                    audioPlayerManager.pauseVoice();

                }
                break;
                case "waitTime": {
                    mCanContinueEvent = false;
                    mCivEventer.pause();
                    mTvStatusTextNormalMode.setText(R.string.suspended);
                    mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                    mTvStatusTextExamMode.setText(R.string.suspended);
                    mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                    // The wait timer pauses in place, so the event later resumes with the time it
                    // had left through conPlay.
                    if (mWaitEntity != null) {
                        mWaitEntity.pause();
                    }

                }
                break;
                case "playVideo": {
                    mCanContinueEvent = false;
                    mCivEventer.pause();
                    mTvStatusTextNormalMode.setText(R.string.suspended);
                    mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                    mTvStatusTextExamMode.setText(R.string.suspended);
                    mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                    if (mStandard != null) {
                        // 5：视频已处于暂停状态
                        if (mStandard.getState() != 5) {
                            mStandard.startButton.performClick();
                            mStandard.bottomContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (mWaitEntity != null) {
                        mWaitEntity.pause();
                    }

                }
                break;
                // These events have no pause support, so reEventProcess bumps the token and stops
                // their timer. The recording is then cancelled rather than stopped, so no result
                // reaches onRecordEnd.
                case "recordTime":
                case "recordVideo":
                case "answerTime": {
                    reEventProcess();
                    SkEgnManager.getInstance(mActivity.getBaseContext()).cancel();
                }
                break;
            }
      } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog after the app has been left. "Continue" restarts the current recording-type event
     * from its beginning at the same cursor, or toggles other event types back from pause.
     * "Restart" keeps the part but resets the page and event cursor to 0, releases the playing
     * event and redraws the first page of the part.
     */
    private void showBreakOffDialog() {
        DialogUtil.showDialog(mActivity, "检测到您的录音因其他App中断，无法继续答题，请重新作答。", "继续答题", "重新答题", new DialogUtil.OnClickYesListener() {

            @Override
            public void yesListener() {
                // Clears the eventer's play state first, so the event started below begins from an
                // empty progress ring.
                stopBtnProgress();
                    if(mJsonObject!=null&&mJsonObject.get("nodeType")!=null) {
                        String nodeType = mJsonObject.get("nodeType").getAsString();
                        if(nodeType.equals("recordVideo")||nodeType.equals("answerTime")||nodeType.equals("recordTime")){
                            executeQuestionEvent(mPartIndex, mPageIndex, mEventIndex);
                        }else{
                            onEventerClick();
                        }
                    }else{
                        ToastUtil.showShort("mJsonObject为空");
                    }
            }

            @Override
            public void noListener() {
                    //重新答题
                    mPageIndex = 0;
                    mEventIndex = 0;
                    reEventProcess();
                    // getNowProgress returns a fraction from 0 to 1; for example 0.25 becomes 25
                    // on the 0–100 bar.
                    int progress = (int)(100 * getNowProgress());
                    mSbProgress.setProgress(progress);
                    executeQuestion(mPartIndex, mPageIndex);

            }
        });

    }

    //终止当前事件并释放播放资源
    private void reEventProcess() {
        // Bumps the token before releasing anything, so callbacks fired by the cancelled timer or
        // audio are already stale when they arrive and cannot complete or move the flow.
        mEventToken++;
        cancelWaitEntity();
        if (mStandard != null) {
            mStandard.release();
        }
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        if (audioPlayerManager != null) {
            audioPlayerManager.stopFetchImageHandlerThread();
            audioPlayerManager.cancelVoice();
        }
        if(mImageDialog != null) {
            mImageDialog.dismiss();
            mImageDialog = null;
        }
        mCivEventer.stop();
        mCivEventer.setProcess(0);
    }

    /**
     * Clears the field before cancelling, so code that checks mWaitEntity for null, such as the
     * pause and resume branches, no longer reaches the cancelled timer. A null field is tolerated.
     */
    private void cancelWaitEntity() {
        WaitEntity waitEntity = mWaitEntity;
        mWaitEntity = null;
        if (waitEntity != null) {
            waitEntity.cancel();
        }
    }

    /**
     * Compares by reference and also by token. When the same event is rerun, for example from the
     * "continue" dialog, the object is the same but the new run gets token 8. A callback still
     * carrying token 7 from the first run then fails this check and is ignored.
     */
    private boolean isCurrentEvent(JsonObject jsonObjectEvent, long token) {
        return jsonObjectEvent != null && jsonObjectEvent == mJsonObject && token == mEventToken;
    }

    /**
     * Resets the eventer only when it shows playing; a paused or stopped eventer is left as it is.
     */
    private void stopBtnProgress() {
        if (mCivEventer.isPlay()) {
            mCivEventer.stop();
            mCivEventer.setProcess(0);
        }
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_simu_answer;
    }

    /**
     * Loads the saved font setting, then picks how to begin. The wrong-question source and part 0
     * go through requestStartInterface with the bar at 0. A later part resumes through
     * continueAnswer, and -1 makes setExecuteProgress ask the controller for the stored progress.
     */
    @Override
    protected void initData() {
        //没读到值默认为0
        fontScale=SpUtil.getInt("ExamFontScale",0);


        // Wrong-question practice always starts fresh, whatever part index the navigator carried.
        if("homework_wrong".equals(mSimuAnswerNavi.getFrom())) {
            requestStartInterface();
            setExecuteProgress(0);
        }
        else {
            if (mPartIndex == 0) {
                requestStartInterface();
                setExecuteProgress(0);
            } else {
                setExecuteProgress(-1);
                continueAnswer();
            }
        }

        mSimuAnswerController.getDetailBean(mSimuAnswerNavi.getPaperInfoPackage());

        // Only timed homework shows the right-hand title, set to zero seconds until
        // startHomeworkDisplayTimerIfNeed takes it over.
        if (isHomeworkTimerMode()) {
            mTvRightTitle.setVisibility(View.VISIBLE);
            mTvRightTitle.setText(StringUtil.formatSecondsToMMSS(0));
        } else {
            mTvRightTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resume path that does not call the start interface. It takes the attend id stored in the
     * package, starts the timers, builds answer templates from the current part and runs the page
     * at the current cursor. The recording error dialog's restart also calls it after resetting
     * the page and event cursor.
     */
    private void continueAnswer() {
        mExamAttendId = mSimuAnswerController.getExamAttendId(mSimuAnswerNavi.getPaperInfoPackage());
        startHomeworkLocalTimerIfNeed();//如果需要计时额外开始本地用时
        requestHomeworkTakeTimeIfNeed();//计算用时
        generateAnswerTemplate(mSimuAnswerNavi.getPaperInfoPackage(), mPartIndex, mExamAttendId);
        executeQuestion(mPartIndex, mPageIndex);
    }

    /**
     * Timers apply only to homework run in exam mode 1; every other source or mode skips both
     * homework timers.
     */
    private boolean isHomeworkTimerMode() {
        return "homework".equals(mSimuAnswerNavi.getFrom()) && (1 == mSimuAnswerNavi.getExamMode());
    }

    /**
     * Starts the base-activity counter for this attend id at most once. It needs a positive attend
     * id, so a failed start call (id -1) never starts it.
     */
    private void startHomeworkLocalTimerIfNeed() {
        if (!isHomeworkTimerMode()) return;
        if (mExamAttendId <= 0) return;
        if (mHomeworkLocalTimerStarted) return;

        mHomeworkLocalTimerStarted = true;
        setHomeworkCountById(mActivity.getBaseContext(), mExamAttendId);
    }

    /**
     * Starts the counter that drives the title text, beginning from initialSeconds. Each tick
     * writes the current count, formatted by StringUtil.formatSecondsToMMSS, into the right-hand
     * title.
     */
    private void startHomeworkDisplayTimerIfNeed(int initialSeconds) {
        if (!isHomeworkTimerMode()) return;
        if (mExamAttendId <= 0) return;
        if (mHomeworkDisplayTimerStarted) return;

        mHomeworkDisplayTimerStarted = true;
        mTvRightTitle.setVisibility(View.VISIBLE);
        setExamHomeworkCountById(mActivity.getBaseContext(), mExamAttendId, initialSeconds,
                currentCount -> mTvRightTitle.setText(StringUtil.formatSecondsToMMSS(currentCount)));
    }

    /* 以已用时间为起点开始显示计时 */
    private void requestHomeworkTakeTimeIfNeed() {
        // The starting value is the take-time seconds carried by the navigator, so time already
        // spent on this homework is shown from the first tick.
        if (!isHomeworkTimerMode()) return;
        if (mExamAttendId <= 0) return;
        if (mHomeworkDisplayTimerStarted) return;

        int takeTimeSeconds = mSimuAnswerNavi.getTakeTimeSeconds();
        startHomeworkDisplayTimerIfNeed(takeTimeSeconds);
    }


    //生成答案的模板
    private void generateAnswerTemplate(String response, int partIndex, int examAttendId) {
        // Builds the answer templates from the given part onward, and the controller keeps them
        // for later lookups by item id. An exception is only printed, so the session still starts;
        // later lookups may then return null, which the save and record paths check for and log.
        try {
            mSimuAnswerController.generateAnswerTemplate(response, partIndex, examAttendId);
            Logger.e(JsonUtil.toJson(mSimuAnswerController.getSimuSaveAnswerParamsList()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views of the layout. Listeners and visibility rules are set later in initListener.
     */
    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_action_bar_back);
        mTvTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mTvRightTitle = (TextView) findViewById(R.id.tv_right_title);
        mIvIconMenu = (ImageView) findViewById(R.id.iv_action_bar_icon_menu);
        mSbProgress = (SeekBar) findViewById(R.id.sb_simu_answer_progress);
        mNsvQuestionView = (NestedScrollView) findViewById(R.id.nsv_simu_answer_question_view);
        mLlQuestionContent = (LinearLayout) findViewById(R.id.ll_simu_answer_question_content);
        mShConstraintLayout = (ConstraintLayout) findViewById(R.id.exam_sh_type_item_constraintLayout);
        mShFragmentFooter = (LinearLayout) findViewById(R.id.exam_sh_type_item_fragment_footer);
        mShItemVp2 = (ViewPager2) findViewById(R.id.exam_sh_type_item_main_vp2);
        mShItemNextPage = (TextView) findViewById(R.id.exam_sh_type_item_fragment_next_page);
        mShItemLastPage = (TextView) findViewById(R.id.exam_sh_type_item_fragment_last_page);
        mCivEventer = (CustomImageView) findViewById(R.id.civ_simu_answer_eventer);
        mTvEventName = (TextView) findViewById(R.id.tv_simu_answer_event_name);
        mTvEventExplain = (TextView) findViewById(R.id.tv_simu_answer_event_explain);
        mTvStatusTextNormalMode = (TextView) findViewById(R.id.tv_simu_answer_status_text_normal_mode);
        mTvStatusTextExamMode = (TextView) findViewById(R.id.tv_simu_answer_status_text_exam_mode);
        mTvNextStep = (TextView) findViewById(R.id.tv_simu_answer_next_step);
        mTvExamStatus = (TextView) findViewById(R.id.tv_simu_answer_exam_status);
        shItemTipstv = (TextView) findViewById(R.id.sh_item_tips_tv);

    }

    /**
     * Reads the navigator and seeds mPartIndex from its page index, which initData uses to decide
     * between starting and resuming. The speed dialog's slider changes fontScale and resizes the
     * page's text immediately.
     */
    @Override
    protected void initActivity() {
        Intent intent = getIntent();
        if (intent != null) {
            mSimuAnswerNavi = (SimuAnswerNavi) intent.getSerializableExtra("navigator");
            mPartIndex = mSimuAnswerNavi.getPageIndex();
        }

        mSimuAnswerController = new SimuAnswerController(this);
        mSimuMediaSpeedDialog = new SimuMediaSpeedDialog(this, R.style.SimuMediaSpeedStyle, true, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                fontScale=i;
                changeTextSizeByType(fontScale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Wires the action bar, the progress bar, the two event buttons and the network receiver, then
     * applies the exam-mode layout.
     */
    @Override
    protected void initListener() {
        initActionBar();

        mSimuAnswerController.setMediaSpeed(-1);

        //禁止拖动进度条
        mSbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // The bar is display only: the touch listener above consumes every touch, and code sets
        // its progress as a whole percentage out of this maximum of 100.
        mSbProgress.setMax(100);

        mTvEventExplain.setVisibility(View.GONE);

        mTvNextStep.setOnClickListener(this);
        mCivEventer.setOnClickListener(this);

        initNetworkListener();

        // Exam mode 2 hides the back arrow, the eventer and the next-step button so the flow
        // cannot be paused or skipped from the screen, and shows the exam-mode status label in
        // place of the normal one.
        if (2 == mSimuAnswerNavi.getExamMode()) {
            mIvBack.setVisibility(View.GONE);
            mCivEventer.setVisibility(View.GONE);
            mTvNextStep.setVisibility(View.GONE);
            mTvExamStatus.setVisibility(View.VISIBLE);
            mTvStatusTextNormalMode.setVisibility(View.GONE);
            mTvStatusTextExamMode.setVisibility(View.VISIBLE);
        } else {
            mIvBack.setVisibility(View.VISIBLE);
            mCivEventer.setVisibility(View.VISIBLE);
            mTvNextStep.setVisibility(View.VISIBLE);
            mTvExamStatus.setVisibility(View.GONE);
            mTvStatusTextNormalMode.setVisibility(View.VISIBLE);
            mTvStatusTextExamMode.setVisibility(View.GONE);
        }
    }

    /**
     * Listens for connectivity changes for the life of the screen; onDestroy unregisters the same
     * receiver instance.
     */
    private void initNetworkListener() {
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mSimuAnswerNetworkReceiver = new SimuAnswerNetworkReceiver();
        registerReceiver(mSimuAnswerNetworkReceiver, mIntentFilter);
    }

    private void restoreNetworkListener() {
        unregisterReceiver(mSimuAnswerNetworkReceiver);
    }

    /**
     * A video player that handles the back press first (for example, by leaving full screen) takes
     * it; only otherwise does the activity handle it.
     */
    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Only calls through to the base class; onDestroy also calls it directly.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Two buttons share this listener: the next-step text ends the current event early, and the
     * eventer image pauses or resumes it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_simu_answer_next_step) {
            onNextStepClick();
        } else if (id == R.id.civ_simu_answer_eventer) {
            onEventerClick();
        }
    }

    /**
     * Draws and starts a page, or moves on when the part has no page left. The check uses the
     * mPageIndex field, so a part with 3 items runs pages 0, 1 and 2, and at 3 the cursor moves to
     * page 0 of the next part. When the gate is closed, the cursor still moves but nothing starts.
     */
    private void executeQuestion(int partIndex, int pageIndex) {
        JsonObject partData = mSimuAnswerController.getPartData(mSimuAnswerNavi.getPaperInfoPackage(), partIndex);
        JsonArray items = partData.get("items").getAsJsonArray();

        if (mPageIndex >= items.size()) {
            Logger.e("第 " + (mPartIndex + 1) + " 道大题的小题做完了");
            mPartIndex++;
            mPageIndex = 0;

            if (mCanContinueEvent) {
                Logger.e("正在做第 " + (mPartIndex + 1) + " 道大题");
                JsonArray eventDetail = mSimuAnswerController.getPaperDetail(mSimuAnswerNavi.getPaperInfoPackage());

                // Past the last part the paper is finished. Answers are submitted only after a
                // blocking dialog has shown "submitting" for 4000 ms and the next-step button has
                // been made unclickable, so the user cannot start another event in between.
                if (mPartIndex >= eventDetail.size()) {

                    AppUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog("正在提交答案");
                            if (mLoadingDialog != null) {
                                mLoadingDialog.setCancelable(false);
                                mLoadingDialog.setCanceledOnTouchOutside(false);
                            }
                            if (mTvNextStep != null) {
                                mTvNextStep.setClickable(false);
                            }
                            EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    closeLoadingDialog();
                                    List<SimuSaveAnswerParams> simuSaveAnswerParamsList = mSimuAnswerController.getSimuSaveAnswerParamsList();
                                    requestPaperPackage(simuSaveAnswerParamsList, mExamAttendId);
                                }
                            }, 4000);

                        }
                    });
                } else {
                    // The recursive call checks the new part in the same way, so a part with no
                    // items is passed over.
                    executeQuestion(mPartIndex, mPageIndex);
                }
            }
        } else {
            AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "答题事件变更", "正在做第 " + (mPageIndex + 1) + " 页题目");
            String qsType = partData.get("qsType").getAsString();
            String qsId = partData.get("qsId").getAsString();
            String qsTitle = partData.get("qsTitle").getAsString();
            //drawview要在runonuithread
            drawViewByQsType(mLlQuestionContent, qsType, pageIndex, qsId, qsTitle);
            // Starts at mEventIndex rather than 0, so a resumed session or a restarted recording
            // continues inside the page.
            executeQuestionEvent(partIndex, pageIndex, mEventIndex);
        }
    }

    /**
     * Runs the event at eventIndex in the current page, or finishes the page when either the field
     * or the argument is past the end. The runners report back through eventComplete, which
     * increments mEventIndex and calls this method again, so a page runs as a chain of calls.
     * Events without a nodeValue, or of an unknown type, complete at once in the same call stack.
     */
    private void executeQuestionEvent(int partIndex, int pageIndex, int eventIndex) {
        //从partindex,pageindex，eventindex开始加载，并执行事件
        JsonArray eventList = mSimuAnswerController.getEventList(mSimuAnswerNavi.getPaperInfoPackage(), partIndex, pageIndex);
        if (mEventIndex >= eventList.size() || eventIndex >= eventList.size()) {
            Logger.e("第 " + (mPartIndex + 1) + " 道大题的第" + (mPageIndex + 1) + "道小题做完了");
            // Progress is computed while mPageIndex still points at the page just finished, before
            // the increment below.
            int progress = (int)(100 * getNowProgress());
            mSbProgress.setProgress(progress);
            mPageIndex++;
            mEventIndex = 0;
            // Saves answers that have no event of their own, such as choices, completions and
            // nested questions, before anything of the next page is drawn.
            saveAllNormalAnswer();
            if (mCanContinueEvent) {
                executeQuestion(mPartIndex, mPageIndex);
            }
        } else {
            Logger.e("正在执行第 " + (mEventIndex + 1) + " 个事件");
            // Replacing the current event and taking a fresh token makes every callback of the
            // previous event stale.
            mJsonObject = eventList.get(eventIndex).getAsJsonObject();
            final long token = ++mEventToken;


            // The eventer reset is posted to the UI thread and checks the token, so if another
            // event has already replaced this one by the time it runs, it leaves the newer event's
            // eventer alone.
            AppUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isCurrentEvent(mJsonObject, token)) {
                        mCivEventer.stop();
                        mCivEventer.setProcess(0);
                    }
                }
            });
            String nodeType = mJsonObject.get("nodeType").getAsString();
            JsonElement jsonElementNodeValue = mJsonObject.get("nodeValue");
            String nodeValue = null;
            if (jsonElementNodeValue != null) {
                nodeValue = jsonElementNodeValue.getAsString();
                // The event's own format styles the event-name label, for example to show or
                // colour the current instruction.
                JsonElement jsonElementFormat = mJsonObject.get("format");
                if (jsonElementFormat != null) {
                    JsonObject format = jsonElementFormat.getAsJsonObject();

                    AppUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isCurrentEvent(mJsonObject, token)) {
                                formatBefore(format, mTvEventName);
                            }
                        }
                    });
                }

                Logger.e("executeQuestionEvent 当前nodeTye" + nodeType + "当前是否是主线程" + (Looper.getMainLooper() == Looper.myLooper() ? "Y" : "N"));
                switch (nodeType) {
                    case "audio": {
                        eventStart(mJsonObject, token);
                        audioEvent(mJsonObject, nodeValue, token);
                    }
                    break;
                    case "waitTime": {
                        waitEvent(mJsonObject, nodeValue, token);
                    }
                    break;
                    case "recordTime": {
                        recordEvent(mJsonObject, nodeValue, token);
                    }
                    break;
                    // Answer time uses the same timer as a plain wait. When the timer ends,
                    // eventComplete saves the answer through saveCurrentAnswerData.
                    case "answerTime": {
                        waitEvent(mJsonObject, nodeValue, token);
                    }
                    break;
                    case "playVideo": {
                        videoEvent(mJsonObject, nodeValue, token);
                    }
                    break;
                    // A recorded video answer starts the page's video player and records for
                    // nodeValue seconds at the same time.
                    case "recordVideo": {
                        AppUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCurrentEvent(mJsonObject, token)) {
                                    if (mStandard != null) {
                                        mStandard.startButton.performClick();
                                        mStandard.bottomContainer.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        });
                        recordEvent(mJsonObject, nodeValue, token);
                    }
                    break;
                    // Types not listed here finish at once, so the chain moves straight to the
                    // next event.
                    default:
                        eventComplete(mJsonObject, token);
                        break;
                }
            } else {
                eventComplete(mJsonObject, token);
            }
        }
    }

    /**
     * Gives progress as pages done over all pages. With a controller index of 3 and 12 pages in
     * total it returns 0.25. When the total is 0 it returns 0 instead of dividing by zero.
     */
    private double getNowProgress() {
        double nowProgress = 0;
        int totalPageCount = mSimuAnswerController.getTotalPageCount(mSimuAnswerNavi.getPaperInfoPackage(), mSimuAnswerNavi.getFrom());

        if (totalPageCount > 0) {
            Integer index = mSimuAnswerController.getNowProgress(mPartIndex, mPageIndex);
            nowProgress = (double) index / totalPageCount;
        }

        return nowProgress;
    }

    /**
     * Collects answers that have no event of their own. For nested questions, the first selected
     * option gives the letter of its sort and the full item score when it is right, otherwise 0.
     * An item with no selection is stored with 0 and "-". Then every page event whose respondent
     * object has item params and no engine is sent through saveNormalAnswerRequest.
     */
    private void saveAllNormalAnswer() {
        // 嵌套里所有题的答案
        if (mShItem != null) {
            // Attend id read from the package, not from mExamAttendId.
            String attendId = String.valueOf(mSimuAnswerController.getExamAttendId(mSimuAnswerNavi.getPaperInfoPackage()));
            //循环 TypeNode 下的 QuestionNode
            List<HomeworkEventDetailBean.UIListItem> chilidList_TypeNode = mShItem.getChildNodes();
            for (HomeworkEventDetailBean.UIListItem typeNode : chilidList_TypeNode) {

                List<HomeworkEventDetailBean.UIListItem> childList_QuestionNode = typeNode.getChildNodes();
                for (HomeworkEventDetailBean.UIListItem questionNode : childList_QuestionNode) {
                    if (questionNode.getItemObject() != null) {
                        //遍历答案
                        boolean isSelected = false;
                        for (HomeworkEventDetailBean.Answer myitemAnswer : questionNode.getItemObject().getAnswers()) {
                            // 有被选的答案
                            if (myitemAnswer.isSelected()) {

                                // The item score string is parsed only for a right answer; a wrong
                                // choice stores 0 without reading it.
                                float score = 0.00f;
                                if (myitemAnswer.getAnswerIsRight() == 1) {
                                    score = Float.parseFloat(questionNode.getItemObject().getItemScore());
                                }
                                mSimuAnswerController.fillSHAnswerData(attendId, questionNode.getItemObject().getItemId(), score, StringUtil.getLetter(myitemAnswer.getAnswerSort()));
                                isSelected = true;
                                break;
                            }
                        }
                        // 没被选的答案
                        if (!isSelected) {
                            // Unanswered nested items are still stored, so every item in the tree
                            // has an entry when the paper is submitted.
                            mSimuAnswerController.fillSHAnswerData(attendId, questionNode.getItemObject().getItemId(), 0.00f, mUserAnswerEngineDefault);
                        }
                    }
                }
            }

            // 清空
            mShItem = null;
        }

        // A null list means the controller has no events for these indices, and the method stops
        // after the nested part.
        List<HomeworkEventDetailBean.EventItem> pageEventList = mSimuAnswerController.getPageEventList(mSimuAnswerNavi.getPaperInfoPackage(), mPartIndex, mPageIndex);
        if(pageEventList == null) return;
        for (HomeworkEventDetailBean.EventItem eventItem : pageEventList) {
            // Only respondent objects without an engine are saved here, so recorded answers, which
            // carry engine settings, are left to recordEvent and eventComplete.
            if (eventItem.getRespondentObject() != null && eventItem.getRespondentObject().getEngine() == null && eventItem.getRespondentObject().getItemParam() != null) {
                SimuSaveAnswerParams simuSaveAnswerData = mSimuAnswerController.getIntactParams(eventItem);
                saveNormalAnswerRequest(simuSaveAnswerData);
            }
        }
    }


    /**
     * Rebuilds the page on the UI thread: it sets the part title, clears the old views, the font
     * list and any zoomed image, builds the new page from its UI list and then applies the font
     * scale. The scale comes last because each TextViewInfo records its size unscaled when
     * generateUi creates it.
     */
    private void drawViewByQsType(LinearLayout linearLayout, String qsType, int pageIndex, String qsId, String qsTitle) {
        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvTitle.setText(qsTitle);
                linearLayout.removeAllViews();
                textViewList.clear();
                if(mImageDialog != null) {
                    mImageDialog.dismiss();
                    mImageDialog = null;
                }
                //换页时全部重新生成标题和题目
                JsonArray uiList = mSimuAnswerController.getUiList(mSimuAnswerNavi.getPaperInfoPackage(), mPartIndex, pageIndex);
                // Uses the mPartIndex field together with the pageIndex argument when looking up
                // the UI list.
                generateUi(linearLayout, uiList, qsType);

                //字号
                changeTextSizeByType(fontScale);
            }
        });

    }

    /**
     * Turns a pagesNode into the nested pager, with one ExamSHItemFragment per child node and an
     * index that matches the pager position. Footer buttons move one page at a time, the title
     * toggles the type dialog and flips its arrow, and picking a type in the dialog jumps to that
     * position.
     */
    private void generatePagesNodeUI(JsonElement uiList) {
        Gson gson = new Gson();
        mShItem = gson.fromJson(uiList, HomeworkEventDetailBean.UIListItem.class);
        List<ExamSHItemFragment> fragmentList = new ArrayList<>();
        // Child order decides the pager positions that changePageIndex actions and the type dialog
        // refer to.
        for (HomeworkEventDetailBean.UIListItem expandItem : mShItem.getChildNodes()) {
            ExamSHItemFragment fragment = new ExamSHItemFragment(expandItem);
            fragmentList.add(fragment);
        }
        contentPagerAdapter = new ContentPagerAdapter(this, fragmentList);
        mShItemVp2.setAdapter(contentPagerAdapter);
        //拦截左右滑
        mShItemVp2.setUserInputEnabled(false);
        // No bounds check here; the buttons are only enabled or disabled by the openPage range
        // callback.
        mShItemNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShItemVp2.setCurrentItem(mShItemVp2.getCurrentItem() + 1);
            }
        });
        mShItemLastPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShItemVp2.setCurrentItem(mShItemVp2.getCurrentItem() - 1);
            }
        });
        // The listener reads mExamSHTypeDialog when clicked, not when set, so the dialog created
        // below is available by the first click.
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: " );
                if(!mExamSHTypeDialog.isShowing()) {
                    mExamSHTypeDialog.showByView(mTvTitle);
                    Drawable drawable = getResources().getDrawable(R.drawable.exam_navigation_arrow_up);
                    mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }else{
                    mExamSHTypeDialog.dismiss();
                    Drawable drawable = getResources().getDrawable(R.drawable.exam_navigation_arrow_down);
                    mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                }
            }
        });
        // Created only when null, so later pages reuse a dialog built from the first nested tree.
        if(mExamSHTypeDialog == null) {
            mExamSHTypeDialog = new ExamSHTypeDialog(mActivity, mShItem);
            mExamSHTypeDialog.setOnItemClickListener(new ExamSHTypeDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mShItemVp2.setCurrentItem(position);
                }
            });
        }
    }

    /**
     * Switches between the nested pager and the plain scroll view. Turning it off also removes the
     * title click listener, so the title no longer opens the type dialog on ordinary pages.
     */
    private void setNodepageIsOn (boolean isOn) {
        if(isOn) {
            mShConstraintLayout.setVisibility(View.VISIBLE);
            mNsvQuestionView.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.exam_navigation_arrow_down);
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        else {
            mShConstraintLayout.setVisibility(View.GONE);
            mNsvQuestionView.setVisibility(View.VISIBLE);
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTvTitle.setOnClickListener(null);
        }
    }
    /**
     * Converts the UI list into views in list order. Plain nodes are added at once; completion
     * items are collected and added as one grid after the loop, and rank items are gathered into
     * rankLayout, added last if there is any. Views get their nodeId or itemId as tag, so that
     * changeStyle actions can find them later by that tag.
     */
    private void generateUi(LinearLayout linearLayout, JsonArray uiList, String qsType) {
        List<JsonElement> itemList = new ArrayList<>();
        // Container for all rank items of the page; it is added to the page only if at least one
        // rank item with answers was found.
        LinearLayout rankLayout = (LinearLayout) View.inflate(mActivity, R.layout.layout_paper_content_rank, null);
        // Starts at 1 and grows once for each rank item that has answers, so a value other than 1
        // means rankLayout has children.
        int rankSize = 1;
        for (JsonElement jsonElementUiList : uiList) {//ui数组
            if (jsonElementUiList != null) {
                JsonObject jsonObjectUiList = jsonElementUiList.getAsJsonObject();
                //节点id
                String nodeId = jsonObjectUiList.get("nodeId").getAsString();
                //节点类型
                String nodeType = jsonObjectUiList.get("nodeType").getAsString();
                //节点值
                JsonElement jsonElementNodeValue = jsonObjectUiList.get("nodeValue");
                String nodeValue = "";
                if (jsonElementNodeValue != null) {
                    if (!TextUtils.isEmpty(jsonElementNodeValue.getAsString())) {
                        nodeValue = jsonElementNodeValue.getAsString();
                    }
                }
                // The mode is reset for each non-null element, so nested mode stays on only if the
                // pagesNode is the last such element.
                setNodepageIsOn(false);
                if ("pagesNode".equals(nodeType)) {//嵌套题型
                    setNodepageIsOn(true);
                    generatePagesNodeUI(jsonElementUiList);
                }else
                if ("partTitle".equals(nodeType)) {//标题
                    TextView textViewTitle = (TextView) View.inflate(mActivity, R.layout.layout_paper_title, null);
                    textViewTitle.setText(nodeValue);
                    textViewTitle.setTag(nodeId);
                    textViewList.add(new TextViewInfo(textViewTitle));
                    linearLayout.addView(textViewTitle);
                } else if ("centerText".equals(nodeType)) {//居中文本
                    TextView textViewTitle = (TextView) View.inflate(mActivity, R.layout.layout_center_text, null);
                    // Six leading line breaks push the centred text down the page.
                    textViewTitle.setText("\n\n\n\n\n\n"+nodeValue);
                    textViewTitle.setTag(nodeId);
                    textViewList.add(new TextViewInfo(textViewTitle));
                    linearLayout.addView(textViewTitle);
                } else if ("partDesc".equals(nodeType)) {//副标题
                    TextView textViewPartDesc = (TextView) View.inflate(mActivity, R.layout.layout_paper_desc, null);
                    textViewPartDesc.setText(nodeValue);
                    textViewPartDesc.setTag(nodeId);
                    textViewList.add(new TextViewInfo(textViewPartDesc));
                    linearLayout.addView(textViewPartDesc);
                } else if ("text".equals(nodeType)) {
                    TextView textViewText = (TextView) View.inflate(mActivity, R.layout.layout_paper_sub_title, null);
                    textViewText.setText(nodeValue);
                    textViewText.setTag(nodeId);
                    textViewList.add(new TextViewInfo(textViewText));
                    linearLayout.addView(textViewText);
                } else if ("image".equals(nodeType)) {//图片
                    // The controller's getAudioFile is used for images as well; it maps the node
                    // value to a file in the local package.
                    View inflate = View.inflate(mActivity, R.layout.layout_paper_image_title, null);
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_paper_image_title);
                    if (mActivity != null && !mActivity.isFinishing()) {
                        File audioFile = mSimuAnswerController.getAudioFile(mSimuAnswerNavi.getPaperInfoPackage(), nodeValue, mSimuAnswerNavi.getFrom());

                        imageView.setImageURI(Uri.fromFile(audioFile));
                        imageView.setTag(nodeId);
                        imageView.setOnClickListener(view -> {//点击放大图片
                            // Zoom opens only when the local file exists; a missing file just
                            // leaves the image empty.
                            if(audioFile.exists()) {
                                mImageDialog = FullScreenImageDialog.newInstance(Uri.fromFile(audioFile));
                                mImageDialog.show(mActivity.getSupportFragmentManager(), "fullscreen_image");
                            }
                        });
                        linearLayout.addView(inflate);
                    }

                } else if ("countdownview".equals(nodeType)) {//倒计时弹窗
                    // The text of the countdown view holds the number of seconds, which
                    // countdownBegin later parses, so it must be a whole number.
                    LinearLayout linearLayout_countdown_view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_exam_countdownview, null);
                    TextView textView = (TextView) linearLayout_countdown_view.findViewById(R.id.tv1);


                    textView.setText(nodeValue);
                    textView.setTag(nodeId);

                    // The popup covers the whole screen with a faint white background. It waits
                    // for a changeStyle action before it is shown.
                    mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    ColorDrawable colorDrawable = new ColorDrawable(0x33FFFFFF);
                    mPopupWindow.setContentView(linearLayout_countdown_view);
                    mPopupWindow.setBackgroundDrawable(colorDrawable);
                } else if ("video".equals(nodeType)) {//视频
                    // Each video node replaces mStandard, so on a page with several videos only
                    // the last one is driven by the events.
                    mStandard = (MyJCVideoPlayerStandard) View.inflate(mActivity, R.layout.layout_paper_video_title, null);

                    //拼接file:///，使用本地视频文件
                    File videoFile = mSimuAnswerController.getVideoFile(mSimuAnswerNavi.getPaperInfoPackage(), nodeValue, mSimuAnswerNavi.getFrom());
                    // The player is given a file URL built from the local video's absolute path.
                    mStandard.setUp("file:///" + videoFile.getAbsolutePath(), 0, "");

                    mStandard.setTag(nodeId);
                    linearLayout.addView(mStandard);

                    //去除全屏按钮
                    mStandard.fullscreenButton.setVisibility(View.INVISIBLE);
                    mStandard.bottomContainer.setVisibility(View.INVISIBLE);
                    //去掉音量弹窗
                    mStandard.dismissVolumeDialog();
                    mStandard.changeUiToPlayingClear();

                    //去掉图标
                    mStandard.startButton.setVisibility(View.INVISIBLE);
                    //去掉默认触摸
                    mStandard.setOnTouchListener(null);

                    // Sets the shared listener that turns the player's pause and resume into event
                    // pause and resume.
                    registerVideoEvent();
                } else if ("item".equals(nodeType)) {//题型分发
                    //小题的itemObject
                    JsonObject jsonObjectItem = jsonObjectUiList.get("itemObject").getAsJsonObject();
                    // For item nodes the itemId, not the nodeId, is the tag, and it is also the
                    // key of the answer template.
                    String itemId = jsonObjectItem.get("itemId").getAsString();
                    String itemType = jsonObjectItem.get("itemType").getAsString();
                    JsonElement jsonElementPhonetics = jsonObjectItem.get("phonetics");
                    JsonElement jsonElementItemContent = jsonObjectItem.get("itemContent");
                    String itemContent = "";
                    if (jsonElementItemContent != null) {
                        if (!TextUtils.isEmpty(jsonElementItemContent.getAsString())) {
                            itemContent = jsonElementItemContent.getAsString();
                        }
                    }
                    // The first answer decides the layout for the whole item: if it has no
                    // answerContent, all options are shown as images in a horizontal list,
                    // otherwise as text in a vertical list.
                    if ("choice".equals(itemType)) {
                        JsonArray jsonArrayAnswers = jsonObjectItem.get("answers").getAsJsonArray();
                        JsonObject jsonObjectAnswer0 = jsonArrayAnswers.get(0).getAsJsonObject();
                        JsonElement jsonElementAnswerContent = jsonObjectAnswer0.get("answerContent");
                        if (jsonElementAnswerContent == null || TextUtils.isEmpty(jsonElementAnswerContent.getAsString())) {
                            //answer中无answerContent 图片
                            View inflate = View.inflate(mActivity, R.layout.layout_paper_item_img_1, null);
                            TextView itemTitle = (TextView) inflate.findViewById(R.id.tv_paper_item_img_title);
                            RecyclerView itemContent1 = (RecyclerView) inflate.findViewById(R.id.rv_paper_item_img_content);
                            //错题使用对应的ExamId
                            Integer deafultExamId = mSimuAnswerNavi.getFrom().equals("homework_wrong")
                                    ? mSimuAnswerController.getExamId(mSimuAnswerNavi.getPaperInfoPackage(), "homework_wrong")
                                    : mSimuAnswerController.getExamId(mSimuAnswerNavi.getPaperInfoPackage());
                            // The image adapter also receives the source, and for wrong-question
                            // practice the exam id is read through the overload that takes the
                            // source.
                            String from = mSimuAnswerNavi.getFrom();
                            PaperItemImgAdapter paperItemImgAdapter1 = new PaperItemImgAdapter(mActivity, jsonArrayAnswers, deafultExamId,from);
                            paperItemImgAdapter1.setOnItemClickListener(new PaperItemImgAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, boolean isSelected) {
                                    // Selecting stores the letter and score through onSaveAnswer.
                                    // Deselecting resets the item to mExamScore, which is 0, and
                                    // "-".
                                    if (isSelected) {
                                        onSaveAnswer(position, jsonObjectItem, jsonArrayAnswers);
                                    } else {
                                        //取消选择
                                        mSimuAnswerController.fillSimuAnswerData(itemId, mExamScore, mUserAnswerEngineDefault);
                                    }
                                }
                            });
                            itemContent1.setAdapter(paperItemImgAdapter1);
                            itemContent1.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));

                            itemTitle.setText(itemContent);
                            itemTitle.setTag(itemId);
                            textViewList.add(new TextViewInfo(itemTitle));
                            linearLayout.addView(inflate);

                        } else {
                            //answer中有answerContent 文本
                            View inflate = View.inflate(mActivity, R.layout.layout_paper_item_text_1, null);
                            TextView itemTitle = (TextView) inflate.findViewById(R.id.tv_paper_item_text_title);

                            //recycleview竖着放数据
                            RecyclerView itemContent1 = (RecyclerView) inflate.findViewById(R.id.rv_paper_item_text_content);

                            // Selection works as in the image case: selecting stores letter and
                            // score through onSaveAnswer, and deselecting stores 0 and "-".
                            PaperItemTextAdapter paperItemTextAdapter1 = new PaperItemTextAdapter(mActivity, jsonArrayAnswers);

                            paperItemTextAdapter1.setOnItemClickListener(new PaperItemTextAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, boolean isSelected) {
                                    if (isSelected) {
                                        onSaveAnswer(position, jsonObjectItem, jsonArrayAnswers);
                                    } else {
                                        //取消选择
                                        mSimuAnswerController.fillSimuAnswerData(itemId, mExamScore, mUserAnswerEngineDefault);
                                    }
                                }
                            });
                            itemContent1.setAdapter(paperItemTextAdapter1);
                            itemContent1.setLayoutManager(new LinearLayoutManager(mActivity));
                            itemTitle.setText(itemContent);
                            itemTitle.setTag(itemId);
                            textViewList.add(new TextViewInfo(itemTitle));
                            linearLayout.addView(inflate);
                        }
                    } else if ("recording".equals(itemType)) {//跟读评分
                        // Read-aloud items show only text and images here; their score comes from
                        // the recording event.
                        View inflate = View.inflate(mActivity, R.layout.layout_paper_item_text, null);
                        TextView itemTitle = (TextView) inflate.findViewById(R.id.tv_paper_item_text_title);

                        // The qsType values "1304" and "16" centre the prompt, and "1304" also
                        // enlarges it to 26.
                        if ("1304".equals(qsType)) {
                            itemTitle.setGravity(Gravity.CENTER);
                            //设置字体大小为26
                            itemTitle.setTextSize(26);
                        } else if ("16".equals(qsType)) {//标题居中
                            itemTitle.setGravity(Gravity.CENTER);
                        }
                        itemTitle.setText(itemContent);
                        itemTitle.setTag(itemId);
                        textViewList.add(new TextViewInfo(itemTitle));
                        linearLayout.addView(inflate);

                        // Each phonetic string is wrapped in slashes, so "kæt" becomes "/kæt/",
                        // and gets its own line under the prompt.
                        if (jsonElementPhonetics != null) {
                            //一个标题下可有多个音标
                            if (jsonElementPhonetics.getAsJsonArray() != null) {
                                JsonArray jsonArrayPhonetics = jsonElementPhonetics.getAsJsonArray();
                                for (JsonElement jsonObjectPhonetic : jsonArrayPhonetics) {
                                    if (jsonObjectPhonetic != null) {
                                        String itemPhonetic = jsonObjectPhonetic.getAsString();
                                        itemPhonetic = "/" + itemPhonetic + "/";
                                        TextView itemPhonetic1 = (TextView) View.inflate(mActivity, R.layout.layout_paper_content_phonetic, null);
                                        itemPhonetic1.setText(itemPhonetic);
                                        linearLayout.addView(itemPhonetic1);
                                    }
                                }
                            }

                        }

                        // An empty itemImage is skipped. Otherwise the local copy is preferred,
                        // and Glide loads it from the resource host with a placeholder when it is
                        // missing.
                        JsonElement jsonElementItemImage = jsonObjectItem.get("itemImage");
                        if (jsonElementItemImage != null) {
                            String itemImage = jsonElementItemImage.getAsString();
                            if (!TextUtils.isEmpty(itemImage)) {
                                View inflate1 = View.inflate(mActivity, R.layout.layout_paper_content_image, null);
                                ImageView imageView = (ImageView) inflate1.findViewById(R.id.iv_paper_image_title);
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    File audioFile = mSimuAnswerController.getAudioFile(mSimuAnswerNavi.getPaperInfoPackage(), itemImage, mSimuAnswerNavi.getFrom());
                                    if (audioFile.exists()) {
                                        imageView.setImageURI(Uri.fromFile(audioFile));
                                    } else {
                                        Glide.with(mActivity).load("https://res.ralrato.cn" + itemImage).placeholder(R.drawable.ic_default_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                                    }

                                    // The existence check is repeated at click time, so the zoom
                                    // uses the local file if it has appeared since drawing, or the
                                    // remote address otherwise.
                                    imageView.setOnClickListener(view -> {//点击放大图片
                                        if (audioFile.exists()) {
                                            mImageDialog = FullScreenImageDialog.newInstance(Uri.fromFile(audioFile));
                                        } else {
                                            mImageDialog = FullScreenImageDialog.newInstance(Uri.parse("https://res.ralrato.cn" + itemImage));
                                        }
                                        mImageDialog.show(mActivity.getSupportFragmentManager(), "fullscreen_image");
                                    });

                                    linearLayout.addView(inflate1);
                                }
                            }
                        }
                    } else if ("completion".equals(itemType)) {//填空输入事件及分数
                        // The whole UI element, not only its itemObject, is collected, because the
                        // grid adapter reads "itemId" from the element itself.
                        itemList.add(jsonElementUiList);
                    } else if ("rank".equals(itemType)){
                        // Any view already tagged with this item id is removed first, so the item
                        // appears only inside rankLayout.
                        linearLayout.removeView(linearLayout.findViewWithTag(itemId));
                        JsonElement jsonElementAnswers = jsonObjectItem.get("answers");
                        View rcontent = null;

                        //如果有answers数组
                        if (jsonElementAnswers != null) {
                            if (jsonElementAnswers.getAsJsonArray() != null) {
                                JsonArray jsonArrayAnswers = jsonElementAnswers.getAsJsonArray();
                                if (jsonArrayAnswers.size() > 0) {
                                    // Only items with at least one answer count toward rankSize.
                                    rankSize++;
                                    //answers数组的第一个元素
                                    JsonObject jsonObjectAnswer = jsonArrayAnswers.get(0).getAsJsonObject();
                                    JsonElement jsonElementAnswerContent = jsonObjectAnswer.get("sourceContent");
                                    JsonElement jsonElementItemSort = jsonObjectItem.get("itemSort");
                                    JsonElement jsonElementItemContent1 = jsonObjectItem.get("itemContent");

                                    // A first answer without sourceContent selects the text-option
                                    // row; otherwise image options are shown.
                                    if (jsonElementAnswerContent == null || TextUtils.isEmpty(jsonElementAnswerContent.getAsString())) {
                                        rcontent = View.inflate(mActivity, R.layout.layout_paper_content_rank_item_text, null);
                                        TextView itemSort = (TextView) rcontent.findViewById(R.id.tv_paper_content_rank_item_text_index);

                                        // The label is the item's content when present, otherwise
                                        // its sort number with a dot, for example "3.".
                                        if (StringUtil.isEmpty(jsonElementItemContent1.getAsString())) {
                                            itemSort.setText(jsonElementItemSort.getAsInt() + ".");
                                        } else {
                                            itemSort.setText(jsonElementItemContent1.getAsString());
                                        }
                                        RecyclerView itemContent1 = (RecyclerView) rcontent.findViewById(R.id.tv_paper_content_rank_item_text_item_content);
                                        PaperItemRankTextAdapter paperItemRankTextAdapter = new PaperItemRankTextAdapter(mActivity, jsonArrayAnswers);
                                        paperItemRankTextAdapter.setOnItemClickListener(new PaperItemRankTextAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position, boolean isSelected) {
                                                if (isSelected) {
                                                    onSaveAnswer(position, jsonObjectItem, jsonArrayAnswers);
                                                } else {
                                                    //取消选择
                                                    mSimuAnswerController.fillSimuAnswerData(itemId, mExamScore, mUserAnswerEngineDefault);
                                                }
                                            }
                                        });
                                        itemContent1.setAdapter(paperItemRankTextAdapter);
                                        itemContent1.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                                        rankLayout.addView(rcontent);
                                    } else {
                                        rcontent = View.inflate(mActivity, R.layout.layout_paper_content_rank_item_img, null);
                                        TextView itemSort = (TextView) rcontent.findViewById(R.id.tv_paper_content_rank_item_img_index);
                                        if (StringUtil.isEmpty(jsonElementItemContent1.getAsString())) {
                                            itemSort.setText(jsonElementItemSort.getAsInt() + ".");
                                        } else {
                                            itemSort.setText(jsonElementItemContent1.getAsString());
                                        }
                                        RecyclerView itemContent1 = (RecyclerView) rcontent.findViewById(R.id.tv_paper_content_rank_item_img_item_content);

                                        PaperItemRankImgAdapter paperItemRankImgAdapter = new PaperItemRankImgAdapter(mActivity, jsonArrayAnswers);
                                        paperItemRankImgAdapter.setOnItemClickListener(new PaperItemRankImgAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position, boolean isSelected) {
                                                if (isSelected) {
                                                    onSaveAnswer(position, jsonObjectItem, jsonArrayAnswers);
                                                } else {
                                                    //取消选择
                                                    mSimuAnswerController.fillSimuAnswerData(itemId, mExamScore, mUserAnswerEngineDefault);
                                                }
                                            }
                                        });
                                        itemContent1.setAdapter(paperItemRankImgAdapter);
                                        itemContent1.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                                        rankLayout.addView(rcontent);
                                    }
                                }
                            }
                        }
                    } else if ("dialogue".equals(itemType)) {//对话回答者
                        // The answerer's bubble starts with its tip hidden; formatBefore later
                        // shows it, or switches the bubble background, depending on the text.
                        Question49Bean question49Bean = JsonUtil.fromJson(JsonUtil.toJsonJO(jsonObjectItem.get("dialogue").getAsJsonObject()), Question49Bean.class);
                        if (question49Bean != null) {
                            View inflate = View.inflate(mActivity, R.layout.layout_paper_dialog_answerer, null);
                            inflate.setTag(nodeId);
                            TextView tvAnswerTip = (TextView) inflate.findViewById(R.id.tv_paper_dialog_answerer_tip);
                            ImageView inflate1 = (ImageView) inflate.findViewById(R.id.iv_paper_dialog_answerer_avatar);
                            TextView questionerName = (TextView) inflate.findViewById(R.id.tv_paper_dialog_answerer_name);
                            TextView tvQuestionerContent = (TextView) inflate.findViewById(R.id.tv_paper_dialog_answerer_content);
                            tvAnswerTip.setVisibility(View.GONE);
                            if (mActivity != null && !mActivity.isFinishing()) {
                                inflate1.setImageURI(Uri.fromFile(mSimuAnswerController.getAudioFile(mSimuAnswerNavi.getPaperInfoPackage(), question49Bean.getPic(), mSimuAnswerNavi.getFrom())));
                            }
                            questionerName.setText(TextUtils.isEmpty(question49Bean.getName()) ? "" : question49Bean.getName());
                            tvQuestionerContent.setText(TextUtils.isEmpty(question49Bean.getText()) ? "" : question49Bean.getText());
                            linearLayout.addView(inflate);
                        }
                    } else if ("styleText".equals(itemType)) {
                        TextView textViewText = (TextView) View.inflate(mActivity, R.layout.layout_paper_sub_title, null);
                        textViewText.setText(jsonElementItemContent.getAsString());
                        textViewText.setTag(nodeId);
                        linearLayout.addView(textViewText);
                    }
                } else if ("dialogue".equals(nodeType)) {//对话提问者
                    // The questioner's bubble is drawn only when extendObject.dialogue is present;
                    // any missing level leaves it out.
                    JsonElement extendObjJson = jsonObjectUiList.get("extendObject");
                    JsonElement dialogueJson;
                    if (extendObjJson != null) {
                        dialogueJson = extendObjJson.getAsJsonObject().get("dialogue");
                        if (dialogueJson != null) {
                            JsonObject dialogueObj = dialogueJson.getAsJsonObject();
                            if(dialogueObj != null) {
                                Question49Bean question49Bean = JsonUtil.fromJson(JsonUtil.toJsonJO(dialogueObj), Question49Bean.class);
                                if (question49Bean != null) {
                                    View inflate = View.inflate(mActivity, R.layout.layout_paper_dialog_questioner, null);
                                    inflate.setTag(nodeId);
                                    ImageView inflate1 = (ImageView) inflate.findViewById(R.id.ic_paper_dialog_questioner_avatar);
                                    TextView questionerName = (TextView) inflate.findViewById(R.id.tv_paper_dialog_questioner_name);
                                    TextView tvQuestionerContent = (TextView) inflate.findViewById(R.id.tv_paper_dialog_questioner_content);

                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        inflate1.setImageURI(Uri.fromFile(mSimuAnswerController.getAudioFile(mSimuAnswerNavi.getPaperInfoPackage(), question49Bean.getPic(), mSimuAnswerNavi.getFrom())));
                                    }
                                    questionerName.setText(TextUtils.isEmpty(question49Bean.getName()) ? "" : question49Bean.getName());
                                    tvQuestionerContent.setText(TextUtils.isEmpty(question49Bean.getText()) ? "" : question49Bean.getText());
                                    linearLayout.addView(inflate);
                                }
                            }
                        }
                    }
                }
            }
        }//ui数组循环结束后加入填空题

        // All completion items of the page share one grid, numbered from 1 in the order they
        // appeared in the UI list.
        if (itemList != null && itemList.size() > 0) {
            SimuGridViewInScrollView gvContent = (SimuGridViewInScrollView) View.inflate(mActivity, R.layout.layout_paper_item_completion, null);
            BaseAdapter paperItemCompletionContentAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return itemList.size();
                }

                @Override
                public Object getItem(int position) {
                    return itemList.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ViewHolder viewHolder;
                    // Rows are recycled through the ViewHolder kept in the view's tag.
                    if (convertView == null) {
                        convertView = View.inflate(mActivity, R.layout.layout_paper_item_completion_single_item, null);
                        viewHolder = new ViewHolder();

                        viewHolder.tvIndex = (TextView) convertView.findViewById(R.id.tv_paper_item_completion_single_item_index);
                        viewHolder.etContent = (EditText) convertView.findViewById(R.id.et_paper_item_completion_single_item_content);

                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    //一个题，一个jsonElement
                    JsonElement jsonElement = itemList.get(position);
                    JsonObject jsonObjectItem = jsonElement.getAsJsonObject();
                    viewHolder.tvIndex.setText(position + 1 + ".");

                    // Template key read from the UI element's top-level "itemId".
                    String completionTextView = jsonObjectItem.get("itemId").getAsString();
                    // Scores on every edit, so the template always matches the current text
                    // without an explicit submit.
                    viewHolder.etContent.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            // The template is looked up again on every edit, by the item id of
                            // this row.
                            SimuSaveAnswerParams simuSaveAnswerData = mSimuAnswerController.getSimuSaveAnswerData(completionTextView);

                            String content = editable.toString();
                            // Emoji input is refused: the field is cleared, which calls this
                            // watcher again with empty text and stores 0 and "-".
                            if (mSimuAnswerController.containsEmoji(content)) {
                                ToastUtil.showShort("不能输入表情符号！");
                                viewHolder.etContent.setText("");
                                return;
                            } else {
                                JsonObject itemObject = jsonObjectItem.get("itemObject").getAsJsonObject();
                                JsonArray answers = itemObject.get("answers").getAsJsonArray();
                                JsonObject jsonObjectAnswer = answers.get(0).getAsJsonObject();
                                // The correct text comes from the first answer of the itemObject.
                                String answerContent = jsonObjectAnswer.get("answerContent").getAsString();
                                //如果有多个正确答案则用|分隔开
                                if (answerContent.contains("|")) {
                                    // Tries each alternative in turn and stops at the first match.
                                    // With "colour|color" and the input " color ", the first try
                                    // sets 0, the second matches after trimming and sets the item
                                    // score. When nothing matches, the last try leaves 0.
                                    String[] split = answerContent.split("\\|");
                                    for (String answer : split) {

                                        if (assignScoreByAnswer(simuSaveAnswerData, content, itemObject, answer)) {
                                            break;
                                        }
                                    }
                                } else {
                                    assignScoreByAnswer(simuSaveAnswerData, content, itemObject, answerContent);
                                }
                                // The stored answer is the raw text without trimming, or "-" when
                                // empty.
                                simuSaveAnswerData.setUser_answer(TextUtils.isEmpty(content) ? "-" : content);
                            }
                        }
                    });

                    return convertView;
                }
            };
            gvContent.setAdapter(paperItemCompletionContentAdapter);
            linearLayout.addView(gvContent);
        }
        // Added after the completion grid, so rank items always come last on the page.
        if(rankSize != 1)
            linearLayout.addView(rankLayout);

    }

    /**
     * Compares the trimmed input with one accepted answer, case sensitive. A match stores the
     * item's full score and returns true; a mismatch stores 0 and returns false, so the score
     * reflects only the last comparison.
     */
    private boolean assignScoreByAnswer(SimuSaveAnswerParams simuSaveAnswerData, String content, JsonObject itemObject, String itemAnswer) {
        if (itemAnswer.equals(!TextUtils.isEmpty(content) ? content.trim() : content)) {
            JsonElement itemScore = itemObject.get("itemScore");
            simuSaveAnswerData.setExam_score(Float.parseFloat(itemScore.getAsString()));
            return true;
        } else {
            simuSaveAnswerData.setExam_score(0);
        }
        return false;
    }

    /**
     * Completes with whatever token is current, for callers such as the next-step button that act
     * on the live event.
     */
    private void eventComplete(JsonObject jsonObjectEvent) {
        eventComplete(jsonObjectEvent, mEventToken);
    }

    /**
     * Finishes an event that is still current: its endAction runs, its answer is saved, and the
     * eventer and status label are reset on the UI thread. Then, if the gate is open, the next
     * event starts directly from this call. A stale event returns at once, so a timer that ends
     * after a restart cannot move the cursor.
     */
    private void eventComplete(JsonObject jsonObjectEvent, long token) {
        if (!isCurrentEvent(jsonObjectEvent, token))
            return;
        // End actions use the same handler as start actions; for example, a changeStyle action can
        // hide a prompt or reveal its answer.
        JsonElement jsonElementEndAction = jsonObjectEvent.get("endAction");
        if (jsonElementEndAction != null) {
            JsonArray endAction = jsonElementEndAction.getAsJsonArray();
            if (endAction != null) {
                for (JsonElement jsonElement : endAction) {
                    JsonObject actionObject = jsonElement.getAsJsonObject();
                    affectWidgetObject(actionObject.get("nodeType").getAsString(), JsonUtil.getSafeNodeValue(actionObject, "affectObject"), JsonUtil.getSafeJsonObject(actionObject, "format"), JsonUtil.getSafeNodeValue(actionObject, "nodeValue"));
                }
            }
        }

        //保存当前事件的答案
        saveCurrentAnswerData(jsonObjectEvent);

        // The UI reset checks the token again when it runs, because another event may have started
        // before the posted task gets to run.
        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentEvent(jsonObjectEvent, token))
                    return;
                mCivEventer.stop();
                mCivEventer.setProcess(0);
                if (2 == mSimuAnswerNavi.getExamMode()) {
                    mTvStatusTextExamMode.setVisibility(View.INVISIBLE);
                } else {
                    mTvStatusTextNormalMode.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Recording and answer results are already saved at this point; a closed gate only keeps
        // the next event from starting.
        if (mCanContinueEvent) {
            ++mEventIndex;
            executeQuestionEvent(mPartIndex, mPageIndex, mEventIndex);
        }
    }

    /**
     * Starts with whatever token is current.
     */
    private void eventStart(JsonObject jsonObjectEvent) {
        eventStart(jsonObjectEvent, mEventToken);
    }

    /**
     * Applies the event's beforeAction list, then sets the eventer to playing and shows the status
     * label for the current mode. Timers call it from their start callback, so these actions run
     * when timing actually begins.
     */
    private void eventStart(JsonObject jsonObjectEvent, long token) {
        if (!isCurrentEvent(jsonObjectEvent, token))
            return;
        JsonElement jsonElementBeforeAction = jsonObjectEvent.get("beforeAction");
        if (jsonElementBeforeAction != null) {//开始动作列表
            JsonArray beforeAction = jsonElementBeforeAction.getAsJsonArray();
            if (beforeAction != null) {
                for (JsonElement jsonElement : beforeAction) {
                    JsonObject actionObject = jsonElement.getAsJsonObject();
                    affectWidgetObject(actionObject.get("nodeType").getAsString(), JsonUtil.getSafeNodeValue(actionObject, "affectObject"), JsonUtil.getSafeJsonObject(actionObject, "format"), JsonUtil.getSafeNodeValue(actionObject, "nodeValue"));
                }
            }
        }
        // The UI part is posted, so it checks the token a second time before touching views.
        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentEvent(jsonObjectEvent, token))
                    return;
                mCivEventer.play();

                if (2 == mSimuAnswerNavi.getExamMode()) {
                    mTvStatusTextExamMode.setVisibility(View.VISIBLE);
                } else {
                    mTvStatusTextNormalMode.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * No-argument form for callers that only know the current event.
     */
    public void eventError() {
        eventError(mJsonObject, mEventToken);
    }

    /**
     * On a failure of the current event, shows a toast and calls onNextStepClick, which ends the
     * event early and lets the flow go on.
     */
    private void eventError(JsonObject jsonObjectEvent, long token) {
        if (!isCurrentEvent(jsonObjectEvent, token)) {
            return;
        }

        // Both checks are needed: the first drops stale errors at once, and the second drops them
        // if another event starts before the posted task runs.
        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentEvent(jsonObjectEvent, token))
                    return;
                ToastUtil.showLong("流程出错，请检查网络或退出重新答题");
                onNextStepClick();
            }
        });
    }

    /**
     * Moves the eventer's progress ring; the timer or player passes the value that fills it.
     */
    private void eventChange(JsonObject jsonObjectEvent, long token, int process) {//更新播放进度
        if (!isCurrentEvent(jsonObjectEvent, token))
            return;

        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentEvent(jsonObjectEvent, token))
                    return;
                mCivEventer.setProcess(process);
            }
        });
    }

    //根据总时长和当前时长显示剩余时间
    private void eventChange(JsonObject jsonObjectEvent, long token, long all, long now) {
        // Shows the remaining time for the live event. With all at 30000 and now at 12000, 18000
        // ms are passed to getLeftTimeStr. While the gate is closed, the label shows the red
        // suspended text instead.
        if (!isCurrentEvent(jsonObjectEvent, token))
            return;
        long millis = all - now;

        final String leftTime = mSimuAnswerController.getLeftTimeStr(millis);

        AppUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrentEvent(jsonObjectEvent, token))
                    return;
                if (mCanContinueEvent) {
                    mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_666666));
                    mTvStatusTextNormalMode.setText(String.format("剩余 %s", leftTime));
                    mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_666666));
                    mTvStatusTextExamMode.setText(String.format("剩余 %s", leftTime));
                } else {
                    mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                    mTvStatusTextNormalMode.setText(R.string.suspended);
                    mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                    mTvStatusTextExamMode.setText(R.string.suspended);
                }
            }
        });
    }

    /**
     * Toggles pause for the live event according to the eventer's state. Pausing closes the gate
     * and pauses the audio, the wait timer or the video; resuming opens the gate, re-applies the
     * event's format to the name label and continues where it stopped. Recording and answer-time
     * events cannot pause and only show a toast.
     */
    private void onEventerClick() {
        //自己判断当前状态是否为播放状态
        boolean isPlay = mCivEventer.isPlay();
        if (mJsonObject != null && mJsonObject.get("nodeType") != null) {
            String nodeType = mJsonObject.get("nodeType").getAsString();
            switch (nodeType) {
                case "audio": {
                    // The gate closes before the audio pauses, so an end that arrives during the
                    // pause finishes the event without starting the next one.
                    if (isPlay) {
                        mCanContinueEvent = false;
                        mCivEventer.pause();
                        mTvStatusTextNormalMode.setText(R.string.suspended);
                        mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                        mTvStatusTextExamMode.setText(R.string.suspended);
                        mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
                        audioPlayerManager.pauseVoice();

                    } else {
                        // Resume re-applies the event's format because a pause or an action may
                        // have changed the event-name label.
                        mCanContinueEvent = true;
                        mCivEventer.resume();
                        mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_666666));
                        mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_666666));

                        JsonElement jsonElementFormat = mJsonObject.get("format");
                        if (jsonElementFormat != null) {
                            JsonObject format = jsonElementFormat.getAsJsonObject();

                            AppUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    formatBefore(format, mTvEventName);
                                }
                            });
                        }
                        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
                        audioPlayerManager.resumeVoice();

                    }
                }
                break;
                case "waitTime": {
                    if (isPlay) {
                        mCanContinueEvent = false;
                        mCivEventer.pause();
                        mTvStatusTextNormalMode.setText(R.string.suspended);
                        mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                        mTvStatusTextExamMode.setText(R.string.suspended);
                        mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                        if (mWaitEntity != null) {
                            mWaitEntity.pause();
                        }
                    } else {
                        mCanContinueEvent = true;
                        mCivEventer.resume();
                        mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_666666));
                        mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_666666));
                        JsonElement jsonElementFormat = mJsonObject.get("format");
                        if (jsonElementFormat != null) {
                            JsonObject format = jsonElementFormat.getAsJsonObject();

                            AppUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    formatBefore(format, mTvEventName);
                                }
                            });
                        }
                        if (mWaitEntity != null) {
                            mWaitEntity.conPlay();
                        }

                    }
                }
                break;
                case "playVideo": {
                    if (isPlay) {
                        mCanContinueEvent = false;
                        mCivEventer.pause();
                        mTvStatusTextNormalMode.setText(R.string.suspended);
                        mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                        mTvStatusTextExamMode.setText(R.string.suspended);
                        mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                        // The player's start button toggles playback, so the same click pauses
                        // here and resumes in the branch below.
                        if (mStandard != null) {
                            mStandard.startButton.performClick();
                            mStandard.bottomContainer.setVisibility(View.INVISIBLE);
                        }
                        if (mWaitEntity != null) {
                            mWaitEntity.pause();
                        }

                    } else {
                        mCanContinueEvent = true;
                        mCivEventer.resume();
                        mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_666666));
                        mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_666666));
                        if (mStandard != null) {
                            mStandard.startButton.performClick();
                            mStandard.bottomContainer.setVisibility(View.INVISIBLE);
                        }
                        JsonElement jsonElementFormat = mJsonObject.get("format");
                        if (jsonElementFormat != null) {
                            JsonObject format = jsonElementFormat.getAsJsonObject();

                            AppUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    formatBefore(format, mTvEventName);
                                }
                            });
                        }
                        if (mWaitEntity != null) {
                            mWaitEntity.conPlay();
                        }
                    }

                }
                break;
                // Recording cannot pause; only onNextStepClick can end it early.
                case "recordVideo":
                case "recordTime": {
                    ToastUtil.showShort(R.string.can_not_pause);
                }
                break;
                case "answerTime": {
                    ToastUtil.showShort(R.string.can_not_pause);
                }
                break;
            }
        } else {
            AppUtil.insertLog("type_事件流答题事件异常", "pageIndex: " + mPageIndex + "\tpartIndex: " + mPartIndex + "\teventIndex: " + mEventIndex, mSimuAnswerNavi.getTraceId(), "点击事件执行者，当前事件的JsonObject为空", JsonUtil.toJson(mJsonObject));
        }
    }

    /**
     * Ends the current event early. Rapid double taps are ignored. The video is released. Wait,
     * video and answer events apply their endAction in eventComplete; for other types it runs
     * here before the type-specific completion below.
     */
    private void onNextStepClick() {
        // Taps that follow each other too quickly are ignored, so one event cannot be completed
        // twice.
        if (AppUtil.isFastDoubleClick()) {
            return;
        }
        if (mStandard != null) {
            mStandard.release();
        }
        String nodeTypeBefore = (mJsonObject != null && mJsonObject.get("nodeType") != null) ? mJsonObject.get("nodeType").getAsString() : "";
        // The end action of the event at the cursor runs here for audio and recording types. Wait,
        // video and answer types reach eventComplete below, which runs it there.
        if (!"waitTime".equals(nodeTypeBefore) && !"playVideo".equals(nodeTypeBefore) && !"answerTime".equals(nodeTypeBefore)) {
            finishCurrentEventEndAction();
        }

        if (mJsonObject != null && mJsonObject.get("nodeType") != null) {
            String nodeType = mJsonObject.get("nodeType").getAsString();
            switch (nodeType) {
                case "audio": {
                    AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
                    int voiceStatus = audioPlayerManager.getVoiceStatus();
                    switch (voiceStatus) {
                        // Only voice statuses 0, 3 and PREPARE complete the audio event. For any
                        // other status this click does nothing beyond the endAction already
                        // applied above.
                        case 0:
                            audioPlayerManager.cancelVoice();
                            eventComplete(mJsonObject);
                            break;
                        // Status 3 (and PREPARE, while the audio still loads) also sets
                        // mCanContinueEvent, so the chain continues after completion even if the
                        // event had been paused.
                        case 3:
                        case AudioPlayerManager.PREPARE:
                            mCanContinueEvent = true;
                            audioPlayerManager.cancelVoice();
                            eventComplete(mJsonObject);
                            break;
                    }
                }
                break;
                case "waitTime": {
                    if (mWaitEntity != null) {
                        mWaitEntity.cancel();
                    }
                    mCanContinueEvent = true;
                    eventComplete(mJsonObject);
                }
                break;
                case "playVideo": {
                    if (mWaitEntity != null) {
                        mWaitEntity.cancel();
                    }
                    mCanContinueEvent = true;
                    eventComplete(mJsonObject);
                }
                break;
                case "recordVideo":
                case "recordTime": {
                    // Disables the button for 1000 ms and then stops recording. The engine's
                    // onRecordEnd then stores the score and completes the event, so the button is
                    // not re-enabled before that stop.
                    mTvNextStep.setEnabled(false);
                    ToastUtil.showLong("录音评分中...");
                    // Created on the thread of the click, the main thread, so the delayed task
                    // runs there as well.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvNextStep.setEnabled(true);
                            if (mWaitEntity != null) {
                                mWaitEntity.cancel();
                            }
                            SkEgnManager.getInstance(mActivity).stopRecord();
                        }
                    }, 1000);
                }
                break;
                case "answerTime": {
                    if (mWaitEntity != null) {
                        mWaitEntity.cancel();
                    }
                    mCanContinueEvent = true;
                    eventComplete(mJsonObject);
                }
                break;
            }
        } else {
            AppUtil.insertLog("type_事件流答题事件异常", "pageIndex: " + mPageIndex + "\tpartIndex: " + mPartIndex + "\teventIndex: " + mEventIndex, mSimuAnswerNavi.getTraceId(), "点击下一步，当前事件的JsonObject为空", mSimuAnswerNavi.getPaperInfoPackage() + "\n" + JsonUtil.toJson(mJsonObject));
        }
    }

    /**
     * Carries out one action from a beforeAction or endAction list. changeStyle restyles a tagged
     * view, and the page and nav-card actions drive the nested pager, its footer and the type
     * dialog. enableNavCard needs nothing. Any other type is ignored.
     */
    private void affectWidgetObject(String nodeType, String affectObject, JsonObject format, String nodeValue) {
        if (nodeType.equals("changeStyle")) {
            //按tag查找受影响的控件
            if (mLlQuestionContent.findViewWithTag(affectObject) != null) {
                // Views in the main page are searched first, then the countdown popup, then the
                // visible nested page, and the first place holding the tag gets the format.
                formatBefore(format, mLlQuestionContent.findViewWithTag(affectObject));
            } else if (mPopupWindow != null && mPopupWindow.getContentView().findViewWithTag(affectObject) != null) {
                    // A popup view is not restyled; its format only shows or hides the popup and
                    // starts the countdown.
                    countdownFormat(format, affectObject);
            }
            else if (mShConstraintLayout.getVisibility()== View.VISIBLE) {
                // ViewPager2 tags its fragments "f" plus the item id, which for this adapter is
                // the position, so this finds the fragment on screen.
                ExamSHItemFragment fragment = (ExamSHItemFragment) getSupportFragmentManager().findFragmentByTag("f" + mShItemVp2.getCurrentItem());
                if (fragment != null && fragment.getView()!=null)
                    formatBefore(format, fragment.getView().findViewWithTag(affectObject));

            }

        } else if ("openPage".equals(nodeType)) {//展示选项卡
            // Posted because actions can run on the timers' threads, while view changes must be on
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mShFragmentFooter.setVisibility(View.VISIBLE);
                }
            });
            //限制翻页范围
            if (!StringUtil.isEmpty(nodeValue)) {
                // Without a "start,end" value the footer is shown and the previous range stays in
                // force.
                setVP2ScrollRange(nodeValue);
            }
        } else if ("closePage".equals(nodeType)) {//关闭选项卡
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mShFragmentFooter.setVisibility(View.GONE);
                }
            });
        }
        else if("enableNavCard".equals(nodeType)){
            //开启答题卡无需处理
        }
        else if("openNavCard".equals(nodeType)) {//打开答题卡
            // The type dialog's isSelectType becomes false while the nav card is open, and the tip
            // label is shown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mExamSHTypeDialog.isSelectType = false;
                    shItemTipstv.setVisibility(View.VISIBLE);
                }
            });
        }
        else if("closeNavCard".equals(nodeType)) {//关闭答题卡
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mExamSHTypeDialog.isSelectType = true;
                    shItemTipstv.setVisibility(View.INVISIBLE);
                    // Clicking the title closes an open type dialog through the same listener, so
                    // its arrow icon goes back to pointing down.
                    if(mExamSHTypeDialog != null && mExamSHTypeDialog.isShowing()){
                        mTvTitle.callOnClick();
                    }
                }
            });

        }
        else if("changePageIndex".equals(nodeType) && !StringUtil.isEmpty(nodeValue)) {//跳转到指定页

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Jumps without animation. The value is a pager position and is parsed twice,
                    // so it must be a whole number inside the adapter's range.
                    mShItemVp2.setCurrentItem(Integer.parseInt(nodeValue),false);
                    // Scrolls the target page back to the top when its view already exists; a page
                    // that has not been created yet is left alone.
                    ExamSHItemFragment examSHItemFragment = contentPagerAdapter.datas.get(Integer.parseInt(nodeValue));
                    if(examSHItemFragment!=null && examSHItemFragment.mView!=null) {
                        NestedScrollView mNestedScrollView = (NestedScrollView) examSHItemFragment.mView.findViewById(R.id.exam_sh_type_item_fragment_nscrollv);
                        if(mNestedScrollView!=null) {
                            mNestedScrollView.fullScroll(View.FOCUS_UP);
                        }
                    }
                }
            });


        }
    }

    /**
     * 用于选项卡 限制翻页范围
     *
     * @param scrollRange 格式为"起始页,结束页"
     */
    private void setVP2ScrollRange(String scrollRange) {
        // The end is exclusive: "2,5" gives begin 2 and end 4. On page 2 or lower only "next" is
        // enabled, on page 4 only "previous", and on page 3 both.
        String[] splitRange = scrollRange.split(",");
        Integer begin = Integer.parseInt(splitRange[0]);
        Integer end = Integer.parseInt(splitRange[1])-1;

        // Only one range applies at a time; the old callback is removed before the new one is
        // added.
        if (mScrollRangeCallback != null) {
            mShItemVp2.unregisterOnPageChangeCallback(mScrollRangeCallback);
        }
        mScrollRangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Enabling is the only limit; the buttons themselves do not clamp setCurrentItem.
                if (position <= begin) {
                    mShItemLastPage.setEnabled(false);
                    mShItemNextPage.setEnabled(true);
                } else if (position == end) {
                    mShItemLastPage.setEnabled(true);
                    mShItemNextPage.setEnabled(false);
                } else {
                    mShItemLastPage.setEnabled(true);
                    mShItemNextPage.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        mShItemVp2.registerOnPageChangeCallback(mScrollRangeCallback);
    }


    //显示或隐藏倒计时弹窗
    private void countdownFormat(JsonObject format, String affectObject) {
        // "block" shows the popup centred over the window and starts counting from its text;
        // "hide" dismisses it. Other display values are ignored.
        JsonElement jsonElementDisplay = format.get("display");
        if (jsonElementDisplay != null) {
            String displayValue = jsonElementDisplay.getAsString();
            if (displayValue.equals("block")) {
                TextView countdownView = (TextView) mPopupWindow.getContentView().findViewWithTag(affectObject);
                View inflate = getWindow().getDecorView();
                mPopupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);

                countdownBegin(countdownView);
            } else if (displayValue.equals("hide")) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Counts down from the number in the view, updating it every second, and dismisses the popup
     * at the end. A previous countdown is cancelled first, so only one drives the popup.
     */
    private void countdownBegin(TextView countdownView) {
        // The text must be a whole number of seconds, as set from the countdown node's value.
        long seconds = Long.parseLong(countdownView.getText().toString()) ;
        // One extra second is added: for 10 seconds the timer runs 11000 ms, so the first tick,
        // just under 11000, divides down to 10 and the count shows the full value.
        CountDownTimer countDownTimer = new CountDownTimer(seconds * 1000 + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownView.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mPopupWindow.dismiss();
            }
        };
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = countDownTimer;
        countDownTimer.start();

    }


    //开始事件与结束事件的格式化设置
    private void formatBefore(JsonObject format, View changView) {
        // A null format does nothing. Otherwise the changes are posted to the UI thread.
        if (format != null) {
            AppUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A ConstraintLayout here is a dialogue bubble: the scroll view brings it into
                    // view and the format goes to the text inside it.
                    if (changView instanceof ConstraintLayout) {
                        ConstraintLayout layoutAni = (ConstraintLayout) changView;
                        //对话组件整体滚动到可见位置
                        mNsvQuestionView.scrollTo(0, layoutAni.getTop());
                        TextView questionerAni = layoutAni.findViewById(R.id.tv_paper_dialog_questioner_content);
                        TextView answererAni = layoutAni.findViewById(R.id.tv_paper_dialog_answerer_content);
                        if (questionerAni!= null)
                            changeTextView(format, questionerAni);
                        if (answererAni != null) {
                            TextView tvAnswerTip = layoutAni.findViewById(R.id.tv_paper_dialog_answerer_tip);
                            changeTextView(format, answererAni);
                            if(tvAnswerTip != null) {
                                // After the text change, an answerer bubble whose text contains
                                // "已作答" loses its tip and uses the first background; otherwise the
                                // tip shows and the second background is used.
                                if (answererAni.getText().toString().trim().contains("已作答")) {
                                    tvAnswerTip.setVisibility(View.GONE);
                                    answererAni.setBackgroundResource(R.drawable.bg_layout_answear1);
                                } else {
                                    tvAnswerTip.setVisibility(View.VISIBLE);
                                    answererAni.setBackgroundResource(R.drawable.bg_layout_answear2);
                                }
                            }
                        }
                    }
                    // A view that is neither a dialogue layout nor a TextView is not changed.
                    if (changView instanceof TextView) {
                        TextView textView = (TextView) changView;
                        changeTextView(format, textView);
                    }
                }
            });
        }
    }

    /**
     * Applies the format keys in order: text, color, background, display, text alignment. "font"
     * is read and ignored.
     */
    private void changeTextView(JsonObject format, TextView tv) {
        JsonElement jsonElementText = format.get("text");
        if (jsonElementText != null) {
            tv.setText(jsonElementText.getAsString());
        }
        // Text is set before the color, so a color range applies to the new text.
        JsonElement jsonElementColor = format.get("color");

        if (jsonElementColor != null) {
            JsonElement jsonElementFromIndex = format.get("fromIndex");
            JsonElement jsonElementEndIndex = format.get("endIndex");
            // With both indexes the color covers only that range, for example fromIndex 0 and
            // endIndex 5 colors the first five characters. Without them the whole text changes
            // color. Colors use the formats Color.parseColor accepts.
            if (jsonElementFromIndex != null && jsonElementEndIndex != null) {
                SpannableStringBuilder style = null;
                String color = "";
                style = new SpannableStringBuilder( tv.getText());
                {
                    color = jsonElementColor.getAsString();

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));

                    style.setSpan(foregroundColorSpan, jsonElementFromIndex.getAsInt(), jsonElementEndIndex.getAsInt(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                }
                tv.setText(style);
            } else {
                String color = jsonElementColor.getAsString();
                tv.setTextColor(Color.parseColor(color));
            }
        }
        //字体暂不处理
        JsonElement jsonElementFont = format.get("font");
        if (jsonElementFont != null) {
            jsonElementFont.getAsString();
        }
        JsonElement jsonElementBackgroundColor = format.get("backgroundColor");
        if (jsonElementBackgroundColor != null) {
            String backgroundColor = jsonElementBackgroundColor.getAsString();
            tv.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        // Display values map as follows: "block" shows the view, "none" makes it invisible but
        // keeps its space, and "hide" removes it from the layout.
        JsonElement jsonElementDisplay = format.get("display");
        if (jsonElementDisplay != null) {
            String display = jsonElementDisplay.getAsString();
            if ("block".equals(display)) {
                tv.setVisibility(View.VISIBLE);
            } else if ("none".equals(display)) {
                tv.setVisibility(View.INVISIBLE);
            } else if ("hide".equals(display)) {
                tv.setVisibility(View.GONE);
            }
        }
        JsonElement jsonElementTextAlign = format.get("textAlign");
        if (jsonElementTextAlign != null) {
            String textAlign = jsonElementTextAlign.getAsString();
            if ("left".equals(textAlign)) {
                tv.setGravity(Gravity.LEFT);
            } else if ("right".equals(textAlign)) {
                tv.setGravity(Gravity.RIGHT);
            } else if ("center".equals(textAlign)) {
                tv.setGravity(Gravity.CENTER);
            }
        }

    }

    /**
     * 选中选项后保存答案与得分
     *
     * @param position
     * @param jsonObjectItem
     * @param jsonArrayAnswers
     */
    private void onSaveAnswer(int position, JsonObject jsonObjectItem, JsonArray jsonArrayAnswers) {
        // The score is stored as the item's full score string when the chosen option is right,
        // otherwise "0.0".
        String itemScore = jsonObjectItem.get("itemScore").getAsString();
        String correctScore = "0.0";//答错得0分
        String answerIsRight = jsonArrayAnswers.get(position).getAsJsonObject().get("answerIsRight").getAsString();
        if ("1".equals(answerIsRight)) {
            correctScore = itemScore;
        }
        // The letter is taken by position, so position 2 gives "C". Only the first eleven
        // positions have a letter.
        String[] answers = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K"};

        String thisAnswerId = jsonObjectItem.get("itemId").getAsString();
        mSimuAnswerController.fillSimuAnswerData(thisAnswerId, Float.parseFloat(correctScore), answers[position]);
    }

    /**
     * Runs a wait or answer-time event for nodeValue seconds, so "15" waits 15000 ms. The timer's
     * start, end, progress and error callbacks are posted to the UI thread. They become
     * eventStart, eventComplete, eventChange and eventError for this event and token.
     */
    private void waitEvent(JsonObject jsonObjectEvent, String nodeValue, long token) {

        AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "等待事件", "等待时间" + nodeValue);
        // Cancelled first so the timer of an earlier event cannot also complete into the new one.
        cancelWaitEntity();
        mWaitEntity = new WaitEntity(Integer.parseInt(nodeValue) * 1000);
        mWaitEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                             @Override
                             public void start() {
                                 runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         if (!isCurrentEvent(jsonObjectEvent, token)) return;
                                         // In the foreground, or in exam mode 2, the event starts
                                         // normally. Otherwise it pauses at once and shows the
                                         // suspended text, leaving the user to resume it.
                                         if (AppUtil.isForeground(mActivity)|| 2 == mSimuAnswerNavi.getExamMode()) {
                                             eventStart(jsonObjectEvent, token);
                                             // Starts the page's video when its state is 2, using
                                             // the same start-button click as the video event.
                                             if (mStandard != null && mStandard.currentState ==2) {
                                                 mStandard.startButton.performClick();
                                                 mStandard.bottomContainer.setVisibility(View.INVISIBLE);
                                             }
                                         } else {
                                             //不在前台时暂停等待事件
                                             mCanContinueEvent = false;
                                             mCivEventer.pause();
                                             if (2 == mSimuAnswerNavi.getExamMode()) {
                                                 mTvStatusTextExamMode.setText(R.string.suspended);
                                                 mTvStatusTextExamMode.setVisibility(View.VISIBLE);
                                                 mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                                             } else {
                                                 mTvStatusTextNormalMode.setText(R.string.suspended);
                                                 mTvStatusTextNormalMode.setVisibility(View.VISIBLE);
                                                 mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                                             }
                                             if (mWaitEntity != null) {
                                                 mWaitEntity.pause();
                                             }
                                         }
                                     }
                                 });

                             }

                             @Override
                             public void complete() {
                                 // The end callback passes the captured token, so eventComplete
                                 // drops a timer that was replaced in the meantime.
                                 runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         eventComplete(jsonObjectEvent, token);
                                     }
                                 });

                             }

                             @Override
                             public void onProcessChange(String path, long process) {
                                 runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         eventChange(jsonObjectEvent, token, (int) process);
                                     }
                                 });
                             }

                             @Override
                             public void onProcessChange(String path, long all, long now) {
                                 runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         eventChange(jsonObjectEvent, token, all, now);
                                     }
                                 });
                             }

                             @Override
                             public void error() {
                                 runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         eventError(jsonObjectEvent, token);
                                     }
                                 });
                             }
                         }
        );
    }

    /**
     * Keeps each text view with its size in pixels when it was inflated, before any scaling.
     * Scaling is always computed from this stored size, so moving the slider several times does
     * not compound.
     */
    private static class TextViewInfo {
        TextView textView;
        float textSize;

        TextViewInfo(TextView textView1) {
            textView = textView1;
            textSize = textView1.getTextSize();
        }
    }

    /**
     * Plays the audio named by nodeValue from the local package; when the file is missing it
     * downloads it into the exercise folder "_" plus the exam id and plays it on success. After a
     * failed download only a toast and a log entry follow, and the event is not completed, so the
     * user must use next step.
     */
    private void audioEvent(JsonObject jsonObjectEvent, String nodeValue, long token) {
        String traceId = mSimuAnswerNavi.getTraceId();
        //获取文件路径
        String paperInfoPackage = mSimuAnswerNavi.getPaperInfoPackage();

        File audioFile = mSimuAnswerController.getAudioFile(paperInfoPackage, nodeValue, mSimuAnswerNavi.getFrom());

        // The download is set up on the UI thread because its dialog is shown from the progress
        // callbacks.
        if (!audioFile.exists()) {
            //如果不存在去下载
            AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "播放音频事件方法", "当前不存在音频");

            AppUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDownLoadManager = new DownLoadManager(new ProgressListener() {
                        @Override
                        public void onStartDownload() {
                            // Every download callback checks the token, so a download that
                            // finishes after the event was replaced neither shows progress nor
                            // plays.
                            if (!isCurrentEvent(jsonObjectEvent, token)) return;
                            mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mActivity);
                            mSimuDownloadProcessDialog.setCancelable(false);
                            mSimuDownloadProcessDialog.setCanceledOnTouchOutside(false);
                            mSimuDownloadProcessDialog.setOnClick(view -> ToastUtil.showShort(R.string.can_not_cancel));
                            AppUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mSimuDownloadProcessDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress) {
                            if (!isCurrentEvent(jsonObjectEvent, token)) return;
                            if (mSimuDownloadProcessDialog != null) {
                                mSimuDownloadProcessDialog.setProgress(progress);
                            }
                        }

                        @Override
                        public void onFinishDownload(File file) {
                            if (!isCurrentEvent(jsonObjectEvent, token)) return;
                            if (mSimuDownloadProcessDialog != null) {
                                mSimuDownloadProcessDialog.dismiss();
                                mSimuDownloadProcessDialog = null;
                            }
                            realExecuteAudioEvent(audioFile, jsonObjectEvent, nodeValue, traceId, token);
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            if (!isCurrentEvent(jsonObjectEvent, token)) return;
                            Logger.e("onFail: " + throwable.getMessage());
                            if (mSimuDownloadProcessDialog != null) {
                                mSimuDownloadProcessDialog.dismiss();
                                mSimuDownloadProcessDialog = null;
                            }
                            ToastUtil.showShort("下载出错！");
                            AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "播放音频事件方法", "下载音频资源出错");
                        }
                    });

                    // nodeValue serves both as the file name the controller resolves locally and
                    // as the address handed to the download manager.
                    List<String> downloadUrls = new ArrayList<>();
                    downloadUrls.add(nodeValue);
                    //获取存储路径
                    String from = mSimuAnswerNavi.getFrom();
                    String targetDir;
                    File file;
                    // Wrong-question practice stores files under the exam id read for that source;
                    // other sources use the plain exam id.
                    if ("homework_wrong".equals(from)) {
                        file = new File(FileUtil.getExciseDir(), "_" + mSimuAnswerController.getExamId(paperInfoPackage, from));
                        if (!file.exists())
                            file.mkdirs();
                        targetDir = file.getAbsolutePath();
                    } else {
                        file = new File(FileUtil.getExciseDir(), "_" + mSimuAnswerController.getExamId(paperInfoPackage));
                        if (!file.exists())
                            file.mkdirs();
                        targetDir = file.getAbsolutePath();
                    }
                    mDownLoadManager.download(downloadUrls, targetDir);
                }
            });
        } else {
            AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "播放音频事件方法", "当前存在音频");
            // The file is already present, so it plays straight away without a dialog.
            realExecuteAudioEvent(audioFile, jsonObjectEvent, nodeValue, traceId, token);
        }
    }

    /**
     * Plays the file at the speed stored under "Speed" (default 1) and routes the shared player's
     * start, end, progress and error to this event. The listener is set before playMusic, so the
     * first callbacks reach the right event. Any exception while starting is logged and reported
     * as an event error.
     */
    private void realExecuteAudioEvent(File audioFile, JsonObject jsonObjectEvent, String nodeValue, String traceId, long token) {
        if (!isCurrentEvent(jsonObjectEvent, token)) return;
        try {
            AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
            audioPlayerManager.setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                @Override
                public void start() {
                    if (!isCurrentEvent(jsonObjectEvent, token))
                        return;
                    // Audio that starts while the screen is in the background pauses at once
                    // unless in exam mode 2, as in the wait event.
                    if (AppUtil.isForeground(mActivity) || 2 == mSimuAnswerNavi.getExamMode()) {
                        eventStart(jsonObjectEvent, token);
                    } else {
                        //不在前台时暂停播放
                        mCanContinueEvent = false;
                        mCivEventer.pause();
                        if (2 == mSimuAnswerNavi.getExamMode()) {
                            mTvStatusTextExamMode.setText(R.string.suspended);
                            mTvStatusTextExamMode.setVisibility(View.VISIBLE);
                            mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                        } else {
                            mTvStatusTextNormalMode.setText(R.string.suspended);
                            mTvStatusTextNormalMode.setVisibility(View.VISIBLE);
                            mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                        }
                        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
                        audioPlayerManager.pauseVoice();
                    }

                }

                @Override
                public void complete() {
                    eventComplete(jsonObjectEvent, token);
                }

                @Override
                public void onProcessChange(String path, long process) {
                    eventChange(jsonObjectEvent, token, (int) process);
                }

                @Override
                public void onProcessChange(String path, long all, long now) {
                    eventChange(jsonObjectEvent, token, all, now);
                }

                @Override
                public void error() {
                    eventError(jsonObjectEvent, token);
                }
            });
            // The player receives both the local path and nodeValue, together with the trace id.
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusic(audioFile.getAbsolutePath(), SpUtil.getFloat("Speed", 1), nodeValue, traceId);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.insertLog("type_事件流答题事件异常", "", mSimuAnswerNavi.getTraceId(), "播放音频事件出现错误", "出错在catch里");
            eventError(jsonObjectEvent, token);
        }
    }

    /**
     * A video event is timed by a WaitEntity of nodeValue seconds, not by the player. The timer's
     * start starts the video on the UI thread, and its end completes the event, so the player's
     * own end is not what finishes the event.
     */
    private void videoEvent(JsonObject jsonObjectEvent, String nodeValue, long token) {
        AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "播放视频事件", "视频时长" + nodeValue);
        // Any audio still playing is cancelled first so it does not play over the video.
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        audioPlayerManager.cancelVoice();
        //以防两个事件的计时混在一起
        cancelWaitEntity();
        //视频作为一个等待事件，等待时长取自nodeValue
        mWaitEntity = new WaitEntity(Integer.parseInt(nodeValue) * 1000);
        // Errors from starting the timer are only printed; the event then never starts.
        try {
            mWaitEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                                 @Override
                                 public void start() {
                                     if (!isCurrentEvent(jsonObjectEvent, token)) return;
                                     // In the foreground or in exam mode 2 the event starts and
                                     // the player is started through its start button. Otherwise
                                     // the flow pauses and the player's button is clicked once, as
                                     // in the pause branch of onEventerClick.
                                     if (AppUtil.isForeground(mActivity) || 2 == mSimuAnswerNavi.getExamMode()) {
                                         eventStart(jsonObjectEvent, token);
                                         AppUtil.runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                 if (isCurrentEvent(jsonObjectEvent, token)) {
                                                     if (mStandard != null) {
                                                         Log.e("mstandard", "mstandard启动");
                                                         mStandard.startButton.performClick();
                                                         mStandard.bottomContainer.setVisibility(View.INVISIBLE);
                                                     }
                                                 }
                                             }
                                         });
                                     } else {
                                         //不在前台时暂停视频
                                         mCanContinueEvent = false;
                                         mCivEventer.pause();
                                         if (2 == mSimuAnswerNavi.getExamMode()) {
                                             mTvStatusTextExamMode.setText(R.string.suspended);
                                             mTvStatusTextExamMode.setVisibility(View.VISIBLE);
                                             mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                                         } else {
                                             mTvStatusTextNormalMode.setText(R.string.suspended);
                                             mTvStatusTextNormalMode.setVisibility(View.VISIBLE);
                                             mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                                         }
                                         if (mStandard != null) {
                                             mStandard.startButton.performClick();
                                             mStandard.bottomContainer.setVisibility(View.INVISIBLE);
                                         }
                                         if (mWaitEntity != null) {
                                             mWaitEntity.pause();
                                         }
                                     }
                                 }

                                 @Override
                                 public void complete() {
                                     eventComplete(jsonObjectEvent, token);
                                 }

                                 @Override
                                 public void onProcessChange(String path, long process) {
                                     eventChange(jsonObjectEvent, token, (int) process);
                                 }

                                 @Override
                                 public void onProcessChange(String path, long all, long now) {
                                     eventChange(jsonObjectEvent, token, all, now);
                                 }

                                 @Override
                                 public void error() {
                                     AppUtil.insertLog("type_事件流答题事件异常", "", mSimuAnswerNavi.getTraceId(), "播放视频事件异常", "");
                                     eventError(jsonObjectEvent, token);
                                 }
                             }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets one listener on the player class, so the most recent registration receives events from
     * every player. It reacts only while the live event is "playVideo", keeping the wait timer and
     * the eventer in step with the player's pause and resume.
     */
    private void registerVideoEvent() {

        // 注册视频事件监听
        MyJCVideoPlayerStandard.setJcUserAction(new JCUserAction() {

            @Override
            public void onEvent(int type, String url, int screen, Object... objects) {
                // The event is read when the player reports an action, so an event that has
                // changed since the video was drawn is respected.
                JsonElement nodeTypeElement = mJsonObject == null ? null : mJsonObject.get("nodeType");
                if (nodeTypeElement != null && "playVideo".equals(nodeTypeElement.getAsString())) {
                    switch (type) {
                        case 2:
                            Log.d("VideoEvent", "收到播放完成后重新播放事件，扩展参数：");
                            break;
                        // Pause in the player pauses the event timer and closes the gate, like the
                        // eventer's pause branch.
                        case 3:
                            Log.d("VideoEvent", "收到暂停事件，视频地址：" + url);
                            mCanContinueEvent = false;
                            mCivEventer.pause();
                            mTvStatusTextNormalMode.setText(R.string.suspended);
                            mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                            mTvStatusTextExamMode.setText(R.string.suspended);
                            mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_ff3636));
                            if (mWaitEntity != null) {
                                mWaitEntity.pause();
                            }
                            break;
                        // Resume in the player opens the gate, restyles the event name and
                        // continues the timer from where it stopped.
                        case 4:
                            Log.d("VideoEvent", "收到继续播放事件，屏幕状态：" + screen);
                            mCanContinueEvent = true;
                            mCivEventer.resume();
                            mTvStatusTextNormalMode.setTextColor(getResources().getColor(R.color.color_666666));
                            mTvStatusTextExamMode.setTextColor(getResources().getColor(R.color.color_666666));
                            JsonElement jsonElementFormat = mJsonObject.get("format");
                            if (jsonElementFormat != null) {
                                JsonObject format = jsonElementFormat.getAsJsonObject();
                                AppUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        formatBefore(format, mTvEventName);
                                    }
                                });
                            }
                            if (mWaitEntity != null) {
                                mWaitEntity.conPlay();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Records an answer for nodeValue seconds. When the timer starts, the engine begins recording
     * into the package's record file with settings from the event. When the timer ends, the
     * recording stops, and onRecordEnd stores the result and score and completes the event. A
     * timer error offers to record again or to restart the page.
     */
    private void recordEvent(JsonObject jsonObjectEvent, String nodeValue, long token) {
        AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "录音事件", "录音时间" + nodeValue);
        // Any earlier timer is cancelled so its end cannot stop this recording.
        cancelWaitEntity();
        mWaitEntity = new WaitEntity(Integer.parseInt(nodeValue) * 1000);
        mWaitEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                             @Override
                             public void start() {
                                 if (!isCurrentEvent(jsonObjectEvent, token)) return;
                                 eventStart(jsonObjectEvent, token);
                                 Log.e("TAG", "start: " + StringUtil.getNowDateLongString());
                                 // The event's itemId connects the result to its answer template.
                                 String itemId = jsonObjectEvent.get("itemId").getAsString();
                                 String recordFilePath = mSimuAnswerController.getRecordFilePath(mSimuAnswerNavi.getPaperInfoPackage(), mSimuAnswerNavi.getFrom());

                                 File file = new File(recordFilePath);
                                 // The controller builds the engine settings from the event and
                                 // keeps them in its own map; the file type is then set to mp3 and
                                 // the path split into folder and file name.
                                 RecordSetting recordSetting = mSimuAnswerController.getRecordSettingAndSetMap(jsonObjectEvent);
                                 recordSetting.setAudioType("mp3");
                                 recordSetting.setRecordFilePath(file.getParent());
                                 recordSetting.setRecordName(file.getName());

                                 //补全答题的 item 数据
                                 completePartUserAnswerData(jsonObjectEvent);
                                 // Templates are filled first, so the item fields are in place
                                 // when the result arrives.
                                 SkEgnManager.getInstance(mActivity).startRecord(recordSetting, new OnRecordListener() {
                                     @Override
                                     public void onRecordStart() {
                                         AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "录音事件（开始", "");
                                     }

                                     @Override
                                     public void onRecording(int volume, int currentTime) {

                                     }

                                     @Override
                                     public void onRecordEnd(String s) {
                                         // Results that arrive after the event was replaced are
                                         // ignored and do not complete it.
                                         if (!isCurrentEvent(jsonObjectEvent, token)) return;
                                         SimuSaveAnswerParams simuSaveAnswerParams = mSimuAnswerController.getSimuSaveAnswerData(itemId);
                                         if(simuSaveAnswerParams !=null) {
                                             simuSaveAnswerParams.setFilePath(recordFilePath);
                                             simuSaveAnswerParams.setRecordSetting(recordSetting);
                                             // The engine's raw result string is stored as the
                                             // answer; the score comes from result.overall, so
                                             // {"result":{"overall":"78"}} stores 78. A result
                                             // without "overall" keeps the earlier score, and
                                             // unreadable JSON stores 0.
                                             simuSaveAnswerParams.setUser_answer(s);


                                             JSONObject jsonObject = null;
                                             try {
                                                 jsonObject = new JSONObject(s);
                                                 JSONObject objectRes = jsonObject.getJSONObject("result");
                                                 if (objectRes.has("overall"))
                                                     simuSaveAnswerParams.setExam_score(Float.parseFloat(objectRes.getString("overall")));
                                             } catch (JSONException e) {
                                                 e.printStackTrace();
                                                 simuSaveAnswerParams.setExam_score(Float.parseFloat("0.0"));
                                                 AppUtil.insertLog("type_answer_event 题目答题事件异常", "", mSimuAnswerNavi.getTraceId(), "engineError", s);
                                             }
                                         }
                                         else{
                                             AppUtil.insertLog("type_answer_event 题目答题事件异常", "", mSimuAnswerNavi.getTraceId(), "答题事件接口的itemId有问题", JsonUtil.toJson(recordSetting));
                                         }
                                         eventComplete(jsonObjectEvent, token);
                                     }

                                 });
                             }

                             // The end of the timer only stops the recorder; the event completes
                             // later, from onRecordEnd.
                             @Override
                             public void complete() {
                                 if (!isCurrentEvent(jsonObjectEvent, token)) return;
                                 //录音时间到，停止录音，结果在onRecordEnd中处理
                                 SkEgnManager.getInstance(mActivity).stopRecord();
                             }

                             @Override
                             public void onProcessChange(String path, long process) {
                                 eventChange(jsonObjectEvent, token, (int) process);
                             }

                             @Override
                             public void onProcessChange(String path, long all, long now) {
                                 eventChange(jsonObjectEvent, token, all, now);
                             }

                             // An engine error stops the flow in a dialog: "record again" reruns
                             // the event at the same cursor, and "restart" goes back to page 0,
                             // event 0 of the current part through continueAnswer.
                             @Override
                             public void error() {
                                 if (!isCurrentEvent(jsonObjectEvent, token)) return;
                                 AppUtil.insertLog("type_事件流答题事件异常", "", mSimuAnswerNavi.getTraceId(), "录音事件异常", "");

                                 DialogUtil.showDialog(mActivity, "录音评分出错，请确保网络流畅后，选择重新录音或重做本题", "重新录音", "重新答题", new DialogUtil.OnClickYesListener() {
                                     @Override
                                     public void yesListener() {
                                         stopBtnProgress();

                                         if(mJsonObject!=null&&mJsonObject.get("nodeType")!=null) {
                                             String nodeType = mJsonObject.get("nodeType").getAsString();
                                             if(nodeType.equals("recordVideo")||nodeType.equals("answerTime")||nodeType.equals("recordTime")){
                                                 executeQuestionEvent(mPartIndex, mPageIndex, mEventIndex);
                                             }else{
                                                 onEventerClick();
                                             }
                                         }else{
                                             ToastUtil.showShort("mJsonObject为空");
                                         }
                                     }

                                     @Override
                                     public void noListener() {

                                         //重新答题
                                         mPageIndex = 0;
                                         // stopBtnProgress and reEventProcess both reset the
                                         // eventer; reEventProcess also bumps the token, so the
                                         // failed run's callbacks are dropped before
                                         // continueAnswer starts again.
                                         mEventIndex = 0;
                                         stopBtnProgress();
                                         reEventProcess();
                                         continueAnswer();

                                     }
                                 });
                             }
                         }
        );
    }

    /**
     * Copies the event's itemParam (answer type, item number, score, question type and id, and
     * expected answer) into the item's template, together with the attend id. An event without a
     * respondent object is left alone, and a missing template or item param is only logged.
     */
    private void completePartUserAnswerData(JsonObject jsonObjectEvent) {
        //存储答题事件附加的对象
        JsonElement jsonElementRespondentObject = jsonObjectEvent.get("respondentObject");
        if (jsonElementRespondentObject != null) {
            JsonObject jsonObjectRespondentObject = jsonElementRespondentObject.getAsJsonObject();

            JsonObject jsonObjectItemParam = jsonObjectRespondentObject.get("itemParam").getAsJsonObject();
            SimuSaveAnswerBean simuSaveAnswerBean = JsonUtil.fromJson(JsonUtil.toJsonJO(jsonObjectItemParam), SimuSaveAnswerBean.class);
            if (simuSaveAnswerBean != null) {
                SimuSaveAnswerParams simuSaveAnswerData = mSimuAnswerController.getSimuSaveAnswerData(simuSaveAnswerBean.getItemId());
                if(simuSaveAnswerData!=null) {
                    simuSaveAnswerData.setItem_answer_type(simuSaveAnswerBean.getItemAnswerType());
                    simuSaveAnswerData.setExam_attend_id(mExamAttendId);
                    simuSaveAnswerData.setItem_no(simuSaveAnswerBean.getItemNo());
                    simuSaveAnswerData.setItem_score(simuSaveAnswerBean.getItemScore());
                    simuSaveAnswerData.setQs_type(        simuSaveAnswerBean.getQsType());
                    simuSaveAnswerData.setQs_id(        simuSaveAnswerBean.getQsId());
                    simuSaveAnswerData.setItem_answer(        simuSaveAnswerBean.getItemAnswer());
                }
                else{
                    AppUtil.insertLog("type_answer_template 题目答案模板为空", "", mSimuAnswerNavi.getTraceId(), "题目答案模板为空", JsonUtil.toJson(jsonObjectEvent));
                }
            }
            else{
                AppUtil.insertLog("type_answer_template 题目答案模板为空", "", mSimuAnswerNavi.getTraceId(), "题目答案模板为空", JsonUtil.toJson(jsonObjectEvent));
            }
        }
    }

    /**
     * Fetches the full paper package for the source so the submit screen can show it, then moves
     * on. Wrong-question practice trims the data to the current question through getCorrectData.
     * Code 4001 sends the user to sign in. Any other failure offers a dialog that restarts the app
     * from its launch activity.
     */
    private void requestPaperPackage(List<SimuSaveAnswerParams> simuSaveAnswerParamsList, int examAttendId) {
        showLoadingDialog(getResources().getString(R.string.loading));
        //请求整卷接口
        AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "做题完毕跳转到中间页", JsonUtil.toJson(simuSaveAnswerParamsList));
        // The paper detail address is the default; only homework and wrong-question sources switch
        // to their own addresses.
        String url = NetworkAddress.addHostTo("/v3/paper/event-detail/index");
            String from = mSimuAnswerNavi.getFrom();
            switch (from) {
                case "special":
                case "simulation":
                    url = NetworkAddress.addHostTo("/v3/paper/event-detail/index");
                    break;
                case "homework":
                    url = NetworkAddress.addHostTo("/v3/homework/student/event/detail");
                    break;
                case "homework_wrong":
                    url = NetworkAddress.addHostTo("/v3/homework/student/wrong-event/detail");
                    break;
            }
        String tokenString = SpUtil.getKeyUserToken();

        // Wrong-question practice is queried by attend id, every other source by exam id.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", tokenString);
        //错题使用exam_attend_id，其余使用exam_id
        if(from.equals("homework_wrong"))
            params.put("exam_attend_id", String.valueOf(mSimuAnswerController.getExamAttendId(mSimuAnswerNavi.getPaperInfoPackage(),from)));
        else
            params.put("exam_id", String.valueOf(mSimuAnswerController.getExamId(mSimuAnswerNavi.getPaperInfoPackage())));


        // The answer list is only passed through to enterWaitPaperSubmit; this request does not
        // send it.
        mSimuAnswerController.requestPaperInfoPackage(url, params, new NetworkCallbackImp() {

            @Override
            public void onSuccess(String data) {
                AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "做题完毕跳转到中间页(成功", "data=" + data);
                closeLoadingDialog();
                JsonObject jsonObject = JsonUtil.fromJson2JO(data);
                if (jsonObject != null) {

                    if(mSimuAnswerNavi.getFrom().equals("homework_wrong")){
                        String qsId = mSimuAnswerNavi.getQsId();
                        data = mSimuAnswerController.getCorrectData(data,qsId);
                    }

                    enterWaitPaperSubmit(data, simuSaveAnswerParamsList, examAttendId);
                } else {
                    ToastUtil.showShort("数据解析错误");
                }
            }

            @Override
            public void onFail(int code, String message) {
                AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "做题完毕跳转到中间页(失败", "message=" + message + "code=" + String.valueOf(code));
                closeLoadingDialog();
                // 4001 means the account was signed in elsewhere, as the save paths log it, so the
                // session ends at the sign-in screen.
                if (code == 4001) {
                    enterSignInAndFinish(message);
                } else {
                    AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(),   "做题完毕跳转到中间页(失败", "data="+code+"message"+message);

                    DialogUtil.showSimuAnswerNetworkError(mActivity, "提交出错", "当前网络环境不稳定请切换网络继续答题，点击确认将重启App。", getResources().getString(R.string.sure), new DialogUtil.OnClickYesListener() {

                        @Override
                        public void yesListener() {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(launchIntent);
                        }

                        @Override
                        public void noListener() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Saves the answer of the finished event to the server. The item params are copied into its
     * template, stamped with the current time in seconds, and the whole template is sent to the
     * save address of the source. Items of answer type 1 are skipped. A template is marked status
     * 2 on success and 3 on failure. An answerTime event without a respondent object stops the
     * flow and closes the screen after a notice.
     */
    private void saveCurrentAnswerData(JsonObject jsonObjectEvent) {
        //保存当前题答案
        JsonElement jsonElementRespondentObject = jsonObjectEvent.get("respondentObject");
        // The save is logged for every event, including those without an answer object.
        AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "保存事件", "");
        // Events without a respondent object have nothing to save; only answerTime treats that as
        // an error, below.
        if (jsonElementRespondentObject != null) {
            JsonObject jsonObjectRespondentObject = jsonElementRespondentObject.getAsJsonObject();
            JsonObject jsonObjectItemParam = jsonObjectRespondentObject.get("itemParam").getAsJsonObject();
            SimuSaveAnswerBean simuSaveAnswerBean = JsonUtil.fromJson(JsonUtil.toJsonJO(jsonObjectItemParam), SimuSaveAnswerBean.class);
            //作答类型为1时不在此保存
            if ( simuSaveAnswerBean.getItemAnswerType() ==1)
                return;
            // The item id from the params selects which template to fill and send.
            String itemId = simuSaveAnswerBean.getItemId();
            int itemNo = simuSaveAnswerBean.getItemNo();
            String itemScore = simuSaveAnswerBean.getItemScore();
            String qsType = simuSaveAnswerBean.getQsType();
            String qsId = simuSaveAnswerBean.getQsId();
            String itemAnswer = simuSaveAnswerBean.getItemAnswer();

            SimuSaveAnswerParams simuSaveAnswerData = mSimuAnswerController.getSimuSaveAnswerData(itemId);
            if(simuSaveAnswerData!=null) {
                simuSaveAnswerData.setItem_answer_type(simuSaveAnswerBean.getItemAnswerType());
                simuSaveAnswerData.setExam_attend_id(mExamAttendId);
                simuSaveAnswerData.setItem_no(itemNo);
                simuSaveAnswerData.setItem_score(itemScore);
                simuSaveAnswerData.setQs_type(qsType);
                simuSaveAnswerData.setQs_id(qsId);
                simuSaveAnswerData.setItem_answer(itemAnswer);

                // Seconds since the epoch, so 1700000000123 ms becomes 1700000000.
                simuSaveAnswerData.setCreated_at(System.currentTimeMillis() / 1000);

                String tokenString = SpUtil.getKeyUserToken();


                // 调用保存接口
                String from = mSimuAnswerNavi.getFrom();
                // The source maps to a number, and the number to an address: special and
                // simulation use the paper save address, wrong-question practice its own, and
                // homework or any other source the homework save address.
                int fromValue = -1;
                switch (from) {
                    case "special":
                        fromValue = 0;
                        break;
                    case "simulation":
                        fromValue = 1;
                        break;
                    case "homework":
                        fromValue = 3;
                        break;
                    case "homework_wrong":
                        fromValue = 4;
                        break;
                }

                String address;

                switch (fromValue) {
                    case 0:
                    case 1:
                        address = NetworkAddress.addHostTo("/v3/paper/specialists/save");
                        break;
                    case 4:
                        address = NetworkAddress.addHostTo("/v3/homework/student/wrong/save");
                        break;
                    default:
                        address = NetworkAddress.addHostTo("/v3/homework/student/save");
                        break;
                }

                // The template object is passed to the callbacks, so its status can be set from
                // whatever thread the network layer uses for them.
                mSimuAnswerController.saveQuestionAnswer(address, tokenString, JsonUtil.toJson(simuSaveAnswerData), new NetworkCallbackImp() {
                    @Override
                    public void onSuccess(String data) {
                        AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "保存成功", "data=" + data);
                        simuSaveAnswerData.setStatus(2);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "保存失败", "message=" + message + "code=" + String.valueOf(code));
                        simuSaveAnswerData.setStatus(3);
                        if (code == 4001) {
                            AppUtil.insertLog("type_account error_账号在其他设备登录", "SimuAnswerActivity.class", mSimuAnswerNavi.getTraceId(), "账号在其他设备登录", message);
                            enterSignInAndFinish(message);
                        }
                    }
                });
            }
            else{
                AppUtil.insertLog("type_answer_template 题目答案模板为空", "", mSimuAnswerNavi.getTraceId(), "题目答案模板为空", JsonUtil.toJson(jsonObjectEvent));
            }
        }
        else {
            // An answerTime event with nothing to answer closes the gate, so the flow stops at the
            // notice; confirming it logs the navigator and closes the screen.
            JsonElement jsonElementnodeType = jsonObjectEvent.get("nodeType");
            if (jsonElementnodeType != null) {
                if (!TextUtils.isEmpty(jsonElementnodeType.getAsString())) {
                    if (jsonElementnodeType.getAsString().equals("answerTime")) {
                        AppUtil.insertLog("type_answer_event 题目答题事件异常", "", mSimuAnswerNavi.getTraceId(), "题目答题事件异常", JsonUtil.toJson(jsonObjectEvent));
                        mCanContinueEvent = false;
                        DialogUtil.showconfirmfDialog1(mActivity, "温馨提示", "当前题目没有答案，请截图并联系老师", getResources().getString(R.string.sure), new DialogUtil.OnClickYesListener() {
                            @Override
                            public void noListener() {
                            }

                            @Override
                            public void yesListener() {
                                AppUtil.insertLog("type_paper data format error_试题/作业/错题数据错误", "SimuAnswerActivity.class", mSimuAnswerNavi.getTraceId(), "当前题目没有答案，请截图并联系老师", JsonUtil.toJson(mSimuAnswerNavi));
                                finish();
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Sends one complete template for an answer without its own event, with the attend id set
     * first. Addresses, status codes and the 4001 sign-in handling match saveCurrentAnswerData,
     * but no timestamp is added.
     */
    private void saveNormalAnswerRequest(SimuSaveAnswerParams simuSaveAnswerData) {
        simuSaveAnswerData.setExam_attend_id(mExamAttendId);
        // 调用保存接口
        String tokenString = SpUtil.getKeyUserToken();
        String from = mSimuAnswerNavi.getFrom();
        int fromValue = -1;
        switch (from) {
            case "special":
                fromValue = 0;
                break;
            case "simulation":
                fromValue = 1;
                break;
            case "homework":
                fromValue = 3;
                break;
            case "homework_wrong":
                fromValue = 4;
                break;
        }

        String address;

        switch (fromValue) {
            case 0:
            case 1:
                address = NetworkAddress.addHostTo("/v3/paper/specialists/save");
                break;
            case 4:
                address = NetworkAddress.addHostTo("/v3/homework/student/wrong/save");
                break;
            default:
                address = NetworkAddress.addHostTo("/v3/homework/student/save");
                break;
        }
        // Status 2 marks a stored template and 3 a failed one, as in the event save path.
        mSimuAnswerController.saveQuestionAnswer(address, tokenString, JsonUtil.toJson(simuSaveAnswerData), new NetworkCallbackImp() {
            @Override
            public void onSuccess(String data) {
                AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "保存成功", "data=" + data);
                simuSaveAnswerData.setStatus(2);
            }

            @Override
            public void onFail(int code, String message) {
                AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "保存失败", "message=" + message + "code=" + String.valueOf(code));
                simuSaveAnswerData.setStatus(3);
                if (code == 4001) {
                    AppUtil.insertLog("type_account error_账号在其他设备登录", "SimuAnswerActivity.class", mSimuAnswerNavi.getTraceId(), "账号在其他设备登录", message);
                    enterSignInAndFinish(message);
                }
            }
        });
    }

    /**
     * Runs the endAction of the event at the cursor without completing it, used when next step
     * ends audio or recording events early.
     */
    private void finishCurrentEventEndAction() {
        //完成事件的endAction

        JsonArray eventList = mSimuAnswerController.getEventList(mSimuAnswerNavi.getPaperInfoPackage(), mPartIndex, mPageIndex);
        // A cursor past the end is clamped to the last event, so with 4 events an index of 4
        // becomes 3.
        if (mEventIndex >= eventList.size()) mEventIndex = eventList.size() - 1;
        JsonElement jsonElementEvent = eventList.get(mEventIndex);
        JsonObject jsonObjectEvent = jsonElementEvent.getAsJsonObject();

        JsonElement jsonElementEndAction = jsonObjectEvent.get("endAction");
        if (jsonElementEndAction != null) {
            JsonArray endAction = jsonElementEndAction.getAsJsonArray();
            if (endAction != null) {
                for (JsonElement jsonElement : endAction) {
                    JsonObject actionObject = jsonElement.getAsJsonObject();
                    affectWidgetObject(actionObject.get("nodeType").getAsString(), JsonUtil.getSafeNodeValue(actionObject, "affectObject"), JsonUtil.getSafeJsonObject(actionObject, "format"), JsonUtil.getSafeNodeValue(actionObject, "nodeValue"));
                }
            }
        }
    }
/* 准备提交 */
    private void enterWaitPaperSubmit(String paperInfoPackage, List<SimuSaveAnswerParams> simuSaveAnswerParamsList, int examAttendId) {
        // Marks the move as planned so onUserLeaveHint, fired when this screen gives way, does not
        // show the interruption dialog.
        isGoNext = true;
        //答案文件类型：作业3，错题4，其余2
        int taskType = 2;
        // The task type used for the answer file: homework is 3, wrong-question practice 4, and
        // the other sources 2.
        String from = mSimuAnswerNavi.getFrom();
        switch (from) {
            case "homework":
                taskType = 3;
                break;
            case "homework_wrong":
                taskType = 4;
                break;
        }

        // The same JSON is written to the answer file and passed to the next screen.
        String answerData = JsonUtil.toJson(simuSaveAnswerParamsList);

        //保存答案，错题取对应的ExamId
        if (from.equals("homework_wrong"))
            FileUtil.saveToSDCard(ExamUtil.getJsonFile1(mActivity, "" + mSimuAnswerController.getExamId(mSimuAnswerNavi.getPaperInfoPackage(), from), taskType), answerData);
        else
            FileUtil.saveToSDCard(ExamUtil.getJsonFile1(mActivity, "" + mSimuAnswerController.getExamId(mSimuAnswerNavi.getPaperInfoPackage()), taskType), answerData);

        AppUtil.insertLog("type_page change_页面跳转", "SimuAnswerActivity.class", mSimuAnswerNavi.getTraceId(), "跳转到提交答案中间页面", "examAttendId=" + String.valueOf(examAttendId));
        // The next screen gets the fetched package, the answers, the attend id and the navigator's
        // source, redo permission, trace id, exam mode and grade display; only wrong-question
        // practice also gets the question id.
        WaitPaperSubmitNavi mWaitPaperSubmitNavi = new WaitPaperSubmitNavi(paperInfoPackage, answerData, examAttendId, mSimuAnswerNavi.getFrom(), mSimuAnswerNavi.isCanRedo(), mSimuAnswerNavi.getTraceId(), mSimuAnswerNavi.getExamMode(), mSimuAnswerNavi.getShowGrade());
        if (taskType == 4) mWaitPaperSubmitNavi.setQsId(mSimuAnswerNavi.getQsId());
        Intent intent = new Intent(mActivity, WaitPaperSubmitActivity.class);
        intent.putExtra("navigator", mWaitPaperSubmitNavi);

        mActivity.startActivity(intent);
        // The answer screen closes, so going back from the submit screen cannot return into a
        // finished session.
        mActivity.finish();

    }

    /**
     * A value of 0 or more is used as given; a negative value asks the controller for the progress
     * stored in the package.
     */
    private void setExecuteProgress(int earmarkProgress) {
        int currentProgress;
        if (earmarkProgress >= 0) {
            currentProgress = earmarkProgress;
        } else {
            currentProgress = mSimuAnswerController.getCurrentProgress(mSimuAnswerNavi.getPaperInfoPackage());
        }
        mSbProgress.setProgress(currentProgress);
    }

    /**
     * Starts a fresh session. Special and simulation papers that the navigator marks as needing a
     * start call the start interface, and its attend id is used for the session. Homework and
     * wrong-question practice never call it and take the attend id from the package. Either way,
     * timers start, templates are built and the first page runs.
     */
    private void requestStartInterface() {
        boolean isNeedForTest = mSimuAnswerNavi.isNeedStart();
        String from = mSimuAnswerNavi.getFrom();
        // Unknown sources keep the navigator's setting.
        switch (from) {
            case "special":
            case "simulation":
                break;
            case "homework":
            case "homework_wrong":
                isNeedForTest = false;
                break;
        }

        if (isNeedForTest) {
            //调用开始考试接口
            String tokenString = SpUtil.getKeyUserToken();

            SimuAnswerStartParams params = new SimuAnswerStartParams("" + mSimuAnswerController.getExamId(mSimuAnswerNavi.getPaperInfoPackage()));

            mSimuAnswerController.requestStartInterface(tokenString, NetworkAddress.addHostTo("/v3/paper/attend/start"), JsonUtil.toJson(params), new NetworkCallbackImp() {
                @Override
                public void onSuccess(String data) {
                    SimuAnswerStartBean simuAnswerStartBean = JsonUtil.fromJson(data, SimuAnswerStartBean.class);
                    // The attend id must be known before the timers and templates, which both use
                    // it.
                    mExamAttendId = simuAnswerStartBean.getExam_attend_id();
                    startHomeworkLocalTimerIfNeed();//如果需要计时额外开始本地用时
                    requestHomeworkTakeTimeIfNeed();//计时
                    mSbProgress.setProgress(0);
                    Logger.e("正在做第 " + (mPartIndex + 1) + " 道大题");
                    generateAnswerTemplate(mSimuAnswerNavi.getPaperInfoPackage(), mPartIndex, mExamAttendId);
                    executeQuestion(mPartIndex, mPageIndex);
                }

                @Override
                public void onFail(int code, String message) {
                    AppUtil.insertLog("type_event_change change_流程变更", "", mSimuAnswerNavi.getTraceId(), "开始失败", "message=" + message + "code=" + String.valueOf(code));
                    if (code == 4001) {
                        AppUtil.insertLog("type_account error_账号在其他设备登录", "SimuAnswerActivity.class", mSimuAnswerNavi.getTraceId(), "账号在其他设备登录", message);
                        enterSignInAndFinish(message);
                    } else {
                        // On failure the attend id becomes -1 and no page is drawn, so the session
                        // does not begin.
                        mExamAttendId = -1;
                    }
                }
            });
        } else {

            // Wrong-question practice reads the attend id through the overload that takes the
            // source.
            if (from.equals("homework_wrong"))
                mExamAttendId = mSimuAnswerController.getExamAttendId(mSimuAnswerNavi.getPaperInfoPackage(), from);
            else
                mExamAttendId = mSimuAnswerController.getExamAttendId(mSimuAnswerNavi.getPaperInfoPackage());

            startHomeworkLocalTimerIfNeed();//如果需要计时额外开始本地用时
            requestHomeworkTakeTimeIfNeed();
            mSbProgress.setProgress(0);
            Logger.e("正在做第 " + (mPartIndex + 1) + " 道大题");
            generateAnswerTemplate(mSimuAnswerNavi.getPaperInfoPackage(), mPartIndex, mExamAttendId);
            executeQuestion(mPartIndex, mPageIndex);
        }
    }

    /**
     * The back arrow asks for confirmation, the settings icon opens the font dialog outside exam
     * mode 2, and the gate opens so the first event can start the chain.
     */
    private void initActionBar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExitPage();
            }
        });

        mTvTitle.setText(R.string.simulation_paper);

        mIvIconMenu.setImageResource(R.mipmap.ic_simu_answer_settings);
        // In exam mode 2 the settings are locked. Otherwise the dialog opens at the current font
        // setting and is not opened twice.
        mIvIconMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (2 == mSimuAnswerNavi.getExamMode()) {
                    ToastUtil.showShort("考试模式禁止修改答题设置");
                    return;
                }
                if (mSimuMediaSpeedDialog != null && !mSimuMediaSpeedDialog.isShowing()) {
                    mSimuMediaSpeedDialog.show(fontScale);
                }
            }
        });

        // Opens the gate before any event runs; the first page depends on it to move from event to
        // event.
        mCanContinueEvent = true;
    }

    /**
     * Asks before leaving, noting that the answer record is kept; confirming only finishes the
     * screen, and onDestroy then releases the event.
     */
    private void confirmExitPage() {
        Resources resources = getResources();
        DialogUtil.showDialog12(mActivity, resources.getString(R.string.sure_to_exit_tips), "退出后答题记录会保存。", resources.getString(R.string.sure), resources.getString(R.string.cancel), new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                finish();
            }

            @Override
            public void noListener() {
            }
        });
    }

    /**
     * In exam mode 2 leaving is not offered: the dialog only informs, and both buttons do nothing.
     */
    private void confirmExamModeExitPage() {
        Resources resources = getResources();
        DialogUtil.showconfirmfDialog(mActivity, resources.getString(R.string.warm_prompt), "您正处于考试状态，中途不可退出考试！", resources.getString(R.string.sure), new DialogUtil.OnClickYesListener() {
            @Override
            public void noListener() {
            }

            @Override
            public void yesListener() {
            }
        });
    }

    /**
     * Back is always consumed: exam mode 2 shows the notice, other modes the exit confirmation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (2 == mSimuAnswerNavi.getExamMode()) {
                confirmExamModeExitPage();
            } else {
                confirmExitPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tells the base activity there is nothing to refresh on this screen.
     */
    @Override
    protected boolean refresh() {
        return false;
    }

    /**
     * Scales every registered text view by 1 + progress / 100, starting from its original size.
     * With progress 20 the factor is 1.2; a view created at 32 px on a scaled density of 2 is 16
     * sp and becomes 19.2 sp.
     */
    private void changeTextSizeByType(int progress) {
        // 按进度放大字号
        float fontSizeScale = 1.00f + progress / 100f;
        // The original size is stored in pixels, so it is divided by scaledDensity because
        // setTextSize takes sp.
        for (TextViewInfo textViewInfo : textViewList) {
            //原始字号由px换算为sp
            float rawTextSize = textViewInfo.textSize / getResources().getDisplayMetrics().scaledDensity;
            // The result replaces the size outright, so the same slider value always gives the
            // same size.
            textViewInfo.textView.setTextSize(fontSizeScale*rawTextSize);

        }
    }

    /**
     * Row views of the completion grid, stored in the row's tag when the row is first inflated.
     */
    public class ViewHolder {
        EditText etContent;
        TextView tvIndex;
    }

    /**
     * 选项卡适配器
     */
    public class ContentPagerAdapter extends FragmentStateAdapter {

        /**
         * Built once per nested tree and read by position from changePageIndex, so list order must
         * match pager order.
         */
        public List<ExamSHItemFragment> datas;

        public ContentPagerAdapter(FragmentActivity fragmentActivity, List<ExamSHItemFragment> datas) {
            super(fragmentActivity);
            this.datas = datas;
        }

        /**
         * Returns the prebuilt fragment instead of creating a new one, so the instance at a
         * position is the one whose view changePageIndex scrolls.
         */
        @Override
        public Fragment createFragment(int position) {
            return datas.get(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }



}
