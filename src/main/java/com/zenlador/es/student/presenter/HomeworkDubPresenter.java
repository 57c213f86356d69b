/*
 * Runs a dubbing homework screen: it lists the sentence items of the first paper section in a
 * RecyclerView, records the student reading the selected item, scores the recording, saves the
 * score and then moves on or submits. The adapter gives the one selected item a play layout and
 * every other item a normal layout, and selection changes rewrite the select flags on the shared
 * mDatas list before refreshing. startRecord sends the answer text to SkManager, turns the
 * end-of-record JSON into a ScoreBean, and saveDate posts it. A bean is stored in map, keyed
 * "qs_id_item_id", only after a successful save; the adapter reads map to show scores, and initBtn
 * reads it to find the next unscored item. While a recording runs, isClick and the layout
 * manager's scrolling stay off until the record callback reports -2. init must run before initBtn,
 * startRecord or saveDate, because they use the adapter, mDatas and the layout manager it creates.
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
import com.zenlador.es.student.activity.homework.HomeworkDubActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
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
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uses the view field as the HomeworkDubActivity; view.detailBean must be loaded before init, and
 * view.rvList and view.btn_again are read later by initBtn and saveDate.
 */
public class HomeworkDubPresenter extends BasePresenter<HomeworkDubActivity> {


    /**
     * Created in init, so it is null until init has run.
     */
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> adapter;
    /**
     * Its scrolling is switched off when a recording starts and back on when the record callback
     * reports -2.
     */
    MyLayoutManager linearLayoutManager;

    /**
     * Is the same list object held by view.detailBean, so select flags set here are what
     * getItemViewType reads on the next bind.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas;
    /**
     * Goes false when the record button is tapped and true again only on callback -2; row taps,
     * the play button and the next button all check it and only show a toast while it is false.
     */
    private boolean isClick = true;

    public HomeworkDubPresenter(HomeworkDubActivity view) {
        super(view);
    }

    /**
     * Holds one entry per saved item, keyed by qs_id + "_" + the first item's item_id; its size is
     * compared with mDatas.size() to decide between submitting and moving to the next item.
     */
    private Map<String,ScoreBean> map = new HashMap<>();

