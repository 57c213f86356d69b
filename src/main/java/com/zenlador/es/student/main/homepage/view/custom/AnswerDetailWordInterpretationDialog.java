/*
 * Shows a dialog anchored to the bottom of the screen that describes one word: the word itself,
 * its phonemes colored by per-phoneme score, British and American phonetic spellings with playable
 * audio, meanings grouped by part of speech, and a score out of a total. Callers pass a JSON
 * string to setData, which parses it into the bean and fills the views; setScore and setExamId are
 * called separately. Tapping an audio icon resolves a cached file under a per-exam directory and
 * downloads it first when it is missing. It then plays, pauses or resumes that file through the
 * shared AudioPlayerManager, starting and stopping the icon's AnimationDrawable background to
 * match.
 */
package com.zenlador.es.student.main.homepage.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.main.homepage.model.bean.AnswerDetailWordInterpretationBean;
import com.zenlador.es.student.manage.AudioPlayerManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AnswerDetailWordInterpretationDialog extends Dialog {
    private TextView mTvScore;
    private TextView mTvScorePhoneme;
    private View mRootView;

    private Context mContext;
    private ImageView mIvClose;
    private TextView mTvWord;
    private LinearLayout mLlPronounceEngLayout;
    private TextView mTvPronounceEng;
    private ImageView mIvAudioEng;
    private LinearLayout mLlPronounceAmerLayout;
    private TextView mTvPronounceAmer;
    private ImageView mIvAudioAmer;
    private TextView mTvInterpretation;
    private TextView mTvTotalScore;
    private AnswerDetailWordInterpretationBean mWordInterpretationBean;
    private String mExamId;

    public AnswerDetailWordInterpretationDialog(Context context) {
        this(context, R.style.AnswerDetailStyle);
    }

    /**
     * The constructor also calls initData, but the bean is still null at that point, so nothing is
     * bound until setData runs.
     */
    public AnswerDetailWordInterpretationDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initDialog();
        initView();
        initListener();
        initData();
    }

    private void initData() {
        if (mWordInterpretationBean != null) {
            mTvWord.setText(mWordInterpretationBean.getWord_name());
            bindScorePhoneme();
            List<AnswerDetailWordInterpretationBean.SymbolsBean> symbols = mWordInterpretationBean.getSymbols();
            if (symbols != null && symbols.size() > 0) {
                // Only the first entry of symbols is shown; any further entries are ignored.
                final AnswerDetailWordInterpretationBean.SymbolsBean symbolsBean = symbols.get(0);
                if (symbolsBean != null) {
                    String ph_en = symbolsBean.getPh_en();
                    String ph_am = symbolsBean.getPh_am();
                    String ph_en_mp3 = symbolsBean.getPh_en_mp3();
                    String ph_am_mp3 = symbolsBean.getPh_am_mp3();
                    String ph_other = symbolsBean.getPh_other();
                    String ph_tts_mp3 = symbolsBean.getPh_tts_mp3();
                    // An empty spelling falls back to ph_other and an empty audio URL falls back
                    // to ph_tts_mp3. For example, an empty ph_en with ph_other "x" is displayed as
                    // "英 /x/".
                    if (TextUtils.isEmpty(ph_en)) {
                        ph_en = ph_other;
                    }
                    if (TextUtils.isEmpty(ph_am)) {
                        ph_am = ph_other;
                    }
                    if (TextUtils.isEmpty(ph_en_mp3)) {
                        ph_en_mp3 = ph_tts_mp3;
                    }
                    if (TextUtils.isEmpty(ph_am_mp3)) {
                        ph_am_mp3 = ph_tts_mp3;
                    }
                    // A row is hidden only when both its spelling and its audio URL are still
                    // empty after the fallbacks. When only the URL is empty, just the audio icon
                    // is hidden.
                    if (TextUtils.isEmpty(ph_en) && TextUtils.isEmpty(ph_en_mp3)) {
                        mLlPronounceEngLayout.setVisibility(View.GONE);
                    } else {
                        mLlPronounceEngLayout.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(ph_am) && TextUtils.isEmpty(ph_am_mp3)) {
                        mLlPronounceAmerLayout.setVisibility(View.GONE);
                    } else {
                        mLlPronounceAmerLayout.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(ph_en_mp3)) {
                        mIvAudioEng.setVisibility(View.GONE);
                    } else {
                        mIvAudioEng.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(ph_am_mp3)) {
                        mIvAudioAmer.setVisibility(View.GONE);
                    } else {
                        mIvAudioAmer.setVisibility(View.VISIBLE);
                    }
                    mTvPronounceEng.setText("英 /" + ph_en + "/");
                    mTvPronounceAmer.setText("美 /" + ph_am + "/");

                    // The URLs are copied into final locals so the anonymous click listeners can
                    // capture them. Both listeners pass isUser false, so the answer-style icon is
                    // restored after playback.
                    final String finalPhEnMp = ph_en_mp3;
                    mIvAudioEng.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            audioWidgetClick(finalPhEnMp, mIvAudioEng, false);
                        }
                    });

                    final String finalPhAmMp = ph_am_mp3;
                    mIvAudioAmer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            audioWidgetClick(finalPhAmMp, mIvAudioAmer, false);
                        }
                    });
                    //设置解释
                    List<AnswerDetailWordInterpretationBean.SymbolsBean.PartsBean> parts = symbolsBean.getParts();
                    if (parts != null && parts.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each part becomes one line: the part name, then each meaning followed by
                        // "; ". For example, part "n." with means "a" and "b" gives "n.a; b; "
                        // followed by a newline.
                        for (AnswerDetailWordInterpretationBean.SymbolsBean.PartsBean part : parts) {
                            String partName = part.getPart();
                            stringBuilder.append(partName);
                            List<String> means = part.getMeans();
                            for (String mean : means) {
                                stringBuilder.append(mean);
                                stringBuilder.append("; ");
                            }
                            stringBuilder.append("\n");
                        }
                        mTvInterpretation.setText(stringBuilder.toString());
                    } else {
                        // Shown when the first symbol has no parts to list.
                        mTvInterpretation.setText("不支持的单词类型");
                    }
                }
            }
        }
    }

    @Override
    public void show() {
        // Each time the dialog appears, the animation on any visible audio icon is stopped and its
        // background is replaced with a fresh answer-style animation, so the icons start idle. The
        // cast assumes the current background is an AnimationDrawable.
        super.show();
        if (mIvAudioEng != null && mIvAudioEng.getVisibility() == View.VISIBLE) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvAudioEng.getBackground();
            animationDrawable.stop();
            mIvAudioEng.setBackground(mContext.getResources().getDrawable(R.drawable.anim_answer_detail_audio_answer));
        }
        if (mIvAudioAmer != null && mIvAudioAmer.getVisibility() == View.VISIBLE) {
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvAudioAmer.getBackground();
            animationDrawable.stop();
            mIvAudioAmer.setBackground(mContext.getResources().getDrawable(R.drawable.anim_answer_detail_audio_answer));
        }
    }

    private void initListener() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.isFastDoubleClick()){
                    return;
                }
                AnswerDetailWordInterpretationDialog.this.dismiss();
            }
        });
    }

    private void initView() {
        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_dialog_answer_detail_word_interpretation_close);
        mTvWord = (TextView) mRootView.findViewById(R.id.tv_dialog_answer_detail_word_interpretation_word);
        mTvScorePhoneme = (TextView) mRootView.findViewById(R.id.tv_dialog_answer_detail_word_interpretation_score_phoneme);
        mTvScore = (TextView) mRootView.findViewById(R.id.tv_dialog_answer_detail_word_interpretation_score);
        mTvTotalScore = (TextView) mRootView.findViewById(R.id.tv_dialog_answer_detail_word_interpretation_total_score);
        mLlPronounceEngLayout = (LinearLayout) mRootView.findViewById(R.id.ll_answer_detail_answer_read_word_answer_content_pronounce_eng_layout);
        mTvPronounceEng = (TextView) mRootView.findViewById(R.id.tv_dialog_answer_detail_word_interpretation_pronounce_eng);
        mIvAudioEng = (ImageView) mRootView.findViewById(R.id.iv_answer_detail_answer_read_word_answer_content_audio_eng);
        mLlPronounceAmerLayout = (LinearLayout) mRootView.findViewById(R.id.ll_answer_detail_answer_read_word_answer_content_pronounce_amer_layout);
        mTvPronounceAmer = (TextView) mRootView.findViewById(R.id.tv_dialog_answer_detail_word_interpretation_pronounce_amer);
        mIvAudioAmer = (ImageView) mRootView.findViewById(R.id.iv_answer_detail_answer_read_word_answer_content_audio_amer);
        mTvInterpretation = (TextView) mRootView.findViewById(R.id.tv_answer_detail_answer_read_word_answer_interpretation);
    }


    private void initDialog() {
        mRootView = View.inflate(getContext(), R.layout.dialog_answer_detail_word_interpretation_layout, null);
        setContentView(mRootView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Both values are rounded half-up to two places and shown via doubleValue, which drops
     * trailing zeros. For example, score 7.5 and file_point 10 show "7.5" and "/10.0分", and the
     * color rate is 7.5*100/10 = 75.0. When file_point is 0, the raw score is used as the rate
     * instead of dividing.
     */
    public void setScore(double score, double file_point) {
        BigDecimal accuracyScore = new BigDecimal(score); //四舍五入
        accuracyScore = accuracyScore.setScale(2, BigDecimal.ROUND_HALF_UP);
        mTvScore.setText(String.valueOf(accuracyScore.doubleValue()));
        BigDecimal totalScore = new BigDecimal(file_point); //四舍五入
        totalScore = totalScore.setScale(2, BigDecimal.ROUND_HALF_UP);
        mTvTotalScore.setText("/" + String.valueOf(totalScore.doubleValue()) + "分");
        double rate = file_point != 0.0 ? score * 100 / file_point : score;
        int color = CardUtil.getScoreColor(rate);

        // The word and the score take the same color. initData sets only text, so a later setData
        // keeps this color.
        mTvWord.setTextColor(color);
        mTvScore.setTextColor(color);
    }

    /**
     * Parses the JSON with JsonUtil into the bean and rebinds the views from it, replacing the
     * click listeners on the audio icons.
     */
    public void setData(String interpretationStr) {
        mWordInterpretationBean = JsonUtil.fromJson(interpretationStr, AnswerDetailWordInterpretationBean.class);
        initData();
    }

    public void setExamId(String examId) {
        mExamId = examId;
    }

    /**
     * Builds "/", then each non-empty phoneme colored by CardUtil.getScoreColor of its
     * pronunciation score, then a closing "/". For example, phonemes "k" and "æ" give "/kæ/" in
     * two colors.
     */
    private void bindScorePhoneme() {
        if (mTvScorePhoneme==null){
            return;
        }
        List<AnswerDetailWordInterpretationBean.ScorePhonemeBean> scorePhonemes = mWordInterpretationBean.getScorePhonemes();
        if (scorePhonemes==null||scorePhonemes.isEmpty()){
            mTvScorePhoneme.setText("");
            mTvScorePhoneme.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder stringBuilder=new SpannableStringBuilder("/");
        for (AnswerDetailWordInterpretationBean.ScorePhonemeBean scorePhoneme : scorePhonemes) {
            if (scorePhoneme!=null&&!TextUtils.isEmpty(scorePhoneme.getPhoneme())){
                int color = CardUtil.getScoreColor(Double.valueOf(scorePhoneme.getPronunciation()));
                int start=stringBuilder.length();
                stringBuilder.append(scorePhoneme.getPhoneme());
                int end=stringBuilder.length();
                stringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A length of 1 means only the opening slash was added, because every phoneme was null or
        // empty, so the view is hidden instead of showing a lone "/".
        if (stringBuilder.length()<=1){
            mTvScorePhoneme.setText("");
            mTvScorePhoneme.setVisibility(View.GONE);
            return;
        }
        stringBuilder.append("/");
        mTvScorePhoneme.setText(stringBuilder);
        mTvScorePhoneme.setVisibility(View.VISIBLE);
    }

    DownLoadManager mDownLoadManager;
    private void audioWidgetClick(final String value, final ImageView widget, final boolean isUser) {
        // Does nothing without a context, or while the hosting Activity is finishing.
        if (mContext == null) return;
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing()) {
                return;
            }
        }
        // The cache path depends only on the URL's last segment and mExamId, so a file name that
        // repeats within one exam maps to the same cached file.
        final File mediaFile = getMediaFile(value,mExamId);
        if (!mediaFile.exists()) {
            List<String> urlList = new ArrayList<>();
            urlList.add(value);
            // A new manager is created for each download and kept in mDownLoadManager. Only
            // onFinishDownload and onFail act; failure logs the message and shows a toast.
            mDownLoadManager = new DownLoadManager(new ProgressListener() {
                @Override
                public void onStartDownload() {

                }

                @Override
                public void onProgress(int progresses) {

                }

                @Override
                public void onFinishDownload(File file) {
                    // Plays mediaFile, the path computed before downloading, not the file passed
                    // to this callback.
                    audioReady(mediaFile, widget, isUser);
                }

                @Override
                public void onFail(Throwable e) {
                    Logger.e("onFail: " + e.getMessage());
                    ToastUtil.showShort("下载出错！");
                }
            });
            // Downloads the single URL into the cache directory. Playback then reads mediaFile, so
            // it relies on the download being saved under that name.
            mDownLoadManager.download(urlList, mediaFile.getParentFile().getAbsolutePath());
        } else {
            audioReady(mediaFile, widget, isUser);
        }
    }

    /**
     * Decides between pausing, resuming, restarting and starting playback by comparing this file's
     * path with the manager's current play path and voice status.
     */
    private void audioReady(final File mediaFile, final ImageView widget, final boolean isUser) {
        final Resources resources = mContext.getResources();
        String playPath = mediaFile.getAbsolutePath();
        // Each callback posts to the UI thread through AppUtil.runOnUiThread before touching the
        // widget's drawable. start runs the animation, complete stops it and swaps in a fresh idle
        // drawable chosen by isUser, and error only stops it.
        AudioPlayerManager.OnVoiceChangeListener onVoiceChangeListener = new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void start() {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AnimationDrawable drawable = (AnimationDrawable) widget.getBackground();
                        drawable.start();
                    }
                });
            }

            @Override
            public void complete() {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AnimationDrawable drawable = (AnimationDrawable) widget.getBackground();
                        drawable.stop();
                        if (isUser) {
                            widget.setBackground(resources.getDrawable(R.drawable.anim_answer_detail_audio_user));
                        } else {
                            widget.setBackground(resources.getDrawable(R.drawable.anim_answer_detail_audio_answer));
                        }
                    }
                });
            }

            @Override
            public void onProcessChange(String path, long time) {
            }

            @Override
            public void onProcessChange(String path, long current, long time) {
            }

            @Override
            public void error() {
                AppUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AnimationDrawable drawable = (AnimationDrawable) widget.getBackground();
                        drawable.stop();
                    }
                });
            }
        };
        final AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        // For the same file already loaded, status 0 pauses playback and resets the icon, and
        // status 3 restarts the animation and resumes. Status 1 or 2 releases the player and plays
        // from the start; any other status plays directly.
        if (playPath.equals(audioPlayerManager.getPlayPath())) {
            int voiceStatus = audioPlayerManager.getVoiceStatus();
            if (voiceStatus == 0) {
                final AnimationDrawable drawable = (AnimationDrawable) widget.getBackground();
                drawable.stop();
                if (isUser) {
                    widget.setBackground(resources.getDrawable(R.drawable.anim_answer_detail_audio_user));
                } else {
                    widget.setBackground(resources.getDrawable(R.drawable.anim_answer_detail_audio_answer));
                }
                audioPlayerManager.pauseVoice();
            } else if (voiceStatus == 3) {
                final AnimationDrawable drawable = (AnimationDrawable) widget.getBackground();
                drawable.start();
                audioPlayerManager.resumeVoice();
            } else if (voiceStatus == 2 || voiceStatus == 1) {
                audioPlayerManager.releaseVoice();
                audioPlayerManager.setOnProcessChangeListener(onVoiceChangeListener);
                audioPlayerManager.playMusic(playPath, 1f);
            }else{
                audioPlayerManager.setOnProcessChangeListener(onVoiceChangeListener);
                audioPlayerManager.playMusic(playPath, 1f);
            }
        } else {
            // For a different file, the current playback is stopped and the new path starts 200 ms
            // later on the app handler. This widget's listener is set just before playing.
            audioPlayerManager.stopVoice();
            EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audioPlayerManager.setOnProcessChangeListener(onVoiceChangeListener);
                    audioPlayerManager.playMusic(playPath, 1f);
                }
            }, 200);
        }
    }

    /**
     * Takes everything from the last "/" onward, slash included; for example, ".../audio/a.mp3"
     * gives "/a.mp3", which new File(dir, name) places inside dir. The value must contain a "/",
     * because an index of -1 makes substring throw.
     */
    public File getMediaFile(final String value,String examId) {
        int index = value.lastIndexOf("/");
        String fileName = value.substring(index);
        // The directory is FileUtil.getExciseDir plus "_" and the exam id, created on demand. A
        // null examId gives "_null".
        File dirFile = new File(FileUtil.getExciseDir(), "_" + examId);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return new File(dirFile, fileName);
    }
}
