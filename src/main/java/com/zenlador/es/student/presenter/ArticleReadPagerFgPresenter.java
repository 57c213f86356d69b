/*
 * Drives a paged paragraph-reading exercise: it turns the exercise detail held in shared live data
 * into one pager page per paragraph, plays each paragraph's reference audio, records and scores
 * the student's reading, and saves each score. loadPageData picks the paper entry matching the
 * fragment's question type, starts an attendance when none exists, and then loads the attendance
 * results. initArticleRead builds mDatas and the parallel mDataStatuses on an IO thread, then
 * creates the pager adapter on the main thread and wires the ViewPager2. Each page selection loads
 * that paragraph's last and best history and preloads nearby audio; that history load reads
 * currentPaperBean, so loadPageData has to have succeeded first. A finished recording becomes a
 * ScoreBean, and saveDate posts it and then updates the in-memory history, the attendance results,
 * the progress and the average score.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.QQMsgPopup;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResultArt;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.common.utils.FontUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ViewNetUtil;
import com.zenlador.es.student.databinding.ItemArticleReadEntityBinding;
import com.zenlador.es.student.databinding.PagerArticleReadV3Binding;
import com.zenlador.es.student.entity.ArticleItemEntity;
import com.zenlador.es.student.entity.MutiItemBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.fragment.article.ArticleReadPagerFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.CustomSwitch;
import com.zenlador.es.student.view.StackTransformer;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every per-page callback resolves its state by position in mDatas and mDataStatuses, so both
 * lists must keep the same order and length.
 */
public class ArticleReadPagerFgPresenter extends BaseFPresenter<ArticleReadPagerFragment> {

    /**
     * Flat list of every paragraph across all paper details, one pager page each; it is cleared
     * and refilled by initArticleRead.
     */
    private List<InfoParagraph> mDatas = new ArrayList<>();
    /**
     * Display, recording and history state for each paragraph; index i here belongs to paragraph i
     * in mDatas.
     */
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();
    /**
     * Pager adapter, null until the subscriber in initArticleRead runs; updateScale dereferences
     * it, so it must not run earlier.
     */
    CommonBindAdapter adapter;
    /**
     * Index of the selected page, -1 before the first selection; onPageSelected compares against
     * it to ignore repeated selections of the same page.
     */
    int current_position = -1;
    /**
     * Lookup from info_id to its InfoBean, filled in initArticleRead and used for item text, audio
     * timing and pronunciation keypoints.
     */
    Map<String, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> map = new HashMap<>();
    /**
     * Saved per-question results of the attendance; set from the detail history and extended in
     * place by saveDate after each successful save.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    /**
     * State codes for the content text-size control; onPageSelected resets mContentTextSize to the
     * middle-enabled code.
     */
    int mContentTextSizeNormalEnable = 0;
    int mContentTextSizeMiddleEnable = 1;
    int mContentTextSizeLargerEnable = 2;
    int mContentTextSizeNormalDisable = 3;
    int mContentTextSizeMiddleDisable = 4;
    int mContentTextSizeLargerDisable = 5;
    int mContentTextSize = 0;//0 正常 1中 2大
    /**
     * Cleared on every page selection together with the size reset.
     */
    boolean mContentTextSizeDirection = true;
    /**
     * Text-size icon of the last page whose switch or icon was used; onPageSelected clicks it
     * after resetting the size state.
     */
    private ImageView mIvArticleReadContentTextSize;
    /**
     * One observable shared by every page binding and every speaker-row binding, so flipping it
     * switches all visible text between plain English and English with the coloured translation.
     */
    ObservableBoolean enableZh = new ObservableBoolean(false);
    /**
     * Exercise detail read once from its live data in the constructor; initArticleRead reads the
     * paragraph structure from it.
     */
    public ExerciseDeatailBean data;
    /**
     * Detail history from the last successful loadDetailHistory call.
     */
    public DetailHistoryBean detailHistoryBean;
    /**
     * Exercise summary from shared live data; saveDate writes progress and average score into it
     * and posts it back.
     */
    public ExerciseListBean.ExerciseBean exerciseBean;
    /**
     * Paper-type entry chosen by loadPageData; its attendance id and exam id key every history
     * request and every save.
     */
    public PaperTypesBean.ListBean currentPaperBean;
    public PaperTypesBean paperTypesBean;
    /**
     * Local audio directory derived from the exercise; the seek-bar playVoice overload looks here
     * before falling back to the remote address.
     */
    String dir;
    /**
     * Sound pool of the current feedback sound; it is released before a new one plays, on each
     * page change and in destory.
     */
    SoundPool soundPool;
    /**
     * Preloader for paragraph audio, fed by onPageSelected and closed in destory.
     */
    DownLoadManager downLoadManager;