    /**
     * Is evaluated once, when the presenter is built, from the current student info; while it is
     * true, scores are shown as "??" instead of numbers.
     */
    boolean isExpire = AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
    /**
     * Needs detailBean to have at least one paper section whose info list holds at least one
     * entry, each with at least one item, or the get(0) calls throw.
     */
    public void init(RecyclerView rvList) {
        // Selects the first item before the adapter exists, so it binds with the play layout on
        // first display.
        view.detailBean.getPaper_info().getPaper_detail().get(0).getInfo().get(0).setSelect(true);
        mDatas = view.detailBean.getPaper_info().getPaper_detail().get(0).getInfo();

        adapter = new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(this.view, mDatas, new MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>() {
            @Override
            public int getItemViewType(int position, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
                // Type 1 (selected) maps to the play layout and type 0 to the normal one; after
                // each selection change exactly one item is selected, because every flag is
                // cleared first.
                if (infoBean.isSelect()) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == 1) {
                    return R.layout.item_dubing_play;
                }
                return R.layout.item_dubing_normal;
            }
        }) {
            @Override
            public void convert(ViewHolder holder1, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
                // Holders are recycled, so a callback from an earlier bind would still point at an
                // old holder; it is cleared here and set again only for the selected item.
                infoBean.setCall(null);
                // The page label is 1-based: position 2 in a list of 10 items shows "3/10".
                holder1.setText(R.id.tv_eng_main, infoBean.getItems().get(0).getEn_translation())
                        .setText(R.id.tv_ch_main, infoBean.getItems().get(0).getZh_translation())
                        .setText(R.id.tv_page, String.format("%d/%d", postion + 1, getItemCount())
                        );

                String qs_id = infoBean.getQs_id();
                String item_id = infoBean.getItems().get(0).getItem_id();

                // A non-null bean means this item has already been saved, and it drives the
                // colored text and the score display below.
                ScoreBean bean = map.get(qs_id + "_" + item_id);

                if (bean != null) {
                    TextView textView = holder1.getView(R.id.tv_eng_main);
                    // Parses the saved answer JSON into a WordResult on the io thread, builds the
                    // per-word spannable from its words, and sets it on the main thread; the chain
                    // is dropped when the activity is destroyed.
                    Observable.just(bean)
                            .map(bean1 -> GsonUtil.parseJson(bean1.getUser_answer(), WordResult.class))
                            .map(result -> SpannableStringUtil.getSpanStr(result.getResult().getWords()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(spannable -> {
                                textView.setText(spannable);
                            }, PLog::e);

                }


                if (infoBean.isSelect()) {
                    CircleProgressImageView action = holder1.getView(R.id.action_2);
                    // The play animation runs only when the manager's voice status is 0, and is
                    // stopped for any other status.
                    if (
                            DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).getVoiceStatus() ==
                                    0) {
                        action.play();
                    } else {
                        action.stop();
                    }
                    holder1.setOnClickListener(R.id.animation_layout, clickYesListener);

                    // Lets other code push a play state into this row: 1 starts the progress
                    // animation, 2 stops it, and other values change nothing.
                    infoBean.setCall(new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer state) {

                            CircleProgressImageView action = holder1.getView(R.id.action_2);
                            if (state == 1) {
                                action.play();
                            } else if (state == 2) {
                                action.stop();
                            }
                        }
                    });
                    // The recording overlay stays hidden until the record button is tapped.
                    holder1.setVisible(R.id.animation_layout, false);


                    // Loads the raw animation resource into the overlay image, caching the
                    // resource on disk.
                    Glide.with(mContext).load(R.raw.record)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into((ImageView) holder1.getView(R.id.animation_view));


                    // Replays the selected item, unless a recording is in progress.
                    holder1.setOnClickListener(R.id.action_2, view1 -> {
                                if (!isClick) {
                                    ToastUtil.showShort("录制中...");
                                    return;
                                }
                                view.playItem(infoBean);
                            }
                    );


                    // Starting a recording shows the overlay, marks the record button, and locks
                    // both scrolling and isClick, so the list cannot move and the selection cannot
                    // change mid-recording.
                    holder1.setOnClickListener(R.id.cpiv_process, view1 -> {
                        holder1.setVisible(R.id.animation_layout, true);
                        holder1.setSelect(R.id.cpiv_process, true);
                        linearLayoutManager.setScrollEnabled(false);
                        HomeworkDubPresenter.this.isClick = false;
                        TextView tv = holder1.getView(R.id.tv_animation);
                        view.recordItem(postion, infoBean, new MyCallBack<Integer>() {
                            @Override
                            public void callback(Integer ret) {
                                PLog.e("recordItem call=" + ret);
                                // -2 ends the recording phase: it shows the submitting text and
                                // restores the button, scrolling and isClick; -1 only changes the
                                // label.
                                if (ret == -2) {
                                    holder1.setText(R.id.tv_animation,"数据提交中");
                                    holder1.setSelect(R.id.cpiv_process, false);
                                    linearLayoutManager.setScrollEnabled(true);
                                    HomeworkDubPresenter.this.isClick = true;

                                }else if (ret == -1) {
                                    holder1.setText(R.id.tv_animation,"处理中");
                                } else {
                                    // Any other value is read as elapsed milliseconds and shown as
                                    // whole seconds plus one, so 2500 ms shows 3 (2500 / 1000 = 2,
                                    // plus 1).
                                    holder1.setText(R.id.tv_animation, String.format("录音中 %s", ret / 1000 + 1));

                                }
                            }
                        });
                    });


                    // exam_score is stored as a fraction, so "0.85" becomes 85 through * 100 and
                    // the %.0f rounding.
                    if (bean != null) {
                        holder1.setSelect(R.id.linearLayout7,true);
                        holder1.setText(R.id.tv_score, isExpire?"??": String.format("%.0f",
                                Double.parseDouble(bean.getExam_score()) * 100));
                        holder1.setInvisable(R.id.tv_score, true);
                        holder1.setInvisable(R.id.tv_fen, true);

                        // Tapping the score area plays back this item's own recording with its
                        // saved bean.
                        holder1.setOnClickListener(R.id.linearLayout7,view1-> view.playRecodItem(postion, infoBean, bean));

                    } else {
                        holder1.setSelect(R.id.linearLayout7,false);
                        holder1.setInvisable(R.id.tv_score,false);
                        holder1.setInvisable(R.id.tv_fen,false);
                        // An empty listener replaces any playback listener left from a recycled
                        // holder that showed a scored item.
                        holder1.setOnClickListener(R.id.linearLayout7,view1->{

                        });
                    }

                } else {
                    if (bean != null) {
                        holder1.setVisible(R.id.layout_score, true);
                        holder1.setText(R.id.tv_score, isExpire?"??":String.format("%.0f",
                                Double.parseDouble( bean.getExam_score())*100 ));
                        // The badge background is picked by CardUtil from the raw fractional score
                        // string.
                        holder1.setBackgroundRes(R.id.layout_score, CardUtil.getTv1BgScore(bean.getExam_score()));


                    } else {
                        holder1.setVisible(R.id.layout_score, false);
                    }
                    // A row tap moves the selection to this item, plays it, and scrolls so the row
                    // sits away from the list edge.
                    holder1.itemView.setOnClickListener(view2 -> {
                        if (!isClick) {
                            ToastUtil.showShort("录制中...");
                            return;
                        }
                        // Clearing every flag before setting one keeps the single-selection rule
                        // that getItemViewType relies on.
                        for (int i = 0; i < getItemCount(); i++) {
                            mDatas.get(i).setSelect(false);
                        }
                        infoBean.setSelect(true);
                        adapter.notifyDataSetChanged();
                        view.playItem(infoBean);

                        linearLayoutManager.scrollToPosition(computePositionOffset(postion,rvList));

                    });
                }
            }

        };
        // The layout manager is created after the adapter, but it is set before the adapter is
        // attached, so it already exists whenever a row click reaches it.
        linearLayoutManager = new MyLayoutManager(view);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new MySpacesItemDecoration());
        rvList.setAdapter(adapter);

    }




    /**
     * 滑动框移动，list移动的多余位置
     */
    public int computePositionOffset(int scrollPosition,RecyclerView mRecyclerView) {

        //第一个可见view的位置
        int firstItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        //最后一个可见view的位置
        int lastItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Worked example: with rows 3 to 9 visible, count2 is 6 and number is 3, so target 4
        // (closer to the top) gives 4 - 3 = 1; target 8 gives 8 + 3 = 11, which is clamped to 9
        // when there are 10 items.
        int count = adapter.getItemCount();
        int count2 = lastItemPosition - firstItemPosition;
        int offset = 0;
        int number = count2 / 2;
        // A target above the visible window moves up by half a window, a target below it moves
        // down by half a window, and a visible target moves toward whichever edge it is nearer.
        if (firstItemPosition > scrollPosition) {
            offset = scrollPosition - number;
        } else if (lastItemPosition < scrollPosition) {
            offset = scrollPosition + number;
        } else {
            if (lastItemPosition - scrollPosition > (scrollPosition - firstItemPosition)) {
                offset = scrollPosition - number;
            } else {
                offset = scrollPosition + number;
            }
        }
        // Clamps the result into the valid adapter range 0 to count - 1.
        if (offset < 0) {
            offset = 0;
        } else if (offset > count - 1) {
            offset = count - 1;
        }
        return offset;
    }

    /**
     * Sends exam_attend_id as a JSON body to end the attempt; on success it closes the progress
     * dialog, finishes the activity and navigates to the dubbing-end route.
     */
    private void endQS(String exam_attend_id) {
        Map<String, String> inforMap = new HashMap<>();
        inforMap.put("exam_attend_id", exam_attend_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(inforMap));
        view.showProgressDialog("加载中...");
        // The response is parsed to a plain Object because only success matters here.
        view.Http(api.homeWorkattendEndV3(SpUtil.getKeyUserToken(), body).map(s -> {
                    return GsonUtil.fromJson(s, Object.class);
                }),
                new BaseServer<BaseBean<Object>>() {

                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {

                        view.dismissProgressDialog();
                        view.finish();
                        ARouter.getInstance().build("/homework/dubingend").navigation();
                    }

                });
    }

    /**
     * Fetches the paper detail for exam_paper_id and hands the parsed retData to the caller's
     * callback.
     */
    private void loadHomeoworkDubingDetail(String exam_paper_id, MyCallBack<ExerciseDeatailBean> callBack) {
        view.Http(api.v2HomeWorkDetail(SpUtil.getKeyUserToken(), exam_paper_id)
                        .map(s -> {
                            return GsonUtil.fromJson(s, ExerciseDeatailBean.class);
                        }),
                new BaseServer<BaseBean<ExerciseDeatailBean>>() {

                    @Override
                    public void onNext(BaseBean<ExerciseDeatailBean> execisBaseBean) {
                        callBack.callback(execisBaseBean.getRetData());
                    }
                });
    }

    /**
     * Cancels any recording in SkManager and drops every item callback, so no holder stays
     * referenced; it can be called before init because mDatas is null-checked.
     */
    public void destory() {
        SkManager.getInstance().cancelRecord();
        if (mDatas != null) {
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean : mDatas) {
                infoBean.setCall(null);
            }
        }
    }

    /**
     * Clicks are throttled to one per second; when every item is saved the button submits, and
     * otherwise it jumps to the next unscored item.
     */
    public void initBtn(TextView btn_again) {
        RxView.clicks(btn_again)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // map.size() equal to mDatas.size() means every item has a saved score.
                    if (map.size() ==mDatas.size()){
                        endQS(String.valueOf(view.detailBean.getExam_attend().getExam_attend_id()));
                    }else {
                        Observable.just(mDatas)
                                .map(list -> {
                                    // Returns the first unscored index after the selected item.
                                    // Failing that, it returns the first unscored index overall,
                                    // which can be the selected item itself, or 0 when none is
                                    // found. Example with 5 items, 0 and 2 scored, 2 selected: 1
                                    // is noted as first unscored, then 3 is returned.
                                    int firstUnscored = -1;
                                    int selected = -1;
                                    for (int i = 0;i<list.size();i++){
                                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = list.get(i);
                                        if (firstUnscored ==-1){
                                            String qs_id = infoBean.getQs_id();
                                            String item_id = infoBean.getItems().get(0).getItem_id();

                                            ScoreBean bean = map.get(qs_id + "_" + item_id);
                                            if (bean == null){
                                                if (selected != -1 && firstUnscored > selected){
                                                    return i;
                                                }
                                                firstUnscored = i;
                                            }
                                        }
                                        if (infoBean.isSelect()){
                                            selected = i;
                                        }else if (selected!=-1){
                                            String qs_id = infoBean.getQs_id();
                                            String item_id = infoBean.getItems().get(0).getItem_id();

                                            ScoreBean bean = map.get(qs_id + "_" + item_id);
                                            if (bean == null) return i;
                                        }
                                    }
                                    return firstUnscored == -1?0:firstUnscored;
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(integer -> {
                                    // isClick is checked again here, because a recording may have
                                    // started while the search ran in the background.
                                    if (!isClick) {
                                        ToastUtil.showShort("录制中...");
                                        return;
                                    }
                                    // Same single-selection update as a row tap, driven by the
                                    // computed index.
                                    for (int i = 0; i < mDatas.size(); i++) {
                                        mDatas.get(i).setSelect(false);
                                    }
                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean  = mDatas.get(integer);
                                    infoBean.setSelect(true);
                                    adapter.notifyDataSetChanged();
                                    view.playItem(infoBean);
                                    linearLayoutManager.scrollToPositionWithOffset(integer,computePositionOffset(integer,view.rvList));
                                },PLog::e);
                    }
                },PLog::e);
    }

    /**
     * Gives the recording overlay a do-nothing handler, so taps on it start no action.
     */
    public View.OnClickListener clickYesListener = view -> {
    };

    public void startRecord(int row, int postion, boolean again,MyCallBack<Integer> callBack) {
        // Ignores positions outside the loaded list, including the case where init has not run.
        if (mDatas == null || mDatas.size() <= postion) return;
        try {
            // The first answer's content of the item's first entry is the reference text the
            // recording is scored against.
            RecordSetting reCordSet = SkManager.getReCordSet(
                    2,
                    mDatas.get(postion).getItems().get(0).getAnswers().get(0).getAnswer_content(),
                    3);
            SkManager
                    .getInstance()
                    .startRecord(reCordSet, new OnRecordListener() {

                        @Override
                        public void onRecordStart() {//录音开始回调
                            PLog.e("onRecordStart");
                            // Callback 0 signals that recording has started.
                            callBack.callback(0);
                        }

                        @Override
                        public void onRecording(int vol, int dur) {//录音中回调

                        }

                        @Override
                        public void onRecordEnd(String s) {
                            // The end callback is moved onto the view's thread before touching the
                            // UI and reporting -1.
                            view.post(() -> {
                                callBack.callback(-1);
                                Observable.just(s)
                                        .map(s3 -> {
                                            // Builds the record to save from the item's ids and
                                            // answer plus the engine JSON, which is kept whole as
                                            // user_answer.
                                            ScoreBean bean = new ScoreBean();
                                                    bean.setUser_answer(s);


                                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
                                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item_bean = infoBean.getItems().get(0);

                                                    String qs_id = infoBean.getQs_id();
                                                    String item_id = item_bean.getItem_id();


                                                    bean.setQs_id(qs_id);
                                                    bean.setItem_id(item_id);

                                                    bean.setItem_no(item_bean.getItem_no());

                                                    bean.setItem_answer(infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                                                    bean.setItem_answer_type(2);
                                                    bean.setExam_attend_id(view.detailBean.getExam_attend().getExam_attend_id());
                                                    bean.setItem_no(infoBean.getItems().get(0).getItem_no());
                                                    bean.setScore_type(2);

                                                    JsonObject jsonObject = new JsonParser().parse(s3).getAsJsonObject();
                                                    // A response without "result" becomes an error,
                                                    // which goes to the error path below: toast,
                                                    // saveFailed and a row refresh.
                                                    if (!jsonObject.has("result")) throw new Exception("评分失败，请再次尝试！");
                                                    JsonObject jsonObject1 = jsonObject.getAsJsonObject("result");
                                                    // If "overall" is absent or not numeric, the stack
                                                    // trace is printed and the bean is returned without
                                                    // qs_type, item_score or exam_score.
                                                    try {
                                                        String overall = jsonObject1.get("overall").getAsString();

                                                        bean.setQs_type(infoBean.getQs_type());
                                                        bean.setItem_score(1.0);
                                                        // The overall score is turned into a fraction
                                                        // string, so "85" becomes "0.85", which the adapter
                                                        // multiplies back by 100.
                                                        bean.setExam_score(Double.parseDouble(overall) / 100 + "");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    return bean;

                                        }).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((scoreBean) -> {
                                            // A successful parse is sent to the server; the item's
                                            // score appears only after saveDate's success branch
                                            // stores it in map.
                                            saveDate(scoreBean,postion,again);
                                            adapter.notifyItemChanged(postion);

                                            },e-> {
                                                ToastUtil.showShort(e.getMessage());
                                                view.saveFailed(postion,again);
                                                adapter.notifyItemChanged(postion);
                                            });
                            });

                        }
                    });
        } catch (Exception e) {
            // Failures while building the settings or starting the recorder are only logged, so
            // the caller's callback is never invoked.
            e.printStackTrace();
            PLog.e(e.getMessage());
        }
    }

    public void stopRecord() {
        // Asks SkManager to end the current recording.
        SkManager.getInstance().stopRecord();
    }

    /**
     * 保存分数
     */
    private void saveDate(ScoreBean bean,int position, boolean again) {
        // Posts the whole ScoreBean as JSON through the silent request variant, so no progress
        // dialog is shown.
        RequestBody body = RequestBody
                .create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(bean));
        view.HttpSilent(api.homeWorkSave(SpUtil.getKeyUserToken(), body)
                        .map(s -> {
                            return GsonUtil.fromJson(s, Object.class);
                        }),
                new BaseServer<BaseBean<Object>>() {

                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        // retCode 0 is the only success case; any other code shows the server
                        // message and reports the failure for this position.
                        if (objectBaseBean.getRetCode() == 0) {
                            view.saveSuccess(position,again);
                            // notifyDataSetChanged only schedules a rebind, so the map entry added
                            // on the next line is already there when the rows bind.
                            adapter.notifyDataSetChanged();
                            map.put(bean.getQs_id()+"_"+bean.getItem_id(),bean);
                            // The button text switches to the submit label once every item is
                            // saved, and to the next-sentence label otherwise, matching initBtn's
                            // branches.
                            if (map.size() ==mDatas.size()){
                                view.btn_again.setText("提交");
                            }else {
                                view.btn_again.setText("下一句");
                            }
                        } else {
                            ToastUtil.showShort(objectBaseBean.getRetMsg());
                            view.saveFailed(position,again);
                            adapter.notifyItemChanged(position);
                        }

                    }

                    @Override
                    public boolean retErr(int code) {
                        // Returns false for every error code passed to BaseServer.
                        return false;
                    }
                });
    }


    /**
     * Progress reports are ignored; the body is empty.
     */
    public void onChange(long process, long total) {

    }


}
