/*
 * Runs a word-spelling homework screen. It flattens the paper's questions into one list, keeps a
 * parallel list of per-question status entities, binds both to a ViewPager2, and turns
 * custom-keyboard input into a spelled answer. That answer is saved to the server as soon as it
 * reaches the correct answer's length. Each page's status value (1 typing, 6 hint shown, 7 right,
 * 8 wrong, 9 saving, 0 untouched) drives its layout and decides whether input is accepted. The
 * constructor reads the cached exercise detail, initViewPager builds the data and then the
 * adapter, and initSkb wires the keyboard. Saved scores are merged back into each entity's history
 * and into exam_attend_result, so revisited pages show earlier results.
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
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.WordSpellPaperV3Activity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.PagerWorldV3WriteBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.zenlador.es.student.view.keyboard.SafeKeyBoard;
import com.trello.rxlifecycle2.android.ActivityEvent;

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

public class WordSpellPaperV3AcPresenter extends BasePresenter<WordSpellPaperV3Activity> {

    /**
     * Questions from every paper section in paper order; an index here is also the pager position
     * and the index into mDataStatuses.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * Earlier results from the server; may be null, in which case the first successful save
     * creates the list.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> map = new HashMap<>();
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> lastmap = new HashMap<>();
    /**
     * One status entity per entry of mDatas, same order, created in initData; adapter binding,
     * keyboard handling and page changes all read and write these.
     */
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();
    CommonBindAdapter adapter;
    /**
     * Starts at -1 so the first onPageSelected always runs; afterwards it skips repeated callbacks
     * for the page already handled.
     */
    int current_position = -1;
    /**
     * Letters-only typing buffer for the page being edited; the template's symbols are never
     * stored here but re-added by splitAsciiString.
     */
    private String tempSkbString = "";
    ExerciseDeatailBean data;
    ObservableBoolean enableZh = new ObservableBoolean(false);
    DownLoadManagerAc downLoadManager;
    /**
     * When true, every successful grade plays no_pay_ding instead of the usual praise sound.
     */
    boolean isExpire;

    public WordSpellPaperV3AcPresenter(WordSpellPaperV3Activity baseInterfView) {
        super(baseInterfView);
        data = ExerciseDetailLiveData.getInstance().getValue();
        // With no cached exercise detail the screen is finished and the constructor returns early,
        // leaving data, dir and downLoadManager null, so no other method may run afterwards.
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.finish();
            return;
        }
        // Local folder keyed by exam id, shared by the download manager and playVoice so that
        // prefetched audio is found on disk.
        dir = CardUtil.getHomeworkLocalDirStr(data.getExam_attend().getExam_id());
        downLoadManager = new DownLoadManagerAc(baseInterfView, dir);
        isExpire = AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
    }

    public Integer getAttendId() {
        return data.getExam_attend().getExam_attend_id();
    }

    SoundPool soundPool;
    String dir;

    /**
     * @param position
     * @param speed     播放
     * @param cpivPlay
     */
    public void playVoice(int position, float speed, CircleProgressImageView cpivPlay) {
        // Does nothing when there is no data or the position is past the end of the list.
        if (mDatas == null || mDatas.size() <= position) {
            return;
        }
        // Audio comes from the first item's source_content. Its last path segment, including the
        // leading slash, names the cached file: "/a/b/cat.mp3" gives "/cat.mp3", looked up as dir
        // + "/cat.mp3".
        String url = mDatas.get(position).getItems().get(0).getSource_content();
        String path = url.substring(url.lastIndexOf("/"));
        File file = new File(dir + path);
        if (file.exists()) {
            url = dir + path;
        } else {
            // No local copy, so the relative URL is streamed from the remote audio host instead.
            url = "http://audio-cdn.example" + url;
        }

        // The player reports progress through this listener. Each widget update is handed to
        // view.post rather than touching cpivPlay inside the callback.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance())
                .setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                    @Override
                    public void start() {
                        PLog.e("start");
                        view.post(cpivPlay::play);
                    }

                    @Override
                    public void complete() {
                        PLog.e("complete");
                        view.post(cpivPlay::stop);
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        view.post(cpivPlay::stop);
                    }

                    @Override
                    public void onProcessChange(String url, long current) {
                        // Current playback position is narrowed to int for the progress widget.
                        view.post(() -> cpivPlay.setProcessValue((int) current));
                    }

                    @Override
                    public void onProcessChange(String url, long all, long current) {

                    }
                })
                .playMusic(url, speed);
    }

    public void initSkb(SafeKeyBoard mSkb) {
        // Keys always apply to the page shown in vpPager, not to the page that was last bound.
        mSkb.setTextChange((isDel, text) -> {
            int pos = view.vpPager.getCurrentItem();
            WordStatusEntity statusEntitie = mDataStatuses.get(pos);
            int status = statusEntitie.status.get();
            // Once a page is right (7) or saving (9), further keys are ignored until the page
            // leaves that state.
            if (status == 7 || status == 9)//当前题已作对或正在保存
                return;
            if (status == 8 && isDel) {//答错状态下按删除键，恢复为输入状态
                statusEntitie.status.set(1);
            }
            String answer_content = statusEntitie.getInfoBean().getItems().get(0).getAnswers().get(0).getAnswer_content();
            if (isDel) {
                // The buffer is rebuilt from the stored answer's letters, so template symbols are
                // stripped before the last letter is dropped. Example: answer "ice-cream", stored
                // "ice-c", buffer "icec", then "ice", reformatted to "ice".
                tempSkbString = getAsciiOriginString(StringUtil.empty(statusEntitie.user_answear));
                if (StringUtil.isEmpty(statusEntitie.user_answear) || StringUtil.isEmpty(tempSkbString)) {
                    return;
                }
                tempSkbString = tempSkbString.substring(0, tempSkbString.length() - 1);
                statusEntitie.user_answear = splitAsciiString(tempSkbString, answer_content);
            } else {
                // Compares full lengths including template symbols; once the answer is full, extra
                // letters are dropped.
                if (answer_content.length() <= StringUtil.empty(statusEntitie.user_answear).length()) {
                    return;
                }
                tempSkbString = tempSkbString + text;
                statusEntitie.user_answear = splitAsciiString(tempSkbString, answer_content);
                // Reaching the correct answer's length submits immediately; there is no separate
                // confirm step.
                if (answer_content.length() == StringUtil.empty(statusEntitie.user_answear).length()) {
                    saveDate(answer_content, statusEntitie, pos);
                }

            }
            // Typing makes the counter positive and bumps it each key, while a successful save
            // makes it negative. The changing value refreshes the bound bottom bar.
            if (statusEntitie.getObs_historyBean().get() < 1) {
                statusEntitie.getObs_historyBean().set(1);
            } else {
                statusEntitie.getObs_historyBean().set(statusEntitie.getObs_historyBean().get() + 1);
            }
        });
    }

    /**
     * Sets status 9 first, so the keyboard and space handler ignore input until a response
     * arrives. Grading is all or nothing: the answer must equal answer_content exactly, case
     * included.
     */
    private void saveDate(String answer_content, WordStatusEntity statusEntitie, int pos) {
        statusEntitie.status.set(9);
        ScoreBean scoreBean = new ScoreBean();
        scoreBean.setQs_id(statusEntitie.getInfoBean().getQs_id());
        scoreBean.setItem_id(statusEntitie.getInfoBean().getItems().get(0).getItem_id());
        scoreBean.setItem_no(statusEntitie.getInfoBean().getItems().get(0).getItem_no());
        scoreBean.setItem_answer(answer_content);
        scoreBean.setItem_answer_type(3);
        scoreBean.setExam_attend_id(StringUtil.parseInt(String.valueOf(data.getExam_attend().getExam_attend_id())));
        scoreBean.setItem_no(statusEntitie.getInfoBean().getItems().get(0).getItem_no());
        scoreBean.setScore_type(1);
        double item_score = StringUtil.parseDouble(statusEntitie.getInfoBean().getItems().get(0).getItem_score());
        scoreBean.setItem_score(item_score);
        scoreBean.setQs_type(statusEntitie.getInfoBean().getQs_type());
        // Score is item_score × (100 or 0) / 100. Example: item_score "10" gives "10.0" for an
        // exact match and "0.0" otherwise.
        scoreBean.setExam_score(String.valueOf(item_score * StringUtil.parseDouble(answer_content.equals(statusEntitie.user_answear) ? "100.00" : "0.00") / 100));
        scoreBean.setUser_answer(statusEntitie.user_answear);
        // The score is posted as JSON with the user token through the silent request path.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(scoreBean));
        Observable<String> stringObservable = api.homeWorkSave(SpUtil.getKeyUserToken(), requestBody);
        view.HttpSilent(stringObservable.map(s -> {
            return GsonUtil.fromJson(s, Object.class);
        }), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                // Code 0 means the server stored the attempt, and the local history is updated
                // from the score that was sent.
                if (objectBaseBean.getRetCode() == 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(pos);
                    WordStatusEntity statusEntitie1 = mDataStatuses.get(pos);
                    ExerciseHistoryBean.LastBean last1 = new ExerciseHistoryBean.LastBean();
                    last1.setExam_score(scoreBean.getExam_score());
                    last1.setQs_id(scoreBean.getQs_id());
                    last1.setItem_id(scoreBean.getItem_id());
                    last1.setScore_result(scoreBean.getUser_answer());
                    last1.setUser_answer(scoreBean.getUser_answer());
                    // On the first save (no last or no best yet) this attempt becomes both last
                    // and best. Later saves always replace last but replace best only when
                    // strictly higher.
                    if (statusEntitie1.getExhb() == null || statusEntitie1.getExhb().getLast() == null || statusEntitie1.getExhb().getBest() == null) {
                        ExerciseHistoryBean historyBean = new ExerciseHistoryBean();
                        historyBean.setLast(last1);
                        historyBean.setBest(last1);
                        statusEntitie1.setExhb1(historyBean);
                    } else {
                        ExerciseHistoryBean historyBean = statusEntitie1.getExhb();
                        historyBean.setLast(last1);
                        if (StringUtil.parseDouble(last1.getExam_score()) > StringUtil.parseDouble(historyBean.getBest().getExam_score())) {
                            historyBean.setBest(last1);
                        }
                        statusEntitie1.setExhb1(historyBean);
                    }
                    // Keeps exam_attend_result at one best entry per question. An unseen question
                    // is appended; an existing entry is overwritten only when the new score is
                    // higher.
                    ExerciseDeatailBean.ExamAttendResultBean memoryBeans = ViewLogicUtil.getAttendAnswer(last1.getQs_id(), last1.getItem_id(), exam_attend_result);
                    if (exam_attend_result == null) {
                        exam_attend_result = new ArrayList<ExerciseDeatailBean.ExamAttendResultBean>();
                    }
                    if (memoryBeans == null) {
                        exam_attend_result.add(last1);
                    } else if (Double.parseDouble(memoryBeans.getExam_score()) < Double.parseDouble(last1.getExam_score())) {
                        memoryBeans.setExam_score(last1.getExam_score());
                        memoryBeans.setScore_result(last1.getScore_result());
                        memoryBeans.setUser_answer(last1.getUser_answer());
                    }
                    // Sound and status change only if the learner is still on this page. The score
                    // is turned into a percentage and below 60 counts as wrong, e.g. 10.0 of 10
                    // gives 100, right.
                    if (pos == view.vpPager.getCurrentItem()) {
                        if (StringUtil.parseDouble(scoreBean.getExam_score()) * 100 / scoreBean.getItem_score() < 60) {
                            soundPool = SoundUtil.playSound(R.raw.pta);
                            statusEntitie1.status.set(8);
                        } else {
                            if (isExpire) {
                                soundPool = SoundUtil.playSound(R.raw.no_pay_ding);
                            } else {
                                soundPool = SoundUtil.playSound(R.raw.well_down);
                            }
                            statusEntitie1.status.set(7);
                        }

                    }
                    // Makes the counter negative after a save; further saves keep decrementing it.
                    if (statusEntitie1.getObs_historyBean().get() > 0) {
                        statusEntitie1.getObs_historyBean().set(-1);
                    } else {
                        statusEntitie1.getObs_historyBean().set(statusEntitie1.getObs_historyBean().get() - 1);
                    }
                    view.saveSuccess(pos, false);
                } else {
                    ToastUtil.showShort(objectBaseBean.getRetMsg());
                    if (pos == view.vpPager.getCurrentItem()) {
                        if (StringUtil.parseDouble(scoreBean.getExam_score()) * 100 / scoreBean.getItem_score() < 60) {
                            soundPool = SoundUtil.playSound(R.raw.pta);
                            statusEntitie.status.set(8);
                        } else {
                            if (isExpire) {
                                soundPool = SoundUtil.playSound(R.raw.no_pay_ding);
                            } else {
                                soundPool = SoundUtil.playSound(R.raw.well_down);
                            }
                            statusEntitie.status.set(7);
                        }
                    }
                    view.saveFailed(pos, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (pos == view.vpPager.getCurrentItem()) {
                    double finalScore = StringUtil.parseDouble(scoreBean.getExam_score()) * 100 / scoreBean.getItem_score();
                    if (isExpire) {
                        soundPool = SoundUtil.playSound(R.raw.no_pay_ding);
                    } else {
                        //按分数段播放不同音效
                        if (finalScore < 60) {
                            soundPool = SoundUtil.playSound(R.raw.pta);
                        } else if (finalScore < 80) {
                            soundPool = SoundUtil.playSound(R.raw.good);
                        } else if (finalScore < 90) {
                            soundPool = SoundUtil.playSound(R.raw.well_down);
                        } else {
                            soundPool = SoundUtil.playSound(R.raw.excellent);
                        }
                    }
                    statusEntitie.status.set(finalScore < 60 ? 8 : 7);
                }
                view.saveFailed(pos, false);
            }

            @Override
            public boolean retErr(int code) {
                return false;
            }
        });
    }

    /**
     * 初始化 ViewPager
     *
     * @param vpPager
     */

    public void initViewPager(ViewPager2 vpPager, int startPos) {
        // initData has to run before the adapter is built, because it fills mDatas and
        // mDataStatuses, which the adapter and callbacks read.
        int init = initData(startPos);
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerWorldV3WriteBinding>(view.mContext, R.layout.pager_world_v3_write, mDatas) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                PagerWorldV3WriteBinding binding = holder.getBinding();
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = getItem(position);
                binding.setItem(item);
                //设置当前学生答题状态实体
                WordStatusEntity status = mDataStatuses.get(position);
                // The first bind of an untouched page (status 0) with a past result presets it as
                // right when getWordScore gives at least 90, otherwise wrong. It also restores the
                // stored answer.
                ExerciseDeatailBean.ExamAttendResultBean attend = getHistoryResult(status, item);//获取历史答案，预先设置批改详情
                if (attend != null && status.status.get() == 0) {
                    double word = StringUtil.parseDouble(attend.getExam_score());
                    String item_score = item.getItems().get(0).getItem_score();
                    if (ViewLogicUtil.getWordScore(word, item_score) >= 90) {
                        status.status.set(7);
                    } else {
                        status.status.set(8);
                    }
                    status.user_answear = attend.getUser_answer();
                }
                binding.setStatus(status);//控制布局显示状态
                // Every bind creates the footer counter or resets it to 0, so the bottom bar
                // starts neutral for the page.
                if (status.getObs_historyBean() == null) {
                    status.setObs_historyBean(new ObservableInt(0));//控制底部功能栏显示状态
                } else {
                    status.getObs_historyBean().set(0);
                }
                binding.setHistory(status.getObs_historyBean());
                binding.layoutAll.setOnClickListener(WordSpellPaperV3AcPresenter.this.listener);
                convert(item, holder, position);
            }

            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item, UserAdapterHolder holder, int position) {
                PagerWorldV3WriteBinding binding = holder.getBinding();
                //设置当前学生答题状态实体
                WordStatusEntity status = mDataStatuses.get(position);
                // Page label "n / total" with only n colored; e.g. position 2 of 10 reads "3 /
                // 10", and the span covers "3".
                int i = position + 1;
                String numStr = String.valueOf(i);
                String string = numStr + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(string);
                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)), 0, numStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPage.setText(spannableString);
                binding.edInput.setAnswer(item.getItems().get(0).getAnswers().get(0).getAnswer_content());
                // Graded pages (7 or 8) are read-only until cleared or re-entered.
                binding.edInput.setIsInput(!(status.status.get() == 7 || status.status.get() == 8));
                if (status.status.get() == 8) {
                    // Wrong pages show the learner's answer marked against the right one. Right
                    // pages mark the answer against itself, and other states show an empty field.
                    CharSequence answear = getAnswear(status.user_answear, item.getItems().get(0).getAnswers().get(0).getAnswer_content());
                    binding.edInput.setText(answear);
                } else if (status.status.get() == 7) {
                    CharSequence answear = getAnswear(item.getItems().get(0).getAnswers().get(0).getAnswer_content(), item.getItems().get(0).getAnswers().get(0).getAnswer_content());
                    binding.edInput.setText(answear);
                } else {
                    binding.edInput.setText("");
                }
                binding.edInput.setVet_text(StringUtil.empty(status.user_answear));
                // Seeds the typing buffer with the letters of whatever answer is already stored
                // for this page.
                tempSkbString = getAsciiOriginString(StringUtil.empty(status.user_answear));
                binding.edInput.setTotalCount(item.getItems().get(0).getAnswers().get(0).getAnswer_content().length());
                // Repeats the state-based rendering whenever the input view reports a key event,
                // so text and editability follow status changes made elsewhere.
                binding.edInput.setListener(isOnKeyDown -> {
                    binding.edInput.setIsInput(!(status.status.get() == 7 || status.status.get() == 8));
                    binding.edInput.setVet_text(StringUtil.empty(status.user_answear));
                    if (status.status.get() == 8) {
                        CharSequence answear = getAnswear(status.user_answear, item.getItems().get(0).getAnswers().get(0).getAnswer_content());
                        binding.edInput.setText(answear);
                    } else if (status.status.get() == 7) {
                        CharSequence answear = getAnswear(item.getItems().get(0).getAnswers().get(0).getAnswer_content(), item.getItems().get(0).getAnswers().get(0).getAnswer_content());
                        binding.edInput.setText(answear);
                    } else {
                        binding.edInput.setText("");
                    }
                    binding.edInput.invalidate();
                });
                // Clean wipes both the stored answer and the buffer, returns the page to typing
                // and bumps the footer counter.
                binding.tvClean.setOnClickListener(v -> {
                    status.user_answear = "";
                    tempSkbString = "";
                    status.status.set(1);
                    status.getObs_historyBean().set(status.getObs_historyBean().get() + 1);
                });
                // The hint sets status 6 for 3 seconds, then restores the status captured at the
                // tap. Taps while 6 is showing are ignored, and the timer is dropped when the
                // activity is destroyed.
                binding.tvTishi.setOnClickListener(tishiView -> {
                    int word_status = status.status.get();
                    if (word_status == 6) {//正在显示提示
                        return;
                    }
                    status.status.set(6);
                    Observable.just(word_status).delay(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(data -> status.status.set(data), PLog::e);
                });

            }

            @Override
            public PagerWorldV3WriteBinding createBinding(ViewGroup parent, int viewType, int layoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            }
        };
        setAdapterViewPager(vpPager, startPos, init);
    }

    /**
     * 仅提取ASCII字母
     */
    private String getAsciiOriginString(String raw) {
        String text = StringUtil.empty(raw);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (isAsciiLetter(ch)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * 根据正确答案长度拼接字符串，符号按原话保留，仅把字母放到由左到右的对应位
     */
    private String splitAsciiString(String source, String template) {
        List<String> charList = new ArrayList<>();
        String asciiText = StringUtil.empty(source);
        String template_str = StringUtil.empty(template);
        int index = 0;
        int total = asciiText.length();
        int len = template_str.length();
        for (int i = 0; i < len && index < total; i++) {
            char ch = template_str.charAt(i);
            if (isAsciiLetter(ch)) {
                charList.add(String.valueOf(asciiText.charAt(index++)));
            } else {
                charList.add(String.valueOf(ch));
            }
        }
        String newText = String.join("", charList);
        int len1 = getAsciiOriginString(newText).length();
        int len2 = getAsciiOriginString(template_str).length();
        if (len1 == len2) {
            if (newText.length() < template_str.length()) {
                return newText + template_str.substring(newText.length());
            }
        }
        return newText;
    }

    /**
     * ASCII only, so accented or non-Latin letters are treated as fixed template symbols.
     */
    private boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * viewpager2需要另外适配
     *
     * @param vpPager
     * @param startPos
     * @param init
     */
    private void setAdapterViewPager(ViewPager2 vpPager, int startPos, int init) {
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (current_position == position) return;
                current_position = position;
                PLog.e("position =" + position);
                if (position == 0) {//第一题不显示上一个
                    // The Previous control is hidden on the first page.
                    view.tvBefore.setVisibility(View.INVISIBLE);
                    view.tvBefore.setSelected(false);
                } else {
                    view.tvBefore.setSelected(true);
                    view.tvBefore.setVisibility(View.VISIBLE);
                }
                ExerciseDeatailBean.ExamAttendResultBean attend = null;
                WordStatusEntity statusEntitie1 = mDataStatuses.get(position);
                // Past results are looked up only for untouched pages, which the adapter will
                // preset on bind.
                if (statusEntitie1.status.get() == 0) {
                    attend = getHistoryResult(statusEntitie1, mDatas.get(position));//获取当前题历史成绩
                }
                //进入页面默认状态
                if (!(statusEntitie1.status.get() == 7 ||//状态值含有对或错时不按默认处理
                        statusEntitie1.status.get() == 8 ||
                        (statusEntitie1.status.get() == 0 && attend != null))) {
                    statusEntitie1.user_answear = "";
                    tempSkbString = "";
                    statusEntitie1.status.set(1);
                    if (statusEntitie1.getObs_historyBean() != null) {
                        statusEntitie1.getObs_historyBean().set(statusEntitie1.getObs_historyBean().get() + 1);
                    }

                }
                view.tvNext.setSelected(true);
                view.tvNext.setVisibility(View.VISIBLE);
                // Last page shows Submit; other pages show Next.
                if (position == adapter.getItemCount() - 1) {//列表最后一页
                    view.tvNext.setText("提交");
                } else {
                    view.tvNext.setText("下一个");
                }
                // A failure to start playback stops the player instead of propagating out of the
                // page callback.
                try {
                    playVoice(position, 1f, view.action2);
                } catch (Exception e) {
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                }
                // Prefetches audio for the previous page through two pages ahead, clamped to the
                // list: position 0 of 10 covers 0–2, and position 9 covers 8–9. A failing item is
                // skipped.
                int min = position - 1;
                if (min < 0)
                    min = 0;
                int max = position + 3;
                if (max >= mDatas.size())
                    max = mDatas.size();
                for (int i = min; i < max; i++) {
                    try {
                        downLoadManager.add(mDatas.get(i).getItems().get(0).getSource_content());
                    } catch (Exception e) {
                    }
                }
            }
        });
        // A start index of -1 opens the first page.
        vpPager.setCurrentItem(init == -1 ? 0 : init, false);
    }

    /**
     * 初始化数据
     *
     * @param startPos
     * @return 当前选中项
     */

    private int initData(int startPos) {
        // Sets the title, then flattens the sections. When startPos is -1 it picks the first
        // question with no past result. Its index is offset by the questions already added:
        // sections of 3 and 4 items with item 1 of the second unanswered give 1 + 3 = 4. Once set,
        // later sections are not searched.
        view.titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        exam_attend_result = data.getExam_attend_result();
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean : data.getPaper_info().getPaper_detail()) {
            if (startPos == -1) {
                for (int i = 0; i < bean.getInfo().size(); i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = bean.getInfo().get(i);
                    ExerciseDeatailBean.ExamAttendResultBean attend = getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id());
                    if (attend == null) {
                        startPos = i + mDatas.size();
                        break;
                    }
                }
            }
            mDatas.addAll(bean.getInfo());
        }

        // One status entity is built per question. Past server results seed only the history's
        // last, not its best, so the first save in this session builds a fresh history (see
        // saveDate).
        for (int i = 0; i < mDatas.size(); i++) {
            WordStatusEntity statusEntitie = new WordStatusEntity();
            statusEntitie.isHomeWork = true;
            mDataStatuses.add(statusEntitie);
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean = mDatas.get(i);
            statusEntitie.setInfoBean(bean);//缓存当前题答案
            if (statusEntitie.getExhb() == null || statusEntitie.getExhb().getLast() == null) {
                ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(bean.getQs_id(), bean.getItems().get(0).getItem_id(), exam_attend_result);
                if (attendAnswer != null) {
                    ExerciseHistoryBean historyBean = new ExerciseHistoryBean();
                    ExerciseHistoryBean.LastBean last = new ExerciseHistoryBean.LastBean();
                    last.setExam_score(attendAnswer.getExam_score());
                    last.setQs_id(attendAnswer.getQs_id());
                    last.setItem_id(attendAnswer.getItem_id());
                    last.setUser_answer(attendAnswer.getUser_answer());
                    last.setScore_result(attendAnswer.getScore_result());
                    last.setUser_answer(attendAnswer.getUser_answer());
                    historyBean.setLast(last);
                    statusEntitie.setExhb(historyBean);
                }
            }

        }
        // If every question has a result and no unanswered one was found, the last page is opened;
        // otherwise -1 can still be returned.
        if (exam_attend_result != null && exam_attend_result.size() == mDatas.size()) {
            if (startPos == -1)
                startPos = mDatas.size() - 1;
        }
        return startPos;
    }


    /**
     * Any exception from building the marked text yields empty text instead of a crash.
     */
    private CharSequence getAnswear(String answear, String right) {
        try {
            return SpannableStringUtil.getWordStr(answear, right);
        } catch (Exception e) {
            return new SpannableString("");
        }
    }


    private ExerciseDeatailBean.ExamAttendResultBean getAttendAnswer(String qs_id, String item_id) {
        return ViewLogicUtil.getAttendAnswer(qs_id, item_id, exam_attend_result);
    }

    /**
     * 优先从本地状态实体中获取当前题目的历史信息，没有则从历史提交信息中获取
     */
    private ExerciseDeatailBean.ExamAttendResultBean getHistoryResult(WordStatusEntity statusEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean curItem) {
        if (statusEntity.getExhb() == null || statusEntity.getExhb().getLast() == null) {
            return ViewLogicUtil.getAttendAnswer(curItem.getQs_id(), curItem.getItems().get(0).getItem_id(), exam_attend_result);
        } else {
            return statusEntity.getExhb().getLast();
        }
    }

    /**
     * 提交作业 并跳转到结果页面
     */
    public void goToFinish(boolean goto2finish) {
        // Attend status 201 skips the end request and goes straight to the result screen when
        // asked. Any other status posts exam_attend_id, and navigation happens only from onNext of
        // that request.
        boolean isEasy = "201".equals(data.getExam_attend().getStatus() + "");
        if (isEasy) {
            if (goto2finish)
                view.goToFinish();
        } else {
            Map<String, String> mapss = new HashMap<>();
            mapss.put("exam_attend_id", String.valueOf(data.getExam_attend().getExam_attend_id()));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(mapss));
            view.Http(api.homeWorkattendEndV3(SpUtil.getKeyUserToken(), requestBody).map(s -> {
                return GsonUtil.fromJson(s, Object.class);
            }), new BaseServer<BaseBean<Object>>() {
                @Override
                public void onNext(BaseBean<Object> objectBaseBean) {
                    if (goto2finish)
                        view.goToFinish();
                }
            });
        }

    }

    View.OnClickListener listener = v -> {
    };


    /**
     * 当点击空格，也需要保存答案
     */
    public void addSpace() {

        int pos = view.vpPager.getCurrentItem();
        WordStatusEntity statusEntitie = mDataStatuses.get(pos);
        int status = statusEntitie.status.get();
        if (status == 7 || status == 9)//当前题已作对或正在保存
            return;
        if (status == 8) {//答错状态下输入，恢复为输入状态
            statusEntitie.status.set(1);
        }
        String answer_content = statusEntitie.getInfoBean().getItems().get(0).getAnswers().get(0).getAnswer_content();
        if (answer_content.length() <= StringUtil.empty(statusEntitie.user_answear).length()) {
            return;
        }
        statusEntitie.user_answear = StringUtil.empty(statusEntitie.user_answear) + " ";
        if (answer_content.length() == StringUtil.empty(statusEntitie.user_answear).length()) {
            saveDate(answer_content, statusEntitie, pos);
        }
        if (statusEntitie.getObs_historyBean().get() < 1) {
            statusEntitie.getObs_historyBean().set(1);
        } else {
            statusEntitie.getObs_historyBean().set(statusEntitie.getObs_historyBean().get() + 1);
        }
    }
}
