/*
 * Runs the dubbing practice screen. It fills a RecyclerView with one row per sentence of the first
 * paper section and lets the student select, play and record a row. It turns the recorder's JSON
 * result into a ScoreBean, saves that to the server, and at the end requests a merged result and
 * opens the result screen. init must run first, because startRecord, saveDate,
 * computePositionOffset and initBtn rely on the mDatas, adapter and linearLayoutManager it sets.
 * The shared score map drives row display, the next-row search and the bottom button's text. The
 * isClick flag is cleared while a row records and blocks row selection, replay and next-row moves
 * until the record callback reports -2.
 */
package com.zenlador.es.student.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jakewharton.rxbinding3.view.RxView;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.dubbing.DubbingPlayActivity;
import com.zenlador.es.student.api.HostReplacingInterceptor;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.DubbingDetailBean.PaperContentBean.InfoBean;
import com.zenlador.es.student.bean.DubbingDetailBean.PaperContentBean.InfoBean.ItemsBean;
import com.zenlador.es.student.bean.DubbingResultBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.network.ApiInterface;
import com.zenlador.es.student.common.network.PersistentCookieStore;
import com.zenlador.es.student.common.node.AppApplication;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.BaseUrlManager;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.MySpacesItemDecoration;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.manage.DubbingVoiceManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.MyLayoutManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DubbingPlayAcPresenter extends BasePresenter<DubbingPlayActivity> {

    /**
     * Built in init as a two-view-type adapter over mDatas; saveDate and startRecord rebind
     * through it after a score arrives.
     */
    CommonAdapter<DubbingDetailBean.PaperContentBean.InfoBean> adapter;
    /**
     * Created in init; disabled for scrolling while a row is recording and re-enabled when the
     * record callback reports -2.
     */
    MyLayoutManager linearLayoutManager;

    public DubbingPlayAcPresenter(DubbingPlayActivity mView) {
        super(mView);
    }

    /**
     * Holds the same list object as the first paper section's info list, so select flags set here
     * are the flags the adapter reads.
     */
    private List<DubbingDetailBean.PaperContentBean.InfoBean> mDatas;

    /**
     * False from the moment a row's record control is tapped until the record callback reports -2;
     * while false, taps that would change or replay the row only show a toast.
     */
    private boolean isClick = true;

    /**
     * Saved scores keyed by qs_id + "_" + item_id, filled only after the server accepts a save. A
     * re-recorded row overwrites its entry, so the size counts distinct scored rows and is
     * compared with mDatas.size() to detect completion.
     */
    private Map<String, ScoreBean> map=new HashMap<>();

    /**
     * Marks the first sentence of the first paper section as selected before binding, so one row
     * starts in the expanded layout. This expects detailBean to have at least one paper section
     * with at least one info entry.
     */
    public void init(RecyclerView rvList) {

        ((DubbingDetailBean.PaperContentBean) (view.detailBean.getPaper_content().get(0))).getInfo().get(0).setSelect(true);
        mDatas = ((DubbingDetailBean.PaperContentBean) (view.detailBean.getPaper_content().get(0))).getInfo();
        // The view type comes only from the select flag: a selected row gets type 1 and the play
        // layout, every other row gets type 0 and the normal layout. Changing a flag therefore
        // needs a rebind to swap layouts.
        adapter = new MultiItemCommonAdapter<DubbingDetailBean.PaperContentBean.InfoBean>(view, mDatas, new MultiItemTypeSupport<DubbingDetailBean.PaperContentBean.InfoBean>() {
            @Override
            public int getItemViewType(int position, DubbingDetailBean.PaperContentBean.InfoBean data) {

                if (data.isSelect()) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            public int getLayoutId(int itemViewType) {
                if (itemViewType == 1) {
                    return R.layout.item_dubing_play;
                } else {
                    return R.layout.item_dubing_normal;
                }
            }
        }) {
            @Override
            public void convert(ViewHolder holder, DubbingDetailBean.PaperContentBean.InfoBean data, int postion) {

                // Clears any callback left from an earlier binding. Only the selected branch below
                // installs a new one, so a row that is no longer selected stops receiving play
                // state updates.
                data.setCall(null);
                // Only the first item of each row is shown. The page label is one-based, for
                // example the third of ten rows shows "3/10".
                holder.setText(R.id.tv_eng_main, data.getItems().get(0).getEn_translation())
                        .setText(R.id.tv_ch_main, data.getItems().get(0).getZh_translation())
                        .setText(R.id.tv_page, String.format("%d/%d", postion + 1, getItemCount()));

                String qs_id = data.getQs_id();
                String item_id = data.getItems().get(0).getItem_id();
                // Uses the same qs_id_item_id key that saveDate stores under, so a row shows a
                // score only after a successful save.
                ScoreBean bean = map.get(qs_id + "_" + item_id);
                if (bean != null) {
                    TextView tv = holder.getView(R.id.tv_eng_main);
                    // Parses the stored user answer JSON on the io thread into per-word spans and
                    // sets them on the English line on the main thread. The subscription is
                    // dropped when the activity is destroyed; a parse error is only logged.
                    io.reactivex.Observable.just(bean)
                            .map(scoreBean -> {
                                WordResult wordResult = GsonUtil.parseJson(scoreBean.getUser_answer(), WordResult.class);
                                return SpannableStringUtil.getSpanStr(wordResult.getResult().getWords());
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(tv::setText, PLog::e);

                }

                if (data.isSelect()) {
                    CircleProgressImageView action_iv = holder.getView(R.id.action_2);
                    // The play icon follows the player's state at bind time: PLAYING shows play,
                    // anything else shows stop. Later changes arrive through the callback set
                    // below.
                    if(DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).getVoiceStatus() == DubbingVoiceManager.PLAYING){
                        action_iv.play();
                    }else{
                        action_iv.stop();
                    }
                    holder.setOnClickListener(R.id.animation_layout, clickYesListener);

                    // The callback captures this holder. A value of 1 switches the icon to play
                    // and 2 to stop; any other value leaves it unchanged.
                    data.setCall(new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            CircleProgressImageView action_iv = holder.getView(R.id.action_2);
                            if (call == 1) {
                                action_iv.play();
                            } else if (call == 2) {
                                action_iv.stop();
                            }
                        }
                    });

                    // The recording overlay starts hidden on every bind and only appears after the
                    // record control is tapped.
                    holder.setVisible(R.id.animation_layout, false);

                    Glide.with(mContext).load(R.raw.record).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) holder.getView(R.id.animation_view));
                    // Replays the row's audio unless another recording is in progress.
                    holder.setOnClickListener(R.id.action_2, v -> {
                        if (!isClick) {
                            ToastUtil.showShort("录制中...");
                            return;
                        }
                        view.playItem(data);
                    });
                    // Starting a recording shows the overlay, marks the record control as
                    // selected, locks list scrolling and clears isClick. Only the -2 callback
                    // undoes these, so a flow that never reports -2 leaves the list locked.
                    holder.setOnClickListener(R.id.cpiv_process, v -> {
                        holder.setVisible(R.id.animation_layout, true);
                        holder.setSelect(R.id.cpiv_process, true);
                        linearLayoutManager.setScrollEnabled(false);
                        isClick = false;
                        TextView tv_ainmation = holder.getView(R.id.tv_animation);
                        view.recordItem(postion, data, new MyCallBack<Integer>() {
                            @Override
                            public void callback(Integer call) {
                                PLog.e("recordItem call=" + call);
                                // -2 ends the recording state and restores scrolling and isClick;
                                // -1 shows the processing label. Any other value is read as
                                // elapsed milliseconds and shown as whole seconds plus one, for
                                // example 2500 shows 3.
                                if (call == -2) {
                                    holder.setText(R.id.tv_animation, "数据提交中");
                                    holder.setSelect(R.id.cpiv_process, false);
                                    linearLayoutManager.setScrollEnabled(true);
                                    isClick = true;
                                } else if (call == -1) {
                                    holder.setText(R.id.tv_animation, "处理中");
                                } else {
                                    holder.setText(R.id.tv_animation, String.format("录音中 %s", call / 1000 + 1));
                                }
                            }
                        });
                    });

                    // A saved score selects the score area, shows the score and its unit label,
                    // and makes a tap on it replay the student's recording with that score.
                    if (bean != null) {
                        holder.setSelect(R.id.linearLayout7, true);
                        holder.setText(R.id.tv_score, bean.getExam_score());
                        holder.setInvisable(R.id.tv_score, true);
                        holder.setInvisable(R.id.tv_fen, true);
                        holder.setOnClickListener(R.id.linearLayout7, v -> {
                            view.playRecodItem(postion, data, bean);
                        });
                    } else {
                        // Without a score the area gets an empty listener, which replaces any
                        // listener left from an earlier binding of a recycled view.
                        holder.setSelect(R.id.linearLayout7, false);
                        holder.setInvisable(R.id.tv_score, false);
                        holder.setInvisable(R.id.tv_fen, false);
                        holder.setOnClickListener(R.id.linearLayout7, v -> {
                        });
                    }
                } else {
                    // Unselected rows show a score badge whose background comes from CardUtil
                    // based on the score text, or hide the badge when no score is saved.
                    if (bean != null) {
                        holder.setVisible(R.id.layout_score, true);
                        holder.setText(R.id.tv_score, bean.getExam_score());
                        holder.setBackgroundRes(R.id.layout_score, CardUtil.getTv1BgScore(bean.getExam_score()));
                    } else {
                        holder.setVisible(R.id.layout_score, false);
                    }
                    // Tapping an unselected row makes it the only selected row, rebinds everything
                    // so the layouts swap, plays it and scrolls so it lands nearer the middle of
                    // the visible range.
                    holder.itemView.setOnClickListener(v -> {
                        if (!isClick) {
                            ToastUtil.showShort("录制中...");
                            return;
                        }
                        for (int i = 0; i < getItemCount(); i++) {
                            mDatas.get(i).setSelect(false);
                        }
                        data.setSelect(true);
                        adapter.notifyDataSetChanged();
                        view.playItem(data);
                        linearLayoutManager.scrollToPosition(computePositionOffset(postion, rvList));
                    });
                }
            }
        };
        linearLayoutManager = new MyLayoutManager(view);

        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new MySpacesItemDecoration());
        rvList.setAdapter(adapter);
    }

    /**
     * Picks a position to scroll to so that the target ends up away from the edge it is nearest,
     * clamped to 0..itemCount-1. Half the span of attached children is added or subtracted from
     * the target.
     */
    public int computePositionOffset(int targetPostion, RecyclerView mRecyclerView) {
        int offset = 0;
        // Uses the layout positions of the first and last attached child views, which can include
        // partly visible rows.
        int firstCompletelyVisibleItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastCompletelyVisibleItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        int lastCount = adapter.getItemCount() - 1;
        int half = (lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition) / 2;
        // The offset goes toward the start when the target lies before the first child, or when it
        // is inside the range and closer to the first child than to the last. Example: children 3
        // to 9 give half 3. Target 5 has distances 4 and 2, so the offset is 2. Target 8 gives 11,
        // and target 1 gives -2.
        if (firstCompletelyVisibleItemPosition > targetPostion || (lastCompletelyVisibleItemPosition >= targetPostion && lastCompletelyVisibleItemPosition - targetPostion > targetPostion - firstCompletelyVisibleItemPosition)) {
            offset = targetPostion - half;
        } else {
            offset = targetPostion + half;
        }
        // Negative offsets, such as -2 for target 1 in the example above, become 0, and values
        // past the last index become the last index.
        if (offset < 0) {
            return 0;
        }
        return offset > lastCount ? lastCount : offset;
    }

    public View.OnClickListener clickYesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * 开始录音
     *
     * @param postion   录音的操作项
     */
    public void startRecord(int audioType, int postion, boolean checked, MyCallBack<Integer> myCallBack) {
        // Ignores positions outside mDatas. Expects the row to have at least one item with at
        // least one answer, whose content is the expected text for the recorder.
        if (mDatas == null || mDatas.size() <= postion) {
            return;
        }
        try {
            String word = mDatas.get(postion).getItems().get(0).getAnswers().get(0).getAnswer_content();
            RecordSetting reCordSet;
            // For audio type 1 the text is checked for a space; text with a space uses the
            // settings of type 2 instead. For example "hello" keeps type 1, while "good morning"
            // uses type 2.
            if (audioType == 1 && word.contains(" ")) {
                reCordSet = SkManager.getReCordSet(2, word, 0);
            } else {
                reCordSet = SkManager.getReCordSet(audioType, word, 0);
            }
            SkManager.getInstance().startRecord(reCordSet, new OnRecordListener() {
                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    // 0 is reported when the recorder starts; -1 is reported once the recording
                    // has ended and scoring begins.
                    myCallBack.callback(0);
                }

                @Override
                public void onRecording(int i, int i1) {
                }

                @Override
                public void onRecordEnd(final String s) {
                    view.post(() -> {
                        myCallBack.callback(-1);
                        // Builds the ScoreBean on the io thread from the recorder's JSON and the
                        // row's qs_id, item_id, item number and expected answer. answer_type and
                        // score_type are both 2 and item_score is fixed at 100.0.
                        io.reactivex.Observable.just(s)
                                .map(s1 -> {
                                    ScoreBean body = new ScoreBean();
                                    body.setUser_answer(s);
                                    InfoBean itemsBean = mDatas.get(postion);
                                    ItemsBean itemsBean1 = itemsBean.getItems().get(0);
                                    String qs_id = itemsBean.getQs_id();
                                    String item_id = itemsBean1.getItem_id();
                                    body.setQs_id(qs_id);
                                    body.setItem_id(item_id);
                                    body.setItem_no(itemsBean1.getItem_no());
                                    body.setItem_answer(itemsBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                                    body.setItem_answer_type(2);
                                    body.setExam_attend_id(view.detailBean.getExam_attend().getExam_attend_id());
                                    body.setItem_no(itemsBean.getItems().get(0).getItem_no());
                                    body.setScore_type(2);
                                    JsonObject jsonObject = new JsonParser().parse(s1).getAsJsonObject();
                                    // JSON without a result object fails the stream, and the error
                                    // handler below shows the exception's message as a toast, so
                                    // nothing is saved.
                                    if (!jsonObject.has("result")) {
                                        throw new Exception("评分失败，请再次尝试！");
                                    }
                                    JsonObject result = jsonObject.getAsJsonObject("result");
                                    // If overall is missing or not readable as a string, the error
                                    // is only printed. The bean is still returned and saved
                                    // without qs_type or exam_score.
                                    try {
                                        String overall = result.get("overall").getAsString();
                                        body.setQs_type(itemsBean.getQs_type());
                                        body.setItem_score(100.0);
                                        body.setExam_score(overall);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return body;
                                })
                                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(scoreBean -> {
                                    // The row is rebound at once; saveDate rebinds all rows again
                                    // once the server replies.
                                    saveDate(scoreBean, postion, checked);
                                    adapter.notifyItemChanged(postion);
                                }, throwable -> ToastUtil.showShort(throwable.getMessage()));
                    });

                }
            });
        } catch (Exception e) {
            // Catches synchronous failures such as a row without items or answers; they are
            // printed and logged, and no callback is sent.
            e.printStackTrace();
            PLog.e(e.getMessage());
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        SkManager.getInstance().stopRecord();
    }

    /**
     * 保存成绩
     */
    private void saveDate(ScoreBean body, int position, boolean isAgain) {
        // The whole ScoreBean is sent as a UTF-8 JSON body with the user token; the reply string
        // is parsed with GsonUtil before it reaches onNext.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        view.HttpSilent(api.saveExercise(SpUtil.getKeyUserToken(), requestBody).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {

            @Override
            public void onNext(BaseBean<Object> allQuestionBean) {
                // retCode 0 means the save was accepted: the activity is told, rows are rebound
                // and the score is stored under its qs_id_item_id key. Any other code shows the
                // server message and rebinds only this row.
                if (allQuestionBean.getRetCode() == 0) {
                    view.saveSuccess(position, isAgain);
                    adapter.notifyDataSetChanged();
                    map.put(body.getQs_id()+"_"+body.getItem_id(),body);

                    // Once every row has a distinct saved score the bottom button switches to the
                    // preview label, which initBtn treats as the request to merge.
                    if (map.size()==mDatas.size()){
                        view.btn_again.setText("预览配音");
                    }else{
                        view.btn_again.setText("下一句");
                    }

                } else {
                    ToastUtil.showShort(allQuestionBean.getRetMsg());
                    view.saveFailed(position, isAgain);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean retErr(int retCode) {
                return false;
            }
        });
    }

    /**
     * Cancels any running recording and drops each row's play state callback, which holds a
     * reference to a ViewHolder.
     */
    public void destory() {
        SkManager.getInstance().cancelRecord();
        if (mDatas != null) {
            for (InfoBean mData : mDatas) {
                mData.setCall(null);
            }
        }
    }

    public void initBtn(TextView tv_again) {
        // throttleFirst lets through one tap per second, and the subscription ends when the
        // activity is destroyed.
        RxView.clicks(tv_again)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // When all rows are scored the tap requests the merged result; otherwise it
                    // searches off the main thread for the next unscored row.
                    if (map.size() == mDatas.size()) {
                        endQS(view.detailBean.getExam_attend().getExam_attend_id() + "");
                    } else {
                        io.reactivex.Observable.just(mDatas)
                                .map(infoBeans -> {
                                    // firstUnscored holds the first unscored row and selected the selected row.
                                    // The first unscored row after the selected one wins. If there
                                    // is none, the search wraps to the first unscored row overall.
                                    // Example: with 5 rows, row 2 selected and rows 0 and 2
                                    // scored, the result is 3. With rows 0, 2, 3 and 4 scored, it
                                    // wraps to 1.
                                    int firstUnscored = -1;
                                    int selected = -1;
                                    for (int i = 0; i < infoBeans.size(); i++) {
                                        InfoBean bean = infoBeans.get(i);
                                        if(firstUnscored==-1) {
                                            String qs_id = bean.getQs_id();
                                            String item_id = bean.getItems().get(0).getItem_id();
                                            ScoreBean scoreBean = map.get(qs_id + "_" + item_id);
                                            if (scoreBean == null) {
                                                if (selected != -1 && firstUnscored > selected) {
                                                    return i;
                                                } else {
                                                    firstUnscored = i;
                                                }
                                            }
                                        }
                                        if(bean.isSelect()){
                                            selected=i;
                                        }else if(selected!=-1){
                                            String qs_id = bean.getQs_id();
                                            String item_id = bean.getItems().get(0).getItem_id();
                                            ScoreBean scoreBean = map.get(qs_id + "_" + item_id);
                                            if(scoreBean==null){
                                                return i;
                                            }
                                        }
                                    }
                                    if(firstUnscored!=-1){
                                        return firstUnscored;
                                    }
                                    // Reached only when no row lacks a saved score, in which case
                                    // row 0 is chosen.
                                    return 0;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(postion -> {
                                    // The recording check runs after the search, so a tap during
                                    // recording still searches but changes nothing.
                                    if (!isClick) {
                                        ToastUtil.showShort("录制中...");
                                        return;
                                    }
                                    // Selects only the found row, rebinds all rows so the layouts
                                    // swap, plays it and scrolls using computePositionOffset
                                    // against the activity's list.
                                    for (int i = 0; i < mDatas.size(); i++) {
                                        mDatas.get(i).setSelect(false);
                                    }
                                    InfoBean infoBean = mDatas.get(postion);
                                    infoBean.setSelect(true);
                                    adapter.notifyDataSetChanged();
                                    view.playItem(infoBean);
                                    linearLayoutManager.scrollToPositionWithOffset(postion, computePositionOffset(postion, view.rvList));
                                },PLog::e);
                    }
                }, PLog::e);
    }

    public void onChange(long current, long total) {
    }


    /**
     * 提交合成
     */
    private void endQS(String exam_attend_id) {
        // On a merged result, shows a toast, takes the first tag name or an empty string when
        // there are no tags, and opens the "/Dubbing/end" route with the result's video path,
        // name, id, scores, cover image, speed and the item's difficulty. It then closes this
        // screen.
        hecheng(exam_attend_id, view.detailBean.getExam_id(), new MyCallBack<DubbingResultBean>() {
            @Override
            public void callback(DubbingResultBean call) {
                ToastUtil.showShort("合成完毕！");
                String tag = "";
                if (view.itemBean.getTags() != null
                        && view.itemBean.getTags().size() > 0) {
                    tag = view.itemBean.getTags().get(0).getTag_name();
                }
                ARouter.getInstance().build("/Dubbing/end")
                        .withString("url", call.getResult_video_path())
                        .withString("title", call.getName())
                        .withString("result_id", String.valueOf(call.getResult_id()))
                        .withString("accuracy", String.valueOf(call.getAccuracy()))
                        .withString("fluency", String.valueOf(call.getFluency()))
                        .withString("complete", String.valueOf(call.getComplete()))
                        .withString("score", String.valueOf(call.getScore()))
                        .withString("cover_image", call.getCover_image())
                        .withString("speed", String.valueOf(call.getSpeed()))
                        .withInt("difficulty", view.itemBean.getDifficulty())
                        .withString("tag", tag)
                        .navigation();
                view.finish();
            }
        });
    }

    /**
     * Calls the merge endpoint through a client built by get30sApi and maps the reply string to
     * DubbingResultBean.
     */
    private void hecheng(String exam_attend_id, String exam_id, MyCallBack<DubbingResultBean> myCallBack) {
        view.Http(get30sApi().paperDubbing(
                SpUtil.getKeyUserToken(), exam_id, exam_attend_id).map(s -> GsonUtil.fromJson(s, DubbingResultBean.class)),
                new BaseServer<BaseBean<DubbingResultBean>>() {

                    // The waiting dialog is closed only on completion.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.cancelDialog();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The waiting dialog gets a cancel action that disposes the request if it
                        // is still running.
                        DialogUtil.showHeCheng(view,()->{
                            if(!d.isDisposed()){
                                d.dispose();
                            }
                        });
                    }

                    // Passes the returned data to the callback; retCode is not checked here.
                    @Override
                    public void onNext(BaseBean<DubbingResultBean> allQuestionBean) {
                        myCallBack.callback(allQuestionBean.getRetData());
                    }
                }, false);
    }

    /**
     * Builds a new OkHttpClient and Retrofit service on each call and also assigns the client to
     * okHttpClient.
     */
    public ApiInterface get30sApi() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Cookies from every response are added to a PersistentCookieStore created for this client
        // and sent back on later requests to matching URLs.
        httpClientBuilder.cookieJar(new CookieJar() {
            private final PersistentCookieStore cookieStore = new PersistentCookieStore(AppApplication.application);

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                if (cookies != null && cookies.size() > 0) {
                    for (Cookie item : cookies) {
                        cookieStore.add(url, item);
                    }
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return cookieStore.get(url);
            }
        });

        // Connect, read and write timeouts are each 30 seconds, and connection failures are
        // retried.
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);//超时时间设置
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.retryOnConnectionFailure(true);

        // Every request passes through a HostReplacingInterceptor built from BaseUrlManager's
        // current base URL.
        httpClientBuilder.addInterceptor(new HostReplacingInterceptor(BaseUrlManager.getInstance().getBaseUrl()));
        okHttpClient = httpClientBuilder.build();

        // Uses the scalars converter, so endpoints return raw strings that callers parse with
        // GsonUtil, and the RxJava2 adapter, so they return observables.
        return new Retrofit.Builder()
                .baseUrl("https://api.example")
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiInterface.class);
    }

}