    public ArticleReadPagerFgPresenter(ArticleReadPagerFragment view) {
        super(view);
        // Both values come from process-wide live data, so they must be posted before this
        // presenter is created.
        data = ExerciseDetailLiveData.getInstance().getValue();
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // Without an exercise summary the constructor stops here, leaving paperTypesBean, dir,
        // downLoadManager and listener null.
        if(exerciseBean==null)return;
        paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
        dir = CardUtil.getLocalDirStrv3(exerciseBean);
        downLoadManager = new DownLoadManager(view,dir);
        // A click listener with no action, attached later to each page's root layout so that
        // layout is clickable but does nothing on tap.
        listener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        };
        // With no exercise detail the page cannot be built, so the recorder manager is reset and
        // the hosting activity is finished.
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.getActivity().finish();
        }
    }

    /**
     * The first paper entry whose qs_type equals the fragment's question type wins; later
     * duplicates are ignored.
     */
    public void loadPageData(MyCallBack<DetailHistoryBean> callback) {
        for (PaperTypesBean.ListBean listBean : paperTypesBean.getList()) {
            if (listBean.getQs_type().equals(view.getQsType())) {
                currentPaperBean = listBean;
                break;
            }
        }
        // With no match the method returns after a toast and the callback is never invoked,
        // neither callback nor failed.
        if (currentPaperBean==null){
            ToastUtil.showShort("模块初始化失败！");
            return;
        }
        // An empty attendance id means the exam has not been started: a start request runs first,
        // and the history is loaded once its id is stored.
        if (StringUtil.isEmpty(currentPaperBean.getExam_attend_id())) {
            Map<String, Object> param = new HashMap<>();
            param.put("exam_id", currentPaperBean.getExam_id());
            // The body is a single JSON object holding only exam_id, serialised with Gson.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
            view.Http(
                    api.v3attendStart(SpUtil.getKeyUserToken(), body)
                            .map(s -> {
                                return GsonUtil.fromJson(s, ExerciseDeatailBean.ExamAttendBean.class);
                            })
                    , new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                        @Override
                        public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> examAttendResultBeanBaseBean) {
                            // The returned id is stored as a string on the shared paper entry, so
                            // a later call for the same entry skips the start request.
                            currentPaperBean.setExam_attend_id(String.valueOf(examAttendResultBeanBaseBean.getRetData().getExam_attend_id()));
                            loadDetailHistory(currentPaperBean, callback);
                        }

                        // Both the server error path and the transport error path report failed to
                        // the caller, after the base handling runs.
                        @Override
                        public boolean retErr(int retCode) {
                            callback.failed();
                            return super.retErr(retCode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.failed();
                        }
                    });
        } else {
            loadDetailHistory(currentPaperBean, callback);
        }
    }

    /**
     * Fetches the results of the selected attendance and exam; both fields are stored before the
     * callback runs, so the caller can already read them.
     */
    public void loadDetailHistory(PaperTypesBean.ListBean selectedBean, MyCallBack<DetailHistoryBean> callback) {
        view.Http(
                api.v3PaperListResult(SpUtil.getKeyUserToken(), selectedBean.getExam_attend_id(), selectedBean.getExam_id()).map(new Function<String, BaseBean<DetailHistoryBean>>() {
                    @Override
                    public BaseBean<DetailHistoryBean> apply(String s) throws Exception {
                        return GsonUtil.fromJson(s, DetailHistoryBean.class);
                    }
                })
                , new BaseServer<BaseBean<DetailHistoryBean>>() {
                    @Override
                    public void onNext(BaseBean<DetailHistoryBean> examAttendResultBeanBaseBean) {
                        detailHistoryBean = examAttendResultBeanBaseBean.getRetData();
                        // Kept separately because normalizeHistoryItem and saveDate look answers
                        // up in this list by question and item id.
                        exam_attend_result = detailHistoryBean.getExam_attend_result();
                        callback.callback(examAttendResultBeanBaseBean.getRetData());
                    }

                    @Override
                    public boolean retErr(int retCode) {
                        // Server error codes and transport errors both end in failed, so the
                        // caller always hears back once the request completes.
                        callback.failed();
                        return super.retErr(retCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.failed();
                    }
                });
    }


    /**
     * Converts the fragment's percentage-style fontScale into a multiplier by dividing by 100 and
     * adding 1.
     */
    private float fontScale() {
        return ((view).fontScale /100) +1;
    }

    /**
     * Rebinds at most eleven pages centred on the current one so the new font scale applies
     * without rebuilding the whole pager; e.g. current 2 of 20 items gives start 0, last 7, count
     * 8, and an empty adapter gives last -1 and count 0, so nothing is notified.
     */
    public void updateScale() {
        int start = Math.max(0,current_position-5);
        int last = Math.min(adapter.getItemCount()-1,current_position+5);
        int count = last-start+1;
        if(count>0){
            adapter.notifyItemRangeChanged(start,count);
        }
    }

    /**
     * All parsing and span building runs on an IO thread; only the adapter creation and pager
     * wiring happen on the main thread.
     */
    public void initArticleRead(ViewPager2 vpPager) {
        Observable.just(mDatas).map(list->{
            // The list and the lookup map are emptied first so a repeated call does not duplicate
            // paragraphs or keep stale info entries.
            list.clear();
            map.clear();
            // Paragraphs of every paper detail are concatenated in order, and all info beans go
            // into the map before any item is resolved.
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : data.getPaper_info().getPaper_detail()) {
                list.addAll(paperDetailBean.getInfo_paragraph());
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean : paperDetailBean.getInfo()) {
                    map.put(infoBean.getInfo_id(),infoBean);
                }
            }
            // Items are resolved in order with their predecessor, so each item's audio start and
            // text starts follow on from the item before it within the same paragraph.
            for (InfoParagraph infoParagraph : list) {
                InfoParagraph.ItemBean lastItem = null;
                for (InfoParagraph.ItemBean itemBean : infoParagraph.getItem()) {
                    findItemInInfo(lastItem, itemBean);
                    lastItem = itemBean;
                }
            }
            // Paragraphs with no items get an empty status entry. The pager indexes mDatas and
            // mDataStatuses by the same position, so every paragraph needs one.
            for (int i = 0;i<mDatas.size();i++){
                InfoParagraph infoParagraph = mDatas.get(i);
                WordStatusEntity wordStatusEntity = new WordStatusEntity();
                mDataStatuses.add(wordStatusEntity);
                if (infoParagraph.getItem()==null||infoParagraph.getItem().size()==0)continue;
                // The first item's speaker name decides the layout for the whole paragraph: empty
                // gives type 0, one continuous text block, and anything else gives type 1, a list
                // of speaker rows.
                if (StringUtil.isEmpty(infoParagraph.getItem().get(0).getTxt_cus_name())){
                    wordStatusEntity.type = 0;
                }else{
                    wordStatusEntity.type = 1;
                }
                if (wordStatusEntity.type==0){
                    // sb2 interleaves each item's English and bracketed translation, while sb3
                    // holds the English alone; both keep item order.
                    StringBuffer sb2 = new StringBuffer();
                    StringBuffer sb3 = new StringBuffer();
                    for (InfoParagraph.ItemBean itemBean : infoParagraph.getItem()) {
                        sb2.append(itemBean.getTxt_en());
                        sb2.append(itemBean.getTxt_zh());

                        sb3.append(itemBean.getTxt_en());

                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = map.get(itemBean.getInfo_id());
                        // Every item must have an info entry with at least one item and one
                        // answer; the keypoints are collected in item order for the customised
                        // pronunciation used when recording.
                        String keypoints = item.getItems().get(0).getAnswers().get(0).getKeypoints();
                        wordStatusEntity.pronStringList.add(keypoints);

                    }
                    // The uncoloured English text is kept both as the shown value and as a base
                    // copy.
                    SpannableString normal = new SpannableString(sb3);
                    wordStatusEntity.spanStr.set(normal);
                    wordStatusEntity.normal = normal;

                    SpannableString spannable3 = new SpannableString(sb2.toString());
                    for (InfoParagraph.ItemBean itemBean : infoParagraph.getItem()) {
                        // The colour span starts at the item's stored txt_zh_start plus the length
                        // of its English text and ends at its txt_zh_end, so only the bracketed
                        // translation is coloured.
                        spannable3.setSpan(new ForegroundColorSpan(Constants.SCORE_ZH),itemBean.getTxt_zh_start()+itemBean.getTxt_en().length(),itemBean.getTxt_zh_end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    wordStatusEntity.spanStrZh.set(spannable3);
                    // The coloured bilingual text is also kept as normalZh, the base that
                    // setMainText paints scores onto.
                    wordStatusEntity.normalZh = spannable3;

                    wordStatusEntity.setInfoBean(infoParagraph);
                    // Plain-text copies of the whole paragraph, passed to the translation lookup
                    // when a word is tapped.
                    wordStatusEntity.allzh= wordStatusEntity.spanStrZh.get().toString();
                    wordStatusEntity.allen= wordStatusEntity.spanStr.get().toString();
                }else{
                    wordStatusEntity.setInfoBean(infoParagraph);
                    StringBuffer sb2 = new StringBuffer();
                    StringBuffer sb3 = new StringBuffer();
                    for (InfoParagraph.ItemBean itemBean : infoParagraph.getItem()) {
                        sb2.append(itemBean.getTxt_en());
                        sb2.append(itemBean.getTxt_zh());

                        sb3.append(itemBean.getTxt_en());

                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = map.get(itemBean.getInfo_id());
                        String keypoints = item.getItems().get(0).getAnswers().get(0).getKeypoints();
                        wordStatusEntity.pronStringList.add(keypoints);

                    }
                    // For speaker paragraphs the full texts are built from the items directly,
                    // since they are not shown as a single span.
                    wordStatusEntity.allzh = sb2.toString();
                    wordStatusEntity.allen= sb3.toString();

                    // Only adjacent items with the same speaker name are merged: names A, A, B, A
                    // give three groups [A, A], [B], [A].
                    List<MutiItemBean> groups = new ArrayList<>();
                    MutiItemBean t1 = null;
                    String lastName = null;
                    for (InfoParagraph.ItemBean itemBean : infoParagraph.getItem()) {
                        String name = StringUtil.empty(itemBean.getTxt_cus_name());
                        if(name.equals(lastName)){
                            groups.get(groups.size()-1).list.add(itemBean);
                        }else{
                            t1 = new MutiItemBean();
                            t1.list.add(itemBean);
                            groups.add(t1);
                            lastName = name;
                        }
                    }
                    for (MutiItemBean mutiItemBean : groups) {
                        String name = StringUtil.empty(mutiItemBean.list.get(0).getTxt_cus_name());

                        // One row per speaker group, holding the group's English text and its
                        // English-with-translation text.
                        ArticleItemEntity temp1 = new ArticleItemEntity();
                        temp1.name = name;
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sb1 = new StringBuilder();
                        for (InfoParagraph.ItemBean itemBean : mutiItemBean.list) {
                            sb.append(itemBean.getTxt_en());
                            sb1.append(itemBean.getTxt_en()+itemBean.getTxt_zh());
                        }
                        temp1.spanStr.set(new SpannableString(sb));
                        SpannableString spannable3 = new SpannableString(sb1);
                        {
                            // Offsets restart at 0 for each group and advance by each item's
                            // English plus translation length; e.g. English of length 3 and
                            // translation of length 4 colour 3 to 7, then the next item with
                            // lengths 5 and 6 colours 12 to 18.
                            int start = 0;
                            for (InfoParagraph.ItemBean itemBean : mutiItemBean.list) {
                                spannable3.setSpan(new ForegroundColorSpan(Constants.SCORE_ZH),start+itemBean.getTxt_en().length(),start+itemBean.getTxt_en().length()+itemBean.getTxt_zh().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                start+=itemBean.getTxt_en().length()+itemBean.getTxt_zh().length();
                            }
                        }
                        // Base copies of both texts; setMainText rebuilds the shown spans from str
                        // and strZh after scoring.
                        temp1.str = temp1.spanStr.get();
                        temp1.spanStrZh.set(spannable3);
                        temp1.strZh = temp1.spanStrZh.get();
                        temp1.bean = mutiItemBean;
                        wordStatusEntity.list.add(temp1);
                    }
                    // Each speaker paragraph gets its own row adapter over its row list, stored on
                    // the status so convert can attach it when the page binds.
                    CommonBindAdapter<ArticleItemEntity, ViewDataBinding> adapter1 = new CommonBindAdapter<ArticleItemEntity,ViewDataBinding>(this.view.mContext
                            , R.layout.item_article_read_entity,wordStatusEntity.list){
                        @Override
                        public ViewDataBinding createBinding(ViewGroup parent, int viewType,int mLayoutId) {
                            return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
                        }

                        @Override
                        public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, int position) {
                            ItemArticleReadEntityBinding binding = (ItemArticleReadEntityBinding) holder.getBinding();
                            // Every row shares the same enableZh flag as the page, so one toggle
                            // switches the rows together.
                            binding.setEnableZh(enableZh);
                            binding.setItem(this.getItem(position));
                            binding.textView145.setOnClickWordListener((selectWord,back)->{
                                // The paragraph index is looked up at tap time from the captured
                                // status object rather than taken from an adapter position.
                                int realPosition = mDataStatuses.indexOf(wordStatusEntity);
                                int total = 0;
                                // offset of the tapped word within the whole paragraph
                                for (int i1 = 0; i1 < position; i1++) {
                                    // The earlier rows' lengths are summed from the text currently
                                    // shown; e.g. rows of length 10 and 12 before row 2 turn a
                                    // selection of 3 to 5 into 25 to 27.
                                    total+= (enableZh.get()?this.getItem(i1).spanStrZh:this.getItem(i1).spanStr).get().length();
                                }
                                selectWord.start+=total;
                                selectWord.end+=total;
                                ExerciseHistoryBean.LastBean bean = getPreviewHistoryBean(wordStatusEntity);
                                // Without any last or current history result the tap does nothing,
                                // since the translation call needs one.
                                if (bean==null)return;
                                ViewNetUtil.getV2TransArticleRead((BaseWangFragment) ArticleReadPagerFgPresenter.this.view, bean,selectWord,back,enableZh.get(),ArticleReadPagerFgPresenter.this.mDatas.get(realPosition),enableZh.get()?wordStatusEntity.allzh:wordStatusEntity.allen);
                            });
                            // Row text sizes are recomputed on every bind from the fragment's
                            // fontScale, with 15 and 20 as base sizes.
                            FontUtil.adjustTextSize(mContext,ArticleReadPagerFgPresenter.this.view.fontScale,binding.textView,15);
                            FontUtil.adjustTextSize(mContext,ArticleReadPagerFgPresenter.this.view.fontScale,binding.textView144,20);
                            FontUtil.adjustTextSize(mContext,ArticleReadPagerFgPresenter.this.view.fontScale,binding.textView145,20);
                        }
                    };
                    wordStatusEntity.adapter = adapter1;
                }
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list)->{
                    // The pager adapter reads mDatas and mDataStatuses by the same position; any
                    // error from the build step is only logged, and then no adapter is set.
                    adapter = new CommonBindAdapter<InfoParagraph, PagerArticleReadV3Binding>(this.view.mContext
                            , R.layout.pager_article_read_v3, mDatas) {
                        @Override
                        public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, int position) {
                            PagerArticleReadV3Binding binding = (PagerArticleReadV3Binding) holder.getBinding();
                            // Gives the page's root layout the shared no-action listener.
                            binding.layoutAll.setOnClickListener(listener);
                            binding.setEnableZh(enableZh);
                            // The page binding observes this paragraph's status, so later changes
                            // to its spans or record state refresh the page.
                            binding.setStatus(mDataStatuses.get(position));
                            convert(this.getItem(position), binding,position);
                            FontUtil.adjustTextSize(mContext,ArticleReadPagerFgPresenter.this.view.fontScale,binding.tvTitle,20);

                        }

                        @Override
                        public PagerArticleReadV3Binding createBinding(ViewGroup parent, int viewType,int mLayoutId) {
                            return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
                        }


                        private void convert(InfoParagraph item, PagerArticleReadV3Binding binding, int position) {
                            // The counter is one-based with the page number coloured; e.g.
                            // position 2 of 10 pages reads "3 / 10" with "3" coloured.
                            String index = String.valueOf(position+1);
                            String preCount = index+" / "+ getItemCount();
                            SpannableString spannableString = new SpannableString(preCount);
                            int color = ArticleReadPagerFgPresenter.this.view.getResources().getColor(R.color.color_262626);
                            spannableString.setSpan(new ForegroundColorSpan(color), 0, index.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            binding.tvPage.setText(spannableString);
                            binding.imageView25.setOnClickListener(v->{
                                // Sets the shared flag to the opposite of the icon's current
                                // selected state, which switches every bound page and row at once.
                                enableZh.set(!v.isSelected());
                            });
                            WordStatusEntity wordStatusEntity = (mDataStatuses.get(position));
                            // Speaker paragraphs get a fresh vertical layout manager and their
                            // prebuilt row adapter; single-block paragraphs clear both so a
                            // recycled page does not keep another paragraph's rows.
                            if(wordStatusEntity.type==1){
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ArticleReadPagerFgPresenter.this.view.mContext);
                                binding.recList.setLayoutManager(layoutManager);
                                binding.recList.setAdapter(wordStatusEntity.adapter);
                            }else{
                                binding.recList.setLayoutManager(null);
                                binding.recList.setAdapter(null);
                            }

                            binding.layoutAll.setListener(new CustomSwitch.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(boolean selected) {
                                    // Remembers this page's text-size icon before binding the
                                    // history, so onPageSelected can click it later.
                                    mIvArticleReadContentTextSize = binding.ivArticleReadContentTextSize;
                                    bindHistoryState(binding, wordStatusEntity,position);
                                }
                            });
                            // The observable is created once per status and reused on later binds.
                            if (wordStatusEntity.getObs_historyBean()==null){
                                wordStatusEntity.setObs_historyBean(new ObservableInt(0));
                            }
                            binding.setHistory(wordStatusEntity.getObs_historyBean());
                            if (wordStatusEntity.getExhb()!=null&&wordStatusEntity.getExhb().getLast()!=null){
                                // Word taps on the title open a translation only when a last
                                // history result exists; otherwise the listener is removed so a
                                // recycled page drops the previous paragraph's handler.
                                binding.tvTitle.setOnClickWordListener((selectWord,back)->{
                                    ExerciseHistoryBean.LastBean bean = getPreviewHistoryBean(wordStatusEntity);
                                    if (bean==null)return;
                                    ViewNetUtil.getV2TransArticleRead((BaseWangFragment) ArticleReadPagerFgPresenter.this.view, bean,selectWord,back,enableZh.get(),mDatas.get(position),binding.tvTitle.getText().toString());
                                });
                            }else{
                                binding.tvTitle.setOnClickWordListener(null);
                            }

                            binding.ivArticleReadContentTextSize.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only records which text-size icon was used last.
                                    mIvArticleReadContentTextSize = binding.ivArticleReadContentTextSize;
                                }
                            });

                        }

                    };
                    // The pager is wired only after the adapter exists, on the main thread.
                    setViewPager(vpPager);
                },PLog::e);
    }
    /**
     * Colours the paragraph text from a scoring result: the result JSON is parsed into
     * WordResultArt on an IO thread and the spans are set on the main thread, where bound views
     * observe them.
     */
    private void setMainText(PagerArticleReadV3Binding binding, ExerciseHistoryBean.LastBean bb,int position) {
        WordStatusEntity entity1 = mDataStatuses.get(position);
        if(entity1.type==0){
            // For single-block paragraphs the English colouring starts from the span currently
            // shown, while the translation colouring always starts from the base normalZh.
            Observable.just(bb).map(s-> GsonUtil.parseJson(s.getScore_result(), WordResultArt.class))
                    .map(next-> {
                        // An eof of 0 selects the Eof0 variant of the span builder, any other
                        // value the standard one.
                        return next.getEof()==0?SpannableStringUtil.getSpanWordStrArtEof0(next.getResult().getSentences(),entity1.spanStr.get()):SpannableStringUtil.getSpanWordStrArt(next.getResult().getSentences(),entity1.spanStr.get());
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this.mDataStatuses.get(position).spanStr::set, PLog::e);
            Observable.just(bb).map(s-> GsonUtil.parseJson(s.getScore_result(), WordResultArt.class))
                    .map(next-> {
                        return next.getEof()==0?SpannableStringUtil.getSpanWordStrArtZhEof0(next.getResult().getSentences(),mDataStatuses.get(position).normalZh):SpannableStringUtil.getSpanWordStrArtZh(next.getResult().getSentences(),mDataStatuses.get(position).normalZh);
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this.mDataStatuses.get(position).spanStrZh::set, PLog::e);
        }else{
            // For speaker paragraphs the span utility works on the whole status, and then each
            // row's observables are set again from the row's str and strZh as new SpannableStrings
            // so the bound rows redraw.
            Observable.just(bb).map(s-> GsonUtil.parseJson(s.getScore_result(), WordResultArt.class))
                    .map(next-> {
                        return SpannableStringUtil.getSpanWordStrArt(next,entity1);
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity->{
                        for (ArticleItemEntity itemEntity : entity.list) {
                            if (itemEntity.strZh!=null){
                                itemEntity.spanStrZh.set(new SpannableString(itemEntity.strZh));
                            }
                            if (itemEntity.str!=null){
                                itemEntity.spanStr.set(new SpannableString(itemEntity.str));
                            }
                        }
                    }, PLog::e);
        }
    }

    /**
     * Applies one history result (last or best) to the page; with a null binding or bean nothing
     * changes, including the flag reset at the end.
     */
    private void applyHistorySelection(PagerArticleReadV3Binding binding, WordStatusEntity wordStatusEntity, ExerciseHistoryBean.LastBean bean,int position) {
        if (binding ==null)return;
        if (bean == null) {
            return;
        }

        // The chosen result becomes the current selection, which resolveSelectedHistoryBean tries
        // to keep when the page is bound again.
        wordStatusEntity.setCurrentHistoryBean(bean);
        binding.tvScoreThis.setText(StringUtil.Int(bean.getExam_score()));
        binding.layoutThis.setOnClickListener(v -> {
            // Replays the recording of exactly the chosen result, local file first, then the
            // remote copy.
            soundVoice1(binding.ivScoreThis, bean.getUser_answer(), bean.getScore_result());
        });
        // Text colouring follows the last attempt when one exists, even while the best attempt is
        // the one selected.
        ExerciseHistoryBean.LastBean preview = getPreviewHistoryBean(wordStatusEntity);
        if (!StringUtil.isEmpty(bean.getScore_result())) {
            ViewLogicUtil.setStarLayout(view, bean.getScore_result(), binding, 100.0);
            if (preview!=null&&!StringUtil.isEmpty(preview.getScore_result())){
                setMainText(binding,preview,position);
            }
            // The translation lookup also uses the preview result, read at tap time so it reflects
            // later saves.
            binding.tvTitle.setOnClickWordListener((selectWord,back)->{
                ExerciseHistoryBean.LastBean bb = getPreviewHistoryBean(wordStatusEntity);
                if (bb==null)return;
                ViewNetUtil.getV2TransArticleRead((BaseWangFragment) view, bb,selectWord,back,enableZh.get(),mDatas.get(position),binding.tvTitle.getText().toString());
            });
            // The analysis screen opens for the selected result, not the preview one.
            binding.myConstranit.setOnClickListener(v -> {
                jumpToAnalysis(bean, mDatas.get(position));
            });
        } else {
            // Without a score result there is nothing to analyse, so the tap target is removed.
            binding.myConstranit.setOnClickListener(null);
        }
        // Resets the flag that bindHistoryState sets at its start.
        wordStatusEntity.setBoolean(false);
    }
    /**
     * Returns the explicit selection first, then the history's last result, then null.
     */
    private ExerciseHistoryBean.LastBean getActiveHistoryBean(WordStatusEntity wordStatusEntity) {
        if (wordStatusEntity == null) {
            return null;
        }
        if (wordStatusEntity.getCurrentHistoryBean() != null) {
            return wordStatusEntity.getCurrentHistoryBean();
        }
        if (wordStatusEntity.getExhb() != null) {
            return wordStatusEntity.getExhb().getLast();
        }
        return null;
    }

    /**
     * Reverses the order of getActiveHistoryBean: the history's last result wins, and the
     * selection is used only when there is no last; e.g. a history with a null last and best
     * selected returns best.
     */
    private ExerciseHistoryBean.LastBean getPreviewHistoryBean(WordStatusEntity wordStatusEntity) {
        if (wordStatusEntity==null||wordStatusEntity.getExhb()==null){
            return getActiveHistoryBean(wordStatusEntity);
        }
        ExerciseHistoryBean.LastBean lastBean = wordStatusEntity.getExhb().getLast();
        if (lastBean!=null)return lastBean;
        return getActiveHistoryBean(wordStatusEntity);
    }
    /**
     * The flag is set here and cleared again in applyHistorySelection, or stays set when the
     * history is missing or has nothing selectable.
     */
    private void bindHistoryState(PagerArticleReadV3Binding binding, WordStatusEntity wordStatusEntity,int position) {
        wordStatusEntity.setBoolean(true);
        ExerciseHistoryBean historyBean = wordStatusEntity.getExhb();
        if (historyBean == null) {
            clearHistoryState(binding, wordStatusEntity);
            return;
        }

        // Missing answers and score results are filled in place before the buttons read them.
        normalizeHistoryBean(historyBean);
        // The button labels are passed as text and shown with the result's score appended.
        bindHistoryButton(binding.tvLast, "最近", historyBean.getLast(), v -> {
            applyHistorySelection(binding, wordStatusEntity, historyBean.getLast(),position);
        });
        bindHistoryButton(binding.tvHigh, "最高", historyBean.getBest(), v -> {
            applyHistorySelection(binding, wordStatusEntity, historyBean.getBest(),position);
        });

        // With neither result holding a score result the page is reset exactly as if there were no
        // history.
        ExerciseHistoryBean.LastBean defaultBean = resolveSelectedHistoryBean(wordStatusEntity, historyBean);
        if (defaultBean == null) {
            clearHistoryState(binding, wordStatusEntity);
            return;
        }

        applyHistorySelection(binding, wordStatusEntity, defaultBean,position);

        ExerciseHistoryBean.LastBean last = historyBean.getLast();
        // The popup is shown only when the default selection is the last attempt, that attempt
        // came from a save in this session (cus_event 1, set in saveDate), and the stored flag is
        // still true; it defaults to true when unset.
        if (!isSameHistoryBean(defaultBean, last) || last == null || last.getCus_event() != 1 || !SpUtil.getBoolean("ARTICLE_Color", true)) {
            return;
        }

        new XPopup.Builder(this.view.mContext)
                .isCenterHorizontal(true)
                .offsetY(ContextUtil.dpToPx(this.view.mContext, 110))
                .asCustom(new QQMsgPopup(this.view.mContext))
                .show();
        // Storing false makes the popup a one-time hint for as long as the preference store keeps
        // the flag.
        SpUtil.saveBoolean("ARTICLE_Color", false);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space, so the neighbouring views do not
     * shift when a result is missing.
     */
    private void bindHistoryButton(TextView tv, String label, ExerciseHistoryBean.LastBean bean, View.OnClickListener clickListener) {
        if (bean == null) {
            tv.setVisibility(View.INVISIBLE);
            tv.setOnClickListener(null);
            return;
        }

        tv.setVisibility(View.VISIBLE);
        // Shows the label, a space and the score through StringUtil.emptyInt, e.g. the label
        // followed by " 85".
        tv.setText(String.format("%s %s", label, StringUtil.emptyInt(bean.getExam_score())));
        tv.setOnClickListener(clickListener);
    }

    /**
     * Keeps the current selection if it still matches last or best, and otherwise falls back to
     * last, then best; only results with a score result count, e.g. current equal to best while
     * last differs keeps best rather than jumping to last.
     */
    private ExerciseHistoryBean.LastBean resolveSelectedHistoryBean(WordStatusEntity wordStatusEntity, ExerciseHistoryBean historyBean) {
        ExerciseHistoryBean.LastBean current = wordStatusEntity.getCurrentHistoryBean();
        ExerciseHistoryBean.LastBean last = historyBean.getLast();
        ExerciseHistoryBean.LastBean best = historyBean.getBest();
        if (isSelectableHistory(last) && isSameHistoryBean(current, last)) {
            return last;
        }
        if (isSelectableHistory(best) && isSameHistoryBean(current, best)) {
            return best;
        }
        if (isSelectableHistory(last)) {
            return last;
        }
        if (isSelectableHistory(best)) {
            return best;
        }
        return null;
    }

    private boolean isSelectableHistory(ExerciseHistoryBean.LastBean bean) {
        return bean != null && !StringUtil.isEmpty(bean.getScore_result());
    }

    /**
     * Compares by the first field that is non-empty on both sides (id, then score result, then
     * user answer); e.g. ids "7" and "" skip the id check and compare score results instead.
     */
    private boolean isSameHistoryBean(ExerciseHistoryBean.LastBean first, ExerciseHistoryBean.LastBean second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        if (!StringUtil.isEmpty(first.getId()) && !StringUtil.isEmpty(second.getId())) {
            return first.getId().equals(second.getId());
        }
        if (!StringUtil.isEmpty(first.getScore_result()) && !StringUtil.isEmpty(second.getScore_result())) {
            return first.getScore_result().equals(second.getScore_result());
        }
        if (!StringUtil.isEmpty(first.getUser_answer()) && !StringUtil.isEmpty(second.getUser_answer())) {
            return first.getUser_answer().equals(second.getUser_answer());
        }
        return false;
    }

    /**
     * Resets the selection and removes every history-driven button and tap target from the page.
     */
    private void clearHistoryState(PagerArticleReadV3Binding binding, WordStatusEntity wordStatusEntity) {
        wordStatusEntity.setCurrentHistoryBean(null);
        binding.tvHigh.setVisibility(View.INVISIBLE);
        binding.tvLast.setVisibility(View.INVISIBLE);
        binding.tvHigh.setOnClickListener(null);
        binding.tvLast.setOnClickListener(null);
        binding.layoutThis.setOnClickListener(null);
        binding.myConstranit.setOnClickListener(null);
    }

    /**
     * Mutates the last and best beans in place, so every later display or playback sees the filled
     * values.
     */
    private void normalizeHistoryBean(ExerciseHistoryBean historyBean) {
        if (historyBean == null) {
            return;
        }
        normalizeHistoryItem(historyBean.getLast());
        normalizeHistoryItem(historyBean.getBest());
    }

    private void normalizeHistoryItem(ExerciseHistoryBean.LastBean bean) {
        if (bean == null) {
            return;
        }
        // Values from the attendance results, matched by question and item id, fill only fields
        // that are empty; existing values are kept.
        ExerciseDeatailBean.ExamAttendResultBean answerBean = ViewLogicUtil.getAttendAnswer(bean.getQs_id(), bean.getItem_id(), exam_attend_result);
        if (answerBean != null) {
            if (StringUtil.isEmpty(bean.getScore_result())) {
                bean.setScore_result(answerBean.getScore_result());
            }
            if (StringUtil.isEmpty(bean.getUser_answer())) {
                bean.setUser_answer(answerBean.getUser_answer());
            }
        }
        // As a last resort the recording address is taken from the score result JSON itself.
        if (StringUtil.isEmpty(bean.getUser_answer()) && !StringUtil.isEmpty(bean.getScore_result())) {
            bean.setUser_answer(extractAudioUrl(bean.getScore_result()));
        }
    }

    /**
     * Reads a top-level "audioUrl" string; malformed JSON, a non-object root or a missing key all
     * give "", and parse failures are logged.
     */
    private String extractAudioUrl(String scoreResult) {
        if (StringUtil.isEmpty(scoreResult)) {
            return "";
        }
        try {
            JsonObject object = new JsonParser().parse(scoreResult).getAsJsonObject();
            if (object.has("audioUrl")) {
                return object.get("audioUrl").getAsString();
            }
        } catch (Exception e) {
            PLog.e(e.getMessage());
        }
        return "";
    }

    /**
     * Fills a paragraph item from its info entry: English text is the answer content plus a
     * trailing space, translation is wrapped in brackets, speaker name is the item keyword, and
     * duration is parsed; items without an info entry stay unchanged.
     */
    private void findItemInInfo(InfoParagraph.ItemBean lastItem, InfoParagraph.ItemBean itemBean) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = map.get(itemBean.getInfo_id());
        if(infoBean!=null){
            String temp1 = "";
            {
                if (lastItem!=null){
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean1 = map.get(lastItem.getInfo_id());
                    // Audio starts are chained: a previous item starting at 0 with duration 1500
                    // makes this one start at 1500, and text starts continue from the previous
                    // item's stored ends.
                    itemBean.setAudio_start(lastItem.getAudio_duration()+lastItem.getAudio_start());
                    itemBean.setTxt_en_start(lastItem.getTxt_en_end());
                    itemBean.setTxt_zh_start(lastItem.getTxt_zh_end());
                    // Assumes the previous item's info entry exists, with at least one item.
                    temp1 = StringUtil.empty(infoBean1.getItems().get(0).getItem_keyword());
                }
            }
            String temp2 = StringUtil.empty(infoBean.getItems().get(0).getItem_keyword());
            String str = (temp1.equals(temp2)?infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content()+" ":infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content()+" ");
            // An empty keyword gives an empty speaker name, which initArticleRead treats as a
            // single-block paragraph when it is the first item.
            itemBean.setTxt_cus_name(StringUtil.isEmpty(temp2)?"":temp2);
            itemBean.setAudio_duration(StringUtil.parseLong(infoBean.getDuration()));
            itemBean.setTxt_en(str);
            itemBean.setTxt_zh("("+infoBean.getItems().get(0).getZh_translation()+")");
        }
    }


    /**
     * Pages slide horizontally with a stack transform; four offscreen pages on each side stay
     * bound, which keeps their bindings and status observers alive.
     */
    public void setViewPager(ViewPager2 vpPager) {
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        vpPager.setOffscreenPageLimit(4);
        vpPager.setPageTransformer(new StackTransformer());
        ViewPager2.OnPageChangeCallback callBack = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Re-selecting the current page does nothing, so history and audio are not
                // reloaded.
                if(current_position==position)return;
                // The previous page's hide flag is reset, guarded against the initial -1 and an
                // out-of-range index.
                if(mDataStatuses.size()>current_position&&mDataStatuses.size()>0&&current_position>=0){
                    mDataStatuses.get(current_position).hide.set(false);
                }
                // Any feedback sound from the previous page is stopped and freed.
                if (soundPool!=null){
                    soundPool.release();
                    soundPool=null;
                }
                PLog.e("position ="+position);
                current_position = position;
                InfoParagraph infoBean = mDatas.get(position);
                // With the auto switch off, auto mode is stopped before the new page loads.
                if(!view.customSwitch.isSelected()){
                    view.stopAutoMode();
                }

                // The history request is keyed to this position, so a late response updates the
                // right paragraph even after further swipes.
                loadHistoryItem(infoBean,position);
                // With the auto switch off, the play control is stopped and then sent a simulated
                // tap.
                if(!view.customSwitch.isSelected()){
                    view.cpivPlay.stop();
                    view.cpivPlay.performClick();
                }
                // The size state is reset to the middle code and the direction cleared before the
                // last captured text-size icon is clicked.
                mContentTextSize = mContentTextSizeMiddleEnable;
                mContentTextSizeDirection = false;
                if (mIvArticleReadContentTextSize!=null){
                    mIvArticleReadContentTextSize.performClick();
                }
                {
                    // preload audio of the neighbouring pages
                    int start = position - 1;
                    // Preloads from one page back to two pages ahead, clamped to the list:
                    // position 0 of 10 queues 0 to 2, and position 8 of 10 queues 7 to 9.
                    if(start<0)start=0;
                    int end = position + 3;
                    if(end>=mDatas.size())end=mDatas.size();
                    for (int i = start; i < end; i++) {
                        try {
                            // Each failure is swallowed so one bad audio address does not stop the
                            // rest of the preload.
                            downLoadManager.add(mDatas.get(i).getSource_content());
                        }catch (Exception e){}
                    }
                }

            }
        };
        vpPager.registerOnPageChangeCallback(callBack);


    }
    /**
     * Plays the student's recording: with no score result or no record directory the answer
     * address is played directly; otherwise the score result's tokenId names a local .wav file,
     * which is used when readable.
     */
    private void soundVoice(View v, String userAnswer, String scoreResult) {
        view.clearAction1();
        view.clearAction5();
        view.clearAction3();
        if (StringUtil.isEmpty(scoreResult)||EsStudentApp.getInstance().getRecordFile()==null) {
            ViewLogicUtil.soundVoice(v, userAnswer);
            return;
        }
        Observable.just(scoreResult)
                .map(s-> GsonUtil.parseJson(s, WordResultArt.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(next->{
                    // The local file is named tokenId plus ".wav" inside the app's record
                    // directory.
                    File file1 = new File(EsStudentApp.getInstance().getRecordFile(),next.getTokenId()+".wav");
                    if (file1.exists()&&file1.canRead()){
                        ViewLogicUtil.soundPathVoice(v, file1.getAbsolutePath());
                    }else{
                        ViewLogicUtil.soundVoice(v, userAnswer);
                    }
                },(e)->{
                    // A score result that fails to parse also falls back to the answer address.
                    ViewLogicUtil.soundVoice(v, userAnswer);
                });
    }

    /**
     * Like soundVoice but with a toggle and a normalised remote address; every fallback is skipped
     * when that address is empty.
     */
    private void soundVoice1(View v, String userAnswer, String scoreResult) {
        view.clearAction1();
        view.clearAction5();
        view.clearAction3();
        // A view tagged "1" is treated as playing, so the tap only stops playback.
        if ("1".equals(v.getTag())) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            return;
        }
        // Built before branching so the local-file path, the parse-error path and the no-score
        // path share the same fallback.
        String remotePath = buildUserAudioRemotePath(userAnswer);
        if (StringUtil.isEmpty(scoreResult)||EsStudentApp.getInstance().getRecordFile()==null) {
            if (!StringUtil.isEmpty(remotePath)) {
                ViewLogicUtil.soundPathVoice1(v, remotePath);
            }
            return;
        }
        Observable.just(scoreResult)
                .map(s-> GsonUtil.parseJson(s, WordResultArt.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(next->{
                    File file1 = new File(EsStudentApp.getInstance().getRecordFile(),next.getTokenId()+".wav");
                    if (file1.exists()&&file1.canRead()){
                        ViewLogicUtil.soundPathVoice1(v, file1.getAbsolutePath());
                    }else if (!StringUtil.isEmpty(remotePath)) {
                        ViewLogicUtil.soundPathVoice1(v, remotePath);
                    }
                },(e)->{
                    if (!StringUtil.isEmpty(remotePath)) {
                        ViewLogicUtil.soundPathVoice1(v, remotePath);
                    }
                });
    }

    private String buildUserAudioRemotePath(String userAnswer) {
        String result = StringUtil.empty(userAnswer).trim();
        if (StringUtil.isEmpty(result)) {
            return "";
        }
        if (!result.startsWith("http://") && !result.startsWith("https://")) {
            result = "http://" + result;
        }
        return ensureMp3Suffix(result);
    }

    /**
     * Appends ".mp3" only when it is missing, so an address already ending in .mp3 is returned
     * unchanged.
     */
    private String ensureMp3Suffix(String remotePath) {
        if (StringUtil.isEmpty(remotePath) || remotePath.endsWith(".mp3")) {
            return remotePath;
        }
        return remotePath + ".mp3";
    }

    /**
     * Opens the analysis screen only for results with a score result; all pending actions and any
     * audio are stopped and the player released first.
     */
    private void jumpToAnalysis(ExerciseHistoryBean.LastBean lastBean, InfoParagraph infoBean) {
        if (lastBean==null||StringUtil.isEmpty(lastBean.getScore_result()))return;
        view.clearAction5();
        view.clearAction1();
        view.clearAction3();
        if (view.cpivPlay.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
            view.cpivPlay.stop();
        }
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        // The screen receives the raw score result, the user answer, the score and the paragraph
        // serialised as JSON.
        ARouter.getInstance().build("/exercise/articlereadAnalysis")
                .withString("score_result",lastBean.getScore_result())
                .withString("user_answer",lastBean.getUser_answer())
                .withString("exam_score",lastBean.getExam_score())
                .withString("paragraph_info_json", GsonUtil.toStr(infoBean))
                .navigation(view.mContext);
    }
    /**
     * Silent request keyed by the numeric attendance id and the paragraph's group id; the result
     * is normalised before it is stored on the status.
     */
    private void loadHistoryItem(InfoParagraph infoBean,int position) {
        view.HttpSilent(api.loadItemHistory(SpUtil.getKeyUserToken(),StringUtil.parseInt(currentPaperBean.getExam_attend_id()), infoBean.getGroup_id())
                .map(new Function<String, BaseBean<ExerciseHistoryBean>>() {
                    @Override
                    public BaseBean<ExerciseHistoryBean> apply(String s) throws Exception {
                        return GsonUtil.fromJson(s,ExerciseHistoryBean.class);
                    }
                }),new BaseServer<BaseBean<ExerciseHistoryBean>>(){
            @Override
            public void onNext(BaseBean<ExerciseHistoryBean> exerciseHistoryBeanBaseBean) {
                normalizeHistoryBean(exerciseHistoryBeanBaseBean.getRetData());
                // Writes to the status at the position captured when the request was made, not at
                // current_position.
                mDataStatuses.get(position).setExhb(exerciseHistoryBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Repeats a paragraph's remote audio time times: each completion calls this again with time
     * minus 1 and the fragment's current speed; e.g. time 2 plays twice and then deselects the
     * icon at time 0. Deselecting the icon stops the chain at the next completion.
     */
    public void playVoice(int currentItem,ImageView view1,int time, float speed) {

        // An index past the end deselects the icon and plays nothing.
        if (mDatas == null || mDatas.size() <= currentItem) {
            view1.setSelected(false);
            return;
        }
        if(!view1.isSelected())return;
        if(1>time){
            view1.setSelected(false);
            return;
        }
        // This overload always plays the remote copy, without checking the local directory.
        String url = "http://res.ralrato.cn"+mDatas.get(currentItem).getSource_content();

        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void complete() {
                PLog.e("complete");
                // Completion arrives off the main thread, so the next repetition and the control
                // reset are posted to the view.
                view.post(()->{
                    playVoice(currentItem,view1,time-1,view.speed);
                    view.cpivPlay.stop();
                });
            }

            @Override
            public void start() {
                view.post(view.cpivPlay::play);
                PLog.e("start");
            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(view.cpivPlay::stop);
            }

            @Override
            public void onProcessChange(String url, long process) {
                view.post(()->{
                    // Progress values are cast to int for the circular control.
                    view.cpivPlay.setProcessValue((int) process);
                });
            }

            @Override
            public void onProcessChange(String url, long duration, long process) {
            }


        }).playMusic(url,speed);
    }
    /**
     * Returns true only when the recorder is RECORDING and the progress view exists, and in that case a
     * waiting indicator replaces the progress. Recording is stopped either way.
     */
    public boolean stopRecord() {
        int recordState = SkManager.getInstance().getRecordState();
        boolean last = false;
        if(recordState == SkManager.RECORDING&&view!=null&&view.cpivProcess!=null){
            last = true;
            PLog.e("visible");
            view.cpivProcess.setVisibility(View.INVISIBLE);
            view.svg_wait.setVisibility(View.VISIBLE);
            view.svg_txt.setVisibility(View.VISIBLE);
        }
        SkManager.getInstance().stopRecord();
        return last;

    }
    /**
     * Plays one paragraph once, preferring the downloaded file; the file name is the part of the
     * source path from its last '/', e.g. "/audio/p1.mp3" becomes dir plus "/p1.mp3".
     */
    public void playVoice(int currentItem,float speed,CircleProgressImageView cpivPlay,boolean isAutoRecorfd) {

        if (mDatas == null || mDatas.size() <= currentItem) {
            return;
        }
        String source_content = mDatas.get(currentItem).getSource_content();
        String last = source_content.substring(source_content.lastIndexOf("/"));
        File file = new File(dir+last);
        String url;
        if (file.exists()){
            url = dir+last;
        }else{
            url = "http://res.ralrato.cn"+source_content;
        }
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void complete() {
                PLog.e("complete");
                view.post(cpivPlay::stop);
                // After playback ends, recording starts automatically only when the caller asked
                // for it and the auto switch is still selected.
                if(isAutoRecorfd&&view.customSwitch.isSelected()){
                    view.post(view::autoRecord);
                }
            }

            @Override
            public void start() {
                PLog.e("start");
                view.post(cpivPlay::play);
            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(cpivPlay::stop);
            }

            @Override
            public void onProcessChange(String url, long process) {
                view.post(()->{
                    cpivPlay.setProcessValue((int) process);
                });
            }

            @Override
            public void onProcessChange(String url, long duration, long process) {
            }


        }).playMusic(url,speed);
    }
    /**
     * No-op listener created in the constructor and attached to each page's root layout.
     */
    View.OnClickListener listener;
    /**
     * Starts the fragment's play flow with false as its argument.
     */
    public void startAuto() {
        view.playVoice(false);
    }

    /**
     * Records and scores one paragraph; the status record value goes to 1 here, to 2 when
     * recording ends, to 3 on a final result, and to 0 on save or on a setup failure.
     */
    public void startRecord(int t, int currentItem, boolean automatic, MyCallBack<Integer> callback) {
        if(mDatas==null||mDatas.size()<=currentItem)return;
        // The status comes from current_position while the text comes from currentItem, so callers
        // are expected to pass the visible page.
        WordStatusEntity wordStatusEntity = mDataStatuses.get(current_position);
        wordStatusEntity.record.set(1);
        try {
            String content = mDatas.get(currentItem).getAnswer_content();
            RecordSetting reCordSet;
            // Type 1 with text containing a space is recorded as type 2; its seek value comes from
            // the class info and is 100 when there is none.
            if(t==1&&content.contains(" ")){
                reCordSet = SkManager.getReCordSet(2, content,exerciseBean.getCus_from());
                reCordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_sent() : 100);
                reCordSet.setRef_length(100);
            }else if(t==4) {
                // Type 4 uses a fixed seek of 6000 and the customised pronunciation built from
                // this paragraph's keypoints.
                reCordSet = SkManager.getReCordSet(t, content,exerciseBean.getCus_from());
                reCordSet.setSeek(6000);
                reCordSet.setRef_length(100);
                reCordSet.setCustomized_pron(StringUtil.textPronString(wordStatusEntity.pronStringList));
            }else{
                reCordSet = SkManager.getReCordSet(t, content,exerciseBean.getCus_from());
                reCordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_sent() : 100);
                reCordSet.setRef_length(100);
            }
            // Whatever the type, the final setup asks for word scores inside the paragraph,
            // real-time feedback and the paragraph core type.
            reCordSet.setNeedWordScoreInParagraph(true);
            reCordSet.setRealtime_feedback(1);
            reCordSet.setAgegroup(2);
            reCordSet.setReadtypeDiagnosis(1);
            reCordSet.setCoreType("para.eval.pro");
            SkManager.getInstance().startRecord(reCordSet, new OnRecordListener() {
                // Holds the last rms value; once a callback reports 2, later volume updates are
                // ignored.
                int status = 0;
                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    // The recorder callback may run off the main thread, so the callback must not
                    // touch views directly.
                    callback.callback(280);
                }

                @Override
                public void onRecording(int rms, int volume) {
                    if (status==2)return;
                    view.post(()->{
                        if (!view.isDestroy)
                            view.animation_view.setVolume(volume*2<=100?volume*2:volume);
                    });
                    status=rms;

                }

                @Override
                public void onRecordEnd(String answerJson) {
                    // The end of recording is handled on the main thread: the progress control
                    // returns and the wait indicator is hidden.
                    view.post(()->{
                        if (view!=null&&view.cpivProcess!=null){
                            PLog.e("Gone");
                            view.cpivProcess.setVisibility(View.VISIBLE);
                            view.svg_wait.setVisibility(View.INVISIBLE);
                            view.svg_txt.setVisibility(View.INVISIBLE);
                        }
                        wordStatusEntity.record.set(2);
                        // The answer JSON is parsed on an IO thread into the record that saveDate
                        // posts; the raw JSON is kept as the user answer.
                        Observable.just(answerJson).map(s-> {
                            ScoreBean saveBean = new ScoreBean();
                            saveBean.setUser_answer(answerJson);

                            InfoParagraph infoBean = mDatas.get(currentItem);
                            String qs_id = infoBean.getQs_id();
                            String group_id = infoBean.getGroup_id();
                            saveBean.setQs_id(qs_id);
                            saveBean.setItem_id(group_id);
                            saveBean.setItem_no(1);
                            saveBean.setItem_answer(infoBean.getAnswer_content());
                            saveBean.setItem_answer_type(2);
                            saveBean.setExam_attend_id(StringUtil.parseInt(currentPaperBean.getExam_attend_id()));
                            saveBean.setItem_no(1);

                            String exam_score = null;
                            saveBean.setScore_type(2);
                            JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                            // Only an eof of 1 marks a final result; intermediate real-time
                            // results leave eof at its default.
                            if (jsonObject.has("eof")){
                                int i = jsonObject.get("eof").getAsInt();
                                if(i==1){
                                    saveBean.setEof(1);
                                }
                            }
                            if (jsonObject.has("result")) {
                                JsonObject resultObject = jsonObject.getAsJsonObject("result");
                                try {
                                    // A missing or unreadable overall score is only printed,
                                    // leaving exam_score null.
                                    exam_score = resultObject.get("overall").getAsString();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else{
                                // A response with no result object fails the whole chain, which
                                // reaches the error handler below.
                                throw new Exception("评分失败，请再次尝试！");
                            }
                            saveBean.setQs_type(Integer.parseInt(currentPaperBean.getQs_type()));
                            saveBean.setItem_score(100);
                            saveBean.setExam_score(exam_score);
                            return (saveBean);
                        }).compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe((bean1)->{
                                    // A final result reports -1 to the caller, sets the record
                                    // state to 3 and saves it.
                                    if(bean1.getEof()==1){
                                        callback.callback(-1);
                                        wordStatusEntity.record.set(3);
                                        saveDate(bean1,currentItem,automatic);
                                        return ;
                                    }
                                    // Intermediate results are not saved; they only recolour the
                                    // paragraph text live, with the raw answer JSON used as the
                                    // score result.
                                    ExerciseHistoryBean.LastBean bean = new ExerciseHistoryBean.LastBean();
                                    bean.setExam_score(bean1.getExam_score());
                                    bean.setQs_id(bean1.getQs_id());
                                    bean.setItem_id(bean1.getItem_id());
                                    bean.setUser_answer(bean1.getUser_answer());
                                    bean.setScore_result(bean1.getUser_answer());
                                    setMainText(null,bean,currentItem);

                                },(e)->{
                                    // Failures are shown and reported only in manual mode; in
                                    // automatic mode they pass silently.
                                    if (!automatic){
                                        ToastUtil.showShort(e.getMessage());
                                        view.saveFailed(currentItem,automatic);
                                    }
                                });
                    });
                }
            });
            // The caller is also notified with 280 right after the recorder is started.
            callback.callback(280);
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(e.getMessage());
            // Any exception while building the settings or starting the recorder resets the record
            // state and reports failed.
            wordStatusEntity.record.set(0);
            callback.failed();
        }

    }
    /**
     * Posts a score; the paragraph's record state is reset first, so it is 0 whatever the outcome.
     */
    private void saveDate(ScoreBean saveBean, int currentItem, boolean automatic) {
        mDataStatuses.get(currentItem).record.set(0);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(saveBean));
        view.HttpSilent(api.saveExercise(SpUtil.getKeyUserToken(),requestBody)
                    .map(s->{return GsonUtil.fromJson(s,Object.class);}),
                new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                // Only a zero return code counts as saved; any other code shows the server message
                // and reports a failed save.
                if(objectBaseBean.getRetCode()==0){

                    InfoParagraph infoAll = mDatas.get(currentItem);
                    WordStatusEntity wordStatusEntity = mDataStatuses.get(currentItem);
                    ExerciseHistoryBean.LastBean lastBean1 = new ExerciseHistoryBean.LastBean();
                    lastBean1.setExam_score(saveBean.getExam_score());
                    lastBean1.setQs_id(saveBean.getQs_id());
                    lastBean1.setItem_id(saveBean.getItem_id());
                    lastBean1.setUser_answer(saveBean.getUser_answer());
                    lastBean1.setScore_result(saveBean.getUser_answer());
                    // The new attempt is marked cus_event 1, which bindHistoryState uses to decide
                    // on the one-time popup.
                    lastBean1.setCus_event(1);
                    // With both last and best present, last is replaced and best only on a
                    // strictly higher score: best 85 with a new 90 takes the new attempt, and a
                    // new 85 keeps the old one; otherwise a new history holds this attempt as
                    // both.
                    if (wordStatusEntity.getExhb()!=null&&(wordStatusEntity.getExhb().getLast() != null) && wordStatusEntity.getExhb().getBest()!=null){
                        ExerciseHistoryBean exhb1 = wordStatusEntity.getExhb();
                        exhb1.setLast(lastBean1);
                        if(StringUtil.parseDouble(lastBean1.getExam_score())> StringUtil.parseDouble(exhb1.getBest().getExam_score())) {
                            exhb1.setBest(lastBean1);
                        }
                        wordStatusEntity.setExhb1(exhb1);
                    }else{
                        ExerciseHistoryBean exerciseHistoryBean = new ExerciseHistoryBean();
                        exerciseHistoryBean.setLast(lastBean1);
                        exerciseHistoryBean.setBest(lastBean1);
                        wordStatusEntity.setExhb1(exerciseHistoryBean);
                    }

                    // The attendance results gain this attempt, or the existing entry's score and
                    // score result are raised when the new score is higher.
                    ExerciseDeatailBean.ExamAttendResultBean answerBean = ViewLogicUtil.getAttendAnswer(lastBean1.getQs_id(), lastBean1.getItem_id(), exam_attend_result);
                    if (exam_attend_result==null)exam_attend_result = new ArrayList<>();
                    if (answerBean==null){
                        exam_attend_result.add(lastBean1);
                    }else{
                        if(StringUtil.parseDouble(lastBean1.getExam_score())> StringUtil.parseDouble(answerBean.getExam_score())){
                            answerBean.setExam_score(lastBean1.getExam_score());
                            answerBean.setScore_result(lastBean1.getScore_result());
                        }
                    }

                    // The feedback sound plays only if the saved paragraph is still the visible
                    // page: under 60, under 80, under 90, and 90 or more each pick a different
                    // sound, e.g. 75 plays the second.
                    if(currentItem==view.vpPager.getCurrentItem()){
                        double d = StringUtil.parseDouble(saveBean.getExam_score());
                        if (soundPool!=null){
                            soundPool.release();
                            soundPool=null;
                        }
                        if(d<60){
                            soundPool=SoundUtil.playSound(R.raw.pta);
                        }else if(d<80){
                            soundPool=SoundUtil.playSound(R.raw.good);
                        }else if(d<90){
                            soundPool=SoundUtil.playSound(R.raw.well_down);
                        }else{
                            soundPool=SoundUtil.playSound(R.raw.excellent);
                        }
                    }

                    // The fragment is told about the save before the progress is recalculated.
                    view.saveSuccess(currentItem,automatic);
                    //是当前练习
                    if(exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())){
                        // Progress is answered results over paragraph count, e.g. 3 of 12 gives
                        // "0.25"; the average is the mean of all stored scores and is null for an
                        // empty list.
                        Observable.just(exam_attend_result).map(list->{
                            double all = 0;
                            for (ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean : list) {
                                double i = StringUtil.parseDouble(examAttendResultBean.getExam_score());
                                all+=i;
                            }
                            exerciseBean.setExam_process(String.valueOf(list.size()*1.0/mDatas.size()));
                            double avg = all/list.size();
                            exerciseBean.setAvg_score(list.size()==0?null:String.valueOf(avg));
                            return avg;
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe((v)->{
                                    // Posting the updated summary notifies the other live-data
                                    // observers of the new progress and average.
                                    ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                },PLog::e);
                    }
                }else {
                    ToastUtil.showShort(objectBaseBean.getRetMsg());
                    view.saveFailed(currentItem,automatic);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Transport errors run the base handling and then report a failed save.
                view.saveFailed(currentItem,automatic);
            }

            @Override
            public boolean retErr(int retCode) {
                return false;
            }
        });
    }

    /**
     * Frees the feedback sound pool and shuts the audio preloader; the early-return constructor
     * leaves the preloader null, hence the check.
     */
    public void destory(){
        if (soundPool!=null){
            soundPool.release();
            soundPool=null;
        }
        if(downLoadManager!=null){
            downLoadManager.colse();
        }
    }
}
