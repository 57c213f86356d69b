/*
 * Shows the scored answer detail for one question item of a paper or homework run. initActivity
 * turns the navigator's group and child JSON into two parallel lists, and initData indexes them
 * with mGroupIndex and mChildIndex to request the item detail from an endpoint chosen by the
 * navigator's from value. On success, handlePageData first appends a shared header to mLlRootView:
 * the score line, the collapsible part text, source audio, text and image, and the dialogue
 * preview. It then appends one section built by the handler that matches answerTemplate, so the
 * order of the addView calls is the on-screen order. Audio buttons resolve a local file through
 * the controller, download it when it is missing, and play it through the AudioPlayerManager
 * singleton while the tapped icon's AnimationDrawable background runs. Picking another item in the
 * card dialog rewrites the indices, stops audio and video, clears mLlRootView and calls initData
 * again.
 */
package com.zenlador.es.student.main.homepage.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.main.homepage.controller.AnswerDetailController;
import com.zenlador.es.student.main.homepage.model.bean.AnswerDetailReadSentenceEngineBean;
import com.zenlador.es.student.main.homepage.model.bean.AnswerDetailReadWordEngineBean;
import com.zenlador.es.student.main.homepage.model.bean.AnswerDetailScoreDataBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportChildBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zenlador.es.student.main.homepage.model.navigator.AnswerDetailNavi;
import com.zenlador.es.student.main.homepage.view.adapter.AnswerDetailItemImgAdapter;
import com.zenlador.es.student.main.homepage.view.adapter.AnswerDetailItemRankAdapter;
import com.zenlador.es.student.main.homepage.view.adapter.AnswerDetailItemTextAdapter;
import com.zenlador.es.student.main.homepage.view.custom.AnswerDetailCardDialog;
import com.zenlador.es.student.main.homepage.view.custom.AnswerDetailWordInterpretationDialog;
import com.zenlador.es.student.main.homepage.view.custom.MyJCVideoPlayerStandard;
import com.zenlador.es.student.main.homepage.view.dialog.SimuDownloadProcessDialog;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.view.XLHRatingBar;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 答案练习详情页面
 */
public class AnswerDetailActivity extends BaseActivity {
    /**
     * Action-bar views are looked up in initView and dereferenced in initActionBar, so initView
     * has to have run before initListener wires them; a null here would fail on the first
     * setOnClickListener.
     */
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView mIvIconMenu;
    private NestedScrollView mNsvScrollRootView;
    /**
     * Container that every generated row and section is appended to. Its child order is the order
     * of the addView calls, and removeAllViews on it in the card dialog's item callback is what
     * empties the page before initData rebuilds it.
     */
    private LinearLayout mLlRootView;
    /**
     * Each of these holds the section most recently inflated by its template handler. Only the
     * handler that matches the current answerTemplate reassigns its field, so after switching
     * items the others can still point at views that are no longer in mLlRootView.
     */
    private LinearLayout mLlAnswerRank;
    private LinearLayout mLlAnswerDialogue;
    private LinearLayout mLlAnswerReadWord;
    private LinearLayout mLlAnswerCompletion;
    private LinearLayout mLlAnswerHalfOpen;
    private LinearLayout mLlAnswerReadGeneral;
    private LinearLayout mLlAnswerSelection;
    /**
     * Created at the end of initActivity and used afterwards for both network loads and for
     * mapping a remote media path, exam id and from value to a local File through getMediaFile.
     */
    private AnswerDetailController mAnswerDetailController;
    /**
     * Navigator parcel read from the intent extra "navigator". It supplies exam id, part and item
     * indices, group and child JSON, from, result id, attend id and trace id. It is written back
     * to when the user picks another item and when the score header stores item sort and score for
     * the history screen.
     */
    private AnswerDetailNavi mAnswerDetailNavi;
    /**
     * mGroupList and mChildList are parallel. mChildList.get(g) holds the items of group g, so
     * initData's mChildList.get(mGroupIndex).get(mChildIndex) needs both indices in range. For
     * example, with two groups of 3 and 5 items, the pair (1, 4) is valid and (1, 5) throws
     * IndexOutOfBoundsException.
     */
    private List<SimuSchoolReportGroupBean> mGroupList = new LinkedList<>();
    private List<List<SimuSchoolReportChildBean>> mChildList = new LinkedList<>();
    /**
     * Created lazily on the first menu tap and reused afterwards. The group and child lists are
     * handed to it once, at creation.
     */
    private AnswerDetailCardDialog mAnswerDetailCardDialog;
    /**
     * Exam id taken from the navigator in initActivity and sent as the exam_id request parameter.
     * Audio and video lookups read the id from the navigator again rather than from this field.
     */
    private String mExamId = "";
    /**
     * Part and item positions into the two lists. They start from the navigator and are
     * overwritten by the card dialog's item callback before initData reloads.
     */
    private int mGroupIndex = 0;
    private int mChildIndex = 0;
    private View mQuestionVideoContent;
    private View mQuestionIndexLayout;
    private TextView mTvQuestionIndexScoreIndexText;
    private TextView mTvQuestionIndexScoreTotalScore;
    /**
     * Header part-text views and their collapse state. They are reassigned each time
     * createAssignQuestionContentLayout runs, so the click and pre-draw listeners always act on
     * the latest inflated header.
     */
    private View mQuestionContentLayout;
    private TextView mTvQuestionContent;
    private TextView mTvQuestionContentMoreOrLess;
    /**
     * Number of lines the part text is cut to when collapsed. The pre-draw check compares the
     * measured line count against it, so text of exactly 2 lines shows no toggle.
     */
    private final int MAX_LINE_COUNT = 2;
    private final int STATE_COLLAPSED = 0;
    private final int STATE_EXPANDED = 1;
    /**
     * Starts at 0, equal to STATE_COLLAPSED. It is set to STATE_COLLAPSED only when the pre-draw
     * check finds more than MAX_LINE_COUNT lines, and the toggle click flips it between the two
     * states.
     */
    private int mCurrentState;
    /**
     * Source-audio row, layout and icon of the most recently inflated audio source.
     * questionAudioListener, resetQuestionAudioUi and getAudioListener all read these fields at
     * the moment they run, so with several audio sources they refer to the last one created.
     */
    private View mQuestionAudioContent;
    private LinearLayout mLlQuestionAudioContent;
    private ImageView mIvQuestionAudioContent;
    private View mQuestionTextContent;
    private TextView mTvQuestionTextContent;
    private View mQuestionImageContent;
    private ImageView mIvQuestionImageContent;
    private MyJCVideoPlayerStandard mMjcvpsQuestionVideoContent;
    /**
     * Icon passed to the previous audioReady call. A tap counts as the same clip only when both
     * the player's current path and this icon match. The same file tapped from a different icon
     * therefore restarts playback instead of toggling pause.
     */
    private ImageView mLastImageView;
    /**
     * Translation dialog, created on the first successful lookup and reused afterwards; setScore
     * and setData are called again before each show.
     */
    private AnswerDetailWordInterpretationDialog mWordInterpretationDialog;
    /**
     * Raw JSON of the last successful item-detail response, stored before handlePageData parses
     * it.
     */
    private String mItemAnswerDetailPackage = "";
    /**
     * Download manager and progress dialog shared by every media download in this class. Each new
     * download replaces the manager, and callbacks null the dialog field after dismissing it, so
     * the progress checks only touch a dialog that is still current.
     */
    DownLoadManager mDownLoadManager;
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;
    /**
     * Search cursor used by handleReadGeneral's refText branch. Each located word part moves it to
     * that part's end, so later parts are searched only after earlier ones. It is reset to 0 at
     * the start of handleReadGeneral.
     */
    private int mLastEndIndex = 0;
    /**
     * History button and score label inside the score header. They are assigned only when
     * createAssignQuestionIndexLayout builds the header.
     */
    private TextView historyTv;
    private TextView pointInfoTv;

