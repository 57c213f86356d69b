/*
 * Provides static view helpers for a student language-practice app: phonetic and meaning text from
 * word beans, voice-button playback, homework status and score labels, star ratings parsed from
 * scoring JSON, zip extraction, and mapping of type codes to labels, icons and layouts. Playback
 * helpers install a listener on the AudioPlayerManager before calling playMusic, and that listener
 * swaps the button image between an animation and a static icon on the UI thread. The toggling
 * helpers also share a view tag: "1" while audio plays and "0" when it ends, so a second tap stops
 * playback. Scoring JSON is parsed on an io thread and applied on the main thread until the owning
 * screen is destroyed.
 */
package com.zenlador.es.student.common.utils;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.HomeworkPackageBean;
import com.zenlador.es.student.bean.KeyPointBean;
import com.zenlador.es.student.bean.VoicesResultBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.bean.WordTransBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.databinding.PagerArticleReadHomeV3Binding;
import com.zenlador.es.student.databinding.PagerArticleReadV3Binding;
import com.zenlador.es.student.databinding.PagerArticleV3Binding;
import com.zenlador.es.student.databinding.PagerArticleV3HomeBinding;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.presenter.BaseFragmentTabPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.XLHRatingBar;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ViewLogicUtil {
    /**
     * Builds the British phonetic label from the first symbol entry, using ph_other when ph_en is
     * empty. Any failure, such as an empty symbols list, is swallowed and leaves the text blank,
     * giving "英 //".
     */
    public static String getUsWord(WordTransBean mWordTransBean) {
        String ph_en = "";
        try {
            ph_en = mWordTransBean.getSymbols().get(0).getPh_en();
            if (StringUtil.isEmpty(ph_en)) {
                ph_en = mWordTransBean.getSymbols().get(0).getPh_other();
            }
        } catch (Exception e) {

        }
        return String.format("英 /%s/", ph_en);
    }

    /**
     * Returns the British audio address from the first symbol, falling back to the text-to-speech
     * mp3 when ph_en_mp3 is empty. It returns "" if reading the bean throws.
     */
    public static String getUsVoice(WordTransBean mWordTransBean) {
        String ph_en = "";
        try {
            ph_en = mWordTransBean.getSymbols().get(0).getPh_en_mp3();
            if (StringUtil.isEmpty(ph_en)) {
                ph_en = mWordTransBean.getSymbols().get(0).getPh_tts_mp3();
            }
        } catch (Exception e) {

        }
        return ph_en;
    }

    /**
     * American counterpart of getUsWord: it reads ph_am, falls back to ph_other and formats as "美
     * /x/". On any exception it yields "美 //".
     */
    public static String getUsaWord(WordTransBean mWordTransBean) {
        String ph_am = "";
        try {
            ph_am = mWordTransBean.getSymbols().get(0).getPh_am();
            if (StringUtil.isEmpty(ph_am)) {
                ph_am = mWordTransBean.getSymbols().get(0).getPh_other();
            }
        } catch (Exception e) {

        }
        return String.format("美 /%s/", ph_am);
    }

    /**
     * Returns the American audio address (ph_am_mp3), with the same text-to-speech fallback and ""
     * on failure as getUsVoice.
     */
    public static String getUsaVoice(WordTransBean mWordTransBean) {
        String ph_en = "";
        try {
            ph_en = mWordTransBean.getSymbols().get(0).getPh_am_mp3();
            if (StringUtil.isEmpty(ph_en)) {
                ph_en = mWordTransBean.getSymbols().get(0).getPh_tts_mp3();
            }
        } catch (Exception e) {

        }
        return ph_en;
    }

    /**
     * Writes one line per part of speech of the first symbol: the part label, then its meanings
     * joined by getMeansStr. For example, part "n." with means ["a","b"] gives "n.a;b\n". If a
     * step throws, the lines appended so far are still returned.
     */
    public static String getExplainContext(WordTransBean mWordTransBean) {

        StringBuffer buffer = new StringBuffer();
        try {
            List<WordTransBean.SymbolsBean.PartsBean> parts = mWordTransBean.getSymbols().get(0).getParts();
            for (WordTransBean.SymbolsBean.PartsBean bean : parts) {
                buffer.append(bean.getPart() + getMeansStr(bean.getMeans()) + "\n");
            }
        } catch (Exception e) {

        }
        return buffer.toString();
    }

    /**
     * Wraps the scored phonemes in slashes, each coloured by CardUtil.getScoreColor of its
     * pronunciation score. For example, phonemes "h" and "ə" give "/hə/" with two separate colour
     * spans. It returns "" when the bean or its list is null or empty.
     */
    public static CharSequence getScorePhonemeText(WordTransBean mWordTransBean) {
        if (mWordTransBean == null || mWordTransBean.getScorePhonemes() == null || mWordTransBean.getScorePhonemes().isEmpty()) {
            return "";
        }

        SpannableStringBuilder phonemeText = new SpannableStringBuilder("/");
        for (WordTransBean.ScorePhonemeBean item : mWordTransBean.getScorePhonemes()) {
            // Null entries and empty phonemes are skipped, so they add no span and no text.
            if (item == null || TextUtils.isEmpty(item.getPhoneme())) {
                continue;
            }
            // The span covers exactly the characters appended for this phoneme;
            // EXCLUSIVE_EXCLUSIVE keeps later appends from taking this colour.
            int start = phonemeText.length();
            phonemeText.append(item.getPhoneme());
            int end = phonemeText.length();
            phonemeText.setSpan(
                    new ForegroundColorSpan(CardUtil.getScoreColor(item.getPronunciation())),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // The builder starts with "/", so a length of 1 means every entry was skipped; an empty
        // string is returned instead of a lone slash.
        if (phonemeText.length() <= 1) {
            return "";
        }

        phonemeText.append("/");
        return phonemeText;
    }

    /**
     * Joins meanings with ";" and no trailing separator, for example ["a","b","c"] gives "a;b;c".
     * An empty list gives "", and a null list throws.
     */
    public static String getMeansStr(List<String> means) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < means.size(); i++) {
            if (i == 0) {
                buffer.append(means.get(i));
            } else {
                buffer.append(";" + means.get(i));
            }
        }
        return buffer.toString();
    }


    /**
     * 人声朗读地址
     */
    public static void soundVoice1(View v, String user_answer) {
        ViewLogicUtil.soundVoice1Path(v, "https://" + user_answer + ".mp3");
    }

    /**
     * Toggles human-voice playback on an ImageView. If the tag is "1" (set by start below), the
     * tap stops the voice and returns, and no new listener is installed. Otherwise the listener is
     * installed and playMusic is called.
     */
    public static void soundVoice1Path(View v, String user_answer) {
        if ("1".equals(v.getTag())) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            return;
        }
        // The cast means callers must pass an ImageView; any other View throws ClassCastException.
        ImageView view = (ImageView) v;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long allTime) {
            }

            @Override
            public void onProcessChange(String path, long allTime, long currentTime) {
            }

            @Override
            public void complete() {
                // view.post runs the icon and tag change on the UI thread whichever thread calls
                // the listener. Resetting the tag to "0" lets the next tap start playback again.
                view.post(() -> {
                    v.setTag("0");
                    view.setImageResource(R.drawable.icsvg_voice1);
                });
            }

            @Override
            public void start() {
                // The tag turns "1" only once playback has actually started, so a tap before this
                // point starts playback again rather than stopping it.
                view.post(() -> {
                    v.setTag("1");
                    view.setImageResource(R.drawable.animation_voices1);
                    ((AnimationDrawable) view.getDrawable()).start();
                });

            }

            @Override
            public void error() {
                view.post(() -> {
                    v.setTag("0");
                    view.setImageResource(R.drawable.icsvg_voice1);
                });
            }
        }).playMusic(user_answer);
    }

    /**
     * 机器朗读地址
     */
    public static void soundVoice(View v, String user_answer, Runnable runnable) {
        ViewLogicUtil.soundPathVoice(v, "http://" + user_answer + ".mp3", runnable);
    }

    public static void soundVoice(View v, String user_answer) {
        ViewLogicUtil.soundPathVoice(v, "http://" + user_answer + ".mp3");
    }

    public static void httpSoundVoice(View v, String user_answer) {
        ViewLogicUtil.soundPathVoice(v, "http://" + user_answer + ".mp3");
    }


    /**
     * Shows the animated icon at once, not on start, then plays the path. On complete and on error
     * the static icon is restored and then the runnable runs, both on the UI thread, so the caller
     * continues whether or not playback succeeded.
     */
    public static void soundPathVoice(View v, String user_answer, Runnable runnable) {
        ImageView view = (ImageView) v;
        view.post(() -> {
            view.setImageResource(R.drawable.animation_voices);
            ((AnimationDrawable) view.getDrawable()).start();
        });
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long allTime) {
            }

            @Override
            public void onProcessChange(String path, long allTime, long currentTime) {
            }

            @Override
            public void complete() {
                PLog.e("complete");
                view.post(() -> {
                    view.setImageResource(R.drawable.icsvg_voice);
                    runnable.run();
                });
            }

            @Override
            public void start() {
                PLog.e("start");
            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(() -> {
                    view.setImageResource(R.drawable.icsvg_voice);
                    runnable.run();
                });
            }
        }).playMusic(user_answer);
    }

    /**
     * Same as the Runnable overload but with nothing run afterwards. Unlike the toggling helpers
     * it sets no tag, so repeated taps each call playMusic again.
     */
    public static void soundPathVoice(View v, String user_answer) {
        ImageView view = (ImageView) v;
        view.post(() -> {
            view.setImageResource(R.drawable.animation_voices);
            ((AnimationDrawable) view.getDrawable()).start();
        });
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long allTime) {
            }

            @Override
            public void onProcessChange(String path, long allTime, long currentTime) {
            }

            @Override
            public void complete() {
                PLog.e("complete");
                view.post(() -> view.setImageResource(R.drawable.icsvg_voice));
            }

            @Override
            public void start() {
                PLog.e("start");

            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(() -> view.setImageResource(R.drawable.icsvg_voice));
            }
        }).playMusic(user_answer);
    }

    /**
     * Uses the alternate icon set of soundVoice1Path: the animation starts at once and the tag is
     * updated from the listener. It does not check the tag first, so a call while playing does not
     * stop playback.
     */
    public static void soundPathVoice1(View v, String user_answer) {
        ImageView view = (ImageView) v;
        view.post(() -> {
            view.setImageResource(R.drawable.animation_voices1);
            ((AnimationDrawable) view.getDrawable()).start();
        });
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long allTime) {
                PLog.e(path + allTime);
            }

            @Override
            public void onProcessChange(String path, long allTime, long currentTime) {
            }

            @Override
            public void complete() {
                PLog.e("complete");
                view.post(() -> {
                    v.setTag("0");
                    view.setImageResource(R.drawable.icsvg_voice1);
                });
            }

            @Override
            public void start() {
                PLog.e("start");
                view.post(() -> {
                    v.setTag("1");
                });
            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(() -> {
                    v.setTag("0");
                    view.setImageResource(R.drawable.icsvg_voice1);
                });
            }
        }).playMusic(user_answer);
    }

    /**
     * Maps a homework status and deadline (epoch seconds as text) to a label: "201" is done, and
     * every other status is unfinished or overdue. A null status gives "".
     */
    public static String getResultHomeWork(String status, String end_time) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "201":
                return "已完成";
            default:
                // end_time is in epoch seconds, so it is scaled to milliseconds before comparing
                // with currentTimeMillis. Any status other than "201" without a deadline is
                // reported as unfinished.
                if (!isEndHomeWork(end_time) || Long.parseLong(end_time) * 1000 > System.currentTimeMillis()) {
                    return "未完成";
                } else {
                    return "已逾期";
                }

        }
    }

    /**
     * Score text for a homework row. Paper ids "1", "2" and "3" format batch_score with
     * StringUtil.Doublehalf; every other id formats total_score with StringUtil.Inthalf.
     */
    public static String getScoreHomeWork(String paper_id, String status, String end_time, String total_score, String batch_score) {
        String score = "";
        switch (paper_id) {
            case "2":
            case "1":
            case "3":
                score = StringUtil.Doublehalf(batch_score);
                break;
            default:
                score = StringUtil.Inthalf(total_score);
                break;
        }

        // An unfinished homework shows "--" while there is no deadline or it is still ahead; once
        // the deadline has passed, the formatted score is shown.
        if (!("201".equals(status))) {
            return !isEndHomeWork(end_time) || Long.parseLong(end_time) * 1000 > System.currentTimeMillis() ? "--" : score;
        }

        return score;
    }

    /**
     * Converts the deadline from seconds to milliseconds before formatting. When there is no
     * deadline ("0" or empty), it returns "--".
     */
    public static String getEndHomeWork(String end_time) {
        return isEndHomeWork(end_time) ? Time.getHomeWorkRes(StringUtil.parseLong(end_time) * 1000) : "--";
    }

    /**
     * A deadline exists only when the text is neither "0" nor empty; callers rely on this before
     * calling Long.parseLong.
     */
    public static boolean isEndHomeWork(String end_time) {
        return !"0".equals(end_time) && !StringUtil.isEmpty(end_time);
    }


    /**
     * Callback variant of soundPathVoice: callback(1) on completion and failed() on error. Only
     * the icon change is posted, so the callback runs on whatever thread calls the listener.
     */
    public static void soundPathVoice(View v, String user_answer, MyCallBack<Integer> callBack) {
        ImageView view = (ImageView) v;
        view.post(() -> {
            view.setImageResource(R.drawable.animation_voices);
            ((AnimationDrawable) view.getDrawable()).start();
        });
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long allTime) {
                PLog.e(path + allTime);
            }

            @Override
            public void onProcessChange(String path, long allTime, long currentTime) {
            }

            @Override
            public void complete() {
                PLog.e("complete");
                view.post(() -> view.setImageResource(R.drawable.icsvg_voice));
                callBack.callback(1);
            }

            @Override
            public void start() {
                PLog.e("start");

            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(() -> view.setImageResource(R.drawable.icsvg_voice));
                callBack.failed();
            }
        }).playMusic(user_answer);
    }


    /**
     * Plays a locally saved copy of a remote clip, with the same "1"/"0" tag toggling as
     * soundVoice1Path. The local path is savePath plus the last url segment with its slash, for
     * example savePath "dir" and url ending "/clip.mp3" give "dir/clip.mp3".
     */
    public static void soundTransVoice(View v, String url, String savePath) {
        if ("1".equals(v.getTag())) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            return;
        }
        String localAudio = savePath + url.substring(url.lastIndexOf("/"));
        AppUtil.localDataLog("localAudio", GsonUtil.toStr(localAudio));
        ImageView view = (ImageView) v;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long allTime) {
            }

            @Override
            public void onProcessChange(String path, long allTime, long currentTime) {
            }

            @Override
            public void complete() {
                PLog.e("complete");
                view.post(() -> {
                    v.setTag("0");
                    view.setImageResource(R.drawable.icsvg_voice);
                });
            }

            @Override
            public void start() {
                PLog.e("start");
                view.post(() -> {
                    v.setTag("1");
                    view.setImageResource(R.drawable.animation_voices);
                    ((AnimationDrawable) view.getDrawable()).start();
                });
            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(() -> {
                    v.setTag("0");
                    view.setImageResource(R.drawable.icsvg_voice);
                });
            }
        }).playMusic(localAudio);
    }

    /**
     * Plays the given address as is, with no prefix or suffix added. The animated icon shows at
     * once, the static icon comes back on completion or error, and no tag is used.
     */
    public static void soundHttpVoice(View imageViewAudio, String source_content) {
        ImageView view = (ImageView) imageViewAudio;
        view.post(() -> {
            view.setImageResource(R.drawable.animation_voices);
            ((AnimationDrawable) view.getDrawable()).start();
        });
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long allTime) {
                PLog.e(path + allTime);
            }

            @Override
            public void onProcessChange(String path, long allTime, long currentTime) {
            }

            @Override
            public void complete() {
                PLog.e("complete");
                view.post(() -> view.setImageResource(R.drawable.icsvg_voice));
            }

            @Override
            public void start() {
                PLog.e("start");
            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(() -> view.setImageResource(R.drawable.icsvg_voice));
            }
        }).playMusic(source_content);
    }


    /**
     * Rounds half-up to two decimals, drops trailing zeros and avoids exponent notation. For
     * example 3.456 gives "3.46" and 2.5 gives "2.5". 10.0 gives "10", because stripTrailingZeros
     * turns 10.00 into 1E+1 and toPlainString prints it as "10".
     */
    public static String formatMetricScore(double value) {
        return BigDecimal.valueOf(value)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    /**
     * A null TextView is ignored, so bindings without a score field can be passed safely.
     */
    public static void setMetricScore(TextView textView, double value) {
        if (textView != null) {
            textView.setText(formatMetricScore(value));
        }
    }

    /**
     * Parses the scoring JSON on an io thread and fills three rating bars and the speed text on
     * the main thread. Each rating is score*5/max, for example fluency 80 with max 100 gives 4.0
     * stars. The stream is bound to activity DESTROY, and parse or display errors go to PLog.e.
     */
    public static void setStarLayout(BaseWangActivity mContext, String byteText, ViewHolder holder, double max) {
        if (StringUtil.isEmpty(byteText)) {
            return;
        }
        Observable.just(byteText).map(new Function<String, WordResult>() {
            @Override
            public WordResult apply(String s) throws Exception {
                return GsonUtil.parseJson(s, WordResult.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(wordResult1 -> {
            // The score block is made visible only after parsing succeeds, so an unparsable result
            // leaves it in its earlier visibility.
            holder.setVisible(R.id.constraintLayout3, true);
            ((XLHRatingBar) holder.getView(R.id.rb_1)).setRating((float) (wordResult1.getResult().getFluency() * 5 / max));
            ((XLHRatingBar) holder.getView(R.id.rb_2)).setRating((float) (wordResult1.getResult().getPronunciation() * 5 / max));
            ((XLHRatingBar) holder.getView(R.id.rb_3)).setRating((float) (wordResult1.getResult().getIntegrity() * 5 / max));
            holder.setText(R.id.tv_speed, String.format("%d词/分钟", wordResult1.getResult().getSpeed()));
        }, PLog::e);

    }

    public static void setStarLayout(BaseWangActivity mContext, String byteText, PagerArticleV3HomeBinding binding, double max) {
        if (StringUtil.isEmpty(byteText)) {
            return;
        }
        Observable.just(byteText).map(new Function<String, WordResult>() {
            @Override
            public WordResult apply(String s) throws Exception {
                return GsonUtil.parseJson(s, WordResult.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(wordResult1 -> {
            // In the binding layouts rb3 shows pronunciation and rb2 shows integrity, the reverse
            // of the rb_2 and rb_3 order in the ViewHolder overload.
            binding.rb1.setRating((float) (wordResult1.getResult().getFluency() * 5 / max));
            binding.rb3.setRating((float) (wordResult1.getResult().getPronunciation() * 5 / max));
            binding.rb2.setRating((float) (wordResult1.getResult().getIntegrity() * 5 / max));
            binding.tvSpeed.setText(String.format("%d词/分钟", wordResult1.getResult().getSpeed()));
        }, PLog::e);

    }

    /**
     * On timeout the bars are zeroed and the speed shows "--" without parsing. The empty-text
     * check comes first, so with empty text nothing changes even when timeOut is true.
     */
    public static void setStarLayout(BaseWangActivity mContext, String byteText, PagerArticleV3HomeBinding binding, double max, boolean timeOut) {
        if (StringUtil.isEmpty(byteText)) {
            return;
        }
        if (timeOut) {
            binding.rb1.setRating(0f);
            binding.rb2.setRating(0f);
            binding.rb3.setRating(0f);
            binding.tvSpeed.setText("--词/分钟");
            return;
        }
        setStarLayout(mContext, byteText, binding, max);

    }

    /**
     * Fragment overload: the same parsing and rating mapping as the activity binding version, but
     * bound to the fragment's DESTROY event.
     */
    public static void setStarLayout(BaseWangFragment mContext, String byteText, PagerArticleV3Binding binding, double max) {
        if (StringUtil.isEmpty(byteText)) {
            return;
        }
        Observable.just(byteText).map(new Function<String, WordResult>() {
            @Override
            public WordResult apply(String s) throws Exception {
                return GsonUtil.parseJson(s, WordResult.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(wordResult1 -> {
            binding.rb1.setRating((float) (wordResult1.getResult().getFluency() * 5 / max));
            binding.rb3.setRating((float) (wordResult1.getResult().getPronunciation() * 5 / max));
            binding.rb2.setRating((float) (wordResult1.getResult().getIntegrity() * 5 / max));
            binding.tvSpeed.setText(String.format("%d词/分钟", wordResult1.getResult().getSpeed()));
        }, PLog::e);

    }

    /**
     * Like the other fragment overload, but also prints each raw metric through formatMetricScore
     * beside its stars.
     */
    public static void setStarLayout(BaseWangFragment mContext, String byteText, PagerArticleReadV3Binding binding, double max) {
        if (StringUtil.isEmpty(byteText)) {
            return;
        }
        Observable.just(byteText).map(new Function<String, WordResult>() {
            @Override
            public WordResult apply(String s) throws Exception {
                return GsonUtil.parseJson(s, WordResult.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(wordResult1 -> {
            binding.rb1.setRating((float) (wordResult1.getResult().getFluency() * 5 / max));
            binding.rb3.setRating((float) (wordResult1.getResult().getPronunciation() * 5 / max));
            binding.rb2.setRating((float) (wordResult1.getResult().getIntegrity() * 5 / max));
            binding.tvSpeed.setText(String.format("%d词/分钟", wordResult1.getResult().getSpeed()));
            setMetricScore(binding.tvFluencyScore, wordResult1.getResult().getFluency());
            setMetricScore(binding.tvAccuracyScore, wordResult1.getResult().getPronunciation());
            setMetricScore(binding.tvIntegrityScore, wordResult1.getResult().getIntegrity());
        }, PLog::e);

    }

    /**
     * Timeout variant for the read-home layout: the stars are zeroed and the speed and all three
     * score texts show "--". As in the other timeout overload, empty text returns before any
     * placeholder is set.
     */
    public static void setStarLayout(BaseWangActivity mContext, String byteText, PagerArticleReadHomeV3Binding binding, double max, boolean timeOut) {
        if (StringUtil.isEmpty(byteText)) {
            return;
        }
        if (timeOut) {
            binding.rb1.setRating(0f);
            binding.rb2.setRating(0f);
            binding.rb3.setRating(0f);
            binding.tvSpeed.setText("--词/分钟");
            binding.tvFluencyScore.setText("--");
            binding.tvAccuracyScore.setText("--");
            binding.tvIntegrityScore.setText("--");
            return;
        }
        setStarLayout(mContext, byteText, binding, max);
    }

    /**
     * Activity version of the read layout: stars plus formatted metric scores, bound to activity
     * DESTROY.
     */
    public static void setStarLayout(BaseWangActivity mContext, String byteText, PagerArticleReadHomeV3Binding binding, double max) {
        if (StringUtil.isEmpty(byteText)) {
            return;
        }
        Observable.just(byteText).map(new Function<String, WordResult>() {
            @Override
            public WordResult apply(String s) throws Exception {
                return GsonUtil.parseJson(s, WordResult.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(wordResult1 -> {
            binding.rb1.setRating((float) (wordResult1.getResult().getFluency() * 5 / max));
            binding.rb3.setRating((float) (wordResult1.getResult().getPronunciation() * 5 / max));
            binding.rb2.setRating((float) (wordResult1.getResult().getIntegrity() * 5 / max));
            binding.tvSpeed.setText(String.format("%d词/分钟", wordResult1.getResult().getSpeed()));
            setMetricScore(binding.tvFluencyScore, wordResult1.getResult().getFluency());
            setMetricScore(binding.tvAccuracyScore, wordResult1.getResult().getPronunciation());
            setMetricScore(binding.tvIntegrityScore, wordResult1.getResult().getIntegrity());
        }, PLog::e);

    }


    /**
     * Instance method that wires a homework row's click to navigate to the package detail route
     * with the batch id. Navigation happens only inside the PermissionsUtil callback for the audio
     * and storage permission set. Nothing is wired when the fragment's context is not an Activity
     * or getRxPermissions() returns null.
     */
    public void homeWorkItemClick(ViewHolder holder, HomeworkPackageBean.PackageInfoBean info, BaseWangFragment mContext, BaseFragmentTabPresenter p) {
        if (!(mContext.mContext instanceof Activity)) {
            return;
        }

        if (mContext.getRxPermissions() == null) {
        } else {
            holder.itemView.setOnClickListener((View v) -> {
                new PermissionsUtil(mContext.mContext, Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                    ARouter.getInstance().build("/homework/packageDetail")
                            .withString("mBatchId", info.getBatchId())
                            .navigation();
                });
            });
        }
    }


    //作业包在目标目录下的绝对路径
    private static String getPackageZipAbsPath(String packageZipAddress, File destPathDir) {

        // The taken name keeps its leading "/", and new File(dir, "/name") still resolves as a
        // child of dir. An empty address returns "".
        if (!TextUtils.isEmpty(packageZipAddress)) {
            String packageZipName = packageZipAddress.substring(packageZipAddress.lastIndexOf("/"));
            File destFile = new File(destPathDir, packageZipName);
            return destFile.getAbsolutePath();
        }
        return "";
    }


    /**
     * Extracts the archive next to itself, into its parent folder. Exceptions are only printed, so
     * a caller cannot tell whether extraction failed.
     */
    private static void unzipFiles(String packageZipAbsPath) {
        File file = new File(packageZipAbsPath);
        String parent = file.getParent();
        try {
            unZipFiles(file, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts every file entry of zipFile under descDir, creating descDir and any parent folders
     * as needed. Directory entries are skipped, and the zip is closed in finally even if an entry
     * fails.
     */
    public static void unZipFiles(File zipFile, String descDir)
            throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        ZipFile zip = new ZipFile(zipFile);
        try {
        for (Enumeration entries = zip.entries(); entries.hasMoreElements();) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();
            //指定解压后的文件夹+当前zip文件的名称
            String outPath = (descDir + "/" + zipEntryName).replaceAll("\\\\", "/");
            // targetFile (outPath, backslashes as '/') is the path that is checked, whose parent
            // folders are created and which is written.
            File targetFile = new File(outPath);
            // Entries whose resolved path falls outside descDir, such as a name beginning with
            // "../", are skipped and nothing is written for them.
            if (!isInsideDir(pathFile, targetFile)) {
                continue;
            }
            InputStream in = zip.getInputStream(entry);
            //判断路径是否存在,不存在则创建文件路径
            File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
            // Parent folders are created before the directory check, so a directory entry still
            // gets its folder chain created even though no file is written for it.
            if (!file.exists()) {
                file.mkdirs();
            }
            //判断文件全路径是否为文件夹,如果是则跳过
            if (new File(outPath).isDirectory()) {
                in.close();
                continue;
            }
            // Copies in 8196-byte chunks until read returns no more bytes, then closes both
            // streams for this entry before moving on.
            OutputStream out = new FileOutputStream(targetFile);
            byte[] buf1 = new byte[8196];
            int len;
            while ((len = in.read(buf1)) > 0) {
                out.write(buf1, 0, len);
            }
            in.close();
            out.close();
        }
        } finally {
            zip.close();
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and links, and adds a trailing separator so
     * that a sibling such as "/a/bc" does not count as inside "/a/b". A target equal to the base
     * directory itself also fails the check.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }


    /**
     * Parses the voice-scoring JSON and builds the styled sentence text with
     * SpannableStringUtil.getSpanStr and fs, both on an io thread. The result is set on the
     * TextView on the main thread until the activity is destroyed. A null input leaves the view
     * unchanged, and parse errors go to PLog.e.
     */
    public static void setMainText(TextView main, String erbyte, BaseWangActivity mContext, double fs) {
        if (erbyte != null) {
            Observable.just(erbyte).map(new Function<String, VoicesResultBean>() {
                @Override
                public VoicesResultBean apply(String s) throws Exception {
                    return GsonUtil.parseJson(s, VoicesResultBean.class);
                }
            }).map(new Function<VoicesResultBean, CharSequence>() {
                @Override
                public CharSequence apply(VoicesResultBean articleErBean) throws Exception {
                    return SpannableStringUtil.getSpanStr(articleErBean.getResult().getSentences(), fs);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(main::setText, PLog::e);
        }
    }

    /**
     * Returns the first recorded answer whose question id and item id both match, or null when the
     * list is null or nothing matches.
     */
    public static ExerciseDeatailBean.ExamAttendResultBean getAttendAnswer(String qs_id, String item_id, List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result) {

        if (exam_attend_result == null) {
            return null;
        }
        for (ExerciseDeatailBean.ExamAttendResultBean bean : exam_attend_result) {
            if (qs_id.equals(bean.getQs_id()) && item_id.equals(bean.getItem_id()))
                return bean;
        }
        return null;
    }

    /**
     * Groups question type codes into layout kinds: 1 for fill-in types, 2 for picture writing, 3
     * for the general answer layout, 4 for the first question of a "1901" set, and 49 and 1304 for
     * their own codes. Unlisted codes give 0.
     */
    public static int getTypes(QuestionEntity questionEntity) {
        int type = 0;
        switch (questionEntity.getQs_type()) {
            case "1"://选词填空
            case "3"://听写单词
            case "4"://补全句子
            case "39"://拼音填空
                type = 1;
                break;
            case "42"://看图作文
                type = 2;
                break;
            case "1901":
                // Uses reference identity (==), not equals, so only the very object stored as the
                // first info bean selects type 4.
                if (questionEntity.getFirstInfoBean() == questionEntity.getInfoBean()) {
                    //证明是套题里面的第一个题，需要显示文章
                    type = 4;
                } else {
                    type = 3;
                }
                break;
            case "5"://选择选项
            case "9"://实验题
            case "12"://纠错题
            case "16"://中译英
            case "17"://英译中
            case "18"://情景作文
            case "21"://听后对话
            case "37"://完形填空
            case "38"://语法改错
            case "26"://单词听写
            case "2601"://词句听写
                type = 3;
                break;
            case "49"://翻页拖拽
                type = 49;
                break;
            case "1304"://笔顺题
                type = 1304;
                break;
        }
        return type;
    }


    /**
     * An empty code gives the dubbing icon. Only "4", "2" and "3" reach a dedicated icon through
     * the index mapping; "5" maps to index 3, which has no case, so it and every other code get
     * the unknown icon.
     */
    public static int getPaperIcon(String paper_type) {
        if (StringUtil.isEmpty(paper_type)) {
            return R.mipmap.dubbing;
        }
        int i = -1;
        switch (paper_type) {
            case "2":
                i = 1;
                break;
            case "5":
                i = 3;
                break;
            case "4":
                i = 0;
                break;
            case "3":
                i = 2;
                break;
            default:
                break;
        }
        switch (i) {
            case 0:
                return R.mipmap.badger1;
            case 1:
                return R.mipmap.integrated;
            case 2:
                return R.mipmap.specialized;
            default:
                return R.mipmap.unknown;

        }
    }

    /**
     * Maps a paper type code to its display name. Empty or unlisted codes give "unknown".
     */
    public static String getPaperStr(String paper_type) {
        String paper;
        if (StringUtil.isEmpty(paper_type)) {
            return "unknown";
        }
        switch (paper_type) {

            //主试卷类
            case "1":
                paper = "听说作业";
                break;
            case "2":
                paper = "模拟试卷";
                break;
            case "3":
                paper = "专项训练";
                break;
            case "5":
                paper = "句子跟读";
                break;
            case "4":
                paper = "单词跟读";
                break;
            //单词类
            case "401":
                paper = "单词背读";
                break;
            case "402":
                paper = "音标读词";
                break;
            case "403":
                paper = "单词默写";
                break;
            //课文类
            case "411":
                paper = "课文朗读";
                break;
            case "416":
                paper = "连词成句";
                break;
            case "412":
                paper = "口语对话";
                break;
            case "413":
                paper = "背课文";
                break;
            case "7":
                paper = "音标学习";
                break;
            case "8":
                paper = "趣味配音";
                break;
            default:
                paper = "unknown";
                break;
        }
        return paper;
    }


    /**
     * Adds two trailing spaces to the integer percentage computed from the item's item_score.
     */
    public static String getWordScore(String num, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean) {
        return getWordScore(num, bean.getItem_score()) + "  ";
    }

    /**
     * Truncates the rounded percentage to an int, for example num "1" and score "3" give 33.33 and
     * then "33". Any exception while parsing or computing yields "--".
     */
    public static String getWordScore(String num, String itemScore) {
        try {
            return String.valueOf(getWordScore(StringUtil.parseDouble(num), itemScore).intValue());
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Computes 100*num/itemScore and rounds it to two decimals by scaling by 100, rounding and
     * dividing back. For example num 1 and itemScore "3" give 3333.33 scaled, 3333 after rounding,
     * and 33.33 as the result.
     */
    public static Double getWordScore(Double num, String itemScore) {
        return Double.valueOf(Math.round(new Double(100 * num / StringUtil.parseDouble(itemScore, 1d)) * 100)) / 100;
    }

    /**
     * Gives the percentage with no rounding, and treats an item score of 0 as 1 to avoid dividing
     * by zero.
     */
    public static Double getWordScore(String num, double itemScore) {
        return StringUtil.parseDouble(num) * 100 / (itemScore == 0 ? 1 : itemScore);
    }

    /**
     * Reads the "yb" value from the JSON keyword of the first item and wraps it in brackets, so
     * {"yb":"x"} gives "[x]". A missing item, invalid JSON or a missing key gives "".
     */
    public static String getPhoneReady(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
        String yb_ready = "";
        try {
            String item_keyword = infoBean.getItems().get(0).getItem_keyword();
            yb_ready = "[" + new JsonParser().parse(item_keyword).getAsJsonObject().get("yb").getAsString() + "]";
        } catch (Exception e) {
            yb_ready = "";
            e.printStackTrace();
        }
        return yb_ready;
    }

    /**
     * Numbers key points from 1, one per line, for example two points "a" and "b" give "1.a\n2.b".
     * A null or empty list gives "暂无".
     */
    public static String addArryStr(List<KeyPointBean> keyps) {
        if (keyps == null || keyps.size() == 0) {
            return "暂无";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < keyps.size(); i++) {
            KeyPointBean bean = keyps.get(i);
            if (buffer.length() == 0) {
                // i + 1 is added as an int before "." is appended, so it prints "1." and not
                // "01.".
                buffer.append(i + 1 + "." + bean.getKeypoint());
            } else {
                buffer.append("\n" + (i + 1) + "." + bean.getKeypoint());
            }

        }
        return buffer.toString();
    }

    /**
     * Joins entries with "|" whatever symbol is passed, for example ["a","b"] gives "a|b". A null
     * or empty list gives "暂无".
     */
    public static String join(String symbol, List<String> keyps) {
        if (keyps == null || keyps.size() == 0) {
            return "暂无";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < keyps.size(); i++) {
            String bean = keyps.get(i);
            if (i == 0) {
                buffer.append(bean);
            } else {
                buffer.append("|" + bean);
            }
        }
        return buffer.toString();
    }

    /**
     * 获取翻译页的背景页
     */
    public static int getBgTrans(int position) {

        // Positions 0 to 5 choose one of six backgrounds; any other position, including negative
        // ones, falls back to the first.
        switch (position) {
            case 0:
                return R.mipmap.bg_trantye1;
            case 1:
                return R.mipmap.bg_trantye2;
            case 2:
                return R.mipmap.bg_trantye3;
            case 3:
                return R.mipmap.bg_trantye4;
            case 4:
                return R.mipmap.bg_trantye5;
            case 5:
                return R.mipmap.bg_trantye6;
            default:
                return R.mipmap.bg_trantye1;

        }
    }

    /**
     * Returns the same fixed label for every card; the item argument is not read.
     */
    public static String getCardName(StudentInfoBean.StudyCardBean item) {
        return "学习卡";
    }

}
