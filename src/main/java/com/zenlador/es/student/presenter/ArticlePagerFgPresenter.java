/*
 * Drives a pager of read-aloud practice items for a fragment, shown either as sentence pages or as
 * word pages. It copies the exercise detail from shared live data into mDatas and a parallel list
 * of WordStatusEntity holders, then binds both to a ViewPager2 through a data-binding adapter. On
 * each page change it fetches that item's score history and plays the reference audio. Recording
 * goes through SkManager; the engine's JSON result becomes a ScoreBean that is shown, saved by
 * saveDate and merged into the per-item last/best history and the attempt's result list.
 * loadPageData must finish first so currentPaperBean and its attempt id exist, and one init method
 * must run before playback or recording, since both read mDatas.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrato.CustomParam;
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
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FontUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ViewNetUtil;
import com.zenlador.es.student.databinding.PagerArticleV3Binding;
import com.zenlador.es.student.databinding.PagerWorldV3Binding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.fragment.article.ArticlePagerFragment;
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
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ArticlePagerFgPresenter extends BaseFPresenter<ArticlePagerFragment> {

    /**
     * Built by initArticleFollow or initWorldFollow and then used by setViewPager and updateScale;
     * it stays null until one of those runs.
     */
    CommonBindAdapter adapter;

    /**
     * Items of the first paper detail, indexed by page position; every method that takes a
     * position reads its first ItemsBean from here.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * Kept the same size and order as mDatas, so index i holds the history (exhb) and the
     * observable history flag for page i.
     */
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();

    /**
     * The entry of paperTypesBean whose qs_type matches the fragment's, chosen by loadPageData;
     * its exam_attend_id is sent by loadHistoryItem, written into every ScoreBean and used to
     * compare exam ids in saveDate.
     */
    public PaperTypesBean.ListBean currentPaperBean;
    public DetailHistoryBean detailHistoryBean;
    /**
     * Per-item results of the current attempt, first loaded by loadDetailHistory and then updated
     * by saveDate; its size divided by the item count gives the progress written back to
     * exerciseBean.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;
    public ExerciseListBean.ExerciseBean exerciseBean;
    public ExerciseDeatailBean data;
    public PaperTypesBean paperTypesBean;


    /**
     * A single observable shared by every bound page, so switching the translation on one page
     * updates all pages bound to it.
     */
    ObservableBoolean enableZh;
    /**
     * Last position handled by onPageSelected; starting at -1 means the first selection, including
     * page 0, is still processed.
     */
    int current_position = -1;
    /**
     * Holds the feedback sound for the latest score; it is released before a new one plays, on
     * page change and in destory.
     */
    SoundPool soundPool;
    /**
     * Set on each page's root layout; the lambda has no body, so clicks there are consumed without
     * any action.
     */
    View.OnClickListener listener;

    public ArticlePagerFgPresenter(ArticlePagerFragment view) {
        super(view);
        String qsType = view.getQsType();
        // Translation starts visible only when the fragment's question type is "4", "40" or "405".
        enableZh = new ObservableBoolean("4".equals(qsType)
                || "40".equals(qsType)
                || "405".equals(qsType));
        data = ExerciseDetailLiveData.getInstance().getValue();
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // Without an exercise the constructor stops here, leaving paperTypesBean, dir and
        // downLoadManager null and the activity open.
        if (exerciseBean == null) {
            return;
        }
        paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
        // Local folder of this exercise's downloaded media; the single-play playVoice looks here
        // before it falls back to streaming.
        dir = CardUtil.getLocalDirStrv3(exerciseBean);
        downLoadManager = new DownLoadManager(view, dir);
        listener = v -> {

        };
        // With no exercise detail the activity is closed, because both init methods dereference
        // data straight away.
        if (null == data) {
            SkManager.getInstance().initFoces();
            view.getActivity().finish();
        }
    }

    /**
     * Builds the sentence-page adapter over the first paper detail's items and attaches it to the
     * pager; data must be non-null.
     */
    public void initArticleFollow(ViewPager2 vpPager) {
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0)
                .getInfo());
        // Creates one status holder per item at the same index; onBindViewHolder and the history
        // callbacks look holders up by page position.
        for (int i = 0; i < mDatas.size(); i++) {
            WordStatusEntity wordStatusEntity = new WordStatusEntity();
            mDataStatuses.add(wordStatusEntity);
            wordStatusEntity.setInfoBean(mDatas.get(i));
        }
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerArticleV3Binding>(view.mContext, R.layout.pager_article_v3, mDatas) {
            @Override
            public PagerArticleV3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                PagerArticleV3Binding binding = (PagerArticleV3Binding) holder.getBinding();
                // Binds the item, the shared translation flag and the page's status holder before
                // convert, so layout expressions see them when convert adjusts the views.
                binding.layoutAll.setOnClickListener(listener);
                binding.setItem(getItem(position));
                binding.setEnableZh(enableZh);
                binding.setStatus(mDataStatuses.get(position));
                convert(getItem(position), holder, position);
                // Reapplies font scaling from the fragment's fontScale on every bind; updateScale
                // relies on this to refresh visible pages after the scale changes.
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvTitle, 19.0F);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvTitleFanyi, 13.0F);
            }

            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item, UserAdapterHolder holder, int position) {
                PagerArticleV3Binding binding = (PagerArticleV3Binding) holder.getBinding();
                // Builds the page counter: for position 2 of 10 pages the text is "3 / 10".
                String number = String.valueOf(position + 1);
                String result = number + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(result);
                // Only the page number is colored; the span covers 0 to number.length(), so in "12
                // / 40" it spans "12".
                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)), 0, number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPage.setText(spannableString);

                binding.imageView25.setOnClickListener(v -> {
                    // Sets the shared flag to the opposite of the icon's current selected state,
                    // and because enableZh is shared every bound page follows.
                    enableZh.set(!v.isSelected());
                });
                WordStatusEntity wordStatusEntity = mDataStatuses.get(position);

                // The observable is created only once per holder and then reset to 0 on each bind,
                // so existing bindings keep the same instance.
                if (wordStatusEntity.getObs_historyBean() == null) {
                    wordStatusEntity.setObs_historyBean(new ObservableInt(0));
                } else {
                    wordStatusEntity.getObs_historyBean().set(0);
                }

                // The history panel and word-tap translation are only set up when a last attempt
                // exists; translation lookups are made against that last attempt.
                if (wordStatusEntity.getExhb() != null
                        && wordStatusEntity.getExhb().getLast() != null
                ) {
                    binding.tvTitle.setOnClickWordListener((text, back) -> {
                        ViewNetUtil.getV2Trans(view, wordStatusEntity.getExhb().getLast(), text, back);
                    });

                    binding.myConstranit.setVisibility(View.VISIBLE);
                    ExerciseHistoryBean.LastBean last = wordStatusEntity.getExhb().getLast();
                    binding.tvScoreThis.setText(StringUtil.Int(last.getExam_score()));
                    binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                    binding.ivScoreBefofe.setImageResource(R.drawable.icsvg_voice);
                    // Tapping the latest score replays that attempt through soundVoice, which
                    // prefers the locally recorded wav and falls back to user_answer.
                    binding.layoutThis.setOnClickListener(v -> soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result()));

                    // Draws the stars from the last attempt's engine result against a full score
                    // of 100.
                    ViewLogicUtil.setStarLayout(view, last.getScore_result(), binding, 100.0);

                    // The best-score row needs a best attempt; without one it is INVISIBLE, so it
                    // keeps its space in the layout.
                    if (wordStatusEntity.getExhb().getBest() != null) {
                        binding.linearLayout8.setVisibility(View.VISIBLE);
                        binding.tvScoreBefofe.setText(StringUtil.Int(wordStatusEntity.getExhb().getBest().getExam_score()));

                        binding.linearLayout8.setOnClickListener(v ->
                                soundVoice(binding.ivScoreBefofe,
                                        wordStatusEntity.getExhb().getBest().getUser_answer(),
                                        wordStatusEntity.getExhb().getBest().getScore_result()));
                    } else {
                        binding.linearLayout8.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Clears the word listener so a recycled view cannot translate against a
                    // previous page's history.
                    binding.tvTitle.setOnClickWordListener(null);
                    binding.myConstranit.setVisibility(View.INVISIBLE);
                }
                binding.setHistory(wordStatusEntity.getObs_historyBean());
                // Resets any running animation, because the holder may be reused from another
                // page.
                binding.ivAnim.cleanAnimation();
                // The listener reads wordStatusEntity.getExhb() when it fires, not at bind time,
                // so it sees history that loadHistoryItem or saveDate stored after the bind.
                binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean checked) {
                        PLog.e(position + " onCheckedChanged " + checked);
                        ExerciseHistoryBean exhb = wordStatusEntity.getExhb();

                        // For question types "405" and "415" with no last attempt yet, the
                        // fragment's error-type panel is shown.
                        if (("405".equals(view.getQsType()) || "415".equals(view.getQsType()))
                                && (exhb == null || exhb.getLast() == null)
                        ) {
                            view.showErrType();
                        }
                        // Refreshing the panel needs both a best and a last attempt; otherwise the
                        // switch is set to GONE, which collapses it, unlike the INVISIBLE used at
                        // bind time.
                        if (exhb != null && exhb.getBest() != null && exhb.getLast() != null) {
                            binding.myConstranit.setVisibility(View.VISIBLE);
                            ExerciseHistoryBean.LastBean last = exhb.getLast();
                            binding.tvScoreThis.setText(StringUtil.Int(last.getExam_score()));
                            binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                            binding.ivScoreBefofe.setImageResource(R.drawable.icsvg_voice);
                            binding.layoutThis.setOnClickListener(v -> soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result()));


                            binding.linearLayout8.setVisibility(View.VISIBLE);
                            binding.tvScoreBefofe.setText(StringUtil.Int(exhb.getBest().getExam_score()));
                            binding.linearLayout8.setOnClickListener(v -> soundVoice(binding.ivScoreBefofe, exhb.getBest().getUser_answer(), exhb.getBest().getScore_result()));
                            ViewLogicUtil.setStarLayout(view, last.getScore_result(), binding, 100.0);
                            // Recolors the sentence from the last attempt's word scores.
                            setMainText(binding, last, position);
                            binding.tvTitle.setOnClickWordListener((text, back) -> {
                                ViewNetUtil.getV2Trans(view, wordStatusEntity.getExhb().getLast(), text, back);
                            });
                        } else {
                            binding.myConstranit.setVisibility(View.GONE);
                        }
                        // When unchecked, the latest-score view is hidden and then faded in with
                        // the animator's alpha; if the animation fails it is shown at full
                        // opacity.
                        if (!checked) {
                            binding.layoutThis.setVisibility(View.INVISIBLE);
                            binding.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float call) {
                                    binding.layoutThis.setAlpha(call);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failed() {
                                    binding.layoutThis.setAlpha(1.0F);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        };
        // Attaches the freshly built adapter and registers the page-change handling.
        setViewPager(vpPager);
    }

    /**
     * Horizontal pager with one offscreen page on each side and a stacking page transformer; the
     * page-change callback drives history loading and auto-play.
     */
    public void setViewPager(ViewPager2 vpPager) {
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        vpPager.setOffscreenPageLimit(1);
        vpPager.setPageTransformer(new StackTransformer());

        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Ignores repeated selection of the same page, so history is not fetched twice and
                // audio is not restarted.
                if (current_position == position) return;
                // Passing nulls with the new position clears the fragment's error-type state for
                // the page now shown.
                view.setErrType(null, null, null, position);
                // Releases the previous page's feedback sound so it does not keep playing over the
                // new page.
                if (null != soundPool) {
                    soundPool.release();
                    soundPool = null;
                }
                PLog.e("position =" + position);
                current_position = position;
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                // When customSwitch is not selected, auto mode is stopped here and, after the
                // history request is sent, the play button is reset and clicked so the new page's
                // reference audio starts.
                if (!view.customSwitch.isSelected())
                    view.stopAutoMode();

                // The request is asynchronous; its result lands in mDataStatuses without a rebind
                // and shows the next time the switch fires or the page is bound again.
                loadHistoryItem(infoBean, position);
                if (!view.customSwitch.isSelected()) {
                    view.cpivPlay.stop();
                    view.cpivPlay.performClick();
                }
            }
        });
    }

    /**
     * Parses the stored engine JSON into WordResult on an io thread, builds colored text from the
     * per-word scores and sets it on the main thread; the stream ends at fragment DESTROY, and any
     * parse error is only logged, leaving the title unchanged.
     */
    private void setMainText(PagerArticleV3Binding binding, ExerciseHistoryBean.LastBean erbean, int position) {
        if (erbean != null)
            Observable.just(erbean)
                    .map(item -> GsonUtil.parseJson(item.getScore_result(), WordResult.class))
                    .map(item -> SpannableStringUtil.getSpanWordStr(item.getResult().getWords()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(binding.tvTitle::setText, PLog::e);
    }

    /**
     * Same flow for word pages, using getSpanStr to color the word title.
     */
    private void setMainText(PagerWorldV3Binding binding, ExerciseHistoryBean.LastBean erbean, int position) {
        if (erbean != null)
            Observable.just(erbean)
                    .map(item -> GsonUtil.parseJson(item.getScore_result(), WordResult.class))
                    .map(item -> SpannableStringUtil.getSpanStr(item.getResult().getWords()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(binding.tvTitle::setText, PLog::e);
    }

    /**
     * Same flow again, but writes the colored phonetic text into tvPhonetic.
     */
    private void setPhonoText(PagerWorldV3Binding binding, ExerciseHistoryBean.LastBean erbean, int position) {
        if (erbean != null)
            Observable.just(erbean)
                    .map(item -> GsonUtil.parseJson(item.getScore_result(), WordResult.class))
                    .map(item -> SpannableStringUtil.getSpanPhonoStr(item.getResult().getWords()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(binding.tvPhonetic::setText, PLog::e);
    }

    /**
     * Requests history for the item with the attempt id parsed as an int and the first item's id;
     * currentPaperBean must already be set by loadPageData.
     */
    private void loadHistoryItem(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, final int position) {
        view.HttpSilent(api.loadItemHistory(SpUtil.getKeyUserToken(),
                StringUtil.parseInt(currentPaperBean.getExam_attend_id()),
                infoBean.getItems().get(0).getItem_id())
                .map(s -> GsonUtil.fromJson(s, ExerciseHistoryBean.class))
                , new BaseServer<BaseBean<ExerciseHistoryBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseHistoryBean> exerciseHistoryBeanBaseBean) {
                // Stores the history on the status holder at the captured position, even if the
                // user has since moved to another page.
                mDataStatuses.get(position).setExhb(exerciseHistoryBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Clears the fragment's three action states before playing, so only one playback indicator is
     * active.
     */
    private void soundVoice(View v, String user_answer, String answear) {
        view.clearAction1();
        view.clearAction5();
        view.clearAction3();
        // With no engine JSON or no record folder, the answer is played from user_answer directly.
        if (StringUtil.isEmpty(answear) || EsStudentApp.getInstance().getRecordFile() == null) {
            ViewLogicUtil.soundVoice(v, user_answer);
            return;
        }
        Observable.just(answear).map(item -> GsonUtil.parseJson(item, WordResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(item -> {
                    // The engine JSON's tokenId names the local recording: a tokenId "abc" looks
                    // for abc.wav in the record folder; a missing or unreadable file, or a parse
                    // error, falls back to user_answer.
                    File file = new File(EsStudentApp.getInstance().getRecordFile(), item.getTokenId() + ".wav");
                    if (file.exists() && file.canRead()) {
                        ViewLogicUtil.soundPathVoice(v, file.getAbsolutePath());
                    } else {
                        ViewLogicUtil.soundVoice(v, user_answer);
                    }
                }, item -> ViewLogicUtil.soundVoice(v, user_answer));
    }

    /**
     * Plays the current item's reference audio `time` times by recursing on completion with time -
     * 1: with time 3 it plays three times, and the fourth call finds time 0 and deselects action1.
     */
    public void playVoice(int currentItem, ImageView action1, int time, float speed) {
        // Past the end of the list there is nothing to play, so the action icon is deselected.
        if (null == this.mDatas || this.mDatas.size() <= currentItem) {
            action1.setSelected(false);
            return;
        }
        // Deselecting action1 elsewhere ends the repetition chain on the next call without
        // touching the icon.
        if (!action1.isSelected()) return;
        if (1 > time) {
            action1.setSelected(false);
            return;
        }
        // This variant always streams, prefixing the item's relative media path with the media
        // host.
        String source_content = "http://res.media.example" + mDatas.get(currentItem).getItems().get(0).getSource_content();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance())
                .setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                    @Override
                    public void complete() {
                        PLog.e("complete");
                        view.post(() -> {
                            // The speed is read again from the fragment on each round, so a speed
                            // change applies from the next repetition.
                            playVoice(currentItem, action1, time - 1, view.speed);
                            view.cpivPlay.stop();
                        });
                    }

                    @Override
                    public void start() {
                        // Playback callbacks are posted through the fragment before the progress
                        // view is touched.
                        view.post(view.cpivPlay::play);

                        PLog.e("start");
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        view.post(view.cpivPlay::stop);
                    }

                    @Override
                    public void onProcessChange(String parent, long process) {
                        view.post(() -> view.cpivPlay.setProcessValue((int) process));
                    }

                    @Override
                    public void onProcessChange(String path, long process, long bufferProcess) {

                    }
                }).playMusic(source_content, speed);
    }

    /**
     * Plays the current item's reference audio once, preferring a downloaded copy, and can hand
     * off to recording when it finishes.
     */
    public void playVoice(int currentItem, float speed, CircleProgressImageView cpivPlay, boolean autoRecord) {
        if (null == this.mDatas || this.mDatas.size() <= currentItem) {
            return;
        }

        String source_content = mDatas.get(currentItem).getItems().get(0).getSource_content();
        // Keeps the file name with its leading slash: a source of "/a/b/x.mp3" gives "/x.mp3",
        // which is looked up as dir + "/x.mp3".
        String substring = source_content.substring(source_content.lastIndexOf("/"));
        // 本地已下载则播放本地文件，否则播放网络地址
        substring = new File(this.dir + substring).exists() ? this.dir + substring : "http://res.media.example" + source_content;
        String finalSource_content = substring;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance())
                .setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                    @Override
                    public void complete() {
                        PLog.e("complete");
                        view.post(cpivPlay::stop);
                        // When asked to auto-record and customSwitch is still selected at the end
                        // of playback, recording starts right after the reference audio.
                        if (autoRecord) {
                            if (view.customSwitch.isSelected()) {
                                view.post(view::autoRecord);
                            }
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
                    public void onProcessChange(String parent, long process) {
                        view.post(() -> cpivPlay.setProcessValue((int) process));
                    }

                    @Override
                    public void onProcessChange(String path, long process, long bufferProcess) {

                    }
                }).playMusic(finalSource_content, speed);
    }

    /**
     * Records the learner saying `keyword` for the item at postion; the result is shown in the
     * popup with a feedback sound but is not saved.
     */
    public void startRecordWord(final int type, int postion, String keyword, final MyCallBack<Integer> callBack) {
        if (null == this.mDatas || this.mDatas.size() <= postion) {
            return;
        }
        try {
            // Mode 1 with the keyword as reference; the silence seek comes from the class's word
            // setting, or 100 when the student has no class info.
            final RecordSetting recordSet = SkManager.getReCordSet(1, keyword, exerciseBean.getCus_from());
            recordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_word() : 100);
            recordSet.setRef_length(100);
            String keypoints = mDatas.get(postion).getItems().get(0).getAnswers().get(0).getKeypoints();
            // The first answer's keypoints become a custom pronunciation for the engine.
            recordSet.setCustomized_pron(StringUtil.textPronWithString(keypoints));
            SkManager.getInstance().startRecord(recordSet, new OnRecordListener() {
                // Remembers the last recordStatus; once status 2 has been seen, later onRecording
                // calls are ignored.
                int status = 0;

                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    callBack.callback(10);
                }

                @Override
                public void onRecording(int recordStatus, int volume2) {
                    if (status == 2) return;
                    view.post(() -> {
                        if (view.misPronShadowPopupView != null) {
                            if (!view.isDestory) {
                                // Small volumes are doubled for display while larger ones pass
                                // through: 30 shows as 60, while 70 shows as 70 because 140
                                // exceeds 100.
                                view.misPronShadowPopupView.setVolume(volume2 * 2 <= 100 ? volume2 * 2 : volume2);
                            }
                        } else {
                            if (!view.isDestory)
                                view.animation_view.setVolume(volume2 * 2 <= 100 ? volume2 * 2 : volume2);
                        }
                    });

                    // Status 2 from the engine asks the fragment to stop recording.
                    if (recordStatus == 2) {
                        view.post(view::stopRecord);
                    }
                    status = recordStatus;
                }

                @Override
                public void onRecordEnd(String result) {
                    view.post(() -> {
                        // -1 tells the caller that recording has ended before the result is
                        // scored.
                        callBack.callback(-1);
                        // Builds the ScoreBean from the engine JSON on an io thread; JSON without
                        // a "result" object throws, and the error handler shows the message as a
                        // toast.
                        Observable.just(result).map(item -> {
                            ScoreBean scoreBean = new ScoreBean();
                            scoreBean.setUser_answer(result);
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                            String qs_id = infoBean.getQs_id();
                            String item_id = itemsBean.getItem_id();
                            scoreBean.setQs_id(qs_id);
                            scoreBean.setItem_id(item_id);
                            scoreBean.setItem_no(itemsBean.getItem_no());
                            scoreBean.setItem_answer(keyword);
                            scoreBean.setItem_answer_type(2);
                            scoreBean.setExam_attend_id(StringUtil.parseInt(currentPaperBean.getExam_attend_id()));
                            scoreBean.setItem_no(infoBean.getItems().get(0).getItem_no());
                            scoreBean.setScore_type(2);
                            JsonParser parser = new JsonParser();
                            JsonObject asJsonObject = parser.parse(item).getAsJsonObject();
                            if (asJsonObject.has("result")) {
                                asJsonObject = asJsonObject.getAsJsonObject("result");
                                String overall = null;
                                try {
                                    // A missing "overall" is only logged, leaving the exam score
                                    // null.
                                    overall = asJsonObject.get("overall").getAsString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                scoreBean.setQs_type(Integer.parseInt(currentPaperBean.getQs_type()));
                                scoreBean.setItem_score(100);
                                scoreBean.setExam_score(overall);
                                try {
                                    if (asJsonObject.has("words")) {
                                        JsonArray words = asJsonObject.getAsJsonArray("words");
                                        scoreBean.setCore_type(1);

                                        // A mispronunciation list is only taken from a single-word
                                        // result with a non-empty "mispron" array.
                                        if (words.size() == 1) {
                                            JsonObject asJsonObject1 = words.get(0).getAsJsonObject();
                                            if (asJsonObject1.has("mispron")) {
                                                JsonArray mispron = asJsonObject1.getAsJsonArray("mispron");
                                                if (mispron.size() > 0)
                                                    scoreBean.setMisPron(mispron.toString());
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                throw new Exception("评分失败，请再次尝试！");
                            }
                            return scoreBean;
                        }).compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(scoreBean -> {
                                    // misPron is cleared before the popup receives the result;
                                    // this path expects the mispronunciation popup to exist.
                                    scoreBean.setMisPron(null);
                                    view.misPronShadowPopupView.setResult(scoreBean);
                                    // The feedback sound plays only if the user is still on the
                                    // recorded page; under 60, 60 to under 80, 80 to under 90 and
                                    // 90 or more each pick a different clip, so 85 plays
                                    // well_down.
                                    if (postion == view.vpPager.getCurrentItem()) {
                                        double exam_score = StringUtil.parseDouble(scoreBean.getExam_score());
                                        if (null != soundPool) {
                                            soundPool.release();
                                        }
                                        if (exam_score < 60) {
                                            soundPool = SoundUtil.playSound(R.raw.pta);
                                        } else if (exam_score < 80) {
                                            soundPool = SoundUtil.playSound(R.raw.good);
                                        } else if (exam_score < 90) {
                                            soundPool = SoundUtil.playSound(R.raw.well_down);
                                        } else {
                                            soundPool = SoundUtil.playSound(R.raw.excellent);
                                        }
                                    }
                                }, item -> {
                                    ToastUtil.showShort(item.getMessage());
                                });
                    });
                }
            });
            callBack.callback(10);
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(e.getMessage());
        }
    }

    String dir;
    DownLoadManager downLoadManager;//下载文件管理器

    /**
     * Main recording path: records the current item's answer, scores it, shows the result and
     * saves it through saveDate.
     */
    public void startRecord(final int type, int postion, final boolean checked, final MyCallBack<Integer> callBack) {
        if (null == this.mDatas || this.mDatas.size() <= postion) {
            return;
        }
        try {
            final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
            List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> items = infoBean.getItems();
            String contentParam = items.get(0).getAnswers().get(0).getAnswer_content();
            final RecordSetting recordSet;
            // Type 1 with a multi-word answer switches to mode 2 with the word seek; "good
            // morning" with type 1 uses mode 2, while "apple" keeps type 1 with the sentence seek.
            if (type == 1 && (contentParam.contains(" "))) {
                recordSet = SkManager.getReCordSet(2, contentParam, exerciseBean.getCus_from());
                recordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_word() : 100);
                recordSet.setRef_length(100);
            } else {
                recordSet = SkManager.getReCordSet(type, contentParam, exerciseBean.getCus_from());
                recordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_sent() : 100);
                recordSet.setRef_length(100);
                // Question type "405" switches to the word.eval.promax core type with phoneme
                // diagnosis, a chunk size of 1920 * 2 / 3 = 1280 and a max ogg delay of 15 * 320 =
                // 4800.
                if ("405".equals(view.getQsType())) {
                    ArrayList<CustomParam> customParams = new ArrayList<>();
                    customParams.add(new CustomParam("phoneme_diagnosis", 1));
                    recordSet.setCoreType("word.eval.promax");
                    recordSet.setNewParams(customParams);
                    recordSet.setChunkSize(1920 * 2 / 3);
                    recordSet.setMax_ogg_delay(15 * 320);
                }
            }
            String keypoints = infoBean.getItems().get(0).getAnswers().get(0).getKeypoints();
            recordSet.setCustomized_pron(StringUtil.textPronWithString(keypoints));
            // Asks the engine to echo its request parameters in the result JSON.
            recordSet.setNeedRequestParamsInResult(true);


            // The recording length is the item's answer seconds plus one for type 1: "5" gives 6
            // for type 1 and 5 otherwise.
            int sec = StringUtil.parseInt(items.get(0).getItem_answer_second()) + (type == 1 ? 1 : 0);

            SkManager.getInstance().startRecord(recordSet, new OnRecordListener() {
                int status = 0;

                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    callBack.callback(sec);
                }

                @Override
                public void onRecording(int recordStatus, int volume) {
                    // Same volume and stop handling as startRecordWord: ignored after status 2,
                    // doubled when that stays within 100.
                    if (status == 2) return;
                    PLog.e("onwaveStart" + volume);
                    view.post(() -> {
                        if (view.misPronShadowPopupView != null) {
                            if (!view.isDestory)
                                view.misPronShadowPopupView.setVolume(volume * 2 <= 100 ? volume * 2 : volume);
                        } else {
                            if (!view.isDestory)
                                view.animation_view.setVolume(volume * 2 <= 100 ? volume * 2 : volume);
                        }
                    });
                    if (recordStatus == 2) {
                        view.post(view::stopRecord);
                    }
                    status = recordStatus;
                }

                @Override
                public void onRecordEnd(String result) {
                    view.post(() -> {
                        callBack.callback(-1);
                        // Builds the ScoreBean off the main thread from the engine JSON; without a
                        // "result" object it throws, which reaches the error handler below.
                        Observable.just(result).map(item -> {
                            ScoreBean scoreBean = new ScoreBean();
                            scoreBean.setUser_answer(result);
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                            String qs_id = infoBean.getQs_id();
                            String item_id = itemsBean.getItem_id();
                            scoreBean.setQs_id(qs_id);
                            scoreBean.setItem_id(item_id);
                            scoreBean.setItem_no(itemsBean.getItem_no());
                            scoreBean.setItem_answer(infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                            scoreBean.setItem_answer_type(2);
                            scoreBean.setExam_attend_id(StringUtil.parseInt(currentPaperBean.getExam_attend_id()));
                            scoreBean.setItem_no(infoBean.getItems().get(0).getItem_no());
                            scoreBean.setScore_type(2);
                            JsonParser parser = new JsonParser();
                            JsonObject asJsonObject = parser.parse(item).getAsJsonObject();
                            if (asJsonObject.has("result")) {
                                asJsonObject = asJsonObject.getAsJsonObject("result");
                                String overall = null;
                                try {
                                    overall = asJsonObject.get("overall").getAsString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                scoreBean.setQs_type(Integer.parseInt(currentPaperBean.getQs_type()));
                                scoreBean.setItem_score(100);
                                scoreBean.setExam_score(overall);
                                try {
                                    if (asJsonObject.has("words")) {
                                        JsonArray words = asJsonObject.getAsJsonArray("words");
                                        WordResult.ResultBean.WordsBean wordsBean = null;
                                        // For sentence scoring, core_type 2 is used, and a
                                        // mispronounced word is picked only when the integrity
                                        // score is at least 85.
                                        if ("sent.eval.pro".equals(recordSet.getCoreType())) {
                                            scoreBean.setCore_type(2);
                                            WordResult wordResult = GsonUtil.parseJson(result, WordResult.class);

                                            if (wordResult.getResult().getIntegrity() >= 85) {
                                                List<WordResult.ResultBean.WordsBean> words1 = wordResult.getResult().getWords();
                                                List<WordResult.ResultBean.WordsBean> mispron = new ArrayList<>();

                                                // 取得分低于90且不是虚词的单词，再从中找出得分最低的一个
                                                for (WordResult.ResultBean.WordsBean wordsBean1 : words1) {
                                                    if (wordsBean1.getScores().getOverall() < 90) {
                                                        String s = StringUtil.empty(wordsBean1.getWord()).toLowerCase();

                                                        boolean m = false;
                                                        for (String word : Constants.FUNCITIONAL_WORD) {
                                                            if (word.equals(s)) {
                                                                m = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!m) {
                                                            mispron.add(wordsBean1);
                                                        }
                                                    }
                                                }
                                                for (WordResult.ResultBean.WordsBean word : mispron) {
                                                    // The strict comparison keeps the earliest word when
                                                    // several share the lowest score.
                                                    if (wordsBean == null || wordsBean.getScores().getOverall() > word.getScores().getOverall()) {
                                                        wordsBean = word;
                                                    }
                                                }
                                                if (wordsBean != null) {
                                                    scoreBean.setMisPron(GsonUtil.toStr(wordsBean));
                                                }
                                            }
                                        } else {
                                            // For other core types with a single word, a non-empty
                                            // "mispron" array is stored; if the array is present
                                            // but empty, core_type becomes 3 and the whole word
                                            // object is sent for correction.
                                            scoreBean.setCore_type(1);
                                            if (words.size() == 1) {
                                                JsonObject asJsonObject1 = words.get(0).getAsJsonObject();
                                                if (asJsonObject1.has("mispron")) {
                                                    JsonArray mispron = asJsonObject1.getAsJsonArray("mispron");
                                                    if (mispron.size() > 0)
                                                        scoreBean.setMisPron(mispron.toString());
                                                    //如果错读单词字段为空，则对单个单词进行纠错
                                                    if (scoreBean.getMisPron() == null) {
                                                        scoreBean.setCore_type(3);
                                                        scoreBean.setMisPron(words.get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                throw new Exception("评分失败，请再次尝试！");
                            }
                            return scoreBean;
                        }).compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(scoreBean -> {
                                    // The mispronunciation is taken out and cleared before saving,
                                    // so it reaches only the error panel and not the server
                                    // request.
                                    String mispron = scoreBean.getMisPron();
                                    scoreBean.setMisPron(null);
                                    saveDate(scoreBean, postion, checked);
                                    // Without the popup, the fragment's error panel gets the
                                    // score, the mispronunciation and the item; otherwise the
                                    // popup shows the score.
                                    if (view.misPronShadowPopupView == null) {
                                        view.setErrType(scoreBean, mispron, infoBean, postion);
                                    } else {
                                        view.misPronShadowPopupView.setResult(scoreBean);
                                    }
                                }, item -> {
                                    // Failures are only reported to the user and to saveFailed
                                    // when the recording was not started with checked set.
                                    if (!checked) {
                                        ToastUtil.showShort(item.getMessage());
                                        view.saveFailed(postion, checked);
                                    }
                                });
                    });
                }
            });
            callBack.callback(sec);
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(e.getMessage());
        }
    }

    /**
     * Applies a new score to local history first, then plays feedback and posts the ScoreBean to
     * the server.
     */
    private void saveDate(ScoreBean bean, final int postion, final boolean checked) {
        final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
        WordStatusEntity wordStatusEntity = mDataStatuses.get(postion);
        //1 先处理本地显示
        ExerciseHistoryBean.LastBean lastBean = new ExerciseHistoryBean.LastBean();
        lastBean.setExam_score(bean.getExam_score());
        lastBean.setQs_id(bean.getQs_id());
        lastBean.setItem_id(bean.getItem_id());
        // score_result holds the raw engine JSON, which is what soundVoice later parses for the
        // tokenId of the local recording.
        lastBean.setScore_result(bean.getUser_answer());
        // If any of history, last or best is missing, this attempt becomes both last and best;
        // otherwise last is replaced and best only on a strictly higher score, so best 75 becomes
        // 80 after an 80 but stays after a 75.
        if (wordStatusEntity.getExhb() == null
                || wordStatusEntity.getExhb().getLast() == null
                || wordStatusEntity.getExhb().getBest() == null) {
            final ExerciseHistoryBean exhb = new ExerciseHistoryBean();
            exhb.setLast(lastBean);
            exhb.setBest(lastBean);
            wordStatusEntity.setExhb1(exhb);
        } else {
            ExerciseHistoryBean exhb = wordStatusEntity.getExhb();
            exhb.setLast(lastBean);
            if (StringUtil.parseDouble(lastBean.getExam_score()) > StringUtil.parseDouble(exhb.getBest().getExam_score())) {
                exhb.setBest(lastBean);
            }
            wordStatusEntity.setExhb1(exhb);
        }
        // Looks up this item's entry by qs_id and item_id; a new item is appended, while an
        // existing one is updated only when the new score is strictly higher.
        ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean = ViewLogicUtil.getAttendAnswer(lastBean.getQs_id(), lastBean.getItem_id(), exam_attend_result);
        if (exam_attend_result == null) {
            exam_attend_result = new ArrayList<>();
        }
        if (examAttendResultBean == null) {
            exam_attend_result.add(lastBean);
        } else if (StringUtil.parseDouble(lastBean.getExam_score()) > StringUtil.parseDouble(examAttendResultBean.getExam_score())) {
            examAttendResultBean.setExam_score(lastBean.getExam_score());
            examAttendResultBean.setScore_result(lastBean.getScore_result());
        }
        // The feedback sound uses the same thresholds as in startRecordWord and only plays if the
        // scored page is still current.
        if (postion == view.vpPager.getCurrentItem()) {

            double exam_score = StringUtil.parseDouble(bean.getExam_score());
            if (null != soundPool) {
                soundPool.release();
            }

            if (exam_score < 60) {
                soundPool = SoundUtil.playSound(R.raw.pta);
            } else if (exam_score < 80) {
                soundPool = SoundUtil.playSound(R.raw.good);
            } else if (exam_score < 90) {
                soundPool = SoundUtil.playSound(R.raw.well_down);
            } else {
                soundPool = SoundUtil.playSound(R.raw.excellent);
            }
        }
        // The whole ScoreBean is sent as the JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        view.HttpSilent(api.saveExercise(SpUtil.getKeyUserToken(), body)
                .map(s -> GsonUtil.fromJson(s, Object.class))
                , new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                // A non-zero return code shows the server message and reports the save as failed.
                if (objectBaseBean.getRetCode() != 0) {
                    ToastUtil.showShort(objectBaseBean.getRetMsg());
                    view.saveFailed(postion, checked);
                } else {
                    view.saveSuccess(postion, checked);
                    // Progress is recomputed only when the listed exercise is the same exam as the
                    // current paper: 4 results over 10 items with scores summing to 320 give a
                    // process of "0.4" and an average of "80.0".
                    if (exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {
                        Observable.just(exam_attend_result).map(item -> {
                            double sum = 0;
                            for (ExerciseDeatailBean.ExamAttendResultBean erb : item) {
                                sum += StringUtil.parseDouble(erb.getExam_score());
                            }
                            exerciseBean.setExam_process(item.size() * 1.0 / mDatas.size() + "");
                            double score = sum / item.size();
                            exerciseBean.setAvg_score(item.size() == 0 ? null : String.valueOf(score));
                            return score;
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(score -> {
                                    // Posting the updated exerciseBean lets observers of
                                    // ExerciseBeanLiveData refresh their progress and average.
                                    ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                }, PLog::e);
                    }
                }
            }

            @Override
            public boolean retErr(int code) {
                return false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or parse errors also count as a failed save for this position.
                view.saveFailed(postion, checked);

            }
        });
    }

    /**
     * Stopping the engine leads to onRecordEnd in the active record listener, which scores the
     * result.
     */
    public void stopRecord() {
        SkManager.getInstance().stopRecord();
    }


    /**
     * Starts auto mode by asking the fragment to play without recording first.
     */
    public void startAuto() {
        view.playVoice(false);
    }

    /**
     * Rebinds pages within five positions of the current one: at position 2 of 20 pages that is 0
     * to 7, a count of 8; with an empty adapter the count is not positive and nothing is
     * refreshed.
     */
    public void updateScale() {
        int startPos = Math.max(0, current_position - 5);
        int endPos = Math.min(adapter.getItemCount() - 1, current_position + 5);

        int attachedCount = endPos - startPos + 1;
        if (attachedCount > 0) {
            adapter.notifyItemRangeChanged(startPos, attachedCount);
        }
    }

    /**
     * Builds the word-page adapter; same flow as initArticleFollow, plus an image, phonetic,
     * example sentence and its translation.
     */
    public void initWorldFollow(ViewPager2 vpPager) {
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0)
                .getInfo());
        for (int i = 0; i < mDatas.size(); i++) {
            WordStatusEntity wordStatusEntity = new WordStatusEntity();
            mDataStatuses.add(wordStatusEntity);
            wordStatusEntity.setInfoBean(mDatas.get(i));
        }
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerWorldV3Binding>(view.mContext, R.layout.pager_world_v3, mDatas) {
            @Override
            public PagerWorldV3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

            @Override
            public void onBindViewHolder(final UserAdapterHolder holder, int position) {
                PagerWorldV3Binding binding = (PagerWorldV3Binding) holder.getBinding();
                binding.setItem(getItem(position));
                binding.setEnableZh(enableZh);
                binding.setStatus(mDataStatuses.get(position));
                binding.layoutAll.setOnClickListener(listener);
                convert(getItem(position), holder, position);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvEg, 14.0F);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvEgZh, 14.0F);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvTitle, 19.0F);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvPhonetic, 13.0F);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvTitleFanyi, 13.0F);
            }

            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item, UserAdapterHolder
                    holder, int position) {
                PagerWorldV3Binding binding = (PagerWorldV3Binding) holder.getBinding();
                String number = String.valueOf(position + 1);
                String result = number + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(result);
                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)), 0, number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPage.setText(spannableString);
                binding.imageView25.setOnClickListener(v -> {
                    enableZh.set(!v.isSelected());
                });
                WordStatusEntity wordStatusEntity = mDataStatuses.get(position);
                if (wordStatusEntity.getObs_historyBean() == null) {
                    wordStatusEntity.setObs_historyBean(new ObservableInt(0));
                } else {
                    wordStatusEntity.getObs_historyBean().set(0);
                }
                // The first item supplies the image and a JSON keyword object with "desc", "ex_en"
                // and "ex_zh"; if parsing or a key fails, the error is only printed and the fields
                // after it keep their earlier text.
                if (item.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean = item.getItems().get(0);
                    // An empty image source hides the picture but keeps its space.
                    if (StringUtil.isEmpty(bean.getImg_source_content())) {
                        binding.ivMain.setVisibility(View.INVISIBLE);
                    } else {
                        binding.ivMain.setVisibility(View.VISIBLE);
                        ImageUtil.loadImage(view.mContext, bean.getImg_source_content(), binding.ivMain);
                    }
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject asJsonObject = jsonParser.parse(bean.getItem_keyword()).getAsJsonObject();
                        binding.tvTitleFanyi.setText(asJsonObject.get("desc").getAsString());
                        binding.tvEg.setText(asJsonObject.get("ex_en").getAsString());
                        binding.tvEgZh.setText(asJsonObject.get("ex_zh").getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The history panel is shown only when a last attempt exists; unlike sentence
                // pages, no word-tap translation is set here.
                if (wordStatusEntity.getExhb() != null
                        && wordStatusEntity.getExhb().getLast() != null
                ) {
                    binding.myConstranit.setVisibility(View.VISIBLE);
                    ExerciseHistoryBean.LastBean last = wordStatusEntity.getExhb().getLast();
                    binding.tvScoreThis.setText(StringUtil.Int(last.getExam_score()));
                    binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                    binding.ivScoreBefofe.setImageResource(R.drawable.icsvg_voice);
                    binding.layoutThis.setOnClickListener(v -> soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result()));
                    if (wordStatusEntity.getExhb().getBest() != null) {
                        binding.linearLayout8.setVisibility(View.VISIBLE);
                        binding.tvScoreBefofe.setText(StringUtil.Int(wordStatusEntity.getExhb().getBest().getExam_score()));
                        binding.linearLayout8.setOnClickListener(v -> soundVoice(binding.ivScoreBefofe,
                                wordStatusEntity.getExhb().getBest().getUser_answer(),
                                wordStatusEntity.getExhb().getBest().getScore_result()));
                    } else {
                        binding.linearLayout8.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.myConstranit.setVisibility(View.INVISIBLE);
                }
                binding.setHistory(wordStatusEntity.getObs_historyBean());
                binding.ivAnim.cleanAnimation();
                binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean checked) {
                        ExerciseHistoryBean exhb = wordStatusEntity.getExhb();
                        if (("405".equals(view.getQsType()) || "415".equals(view.getQsType()))
                                && (exhb == null || exhb.getLast() == null)
                        ) {
                            view.showErrType();
                        }

                        if (exhb != null && exhb.getBest() != null && exhb.getLast() != null) {
                            binding.myConstranit.setVisibility(View.VISIBLE);
                            ExerciseHistoryBean.LastBean last = exhb.getLast();
                            binding.tvScoreThis.setText(StringUtil.Int(last.getExam_score()));
                            binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                            binding.ivScoreBefofe.setImageResource(R.drawable.icsvg_voice);
                            binding.layoutThis.setOnClickListener(v -> soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result()));
                            binding.linearLayout8.setVisibility(View.VISIBLE);
                            binding.tvScoreBefofe.setText(StringUtil.Int(exhb.getBest().getExam_score()));
                            binding.linearLayout8.setOnClickListener(v -> soundVoice(binding.ivScoreBefofe,
                                    exhb.getBest().getUser_answer(),
                                    exhb.getBest().getScore_result()));
                            // Word pages recolor both the word and its phonetic from the last
                            // attempt's scores.
                            setMainText(binding, last, position);
                            setPhonoText(binding, last, position);
                        } else {
                            binding.myConstranit.setVisibility(View.GONE);
                        }
                        if (!checked) {
                            binding.layoutThis.setVisibility(View.INVISIBLE);
                            binding.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float call) {
                                    binding.layoutThis.setAlpha(call);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failed() {
                                    binding.layoutThis.setAlpha(1.0F);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        };
        setViewPager(vpPager
        );

    }

    /**
     * Picks the paper type whose qs_type matches the fragment, makes sure an attempt exists, then
     * loads the attempt's history into callBack.
     */
    public void loadPageData(final MyCallBack<DetailHistoryBean> callBack) {
        for (PaperTypesBean.ListBean listBean : paperTypesBean.getList()) {
            if (listBean.getQs_type().equals(view.getQsType())) {
                currentPaperBean = listBean;
                break;
            }
        }
        // With no matching paper type the load stops after a toast, and callBack is never called.
        if (currentPaperBean == null) {
            ToastUtil.showShort("模块初始化失败！");
            return;
        }
        // An empty attempt id means no attempt yet, so one is started for the exam before history
        // is loaded.
        if (StringUtil.isEmpty(currentPaperBean.getExam_attend_id())) {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("exam_id", currentPaperBean.getExam_id());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(stringMap));
            view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), body)
                    .map(s -> GsonUtil.fromJson(s, ExerciseDeatailBean.ExamAttendBean.class))
                    , new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                @Override
                public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> examAttendBeanBaseBean) {
                    // Storing the new attempt id on currentPaperBean lets later history requests,
                    // scores and saves use it.
                    currentPaperBean.setExam_attend_id(String.valueOf(examAttendBeanBaseBean.getRetData().getExam_attend_id()));
                    ArticlePagerFgPresenter.this.loadDetailHistory(currentPaperBean, callBack);
                }

                @Override
                public boolean retErr(int retCode) {
                    // Both server errors and request errors are reported to callBack before the
                    // base class handles them.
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
            ArticlePagerFgPresenter.this.loadDetailHistory(currentPaperBean, callBack);
        }

    }

    /**
     * Loads the attempt's results; they are stored on the presenter before callBack runs, so
     * saveDate can update exam_attend_result afterwards.
     */
    public void loadDetailHistory(PaperTypesBean.ListBean currentPaperBean, final MyCallBack<DetailHistoryBean> callBack) {
        view.Http(api.v3PaperListResult(SpUtil.getKeyUserToken(), currentPaperBean.getExam_attend_id(), currentPaperBean.getExam_id())
                .map(s -> GsonUtil.fromJson(s, DetailHistoryBean.class))
                , new BaseServer<BaseBean<DetailHistoryBean>>() {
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

    /**
     * Closes the download manager and releases any feedback sound; it is meant for fragment
     * teardown.
     */
    public void destory() {
        if (null != downLoadManager) {
            downLoadManager.colse();
        }
        if (null != soundPool) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Fetches an audio URL for the trimmed word; when retCode is 0 the first "https" is replaced
     * with "http", so a URL starting with https is returned starting with http; any other code
     * calls failed.
     */
    public void loadWordVoices(final String word, final MyCallBack<String> callBack) {
        view.Http(api.getWordVoice(word.trim()).map(s -> GsonUtil.fromJson(s, String.class))
                , new BaseServer<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> result) {
                if (result.getRetCode() == 0) {
                    callBack.callback(result.getRetData().replaceFirst("https", "http"));
                } else {
                    callBack.failed();
                }
            }

            @Override
            public boolean retErr(int retCode) {
                return false;
            }
        });
    }

}
