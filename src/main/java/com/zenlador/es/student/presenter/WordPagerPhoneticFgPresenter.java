/*
 * Drives a word-pronunciation pager in which each page shows one word item, and the learner's
 * recording is scored and saved. The constructor reads the shared exercise, detail and paper-type
 * values. loadPageData then picks the paper entry for the fragment's question type, starts an
 * attempt if it has no attempt id, and fills exam_attend_result through loadDetailHistory.
 * initPhoneticWord builds the pages from the detail data. onPageSelected fetches each page's
 * history and prefetches nearby audio. startRecord feeds the speech scorer's result into saveDate,
 * which updates the page status, the history, the answer list and the shared exercise progress.
 * mDatas and mDataStatuses are parallel lists indexed by page position.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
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
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.PagerWorldV3PhoneticBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.fragment.world.WordPagerPhoneticFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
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

public class WordPagerPhoneticFgPresenter extends BaseFPresenter<WordPagerPhoneticFragment> {
    /**
     * Word items shown as pages, filled by initPhoneticWord; index i here always pairs with index
     * i of mDataStatuses.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * One status entity per item, in the same order as mDatas; status 7 is set whenever an item
     * has a saved or fetched last result.
     */
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();
    /**
     * Chosen in loadPageData by question type and null until then; loadHistoryItem,
     * restartExcise() and the save path of startRecord read its attempt id, so loadPageData must
     * have run first.
     */
    public PaperTypesBean.ListBean currentPaperBean;
    DownLoadManager downLoadManager;
    CommonBindAdapter adapter;
    /**
     * Starts at -1 so the first onPageSelected, even for page 0, is not treated as a repeat and
     * skipped.
     */
    int current_position = -1;
    /**
     * No-op click handler set on every page's root layout.
     */
    View.OnClickListener listener;
    ObservableBoolean enableZh = new ObservableBoolean(false);
    public ExerciseDeatailBean data;
    /**
     * Holds the feedback sound of the latest save; released before a new one plays, on page change
     * and in destroy.
     */
    SoundPool soundPool;
    public PaperTypesBean paperTypesBean;
    /**
     * Local folder for downloaded audio of this exercise, shared by the downloader and the
     * title-voice player.
     */
    String dir;

    /**
     * Reads the current values of the live-data holders once; later changes to those holders are
     * not picked up by this presenter.
     */
    public WordPagerPhoneticFgPresenter(WordPagerPhoneticFragment view) {
        super(view);
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // Without an exercise the presenter is left with null data, dir, downloader and listener;
        // destroy checks the downloader for this case.
        if (exerciseBean == null) return;
        data = ExerciseDetailLiveData.getInstance().getValue();
        paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
        dir = CardUtil.getLocalDirStrv3(exerciseBean);
        downLoadManager = new DownLoadManager(view, dir);
        listener = v -> {

        };
        // The constructor still finishes after asking the activity to finish, so callers should
        // not assume data is non-null.
        if (data == null) {//没有练习数据则直接退出
            SkManager.getInstance().initFoces();
            view.getActivity().finish();
        }
    }

    /**
     * Rebinds a window of up to 11 pages centred on current_position, clamped to the adapter
     * range; adapter must already exist.
     */
    public void updateScale() {
        int first = current_position - 5;
        int last = current_position + 5;
        first = Math.max(0, first);
        last = Math.min(adapter.getItemCount() - 1, last);
        // last is reused as the item count. Example: current 2 with 20 items gives first 0, last
        // 7, count 8, so pages 0 to 7 are rebound; with 0 items the count is 0 and nothing is
        // notified.
        last = last - first + 1;
        if (last > 0) {
            adapter.notifyItemRangeChanged(first, last);
        }
    }

    /**
     * Only the info list of the first paper detail becomes pages, and items are appended rather
     * than replacing earlier ones.
     */
    public void initPhoneticWord(ViewPager2 vpPager) {
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
        // Creates the status entity for every item up front, so later code can index mDataStatuses
        // by any page position.
        for (int position = 0; position < mDatas.size(); position++) {
            WordStatusEntity entity = new WordStatusEntity();
            mDataStatuses.add(entity);
            entity.setInfoBean(mDatas.get(position));
        }
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerWorldV3PhoneticBinding>(view.mContext, R.layout.pager_world_v3_phonetic, mDatas) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                PagerWorldV3PhoneticBinding binding = (PagerWorldV3PhoneticBinding) holder.getBinding();
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = getItem(position);
                binding.setItem(item);
                WordStatusEntity entity = mDataStatuses.get(position);
                ExerciseDeatailBean.ExamAttendResultBean erbean = null;
                if (entity.getExhb() != null) {
                    if (entity.getExhb().getLast() != null) {
                        erbean = entity.getExhb().getLast();
                    }
                }
                if (erbean == null) {
                    erbean = ViewLogicUtil.getAttendAnswer(item.getQs_id(), item.getItems().get(0).getItem_id(), exam_attend_result);
                }
                if (erbean != null) {
                    entity.status.set(7);
                }
                binding.setStatus(entity);
                binding.layoutAll.setOnClickListener(listener);
                // convert runs after setStatus so its visibility changes apply on top of what the
                // data binding sets.
                convert(getItem(position), holder, position);

                // Scales the title and word text from base sizes 19 and 13 using the fragment's
                // font scale.
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvTitle, 19f);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvWord, 13f);
            }

            // Fills the page counter, resets the history observable, wires the title voice, and
            // shows the score panel only when a last result exists; it also installs the switch
            // listener that refreshes the panel on toggle.
            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, UserAdapterHolder holder, int position) {
                PagerWorldV3PhoneticBinding binding = (PagerWorldV3PhoneticBinding) holder.getBinding();
                // Only the current number is coloured. Example: position 4 of 12 gives "5 / 12",
                // with the span covering characters 0 to 1, the length of "5".
                String cul = String.valueOf(position + 1);
                String cul2 = cul + " / " + getItemCount();
                SpannableString spanStr = new SpannableString(cul2);
                spanStr.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)), 0, cul.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPage.setText(spanStr);
                WordStatusEntity entity = mDataStatuses.get(position);
                // Views are recycled, so the history observable is created once per entity and
                // reset to 0 on every bind; restartExcise later raises it to signal a restart to
                // bound layouts.
                if (entity.getObs_historyBean() == null) {
                    entity.setObs_historyBean(new ObservableInt(0));
                } else {
                    entity.getObs_historyBean().set(0);
                }
                /**主题语音*/
                binding.ivTitleVoice.setOnClickListener(v -> {
                    // Keeps the last path segment with its leading slash, plays the file under dir
                    // if it was downloaded, and otherwise plays from the remote address built on
                    // the full remote path.
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                    String remoteSource = itemsBean.getSource_content();
                    String source = remoteSource.substring(remoteSource.lastIndexOf("/"));
                    source = new File(dir + source).exists() ? dir + source : "http://res.ralrato.cn" + remoteSource;
                    ViewLogicUtil.soundPathVoice(v, source);
                });
                // The score panel needs a last result; the best-score block is shown only when a
                // best result exists too, and is otherwise hidden without freeing its space.
                if (entity.getExhb() != null) {
                    if (entity.getExhb().getLast() != null) {
                        binding.myConstranit.setVisibility(View.VISIBLE);
                        binding.tvTishiBottom.setVisibility(View.INVISIBLE);
                        ExerciseHistoryBean.LastBean last = entity.getExhb().getLast();
                        binding.tvScoreThis.setText(StringUtil.Int(last.getExam_score()));
                        binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                        binding.ivScoreBefofe.setImageResource(R.drawable.icsvg_voice);
                        binding.ivTitleVoice.setVisibility(View.VISIBLE);
                        binding.tvWord.setVisibility(View.VISIBLE);
                        // Tapping the current-score block replays the recording of the last
                        // attempt via soundVoice.
                        binding.layoutThis.setOnClickListener(v -> {
                            soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result());
                        });
                        if (entity.getExhb().getBest() != null) {
                            binding.linearLayout8.setVisibility(View.VISIBLE);
                            binding.tvScoreBefofe.setText(StringUtil.Int(entity.getExhb().getBest().getExam_score()));
                            binding.linearLayout8.setOnClickListener(v -> {
                                soundVoice(binding.ivScoreBefofe, entity.getExhb().getBest().getUser_answer(), entity.getExhb().getBest().getScore_result());
                            });
                        } else {
                            binding.linearLayout8.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // With history but no last result the panel is hidden, and the hint stays
                        // hidden only when the answer list already has an answer for this item.
                        binding.myConstranit.setVisibility(View.INVISIBLE);
                        binding.ivTitleVoice.setVisibility(View.INVISIBLE);
                        binding.tvWord.setVisibility(View.INVISIBLE);
                        ExerciseDeatailBean.ExamAttendResultBean last = ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                        if (last != null) {
                            binding.tvTishiBottom.setVisibility(View.INVISIBLE);
                        } else {
                            binding.tvTishiBottom.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Same as the branch above, for an entity whose history has not been loaded
                    // yet.
                    binding.myConstranit.setVisibility(View.INVISIBLE);
                    binding.ivTitleVoice.setVisibility(View.INVISIBLE);
                    binding.tvWord.setVisibility(View.INVISIBLE);
                    ExerciseDeatailBean.ExamAttendResultBean last = ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                    if (last != null) {
                        binding.tvTishiBottom.setVisibility(View.INVISIBLE);
                    } else {
                        binding.tvTishiBottom.setVisibility(View.VISIBLE);
                    }
                }
                // Binds the history observable so the layout reacts when restartExcise changes its
                // value.
                binding.setHistory(entity.getObs_historyBean());
                // Clears any animation left from the item this recycled view showed before.
                binding.ivAnim.cleanAnimation();
                // Unlike the bind path, the toggle shows scores only when both best and last
                // exist; otherwise it hides the panel and shows the keyword's yb field as the
                // title.
                binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean select) {
                        PLog.e(position + " onCheckedChanged " + select);
                        ExerciseHistoryBean exhb = entity.getExhb();
                        if (exhb == null || exhb.getBest() == null || exhb.getLast() == null) {
                            binding.myConstranit.setVisibility(View.INVISIBLE);
                            binding.ivTitleVoice.setVisibility(View.INVISIBLE);
                            binding.tvTishiBottom.setVisibility(View.VISIBLE);
                            binding.tvWord.setVisibility(View.INVISIBLE);
                            if (infoBean.getItems().size() > 0) {
                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                                try {
                                    JsonObject asJsonObject = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                                    // The phonetic is wrapped in slashes; for example a yb value
                                    // of abc gives "/abc/". Malformed keyword JSON is only logged
                                    // and leaves the title unchanged.
                                    binding.tvTitle.setText("/" + asJsonObject.get("yb").getAsString() + "/");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            binding.myConstranit.setVisibility(View.VISIBLE);
                            binding.tvTishiBottom.setVisibility(View.INVISIBLE);
                            binding.ivTitleVoice.setVisibility(View.VISIBLE);
                            binding.tvWord.setVisibility(View.VISIBLE);
                            ExerciseHistoryBean.LastBean last = exhb.getLast();
                            binding.tvScoreThis.setText(StringUtil.Int(last.getExam_score()));
                            binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                            binding.ivScoreBefofe.setImageResource(R.drawable.icsvg_voice);
                            binding.layoutThis.setOnClickListener(v -> {
                                soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result());
                            });
                            binding.linearLayout8.setVisibility(View.VISIBLE);
                            binding.tvScoreBefofe.setText(StringUtil.Int(exhb.getBest().getExam_score()));
                            binding.linearLayout8.setOnClickListener(v -> {
                                soundVoice(binding.ivScoreBefofe, exhb.getBest().getUser_answer(), exhb.getBest().getScore_result());
                            });
                            // A LastBean is passed where an ExamAttendResultBean is expected, so
                            // LastBean is a subtype; both calls parse score_result off the main
                            // thread.
                            setMainText(binding, last, position);
                            setPhonoText(binding, last, position);
                        }
                        // When switched off, the current-score block is hidden and then faded back
                        // in with the animator's progress values; on animator failure it returns
                        // at full opacity.
                        if (!select) {//从真的转向假的
                            binding.layoutThis.setVisibility(View.INVISIBLE);
                            binding.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float data) {
                                    binding.layoutThis.setAlpha(data);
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

            @Override
            public PagerWorldV3PhoneticBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                // Inflates without attaching to the parent, since the pager's recycler attaches
                // item views itself.
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
        // The pager is wired right after the adapter exists, so setViewPager needs
        // initPhoneticWord to have built it.
        setViewPager(vpPager);
    }

    public void setViewPager(ViewPager2 vpPager) {
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        // Keeps two pages on each side alive, and StackTransformer draws them stacked.
        vpPager.setOffscreenPageLimit(2);
        vpPager.setPageTransformer(new StackTransformer());
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // ViewPager2 can report the same page again, and without this check the history
                // request and prefetch would repeat.
                if (current_position == position) {//确保同一个页面只执行一次
                    return;
                }
                // Stops the previous page's feedback sound so it does not carry over onto the new
                // page.
                if (soundPool != null) {//及时释放
                    soundPool.release();
                    soundPool = null;
                }
                PLog.e("position =" + position);
                current_position = position;
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                // Fetches this page's history silently; the status and history update once the
                // reply arrives.
                loadHistoryItem(infoBean, position);
                // Prefetches audio for one page back through two ahead. Example: position 5 of 20
                // gives i from 4 to 7; position 0 gives 0 to 2; position 19 gives 18 and 19.
                int min = position - 1 >= 0 ? position - 1 : 0;
                int max = Math.min(mDatas.size(), position + 3);
                for (int i = min; i < max; i++) {
                    // An item with no items or source is skipped without stopping the prefetch of
                    // the others.
                    try {
                        String remoteSource = mDatas.get(i).getItems().get(0).getSource_content();
                        downLoadManager.add(remoteSource);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    /**
     * Requests history by user token, attempt id and item id, and stores the reply even when it is
     * null, which clears older history for the page. Status becomes 7 only when a last result
     * exists.
     */
    private void loadHistoryItem(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int position) {
        view.HttpSilent(api.loadItemHistory(SpUtil.getKeyUserToken(), StringUtil.parseInt(currentPaperBean.getExam_attend_id()), infoBean.getItems().get(0).getItem_id()).map(s -> GsonUtil.fromJson(s, ExerciseHistoryBean.class)), new BaseServer<BaseBean<ExerciseHistoryBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseHistoryBean> data) {
                mDataStatuses.get(position).setExhb(data.getRetData());
                if (data.getRetData() == null) return;
                if (data.getRetData().getLast() == null) return;
                mDataStatuses.get(position).status.set(7);
            }
        });
    }

    /**
     * Takes the first paper-type entry whose question type matches the fragment; when none
     * matches, a previously chosen entry is kept.
     */
    public void loadPageData(MyCallBack<DetailHistoryBean> callBack) {
        for (PaperTypesBean.ListBean bean : paperTypesBean.getList()) {
            if (bean.getQs_type().equals(view.getQsType())) {
                currentPaperBean = bean;
                break;
            }
        }
        // On failure here the method shows a toast and returns without calling callBack.
        if (currentPaperBean == null) {
            ToastUtil.showShort("模块初始化失败！");
            return;
        }
        // An empty attempt id means no attempt exists yet, so one is started first; restartExcise
        // stores the new id on currentPaperBean before loadDetailHistory uses it.
        if (StringUtil.isEmpty(currentPaperBean.getExam_attend_id())) {//需要开始考试
            restartExcise(currentPaperBean, new MyCallBack<ExerciseDeatailBean.ExamAttendBean>() {
                @Override
                public void callback(ExerciseDeatailBean.ExamAttendBean data) {
                    loadDetailHistory(currentPaperBean, callBack);
                }

                @Override
                public void failed() {
                    callBack.failed();
                }
            });
        } else {//已开始考试，直接获取历史信息
            loadDetailHistory(currentPaperBean, callBack);
        }
    }

    /**
     * Parses the score JSON into WordResult on an IO thread, builds the per-word coloured text,
     * and sets it on the word view on the main thread. Work stops at fragment DESTROY, and parse
     * errors are only logged.
     */
    private void setMainText(PagerWorldV3PhoneticBinding binding, ExerciseDeatailBean.ExamAttendResultBean erbean, int position) {
        if (erbean != null) {
            Observable.just(erbean)
                    .map(bean -> GsonUtil.parseJson(bean.getScore_result(), WordResult.class))
                    .map(wordResult -> {
                        return SpannableStringUtil.getSpanStr(wordResult.getResult().getWords());
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(binding.tvWord::setText, PLog::e);
        }
    }

    /**
     * Same pipeline as setMainText, but builds phonetic spans and replaces the title, which may
     * overwrite the keyword title set by the switch listener.
     */
    private void setPhonoText(PagerWorldV3PhoneticBinding binding, ExerciseDeatailBean.ExamAttendResultBean erbean, int position) {
        if (erbean != null) {
            Observable.just(erbean)
                    .map(bean -> GsonUtil.parseJson(bean.getScore_result(), WordResult.class))
                    .map(wordResult -> {
                        return SpannableStringUtil.getSpanPhonoStr(wordResult.getResult().getWords());
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(binding.tvTitle::setText, PLog::e);
        }
    }

    /**
     * Plays the local recording when possible. Without score JSON or a record folder it plays
     * user_answer at once. Otherwise it parses the JSON for its token id and plays <tokenId>.wav
     * from the record folder if readable, and falls back to user_answer on a missing file or a
     * parse error.
     */
    private void soundVoice(View v, String user_answer, String answear) {
        if (StringUtil.isEmpty(answear) || EsStudentApp.getInstance().getRecordFile() == null) {
            ViewLogicUtil.soundVoice(v, user_answer);
            return;
        }
        Observable.just(answear)
                .map(json -> GsonUtil.parseJson(json, WordResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(result -> {
                    File file = new File(EsStudentApp.getInstance().getRecordFile(), result.getTokenId() + ".wav");
                    if (file.exists() && file.canRead()) {
                        ViewLogicUtil.soundPathVoice(v, file.getAbsolutePath());
                    } else {
                        ViewLogicUtil.soundVoice(v, user_answer);
                    }
                }, e -> {
                    ViewLogicUtil.soundVoice(v, user_answer);
                });
    }

    /**
     * Read from live data at construction; saveDate and restartExcise update it in place when it
     * refers to the same exam as the current paper.
     */
    public ExerciseListBean.ExerciseBean exerciseBean;
    /**
     * Last detail-history reply, replaced on each successful loadDetailHistory.
     */
    public DetailHistoryBean detailHistoryBean;
    /**
     * Per-item answers from the server, looked up by question and item id; saveDate adds or raises
     * entries and restartExcise clears it.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    //获取答题以及答案历史信息
    public void loadDetailHistory(PaperTypesBean.ListBean currentPaperBean, MyCallBack<DetailHistoryBean> callBack) {
        // Uses the attempt id and exam id of the passed entry, so an attempt must exist first. On
        // success it keeps the reply and its answer list before calling back.
        view.Http(api.v3PaperListResult(SpUtil.getKeyUserToken(), currentPaperBean.getExam_attend_id(), currentPaperBean.getExam_id())
                .map(s -> GsonUtil.fromJson(s, DetailHistoryBean.class)), new BaseServer<BaseBean<DetailHistoryBean>>() {
            @Override
            public void onNext(BaseBean<DetailHistoryBean> detailHistoryBeanBaseBean) {
                detailHistoryBean = detailHistoryBeanBaseBean.getRetData();
                exam_attend_result = detailHistoryBean.getExam_attend_result();
                callBack.callback(detailHistoryBeanBaseBean.getRetData());
            }

            @Override
            public boolean retErr(int retCode) {
                // Reports failure before the base class handles the error code, and the base
                // class's return value is passed on.
                callBack.failed();
                return super.retErr(retCode);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                callBack.failed();
            }
        });

    }

    //开始考试
    public void restartExcise() {
        restartExcise(currentPaperBean, new MyCallBack<ExerciseDeatailBean.ExamAttendBean>() {
            @Override
            public void callback(ExerciseDeatailBean.ExamAttendBean data) {
                // Clears the answer list in place and resets every status to 0 with null history,
                // so every page shows as unanswered.
                if (exam_attend_result != null) exam_attend_result.clear();
                for (WordStatusEntity entity : mDataStatuses) {
                    entity.status.set(0);
                    entity.setExhb(null);
                    // The counter always changes so bound layouts react: 0 becomes 1, 3 becomes 4,
                    // and any value below 1 becomes 1.
                    if (entity.getObs_historyBean().get() < 1) {
                        entity.getObs_historyBean().set(1);
                    } else {
                        entity.getObs_historyBean().set(entity.getObs_historyBean().get() + 1);
                    }
                }
                // The shared exercise is reset only when it is the exam of the current paper: new
                // attempt id, progress and score "0.00".
                if (exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {
                    exerciseBean.setExam_attend_id(String.valueOf(data.getExam_attend_id()));
                    exerciseBean.setExam_process("0.00");
                    exerciseBean.setScore("0.00");
                }
                // Returns the pager to the first page, passing a delay of 50 ms.
                MyPagerHelper.setCurrentItem(view.vpPager, 0, 50L);
            }

            @Override
            public void failed() {
                ToastUtil.showShort("加载数据失败请检查网络");
            }
        });
    }

    //开始考试
    public void restartExcise(PaperTypesBean.ListBean currentPaperBean, MyCallBack<ExerciseDeatailBean.ExamAttendBean> callBack) {
        // Sends the exam id as a JSON body, for example {"exam_id": <id>}.
        Map<String, Object> map = new HashMap<>();
        map.put("exam_id", currentPaperBean.getExam_id());
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, new Gson().toJson(map));
        view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), body)
                .map(s -> GsonUtil.fromJson(s, ExerciseDeatailBean.ExamAttendBean.class)), new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> data) {
                // Writes the new attempt id onto the passed entry, which in this presenter is
                // currentPaperBean, so later history and save calls use it.
                currentPaperBean.setExam_attend_id(String.valueOf(data.getRetData().getExam_attend_id()));
                callBack.callback(data.getRetData());
            }

            @Override
            public boolean retErr(int retCode) {
                callBack.failed();
                return super.retErr(retCode);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                callBack.failed();
            }
        });
    }

    //保存记录
    private void saveDate(ScoreBean scoreBean, int position, boolean repeat) {
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, new Gson().toJson(scoreBean));

        view.HttpSilent(api.saveExercise(SpUtil.getKeyUserToken(), body)
                .map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> data) {
                if (data.getRetCode() == 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                    WordStatusEntity dataStatus = mDataStatuses.get(position);
                    // The saved result becomes a new last result whose score_result is the raw
                    // scorer JSON from the score bean's user_answer.
                    ExerciseHistoryBean.LastBean lastBean = new ExerciseHistoryBean.LastBean();
                    lastBean.setExam_score(scoreBean.getExam_score());
                    lastBean.setQs_id(scoreBean.getQs_id());
                    lastBean.setItem_id(scoreBean.getItem_id());
                    lastBean.setScore_result(scoreBean.getUser_answer());
                    // Without a full history, this result becomes both last and best; otherwise
                    // last is replaced and best only on a strictly higher score. Example: best 75,
                    // new 80 replaces best; new 75 keeps it.
                    if (dataStatus.getExhb() == null || dataStatus.getExhb().getLast() == null || dataStatus.getExhb().getBest() == null) {
                        ExerciseHistoryBean historyBean = new ExerciseHistoryBean();
                        historyBean.setLast(lastBean);
                        historyBean.setBest(lastBean);
                        dataStatus.setExhb1(historyBean);
                    } else {
                        ExerciseHistoryBean history = dataStatus.getExhb();
                        history.setLast(lastBean);
                        if (StringUtil.parseDouble(lastBean.getExam_score()) > StringUtil.parseDouble(history.getBest().getExam_score())) {
                            history.setBest(lastBean);
                        }
                        dataStatus.setExhb1(history);
                    }
                    // The lookup runs before the list is created, so it is made on the list as it
                    // stood.
                    ExerciseDeatailBean.ExamAttendResultBean answear = ViewLogicUtil.getAttendAnswer(lastBean.getQs_id(), lastBean.getItem_id(), exam_attend_result);
                    if (exam_attend_result == null) exam_attend_result = new ArrayList<>();//备用机制，始终不为空
                    // A new item's result is appended; an existing entry takes the new score and
                    // result only if strictly higher, so the list holds the best score per item.
                    if (answear == null) {//没有对应答案，直接放进去
                        exam_attend_result.add(lastBean);
                    } else if (StringUtil.parseDouble(lastBean.getExam_score()) > StringUtil.parseDouble(answear.getExam_score())) {
                        answear.setExam_score(lastBean.getExam_score());
                        answear.setScore_result(lastBean.getScore_result());
                    }//新分数更高则替换，否则不替换

                    // Feedback plays only if the saved page is still showing. Bands: below 60 pta,
                    // 60 to under 80 good, 80 to under 90 well_down, 90 and up excellent; for
                    // example 85 plays well_down.
                    if (position == view.vpPager.getCurrentItem()) {
                        if (soundPool != null) {
                            soundPool.release();
                            soundPool = null;
                        }
                        double score = StringUtil.parseDouble(scoreBean.getExam_score());
                        if (score < 60) {
                            soundPool = SoundUtil.playSound(R.raw.pta);
                        } else if (score < 80) {
                            soundPool = SoundUtil.playSound(R.raw.good);
                        } else if (score < 90) {
                            soundPool = SoundUtil.playSound(R.raw.well_down);
                        } else {
                            soundPool = SoundUtil.playSound(R.raw.excellent);
                        }
                    }
                    mDataStatuses.get(position).status.set(7);
                    // The status is set before the fragment is told, so a refresh it triggers sees
                    // the page as answered.
                    view.saveSuccess(position, repeat);
                    // Progress is the share of answered items and the average is over those
                    // answers. Example: scores 60, 80 and 100 out of 10 items give progress "0.3"
                    // and average 80.0. The copy keeps the IO thread off the live list.
                    if (exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {//相同路线，需要生成该考试的结果信息
                        Observable.just(new ArrayList<>(exam_attend_result))
                                .map(results -> {
                                    double sum = 0;
                                    for (ExerciseDeatailBean.ExamAttendResultBean res : results) {
                                        sum += StringUtil.parseDouble(res.getExam_score());
                                    }
                                    exerciseBean.setExam_process(String.valueOf(results.size() * 1.0 / mDatas.size()));
                                    double avage = sum / results.size();
                                    exerciseBean.setAvg_score(results.size() == 0 ? null : String.valueOf(avage));
                                    return avage;
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(avage -> {
                                            // Posting the updated exercise lets other screens
                                            // observing the shared live data see the new progress.
                                            ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                        },
                                        PLog::e);
                    }
                } else {
                    // A non-zero code shows the server message and reports a failed save for this
                    // position.
                    ToastUtil.showShort(data.getRetMsg());
                    view.saveFailed(position, repeat);
                }
            }

            @Override
            public boolean retErr(int retCode) {
                // Returns false instead of delegating to the base class, unlike the other requests
                // in this presenter.
                return false;
            }

            @Override
            public void onError(Throwable error) {
                // Transport errors also report a failed save, so the fragment can recover either
                // way.
                super.onError(error);
                view.saveFailed(position, repeat);
            }
        });
    }

    //停止录音
    public void stopRecord() {
        SkManager.getInstance().stopRecord();
    }

    /**
     * The reference text is the first answer of the item's first entry; a position out of range
     * returns without calling callBack.
     */
    public void startRecord(int type, int postion, boolean autoNxit, MyCallBack<Integer> callBack) {
        if (mDatas == null || mDatas.size() <= postion) {
            return;
        }
        try {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
            List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> items = infoBean.getItems();
            String text = items.get(0).getAnswers().get(0).getAnswer_content();
            RecordSetting reCordSet;
            // Type 3 uses the type 2 setting when the text holds a space, and otherwise the type 3
            // setting. It adds a custom pronunciation from the keypoints, a seek from the class
            // settings or 100 without class info, and a reference length of 100.
            if (type == 3) {//单词查音标专用评测
                if (text.contains(" ")) {
                    reCordSet = SkManager.getReCordSet(2, text, exerciseBean.getCus_from());
                } else {
                    reCordSet = SkManager.getReCordSet(type, text, exerciseBean.getCus_from());
                }
                reCordSet.setCustomized_pron(StringUtil.textPronWithString(infoBean.getItems().get(0).getAnswers().get(0).getKeypoints()));
                reCordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_word() : 100);
                reCordSet.setRef_length(100);
            } else {
                if (text.contains(" ")) {
                    RecordSetting preRecordSet = SkManager.getReCordSet(2, text, exerciseBean.getCus_from());
                    preRecordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_word() : 100);
                    preRecordSet.setRef_length(100);
                }
                reCordSet = SkManager.getReCordSet(type, text, exerciseBean.getCus_from());
            }
            // Allowed seconds come from the item, plus one for type 1. Example: "3" with type 1
            // gives 4.
            int sec = StringUtil.parseInt(infoBean.getItems().get(0).getItem_answer_second()) + (type == 1 ? 1 : 0);
            SkManager.getInstance().startRecord(reCordSet, new OnRecordListener() {
                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    // callBack gets the seconds here on start and again right after startRecord
                    // returns, so it may receive the same value twice.
                    callBack.callback(sec);
                }

                // Last state code seen in onRecording; once it is 2, later volume updates are
                // ignored.
                int status = 0;

                @Override
                public void onRecording(int i, int volume) {
                    //一直在循环录音音量
                    if (status == 2) {
                        return;
                    }
                    view.post(() -> {
                        if (!view.isDestory) {
                            // Runs on the fragment's thread and is skipped once the fragment is
                            // destroyed. Volume is doubled unless that passes 100: 30 shows 60, 60
                            // shows 60.
                            view.animation_view.setVolume(volume * 2 > 100 ? volume : volume * 2);
                        }
                    });
                    // State 2 makes the fragment stop recording itself.
                    if (i == 2) {
                        view.post(view::stopRecord);
                    }
                    status = i;
                }

                @Override
                public void onRecordEnd(String scoreJson) {
                    view.post(() -> {
                        // -1 tells the caller that recording has ended and scoring has started.
                        callBack.callback(-1);
                        Observable.just(scoreJson)
                                .map(score -> {
                                    ScoreBean sBean = new ScoreBean();
                                    sBean.setUser_answer(scoreJson);
                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean = mDatas.get(postion);
                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = bean.getItems().get(0);
                                    //答题单元内部
                                    String qs_id = bean.getQs_id();
                                    String item_id = item.getItem_id();
                                    //答题单元外部,答题者个人信息
                                    sBean.setQs_id(qs_id);
                                    sBean.setItem_id(item_id);
                                    sBean.setItem_no(item.getItem_no());
                                    sBean.setItem_answer(bean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                                    sBean.setItem_answer_type(2);
                                    sBean.setExam_attend_id(StringUtil.parseInt(currentPaperBean.getExam_attend_id()));
                                    sBean.setItem_no(bean.getItems().get(0).getItem_no());
                                    sBean.setScore_type(2);
                                    JsonObject element = new JsonParser().parse(score).getAsJsonObject();//整个数据信息
                                    // A reply without a result object is an error, which the error
                                    // branch shows as a toast unless in auto mode.
                                    if (!element.has("result")) {
                                        throw new Exception("评分失败，请再次尝试！");
                                    }
                                    JsonObject result = element.getAsJsonObject("result");
                                    String rscore = null;
                                    try {
                                        // A missing or non-text overall value leaves the exam
                                        // score null rather than failing the save.
                                        rscore = result.get("overall").getAsString();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //保存的参数
                                    sBean.setQs_type(Integer.parseInt(currentPaperBean.getQs_type()));
                                    sBean.setItem_score(100.0);
                                    sBean.setExam_score(rscore);
                                    return sBean;
                                }).compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bean -> {
                                    // autoNxit is passed as the repeat flag, so the fragment's
                                    // save callbacks can tell auto mode apart.
                                    saveDate(bean, postion, autoNxit);
                                }, e -> {
                                    // In auto mode scoring errors are silent: no toast and no
                                    // saveFailed call.
                                    if (!autoNxit) {
                                        ToastUtil.showShort(e.getMessage());
                                        view.saveFailed(postion, autoNxit);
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
     * Waits 500 ms and then asks the fragment to record the current item on the main thread; the
     * subscription is tied to the fragment and ends at DESTROY.
     */
    public void startAuto() {
        view.addDisposable(Observable.just(1).delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(aLong -> {
                    //自动操作当前item
                    view.autoRecord();
                }, PLog::e));
    }

    /**
     * Closes the downloader if the constructor created it and releases any feedback sound still
     * held.
     */
    public void destroy() {
        if (downLoadManager != null)
            downLoadManager.colse();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