    /**
     * Turns the launch intent into state. The navigator must be present, because it is
     * dereferenced straight away, and the group and child JSON become the two parallel lists that
     * initData indexes.
     */
    @Override
    protected void initActivity() {
        Intent intent = getIntent();
        if (intent != null) {
            // The navigator is read unconditionally here and used on the next line, so an intent
            // without a "navigator" extra ends in a NullPointerException.
            mAnswerDetailNavi = intent.getParcelableExtra("navigator");
            mExamId = mAnswerDetailNavi.getExamId();
            mGroupIndex = mAnswerDetailNavi.getPartIndex();
            mChildIndex = mAnswerDetailNavi.getItemIndex();

            // Each group element is serialised back to a string and deserialised into a bean. A
            // null array, as JsonUtil.fromJson2JA returns for it, leaves mGroupList empty, and
            // initData's get(mGroupIndex) then fails.
            JsonArray groupJsonArray = JsonUtil.fromJson2JA(mAnswerDetailNavi.getGroupJson());
            if (groupJsonArray != null) {
                for (JsonElement groupEle : groupJsonArray) {
                    JsonObject groupJo = groupEle.getAsJsonObject();
                    String json = JsonUtil.toJson(groupJo);
                    SimuSchoolReportGroupBean bean = JsonUtil.fromJson(json, SimuSchoolReportGroupBean.class);
                    mGroupList.add(bean);
                }
            }

            // Child JSON is an array of arrays whose outer position matches the group position.
            // Every inner array becomes one bean list, so mChildList.get(g).get(i) addresses item
            // i of group g.
            JsonArray childJsonArray = JsonUtil.fromJson2JA(mAnswerDetailNavi.getChildJson());
            if (childJsonArray != null) {
                for (JsonElement childJe : childJsonArray) {
                    // getAsJsonArray throws IllegalStateException when an outer element is not an
                    // array, so each outer element is expected to be a JSON array.
                    JsonArray jsonArray = childJe.getAsJsonArray();
                    List<SimuSchoolReportChildBean> beanList = new LinkedList<>();
                    if (jsonArray != null) {
                        for (JsonElement childEle : jsonArray) {
                            JsonObject childJo = childEle.getAsJsonObject();
                            String json = JsonUtil.toJson(childJo);
                            SimuSchoolReportChildBean bean = JsonUtil.fromJson(json, SimuSchoolReportChildBean.class);
                            beanList.add(bean);
                        }
                        mChildList.add(beanList);
                    }
                }
            }
        }

        // Built after the lists so that the controller is ready before initData issues the first
        // request.
        mAnswerDetailController = new AnswerDetailController(this);
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_action_bar_back);
        mTvTitle = findViewById(R.id.tv_action_bar_title);
        mIvIconMenu = findViewById(R.id.iv_action_bar_icon_menu);
        mNsvScrollRootView = findViewById(R.id.nsv_answer_detail_scroll_root_view);
        mLlRootView = findViewById(R.id.ll_answer_detail_root_layout);
    }

    /**
     * Loads the detail of the item at (mGroupIndex, mChildIndex). It runs on first display, again
     * from the network retry dialog, and again after each card-dialog selection; each run adds
     * fresh sections to mLlRootView.
     */
    @Override
    protected void initData() {
        // from selects the endpoint. A switch on a null String throws NullPointerException, so the
        // navigator must carry a value.
        String from = mAnswerDetailNavi.getFrom();
        Logger.e("from: " + from);
        // Starts from the paper endpoint. "special" keeps this default, and any value not listed
        // falls back to the homework endpoint in the default branch.
        String url = NetworkAddress.addHostTo("/v3/paper/event-detail/items");
        switch (from) {
            case "simulation":
                url = NetworkAddress.addHostTo("/v3/paper/event-detail/items");
                break;
            case "special":
                break;
            case "homework":
                url = NetworkAddress.addHostTo("/v3/homework/student/event/items");
                break;
            case "homework_wrong":
                url = NetworkAddress.addHostTo("/v3/homework/student/wrong-event/items");
                break;
            default:
                url = NetworkAddress.addHostTo("/v3/homework/student/event/items");
                break;
        }

        // The loading dialog is closed in both the success and the failure callback, so every
        // started request ends with it dismissed.
        showLoadingDialog("加载中...");
        // Both indices must be in range for the parsed lists; an out-of-range pair throws before
        // any request is sent.
        SimuSchoolReportGroupBean groupBean = mGroupList.get(mGroupIndex);
        SimuSchoolReportChildBean childBean = mChildList.get(mGroupIndex).get(mChildIndex);
        String token = SpUtil.getKeyUserToken();
        String itemid = childBean.getItemId();
        // A result id on the navigator takes priority. The child bean's id is used only when the
        // navigator's is empty. For example, navigator "" and child "42" sends "42".
        String resultId = StringUtil.isEmpty(mAnswerDetailNavi.getResultId()) ?
                childBean.getResultId() : mAnswerDetailNavi.getResultId();
        String qsId = groupBean.getQsId();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("itemId", itemid);
        params.put("resultId", resultId);
        params.put("qsId", qsId);
        params.put("exam_id", mExamId);
        // exam_attend_id comes straight from the navigator and may be null; how a null map value
        // is sent depends on the controller.
        params.put("exam_attend_id", mAnswerDetailNavi.getExamAttendId());
        // 日志中不输出 token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.e("initData", "params: " + logParams);
        // The response string is stored before parsing, so mItemAnswerDetailPackage holds the raw
        // package even when handlePageData later throws on it.
        mAnswerDetailController.loadPaperAnswerDetailData(url, params, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String result) {
                closeLoadingDialog();
                mItemAnswerDetailPackage = result;
                handlePageData(mItemAnswerDetailPackage);
            }

            @Override
            public void onFail(int code, String error) {
                closeLoadingDialog();
                // Failure code 4001 goes to enterSignInAndFinish with the server message. Any
                // other code shows either a retry dialog or a toast.
                if (code == 4001) {
                    enterSignInAndFinish(error);
                } else {
                    // Offline failures offer a retry whose yes button calls initData again with
                    // the same indices. Online failures only toast the error text.
                    if (!AppUtil.isNetworkAvailable(mActivity)) {
                        DialogUtil.showconfirmfDialog(mActivity,
                                "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                                    @Override
                                    public void yesListener() {
                                        initData();
                                    }

                                    @Override
                                    public void noListener() {
                                    }
                                });
                    } else {
                        ToastUtil.showShort(error);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void initListener() {
        initActionBar();
    }

    @Override
    protected boolean refresh() {
        return false;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_answer_detail;
    }

    /**
     * The audio manager is fetched with the application instance and the video player releases
     * statically, so both are stopped here explicitly. Otherwise playback started on this page
     * would keep running after it closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 页面数据解析
     *
     * @param itemAnswerDetailPackage json数据
     */
    private void handlePageData(String itemAnswerDetailPackage) {
        // Parses the response and builds the page. The header is assembled before the
        // answerTemplate switch, so it sits above the template section. A response without
        // answerTemplate adds nothing at all.
        JsonObject itemAnswerDetailJo = JsonUtil.fromJson2JO(itemAnswerDetailPackage);
        JsonElement answerTemplateEle = itemAnswerDetailJo.get("answerTemplate");
        if (answerTemplateEle != null) {
            // 组装头部信息
            assignPartLayout(itemAnswerDetailJo);
            String answerTemplate = answerTemplateEle.getAsString();
            // 条件转型: 选择题{choice}、排序题{rank}、完型填空{completion}、朗读单词{readWord}、朗读语句{readGeneral}
            // 半开放型{halfOpen}、听说对话{dialogue}、文本框题{textBox}、全开放题{allOpen}
            try {
                // "textBox", "allOpen" and any unknown template add only the header. Each listed
                // handler appends its section as its last step, so one that throws midway leaves
                // its section off the page.
                switch (answerTemplate) {
                    case "rank":
                        handleRank(itemAnswerDetailJo);
                        break;
                    case "dialogue":
                        handleDialogue(itemAnswerDetailJo);
                        break;
                    case "readWord":
                        handleReadWord(itemAnswerDetailJo);
                        break;
                    case "completion":
                        handleCompletion(itemAnswerDetailJo);
                        break;
                    case "readGeneral":
                        handleReadGeneral(itemAnswerDetailJo);
                        break;
                    case "halfOpen":
                        handleHalfOpen(itemAnswerDetailJo);
                        break;
                    case "choice":
                        handleChoice(itemAnswerDetailJo);
                        break;
                    case "textBox":

                        break;
                    case "allOpen":

                        break;
                    default:

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据模板解析数据——听说对话模板
     *
     * @param itemAnswerDetailJo JsonObject
     */
    private void handleDialogue(JsonObject itemAnswerDetailJo) {
        // Builds the spoken-dialogue section: question number and total, optional image and prompt
        // text, the user's recording, three star bars plus speed, and reference, earned-point and
        // lost-point lists. Visibility falls back to GONE wherever the matching data is missing.
        mLlAnswerDialogue = (LinearLayout) View.inflate(mActivity, R.layout.layout_answer_detail_answer_dialogue, null);
        TextView mTvAnswerDialogueQuestionIndex = mLlAnswerDialogue.findViewById(R.id.tv_answer_detail_answer_dialogue_question_index);
        TextView mTvAnswerDialogueQuestionTotal = mLlAnswerDialogue.findViewById(R.id.tv_answer_detail_answer_dialogue_question_total);
        ImageView mIvAnswerDialogueQuestionImage = mLlAnswerDialogue.findViewById(R.id.iv_answer_detail_answer_dialogue_question_image);
        TextView mTvAnswerDialogueAnswerContent = mLlAnswerDialogue.findViewById(R.id.tv_answer_detail_answer_dialogue_answer_content);
        LinearLayout mLlAnswerDialogueUserAudioLayout = mLlAnswerDialogue.findViewById(R.id.ll_answer_detail_answer_dialogue_user_audio_layout);
        ImageView mIvAnswerDialogueUserAudio = mLlAnswerDialogue.findViewById(R.id.iv_answer_detail_answer_dialogue_user_audio);
        LinearLayout mLlAnswerDialogueResultLayout = mLlAnswerDialogue.findViewById(R.id.ll_answer_detail_answer_dialogue_result_layout);
        XLHRatingBar mRbAnswerDialogueFluencyBar = mLlAnswerDialogue.findViewById(R.id.rb_answer_detail_answer_dialogue_fluency_bar);
        XLHRatingBar mRbAnswerDialogueIntegrityBar = mLlAnswerDialogue.findViewById(R.id.rb_answer_detail_answer_dialogue_integrity_bar);
        XLHRatingBar mRbAnswerDialogueAccuracyBar = mLlAnswerDialogue.findViewById(R.id.rb_answer_detail_answer_dialogue_accuracy_bar);
        TextView mTvAnswerDialogueSpeedContent = mLlAnswerDialogue.findViewById(R.id.tv_answer_detail_answer_dialogue_speed_content);
        LinearLayout mLlAnswerDialogueReferenceAnswerLayout = mLlAnswerDialogue.findViewById(R.id.ll_answer_detail_answer_rank_reference_answer_layout);
        LinearLayout mLlAnswerDialogueEarnScoreLayout = mLlAnswerDialogue.findViewById(R.id.ll_answer_detail_answer_earn_score_layout);
        LinearLayout mLlAnswerDialogueLostScoreLayout = mLlAnswerDialogue.findViewById(R.id.ll_answer_detail_answer_lost_score_layout);

        JsonElement itemObjectEle = itemAnswerDetailJo.get("itemObject");
        JsonElement scoreDataEle = itemAnswerDetailJo.get("scoreData");
        // scoreData
        if (scoreDataEle != null && scoreDataEle.getAsJsonObject() != null) {
            JsonObject scoreDataJo = scoreDataEle.getAsJsonObject();
            JsonElement itemCountEle = scoreDataJo.get("itemCount");
            if (itemCountEle != null) {
                int itemCount = itemCountEle.getAsInt();
                mTvAnswerDialogueQuestionTotal.setText(String.valueOf(itemCount));
            }
        }
        // itemObject
        if (itemObjectEle != null && itemObjectEle.getAsJsonObject() != null) {
            JsonObject itemObjectJo = itemObjectEle.getAsJsonObject();
            JsonElement itemSortEle = itemObjectJo.get("itemSort");
            if (itemSortEle != null) {
                int itemSort = itemSortEle.getAsInt();
                mTvAnswerDialogueQuestionIndex.setText(String.valueOf(itemSort));
            }
            JsonElement itemImageEle = itemObjectJo.get("itemImage");
            // Here the image is shown whenever the key exists, even with an empty value. Other
            // handlers also require a non-empty string before loading.
            if (itemImageEle != null) {
                mIvAnswerDialogueQuestionImage.setVisibility(View.VISIBLE);
                // The stored image path is appended to a fixed host prefix. The placeholder shows
                // until Glide finishes, and DiskCacheStrategy.ALL keeps both source and
                // transformed images on disk.
                Glide.with(mActivity)
                        .load("https://res.assets.example" + itemImageEle.getAsString())
                        .placeholder(R.drawable.ic_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mIvAnswerDialogueQuestionImage);
            } else {
                mIvAnswerDialogueQuestionImage.setVisibility(View.GONE);
            }
            JsonElement itemContentEle = itemObjectJo.get("itemContent");
            if (itemContentEle != null && !TextUtils.isEmpty(itemContentEle.getAsString())) {
                mTvAnswerDialogueAnswerContent.setVisibility(View.VISIBLE);
                String itemContent = itemContentEle.getAsString();
                mTvAnswerDialogueAnswerContent.setText(itemContent);
            } else {
                mTvAnswerDialogueAnswerContent.setVisibility(View.GONE);
            }
            JsonElement userAudioEle = itemObjectJo.get("userAudio");
            if (userAudioEle != null && !TextUtils.isEmpty(userAudioEle.getAsString())) {
                mLlAnswerDialogueUserAudioLayout.setVisibility(View.VISIBLE);
                String userAudio = "https://" + userAudioEle.getAsString();
                mLlAnswerDialogueUserAudioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // true is passed as offset and reaches audioReady as isUser, which resets
                        // this icon with the user-audio animation drawable.
                        audioWidgetClick(userAudio, mIvAnswerDialogueUserAudio, true);
                    }
                });
            } else {
                mLlAnswerDialogueUserAudioLayout.setVisibility(View.GONE);
            }
            // The result block is shown whenever itemObject exists. It is hidden only in the outer
            // else branch, when itemObject is missing.
            mLlAnswerDialogueResultLayout.setVisibility(View.VISIBLE);
            JsonElement scoreResultEle = itemObjectJo.get("scoreResult");
            if (scoreResultEle != null && !TextUtils.isEmpty(scoreResultEle.getAsString())) {
                String scoreResult = scoreResultEle.getAsString();
                // Leading whitespace and every CRLF pair are stripped before parsing, so a score
                // result stored with a leading newline or embedded line breaks still parses.
                scoreResult = scoreResult
                        .replaceAll("^\\s+", "")
                        .replaceAll("\\r\\n", "");
                JsonObject scoreResultJo = JsonUtil.fromJson2JO(scoreResult);
                JsonElement resultEle = scoreResultJo.get("result");
                if (resultEle != null && resultEle.getAsJsonObject() != null) {
                    JsonElement paramsEle = scoreResultJo.get("params");
                    ////////////////////////// itemScore //////////////////////////
                    JsonElement itemScoreEle = itemObjectJo.get("itemScore");
                    // The divisor defaults to 1. It is replaced by the item's itemScore and then
                    // by params.request.scale when present, so the engine's scale wins over the
                    // item score.
                    double itemScore = 1;
                    if (itemScoreEle != null) {
                        itemScore = itemScoreEle.getAsDouble();
                    }
                    ////////////////////////// request-scale //////////////////////////
                    if (paramsEle != null && paramsEle.getAsJsonObject() != null) {
                        JsonObject paramsJo = paramsEle.getAsJsonObject();
                        JsonElement requestEle = paramsJo.get("request");
                        if (requestEle != null && requestEle.getAsJsonObject() != null) {
                            JsonObject requestJo = requestEle.getAsJsonObject();
                            JsonElement scaleEle = requestJo.get("scale");
                            if (scaleEle != null) {
                                itemScore = scaleEle.getAsDouble();
                            }
                        }
                    }
                    JsonObject resultJo = resultEle.getAsJsonObject();
                    ////////////////////////// fluency //////////////////////////
                    JsonElement fluencyEle = resultJo.get("fluency");
                    double fluencyDou = 0;
                    if (fluencyEle != null) {
                        fluencyDou = fluencyEle.getAsDouble();
                    }
                    // Each bar shows numStars times score over divisor, rounded half-up to two
                    // decimals. For example, fluency 4 over scale 5 on a 5-star bar gives 5 × 0.8
                    // = 4.00. The ratio is computed even when fluency is absent, giving 0, which
                    // the pronunciation rule below compares against.
                    double fluencyRadio = fluencyDou / itemScore;
                    if (fluencyEle != null) {
                        int numStars = mRbAnswerDialogueFluencyBar.getNumStars();
                        BigDecimal big = BigDecimal.valueOf(fluencyRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        // BigDecimal.valueOf takes the double's decimal string, so the rounding
                        // works on printed digits. A ratio of 0.745 on 5 stars gives 3.725 and
                        // then 3.73.
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerDialogueFluencyBar.setRating(rat);
                    }
                    ////////////////////////// integrity //////////////////////////
                    JsonElement integrityEle = resultJo.get("integrity");
                    double integrityDou = 0;
                    if (integrityEle != null) {
                        integrityDou = integrityEle.getAsDouble();
                    }
                    double integrityRadio = integrityDou / itemScore;
                    if (integrityEle != null) {
                        int numStars = mRbAnswerDialogueIntegrityBar.getNumStars();
                        BigDecimal big = BigDecimal.valueOf(integrityRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerDialogueIntegrityBar.setRating(rat);
                    }
                    ////////////////////////// pronunciation //////////////////////////
                    JsonElement pronunciationEle = resultJo.get("pronunciation");
                    double pronunciationDou = 0;
                    if (pronunciationEle != null) {
                        pronunciationDou = pronunciationEle.getAsDouble();
                    }
                    double pronunciationRadio = pronunciationDou / itemScore;
                    // overall is read without a null check whenever pronunciation exists. A result
                    // with pronunciation but no overall throws here, and handlePageData catches
                    // it, so the dialogue section is not added.
                    if (pronunciationEle != null) {
                        ////////////////////////// overall //////////////////////////
                        JsonElement overallEle = resultJo.get("overall");
                        double overallDou = overallEle.getAsDouble();
                        double overAll = overallDou / itemScore;
                        int numStars = mRbAnswerDialogueAccuracyBar.getNumStars();
                        // When pronunciation, fluency and integrity ratios are identical but
                        // differ from overall, the accuracy bar shows the overall ratio instead.
                        // For example, 3, 3, 3 with overall 4 on scale 5 and 5 stars gives 4.00
                        // rather than 3.00.
                        if (pronunciationRadio == fluencyRadio
                                && pronunciationRadio == integrityRadio
                                && pronunciationRadio != overAll) {
                            pronunciationRadio = overAll;
                        }
                        BigDecimal big = BigDecimal.valueOf(pronunciationRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerDialogueAccuracyBar.setRating(rat);
                    }
                    ////////////////////////// speed //////////////////////////
                    JsonElement speedEle = resultJo.get("speed");
                    if (speedEle != null) {
                        int speed = speedEle.getAsInt();
                        // Speed is read with getAsInt, so a fractional value in the JSON is
                        // truncated toward zero before it is shown with the per-minute suffix.
                        mTvAnswerDialogueSpeedContent.setText(speed + "/分钟");
                    }
                }
            }
            // Only the first entry of answers is used, both for the reference text and for the
            // engine keypoints.
            JsonElement answersEle = itemObjectJo.get("answers");
            if (answersEle != null && answersEle.getAsJsonArray() != null
                    && answersEle.getAsJsonArray().size() > 0) {
                JsonElement answerEle = answersEle.getAsJsonArray().get(0);
                if (answerEle != null && answerEle.getAsJsonObject() != null) {
                    JsonObject answerJo = answerEle.getAsJsonObject();
                    JsonElement answerContentEle = answerJo.get("answerContent");
                    if (answerContentEle != null && !TextUtils.isEmpty(answerContentEle.getAsString())) {
                        mLlAnswerDialogueReferenceAnswerLayout.setVisibility(View.VISIBLE);
                        String answerContent = answerContentEle.getAsString();
                        String[] split = answerContent.split("\\|");
                        for (int i = 0; i < split.length; i++) {
                            TextView textView = (TextView) View.inflate(mActivity, R.layout.layout_answer_detail_half_open_answer_item_text, null);
                            textView.setText(((i + 1) + ". " + split[i]));
                            mLlAnswerDialogueReferenceAnswerLayout.addView(textView);
                        }
                    } else {
                        mLlAnswerDialogueReferenceAnswerLayout.setVisibility(View.GONE);
                    }
                } else {
                    mLlAnswerDialogueReferenceAnswerLayout.setVisibility(View.GONE);
                }
                if (answerEle != null && answerEle.getAsJsonObject() != null) {
                    JsonObject answerJo = answerEle.getAsJsonObject();
                    // Earned-point rows come from engine.keypoints. Each row is numbered by its
                    // array position, so skipped entries leave gaps: an empty first keypoint
                    // followed by "weather" shows only "2. weather".
                    JsonElement engineEle = answerJo.get("engine");
                    if (engineEle != null && engineEle.getAsJsonObject() != null) {
                        JsonObject engineJo = engineEle.getAsJsonObject();
                        JsonElement keywordsEle = engineJo.get("keypoints");
                        // If engine is missing, the earned-point layout keeps the visibility
                        // defined in its layout XML, because neither branch here runs.
                        if (keywordsEle != null && keywordsEle.getAsJsonArray() != null &&
                                keywordsEle.getAsJsonArray().size() > 0) {
                            mLlAnswerDialogueEarnScoreLayout.setVisibility(View.VISIBLE);
                            JsonArray keywordsJa = keywordsEle.getAsJsonArray();
                            for (int index = 0; index < keywordsJa.size(); index++) {
                                JsonElement keywordEle = keywordsJa.get(index);
                                if (keywordEle != null && keywordEle.getAsJsonObject() != null) {
                                    JsonObject keywordJo = keywordEle.getAsJsonObject();
                                    JsonElement keyPointEle = keywordJo.get("keypoint");
                                    if (keyPointEle != null && !TextUtils.isEmpty(keyPointEle.getAsString())) {
                                        TextView textView = (TextView) View.inflate(mActivity, R.layout.layout_answer_detail_half_open_answer_item_text, null);
                                        textView.setText(((index) + 1 + ". " + keyPointEle.getAsString()));
                                        mLlAnswerDialogueEarnScoreLayout.addView(textView);
                                        mLlAnswerDialogueEarnScoreLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            mLlAnswerDialogueEarnScoreLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLlAnswerDialogueEarnScoreLayout.setVisibility(View.GONE);
                }
                if (answerEle != null && answerEle.getAsJsonObject() != null) {
                    JsonObject answerJo = answerEle.getAsJsonObject();
                    JsonElement engineEle = answerJo.get("engine");
                    if (engineEle != null && engineEle.getAsJsonObject() != null) {
                        JsonObject engineJo = engineEle.getAsJsonObject();
                        // Lost-point rows are built from engine.negative_keypoints by the same
                        // numbering and skipping rules as the earned-point rows above.
                        JsonElement negativeKeywordsEle = engineJo.get("negative_keypoints");
                        if (negativeKeywordsEle != null && negativeKeywordsEle.getAsJsonArray() != null &&
                                negativeKeywordsEle.getAsJsonArray().size() > 0) {
                            mLlAnswerDialogueLostScoreLayout.setVisibility(View.VISIBLE);
                            JsonArray negativeKeywordsJa = negativeKeywordsEle.getAsJsonArray();
                            for (int index = 0; index < negativeKeywordsJa.size(); index++) {
                                JsonElement keywordEle = negativeKeywordsJa.get(index);
                                if (keywordEle != null && keywordEle.getAsJsonObject() != null) {
                                    JsonObject keywordJo = keywordEle.getAsJsonObject();
                                    JsonElement keyPointEle = keywordJo.get("keypoint");
                                    if (keyPointEle != null && !TextUtils.isEmpty(keyPointEle.getAsString())) {
                                        TextView textView = (TextView) View.inflate(mActivity, R.layout.layout_answer_detail_half_open_answer_item_text, null);
                                        textView.setText(((index) + 1 + ". " + keyPointEle.getAsString()));
                                        mLlAnswerDialogueLostScoreLayout.addView(textView);
                                        mLlAnswerDialogueLostScoreLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            mLlAnswerDialogueLostScoreLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLlAnswerDialogueLostScoreLayout.setVisibility(View.GONE);
                }
            } else {
                // Without any answers entry, all three answer lists are hidden, while the result
                // block stays as set above.
                mLlAnswerDialogueReferenceAnswerLayout.setVisibility(View.GONE);
                mLlAnswerDialogueEarnScoreLayout.setVisibility(View.GONE);
                mLlAnswerDialogueLostScoreLayout.setVisibility(View.GONE);
            }
        } else {
            mLlAnswerDialogueResultLayout.setVisibility(View.GONE);
            mLlAnswerDialogueReferenceAnswerLayout.setVisibility(View.GONE);
            mLlAnswerDialogueEarnScoreLayout.setVisibility(View.GONE);
            mLlAnswerDialogueLostScoreLayout.setVisibility(View.GONE);
        }
        // Appended last, after every visibility decision, so the section enters the page fully
        // configured.
        mLlRootView.addView(mLlAnswerDialogue);
    }

    /**
     * 根据模板解析数据——排序模板
     *
     * @param itemAnswerDetailJo JsonObject
     */
    private void handleRank(JsonObject itemAnswerDetailJo) {
        // Builds the ordering section from previewList.rank: correct order, the user's order with
        // per-position colouring, prompt text, audio and image, and a horizontal option list. The
        // section is appended only when itemObject exists.
        mLlAnswerRank = (LinearLayout) View.inflate(mActivity, R.layout.layout_answer_detail_answer_rank, null);
        TextView mTvAnswerRankQuestionIndex = mLlAnswerRank.findViewById(R.id.tv_answer_detail_answer_rank_question_index);
        TextView mTvAnswerRankQuestionTotal = mLlAnswerRank.findViewById(R.id.tv_answer_detail_answer_rank_question_total);
        LinearLayout mLlAnswerRankQuestionContentLayout = mLlAnswerRank.findViewById(R.id.ll_answer_detail_answer_rank_question_content_layout);
        TextView mTvAnswerRankQuestionContent = mLlAnswerRank.findViewById(R.id.tv_answer_detail_answer_rank_question_content);
        ImageView mIvAnswerRankQuestionAudio = mLlAnswerRank.findViewById(R.id.iv_answer_detail_answer_rank_question_audio);
        ImageView mIvAnswerRankQuestionImage = mLlAnswerRank.findViewById(R.id.iv_answer_detail_answer_rank_question_image);
        TextView mTvAnswerRankUnAnswered = mLlAnswerRank.findViewById(R.id.tv_answer_detail_answer_rank_un_answered);
        TextView mTvAnswerRankItemNo = mLlAnswerRank.findViewById(R.id.tv_answer_detail_answer_rank_item_no);
        RecyclerView mRvAnswerRankOption = mLlAnswerRank.findViewById(R.id.rv_answer_detail_answer_rank_option);
        TextView mTvAnswerRankRightSort = mLlAnswerRank.findViewById(R.id.tv_answer_detail_answer_rank_right_sort);
        TextView mTvAnswerRankMySort = mLlAnswerRank.findViewById(R.id.tv_answer_detail_answer_rank_my_sort);

        JsonElement rankEle = null;
        // previewList.rank rows supply itemRank, the correct position label, and userRank, the
        // user's label. Both are joined with a trailing space per entry; for example, rows (A,B)
        // and (B,A) give "A B " and "B A ".
        JsonElement previewListEle = itemAnswerDetailJo.get("previewList");
        if (previewListEle != null && previewListEle.getAsJsonObject() != null) {
            JsonObject previewListJo = previewListEle.getAsJsonObject();
            rankEle = previewListJo.get("rank");
            if (rankEle != null && rankEle.getAsJsonArray() != null && rankEle.getAsJsonArray().size() > 0) {
                JsonArray rankJa = rankEle.getAsJsonArray();
                StringBuilder itemRankSb = new StringBuilder();
                StringBuilder userRankSb = new StringBuilder();
                // Stays true unless at least one userRank is something other than "-", so a rank
                // list of only "-" entries counts as entirely unanswered.
                boolean unAnswered = true;
                for (JsonElement rankItemEle : rankJa) {
                    if (rankItemEle != null && rankItemEle.getAsJsonObject() != null) {
                        JsonObject rankItemJo = rankItemEle.getAsJsonObject();
                        JsonElement itemRankEle = rankItemJo.get("itemRank");
                        if (itemRankEle != null && !TextUtils.isEmpty(itemRankEle.getAsString())) {
                            itemRankSb.append(itemRankEle.getAsString());
                            itemRankSb.append(" ");
                        }
                        JsonElement userRankEle = rankItemJo.get("userRank");
                        if (userRankEle != null && !TextUtils.isEmpty(userRankEle.getAsString())) {
                            String answerRank = userRankEle.getAsString();
                            userRankSb.append(answerRank);
                            userRankSb.append(" ");
                            if (!"-".equals(answerRank)) {
                                unAnswered = false;
                            }
                        }
                    }
                }
                mTvAnswerRankRightSort.setText(itemRankSb.toString());
                // With nothing answered, the user line reads "全部未作答" and the correct line is
                // replaced by "-". With some "-" present, the user line reads "部分未作答" and the
                // correct line is again "-".
                if (unAnswered) {
                    mTvAnswerRankMySort.setText("全部未作答");
                    mTvAnswerRankRightSort.setText("-");
                } else {
                    String item = itemRankSb.toString();
                    String user = userRankSb.toString();
                    // contains("-") matches a hyphen anywhere in the joined user string, including
                    // one inside a longer label, not only a standalone "-" entry.
                    if (user.contains("-")) {
                        mTvAnswerRankRightSort.setText("-");
                        mTvAnswerRankMySort.setText("部分未作答");
                    } else {
                        // Positions are compared one by one. Matching labels are wrapped in a
                        // green font tag and differing ones in red, then rendered through
                        // Html.fromHtml. For example, correct "2 1 3" and user "2 3 1" show 2 in
                        // green and 3 and 1 in red.
                        StringBuilder sb = new StringBuilder();
                        String[] itemArray = item.split("\\s");
                        String[] userArray = user.split("\\s");
                        for (int i = 0; i < itemArray.length; i++) {
                            String itemS = itemArray[i];
                            // When the user string has fewer tokens than the correct one, missing
                            // positions compare as "-" and therefore show red.
                            String userS = i < userArray.length ? userArray[i] : "-";
                            if (!itemS.equals(userS)) {
                                sb.append("<font color='").append("#FF3636").append("'>");
                                sb.append(userS).append(" ");
                                sb.append("</font>");
                            } else {
                                sb.append("<font color='").append("#55C163").append("'>");
                                sb.append(userS).append(" ");
                                sb.append("</font>");
                            }
                        }
                        mTvAnswerRankMySort.setText(Html.fromHtml(sb.toString()));
                    }
                }
            }
        }

        JsonElement itemObjectEle = itemAnswerDetailJo.get("itemObject");
        JsonElement scoreDataEle = itemAnswerDetailJo.get("scoreData");
        // scoreData
        if (scoreDataEle != null && scoreDataEle.getAsJsonObject() != null) {
            JsonObject scoreDataJo = scoreDataEle.getAsJsonObject();
            JsonElement itemCountEle = scoreDataJo.get("itemCount");
            if (itemCountEle != null) {
                int itemCount = itemCountEle.getAsInt();
                mTvAnswerRankQuestionTotal.setText(String.valueOf(itemCount));
            }
        }
        // itemObject
        if (itemObjectEle != null && itemObjectEle.getAsJsonObject() != null) {
            JsonObject itemObjectJo = itemObjectEle.getAsJsonObject();
            JsonElement itemSortEle = itemObjectJo.get("itemSort");
            if (itemSortEle != null) {
                int itemSort = itemSortEle.getAsInt();
                mTvAnswerRankQuestionIndex.setText(String.valueOf(itemSort));
                // The item number is also written before the option list as "n. ", for example "3.
                // " for itemSort 3.
                mTvAnswerRankItemNo.setText(itemSort + ". ");
            }
            JsonElement itemContentEle = itemObjectJo.get("itemContent");
            if (itemContentEle != null && !TextUtils.isEmpty(itemContentEle.getAsString())) {
                mTvAnswerRankQuestionContent.setVisibility(View.VISIBLE);
                String itemContent = itemContentEle.getAsString();
                mTvAnswerRankQuestionContent.setText(itemContent);
            } else {
                // INVISIBLE rather than GONE. The row check below tests for INVISIBLE to decide
                // whether the content row has anything to show.
                mTvAnswerRankQuestionContent.setVisibility(View.INVISIBLE);
            }
            JsonElement sourceContentEle = itemObjectJo.get("sourceContent");
            if (sourceContentEle != null && !TextUtils.isEmpty(sourceContentEle.getAsString())) {
                mIvAnswerRankQuestionAudio.setVisibility(View.VISIBLE);
                final String audio = sourceContentEle.getAsString();
                mIvAnswerRankQuestionAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioWidgetClick(audio, mIvAnswerRankQuestionAudio, false);
                    }
                });
            } else {
                mIvAnswerRankQuestionAudio.setVisibility(View.GONE);
            }
            // The content row is hidden only when the prompt text is INVISIBLE and the image is
            // GONE at this point.
            if (mTvAnswerRankQuestionContent.getVisibility() == View.INVISIBLE
                    && mIvAnswerRankQuestionImage.getVisibility() == View.GONE) {
                mLlAnswerRankQuestionContentLayout.setVisibility(View.GONE);
            } else {
                mLlAnswerRankQuestionContentLayout.setVisibility(View.VISIBLE);
            }
            JsonElement itemImageEle = itemObjectJo.get("itemImage");
            if (itemImageEle != null && !TextUtils.isEmpty(itemImageEle.getAsString())) {
                mIvAnswerRankQuestionImage.setVisibility(View.VISIBLE);
                // The image request is skipped while the activity is finishing, but the image view
                // stays VISIBLE with whatever it showed before.
                if (mActivity != null && !mActivity.isFinishing()) {
                    Glide.with(mActivity)
                            .load("https://res.assets.example" + itemImageEle.getAsString())
                            .placeholder(R.drawable.ic_default_img)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mIvAnswerRankQuestionImage);
                }
            } else {
                mIvAnswerRankQuestionImage.setVisibility(View.GONE);
            }
            // A userAnswer of "-", an empty one or a missing one all show the unanswered label.
            // Any other value hides it.
            JsonElement userAnswerEle = itemObjectJo.get("userAnswer");
            if (userAnswerEle != null && !TextUtils.isEmpty(userAnswerEle.getAsString())) {
                String userAnswer = userAnswerEle.getAsString();
                if ("-".equals(userAnswer)) {
                    mTvAnswerRankUnAnswered.setVisibility(View.VISIBLE);
                } else {
                    mTvAnswerRankUnAnswered.setVisibility(View.GONE);
                }
            } else {
                mTvAnswerRankUnAnswered.setVisibility(View.VISIBLE);
            }

            JsonElement answersEle = itemObjectJo.get("answers");
            if (answersEle != null && answersEle.getAsJsonArray() != null) {
                JsonArray answersJa = answersEle.getAsJsonArray();
                if (answersJa != null) {
                    // The adapter receives the whole answers array and the raw userAnswer element,
                    // which may be null, and the options are laid out horizontally.
                    mRvAnswerRankOption.setAdapter(new AnswerDetailItemRankAdapter(mActivity, answersJa, userAnswerEle));
                    mRvAnswerRankOption.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                }
            }
            // Added inside the itemObject branch, so a response without itemObject shows no rank
            // section at all, unlike the other handlers that always append.
            mLlRootView.addView(mLlAnswerRank);
        }
    }

    /**
     * 根据模板解析数据——朗读单词模板
     *
     * @param itemAnswerDetailJo 返回原始数据包
     */
    private void handleReadWord(JsonObject itemAnswerDetailJo) {
        // Builds the single-word reading section from the scoreResult engine JSON: the word with
        // coloured letter groups, phonetic transcription with stress colouring, per-letter-group
        // scores, a stress diagnosis sentence and audio buttons. The section is appended even when
        // itemObject is missing.
        mLlAnswerReadWord = (LinearLayout) View.inflate(mActivity, R.layout.layout_answer_detail_answer_read_word, null);
        TextView mTvAnswerReadWordQuestionIndex = mLlAnswerReadWord.findViewById(R.id.tv_answer_detail_answer_read_word_question_index);
        TextView mTvAnswerReadWordQuestionTotal = mLlAnswerReadWord.findViewById(R.id.tv_answer_detail_answer_read_word_question_total);
        ImageView mIvAnswerReadWordDoubtInfo = mLlAnswerReadWord.findViewById(R.id.iv_answer_detail_answer_read_word_doubt_info);
        ImageView mIvAnswerReadWordImage = mLlAnswerReadWord.findViewById(R.id.iv_answer_detail_answer_read_word_image);
        TextView mTvAnswerReadWordUnAnswered = mLlAnswerReadWord.findViewById(R.id.tv_answer_detail_answer_read_word_un_answered);
        RelativeLayout mRlAnswerReadWordContentLayout = mLlAnswerReadWord.findViewById(R.id.rl_answer_detail_answer_read_word_content_layout);
        TextView mTvAnswerReadWordContent = mLlAnswerReadWord.findViewById(R.id.tv_answer_detail_answer_read_word_content);
        ImageView mIvAnswerReadWordAnswerContentAudio = mLlAnswerReadWord.findViewById(R.id.iv_answer_detail_answer_read_word_answer_content_audio);
        TextView mTvAnswerReadWordAnswerPhonetic = mLlAnswerReadWord.findViewById(R.id.tv_answer_detail_answer_read_word_answer_phonetic);
        RelativeLayout mRlAnswerSourceReadWordContentLayout = mLlAnswerReadWord.findViewById(R.id.rl_answer_detail_answer_source_read_word_content_layout);
        TextView mTvAnswerSourceReadWordContent = mLlAnswerReadWord.findViewById(R.id.tv_answer_detail_answer_source_read_word_content);
        ImageView mIvAnswerSourceReadWordAnswerContentAudio = mLlAnswerReadWord.findViewById(R.id.iv_answer_detail_answer_source_read_word_answer_content_audio);
        LinearLayout mLlAnswerReadWordUserAudioLayout = mLlAnswerReadWord.findViewById(R.id.ll_answer_detail_answer_read_word_user_audio_layout);
        ImageView mIvAnswerReadWordUserAudio = mLlAnswerReadWord.findViewById(R.id.iv_answer_detail_answer_read_word_user_audio);
        LinearLayout mLlAnswerReadWordPhoneticResultTitleLayout = mLlAnswerReadWord.findViewById(R.id.ll_answer_detail_answer_read_word_phonetic_result_title_layout);
        LinearLayout mLlAnswerReadWordPhoneticResultLayout = mLlAnswerReadWord.findViewById(R.id.ll_answer_detail_answer_read_word_phonetic_result_layout);
        LinearLayout mLlAnswerReadWordStressDiagnosisLayout = mLlAnswerReadWord.findViewById(R.id.ll_answer_detail_answer_read_word_stress_diagnosis_layout);
        TextView mTvAnswerReadWordStressDiagnosis = mLlAnswerReadWord.findViewById(R.id.tv_answer_detail_answer_read_word_stress_diagnosis);

        JsonElement itemObjectEle = itemAnswerDetailJo.get("itemObject");
        JsonElement scoreDataEle = itemAnswerDetailJo.get("scoreData");
        // scoreData
        if (scoreDataEle != null && scoreDataEle.getAsJsonObject() != null) {
            JsonObject scoreDataJo = scoreDataEle.getAsJsonObject();
            JsonElement itemCountEle = scoreDataJo.get("itemCount");
            if (itemCountEle != null) {
                int itemCount = itemCountEle.getAsInt();
                mTvAnswerReadWordQuestionTotal.setText(String.valueOf(itemCount));
            }
        }
        // itemObject
        if (itemObjectEle != null && itemObjectEle.getAsJsonObject() != null) {
            JsonObject itemObjectJo = itemObjectEle.getAsJsonObject();
            JsonElement itemSortEle = itemObjectJo.get("itemSort");
            if (itemSortEle != null) {
                int itemSort = itemSortEle.getAsInt();
                mTvAnswerReadWordQuestionIndex.setText(String.valueOf(itemSort));
            }
            // The help icon opens a fixed help text. Both dialog callbacks are empty, so
            // dismissing it has no further effect.
            mIvAnswerReadWordDoubtInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showAnswerDetailReadGeneralHelp(mActivity,
                            "帮助", "1. 评分后，不同颜色的单词代表不同的发音评测结果。",
                            "我知道了", new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {

                                }

                                @Override
                                public void noListener() {

                                }
                            });
                }
            });
            JsonElement itemImageEle = itemObjectJo.get("itemImage");
            if (itemImageEle != null && !TextUtils.isEmpty(itemImageEle.getAsString())) {
                mIvAnswerReadWordImage.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load("https://res.assets.example" + itemImageEle.getAsString())
                        .placeholder(R.drawable.ic_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mIvAnswerReadWordImage);
            } else {
                mIvAnswerReadWordImage.setVisibility(View.GONE);
            }
            // Without a scoreResult string nothing below runs, and every view keeps its XML
            // visibility.
            JsonElement scoreResultEle = itemObjectJo.get("scoreResult");
            if (scoreResultEle != null && !TextUtils.isEmpty(scoreResultEle.getAsString())) {
                String scoreResultJo = scoreResultEle.getAsString();
                scoreResultJo = scoreResultJo
                        .replaceAll("^\\s+", "")
                        .replaceAll("\\r\\n", "");
                // The cleaned string is mapped to the word-engine bean. A null result from
                // JsonUtil is shown as unanswered and hides every result view.
                AnswerDetailReadWordEngineBean engineBean = JsonUtil.fromJson(scoreResultJo, AnswerDetailReadWordEngineBean.class);
                if (engineBean == null) {
                    mTvAnswerReadWordUnAnswered.setVisibility(View.VISIBLE);
                    mTvAnswerReadWordContent.setVisibility(View.INVISIBLE);
                    mIvAnswerReadWordAnswerContentAudio.setVisibility(View.GONE);
                    mTvAnswerReadWordAnswerPhonetic.setVisibility(View.GONE);
                    mLlAnswerReadWordUserAudioLayout.setVisibility(View.GONE);
                    mLlAnswerReadWordPhoneticResultTitleLayout.setVisibility(View.GONE);
                    mLlAnswerReadWordPhoneticResultLayout.setVisibility(View.GONE);
                    mLlAnswerReadWordStressDiagnosisLayout.setVisibility(View.GONE);
                    mTvAnswerReadWordStressDiagnosis.setVisibility(View.GONE);
                } else {
                    mTvAnswerReadWordUnAnswered.setVisibility(View.GONE);
                    AnswerDetailReadWordEngineBean.ResultBean resultBean = engineBean.getResult();
                    if (resultBean != null) {
                        // Only the first entry of words is used. Its word parts are concatenated
                        // into the displayed word, so parts "pen" and "cil" show "pencil".
                        List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean> words = resultBean.getWords();
                        if (words != null && words.size() > 0) {
                            List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.WordPartsBean> word_parts = words.get(0).getWord_parts();
                            if (word_parts != null && word_parts.size() > 0) {
                                StringBuilder answerContentSb = new StringBuilder();
                                for (AnswerDetailReadWordEngineBean.ResultBean.WordsBean.WordPartsBean partsBean : word_parts) {
                                    answerContentSb.append(partsBean.getPart());
                                }
                                mTvAnswerReadWordContent.setVisibility(View.VISIBLE);
                                mTvAnswerReadWordContent.setText(answerContentSb.toString());
                            } else {
                                mTvAnswerReadWordContent.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            mTvAnswerReadWordContent.setVisibility(View.INVISIBLE);
                        }
                        // answerSourceContent only shows the source text view and wires its audio
                        // icon. Without it, both are hidden, and the row check below then hides
                        // their parent row.
                        JsonElement answerSourceContentEle = itemObjectJo.get("answerSourceContent");
                        if (answerSourceContentEle != null && !TextUtils.isEmpty(answerSourceContentEle.getAsString())) {
                            mTvAnswerSourceReadWordContent.setVisibility(View.VISIBLE);
                            final String answerSourceContent = answerSourceContentEle.getAsString();
                            mIvAnswerSourceReadWordAnswerContentAudio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    audioWidgetClick(answerSourceContent, mIvAnswerSourceReadWordAnswerContentAudio, false);
                                }
                            });
                        } else {
                            mIvAnswerSourceReadWordAnswerContentAudio.setVisibility(View.GONE);
                            mTvAnswerSourceReadWordContent.setVisibility(View.GONE);
                        }
                        if (mTvAnswerSourceReadWordContent.getVisibility() == View.GONE
                                && mIvAnswerSourceReadWordAnswerContentAudio.getVisibility() == View.GONE) {
                            mRlAnswerSourceReadWordContentLayout.setVisibility(View.GONE);
                        } else {
                            mRlAnswerSourceReadWordContentLayout.setVisibility(View.VISIBLE);
                        }
                        JsonElement sourceContentEle = itemObjectJo.get("sourceContent");
                        if (sourceContentEle != null && !TextUtils.isEmpty(sourceContentEle.getAsString())) {
                            mIvAnswerReadWordAnswerContentAudio.setVisibility(View.VISIBLE);
                            final String sourceContent = sourceContentEle.getAsString();
                            mIvAnswerReadWordAnswerContentAudio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    audioWidgetClick(sourceContent, mIvAnswerReadWordAnswerContentAudio, false);
                                }
                            });
                        } else {
                            mIvAnswerReadWordAnswerContentAudio.setVisibility(View.GONE);
                        }
                        // The word row is hidden only when the word text is INVISIBLE and its
                        // audio icon is GONE; either one alone keeps the row visible.
                        if (mTvAnswerReadWordContent.getVisibility() == View.INVISIBLE
                                && mIvAnswerReadWordAnswerContentAudio.getVisibility() == View.GONE) {
                            mRlAnswerReadWordContentLayout.setVisibility(View.GONE);
                        } else {
                            mRlAnswerReadWordContentLayout.setVisibility(View.VISIBLE);
                        }
                        if (words != null && words.size() > 0) {
                            // First transcription: phonemes of the first word are joined between
                            // slashes, for example "/", "kæt", "/" gives "/kæt/". The stress loop
                            // further down replaces this text when phonics are present.
                            List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.PhonemesBean> phonemesBean = words.get(0).getPhonemes();
                            if (phonemesBean != null && phonemesBean.size() > 0) {
                                StringBuilder phoneticSb = new StringBuilder();
                                phoneticSb.append("/");
                                for (AnswerDetailReadWordEngineBean.ResultBean.WordsBean.PhonemesBean phonemeBean : phonemesBean) {
                                    phoneticSb.append(phonemeBean.getPhoneme());
                                }
                                phoneticSb.append("/");
                                mTvAnswerReadWordAnswerPhonetic.setVisibility(View.VISIBLE);
                                mTvAnswerReadWordAnswerPhonetic.setText(phoneticSb.toString());
                            } else {
                                mTvAnswerReadWordAnswerPhonetic.setVisibility(View.GONE);
                            }
                        } else {
                            mTvAnswerReadWordAnswerPhonetic.setVisibility(View.GONE);
                        }
                        JsonElement userAudioEle = itemObjectJo.get("userAudio");
                        if (userAudioEle != null && !TextUtils.isEmpty(userAudioEle.getAsString())) {
                            mLlAnswerReadWordUserAudioLayout.setVisibility(View.VISIBLE);
                            final String userAudio = "https://" + userAudioEle.getAsString();
                            mLlAnswerReadWordUserAudioLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    audioWidgetClick(userAudio, mIvAnswerReadWordUserAudio, true);
                                }
                            });
                        } else {
                            mLlAnswerReadWordUserAudioLayout.setVisibility(View.GONE);
                        }
                        JsonElement itemScoreEle = itemObjectJo.get("itemScore");
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        if (words != null && words.size() > 0) {
                            AnswerDetailReadWordEngineBean.ResultBean.WordsBean wordBean = words.get(0);
                            List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.PhonicsBean> phonics = wordBean.getPhonics();
                            if (phonics != null && phonics.size() > 0) {
                                // Colour scale starts at 1, is replaced by itemScore when present,
                                // and then by params.request.scale only when that is above 0.
                                // getRequest is dereferenced without a check, so params must
                                // contain a request object.
                                AnswerDetailReadWordEngineBean.ParamsBean params = engineBean.getParams();
                                double scale = 1;
                                if (itemScoreEle != null) {
                                    scale = itemScoreEle.getAsDouble();
                                }
                                if (params != null) {
                                    AnswerDetailReadWordEngineBean.ParamsBean.RequestBean request = params.getRequest();
                                    double scale1 = request.getScale();
                                    if (scale1 > 0) {
                                        scale = scale1;
                                    }
                                }
                                double finalScale = scale;
                                // Each phonics entry appends its spelling and is coloured by
                                // getColor(overall, scale). The span position is the first
                                // occurrence of the spelling in the displayed word. For "hello"
                                // with spellings "he" and "llo", the spans are [0,2) and [2,5).
                                for (AnswerDetailReadWordEngineBean.ResultBean.WordsBean.PhonicsBean phonicsBean : phonics) {
                                    double overall = phonicsBean.getOverall();
                                    int color = getColor(overall, finalScale);
                                    String spell = phonicsBean.getSpell();
                                    ssb.append(spell);
                                    String sourceText = mTvAnswerReadWordContent.getText().toString().trim();
                                    if (!TextUtils.isEmpty(sourceText)) {
                                        // indexOf searches the whole word from index 0, so a
                                        // spelling that appears twice, like "a" in "banana",
                                        // always takes the position of its first occurrence.
                                        int start = sourceText.indexOf(spell);
                                        if (start >= 0) {
                                            int end = start + spell.length();
                                            ssb.setSpan(new ForegroundColorSpan(color),
                                                    start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        }
                                    }
                                    //////////// ^_^结果文字^_^ ////////////////
                                    StringBuilder phoneticSb = new StringBuilder();
                                    phoneticSb.append("/");
                                    List<String> phoneme = phonicsBean.getPhoneme();
                                    for (String p : phoneme) {
                                        phoneticSb.append(p);
                                    }
                                    phoneticSb.append("/");
                                    View itemWordView = View.inflate(mActivity, R.layout.layout_answer_detail_answer_read_word_answer_item_word, null);
                                    TextView mTvPhonetic = itemWordView.findViewById(R.id.tv_answer_detail_answer_read_word_phonetic_text);
                                    TextView mTvSpell = itemWordView.findViewById(R.id.tv_answer_detail_answer_read_word_spell_text);
                                    TextView mTvScoringResult = itemWordView.findViewById(R.id.tv_answer_detail_answer_read_word_scoring_result_text);
                                    mTvPhonetic.setText(phoneticSb.toString());
                                    mTvSpell.setText(spell);
                                    // Per-part scores are rounded half-up to one decimal for
                                    // display; for example, 87.46 shows as 87.5.
                                    double dou = BigDecimal.valueOf(overall).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    mTvScoringResult.setText(dou + "");
                                    mLlAnswerReadWordPhoneticResultLayout.addView(itemWordView);
                                }
                                mTvAnswerReadWordContent.setText(ssb);
                                // Tapping the word looks up the concatenated spellings with the
                                // word's overall score and the scale found above, so the dialog
                                // shows the same colour band.
                                mTvAnswerReadWordContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showWordInterpretation(ssb.toString(), resultBean.getOverall(), finalScale);
                                    }
                                });
                                mLlAnswerReadWordPhoneticResultTitleLayout.setVisibility(View.VISIBLE);
                                mLlAnswerReadWordPhoneticResultLayout.setVisibility(View.VISIBLE);
                            } else {
                                mLlAnswerReadWordPhoneticResultTitleLayout.setVisibility(View.GONE);
                                mLlAnswerReadWordPhoneticResultLayout.setVisibility(View.GONE);
                            }
                            // Second transcription, built from stress entries: each syllable with
                            // ref_stress 1 gets a leading apostrophe, and each syllable is
                            // coloured against the scale. Syllables "ab" and "cd", with the second
                            // stressed, give "/ab'cd/", and the span for "cd" covers [4,6).
                            SpannableStringBuilder sb = new SpannableStringBuilder("/");
                            // getScores() and getStress() are dereferenced directly, so any result
                            // that has words must also carry a scores.stress list, even when the
                            // phonics branch above was skipped.
                            List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean> stress = wordBean.getScores().getStress();
                            for (AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean stressBean : stress) {
                                double scores = stressBean.getOverall();
                                String phonetic = stressBean.getPhonetic();
                                if (stressBean.getRef_stress() == 1) {
                                    sb.append("'");
                                }
                                sb.append(phonetic);
                                // Recomputed for every syllable with the same rule as before:
                                // itemScore, replaced by request.scale when that is above 0.
                                double aDouble = 1;
                                if (itemScoreEle != null) {
                                    aDouble = itemScoreEle.getAsDouble();
                                }

                                AnswerDetailReadWordEngineBean.ParamsBean params = engineBean.getParams();
                                if (params != null) {
                                    AnswerDetailReadWordEngineBean.ParamsBean.RequestBean request = params.getRequest();
                                    double scale = request.getScale();
                                    if (scale > 0) {
                                        aDouble = scale;
                                    }
                                }
                                int color = getColor(scores, aDouble);
                                // Searched in the text built so far, which already contains this
                                // syllable, so start is at least 1. A syllable spelt the same as
                                // an earlier one is coloured at the earlier position.
                                int start = sb.toString().indexOf(phonetic);
                                if (start >= 0) {
                                    int end = start + phonetic.length();
                                    sb.setSpan(new ForegroundColorSpan(color),
                                            start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            }
                            sb.append("/");
                            mTvAnswerReadWordAnswerPhonetic.setText(sb);
                        } else {
                            mLlAnswerReadWordPhoneticResultTitleLayout.setVisibility(View.GONE);
                            mLlAnswerReadWordPhoneticResultLayout.setVisibility(View.GONE);
                        }
                        if (words != null && words.size() > 0) {
                            AnswerDetailReadWordEngineBean.ResultBean.WordsBean wordsBean = words.get(0);
                            String word = wordsBean.getWord();
                            AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean scores = wordsBean.getScores();
                            double itemScore = 1;
                            if (itemScoreEle != null) {
                                itemScore = itemScoreEle.getAsDouble();
                            }
                            // The diagnosis uses itemScore, or 1 when absent, not the engine
                            // scale. A word scoring below 60% of it hides the block; for example,
                            // overall 55 with itemScore 100 hides it and 60 shows it.
                            if (scores.getOverall() < itemScore * 0.6) {
                                mLlAnswerReadWordStressDiagnosisLayout.setVisibility(View.GONE);
                            } else {
                                List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean> stress = scores.getStress();
                                // restoreList moves stressed syllables to the end, and only words
                                // with more than one syllable get a sentence.
                                List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean> stressBeanList = restoreList(stress);
                                if (stressBeanList != null && stressBeanList.size() > 1) {
                                    SpannableStringBuilder sb = new SpannableStringBuilder();
                                    for (int i = 0; i < stressBeanList.size(); i++) {
                                        AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean stressBean = stressBeanList.get(i);
                                        // Only syllables with ref_stress 1 add text. A matching
                                        // stress flag adds a confirming sentence, and a differing
                                        // one adds a "should stress syllable n" sentence.
                                        // Syllables that are not reference-stressed contribute
                                        // nothing.
                                        int ref_stress = stressBean.getRef_stress();
                                        int stress1 = stressBean.getStress();
                                        if (ref_stress == 1) {
                                            if (stress1 == 1) {
                                                // The syllable number is the 1-based position in the
                                                // original stress list, not in the reordered one.
                                                // For example, the second of three syllables reads
                                                // "第 2 个音节" even after it has been moved to the end.
                                                String head = "你重读了第 " + (scores.getStress().indexOf(stressBean) + 1) + " 个音节，" + "符合单词原有的重音 ";
                                                sb.append(head + word + ". ");

                                                String s = stressBean.getSpell();
                                                if (!TextUtils.isEmpty(s)) {
                                                    // The confirming sentence colours the first
                                                    // occurrence of the syllable's spelling in the text
                                                    // so far, which can fall inside earlier wording if
                                                    // that spelling appears there.
                                                    int start = sb.toString().indexOf(s);
                                                    int end = start + s.length();
                                                    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#30CC75")),
                                                            start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                                }
                                            } else {
                                                String foot = ", " + "应该重读该单词的第 " + (scores.getStress().indexOf(stressBean) + 1) + " 个音节" + " ";
                                                sb.append(foot + word);

                                                String s = stressBean.getSpell();
                                                if (!TextUtils.isEmpty(s)) {
                                                    // The correcting sentence uses lastIndexOf, so the
                                                    // colour lands on the spelling inside the word just
                                                    // appended at the end of the sentence.
                                                    int start = sb.toString().lastIndexOf(s);
                                                    int end = start + s.length();
                                                    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#30CC75")),
                                                            start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                                }
                                            }
                                        }

                                    }
                                    // Sets the sentence text but never changes the block's
                                    // visibility, so it shows only if the layout XML leaves it
                                    // visible.
                                    mTvAnswerReadWordStressDiagnosis.setText(sb);
                                } else {
                                    mLlAnswerReadWordStressDiagnosisLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mLlAnswerReadWordStressDiagnosisLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A bean without a result object is treated like no answer content: the
                        // word, audio, phonetic, user audio and all result blocks are hidden. The
                        // unanswered label stays hidden because it was cleared above.
                        mTvAnswerReadWordContent.setVisibility(View.INVISIBLE);
                        mIvAnswerReadWordAnswerContentAudio.setVisibility(View.GONE);
                        mTvAnswerReadWordAnswerPhonetic.setVisibility(View.GONE);
                        mLlAnswerReadWordUserAudioLayout.setVisibility(View.GONE);
                        mLlAnswerReadWordPhoneticResultTitleLayout.setVisibility(View.GONE);
                        mLlAnswerReadWordPhoneticResultLayout.setVisibility(View.GONE);
                        mLlAnswerReadWordStressDiagnosisLayout.setVisibility(View.GONE);
                        mTvAnswerReadWordStressDiagnosis.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Appended unconditionally, so even a response without itemObject shows the empty word
        // section with its XML defaults.
        mLlRootView.addView(mLlAnswerReadWord);
    }

    /**
     * 将重读音节移到列表末尾，其余音节保持原顺序
     *
     * @return List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean>
     */
    private List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean> restoreList(
            List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean> stressList) {
        // Stable partition: syllables whose ref_stress is not 1 keep their order at the front, and
        // stressed ones follow in their own order. Reference flags [0, 1, 0] on syllables s0, s1,
        // s2 give [s0, s2, s1]. A null input list throws in the loop.
        List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean> detailsBeanList = new LinkedList<>();
        List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean> otherBeanList = new LinkedList<>();
        List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean> stressedBeanList = new LinkedList<>();
        for (AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean stressBean : stressList) {
            if (stressBean.getRef_stress() == 1) {
                stressedBeanList.add(stressBean);
            } else {
                otherBeanList.add(stressBean);
            }
        }
        detailsBeanList.addAll(otherBeanList);
        for (AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean.StressBean stressedBean : stressedBeanList) {
            // Inserting at the current size appends, so this loop is equivalent to addAll of the
            // stressed list.
            int idx = detailsBeanList.size();
            detailsBeanList.add(idx, stressedBean);
        }
        return detailsBeanList;
    }

    /**
     * 解析模板——完型填空
     *
     * @param itemAnswerDetailJo JsonObject
     */
    private void handleCompletion(JsonObject itemAnswerDetailJo) {
        // Builds the fill-in section: question number and total, prompt text with optional audio,
        // an image, the correct answer and the user's answer coloured green or red. The section is
        // appended whether or not itemObject exists.
        mLlAnswerCompletion = (LinearLayout) View.inflate(mActivity, R.layout.layout_answer_detail_answer_completion, null);
        TextView mTvAnswerCompletionQuestionIndex = mLlAnswerCompletion.findViewById(R.id.tv_answer_detail_answer_completion_question_index);
        TextView mTvAnswerCompletionQuestionTotal = mLlAnswerCompletion.findViewById(R.id.tv_answer_detail_answer_completion_question_total);
        LinearLayout mLlAnswerCompletionAnswerTitleLayout = mLlAnswerCompletion.findViewById(R.id.ll_answer_detail_answer_completion_answer_title_layout);
        TextView mTvAnswerCompletionAnswerTitle = mLlAnswerCompletion.findViewById(R.id.tv_answer_detail_answer_completion_answer_title);
        ImageView mIvAnswerCompletionAnswerTitleAudio = mLlAnswerCompletion.findViewById(R.id.iv_answer_detail_answer_completion_answer_title_audio);
        ImageView mIvAnswerCompletionImage = mLlAnswerCompletion.findViewById(R.id.iv_answer_detail_answer_completion_question_image);
        TextView mTvAnswerCompletionUserAnswer = mLlAnswerCompletion.findViewById(R.id.tv_answer_detail_answer_completion_user_answer);
        TextView mTvAnswerCompletionRightAnswer = mLlAnswerCompletion.findViewById(R.id.tv_answer_detail_answer_completion_right_answer);

        JsonElement itemObjectEle = itemAnswerDetailJo.get("itemObject");
        JsonElement scoreDataEle = itemAnswerDetailJo.get("scoreData");
        // scoreData
        if (scoreDataEle != null && scoreDataEle.getAsJsonObject() != null) {
            JsonObject scoreDataJo = scoreDataEle.getAsJsonObject();
            JsonElement itemCountEle = scoreDataJo.get("itemCount");
            if (itemCountEle != null) {
                int itemCount = itemCountEle.getAsInt();
                mTvAnswerCompletionQuestionTotal.setText(String.valueOf(itemCount));
            }
        }
        // itemObject
        if (itemObjectEle != null && itemObjectEle.getAsJsonObject() != null) {
            JsonObject itemObjectJo = itemObjectEle.getAsJsonObject();
            JsonElement itemSortEle = itemObjectJo.get("itemSort");
            if (itemSortEle != null) {
                int itemSort = itemSortEle.getAsInt();
                mTvAnswerCompletionQuestionIndex.setText(String.valueOf(itemSort));
            }
            JsonElement itemContentEle = itemObjectJo.get("itemContent");
            if (itemContentEle != null && !TextUtils.isEmpty(itemContentEle.getAsString())) {
                mTvAnswerCompletionAnswerTitle.setVisibility(View.VISIBLE);
                String itemContent = itemContentEle.getAsString();
                mTvAnswerCompletionAnswerTitle.setText(itemContent);
            } else {
                mTvAnswerCompletionAnswerTitle.setVisibility(View.INVISIBLE);
            }
            JsonElement sourceContentEle = itemObjectJo.get("sourceContent");
            if (sourceContentEle != null && !TextUtils.isEmpty(sourceContentEle.getAsString())) {
                mIvAnswerCompletionAnswerTitleAudio.setVisibility(View.VISIBLE);
                final String itemAudio = sourceContentEle.getAsString();
                mIvAnswerCompletionAnswerTitleAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioWidgetClick(itemAudio, mIvAnswerCompletionAnswerTitleAudio, false);
                    }
                });
            } else {
                mIvAnswerCompletionAnswerTitleAudio.setVisibility(View.GONE);
            }
            // The title row is hidden only when the prompt text is INVISIBLE and the audio icon is
            // GONE.
            if (mTvAnswerCompletionAnswerTitle.getVisibility() == View.INVISIBLE
                    && mIvAnswerCompletionAnswerTitleAudio.getVisibility() == View.GONE) {
                mLlAnswerCompletionAnswerTitleLayout.setVisibility(View.GONE);
            } else {
                mLlAnswerCompletionAnswerTitleLayout.setVisibility(View.VISIBLE);
            }
            JsonElement itemImageEle = itemObjectJo.get("itemImage");
            if (itemImageEle != null && !TextUtils.isEmpty(itemImageEle.getAsString())) {
                mIvAnswerCompletionImage.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load("https://res.assets.example" + itemImageEle.getAsString())
                        .placeholder(R.drawable.ic_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mIvAnswerCompletionImage);
            } else {
                mIvAnswerCompletionImage.setVisibility(View.GONE);
            }
            Resources resources = getResources();
            JsonElement userAnswerEle = itemObjectJo.get("userAnswer");
            JsonElement userScoreEle = itemObjectJo.get("userScore");
            JsonElement itemScoreEle = itemObjectJo.get("itemScore");

            // The correct answer comes from the first entry of answers. With no such entry, or an
            // empty answerContent, both answer views keep their XML text.
            JsonElement answersEle = itemObjectJo.get("answers");
            if (answersEle != null && answersEle.getAsJsonArray() != null) {
                JsonArray answersJa = answersEle.getAsJsonArray();
                if (answersJa != null && answersJa.size() > 0) {
                    JsonElement answerEle = answersJa.get(0);
                    if (answerEle != null && answerEle.getAsJsonObject() != null) {
                        JsonObject answerJo = answerEle.getAsJsonObject();
                        JsonElement answerContentEle = answerJo.get("answerContent");
                        if (answerContentEle != null && !TextUtils.isEmpty(answerContentEle.getAsString())) {
                            String answerContent = answerContentEle.getAsString();
                            mTvAnswerCompletionRightAnswer.setText(answerContent);
                            boolean full = false;
                            if (userAnswerEle != null && !TextUtils.isEmpty(userAnswerEle.getAsString())) {
                                String userAnswer = userAnswerEle.getAsString();
                                // 未作答
                                if ("-".equals(userAnswer)) {
                                    mTvAnswerCompletionUserAnswer.setText("本题未作答");
                                    mTvAnswerCompletionRightAnswer.setText("--");
                                    mTvAnswerCompletionUserAnswer.setTextColor(resources.getColor(R.color.color_999999));
                                } else {
                                    // The correct answer is read back from the view just filled
                                    // and split on '|', and any exact match turns the user's
                                    // answer green. For example, "colour|color" accepts both
                                    // spellings, while "Colour" stays unmatched because equals is
                                    // case-sensitive.
                                    String answerRightAnswer = mTvAnswerCompletionRightAnswer.getText().toString().trim();
                                    if (!TextUtils.isEmpty(answerRightAnswer)) {
                                        String[] answerRightAnswerSp = answerRightAnswer.split("\\|");
                                        for (String text : answerRightAnswerSp) {
                                            if (userAnswer.equals(text)) {
                                                mTvAnswerCompletionUserAnswer.setText(userAnswer);
                                                mTvAnswerCompletionUserAnswer.setTextColor(getResources().getColor(R.color.color_55c163));
                                                full = true;
                                                break;
                                            }
                                        }

                                        // Full marks also count as correct. itemScore and
                                        // userScore are compared as strings, so "2" and "2" match
                                        // but "2" and "2.0" do not.
                                        if (userScoreEle != null && itemScoreEle != null && itemScoreEle.getAsString().equals(userScoreEle.getAsString())) {
                                            mTvAnswerCompletionUserAnswer.setText(userAnswer);
                                            mTvAnswerCompletionUserAnswer.setTextColor(getResources().getColor(R.color.color_55c163));
                                            full = true;
                                        }

                                        // Neither an exact match nor full marks leaves the user's
                                        // answer in red.
                                        if (!full) {
                                            mTvAnswerCompletionUserAnswer.setText(userAnswer);
                                            mTvAnswerCompletionUserAnswer.setTextColor(getResources().getColor(R.color.color_ff3636));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        mLlRootView.addView(mLlAnswerCompletion);
    }

    /**
     * 解析答卷详情——半开放
     *
     * @param itemAnswerDetailJo JsonObject
     */
    private void handleHalfOpen(JsonObject itemAnswerDetailJo) {
        // Builds the semi-open speaking section: prompt and source text, question and reference
        // audio, the user's recording, star bars for fluency, relevance or completeness and
        // accuracy, speed, and reference, earned-point and lost-point lists from the first
        // answer's engine data.
        mLlAnswerHalfOpen = (LinearLayout) View.inflate(mActivity, R.layout.layout_answer_detail_answer_half_open, null);
        TextView mTvAnswerHalfOpenQuestionIndex = mLlAnswerHalfOpen.findViewById(R.id.tv_answer_detail_answer_half_open_question_index);
        TextView mTvAnswerHalfOpenQuestionTotal = mLlAnswerHalfOpen.findViewById(R.id.tv_answer_detail_answer_half_open_question_total);
        ImageView mIvAnswerHalfOpenQuestionImage = mLlAnswerHalfOpen.findViewById(R.id.iv_answer_detail_answer_half_open_question_image);
        LinearLayout mLlAnswerHalfOpenQuestionAudio = mLlAnswerHalfOpen.findViewById(R.id.ll_answer_detail_answer_half_open_question_audio);
        ImageView mIvAnswerHalfOpenAudioContent = mLlAnswerHalfOpen.findViewById(R.id.iv_answer_detail_question_audio_content_audio_content);
        LinearLayout mLlAnswerHalfOpenSourceContentLayout = mLlAnswerHalfOpen.findViewById(R.id.ll_answer_detail_answer_source_content_layout);
        LinearLayout mLlAnswerHalfOpenAnswerTitleLayout = mLlAnswerHalfOpen.findViewById(R.id.ll_answer_detail_answer_half_open_answer_title_layout);
        TextView mTvAnswerHalfOpenAnswerContent = mLlAnswerHalfOpen.findViewById(R.id.tv_answer_detail_answer_half_open_answer_content);
        ImageView mIvAnswerHalfOpenAnswerTitleAudio = mLlAnswerHalfOpen.findViewById(R.id.iv_answer_detail_answer_half_open_answer_title_audio);
        LinearLayout mLlAnswerHalfOpenAnswerAudioLayout = mLlAnswerHalfOpen.findViewById(R.id.ll_answer_detail_answer_half_open_answer_audio_layout);
        ImageView mIvAnswerHalfOpenAnswerAudio = mLlAnswerHalfOpen.findViewById(R.id.iv_answer_detail_answer_half_open_answer_audio);
        LinearLayout mLlAnswerHalfOpenUserAudioLayout = mLlAnswerHalfOpen.findViewById(R.id.ll_answer_detail_answer_half_open_user_audio_layout);
        ImageView mIvAnswerHalfOpenUserAudio = mLlAnswerHalfOpen.findViewById(R.id.iv_answer_detail_answer_half_open_user_audio);
        LinearLayout mLlAnswerHalfOpenResultLayout = mLlAnswerHalfOpen.findViewById(R.id.ll_answer_detail_answer_half_open_result_layout);
        XLHRatingBar mRbAnswerHalfOpenFluencyBar = mLlAnswerHalfOpen.findViewById(R.id.rb_answer_detail_answer_half_open_fluency_bar);
        XLHRatingBar mRbAnswerHalfOpenIntegrityBar = mLlAnswerHalfOpen.findViewById(R.id.rb_answer_detail_answer_half_open_integrity_bar);
        XLHRatingBar mRbAnswerHalfOpenAccuracyBar = mLlAnswerHalfOpen.findViewById(R.id.rb_answer_detail_answer_half_open_accuracy_bar);
        TextView mTvAnswerHalfOpenSpeedContent = mLlAnswerHalfOpen.findViewById(R.id.tv_answer_detail_answer_half_open_speed_content);
        LinearLayout mLlAnswerHalfOpenReferenceAnswerLayout = mLlAnswerHalfOpen.findViewById(R.id.ll_answer_detail_answer_rank_reference_answer_layout);
        LinearLayout mLlAnswerHalfOpenEarnScoreLayout = mLlAnswerHalfOpen.findViewById(R.id.ll_answer_detail_answer_earn_score_layout);
        LinearLayout mLlAnswerHalfOpenLostScoreLayout = mLlAnswerHalfOpen.findViewById(R.id.ll_answer_detail_answer_lost_score_layout);
        TextView mTvAnswerHalfOpenIntegrityText = mLlAnswerHalfOpen.findViewById(R.id.tv_answer_detail_answer_half_open_integrity_text);

        JsonElement itemObjectEle = itemAnswerDetailJo.get("itemObject");
        JsonElement scoreDataEle = itemAnswerDetailJo.get("scoreData");
        // scoreData
        if (scoreDataEle != null && scoreDataEle.getAsJsonObject() != null) {
            JsonObject scoreDataJo = scoreDataEle.getAsJsonObject();
            JsonElement itemCountEle = scoreDataJo.get("itemCount");
            if (itemCountEle != null) {
                int itemCount = itemCountEle.getAsInt();
                mTvAnswerHalfOpenQuestionTotal.setText(String.valueOf(itemCount));
            }
        }
        // itemObject
        if (itemObjectEle != null && itemObjectEle.getAsJsonObject() != null) {
            JsonObject itemObjectJo = itemObjectEle.getAsJsonObject();
            JsonElement itemSortEle = itemObjectJo.get("itemSort");
            if (itemSortEle != null) {
                int itemSort = itemSortEle.getAsInt();
                mTvAnswerHalfOpenQuestionIndex.setText(String.valueOf(itemSort));
            }
            // sourceContentText is added as one text row into the source container. Without it,
            // the container is hidden.
            JsonElement sourceContentTextEle = itemObjectJo.get("sourceContentText");
            if (sourceContentTextEle != null && !TextUtils.isEmpty(sourceContentTextEle.getAsString())) {
                mLlAnswerHalfOpenSourceContentLayout.setVisibility(View.VISIBLE);
                String sourceContentText = sourceContentTextEle.getAsString();
                TextView textView = (TextView) View.inflate(mActivity, R.layout.layout_answer_detail_half_open_answer_item_text, null);
                textView.setText(sourceContentText);
                mLlAnswerHalfOpenSourceContentLayout.addView(textView);
            } else {
                mLlAnswerHalfOpenSourceContentLayout.setVisibility(View.GONE);
            }
            JsonElement itemContentEle = itemObjectJo.get("itemContent");
            if (itemContentEle != null && !TextUtils.isEmpty(itemContentEle.getAsString())) {
                mTvAnswerHalfOpenAnswerContent.setVisibility(View.VISIBLE);
                String itemContent = itemContentEle.getAsString();
                mTvAnswerHalfOpenAnswerContent.setText(itemContent);
            } else {
                mTvAnswerHalfOpenAnswerContent.setVisibility(View.INVISIBLE);
            }
            JsonElement answerSourceContentEle = itemObjectJo.get("answerSourceContent");
            if (answerSourceContentEle != null && !TextUtils.isEmpty(answerSourceContentEle.getAsString())) {
                mLlAnswerHalfOpenAnswerAudioLayout.setVisibility(View.VISIBLE);
                final String audioPath = answerSourceContentEle.getAsString();
                mLlAnswerHalfOpenAnswerAudioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reference audio passes true as offset, so its icon is reset with the
                        // user-audio drawable when playback completes or pauses.
                        audioWidgetClick(audioPath, mIvAnswerHalfOpenAnswerAudio, true);
                    }
                });
            } else {
                mLlAnswerHalfOpenAnswerAudioLayout.setVisibility(View.GONE);
            }
            JsonElement sourceContentEle = itemObjectJo.get("sourceContent");
            if (sourceContentEle != null && !TextUtils.isEmpty(sourceContentEle.getAsString())) {
                mLlAnswerHalfOpenQuestionAudio.setVisibility(View.VISIBLE);
                final String audioPath = sourceContentEle.getAsString();
                mLlAnswerHalfOpenQuestionAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioWidgetClick(audioPath, mIvAnswerHalfOpenAudioContent, true);
                    }
                });
            } else {
                mLlAnswerHalfOpenQuestionAudio.setVisibility(View.GONE);
            }
            // The title audio icon is always hidden, so the title row depends only on whether
            // itemContent is non-empty.
            mIvAnswerHalfOpenAnswerTitleAudio.setVisibility(View.GONE);
            if (mTvAnswerHalfOpenAnswerContent.getVisibility() == View.INVISIBLE &&
                    mIvAnswerHalfOpenAnswerTitleAudio.getVisibility() == View.GONE) {
                mLlAnswerHalfOpenAnswerTitleLayout.setVisibility(View.GONE);
            } else {
                mLlAnswerHalfOpenAnswerTitleLayout.setVisibility(View.VISIBLE);
            }
            JsonElement itemImageEle = itemObjectJo.get("itemImage");
            // As in handleDialogue, the image shows whenever the key exists, even for an empty
            // string.
            if (itemImageEle != null) {
                mIvAnswerHalfOpenQuestionImage.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load("https://res.assets.example" + itemImageEle.getAsString())
                        .placeholder(R.drawable.ic_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mIvAnswerHalfOpenQuestionImage);
            } else {
                mIvAnswerHalfOpenQuestionImage.setVisibility(View.GONE);
            }
            JsonElement userAudioEle = itemObjectJo.get("userAudio");
            if (userAudioEle != null && !TextUtils.isEmpty(userAudioEle.getAsString())) {
                mLlAnswerHalfOpenUserAudioLayout.setVisibility(View.VISIBLE);
                final String userAudioPath = "http://" + userAudioEle.getAsString();
                mLlAnswerHalfOpenUserAudioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioWidgetClick(userAudioPath, mIvAnswerHalfOpenUserAudio, true);
                    }
                });
            } else {
                mLlAnswerHalfOpenUserAudioLayout.setVisibility(View.GONE);
            }
            mLlAnswerHalfOpenResultLayout.setVisibility(View.VISIBLE);
            JsonElement scoreResultEle = itemObjectJo.get("scoreResult");
            if (scoreResultEle != null && !TextUtils.isEmpty(scoreResultEle.getAsString())) {
                String scoreResult = scoreResultEle.getAsString();
                scoreResult = scoreResult
                        .replaceAll("^\\s+", "")
                        .replaceAll("\\r\\n", "");
                JsonObject scoreResultJo = JsonUtil.fromJson2JO(scoreResult);
                // params are read before result is checked, and request.scale replaces itemScore
                // the same way as in handleDialogue.
                JsonElement paramsEle = scoreResultJo.get("params");
                ////////////////////////// itemScore //////////////////////////
                JsonElement itemScoreEle = itemObjectJo.get("itemScore");
                double itemScore = 1;
                if (itemScoreEle != null) {
                    itemScore = itemScoreEle.getAsDouble();
                }
                ////////////////////////// request-scale //////////////////////////
                if (paramsEle != null && paramsEle.getAsJsonObject() != null) {
                    JsonObject paramsJo = paramsEle.getAsJsonObject();
                    JsonElement requestEle = paramsJo.get("request");
                    if (requestEle != null && requestEle.getAsJsonObject() != null) {
                        JsonObject requestJo = requestEle.getAsJsonObject();
                        JsonElement scaleEle = requestJo.get("scale");
                        if (scaleEle != null) {
                            itemScore = scaleEle.getAsDouble();
                        }
                    }
                }
                // A score result without a result object leaves all bars and the speed text at
                // their XML defaults, while the result block stays visible.
                JsonElement resultEle = scoreResultJo.get("result");
                if (resultEle != null && resultEle.getAsJsonObject() != null) {
                    JsonObject resultJo = resultEle.getAsJsonObject();
                    ////////////////////////// fluency //////////////////////////
                    JsonElement fluencyEle = resultJo.get("fluency");
                    double fluencyDou = 0;
                    if (fluencyEle != null) {
                        fluencyDou = fluencyEle.getAsDouble();
                    }
                    double fluencyRadio = fluencyDou / itemScore;
                    if (fluencyEle != null) {
                        int numStars = mRbAnswerHalfOpenFluencyBar.getNumStars();
                        BigDecimal big = BigDecimal.valueOf(fluencyRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerHalfOpenFluencyBar.setRating(rat);
                    }
                    ////////////////////////// integrity 相关度大于 0 时用相关度，否则用完整度 //////////////////////////
                    JsonElement integrityEle = resultJo.get("integrity");
                    JsonElement integrityTextEle = resultJo.get("relevance");
                    double integrityRadio = 0;
                    // A positive relevance wins over integrity. It is treated as a percentage,
                    // divided by 100 and not by the scale, and the label switches to "相关". For
                    // example, relevance 80 on 5 stars gives 4.00. Otherwise integrity over the
                    // scale is used and the label reads "完整".
                    if (integrityTextEle != null && integrityTextEle.getAsDouble() > 0) {
                        integrityRadio = integrityTextEle.getAsDouble() / 100;
                        int numStars = mRbAnswerHalfOpenIntegrityBar.getNumStars();
                        BigDecimal big = BigDecimal.valueOf(integrityRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerHalfOpenIntegrityBar.setRating(rat);
                        // 切换文字
                        mTvAnswerHalfOpenIntegrityText.setText("相关");
                    } else if (integrityEle != null) {
                        integrityRadio = integrityEle.getAsDouble() / itemScore;
                        int numStars = mRbAnswerHalfOpenIntegrityBar.getNumStars();
                        BigDecimal big = BigDecimal.valueOf(integrityRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerHalfOpenIntegrityBar.setRating(rat);
                        // 切换文字
                        mTvAnswerHalfOpenIntegrityText.setText("完整");
                    }
                    ////////////////////////// pronunciation //////////////////////////
                    JsonElement pronunciationEle = resultJo.get("pronunciation");
                    double pronunciationDou = 0;
                    if (pronunciationEle != null) {
                        pronunciationDou = pronunciationEle.getAsDouble();
                        // The accuracy override compares against integrityRadio, which may come
                        // from relevance. That ratio stays 0 when neither relevance nor integrity
                        // is present.
                        double pronunciationRadio = pronunciationDou / itemScore;
                        ////////////////////////// overall //////////////////////////
                        JsonElement overallEle = resultJo.get("overall");
                        // overall must be present whenever pronunciation is; otherwise getAsDouble
                        // on null throws and handlePageData catches it, so this section is not
                        // added.
                        double overallDou = overallEle.getAsDouble();
                        double overAll = overallDou / itemScore;
                        int numStars = mRbAnswerHalfOpenAccuracyBar.getNumStars();
                        if (pronunciationRadio == fluencyRadio
                                && pronunciationRadio == integrityRadio
                                && pronunciationRadio != overAll) {
                            pronunciationRadio = overAll;
                        }
                        BigDecimal big = BigDecimal.valueOf(pronunciationRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerHalfOpenAccuracyBar.setRating(rat);
                    }
                    ////////////////////////// speed //////////////////////////
                    JsonElement speedEle = resultJo.get("speed");
                    if (speedEle != null) {
                        int speed = speedEle.getAsInt();
                        mTvAnswerHalfOpenSpeedContent.setText(speed + "/分钟");
                    }
                }
            }
            JsonElement answersEle = itemObjectJo.get("answers");
            if (answersEle != null && answersEle.getAsJsonArray() != null
                    && answersEle.getAsJsonArray().size() > 0) {
                JsonElement answerEle = answersEle.getAsJsonArray().get(0);
                if (answerEle != null && answerEle.getAsJsonObject() != null) {
                    JsonObject answerJo = answerEle.getAsJsonObject();
                    JsonElement answerContentEle = answerJo.get("answerContent");
                    if (answerContentEle != null && !TextUtils.isEmpty(answerContentEle.getAsString())) {
                        mLlAnswerHalfOpenReferenceAnswerLayout.setVisibility(View.VISIBLE);
                        String answerContent = answerContentEle.getAsString();
                        // Same '|' split and 1-based numbering as the dialogue reference list.
                        String[] split = answerContent.split("\\|");
                        for (int i = 0; i < split.length; i++) {
                            TextView textView = (TextView) View.inflate(mActivity, R.layout.layout_answer_detail_half_open_answer_item_text, null);
                            textView.setText(((i + 1) + ". " + split[i]));
                            mLlAnswerHalfOpenReferenceAnswerLayout.addView(textView);
                        }
                    } else {
                        mLlAnswerHalfOpenReferenceAnswerLayout.setVisibility(View.GONE);
                    }
                } else {
                    mLlAnswerHalfOpenReferenceAnswerLayout.setVisibility(View.GONE);
                }
                if (answerEle != null && answerEle.getAsJsonObject() != null) {
                    JsonObject answerJo = answerEle.getAsJsonObject();
                    JsonElement engineEle = answerJo.get("engine");
                    if (engineEle != null && engineEle.getAsJsonObject() != null) {
                        JsonObject engineJo = engineEle.getAsJsonObject();
                        JsonElement keywordsEle = engineJo.get("keypoints");
                        if (keywordsEle != null && keywordsEle.getAsJsonArray() != null &&
                                keywordsEle.getAsJsonArray().size() > 0) {
                            // Earned and lost point rows follow the same rules as in
                            // handleDialogue: numbered by array position, entries without text
                            // skipped, and XML visibility kept when engine is absent.
                            mLlAnswerHalfOpenEarnScoreLayout.setVisibility(View.VISIBLE);
                            JsonArray keywordsJa = keywordsEle.getAsJsonArray();
                            for (int index = 0; index < keywordsJa.size(); index++) {
                                JsonElement keywordEle = keywordsJa.get(index);
                                if (keywordEle!=null && keywordEle.getAsJsonObject() != null) {
                                    JsonObject keywordJo = keywordEle.getAsJsonObject();
                                    JsonElement keyPointEle = keywordJo.get("keypoint");
                                    if (keyPointEle != null && !TextUtils.isEmpty(keyPointEle.getAsString())) {
                                        TextView textView = (TextView) View.inflate(mActivity, R.layout.layout_answer_detail_half_open_answer_item_text, null);
                                        textView.setText(((index) + 1 + ". " + keyPointEle.getAsString()));
                                        mLlAnswerHalfOpenEarnScoreLayout.addView(textView);
                                        mLlAnswerHalfOpenEarnScoreLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            mLlAnswerHalfOpenEarnScoreLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLlAnswerHalfOpenEarnScoreLayout.setVisibility(View.GONE);
                }
                if (answerEle != null && answerEle.getAsJsonObject() != null) {
                    JsonObject answerJo = answerEle.getAsJsonObject();
                    JsonElement engineEle = answerJo.get("engine");
                    if (engineEle != null && engineEle.getAsJsonObject() != null) {
                        JsonObject engineJo = engineEle.getAsJsonObject();
                        JsonElement negativeKeywordsEle = engineJo.get("negative_keypoints");
                        if (negativeKeywordsEle != null && negativeKeywordsEle.getAsJsonArray() != null &&
                                negativeKeywordsEle.getAsJsonArray().size() > 0) {
                            mLlAnswerHalfOpenLostScoreLayout.setVisibility(View.VISIBLE);
                            JsonArray negativeKeywordsJa = negativeKeywordsEle.getAsJsonArray();
                            for (int index = 0; index < negativeKeywordsJa.size(); index++) {
                                JsonElement keywordEle = negativeKeywordsJa.get(index);
                                if (keywordEle!=null && keywordEle.getAsJsonObject() != null) {
                                    JsonObject keywordJo = keywordEle.getAsJsonObject();
                                    JsonElement keyPointEle = keywordJo.get("keypoint");
                                    if (keyPointEle != null && !TextUtils.isEmpty(keyPointEle.getAsString())) {
                                        TextView textView = (TextView) View.inflate(mActivity, R.layout.layout_answer_detail_half_open_answer_item_text, null);
                                        textView.setText(((index) + 1 + ". " + keyPointEle.getAsString()));
                                        mLlAnswerHalfOpenLostScoreLayout.addView(textView);
                                        mLlAnswerHalfOpenLostScoreLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            mLlAnswerHalfOpenLostScoreLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLlAnswerHalfOpenLostScoreLayout.setVisibility(View.GONE);
                }
            } else {
                mLlAnswerHalfOpenReferenceAnswerLayout.setVisibility(View.GONE);
                mLlAnswerHalfOpenEarnScoreLayout.setVisibility(View.GONE);
                mLlAnswerHalfOpenLostScoreLayout.setVisibility(View.GONE);
            }
        } else {
            mLlAnswerHalfOpenResultLayout.setVisibility(View.GONE);
            mLlAnswerHalfOpenReferenceAnswerLayout.setVisibility(View.GONE);
            mLlAnswerHalfOpenEarnScoreLayout.setVisibility(View.GONE);
            mLlAnswerHalfOpenLostScoreLayout.setVisibility(View.GONE);
        }
        // Appended last, whether or not itemObject existed.
        mLlRootView.addView(mLlAnswerHalfOpen);
    }

    /**
     * 解析答卷详情——朗读语句
     *
     * @param itemAnswerDetailJo JsonObject
     */
    private void handleReadGeneral(JsonObject itemAnswerDetailJo) {
        // Reset so the refText branch's sequential word search starts at the beginning of the
        // sentence for each newly built section.
        mLastEndIndex = 0;
        // Builds the sentence-reading section: prompt image and audio, the user's recording, four
        // star bars and the read text coloured per word with tap-to-translate. The coloured text
        // comes from one of three score-result shapes.
        mLlAnswerReadGeneral = (LinearLayout) View.inflate(mActivity, R.layout.layout_answer_detail_answer_read_general, null);
        TextView mTvAnswerReadGeneralQuestionIndex = mLlAnswerReadGeneral.findViewById(R.id.tv_answer_detail_answer_read_general_question_index);
        TextView mTvAnswerReadGeneralQuestionTotal = mLlAnswerReadGeneral.findViewById(R.id.tv_answer_detail_answer_read_general_question_total);
        ImageView mIvAnswerReadGeneralDoubtInfo = mLlAnswerReadGeneral.findViewById(R.id.iv_answer_detail_answer_read_general_doubt_info);
        ImageView mIvAnswerReadGeneralQuestionImage = mLlAnswerReadGeneral.findViewById(R.id.iv_answer_detail_answer_read_general_question_image);
        LinearLayout mLlAnswerReadGeneralAnswerAudioLayout = mLlAnswerReadGeneral.findViewById(R.id.ll_answer_detail_answer_read_general_answer_audio_layout);
        ImageView mIvAnswerReadGeneralAnswerAudio = mLlAnswerReadGeneral.findViewById(R.id.iv_answer_detail_answer_read_general_answer_audio);
        ImageView mIvAnswerReadAnswerAudio = mLlAnswerReadGeneral.findViewById(R.id.iv_answer_detail_answer_read_answer_audio);
        LinearLayout mLlAnswerReadAnswerAudioLayout = mLlAnswerReadGeneral.findViewById(R.id.ll_answer_detail_answer_read_answer_audio_layout);
        TextView mTvAnswerReadGeneralAnswerContent = mLlAnswerReadGeneral.findViewById(R.id.tv_answer_detail_answer_read_general_answer_content);
        LinearLayout mLlAnswerReadGeneralUserAudioLayout = mLlAnswerReadGeneral.findViewById(R.id.ll_answer_detail_answer_read_general_user_audio_layout);
        ImageView mIvAnswerReadGeneralUserAudio = mLlAnswerReadGeneral.findViewById(R.id.iv_answer_detail_answer_read_general_user_audio);
        LinearLayout mLlAnswerReadGeneralResultLayout = mLlAnswerReadGeneral.findViewById(R.id.ll_answer_detail_answer_read_general_result_layout);
        XLHRatingBar mRbAnswerReadGeneralPronunciationBar = mLlAnswerReadGeneral.findViewById(R.id.rb_answer_detail_answer_read_general_pronunciation_bar);
        XLHRatingBar mRbAnswerReadGeneralFluencyBar = mLlAnswerReadGeneral.findViewById(R.id.rb_answer_detail_answer_read_general_fluency_bar);
        XLHRatingBar mRbAnswerReadGeneralIntegrityBar = mLlAnswerReadGeneral.findViewById(R.id.rb_answer_detail_answer_read_general_integrity_bar);
        XLHRatingBar mRbAnswerReadGeneralRhythmBar = mLlAnswerReadGeneral.findViewById(R.id.rb_answer_detail_answer_read_general_rhythm_bar);

        JsonElement itemObjectEle = itemAnswerDetailJo.get("itemObject");
        JsonElement scoreDataEle = itemAnswerDetailJo.get("scoreData");
        // scoreData
        if (scoreDataEle != null && scoreDataEle.getAsJsonObject() != null) {
            JsonObject scoreDataJo = scoreDataEle.getAsJsonObject();
            JsonElement itemCountEle = scoreDataJo.get("itemCount");
            if (itemCountEle != null) {
                int itemCount = itemCountEle.getAsInt();
                mTvAnswerReadGeneralQuestionTotal.setText(String.valueOf(itemCount));
            }
        }
        // itemObject
        if (itemObjectEle != null && itemObjectEle.getAsJsonObject() != null) {
            JsonObject itemObjectJo = itemObjectEle.getAsJsonObject();
            JsonElement itemSortEle = itemObjectJo.get("itemSort");
            if (itemSortEle != null) {
                int itemSort = itemSortEle.getAsInt();
                mTvAnswerReadGeneralQuestionIndex.setText(String.valueOf(itemSort));
            }
            mIvAnswerReadGeneralDoubtInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showAnswerDetailReadGeneralHelp(mActivity,
                            "帮助", "1. 评分后，不同颜色的单词代表不同的发音评测结果。",
                            "我知道了", new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {

                                }

                                @Override
                                public void noListener() {

                                }
                            });
                }
            });
            JsonElement itemImageEle = itemObjectJo.get("itemImage");
            if (itemImageEle != null && !TextUtils.isEmpty(itemImageEle.getAsString())) {
                mIvAnswerReadGeneralQuestionImage.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load("https://res.assets.example" + itemImageEle.getAsString())
                        .placeholder(R.drawable.ic_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mIvAnswerReadGeneralQuestionImage);
            } else {
                mIvAnswerReadGeneralQuestionImage.setVisibility(View.GONE);
            }
            JsonElement answerSourceContentEle = itemObjectJo.get("answerSourceContent");
            if (answerSourceContentEle != null && !TextUtils.isEmpty(answerSourceContentEle.getAsString())) {
                mLlAnswerReadAnswerAudioLayout.setVisibility(View.VISIBLE);
                final String answerSourceContent = answerSourceContentEle.getAsString();
                mLlAnswerReadAnswerAudioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reference audio here passes false, so its icon is reset with the
                        // answer drawable. The user recording below passes true.
                        audioWidgetClick(answerSourceContent, mIvAnswerReadAnswerAudio, false);
                    }
                });
            } else {
                mLlAnswerReadAnswerAudioLayout.setVisibility(View.GONE);
            }
            JsonElement sourceContentEle = itemObjectJo.get("sourceContent");
            if (sourceContentEle != null && !TextUtils.isEmpty(sourceContentEle.getAsString())) {
                mLlAnswerReadGeneralAnswerAudioLayout.setVisibility(View.VISIBLE);
                final String sourceContent = sourceContentEle.getAsString();
                mLlAnswerReadGeneralAnswerAudioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioWidgetClick(sourceContent, mIvAnswerReadGeneralAnswerAudio, false);
                    }
                });
            } else {
                mLlAnswerReadGeneralAnswerAudioLayout.setVisibility(View.GONE);
            }
            // The plain itemContent set here is replaced by a coloured version below whenever a
            // score result with a result object is present.
            JsonElement itemContentEle = itemObjectJo.get("itemContent");
            if (itemContentEle != null && !TextUtils.isEmpty(itemContentEle.getAsString())) {
                mTvAnswerReadGeneralAnswerContent.setVisibility(View.VISIBLE);
                String itemContent = itemContentEle.getAsString();
                mTvAnswerReadGeneralAnswerContent.setText(itemContent);
            } else {
                mTvAnswerReadGeneralAnswerContent.setVisibility(View.GONE);
            }
            JsonElement userAudioEle = itemObjectJo.get("userAudio");
            if (userAudioEle != null && !TextUtils.isEmpty(userAudioEle.getAsString())) {
                mLlAnswerReadGeneralUserAudioLayout.setVisibility(View.VISIBLE);
                final String userAudioPath = "http://" + userAudioEle.getAsString();
                mLlAnswerReadGeneralUserAudioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioWidgetClick(userAudioPath, mIvAnswerReadGeneralUserAudio, true);
                    }
                });
            } else {
                mLlAnswerReadGeneralUserAudioLayout.setVisibility(View.GONE);
            }
            // Without a score result, the whole result block is hidden and the plain itemContent
            // text remains.
            JsonElement scoreResultEle = itemObjectJo.get("scoreResult");
            if (scoreResultEle != null && !TextUtils.isEmpty(scoreResultEle.getAsString())) {
                String scoreResult = scoreResultEle.getAsString();
                scoreResult = scoreResult
                        .replaceAll("^\\s+", "")
                        .replaceAll("\\r\\n", "");
                JsonObject scoreResultJo = JsonUtil.fromJson2JO(scoreResult);
                JsonElement resultEle = scoreResultJo.get("result");
                if (resultEle != null && resultEle.getAsJsonObject() != null) {
                    JsonElement paramsEle = scoreResultJo.get("params");
                    ////////////////////////// itemScore //////////////////////////
                    JsonElement itemScoreEle = itemObjectJo.get("itemScore");
                    double itemScore = 1;
                    if (itemScoreEle != null) {
                        itemScore = itemScoreEle.getAsDouble();
                    }
                    ////////////////////////// request-scale //////////////////////////
                    if (paramsEle != null && paramsEle.getAsJsonObject() != null) {
                        JsonObject paramsJo = paramsEle.getAsJsonObject();
                        JsonElement requestEle = paramsJo.get("request");
                        if (requestEle != null && requestEle.getAsJsonObject() != null) {
                            JsonObject requestJo = requestEle.getAsJsonObject();
                            JsonElement scaleEle = requestJo.get("scale");
                            if (scaleEle != null) {
                                itemScore = scaleEle.getAsDouble();
                            }
                        }
                    }
                    JsonObject resultJo = resultEle.getAsJsonObject();
                    ////////////////////////// fluency //////////////////////////
                    JsonElement fluencyEle = resultJo.get("fluency");
                    // Defaults to 0 when fluency is absent. Integrity also defaults to 0, and the
                    // pronunciation override below compares against these defaults.
                    double fluencyRadio = 0;
                    if (fluencyEle != null) {
                        double fluencyDou = fluencyEle.getAsDouble();
                        fluencyRadio = fluencyDou / itemScore;
                        int numStars = mRbAnswerReadGeneralFluencyBar.getNumStars();
                        BigDecimal big = BigDecimal.valueOf(fluencyRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerReadGeneralFluencyBar.setRating(rat);
                    }
                    ////////////////////////// integrity //////////////////////////
                    JsonElement integrityEle = resultJo.get("integrity");
                    double integrityRadio = 0;
                    if (integrityEle != null) {
                        double integrityDou = integrityEle.getAsDouble();
                        integrityRadio = integrityDou / itemScore;
                        int numStars = mRbAnswerReadGeneralIntegrityBar.getNumStars();
                        BigDecimal big = BigDecimal.valueOf(integrityRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerReadGeneralIntegrityBar.setRating(rat);
                    }
                    ////////////////////////// pronunciation //////////////////////////
                    JsonElement pronunciationEle = resultJo.get("pronunciation");
                    double pronunciationDou = 0;
                    if (pronunciationEle != null) {
                        pronunciationDou = pronunciationEle.getAsDouble();
                        double pronunciationRadio = pronunciationDou / itemScore;
                        ////////////////////////// overall //////////////////////////
                        JsonElement overallEle = resultJo.get("overall");
                        double overallDou = overallEle.getAsDouble();
                        double overAll = overallDou / itemScore;
                        // Same accuracy rule as the other templates: when pronunciation, fluency
                        // and integrity ratios are equal but differ from overall, the bar shows
                        // overall.
                        int numStars = mRbAnswerReadGeneralPronunciationBar.getNumStars();
                        if (pronunciationRadio == fluencyRadio
                                && pronunciationRadio == integrityRadio
                                && pronunciationRadio != overAll) {
                            pronunciationRadio = overAll;
                        }
                        BigDecimal big = BigDecimal.valueOf(pronunciationRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerReadGeneralPronunciationBar.setRating(rat);
                    }
                    ////////////////////////// rhythm //////////////////////////
                    JsonElement rhythmEle = resultJo.get("rhythm");
                    if (rhythmEle != null) {
                        double rhythmDou = rhythmEle.getAsDouble();
                        // Rhythm is handled only in this template, with the same numStars × ratio
                        // rounding as the other bars.
                        double rhythmRadio = rhythmDou / itemScore;
                        int numStars = mRbAnswerReadGeneralRhythmBar.getNumStars();
                        BigDecimal big = BigDecimal.valueOf(rhythmRadio);
                        BigDecimal binNum = BigDecimal.valueOf(numStars);
                        float rat = binNum.multiply(big).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mRbAnswerReadGeneralRhythmBar.setRating(rat);
                    }
                    //////////////////////////// words  ////////////////////////////
                    JsonElement wordsEle = resultJo.get("words");
                    // The same cleaned string is mapped again into the sentence bean. getResult()
                    // is dereferenced without a check, so result must map to a non-null object
                    // here.
                    AnswerDetailReadSentenceEngineBean engineSentencesBean = JsonUtil.
                            fromJson(scoreResult, AnswerDetailReadSentenceEngineBean.class);
                    if (engineSentencesBean.getResult().getSentences() != null &&
                            engineSentencesBean.getResult().getSentences().size() != 0) {
                        mTvAnswerReadGeneralAnswerContent.setVisibility(View.VISIBLE);
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        // This branch takes the colour scale straight from params.request.scale
                        // with no fallback to itemScore, so params and request must both be
                        // present.
                        final double scale = engineSentencesBean.getParams().getRequest().getScale();
                        for (AnswerDetailReadSentenceEngineBean.ResultBean.SentencesBean sentencesBean :
                                engineSentencesBean.getResult().getSentences()) {
                            List<AnswerDetailReadSentenceEngineBean.ResultBean.SentencesBean.DetailsBean> details = sentencesBean.getDetails();
                            for (int index = 0; index < details.size(); index++) {
                                final String word = details.get(index).getWord();
                                // 不含英文字母的内容按整句得分着色
                                if (!StringUtil.containsEnglishLetter(word)) {
                                    // The bean's detail is overwritten in place with the whole
                                    // result's overall, so the colour and the tap dialog both use
                                    // the sentence score for entries without letters.
                                    details.get(index).setOverall(engineSentencesBean.getResult().getOverall());
                                }
                                final double overall = details.get(index).getOverall();
                                ForegroundColorSpan span = new ForegroundColorSpan(getColor(overall, scale));
                                ClickableSpan clickSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        showWordInterpretation(word, overall, scale);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                };
                                // Word and trailing space are appended, and both spans cover them.
                                // For example, after "I " (length 2), appending "am " gives length
                                // 5, so both spans cover [2,5).
                                ssb.append(word).append(" ");
                                ssb.setSpan(span, ssb.length() - word.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                ssb.setSpan(clickSpan, ssb.length() - word.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                        mTvAnswerReadGeneralAnswerContent.setText(ssb);
                        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
                        // Without it, the text is coloured but not clickable.
                        mTvAnswerReadGeneralAnswerContent.setMovementMethod(LinkMovementMethod.getInstance());
                    } else if (wordsEle != null && wordsEle.isJsonArray() &&
                            wordsEle.getAsJsonArray().size() > 0) {
                        // Words branch: each word is appended with a trailing space, and words
                        // without scores are skipped entirely.
                        AnswerDetailReadWordEngineBean engineBean = JsonUtil.fromJson(scoreResult, AnswerDetailReadWordEngineBean.class);
                        AnswerDetailReadWordEngineBean.ResultBean result = engineBean.getResult();
                        if (result != null) {
                            List<AnswerDetailReadWordEngineBean.ResultBean.WordsBean> words = result.getWords();
                            if (words != null && words.size() > 0) {
                                mTvAnswerReadGeneralAnswerContent.setVisibility(View.VISIBLE);
                                SpannableStringBuilder ssb = new SpannableStringBuilder();
                                for (int index = 0; index < words.size(); index++) {
                                    AnswerDetailReadWordEngineBean.ResultBean.WordsBean wordsBean =
                                            words.get(index);
                                    //////////////// 颜色转化的比例 ////////////////
                                    AnswerDetailReadWordEngineBean.ResultBean.WordsBean.ScoresBean wordsBeanScores =
                                            wordsBean.getScores();
                                    if (wordsBeanScores == null) {
                                        continue;
                                    }
                                    final String word = wordsBean.getWord();
                                    // The scale starts from itemScore and is replaced by
                                    // request.scale whenever a request object exists, without the
                                    // above-zero check used in handleReadWord.
                                    double finalScale = itemScore;
                                    AnswerDetailReadWordEngineBean.ParamsBean readWordParams = engineBean.getParams();
                                    if (readWordParams != null) {
                                        AnswerDetailReadWordEngineBean.ParamsBean.RequestBean readWordRequest = readWordParams.getRequest();
                                        if (readWordRequest != null) {
                                            finalScale = readWordRequest.getScale();
                                        }
                                    }
                                    ForegroundColorSpan span = new ForegroundColorSpan(getColor(wordsBeanScores.getOverall(), finalScale));
                                    final double scale = finalScale;
                                    ClickableSpan clickSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            showWordInterpretation(word, wordsBeanScores.getOverall(), scale);
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setUnderlineText(false);
                                        }
                                    };
                                    if (index >= words.size()) {
                                        ssb.append(word);
                                        ssb.setSpan(span, ssb.length() - word.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        ssb.setSpan(clickSpan, ssb.length() - word.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    } else {
                                        ssb.append(word).append(" ");
                                        ssb.setSpan(span, ssb.length() - word.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        ssb.setSpan(clickSpan, ssb.length() - word.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                mTvAnswerReadGeneralAnswerContent.setText(ssb);
                                mTvAnswerReadGeneralAnswerContent.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                mTvAnswerReadGeneralAnswerContent.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        //////////////// 朗读句子 ////////////////
                        AnswerDetailReadSentenceEngineBean engineDecodeBean = JsonUtil.
                                fromJson(scoreResult, AnswerDetailReadSentenceEngineBean.class);
                        JsonObject scoreResultJo2 = JsonUtil.fromJson2JO(scoreResult);
                        JsonElement refText = scoreResultJo2.get("refText");
                        String sentences = refText.getAsString();
                        // One fixed hyphen-joined token in the text is rewritten with dots before
                        // display. The click handler applies the same rewrite to any part it sends
                        // for lookup.
                        if (sentences.indexOf("www-Englishlearning-com") > -1) {
                            sentences = sentences.replace("www-Englishlearning-com", "www.Englishlearning.com");
                        }

                        SpannableStringBuilder ssb = new SpannableStringBuilder(sentences);
                        List<AnswerDetailReadSentenceEngineBean.ResultBean.SentencesBean> engineSentencesBeanList =
                                engineDecodeBean.getResult().getSentences();
                        for (AnswerDetailReadSentenceEngineBean.ResultBean.SentencesBean bean : engineSentencesBeanList) {
                            List<AnswerDetailReadSentenceEngineBean.ResultBean.SentencesBean.DetailsBean> details = bean.getDetails();
                            for (AnswerDetailReadSentenceEngineBean.ResultBean.SentencesBean.DetailsBean detailsBean : details) {
                                final double overall = detailsBean.getOverall();
                                // The scale is resolved again for every detail from params,
                                // falling back to itemScore, with the same outcome each time.
                                double finalScale = itemScore;
                                if (paramsEle != null && paramsEle.getAsJsonObject() != null) {
                                    JsonObject paramsJo = paramsEle.getAsJsonObject();
                                    JsonElement requestEle = paramsJo.get("request");
                                    if (requestEle != null && requestEle.getAsJsonObject() != null) {
                                        JsonObject requestJo = requestEle.getAsJsonObject();
                                        JsonElement scaleEle = requestJo.get("scale");
                                        if (scaleEle != null) {
                                            finalScale = scaleEle.getAsDouble();
                                        }
                                    }
                                }
                                final double scale = finalScale;
                                int color = getColor(overall, scale);
                                List<AnswerDetailReadSentenceEngineBean.ResultBean.SentencesBean.DetailsBean.WordPartsBean> word_parts = detailsBean.getWord_parts();
                                if (word_parts != null && word_parts.size() > 0) {
                                    for (AnswerDetailReadSentenceEngineBean.ResultBean.SentencesBean.DetailsBean.WordPartsBean wordPartsBean : word_parts) {
                                        final String part = wordPartsBean.getPart();
                                        // Each part is searched from the end of the previous
                                        // match, so repeated words map to successive occurrences.
                                        // In "the cat the", parts the, cat, the get [0,3), [4,7)
                                        // and [8,11). A part that is not found is skipped and does
                                        // not move the cursor.
                                        int startIndex = sentences.indexOf(part, mLastEndIndex);
                                        if (startIndex < 0) {
                                            continue;
                                        }
                                        int endIndex = startIndex + part.length();
                                        mLastEndIndex = endIndex;
                                        ForegroundColorSpan span = new ForegroundColorSpan(color);
                                        ClickableSpan clickSpan = new ClickableSpan() {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                if (part.indexOf("www-Englishlearning-com") > -1) {
                                                    String string = part.replace("www-Englishlearning-com", "www.Englishlearning.com");
                                                    showWordInterpretation(string, overall, scale);
                                                } else {
                                                    showWordInterpretation(part, overall, scale);
                                                }
                                            }

                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                ds.setUnderlineText(false);
                                            }
                                        };

                                        // Both spans use INCLUSIVE_INCLUSIVE and cover exactly the
                                        // matched part, leaving spaces and punctuation between
                                        // parts uncoloured and not tappable.
                                        ssb.setSpan(clickSpan, startIndex, endIndex,
                                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        ssb.setSpan(span, startIndex, endIndex,
                                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    }
                                }
                            }
                        }
                        mTvAnswerReadGeneralAnswerContent.setText(ssb);
                        mTvAnswerReadGeneralAnswerContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            } else {
                mLlAnswerReadGeneralResultLayout.setVisibility(View.GONE);
            }
            // Appended only inside the itemObject branch, so a response without itemObject shows
            // no reading section.
            mLlRootView.addView(mLlAnswerReadGeneral);
        }

    }

    /**
     * 解析答卷详情——选择
     *
     * @param itemAnswerDetailJo JsonObject
     */
    private void handleChoice(JsonObject itemAnswerDetailJo) {
        // Builds the multiple-choice section: number and total, an unanswered label, prompt text,
        // source audio and text, an image and an option list. The first answer's shape decides
        // between the image and text adapters.
        mLlAnswerSelection = (LinearLayout) View.inflate(mActivity, R.layout.layout_answer_detail_answer_selection, null);
        TextView mTvAnswerSelectionQuestionIndex = mLlAnswerSelection.findViewById(R.id.tv_answer_detail_answer_selection_question_index);
        TextView mTvAnswerSelectionQuestionTotal = mLlAnswerSelection.findViewById(R.id.tv_answer_detail_answer_selection_question_total);
        TextView mTvAnswerSelectionUnAnswered = mLlAnswerSelection.findViewById(R.id.tv_answer_detail_answer_selection_un_answered);
        LinearLayout mLlAnswerChoiceQuestionAudio = mLlAnswerSelection.findViewById(R.id.ll_answer_detail_answer_choice_question_audio);
        LinearLayout mLlQuestionAudioContentLayout = mLlAnswerSelection.findViewById(R.id.ll_answer_detail_question_audio_content_layout);
        ImageView mIvQuestionAudioContent = mLlAnswerSelection.findViewById(R.id.iv_answer_detail_question_audio_content_audio_content);
        LinearLayout mLlAnswerChoiceSourceContentLayout = mLlAnswerSelection.findViewById(R.id.ll_answer_detail_answer_source_content_layout);
        LinearLayout mLlAnswerSelectionQuestionContentLayout = mLlAnswerSelection.findViewById(R.id.ll_answer_detail_answer_selection_question_content_layout);
        TextView mTvAnswerSelectionQuestionContent = mLlAnswerSelection.findViewById(R.id.tv_answer_detail_answer_selection_question_content);
        ImageView mIvAnswerSelectionQuestionAudio = mLlAnswerSelection.findViewById(R.id.iv_answer_detail_answer_selection_question_audio);
        ImageView mIvAnswerSelectionQuestionImage = mLlAnswerSelection.findViewById(R.id.iv_answer_detail_answer_selection_question_image);
        RecyclerView mRvAnswerSelectionQuestionSelectOption = mLlAnswerSelection.findViewById(R.id.rv_answer_detail_answer_selection_question_select_option);

        JsonElement itemObjectEle = itemAnswerDetailJo.get("itemObject");
        JsonElement scoreDataEle = itemAnswerDetailJo.get("scoreData");
        // scoreData
        if (scoreDataEle != null && scoreDataEle.getAsJsonObject() != null) {
            JsonObject scoreDataJo = scoreDataEle.getAsJsonObject();
            JsonElement itemCountEle = scoreDataJo.get("itemCount");
            if (itemCountEle != null) {
                int itemCount = itemCountEle.getAsInt();
                mTvAnswerSelectionQuestionTotal.setText(String.valueOf(itemCount));
            }
        }
        // itemObject
        if (itemObjectEle != null && itemObjectEle.getAsJsonObject() != null) {
            JsonObject itemObjectJo = itemObjectEle.getAsJsonObject();
            JsonElement itemSortEle = itemObjectJo.get("itemSort");
            if (itemSortEle != null) {
                int itemSort = itemSortEle.getAsInt();
                mTvAnswerSelectionQuestionIndex.setText(String.valueOf(itemSort));
            }
            // As in handleRank, a "-", empty or missing userAnswer shows the unanswered label.
            JsonElement userAnswerEle = itemObjectJo.get("userAnswer");
            if (userAnswerEle != null && !TextUtils.isEmpty(userAnswerEle.getAsString())) {
                String userAnswer = userAnswerEle.getAsString();
                if ("-".equals(userAnswer)) {
                    mTvAnswerSelectionUnAnswered.setVisibility(View.VISIBLE);
                } else {
                    mTvAnswerSelectionUnAnswered.setVisibility(View.GONE);
                }
            } else {
                mTvAnswerSelectionUnAnswered.setVisibility(View.VISIBLE);
            }
            JsonElement itemContentEle = itemObjectJo.get("itemContent");
            if (itemContentEle != null && !TextUtils.isEmpty(itemContentEle.getAsString())) {
                String itemContent = itemContentEle.getAsString();
                mTvAnswerSelectionQuestionContent.setText(itemContent);
            } else {
                mTvAnswerSelectionQuestionContent.setVisibility(View.INVISIBLE);
            }
            // Source audio uses the local mIvQuestionAudioContent, which shadows the field of the
            // same name, and passes true as offset, so its icon resets with the user drawable.
            JsonElement sourceContentEle = itemObjectJo.get("sourceContent");
            if (sourceContentEle != null && !TextUtils.isEmpty(sourceContentEle.getAsString())) {
                mLlAnswerChoiceQuestionAudio.setVisibility(View.VISIBLE);
                final String audio = sourceContentEle.getAsString();
                mLlAnswerChoiceQuestionAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioWidgetClick(audio, mIvQuestionAudioContent, true);
                    }
                });
            } else {
                mLlAnswerChoiceQuestionAudio.setVisibility(View.GONE);
            }
            JsonElement sourceContentText = itemObjectJo.get("sourceContentText");
            if (sourceContentText != null && !TextUtils.isEmpty(sourceContentText.getAsString())) {
                mLlAnswerChoiceSourceContentLayout.setVisibility(View.VISIBLE);
                String sourceContentTextString = sourceContentText.getAsString();
                TextView textView = (TextView) View.inflate(mActivity, R.layout.layout_answer_detail_choice_answer_item_text, null);
                textView.setText(sourceContentTextString);
                mLlAnswerChoiceSourceContentLayout.addView(textView);
            } else {
                mLlAnswerChoiceSourceContentLayout.setVisibility(View.GONE);
            }
            // The prompt audio icon is always hidden, so the prompt row depends only on whether
            // the prompt text was made INVISIBLE.
            mIvAnswerSelectionQuestionAudio.setVisibility(View.GONE);
            if (mTvAnswerSelectionQuestionContent.getVisibility() == View.INVISIBLE
                    && mIvAnswerSelectionQuestionAudio.getVisibility() == View.GONE) {
                mLlAnswerSelectionQuestionContentLayout.setVisibility(View.GONE);
            } else {
                mLlAnswerSelectionQuestionContentLayout.setVisibility(View.VISIBLE);
            }
            JsonElement itemImageEle = itemObjectJo.get("itemImage");
            if (itemImageEle != null && !TextUtils.isEmpty(itemImageEle.getAsString())) {
                mIvAnswerSelectionQuestionImage.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load("https://res.assets.example" + itemImageEle.getAsString())
                        .placeholder(R.drawable.ic_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mIvAnswerSelectionQuestionImage);
            } else {
                mIvAnswerSelectionQuestionImage.setVisibility(View.GONE);
            }
            // If the first answer carries a non-empty sourceContent, options go into the image
            // adapter in a horizontal list. Otherwise they go into the text adapter in a vertical
            // list. Without answers, no adapter is set.
            JsonElement answersEle = itemObjectJo.get("answers");
            if (answersEle != null && answersEle.getAsJsonArray() != null) {
                JsonArray answersJa = answersEle.getAsJsonArray();
                if (answersJa != null && answersJa.size() > 0) {
                    JsonElement answersJo = answersJa.get(0);
                    if (answersJo != null && answersJo.getAsJsonObject() != null) {
                        JsonObject answersObject = answersJo.getAsJsonObject();
                        JsonElement sourceContent = answersObject.get("sourceContent");
                        if (sourceContent != null && !TextUtils.isEmpty(sourceContent.getAsString())) {
                            mRvAnswerSelectionQuestionSelectOption.setAdapter(new AnswerDetailItemImgAdapter(mActivity, answersJa, userAnswerEle));
                            mRvAnswerSelectionQuestionSelectOption.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                        } else {
                            mRvAnswerSelectionQuestionSelectOption.setAdapter(new AnswerDetailItemTextAdapter(mActivity, answersJa, userAnswerEle));
                            mRvAnswerSelectionQuestionSelectOption.setLayoutManager(new LinearLayoutManager(mActivity));
                        }
                    }
                }
            }
            // Appended only when itemObject exists, like handleRank.
            mLlRootView.addView(mLlAnswerSelection);
        }
    }

    /**
     * 组装头部信息
     */
    private void assignPartLayout(JsonObject itemAnswerDetailJo) {
        // The calls run in on-screen order: score header, part text, source media, then dialogue
        // preview rows. The template section follows afterwards in handlePageData.
        JsonElement scoreDataEle = itemAnswerDetailJo.get("scoreData");
        createAssignQuestionIndexLayout(scoreDataEle);
        JsonElement questionObjectEle = itemAnswerDetailJo.get("questionObject");
        createAssignQuestionContentLayout(questionObjectEle);
        createSourceContentLayout(itemAnswerDetailJo.get("questionObject"));
        createPreviewContentLayout(itemAnswerDetailJo.get("previewList"));
    }

    /**
     * Only the dialogue preview produces views here; the rank preview is rendered inside
     * handleRank from the same previewList object.
     */
    private void createPreviewContentLayout(JsonElement previewListEle) {
        if (previewListEle != null && previewListEle.getAsJsonObject() != null) {
            JsonObject previewListJo = previewListEle.getAsJsonObject();
            createPreviewContentDialogLayout(previewListJo);
            JsonElement rankEle = previewListJo.get("rank");
            if (rankEle != null) {
                JsonArray rankJa = rankEle.getAsJsonArray();
            }
            JsonElement textBoxEle = previewListJo.get("textBox");
            if (textBoxEle != null) {
                // 文本框预览没有
                JsonArray textBoxJa = textBoxEle.getAsJsonArray();
            }
        }
    }

    /**
     * Each dialogue line becomes its own row, appended directly to mLlRootView rather than to a
     * shared container, so rows appear one after another between the source block and the template
     * section.
     */
    private void createPreviewContentDialogLayout(JsonObject previewListJo) {
        JsonElement dialogueEle = previewListJo.get("dialogue");
        if (dialogueEle != null && dialogueEle.getAsJsonArray() != null) {
            JsonArray dialogueJa = dialogueEle.getAsJsonArray();
            for (JsonElement dialogueJe : dialogueJa) {
                if (dialogueJe == null || dialogueJe.getAsJsonObject() == null) {
                    continue;
                }
                JsonObject dialogueJo = dialogueJe.getAsJsonObject();
                View dialogItemView = View.inflate(mActivity, R.layout.layout_answer_detail_question_dialog_item, null);
                TextView mTvQuestionDialogRoleName = dialogItemView.findViewById(R.id.tv_answer_detail_question_dialog_role_name);
                TextView mTvQuestionDialogContent = dialogItemView.findViewById(R.id.tv_answer_detail_question_dialog_content);
                ImageView mIvQuestionDialogAudio = dialogItemView.findViewById(R.id.iv_answer_detail_question_dialog_audio);

                JsonElement formatEle = dialogueJo.get("format");
                // 角色名字
                JsonElement nameEle = dialogueJo.get("name");
                if (nameEle != null && !TextUtils.isEmpty(nameEle.getAsString())) {
                    String name = nameEle.getAsString();
                    // The role name is shown with a trailing ": ", for example "Tom: ". Without a
                    // name, the row keeps the name view's XML text.
                    mTvQuestionDialogRoleName.setText(name + ": ");
                }
                // 说话内容
                JsonElement textEle = dialogueJo.get("text");
                if (textEle != null && !TextUtils.isEmpty(textEle.getAsString())) {
                    String text = textEle.getAsString();
                    mTvQuestionDialogContent.setText(text);
                }
                // Colour and background colour strings must be in a form Color.parseColor accepts,
                // such as "#RRGGBB". An unparseable value throws IllegalArgumentException here,
                // outside handlePageData's try block.
                if (formatEle != null && formatEle.getAsJsonObject() != null) {
                    JsonObject formatJo = formatEle.getAsJsonObject();
                    JsonElement colorEle = formatJo.get("color");
                    if (colorEle != null && !TextUtils.isEmpty(colorEle.getAsString())) {
                        String color = colorEle.getAsString();
                        mTvQuestionDialogRoleName.setTextColor(Color.parseColor(color));
                        mTvQuestionDialogContent.setTextColor(Color.parseColor(color));
                    }
                    JsonElement fontEle = formatJo.get("font");
                    if (fontEle != null && !TextUtils.isEmpty(fontEle.getAsString())) {
                        String font = fontEle.getAsString();
                    }
                    JsonElement formatTextEle = formatJo.get("text");
                    if (formatTextEle != null && !TextUtils.isEmpty(formatTextEle.getAsString())) {
                        String formatText = formatTextEle.getAsString();
                    }
                    JsonElement backgroundColorEle = formatJo.get("backgroundColor");
                    if (backgroundColorEle != null && !TextUtils.isEmpty(backgroundColorEle.getAsString())) {
                        String color = backgroundColorEle.getAsString();
                        mTvQuestionDialogRoleName.setBackgroundColor(Color.parseColor(color));
                        mTvQuestionDialogContent.setBackgroundColor(Color.parseColor(color));
                    }
                }
                JsonElement audioEle = dialogueJo.get("audio");
                JsonElement roleEle = dialogueJo.get("role");
                if (audioEle != null && !TextUtils.isEmpty(audioEle.getAsString())
                        && roleEle != null && !TextUtils.isEmpty(roleEle.getAsString())) {
                    String audio = audioEle.getAsString();
                    if ("answer".equals(roleEle.getAsString())) {
                        audio = "http://" + audio;
                        mIvQuestionDialogAudio.setVisibility(View.INVISIBLE);
                    } else {
                        mIvQuestionDialogAudio.setVisibility(View.VISIBLE);
                    }
                    final String dialogAudio = audio;
                    mIvQuestionDialogAudio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            audioWidgetClick(dialogAudio, mIvQuestionDialogAudio, false);
                        }
                    });
                } else {
                    mIvQuestionDialogAudio.setVisibility(View.INVISIBLE);
                }
                mLlRootView.addView(dialogItemView);
            }
        }
    }

    /**
     * Resolves the clip's local file from its path, the exam id and from. A missing file is
     * downloaded into that file's parent folder behind a non-cancelable progress dialog and played
     * once the download finishes; an existing one plays immediately. offset is passed on to
     * audioReady as isUser.
     */
    private void audioWidgetClick(final String audioFilePath, final ImageView iv, final boolean offset) {
        // The trace id is read when the tap happens and passed to playMusic together with the
        // remote path.
        String traceId = mAnswerDetailNavi.getTraceId();
        final File audioFile = mAnswerDetailController.getMediaFile(audioFilePath, mAnswerDetailNavi.getExamId(), mAnswerDetailNavi.getFrom());
        if (!audioFile.exists()) {
            List<String> downloadUrlList = new ArrayList<>();
            downloadUrlList.add(audioFilePath);
            mDownLoadManager = new DownLoadManager(new ProgressListener() {
                @Override
                public void onStartDownload() {
                    // The progress dialog is created only while the activity is alive. show() is
                    // wrapped because showing a dialog on a window that is going away can throw.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mActivity);
                        mSimuDownloadProcessDialog.setCancelable(false);
                        mSimuDownloadProcessDialog.setCanceledOnTouchOutside(false);
                        mSimuDownloadProcessDialog.setOnClick(view -> {
                            Logger.e("不可取消");
                        });
                        try {
                            mSimuDownloadProcessDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if (mSimuDownloadProcessDialog != null) {
                        mSimuDownloadProcessDialog.setProgress(progress);
                    }
                }

                @Override
                public void onFinishDownload(File file) {
                    if (mSimuDownloadProcessDialog != null) {
                        mSimuDownloadProcessDialog.dismiss();
                        mSimuDownloadProcessDialog = null;
                    }
                    // Plays audioFile, the path from getMediaFile, rather than the file reported
                    // by the download, so the download is expected to write to that same path.
                    audioReady(audioFile, iv, offset, audioFilePath, traceId);
                }

                @Override
                public void onFail(Throwable t) {
                    // On failure only a toast is shown. The next tap finds the file still missing
                    // and starts the download again.
                    Logger.e("onFail: " + t.getMessage());
                    if (mSimuDownloadProcessDialog != null) {
                        mSimuDownloadProcessDialog.dismiss();
                        mSimuDownloadProcessDialog = null;
                    }
                    ToastUtil.showShort("下载出错！");
                }
            });
            // The target directory is the expected file's parent, and getParentFile() is assumed
            // non-null, so getMediaFile has to return a path that includes a folder.
            mDownLoadManager.download(downloadUrlList, audioFile.getParentFile().getAbsolutePath());
        } else {
            audioReady(audioFile, iv, offset, audioFilePath, traceId);
        }
    }

    /**
     * Plays or toggles a local clip and drives the icon's frame animation from player callbacks.
     * Each icon's background must be an AnimationDrawable, because every callback casts to it.
     * Resetting the background with a freshly loaded drawable returns the icon to its first frame.
     */
    private void audioReady(File audioFile, ImageView imageView, boolean isUser, String audioFilePath, String traceId) {
        String audioFileAbsolutePath = audioFile.getAbsolutePath();
        AudioPlayerManager.OnVoiceChangeListener audioListener = new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long process) {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress callbacks check that the activity is in the foreground; once it
                        // is not, playback is paused and the icon reset, so audio does not
                        // continue behind another screen.
                        if (!AppUtil.isForeground(mActivity)) {
                            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
                            ((AnimationDrawable) imageView.getBackground()).stop();
                            if (isUser) {
                                imageView.setBackground(getResources().getDrawable(R.drawable.anim_answer_detail_audio_user));
                            } else {
                                imageView.setBackground(getResources().getDrawable(R.drawable.anim_answer_detail_audio_answer));
                            }
                        }
                    }
                });
            }

            @Override
            public void onProcessChange(String path, long all, long current) {

            }

            @Override
            public void start() {
                // Callbacks post to the UI thread, because AnimationDrawable and setBackground
                // must be touched on the main thread.
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AnimationDrawable) imageView.getBackground()).start();
                    }
                });
            }

            @Override
            public void complete() {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AnimationDrawable) imageView.getBackground()).stop();
                        if (isUser) {
                            imageView.setBackground(getResources().getDrawable(R.drawable.anim_answer_detail_audio_user));
                        } else {
                            imageView.setBackground(getResources().getDrawable(R.drawable.anim_answer_detail_audio_answer));
                        }
                    }
                });
            }

            @Override
            public void error() {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AnimationDrawable) imageView.getBackground()).stop();
                    }
                });
            }
        };
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        // The same clip is recognised only by matching both the player's current path and the last
        // tapped icon. Otherwise the current playback is stopped and this clip starts after a
        // short delay.
        if (audioFileAbsolutePath.equals(audioPlayerManager.getPlayPath()) && mLastImageView == imageView) {
            int voiceStatus = audioPlayerManager.getVoiceStatus();
            // With the same clip, status 0 pauses it and resets the icon, and status 3 restarts
            // the animation and resumes. Statuses 1 and 2 release the player and replay from the
            // start. Any other status just installs the listener and plays.
            if (voiceStatus == 0) {
                ((AnimationDrawable) imageView.getBackground()).stop();
                if (isUser) {
                    imageView.setBackground(getResources().getDrawable(R.drawable.anim_answer_detail_audio_user));
                } else {
                    imageView.setBackground(getResources().getDrawable(R.drawable.anim_answer_detail_audio_answer));
                }
                audioPlayerManager.pauseVoice();
            } else if (voiceStatus == 3) {
                ((AnimationDrawable) imageView.getBackground()).start();
                audioPlayerManager.resumeVoice();
            } else if (voiceStatus == 2 || voiceStatus == 1) {
                audioPlayerManager.releaseVoice();
                audioPlayerManager.setOnProcessChangeListener(audioListener);
                audioPlayerManager.playMusic(audioFileAbsolutePath, 1f, audioFilePath, traceId);
            } else {
                audioPlayerManager.setOnProcessChangeListener(audioListener);
                audioPlayerManager.playMusic(audioFileAbsolutePath, 1f, audioFilePath, traceId);
            }
        } else {
            audioPlayerManager.stopVoice();
            // After stopVoice, the replay is posted 200 ms later on the application handler.
            // Before playing, the source-audio icon's animation is stopped so it does not keep
            // running beside the new clip.
            EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetQuestionAudioUi();
                    audioPlayerManager.setOnProcessChangeListener(audioListener);
                    audioPlayerManager.playMusic(audioFileAbsolutePath, 1f, audioFilePath, traceId);
                }
            }, 200);
        }
        // Recorded on every call, including the delayed-play path, so the next tap on this icon is
        // compared against this clip.
        mLastImageView = imageView;
    }

    /**
     * 创建试题资料
     *
     * @param questionObjectEle JsonElement
     */
    private void createSourceContentLayout(JsonElement questionObjectEle) {
        // Collects the question's source entries into one inflated container. Each entry
        // contributes audio, then text, then image views in that order, and the container is added
        // to the page only when it holds more than one child.
        LinearLayout llQuestionContentLayout = (LinearLayout) View.inflate(mActivity, R.layout.layout_answer_detail_question_content_layout, null);
        if (questionObjectEle != null && questionObjectEle.getAsJsonObject() != null) {
            JsonObject questionObjectJo = questionObjectEle.getAsJsonObject();
            JsonElement sourceEle = questionObjectJo.get("source");
            if (sourceEle != null && sourceEle.getAsJsonArray() != null) {
                JsonArray sourceJa = sourceEle.getAsJsonArray();
                for (JsonElement sourceJe : sourceJa) {
                    // Every element of source must be a JSON object; getAsJsonObject throws on
                    // anything else.
                    JsonObject sourceJo = sourceJe.getAsJsonObject();
                    createSourceContentAudioLayout(llQuestionContentLayout, sourceJo);
                    createSourceContentTextLayout(llQuestionContentLayout, sourceJo);
                    createSourceContentImageLayout(llQuestionContentLayout, sourceJo);
                }
                if (llQuestionContentLayout.getChildCount() > 1) {
                    mLlRootView.addView(llQuestionContentLayout);
                }
            }
        }
    }

    /**
     * 创建——视频
     *
     * @param llQuestionContentLayout LinearLayout
     * @param sourceJo                JsonObject
     */
    private void createSourceContentVideoLayout(LinearLayout llQuestionContentLayout, JsonObject sourceJo) {
        // Inflates a video row, stores its player in the shared fields and sets it up from the
        // local copy. When the file is missing it is downloaded first, and setup happens from the
        // finish callback. The row is added to the container straight away, before any download
        // ends.
        JsonElement videoEle = sourceJo.get("video");
        if (videoEle != null && !TextUtils.isEmpty(videoEle.getAsString())) {
            String video = videoEle.getAsString();
            mQuestionVideoContent = View.inflate(mActivity, R.layout.layout_answer_detail_question_video_content, null);
            mMjcvpsQuestionVideoContent = mQuestionVideoContent.findViewById(R.id.mjcvps_answer_detail_question_video_content);
            final File questionVideo = mAnswerDetailController.getMediaFile(video, mAnswerDetailNavi.getExamId(), mAnswerDetailNavi.getFrom());
            if (!questionVideo.exists()) {
                List<String> downloadUrlList = new ArrayList<>();
                downloadUrlList.add(video);
                mDownLoadManager = new DownLoadManager(new ProgressListener() {
                    @Override
                    public void onStartDownload() {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mActivity);
                            mSimuDownloadProcessDialog.setCancelable(false);
                            mSimuDownloadProcessDialog.setCanceledOnTouchOutside(false);
                            mSimuDownloadProcessDialog.setOnClick(view -> {
                                Logger.e("不可取消");
                            });
                            try {
                                mSimuDownloadProcessDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (mSimuDownloadProcessDialog != null) {
                            mSimuDownloadProcessDialog.setProgress(progress);
                        }
                    }

                    @Override
                    public void onFinishDownload(File file) {
                        if (mSimuDownloadProcessDialog != null) {
                            mSimuDownloadProcessDialog.dismiss();
                            mSimuDownloadProcessDialog = null;
                        }
                        // Uses the field, not a local, so the player set up is whichever one the
                        // field holds when the download finishes.
                        questionVideoListener(mMjcvpsQuestionVideoContent, questionVideo);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Logger.e("onFail: " + t.getMessage());
                        if (mSimuDownloadProcessDialog != null) {
                            mSimuDownloadProcessDialog.dismiss();
                            mSimuDownloadProcessDialog = null;
                        }
                        ToastUtil.showShort("下载出错！");
                    }
                });
                mDownLoadManager.download(downloadUrlList, questionVideo.getParentFile().getAbsolutePath());
            } else {
                questionVideoListener(mMjcvpsQuestionVideoContent, questionVideo);
            }
            llQuestionContentLayout.addView(mQuestionVideoContent);
        }
    }

    /**
     * 重置音频播放按钮动画态
     */
    private void resetQuestionAudioUi() {
        // Stops the frame animation of the icon currently held in mIvQuestionAudioContent, the
        // most recently inflated source-audio icon. It is skipped when no audio source has been
        // built.
        if (mIvQuestionAudioContent != null) {
            ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).stop();
        }
    }

    /**
     * 创建——图片
     *
     * @param llQuestionContentLayout LinearLayout
     * @param sourceJo                JsonObject
     */
    private void createSourceContentImageLayout(LinearLayout llQuestionContentLayout, JsonObject sourceJo) {
        JsonElement imgEle = sourceJo.get("img");
        if (imgEle != null && !TextUtils.isEmpty(imgEle.getAsString())) {
            String img = imgEle.getAsString();
            mQuestionImageContent = View.inflate(mActivity, R.layout.layout_answer_detail_question_image_content, null);
            mIvQuestionImageContent = mQuestionImageContent.findViewById(R.id.iv_answer_detail_question_image_content);
            // The image row is added only when the activity is not destroyed, because Glide.with
            // rejects a destroyed activity.
            if (mActivity != null && !mActivity.isDestroyed()) {
                Glide.with(mActivity)
                        .load("https://res.assets.example" + img)
                        .placeholder(R.drawable.ic_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mIvQuestionImageContent);
                llQuestionContentLayout.addView(mQuestionImageContent);
            }
        }
    }

    /**
     * 创建——音频
     *
     * @param llQuestionContentLayout LinearLayout
     * @param sourceJo                JsonObject
     */
    private void createSourceContentAudioLayout(LinearLayout llQuestionContentLayout, JsonObject sourceJo) {
        // Inflates one source-audio row and binds its click handler to the local file, downloading
        // it first when it is missing. The field mLlQuestionAudioContent is reassigned for each
        // row, so the row is also captured in audioRow for the download path.
        String traceId = mAnswerDetailNavi.getTraceId();
        JsonElement audioEle = sourceJo.get("audio");
        if (audioEle != null && !TextUtils.isEmpty(audioEle.getAsString())) {
            mQuestionAudioContent = View.inflate(mActivity, R.layout.layout_answer_detail_question_audio_content, null);
            mLlQuestionAudioContent = mQuestionAudioContent.findViewById(R.id.ll_answer_detail_question_audio_content_layout);
            mIvQuestionAudioContent = mQuestionAudioContent.findViewById(R.id.iv_answer_detail_question_audio_content_audio_content);
            final LinearLayout audioRow = mLlQuestionAudioContent;
            final String audioFilePath = audioEle.getAsString();
            final File audioFile = mAnswerDetailController.getMediaFile(audioFilePath, mAnswerDetailNavi.getExamId(), mAnswerDetailNavi.getFrom());
            if (!audioFile.exists()) {
                List<String> downloadUrlList = new ArrayList<>();
                downloadUrlList.add(audioFilePath);
                mDownLoadManager = new DownLoadManager(new ProgressListener() {
                    @Override
                    public void onStartDownload() {
                        // Unlike the other download callbacks, the dialog here is created without
                        // checking that the activity is still alive.
                        mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mActivity);
                        mSimuDownloadProcessDialog.setCancelable(false);
                        mSimuDownloadProcessDialog.setCanceledOnTouchOutside(false);
                        mSimuDownloadProcessDialog.setOnClick(view -> {
                            Logger.e("不可取消");
                        });
                        try {
                            mSimuDownloadProcessDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (mSimuDownloadProcessDialog != null) {
                            mSimuDownloadProcessDialog.setProgress(progress);
                        }
                    }

                    @Override
                    public void onFinishDownload(File file) {
                        if (mSimuDownloadProcessDialog != null) {
                            mSimuDownloadProcessDialog.dismiss();
                            mSimuDownloadProcessDialog = null;
                        }
                        // questionAudioListener binds its click handler to the field, so the field
                        // is pointed at this row while binding and restored afterwards. Without
                        // the swap, a late download would wire the most recently inflated row
                        // instead of its own.
                        LinearLayout lastRow = mLlQuestionAudioContent;
                        mLlQuestionAudioContent = audioRow;
                        questionAudioListener(audioFile, audioFilePath, traceId);
                        mLlQuestionAudioContent = lastRow;
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Logger.e("onFail: " + t.getMessage());
                        if (mSimuDownloadProcessDialog != null) {
                            mSimuDownloadProcessDialog.dismiss();
                            mSimuDownloadProcessDialog = null;
                        }
                        ToastUtil.showShort("下载出错！");
                    }
                });
                mDownLoadManager.download(downloadUrlList, audioFile.getParentFile().getAbsolutePath());
            } else {
                // When the file already exists, binding happens immediately, while the field still
                // points at this row.
                questionAudioListener(audioFile, audioFilePath, traceId);
            }
            llQuestionContentLayout.addView(mQuestionAudioContent);
        }
    }

    /**
     * 创建——文字
     *
     * @param llQuestionContentLayout LinearLayout
     * @param sourceJo                JsonObject
     */
    private void createSourceContentTextLayout(LinearLayout llQuestionContentLayout, JsonObject sourceJo) {
        // Adds one text row from the entry's text field; entries without text add nothing.
        JsonElement textEle = sourceJo.get("text");
        if (textEle != null && !TextUtils.isEmpty(textEle.getAsString())) {
            mQuestionTextContent = View.inflate(mActivity, R.layout.layout_answer_detail_question_text_content, null);
            mTvQuestionTextContent = mQuestionTextContent.findViewById(R.id.tv_answer_detail_question_text_content);
            mTvQuestionTextContent.setText(textEle.getAsString());
            llQuestionContentLayout.addView(mQuestionTextContent);
        }
    }

    /**
     * 创建——试题内容
     *
     * @param questionObjectEle JsonElement
     */
    private void createAssignQuestionContentLayout(JsonElement questionObjectEle) {
        // Shows partTitle and partDesc on separate lines in a text view that collapses to
        // MAX_LINE_COUNT lines with a toggle. partTitle is followed by a newline even when
        // partDesc is absent.
        if (questionObjectEle != null && questionObjectEle.getAsJsonObject() != null) {
            mQuestionContentLayout = View.inflate(mActivity, R.layout.layout_answer_detail_question_content, null);
            mTvQuestionContent = mQuestionContentLayout.findViewById(R.id.tv_answer_detail_question_content_text);
            mTvQuestionContentMoreOrLess = mQuestionContentLayout.findViewById(R.id.tv_answer_detail_question_content_more_or_less);
            StringBuilder sb = new StringBuilder();
            JsonObject questionObjectJo = questionObjectEle.getAsJsonObject();
            JsonElement partTitleEle = questionObjectJo.get("partTitle");
            if (partTitleEle != null) {
                String partTitle = partTitleEle.getAsString();
                sb.append(partTitle);
                sb.append("\n");
            }
            JsonElement partDescEle = questionObjectJo.get("partDesc");
            if (partDescEle != null) {
                String partDesc = partDescEle.getAsString();
                sb.append(partDesc);
            }
            mTvQuestionContent.setText(sb.toString());
            mTvQuestionContentMoreOrLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle flips between unlimited lines with the "less" icon and the
                    // two-line limit with the "more" icon. The drawable bounds are set explicitly
                    // because setCompoundDrawables uses the bounds as given.
                    if (mCurrentState == STATE_COLLAPSED) {
                        mTvQuestionContent.setMaxLines(Integer.MAX_VALUE);
                        mTvQuestionContentMoreOrLess.setText(R.string.un_expand);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_expand_less_red_24dp);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvQuestionContentMoreOrLess.setCompoundDrawables(null, null, drawable, null);
                        mCurrentState = STATE_EXPANDED;
                    } else if (mCurrentState == STATE_EXPANDED) {
                        mTvQuestionContent.setMaxLines(MAX_LINE_COUNT);
                        mTvQuestionContentMoreOrLess.setText(R.string.expand);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_expand_more_red_24dp);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvQuestionContentMoreOrLess.setCompoundDrawables(null, null, drawable, null);
                        mCurrentState = STATE_COLLAPSED;
                    }
                }
            });
            // Line count is known only after layout, so it is read in a one-shot pre-draw listener
            // that removes itself first. Returning true lets that first frame draw. For example, 5
            // measured lines collapse to 2 and show the toggle, while 2 lines hide it.
            mTvQuestionContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mTvQuestionContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = mTvQuestionContent.getLineCount();
                    if (lineCount > MAX_LINE_COUNT) {
                        mTvQuestionContent.setMaxLines(MAX_LINE_COUNT);
                        mTvQuestionContentMoreOrLess.setVisibility(View.VISIBLE);
                        mTvQuestionContentMoreOrLess.setText(R.string.expand);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_expand_more_red_24dp);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvQuestionContentMoreOrLess.setCompoundDrawables(null, null, drawable, null);
                        mCurrentState = STATE_COLLAPSED;
                    } else {
                        mTvQuestionContentMoreOrLess.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
            mLlRootView.addView(mQuestionContentLayout);
        }
    }

    /**
     * 创建——头部分数信息
     *
     * @param scoreDataEle JsonElement
     */
    private void createAssignQuestionIndexLayout(JsonElement scoreDataEle) {
        // Maps scoreData to a bean and shows "第 n 小题" with n enlarged, and "user/item" with the
        // user score enlarged. It also stores sort and score in the navigator for the history
        // screen opened from this header.
        if (scoreDataEle != null && scoreDataEle.getAsJsonObject() != null) {
            JsonObject scoreDataJo = scoreDataEle.getAsJsonObject();
            String json = JsonUtil.toJsonJO(scoreDataJo);
            AnswerDetailScoreDataBean bean = JsonUtil.fromJson(json, AnswerDetailScoreDataBean.class);
            if (bean != null) {
                mQuestionIndexLayout = View.inflate(mActivity, R.layout.layout_answer_detail_question_index_score, null);
                mTvQuestionIndexScoreIndexText = mQuestionIndexLayout.findViewById(R.id.tv_answer_detail_question_index_score_index_text);
                mTvQuestionIndexScoreTotalScore = mQuestionIndexLayout.findViewById(R.id.tv_answer_detail_question_index_score_total_score);
                String itemSort = String.valueOf(bean.getItemSort());
                String userScore = bean.getUserScore();
                String itemScore = bean.getItemScore();
                String info = "第 " + itemSort + " 小题";
                SpannableStringBuilder ssb = new SpannableStringBuilder(info);
                // "第 " is two characters, so the span [2, 2 + length) covers exactly the number.
                // For itemSort 12 it covers [2,4) and scales "12" by 1.5.
                ssb.setSpan(new RelativeSizeSpan(1.5f), 2, itemSort.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvQuestionIndexScoreIndexText.setText(ssb);
                // An empty user score shows "--". For example, userScore "" and itemScore "10"
                // give "--/10" with "--" doubled in size.
                if (TextUtils.isEmpty(userScore)) {
                    userScore = "--";
                }
                String score = userScore + "/" + itemScore;
                ssb = new SpannableStringBuilder(score);
                ssb.setSpan(new RelativeSizeSpan(2f), 0, userScore.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvQuestionIndexScoreTotalScore.setText(ssb);
                mLlRootView.addView(mQuestionIndexLayout);
                historyTv = mQuestionIndexLayout.findViewById(R.id.layout_history_btn);
                pointInfoTv = mQuestionIndexLayout.findViewById(R.id.tv_info_score);
                // These navigator fields are set before the history button can be tapped, so
                // AnswerDetailListActivity receives the current item's sort and score in the
                // parcel.
                mAnswerDetailNavi.setExamItemScort(itemSort);
                mAnswerDetailNavi.setExamItemPoint(itemScore);
                historyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, AnswerDetailListActivity.class);
                        intent.putExtra("navigator", mAnswerDetailNavi);
                        mActivity.startActivity(intent);
                    }
                });
                // When the navigator is marked as coming from the list, the history button is
                // hidden but keeps its space, and the score label reads "当前得分".
                if ("1".equals(mAnswerDetailNavi.getIsFromList())) {
                    historyTv.setVisibility(View.INVISIBLE);
                    pointInfoTv.setText("当前得分");
                }
            }
        }
    }

    private void questionVideoListener(MyJCVideoPlayerStandard mjcvpsQuestionVideoContent, File questionVideo) {
        // The player is given a file URI built from the local absolute path, with 0 and an empty
        // string as its other arguments.
        String path = "file:///" + questionVideo.getAbsolutePath();
        mjcvpsQuestionVideoContent.setUp(path, 0, "");
    }

    /**
     * Binds the current source-audio row to play, pause or resume this file. The status and path
     * are checked at tap time, and the animation targets the icon held in mIvQuestionAudioContent
     * when the tap happens.
     */
    private void questionAudioListener(final File audioFile, String audioFilePath, String traceId) {
        final Resources resources = getResources();
        final AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        mLlQuestionAudioContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int voiceStatus = audioPlayerManager.getVoiceStatus();
                // Status 0 on the same file pauses and resets the icon. Status 0 on another file
                // stops it and starts this one. getPlayPath is compared without a null check in
                // this case, so the player must report a path whenever its status is 0.
                if (voiceStatus == 0) {
                    String playPath = audioPlayerManager.getPlayPath();
                    if (playPath.equals(audioFile.getAbsolutePath())) {
                        // 暂停当前
                        ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).stop();
                        mIvQuestionAudioContent.setBackground(resources.getDrawable(R.drawable.anim_answer_detail_audio_user));
                        audioPlayerManager.pauseVoice();
                    } else {
                        // 播放新的
                        audioPlayerManager.stopVoice();
                        ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).start();
                        // The listener is installed only when the player has none, so a listener
                        // set earlier, for example by audioReady, stays in place and keeps
                        // animating its own icon.
                        if (audioPlayerManager.getListener() == null) {
                            audioPlayerManager.setOnProcessChangeListener(getAudioListener(audioFile, audioPlayerManager));
                        }
                        audioPlayerManager.playMusic(audioFile.getAbsolutePath(), 1, audioFilePath, traceId);
                    }
                } else if (voiceStatus == 3) {
                    // Status 3 resumes only when the saved path is this file. Any other status, or
                    // another file, stops the player and plays this file from the start.
                    String playPath = audioPlayerManager.getPlayPath();
                    if (!TextUtils.isEmpty(playPath) && playPath.equals(audioFile.getAbsolutePath())) {
                        // 恢复原内容
                        ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).start();
                        audioPlayerManager.resumeVoice();
                    } else {
                        // 播放新的
                        audioPlayerManager.stopVoice();
                        ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).start();
                        if (audioPlayerManager.getListener() == null) {
                            audioPlayerManager.setOnProcessChangeListener(getAudioListener(audioFile, audioPlayerManager));
                        }
                        audioPlayerManager.playMusic(audioFile.getAbsolutePath(), 1, audioFilePath, traceId);
                    }
                } else {
                    audioPlayerManager.stopVoice();
                    ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).start();
                    if (audioPlayerManager.getListener() == null) {
                        audioPlayerManager.setOnProcessChangeListener(getAudioListener(audioFile, audioPlayerManager));
                    }
                    audioPlayerManager.playMusic(audioFile.getAbsolutePath(), 1, audioFilePath, traceId);
                }
            }
        });
    }

    /**
     * 获取音频监听器
     *
     * @param audioFile           File
     * @param audioPlayerManager  AudioPlayerManager
     * @return AudioPlayerManager.OnVoiceChangeListener
     */
    private AudioPlayerManager.OnVoiceChangeListener getAudioListener(final File audioFile,
                                                                      final AudioPlayerManager audioPlayerManager) {
        // Listener for source audio that animates mIvQuestionAudioContent and resets it with the
        // user drawable on pause, completion and error. It also pauses playback once the activity
        // leaves the foreground.
        final Resources resources = getResources();
        return new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long process) {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtil.isForeground(mActivity)) {
                            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
                            ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).stop();
                            mIvQuestionAudioContent.setBackground(resources.getDrawable(R.drawable.anim_answer_detail_audio_user));
                        }
                    }
                });
            }

            @Override
            public void onProcessChange(String path, long all, long current) {
                // Forwards total and current lengths to the controller on every progress tick.
                mAnswerDetailController.getAudioCurrentTotalLengthText(all, current);
            }

            @Override
            public void start() {
                ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).start();
            }

            @Override
            public void complete() {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).stop();
                        mIvQuestionAudioContent.setBackground(resources.getDrawable(R.drawable.anim_answer_detail_audio_user));
                        // On completion, the controller is handed the file for a length text after
                        // the icon has been reset.
                        mAnswerDetailController.getFriendlyLengthText(audioFile);
                    }
                });
            }

            @Override
            public void error() {
                ((AnimationDrawable) mIvQuestionAudioContent.getBackground()).stop();
                mIvQuestionAudioContent.setBackground(resources.getDrawable(R.drawable.anim_answer_detail_audio_user));
            }
        };
    }

    /**
     * 设置ActionBar
     */
    private void initActionBar() {
        // Back finishes the activity. When opened from the list, the menu icon is hidden;
        // otherwise it opens the answer card, and choosing an entry reloads this same activity for
        // that item.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText(R.string.answer_detail_and_score);
        if ("1".equals(mAnswerDetailNavi.getIsFromList())) {
            mIvIconMenu.setVisibility(View.INVISIBLE);
        } else {
            mIvIconMenu.setImageResource(R.mipmap.ic_answer_detail_menu);
            mIvIconMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built once with the current group and child lists. Later taps
                    // reuse it and only refresh the highlighted indices before showing.
                    if (mAnswerDetailCardDialog == null) {
                        mAnswerDetailCardDialog = new AnswerDetailCardDialog(mActivity);
                        mAnswerDetailCardDialog.setGroupBeanList(mGroupList);
                        mAnswerDetailCardDialog.setChildBeanList(mChildList);
                        mAnswerDetailCardDialog.setOnItemClickListener(new AnswerDetailCardDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int groupPosition, int childPosition) {
                                // The new indices go to both the fields and the navigator, so
                                // initData, the history parcel and audio lookups all see the
                                // chosen item. Audio and video are stopped and the page cleared
                                // before the reload.
                                mGroupIndex = groupPosition;
                                mChildIndex = childPosition;
                                mAnswerDetailNavi.setItemIndex(mChildIndex);
                                mAnswerDetailNavi.setPartIndex(mGroupIndex);
                                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).cancelVoice();
                                JCVideoPlayer.releaseAllVideos();
                                mLlRootView.removeAllViews();
                                initData();
                            }
                        });
                    }
                    // Skips show() while the dialog is already up, so a repeated tap does not
                    // stack calls.
                    if (!mAnswerDetailCardDialog.isShowing()) {
                        mAnswerDetailCardDialog.setGroupIndex(mGroupIndex);
                        mAnswerDetailCardDialog.setChildIndex(mChildIndex);
                        mAnswerDetailCardDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Maps a score to a colour band relative to the scale: below 60% "#FF6E3C", below 80%
     * "#FFA94D", below 90% "#41AEFF", and up to 100% inclusive "#30CC75". Negative scores and
     * scores above the scale fall back to "#FF6E3C". For example, 85 on 100 gives "#41AEFF". With
     * scale 0, only a score of exactly 0 is green.
     */
    private int getColor(double secScore, double itemScore) {
        if (secScore >= itemScore * 0.0 && secScore < itemScore * 0.6) {
            return Color.parseColor("#FF6E3C");
        } else if (secScore >= itemScore * 0.6 && secScore < itemScore * 0.8) {
            return Color.parseColor("#FFA94D");
        } else if (secScore >= itemScore * 0.8 && secScore < itemScore * 0.9) {
            return Color.parseColor("#41AEFF");
        } else if (secScore >= itemScore * 0.9 && secScore <= itemScore * 1.0) {
            return Color.parseColor("#30CC75");
        } else {
            return Color.parseColor("#FF6E3C");
        }
    }

    /**
     * Sends the word with the user token to the translate endpoint. On success it fills the
     * reusable dialog with the word's score and scale, which the dialog uses for its own display,
     * and shows it unless it is already showing or the activity is finishing.
     */
    private void showWordInterpretation(String word, double score, final double scale) {
        showLoadingDialog("加载中...");
        String token = SpUtil.getKeyUserToken();
        Map<String, String> params = new HashMap<>();
        params.put("w", word);
        params.put("token", token);
        mAnswerDetailController.loadWordInterpretation(NetworkAddress.addHostTo("/v2/translate/index"), params, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String result) {
                closeLoadingDialog();
                if (mWordInterpretationDialog == null) {
                    mWordInterpretationDialog = new AnswerDetailWordInterpretationDialog(mActivity);
                }
                mWordInterpretationDialog.setScore(score, scale);
                mWordInterpretationDialog.setData(result);
                mWordInterpretationDialog.setExamId(mAnswerDetailNavi.getExamId());
                if (!mWordInterpretationDialog.isShowing() && !isFinishing()) {
                    mWordInterpretationDialog.show();
                }
            }

            @Override
            public void onFail(int code, String error) {
                closeLoadingDialog();
                // Same failure handling as initData for code 4001. Other failures only toast, with
                // no retry dialog.
                if (code == 4001) {
                    enterSignInAndFinish(error);
                } else {
                    ToastUtil.showShort(error);
                }
            }
        });
    }

}
