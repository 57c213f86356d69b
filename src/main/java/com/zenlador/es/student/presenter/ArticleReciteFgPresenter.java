/*
 * Runs a paged article-recitation screen. It finds the current paper and its attend id, loads
 * earlier results, builds one WordStatusEntity per page, and binds pages to a ViewPager2 through a
 * data-binding adapter. mDatas and mDataStatuses are parallel lists indexed by page position,
 * filled together in initArticleDate before the adapter is created. A recording made through
 * SkManager returns score JSON, which is parsed off the main thread, uploaded by saveDate, and
 * merged into the page status, the cached exam_attend_result list and the shared exercise
 * progress. The expected order is loadPageData, then initArticleDate, then recording; destory
 * releases the downloader and the sound pool.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FontUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ViewNetUtil;
import com.zenlador.es.student.databinding.PagerArticleV3ReciteBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.fragment.article.ArticleReciteFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CustomSwitch;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.StackTransformer;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ArticleReciteFgPresenter extends BaseFPresenter<ArticleReciteFragment> {
    /**
     * Created in initArticleRecite, so updateScale and setViewPager can only run after that call
     * has built it.
     */
    CommonBindAdapter adapter;

    /**
     * Page items, appended once in initArticleDate from the first paper detail entry; each page
     * reads its first item and that item's first answer.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();

    /**
     * Holds one status per mDatas entry at the same index. The adapter, recording and save paths
     * all look a page up by position in both lists, so the two lists must stay the same length.
     */
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();

    public PaperTypesBean.ListBean currentPaperBean;
    public DetailHistoryBean detailHistoryBean;
    /**
     * Server results for the current attend. loadDetailHistory sets it, saveDate adds to or
     * updates it, and restartExcise clears it. Progress and the average score are computed from
     * it.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;
    public ExerciseListBean.ExerciseBean exerciseBean;
    public ExerciseDeatailBean data;
    public PaperTypesBean paperTypesBean;
    /**
     * Local audio directory for this exercise. A file here named after the last path segment of a
     * source_content is played in place of the remote copy.
     */
    String dir;
    DownLoadManager downLoadManager;
    /**
     * Starts at -1 so the first onPageSelected call, which is never -1, always runs its body.
     */
    int current_position = -1;

    ObservableBoolean enableZh = new ObservableBoolean(false);
    View.OnClickListener listener;

    public ArticleReciteFgPresenter(ArticleReciteFragment view) {
        super(view);
        // If the shared live data holds no exercise, the constructor returns at once and leaves
        // data, dir, downLoadManager and listener null.
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        if (exerciseBean == null) return;
        data = ExerciseDetailLiveData.getInstance().getValue();
        paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
        dir = CardUtil.getLocalDirStrv3(exerciseBean);
        downLoadManager = new DownLoadManager(view, dir);
        listener = view1 -> {

        };
        // Without exercise detail there is nothing to page through, so focus is reset with
        // initFoces and the host activity is finished.
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.getActivity().finish();
        }

    }

    /**
     * Rebinds up to eleven pages centred on current_position, clamped to the list. For example,
     * position 2 in 20 items gives start 0, end 7 and count 8.
     */
    public void updateScale() {
        int start = Math.max(0, current_position - 5);
        int end = Math.min(adapter.getItemCount() - 1, current_position + 5);
        // Count is zero or less only for an empty adapter, where end becomes -1; the guard skips
        // the notify in that case.
        int count = end - start + 1;
        if (count > 0)
            adapter.notifyItemRangeChanged(start, count);
    }

    /**
     * 请求加载页面数据，加载成功后开始加载历史成绩数据
     */
    public void loadPageData(MyCallBack<DetailHistoryBean> callBack) {
        //初始化当前页面
        for (PaperTypesBean.ListBean item : paperTypesBean.getList()) {
            // Takes the first paper type whose qs_type equals the fragment's. If none matches and
            // no earlier call set currentPaperBean, a toast is shown and the callback is never
            // called.
            if (item.getQs_type().equals(view.getQsType())) {
                currentPaperBean = item;
                break;
            }
        }
        if (currentPaperBean == null) {
            ToastUtil.showShort("模块初始化失败！");
            return;
        }
        // With no attend id, a start request creates one and stores it on the paper bean, and only
        // then does the history load run. With an id, the history load runs at once.
        if (StringUtil.isEmpty(currentPaperBean.getExam_attend_id())) { //如果id为空需要请求获取
            Map params = new HashMap();
            params.put("exam_id", currentPaperBean.getExam_id());
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
            // The raw response string is mapped to the attend bean before BaseServer receives it.
            view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), body).map(s -> GsonUtil.fromJson(s, ExerciseDeatailBean.ExamAttendBean.class)), new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                @Override
                public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> objectBaseBean) {
                    // The numeric id is stored as a string because the paper bean keeps attend ids
                    // as strings, which later save and restart calls parse back.
                    currentPaperBean.setExam_attend_id(String.valueOf(objectBaseBean.getRetData().getExam_attend_id()));
                    loadDetailHistory(currentPaperBean, callBack);
                }

                @Override
                public boolean retErr(int retCode) {
                    callBack.failed();
                    return super.retErr(retCode);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callBack.failed();
                }
            });
        } else {
            loadDetailHistory(currentPaperBean, callBack);
        }
    }

    /**
     * 加载页面历史数据
     */
    public void loadDetailHistory(PaperTypesBean.ListBean currentPaperBean, MyCallBack<DetailHistoryBean> callBack) {
        // Fetches results for the paper's attend and exam ids. detailHistoryBean and
        // exam_attend_result are assigned before the callback fires, so the callback can rely on
        // them.
        view.Http(api.v3PaperListResult(SpUtil.getKeyUserToken(), currentPaperBean.getExam_attend_id(), currentPaperBean.getExam_id()).map(s -> GsonUtil.fromJson(s, DetailHistoryBean.class)), new BaseServer<BaseBean<DetailHistoryBean>>() {
            @Override
            public void onNext(BaseBean<DetailHistoryBean> objectBaseBean) {
                detailHistoryBean = objectBaseBean.getRetData();
                exam_attend_result = detailHistoryBean.getExam_attend_result();
                callBack.callback(objectBaseBean.getRetData());
            }

            @Override
            public boolean retErr(int retCode) {
                callBack.failed();
                return super.retErr(retCode);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }
        });
    }

    public void initArticleRecite(ViewPager2 vpPager) {
        // Builds an adapter over mDatas with one data-bound page per item. Each page's binding
        // gets the status at the same position in mDataStatuses.
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerArticleV3ReciteBinding>(view.mContext, R.layout.pager_article_v3_recite, mDatas) {
            @Override
            public PagerArticleV3ReciteBinding createBinding(ViewGroup parent, int type, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        mLayoutId, parent, false);
            }

            @Override
            public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, int position) {
                PagerArticleV3ReciteBinding binding = (PagerArticleV3ReciteBinding) holder.getBinding();
                binding.layoutAll.setOnClickListener(listener);
                binding.setItem(getItem(position));
                // Status is bound before convert runs, so the layout's observable fields reflect
                // the page's current state.
                binding.setStatus(mDataStatuses.get(position));
                convert(getItem(position), holder, position);
                // Text sizes are reapplied with the fragment's fontScale on every bind. The base
                // sizes are 19 for the title and 17 for the word and hint.
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvTitle, 19);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvWord, 17);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvWordTishi, 17);
            }

            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean data, UserAdapterHolder holder, int position) {
                PagerArticleV3ReciteBinding binding = holder.getBinding();
                WordStatusEntity status = mDataStatuses.get(position);
                // Builds the page label "n / total" and colours only the 1-based current number.
                // For example, position 4 of 12 items gives "5 / 12" with the span over "5".
                String start = String.valueOf(position + 1);
                String content_page = start + " / " + this.getItemCount();
                SpannableString spn = new SpannableString(content_page);
                spn.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)),
                        0,
                        start.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPage.setText(spn);
                // A hint tap plays the page's reference audio, using the same local-or-remote path
                // rule as playVoice.
                binding.tvTishi.setOnClickListener(v -> {
                    int oldStaus = status.status.get();
                    // Taps are ignored while status is 6. Status 6 is set for the length of
                    // playback, and the earlier value is restored when playback completes or
                    // fails.
                    if (oldStaus == 6) {
                        return;
                    }
                    // Pending fragment actions are cleared so they don't overlap the hint audio.
                    view.clearAction5();
                    view.clearAction3();

                    status.status.set(6);
                    String source_content = data.getItems().get(0).getSource_content();
                    // The name keeps its leading slash, so dir + name forms a path. For example,
                    // "/a/b/c.mp3" gives "/c.mp3".
                    String name = source_content.substring(source_content.lastIndexOf("/"));
                    File file = new File(dir + name);
                    String path;
                    if (file.exists()) {
                        path = dir + name;
                    } else {
                        path = "http://res.ralrato.cn" + source_content;
                    }
                    ViewLogicUtil.soundPathVoice(binding.ivTishiVoice, path, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer integer) {
                            status.status.set(oldStaus);
                        }

                        @Override
                        public void failed() {
                            status.status.set(oldStaus);
                        }
                    });
                });

                // The last attempt's score, its replay on tap, and word lookup are wired only when
                // a last result exists. Otherwise word taps are turned off.
                ExerciseHistoryBean exhb = status.getExhb();
                if (exhb == null || exhb.getLast() == null) {
                    binding.tvWord.setOnClickWordListener(null);
                } else {

                    ExerciseHistoryBean.LastBean last;
                    last = exhb.getLast();
                    binding.tvScoreThis.setText(StringUtil.Inthalf(last.getExam_score()));
                    binding.layoutThis.setOnClickListener(view2 -> {
                        view.clearAction5();
                        view.clearAction3();
                        // Replays the user's own recording for the last attempt, preferring the
                        // local wav found through its score JSON.
                        soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result());
                    });
                    binding.tvWord.setOnClickWordListener((word, callBack) -> {
                        // Reads status.getExhb() at tap time, so a score saved after this bind is
                        // used for the lookup.
                        ViewNetUtil.getV2Trans(view, status.getExhb().getLast(), word, callBack);
                    });
                }
                // The history observable is created once per status and reused, then reset to 0 on
                // every bind so a recycled page starts in the same state.
                if (status.getObs_historyBean() == null) {
                    status.setObs_historyBean(new ObservableInt(0));
                } else {
                    status.getObs_historyBean().set(0);
                }
                binding.setHistory(status.getObs_historyBean());
                // Clears any animation left on a recycled view before this page's switch listener
                // is set.
                binding.ivAnim.cleanAnimation();
                binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        // The switch re-reads the status when toggled, because a score may have
                        // been saved since the page was bound, and rewires score, replay and
                        // lookup to match.
                        ExerciseHistoryBean exhb = status.getExhb();
                        if (exhb == null || exhb.getLast() == null) {
                            binding.tvWord.setOnClickWordListener(null);
                        } else {

                            ExerciseHistoryBean.LastBean last;
                            last = exhb.getLast();
                            binding.tvScoreThis.setText(StringUtil.Inthalf(last.getExam_score()));
                            binding.layoutThis.setOnClickListener(view2 -> {
                                view.clearAction5();
                                view.clearAction3();
                                soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result());
                            });
                            binding.tvWord.setOnClickWordListener((word, callBack) -> {
                                ViewNetUtil.getV2Trans(view, last, word, callBack);
                            });
                        }
                        // Unchecking hides the score area, then fades it in with the alpha the
                        // animator reports. If the animator fails, the area is shown fully opaque.
                        if (!isChecked) {
                            binding.layoutThis.setVisibility(View.INVISIBLE);
                            binding.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float aFloat) {
                                    binding.layoutThis.setAlpha(aFloat);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failed() {
                                    binding.layoutThis.setAlpha(1f);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });

            }
        };
        // Attaches the new adapter and page callback to the pager as soon as the adapter exists.
        setViewPager(vpPager);
    }

    public void initArticleDate(ViewPager2 vpPager) {
        // Builds the page lists on an IO thread, then creates the adapter on the main thread. The
        // chain is disposed when the fragment is destroyed, and an error is only logged, leaving
        // the pager without an adapter.
        Observable.just(vpPager)
                .map(vpPager1 -> {
                    // Only the first paper detail's info list is used. A page whose items or
                    // answers list is empty throws here and ends the whole chain.
                    mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
                    for (int i = 0; i < mDatas.size(); i++) {
                        WordStatusEntity status = new WordStatusEntity();
                        mDataStatuses.add(status); //初始化展示状态
                        // Each page starts with its answer text passed through addLine, which
                        // later word colouring works on.
                        status.spanStr.set(PagerBindingUtil.addLine(mDatas.get(i).getItems().get(0).getAnswers().get(0).getAnswer_content()));
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info = mDatas.get(i); //获取到父项
                        ExerciseDeatailBean.ExamAttendResultBean answer;
                        if (status.getExhb() != null && status.getExhb().getLast() != null) {  //如果有本地评分历史赋值上去
                            answer = status.getExhb().getLast();

                        } else { //如果没有评分历史
                            // Looks up the server result for this qs_id and item_id, and copies it
                            // into a new history so the page can show the earlier score.
                            answer = ViewLogicUtil.getAttendAnswer(info.getQs_id(), info.getItems().get(0).getItem_id(), exam_attend_result); //获取ExamAttendResult里对应的历史信息赋值上去

                            if (answer != null) {
                                ExerciseHistoryBean exhb = new ExerciseHistoryBean();
                                ExerciseHistoryBean.LastBean last = new ExerciseHistoryBean.LastBean();
                                last.setExam_score(answer.getExam_score());
                                last.setQs_id(answer.getQs_id());
                                last.setItem_id(answer.getItem_id());
                                last.setUser_answer(answer.getUser_answer());
                                last.setScore_result(answer.getScore_result());
                                exhb.setLast(last);
                                status.setExhb(exhb);
                            }
                        }
                        // A page with a result parses its score JSON and passes, with status 7,
                        // only if every word whose charType is not 1 scores above 20 for
                        // pronunciation; otherwise it gets status 8. For example, word scores 45
                        // and 18 give 8.
                        if (answer != null) {
                            WordResult result = GsonUtil.parseJson(answer.getScore_result(), WordResult.class);
                            boolean isPass = true;
                            for (WordResult.ResultBean.WordsBean word : result.getResult().getWords()) {
                                if (word.getCharType() != 1) {
                                    if (word.getScores().getPronunciation() <= 20.0) {
                                        isPass = false;
                                        break;
                                    }
                                }
                            }
                            if (isPass) {
                                status.status.set(7);
                            } else {
                                status.status.set(8);
                            }
                            // Colours the page's text span word by word from the parsed result.
                            SpannableStringUtil.getSpanWordStrWithSpan(result.getResult().getWords(), status.spanStr.get());
                        }
                        // Keeps a link from the status back to its page item.
                        status.setInfoBean(info);
                    }
                    return vpPager1;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vpPager1 -> {
                    initArticleRecite(vpPager);
                }, PLog::e);
    }

    public void setViewPager(ViewPager2 vpPager) {
        // Four offscreen pages are kept on each side, and StackTransformer draws the stacked page
        // effect.
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        vpPager.setOffscreenPageLimit(4);
        vpPager.setPageTransformer(new StackTransformer());
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() { //页面滑动回调
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the same page does nothing. A real change releases the last result
                // sound and stops any playing audio.
                if (current_position == position) {
                    return;
                }
                if (soundPool != null) {
                    soundPool.release();
                    soundPool = null;
                }
                PLog.e("position =" + position);
                current_position = position;
                // Auto mode continues across page changes only while the fragment's switch is
                // selected.
                if (!view.customSwitch.isSelected()) {
                    view.stopAutoMode(); //停止自动学习
                }
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                // Queues downloads from the previous page through three pages ahead, clamped to
                // the list. For example, position 0 of 10 queues pages 0 to 2, and position 5
                // queues pages 4 to 7.
                int start = position - 1;
                if (start < 0) start = 0;
                int end = position + 3;
                if (end >= mDatas.size()) end = mDatas.size();
                for (int i = start; i < end; i++) {
                    // An error on one page is caught, so the remaining pages are still queued.
                    try {
                        downLoadManager.add(mDatas.get(i).getItems().get(0).getSource_content());
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Holds the result sound started in saveDate. It is released before a new sound plays, on page
     * change, and in destory.
     */
    SoundPool soundPool;

    /**
     * 播放音频
     */
    public void playVoice(int currentItem, float speed, MyCallBack<Integer> callBack) {
        // An index past the list does nothing and never calls the callback.
        if (mDatas != null && mDatas.size() > currentItem) {
            String source_content = mDatas.get(currentItem).getItems().get(0).getSource_content();
            String name = source_content.substring(source_content.lastIndexOf("/"));
            File file = new File(dir + name);
            String path;
            if (file.exists()) {
                path = dir + name;
            } else {
                path = "http://res.ralrato.cn" + source_content;
            }
            // Sets the shared player's listener, so only the latest call's callback is told about
            // completion, with the page index, or about an error through failed.
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance())
                    .setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                        @Override
                        public void onProcessChange(String path, long all, long current) {

                        }

                        @Override
                        public void complete() {
                            PLog.e("complete");
                            callBack.callback(currentItem);

                        }

                        @Override
                        public void start() {
                            PLog.e("start");
                        }

                        @Override
                        public void error() {
                            PLog.e("error");
                            callBack.failed();
                        }

                        @Override
                        public void onProcessChange(String path, long process) {

                        }
                    })
                    .playMusic(path, speed);
        }
    }


    private void soundVoice(View v, String user_answer, String answear) {
        // Without score JSON or a recordings directory, user_answer is handed to ViewLogicUtil
        // directly.
        if (StringUtil.isEmpty(answear) || EsStudentApp.getInstance().getRecordFile() == null) {
            ViewLogicUtil.soundVoice(v, user_answer);
        } else {
            // The score JSON is parsed on an IO thread to get its tokenId. The matching
            // "<tokenId>.wav" in the recordings directory is played if it exists and can be read;
            // otherwise, or if parsing fails, playback falls back to user_answer.
            Observable.just(answear)
                    .map(r -> GsonUtil.<WordResult>parseJson(r, WordResult.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(r -> {
                        File file = new File(EsStudentApp.getInstance().getRecordFile(), r.getTokenId() + ".wav");
                        if (file.exists() && file.canRead()) {
                            ViewLogicUtil.soundPathVoice(v, file.getAbsolutePath());
                        } else {
                            ViewLogicUtil.soundVoice(v, user_answer);
                        }
                    }, e -> {
                        ViewLogicUtil.soundVoice(v, user_answer);
                    });
        }
    }

    /*
     * 重新学习，重新请求
     *
     * */
    public void restartExcise() {
        // Starts a new attend for the current paper and, on success, resets every page's state.
        restartExcise(currentPaperBean, new MyCallBack<ExerciseDeatailBean.ExamAttendBean>() {
            @Override
            public void callback(ExerciseDeatailBean.ExamAttendBean examAttendBean) {
                // Every page returns to status 0 with no history and plain text, then the pager
                // jumps back to the first page.
                if (exam_attend_result != null)
                    exam_attend_result.clear();
                // Every page goes back to status 0, with no history and the plain answer text, so
                // earlier colouring and scores disappear.
                for (int i = 0; i < mDataStatuses.size(); i++) {
                    WordStatusEntity status = mDataStatuses.get(i);
                    status.status.set(0);
                    status.setExhb(null);
                    status.spanStr.set(PagerBindingUtil.addLine(mDatas.get(i).getItems().get(0).getAnswers().get(0).getAnswer_content()));
                }
                // The shared exercise summary changes only when it is for the same exam as this
                // paper. It then takes the new attend id, and its progress and score reset to
                // "0.00".
                if (exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {
                    exerciseBean.setExam_attend_id(String.valueOf(examAttendBean.getExam_attend_id()));//设置exam_attend_id
                    exerciseBean.setExam_process("0.00");
                    exerciseBean.setScore("0.00");
                }
                // Returns the pager to the first page, passing 50 to the pager helper.
                MyPagerHelper.setCurrentItem(view.vpPager, 0, 50);
            }

            @Override
            public void failed() {
                ToastUtil.showShort("加载数据失败请检查网络");
            }
        });
    }

    public void restartExcise(PaperTypesBean.ListBean currentPaperBean, MyCallBack<ExerciseDeatailBean.ExamAttendBean> callBack) {
        // Posts exam_id as a JSON body to start a new attend. The returned id is written onto the
        // given paper bean before the callback runs, so later saves use the new attend.
        Map parmas = new HashMap();
        parmas.put("exam_id", currentPaperBean.getExam_id());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(parmas));
        view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), body).map(s -> GsonUtil.fromJson(s, ExerciseDeatailBean.ExamAttendBean.class)), new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> objectBaseBean) {
                currentPaperBean.setExam_attend_id(String.valueOf(objectBaseBean.getRetData().getExam_attend_id()));

                callBack.callback(objectBaseBean.getRetData());
            }

            @Override
            public boolean retErr(int retCode) {
                // Both server error codes and transport errors call failed, after or before the
                // default BaseServer handling.
                callBack.failed();
                return super.retErr(retCode);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }
        });
    }

    public void stopRecord() {
        // Asks SkManager to end the current recording; the score then arrives through the listener
        // set in startRecord.
        SkManager.getInstance().stopRecord();
    }

    public void startRecord(int type, int postion, boolean recot, MyCallBack<Integer> callBack) {
        // Resets the page's text and sets its status to 0 on a background chain, while the
        // recorder starts in parallel below.
        Observable.just(postion)
                .map(p -> {
                    return PagerBindingUtil.addLine(mDatas.get(p).getItems().get(0).getAnswers().get(0).getAnswer_content());
                })
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    WordStatusEntity status = mDataStatuses.get(postion);
                    status.spanStr.set(s);
                    status.status.set(0);
                }, PLog::e);
        if (mDatas != null && mDatas.size() > postion) {
            try {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean baseData = mDatas.get(postion);
                List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> items = baseData.getItems();
                String answerContent = items.get(0).getAnswers().get(0).getAnswer_content();
                RecordSetting reCordSet;
                // For type 1 with a space in the answer text, type 2 record settings are used
                // instead.
                if (type == 1 && answerContent.contains(" ")) { //优化解决单词优化选项问题
                    reCordSet = SkManager.getReCordSet(2, answerContent, exerciseBean.getCus_from());
                } else {
                    reCordSet = SkManager.getReCordSet(type, answerContent, exerciseBean.getCus_from());
                }
                // Realtime feedback makes the recorder send interim results, which onRecordEnd
                // uses to colour words before the final score.
                reCordSet.setRealtime_feedback(1);//实时传回分数
                // Silence seek comes from the student's class info, or is 100 when there is no
                // class info.
                reCordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_sent() : 100);
                reCordSet.setRef_length(100);
                reCordSet.setCustomized_pron(StringUtil.textPronWithString(items.get(0).getAnswers().get(0).getKeypoints()));
                // The time limit in seconds is the item's answer seconds, plus one for type 1. For
                // example, "5" with type 1 gives 6.
                int sec = StringUtil.parseInt(items.get(0).getItem_answer_second()) + (type == 1 ? 1 : 0);
                SkManager.getInstance().startRecord(reCordSet, new OnRecordListener() {
                    // Last state code from onRecording. Once it reaches 2, later volume updates
                    // are skipped.
                    int status = 0;

                    @Override
                    public void onRecordStart() {
                        PLog.e("onRecordStart");
                        callBack.callback(sec);
                    }

                    @Override
                    public void onRecording(int i, int i1) {
                        if (status == 2) return;
                        view.post(() -> {
                            if (!view.isDestory)
                                view.animation_view.setVolume(i1 * 2 > 100 ? i1 : i1 * 2);
                        });
                        // State 2 makes the fragment stop recording on its own thread.
                        if (i == 2) {
                            view.post(view::stopRecord);
                        }
                        status = i;
                    }

                    @Override
                    public void onRecordEnd(String s) {
                        PLog.e(s);
                        view.post(() -> {
                            Observable.just(s)
                                    .map(result -> {
                                        JsonObject resultObj = new JsonParser().parse(result).getAsJsonObject();
                                        ScoreBean scoreBean = new ScoreBean();
                                        // A response without eof, or with eof 1 but no result,
                                        // makes the chain fail, and the error is only logged. Any
                                        // eof still colours the words, giving live feedback, but
                                        // only eof 1 is saved.
                                        if (resultObj.has("eof")) {
                                            int eof = resultObj.get("eof").getAsInt();
                                            scoreBean.setEof(eof);
                                            if (eof == 1) {
                                                // The whole raw result string goes into user_answer,
                                                // and saveDate later keeps it as the score_result.
                                                scoreBean.setUser_answer(s);
                                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info = mDatas.get(postion);
                                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean next = info.getItems().get(0);
                                                String qs_id = info.getQs_id();
                                                String item_id = next.getItem_id();
                                                scoreBean.setQs_id(qs_id);
                                                scoreBean.setItem_id(item_id);
                                                scoreBean.setItem_no(next.getItem_no());
                                                scoreBean.setItem_answer( info.getItems().get(0).getAnswers().get(0).getAnswer_content());//跟随结果传回
                                                scoreBean.setItem_answer_type(2);
                                                scoreBean.setExam_attend_id(StringUtil.parseInt(currentPaperBean.getExam_attend_id()));
                                                scoreBean.setItem_no(info.getItems().get(0).getItem_no());
                                                scoreBean.setScore_type(1);
                                                JsonObject resultJsonObject;
                                                if (resultObj.has("result")) {
                                                    JsonElement result1 = resultObj.get("result");
                                                    resultJsonObject = result1.getAsJsonObject();
                                                } else {
                                                    throw new Exception("评分失败，请再次尝试！");
                                                }
                                                // If overall is missing or unreadable, exam_score
                                                // stays null.
                                                String exam_score = null;
                                                try {
                                                    exam_score = resultJsonObject.get("overall").getAsString();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                scoreBean.setQs_type(Integer.parseInt(currentPaperBean.getQs_type()));
                                                scoreBean.setItem_score(100.0);
                                                scoreBean.setExam_score(exam_score);
                                            }
                                        } else {
                                            throw new Exception("评分失败，请再次尝试！");
                                        }
                                        // Word colouring changes the existing span in place, so
                                        // notifyChange is needed for bound views to redraw.
                                        WordStatusEntity wordStatusEntity = mDataStatuses.get(postion);
                                        WordResult wordResult = GsonUtil.parseJson(s, WordResult.class);
                                        SpannableStringUtil.getSpanWordStrWithSpan(wordResult.getResult().getWords(), wordStatusEntity.spanStr.get());
                                        wordStatusEntity.spanStr.notifyChange();

                                        // next stays true unless a word whose charType is not 1
                                        // scores 20 or lower for pronunciation, the same rule
                                        // initArticleDate uses for status.
                                        scoreBean.setNext(true);
                                        for (WordResult.ResultBean.WordsBean word : wordResult.getResult().getWords()) {
                                            if (word.getCharType() != 1) {
                                                if (word.getScores().getPronunciation() <= 20.0) {
                                                    if (scoreBean.isNext()) {
                                                        scoreBean.setNext(false);
                                                    }
                                                }
                                            }
                                        }
                                        return scoreBean;
                                    })
                                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(scoreBean -> {
                                        if (scoreBean.getEof() == 1) {
                                            saveDate(scoreBean, postion, recot);
                                        }
                                    }, PLog::e);
                        });
                    }
                });
                // callBack receives sec here and again from onRecordStart, so it can run twice for
                // one recording.
                callBack.callback(sec);
            } catch (Exception e) {
                // A failure while building the settings is only logged, and the recorder is not
                // started.
                e.printStackTrace();
                PLog.e(e.getMessage());
            }
        }
    }

    private void saveDate(ScoreBean scoreBean, int postion, boolean recot) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Uploads the score silently. When retCode is 0, the result is merged into local history,
        // the cache, the result sound and the shared progress.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(scoreBean));
        view.HttpSilent(api.saveExercise(SpUtil.getKeyUserToken(), body).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                if (objectBaseBean.getRetCode() == 0) {
                    //更新本地历史
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info = mDatas.get(postion);
                    // The new last result keeps the raw result JSON as its score_result, which
                    // soundVoice later parses for its tokenId.
                    ExerciseHistoryBean.LastBean lastBean = new ExerciseHistoryBean.LastBean();
                    lastBean.setExam_score(scoreBean.getExam_score());
                    lastBean.setQs_id(scoreBean.getQs_id());
                    lastBean.setItem_id(scoreBean.getItem_id());
                    lastBean.setScore_result(scoreBean.getUser_answer());
                    WordStatusEntity status = mDataStatuses.get(postion);
                    // A first score becomes both last and best. A later score always replaces
                    // last, and replaces best only if it is strictly higher; for example, best 72
                    // and new 68 keeps 72.
                    if (status.getExhb() == null || status.getExhb().getLast() == null) { //没有曾经的成绩
                        ExerciseHistoryBean exhb = new ExerciseHistoryBean();
                        exhb.setLast(lastBean);
                        exhb.setBest(lastBean);
                        status.setExhb1(exhb);
                    } else {
                        ExerciseHistoryBean exhb = status.getExhb();
                        exhb.setLast(lastBean);
                        if (exhb.getBest() == null) {
                            exhb.setBest(lastBean);
                        } else if (StringUtil.parseDouble(lastBean.getExam_score()) > StringUtil.parseDouble(exhb.getBest().getExam_score())) {
                            exhb.setBest(lastBean);
                        }
                        status.setExhb1(exhb);
                    }
                    //更新缓存
                    ExerciseDeatailBean.ExamAttendResultBean answer = ViewLogicUtil.getAttendAnswer(lastBean.getQs_id(), lastBean.getItem_id(), exam_attend_result);

                    if (exam_attend_result == null)
                        exam_attend_result = new ArrayList<>();
                    if (answer == null) {
                        exam_attend_result.add(lastBean); //如果没曾经的记录直接添加
                    } else {
                        answer.setExam_score(lastBean.getExam_score());
                        answer.setScore_result(lastBean.getScore_result());
                    }
                    //音效播放
                    if (postion == view.vpPager.getCurrentItem()) {
                        double score = StringUtil.parseDouble(scoreBean.getExam_score());
                        if (soundPool != null)
                            soundPool.release();
                        if (score < 60 || !scoreBean.isNext())
                            soundPool = SoundUtil.playSound(R.raw.pta);
                        else if (score < 80)
                            soundPool = SoundUtil.playSound(R.raw.good);
                        else if (score < 90)
                            soundPool = SoundUtil.playSound(R.raw.well_down);
                        else
                            soundPool = SoundUtil.playSound(R.raw.excellent);
                    }
                    // The fragment is told before the status changes, using the same pass flag
                    // that sets 7 or 8 below.
                    view.saveSuccess(postion, recot, scoreBean.isNext());
                    if (scoreBean.isNext()) {
                        mDataStatuses.get(postion).status.set(7);
                    } else {
                        mDataStatuses.get(postion).status.set(8);
                    }
                    //更新卡片页成绩数据

                    if (exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {
                        //更新全部完成进度和学习成绩
                        Observable.just(exam_attend_result)
                                .map(list -> {
                                    // Progress is cached entries divided by pages; for example, 6
                                    // of 20 gives 0.3. The average is the mean of all cached
                                    // scores, and is null when the list is empty.
                                    double sum = 0;
                                    for (ExerciseDeatailBean.ExamAttendResultBean bean : list)
                                        sum = sum + StringUtil.parseDouble(bean.getExam_score());
                                    double exam_process = list.size() * 1.0 / mDatas.size();
                                    exerciseBean.setExam_process(String.valueOf(exam_process));//更新完成进度
                                    double avg_score = sum / list.size();
                                    exerciseBean.setAvg_score(list.size() == 0 ? null : String.valueOf(avg_score)); //更新成绩
                                    return avg_score;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(arg -> {
                                    // The updated exercise is posted to the shared live data for
                                    // other screens to read.
                                    ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                }, PLog::e);
                    }
                } else {
                    ToastUtil.showShort(objectBaseBean.getRetMsg());
                    view.saveFailed(postion, recot);
                }
            }

            @Override
            public boolean retErr(int retCode) {
                return false;
            }

            @Override
            public void onError(Throwable e) {
                // A transport error runs the default handling, then reports the failed save to the
                // fragment.
                super.onError(e);
                view.saveFailed(postion, recot);
            }
        });
    }

    public void startAuto() {
        // Waits 500 ms and then calls autoRecord on the main thread. The disposable is registered
        // with the fragment and also ends when the fragment is destroyed.
        view.addDisposable(Observable.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(integer -> {
                    view.autoRecord();
                }, PLog::e));
    }

    public void destory() {
        // Both checks allow calls when the constructor returned early or no result sound was ever
        // played.
        if (downLoadManager != null) {
            downLoadManager.colse();
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
