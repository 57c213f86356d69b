/*
 * Turns speech-scoring results into coloured SpannableString text for Android views: typed
 * answers, phonics spellings, phoneme transcriptions with stress marks, and sentences or articles
 * that may carry Chinese lines. Most builders append text to a StringBuffer and record start, end
 * and colour in SpanableBean objects. They then wrap the finished text once and attach one
 * ForegroundColorSpan per record, skipping any whose end runs past the text. Scores map to
 * Constants colours through bands below 60, 80 and 90, or through fractions of a supplied full
 * score. Article builders instead colour an existing text, placing each result piece by index or
 * by a forward-moving search cursor shared across helpers.
 */
package com.zenlador.es.student.common.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.bean.VoicesResultBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.bean.WordResultArt;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.entity.ArticleItemEntity;
import com.zenlador.es.student.entity.SpanableBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 富文本工具类
 */
public class SpannableStringUtil {

    /**
     * Formats a 1-based position counter and colours only the current number. Example: position 2
     * and size 10 give "3/10" with the colour over 0..1, the "3"; position 9 gives "10/10" with
     * the colour over "10". The colour comes from the running application's resources.
     */
    public static SpannableString getIndexTxt(int position, int size) {
        String stu = String.valueOf(position + 1);
        String index = stu + "/" + size;
        SpannableString paraIndex = new SpannableString(index);
        paraIndex.setSpan(new ForegroundColorSpan(EsStudentApp.getInstance().getResources().getColor(R.color.color_fb3449)), 0, stu.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return paraIndex;
    }

    /**
     * Compares the user's answer with the expected answer at the same index, with no alignment.
     * Matching letters and matching non-letters get two different colours, and mismatches get a
     * third. Example: "cat!" against "cab" colours "c" and "a" as matching letters, and "t" as a
     * mismatch. "!" is also a mismatch because index 3 is past the end of "cab". Both strings must
     * be non-null.
     */
    public static SpannableString getWordStr(String user_answear, String answer_content) {

        SpannableString word1 = new SpannableString(user_answear);
        for (int i = 0; i < user_answear.length(); i++) {

            // The length check runs first, so charAt on answer_content never reads past its end
            // and the extra characters of a longer answer fall into the mismatch branch.
            if (i < answer_content.length() && user_answear.charAt(i) == answer_content.charAt(i)) {
                if (isAsciiLetter(user_answear.charAt(i))) {
                    word1.setSpan(new ForegroundColorSpan(0xff30cc75), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    word1.setSpan(new ForegroundColorSpan(0xff000000), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            } else {
                word1.setSpan(new ForegroundColorSpan(0xffff6e3c), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return word1;
    }

    /**
     * 拼读按整体分数着色
     */
    public static SpannableString getPhicsStr(WordResult words) {
        // Writes each word's phonics spelling, words separated by single spaces, with one span per
        // phonic. Every span takes its colour from the one overall score of the whole result, so
        // all letters share a band. Example: overall 85 is not under 80 but is under 90, so every
        // phonic gets SCORE_LIANG. The phonic beans are changed in place, and their repaired
        // spells stay on them after the call.
        List<SpanableBean> spanList = new ArrayList<>();
        StringBuffer phicsBuffer = new StringBuffer();
        for (WordResult.ResultBean.WordsBean word : words.getResult().getWords()) {
            StringBuffer spellStr = new StringBuffer("");
            for (int a = 0; a < word.getPhonics().size(); a++) {
                WordResult.ResultBean.WordsBean.PhonicsBean phonics = word.getPhonics().get(a);
                // start and end are final text offsets because nothing is ever removed from
                // phicsBuffer; the space after each word lies outside every span.
                int start = phicsBuffer.length();
                //服务端返回数据会把后面的/s/ 忽略掉 所以使用单词长度求得
                if (a == 0 && !word.getWord().startsWith(phonics.getSpell())) {
                    // Puts the word's letters that precede the first reported spell in front of
                    // it. Example: word "scat" with first spell "c" becomes spell "sc". indexOf
                    // supplies the substring end, so the first spell is expected to occur in the
                    // word.
                    phonics.setSpell(word.getWord().substring(0, word.getWord().indexOf(phonics.getSpell())) + phonics.getSpell());
                }
                spellStr.append(phonics.getSpell());
                // After the last phonic, any letters the spells left uncovered are appended to it.
                // Example: word "cats" with spells "c", "a", "t" gives spellStr "cat", so the last
                // spell becomes "ts" and the buffer holds "cats".
                if (a == word.getPhonics().size() - 1 && !word.getWord().equals(spellStr.toString())) {
                    phonics.setSpell(phonics.getSpell() + word.getWord().substring((spellStr.length())));
                }
                phicsBuffer.append(phonics.getSpell());
                int end = phicsBuffer.length();
                int points;
                // The overall score is the same on every pass, so this choice repeats identically
                // for each phonic.
                if (words.getResult().getOverall() < 60D) {
                    points = Constants.SCORE_CHA;
                } else if (words.getResult().getOverall() < 80D) {
                    points = Constants.SCORE_ZHONG;
                } else if (words.getResult().getOverall() < 90D) {
                    points = Constants.SCORE_LIANG;
                } else {
                    points = Constants.SCORE_YOU;
                }
                SpanableBean spanable = new SpanableBean();
                spanable.setColor(points);
                spanable.setEnd(end);
                spanable.setStart(start);
                spanList.add(spanable);
            }
            phicsBuffer.append(" ");
        }
        // Spans are attached only now, once the text is final, because a SpannableString's text is
        // fixed at construction.
        SpannableString spannableString = new SpannableString(phicsBuffer.toString());

        for (SpanableBean spanableBean : spanList) {
            // A record whose end exceeds the text is dropped here rather than handed to setSpan
            // with an out-of-range end.
            if (spanableBean.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 句子加单词 细分到音标
     */
    public static SpannableString getSpanStr(List<WordResult.ResultBean.WordsBean> words) {
        // Sentence variant of the phonics builder. Punctuation entries (charType 1) are written
        // whole in SCORE_SYMBOL; every other word is split into phonics, each coloured by its own
        // overall score. Example: a phonic scoring 72 gets SCORE_ZHONG while a neighbour scoring
        // 95 gets SCORE_YOU. A space follows every entry, punctuation included.
        List<SpanableBean> spanList = new ArrayList<>();
        StringBuffer phicsBuffer = new StringBuffer();
        for (WordResult.ResultBean.WordsBean words1 : words) {
            if (words1.getCharType() == 1) {
                int start = phicsBuffer.length();
                phicsBuffer.append(words1.getWord());
                int end = phicsBuffer.length();
                SpanableBean spanable = new SpanableBean();
                spanable.setColor(Constants.SCORE_SYMBOL);
                spanable.setEnd(end);
                spanable.setStart(start);
                spanList.add(spanable);
            } else {
                StringBuffer spellStr = new StringBuffer("");
                for (int a = 0; a < words1.getPhonics().size(); a++) {
                    WordResult.ResultBean.WordsBean.PhonicsBean phonics = words1.getPhonics().get(a);
                    int start = phicsBuffer.length();
                    //服务端返回数据会把后面的/s/ 忽略掉 所以使用单词长度求得
                    if (a == 0 && !words1.getWord().toLowerCase().startsWith(phonics.getSpell().toLowerCase())) {
                        phonics.setSpell(words1.getWord().substring(0, words1.getWord().toLowerCase().indexOf(phonics.getSpell().toLowerCase())) + phonics.getSpell());
                    }
                    spellStr.append(phonics.getSpell());
                    // The completeness test compares exactly, case included, and appends the rest
                    // of the word from index spellStr.length().
                    if (a == words1.getPhonics().size() - 1 && !words1.getWord().equals(spellStr.toString())) {
                        phonics.setSpell(phonics.getSpell() + words1.getWord().substring((spellStr.length())));
                    }
                    phicsBuffer.append(phonics.getSpell());
                    int end = phicsBuffer.length();
                    int points;
                    if (phonics.getOverall() < 60D) {
                        points = Constants.SCORE_CHA;
                    } else if (phonics.getOverall() < 80D) {
                        points = Constants.SCORE_ZHONG;
                    } else if (phonics.getOverall() < 90D) {
                        points = Constants.SCORE_LIANG;
                    } else {
                        points = Constants.SCORE_YOU;
                    }
                    SpanableBean spanable = new SpanableBean();
                    spanable.setColor(points);
                    spanable.setEnd(end);
                    spanable.setStart(start);
                    spanList.add(spanable);
                }
            }
            phicsBuffer.append(" ");
        }
        SpannableString spannableString = new SpannableString(phicsBuffer.toString());
        for (SpanableBean spanableBean : spanList) {
            if (spanableBean.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 取单词阅读结果中的单词按分数着色，20分及以下透明
     */
    public static SpannableString getSpanWordStrTrans(List<WordResult.ResultBean.WordsBean> words) {
        // Colours whole words by overall score with an extra lowest band. A score of 20 or less
        // gives Color.TRANSPARENT, so the word keeps its place but is drawn invisibly. Example: 20
        // is transparent, 20.5 is SCORE_CHA and 60 is SCORE_ZHONG. The 20 boundary is inclusive
        // here, while getSpanWordStrWithSpan uses strictly below 20 on the pronunciation score.
        List<SpanableBean> spanList = new ArrayList<>();
        StringBuffer phicsBuffer = new StringBuffer();
        for (WordResult.ResultBean.WordsBean word : words) {
            int points;
            if (word.getScores().getOverall() <= 20) {
                points = Color.TRANSPARENT;
            } else if (word.getScores().getOverall() < 60D) {
                points = Constants.SCORE_CHA;
            } else if (word.getScores().getOverall() < 80D) {
                points = Constants.SCORE_ZHONG;
            } else if (word.getScores().getOverall() < 90D) {
                points = Constants.SCORE_LIANG;
            } else {
                points = Constants.SCORE_YOU;
            }
            int start = phicsBuffer.length();
            phicsBuffer.append(word.getWord());
            int end = phicsBuffer.length();
            SpanableBean spanable = new SpanableBean();
            spanable.setColor(points);
            spanable.setEnd(end);
            spanable.setStart(start);
            spanList.add(spanable);
            phicsBuffer.append(" ");
        }

        SpannableString spannableString = new SpannableString(phicsBuffer.toString());
        for (SpanableBean spanableBean : spanList) {
            if (spanableBean.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * @return 在传入的 SpannableString 上按单词分数填充颜色
     */
    public static SpannableString getSpanWordStrWithSpan(List<WordResult.ResultBean.WordsBean> words, SpannableString spannableString) {
        // Colours the passed spannableString itself and returns that same object, so spans already
        // on it stay. phicsBuffer shadows the caller's text: its length tracks how far through the
        // original the walk has got, and that length is where the search for the next word begins.
        // Words are coloured by pronunciation score, and a score below 20 gives Color.TRANSPARENT.
        String phicsStr = spannableString.toString();
        List<SpanableBean> spanList = new ArrayList<>();
        StringBuffer phicsBuffer = new StringBuffer();
        for (WordResult.ResultBean.WordsBean word : words) {
            // Punctuation entries are taken to sit at the current position and are appended
            // without searching the original text.
            if (word.getCharType() == 1) {
                int start = phicsBuffer.length();
                phicsBuffer.append(word.getWord());
                int end = phicsBuffer.length();
                SpanableBean spanable = new SpanableBean();
                spanable.setColor(Constants.SCORE_SYMBOL);
                spanable.setStart(start);
                spanable.setEnd(end);
                spanList.add(spanable);
            } else {
                int points;
                if (word.getScores().getPronunciation() < 20) {
                    points = Color.TRANSPARENT;
                } else if (word.getScores().getPronunciation() < 60D) {
                    points = Constants.SCORE_CHA;
                } else if (word.getScores().getPronunciation() < 80D) {
                    points = Constants.SCORE_ZHONG;
                } else if (word.getScores().getPronunciation() < 90D) {
                    points = Constants.SCORE_LIANG;
                } else {
                    points = Constants.SCORE_YOU;
                }

                // Searches for the word from the current shadow length. Example: text "Hi, Tom."
                // with words "Hi," and "Tom.": "Hi," is found at 0, the shadow becomes "Hi, " of
                // length 4, and "Tom." is then found at 4.
                int linkStart = phicsStr.indexOf(word.getWord(), phicsBuffer.toString().length());

                // A word missing from the remaining text is placed at the current position, so the
                // shadow still advances by its length.
                if (linkStart == -1) {
                    linkStart = phicsBuffer.length();
                }
                // When the word was found further on, the skipped original text is copied into the
                // shadow so later positions keep lining up with the caller's string.
                if (linkStart > phicsBuffer.length()) {
                    phicsBuffer.append(phicsStr.substring(phicsBuffer.length(), linkStart));
                }
                int start = linkStart;
                phicsBuffer.append(word.getWord());
                int end = phicsBuffer.length();
                SpanableBean spanable = new SpanableBean();
                spanable.setColor(points);
                //一位单词末尾有符号的问题
                char c = word.getWord().charAt(word.getWord().length() - 1);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                    spanable.setEnd(end);
                } else {
                    spanable.setEnd(end - 1);
                }
                spanable.setStart(start);
                spanList.add(spanable);
            }
            phicsBuffer.append(" ");
        }

        for (SpanableBean spanableBean : spanList) {
            // Empty or inverted ranges are skipped; a one-character word ending in punctuation
            // gives start equal to end and lands here.
            if (spanableBean.getStart() >= spanableBean.getEnd()) {
                continue;
            }
            // The first span that setSpan rejects ends the loop, and no record after it is
            // applied.
            try {
                spannableString.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                break;
            }
        }
        return spannableString;
    }

    /**
     * 带中文
     */
    public static SpannableString getSpanWordStr(List<WordResult.ResultBean.WordsBean> words, InfoParagraph infoParagraph) {
        // Colours English words by overall score and places each paragraph item's Chinese text, in
        // SCORE_ZH, right after the word that completes that item's English. Items are taken in
        // list order through i. Once all are used itemBean becomes null and nothing more is
        // inserted. infoParagraph and its item list must be non-null.
        List<SpanableBean> spanList = new ArrayList<>();
        StringBuffer phicsBuffer = new StringBuffer();
        // result holds how far the end of the last inserted Chinese text in this buffer sits from
        // that item's txt_zh_end, so the next item's txt_zh_start can be compared in this buffer's
        // positions.
        int result = 0;
        int i = 0;
        InfoParagraph.ItemBean itemBean = null;
        // With an empty item list itemBean stays null and only the English words are coloured.
        if (infoParagraph.getItem().size() > 0) {
            itemBean = infoParagraph.getItem().get(i);
        }
        for (WordResult.ResultBean.WordsBean word : words) {
            int points;
            if (word.getScores().getOverall() < 60D) {
                points = Constants.SCORE_CHA;
            } else if (word.getScores().getOverall() < 80D) {
                points = Constants.SCORE_ZHONG;
            } else if (word.getScores().getOverall() < 90D) {
                points = Constants.SCORE_LIANG;
            } else {
                points = Constants.SCORE_YOU;
            }
            int start = phicsBuffer.length();
            phicsBuffer.append(word.getWord());

            int end = phicsBuffer.length();
            SpanableBean spanable = new SpanableBean();
            spanable.setColor(points);
            spanable.setEnd(end);
            spanable.setStart(start);
            //英文句子颜色
            spanList.add(spanable);
            if (itemBean != null && (itemBean.getTxt_en().endsWith(word.getWord()) || phicsBuffer.length() >= itemBean.getTxt_zh_start() + itemBean.getTxt_en().length() + result)) {
                SpanableBean spanable2 = new SpanableBean();
                spanable2.setStart(phicsBuffer.length());
                phicsBuffer.append(itemBean.getTxt_zh());
                spanable2.setColor(Constants.SCORE_ZH);
                spanable2.setEnd(phicsBuffer.length());
                // Recomputed after each insertion so the length test for the next item shifts by
                // how far this buffer has drifted from the items' own offsets.
                result = phicsBuffer.length() - itemBean.getTxt_zh_end();
                //中文句子颜色
                spanList.add(spanable2);
                i++;
                if (i < infoParagraph.getItem().size()) {
                    itemBean = infoParagraph.getItem().get(i);
                } else {
                    itemBean = null;
                }
            }
            phicsBuffer.append(" ");
        }
        SpannableString spannableString = new SpannableString(phicsBuffer.toString());
        for (SpanableBean spanable : spanList) {
            if (spanable.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanable.getColor()), spanable.getStart(), spanable.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * @param words 取出结果的单词集合
     * @return 按单词分数着色
     */
    public static SpannableString getSpanWordStr(List<WordResult.ResultBean.WordsBean> words) {
        // Colours each word whole by overall score and joins the words with spaces. A word with
        // null scores stays Color.TRANSPARENT. Punctuation entries (charType 1) always end as
        // SCORE_SYMBOL because that check runs after the bands and overrides them.
        List<SpanableBean> spanList = new ArrayList<>();
        StringBuffer phicsBuffer = new StringBuffer();
        for (WordResult.ResultBean.WordsBean word : words) {
            int points = Color.TRANSPARENT;
            if (word.getScores() != null) {
                if (word.getScores().getOverall() < 60D) {
                    points = Constants.SCORE_CHA;
                } else if (word.getScores().getOverall() < 80D) {
                    points = Constants.SCORE_ZHONG;
                } else if (word.getScores().getOverall() < 90D) {
                    points = Constants.SCORE_LIANG;
                } else {
                    points = Constants.SCORE_YOU;
                }
            }
            if (word.getCharType() == 1) {
                points = Constants.SCORE_SYMBOL;
            }
            int start = phicsBuffer.length();
            phicsBuffer.append(word.getWord());
            int end = phicsBuffer.length();
            SpanableBean spanable = new SpanableBean();
            spanable.setColor(points);
            spanable.setEnd(end);
            spanable.setStart(start);
            spanList.add(spanable);
            phicsBuffer.append(" ");
        }
        SpannableString spannableString = new SpannableString(phicsBuffer.toString());
        for (SpanableBean spanable : spanList) {
            if (spanable.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanable.getColor()), spanable.getStart(), spanable.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Builds one phoneme transcription for all words between a single pair of slashes, with words
     * separated by spaces. Each phoneme is coloured by its pronunciation score. Stress marks are
     * written before phonemes, taken from the score's stress list when present and otherwise from
     * each phoneme's stress_mark.
     */
    public static SpannableString getSpanPhonoStr(List<WordResult.ResultBean.WordsBean> words) {
        List<SpanableBean> spanList = new ArrayList<>();
        // The buffer begins with the opening slash, so every offset below, wordStart included,
        // already counts it.
        StringBuffer phicsBuffer = new StringBuffer("/");
        for (WordResult.ResultBean.WordsBean word : words) {
            // Punctuation entries add nothing, not even a separating space, because continue skips
            // the append at the end of the loop.
            if (word.getCharType() == 1) continue;
            if (word.getScores().getStress() != null) {
                List<WordResult.ResultBean.WordsBean.ScoresBean.StressBean> stressList = new ArrayList<>();
                // Positions are computed only when the list has more than one entry; a non-null
                // list with one entry or none leaves stressList empty and the word unmarked.
                if (word.getScores().getStress().size() > 1) {
                    int phonetic_offset = 0;
                    for (WordResult.ResultBean.WordsBean.ScoresBean.StressBean stressBean : word.getScores().getStress()) {
                        if ("1".equals(stressBean.getRef_stress())) {
                            //重音
                            stressBean.setPhoneme_offset(stressList.size() + phonetic_offset);
                            stressList.add(stressBean);
                        } else if ("2".equals(stressBean.getRef_stress())) {

                            //次重音
                            stressBean.setPhoneme_offset(stressList.size() + phonetic_offset);
                            stressList.add(stressBean);
                        }
                        // phonetic_offset grows by the length of StringUtil.empty of every entry's
                        // phonetic, stressed or not, so unstressed syllables still push later
                        // marks right.
                        phonetic_offset += StringUtil.empty(stressBean.getPhonetic()).length();
                    }
                }
                // 重音位置相对于该单词音标起始位置
                int start_stress = -1;
                int stressIndex = -1;
                int wordStart = phicsBuffer.length();
                if (stressList.size() > 0) {
                    stressIndex = 0;
                    // start_stress is an absolute buffer position: wordStart plus the first
                    // entry's offset.
                    start_stress = wordStart + stressList.get(stressIndex).getPhoneme_offset();
                }
                for (WordResult.ResultBean.WordsBean.PhonemesBean phonemes : word.getPhonemes()) {
                    // start is taken before any mark is appended, so a mark shares the colour of
                    // the phoneme it precedes.
                    int start = phicsBuffer.length();
                    // A mark is written only when a phoneme begins exactly at the computed
                    // position. stressIndex advances only here, so if the offset falls inside a
                    // phoneme, that mark and all later marks for the word are never placed.
                    if (start == start_stress) {
                        if ("1".equals(stressList.get(stressIndex).getRef_stress())) {
                            //重音
                            phicsBuffer.append("\'");
                        } else if ("2".equals(stressList.get(stressIndex).getRef_stress())) {
                            //次重音
                            phicsBuffer.append("ˌ");
                        }
                        // After the last mark, start_stress keeps its old value, which the growing
                        // buffer has already passed, so nothing matches again.
                        int stress_next = stressIndex + 1;
                        if (stressList.size() > stress_next) {
                            start_stress = stressList.get(stress_next).getPhoneme_offset() + wordStart;
                            stressIndex = stress_next;
                        }
                    }
                    phicsBuffer.append(phonemes.getPhoneme());
                    int end = phicsBuffer.length();
                    int points;
                    if (phonemes.getPronunciation() < 60D) {
                        points = Constants.SCORE_CHA;
                    } else if (phonemes.getPronunciation() < 80D) {
                        points = Constants.SCORE_ZHONG;
                    } else if (phonemes.getPronunciation() < 90D) {
                        points = Constants.SCORE_LIANG;
                    } else {
                        points = Constants.SCORE_YOU;
                    }
                    SpanableBean spanable = new SpanableBean();
                    spanable.setColor(points);
                    spanable.setEnd(end);
                    spanable.setStart(start);
                    spanList.add(spanable);
                }
            } else {
                for (WordResult.ResultBean.WordsBean.PhonemesBean phonemes : word.getPhonemes()) {
                    int start = phicsBuffer.length();
                    // Without a stress list each phoneme carries its own stress_mark: 1 writes the
                    // primary mark, 2 the secondary, and anything else writes none.
                    if (phonemes.getStress_mark().intValue() == 1) {
                        //重音
                        phicsBuffer.append("\'");
                    } else if (phonemes.getStress_mark().intValue() == 2) {
                        //次重音
                        phicsBuffer.append("ˌ");
                    }
                    phicsBuffer.append(phonemes.getPhoneme());
                    int end = phicsBuffer.length();
                    int s_points;
                    if (phonemes.getPronunciation() < 60D) {
                        s_points = Constants.SCORE_CHA;
                    } else if (phonemes.getPronunciation() < 80D) {
                        s_points = Constants.SCORE_ZHONG;
                    } else if (phonemes.getPronunciation() < 90D) {
                        s_points = Constants.SCORE_LIANG;
                    } else {
                        s_points = Constants.SCORE_YOU;
                    }
                    SpanableBean spanable = new SpanableBean();
                    spanable.setColor(s_points);
                    spanable.setEnd(end);
                    spanable.setStart(start);
                    spanList.add(spanable);
                }
            }
            phicsBuffer.append(" ");
        }
        // Removes the space after the last word. When no word was written, it removes the opening
        // slash instead, and the slash appended next makes the result "/". Example: one word with
        // phoneme "ə" goes from "/ə " to "/ə" to "/ə/".
        if (phicsBuffer.length() > 0) {
            phicsBuffer.deleteCharAt(phicsBuffer.length() - 1);
        }
        phicsBuffer.append("/");
        SpannableString spannableString = new SpannableString(phicsBuffer.toString());
        for (SpanableBean spanableBean : spanList) {
            if (spanableBean.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /*****
     * 音标着色，有重音信息时按满分 exam_score 的比例计算
     *
     * */
    public static SpannableString getSpanPhonicsStr(List<WordResult.ResultBean.WordsBean> words, String exam_score) {
        // Like getSpanPhonoStr, but each word gets its own pair of slashes, so two words read
        // "/…//…/", and one span covers each phonic's phonemes. With stress data, bands are 60, 80
        // and 90 percent of exam_score. Example: exam_score "10" gives SCORE_CHA below 6,
        // SCORE_ZHONG below 8 and SCORE_LIANG below 9. When exam_score parses to 0, every
        // threshold is 0, so any non-negative score gets SCORE_YOU.
        double exam_score_d = StringUtil.parseDouble(exam_score);
        List<SpanableBean> spanList = new ArrayList<>();
        StringBuffer phicsBuffer = new StringBuffer();
        for (WordResult.ResultBean.WordsBean word : words) {
            phicsBuffer.append("/");
            int s_points;
            if (word.getScores().getStress() != null) {
                List<WordResult.ResultBean.WordsBean.ScoresBean.StressBean> stressList = new ArrayList<>();
                if (word.getScores().getStress().size() > 1) {
                    int phonetic_offset = 0;
                    for (WordResult.ResultBean.WordsBean.ScoresBean.StressBean stressBean : word.getScores().getStress()) {
                        if ("1".equals(stressBean.getRef_stress())) {
                            //重音
                            stressBean.setPhoneme_offset(stressList.size() + phonetic_offset);
                            stressList.add(stressBean);
                        } else if ("2".equals(stressBean.getRef_stress())) {

                            //次重音
                            stressBean.setPhoneme_offset(stressList.size() + phonetic_offset);
                            stressList.add(stressBean);
                        }
                        phonetic_offset += StringUtil.empty(stressBean.getPhonetic()).length();
                    }
                }
                // 重音位置相对于该单词音标起始位置
                int start_stress = -1;
                int stressIndex = -1;
                // wordStart is taken after this word's opening slash, so stress offsets count from
                // the first phoneme character.
                int wordStart = phicsBuffer.length();
                if (stressList.size() > 0) {
                    stressIndex = 0;
                    start_stress = wordStart + stressList.get(stressIndex).getPhoneme_offset();
                }

                for (WordResult.ResultBean.WordsBean.PhonicsBean phonics : word.getPhonics()) {
                    int start = phicsBuffer.length();
                    if (phonics.getPhoneme() != null && phonics.getPhoneme().size() > 0) {
                        for (String phonicStr : phonics.getPhoneme()) {
                            // The mark test runs before every phoneme string inside a phonic, not
                            // only at phonic boundaries, and a mark falls inside the span of the
                            // phonic being written.
                            if (phicsBuffer.length() == start_stress) {
                                if ("1".equals(stressList.get(stressIndex).getRef_stress())) {
                                    //重音
                                    phicsBuffer.append("\'");
                                } else if ("2".equals(stressList.get(stressIndex).getRef_stress())) {
                                    //次重音
                                    phicsBuffer.append("ˌ");
                                }
                                int stress_next = stressIndex + 1;
                                if (stressList.size() > stress_next) {
                                    start_stress = stressList.get(stress_next).getPhoneme_offset() + wordStart;
                                    stressIndex = stress_next;
                                }
                            }
                            phicsBuffer.append(phonicStr);
                        }
                    }

                    // A phonic with a null or empty phoneme list still yields a record, with start
                    // equal to end.
                    int end = phicsBuffer.length();
                    if (phonics.getOverall() < exam_score_d * 0.6D) {
                        s_points = Constants.SCORE_CHA;
                    } else if (phonics.getOverall() < exam_score_d * 0.8D) {
                        s_points = Constants.SCORE_ZHONG;
                    } else if (phonics.getOverall() < exam_score_d * 0.9D) {
                        s_points = Constants.SCORE_LIANG;
                    } else {
                        s_points = Constants.SCORE_YOU;
                    }
                    SpanableBean spanable = new SpanableBean();
                    spanable.setColor(s_points);
                    spanable.setEnd(end);
                    spanable.setStart(start);
                    spanList.add(spanable);
                }
            } else {
                for (WordResult.ResultBean.WordsBean.PhonicsBean phonics : word.getPhonics()) {
                    int start = phicsBuffer.length();
                    // This branch appends the phonic's phoneme list through
                    // StringUtil.addArryStrNo and uses the fixed 60, 80 and 90 bands instead of
                    // fractions of exam_score.
                    phicsBuffer.append(StringUtil.addArryStrNo(phonics.getPhoneme()));
                    int end = phicsBuffer.length();
                    if (phonics.getOverall() < 60D) {
                        s_points = Constants.SCORE_CHA;
                    } else if (phonics.getOverall() < 80D) {
                        s_points = Constants.SCORE_ZHONG;
                    } else if (phonics.getOverall() < 90D) {
                        s_points = Constants.SCORE_LIANG;
                    } else {
                        s_points = Constants.SCORE_YOU;
                    }
                    SpanableBean spanable = new SpanableBean();
                    spanable.setColor(s_points);
                    spanable.setEnd(end);
                    spanable.setStart(start);
                    spanList.add(spanable);
                }
            }
            phicsBuffer.append("/");
        }
        SpannableString spannableString = new SpannableString(phicsBuffer.toString());
        for (SpanableBean spanableBean : spanList) {
            if (spanableBean.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 语音结果的显示 按分数颜色显示
     */
    public static SpannableString getSpanStr(List<VoicesResultBean.ResultBean.SentencesBean> sentencesBeans, double socre) {
        // Flattens all sentences into one space-separated line and colours each word. Bands are
        // 30, 60 and 75 percent of socre. Example: with socre 100, a score of 29 is SCORE_CHA, 59
        // is SCORE_ZHONG, 74 is SCORE_LIANG and 75 is SCORE_YOU. A space follows every word, the
        // last included.
        List<SpanableBean> spanList = new ArrayList<>();
        StringBuffer phicsBuffer = new StringBuffer();
        for (VoicesResultBean.ResultBean.SentencesBean sentence : sentencesBeans) {
            for (VoicesResultBean.ResultBean.SentencesBean.DetailsBean detail : sentence.getDetails()) {
                int start = phicsBuffer.length();
                phicsBuffer.append(detail.getWord());
                int end = phicsBuffer.length();
                int points;
                if (detail.getOverall() < socre * 0.3) {
                    points = Constants.SCORE_CHA;
                } else if (detail.getOverall() < socre * 0.6) {
                    points = Constants.SCORE_ZHONG;
                } else if (detail.getOverall() < socre * 0.75) {
                    points = Constants.SCORE_LIANG;
                } else {
                    points = Constants.SCORE_YOU;
                }
                //英文句子颜色
                SpanableBean spanable = new SpanableBean();
                spanable.setColor(points);
                spanable.setEnd(end);
                spanable.setStart(start);
                spanList.add(spanable);
                phicsBuffer.append(" ");
            }
        }
        SpannableString spannableString = new SpannableString(phicsBuffer.toString());
        for (SpanableBean spanable : spanList) {
            if (spanable.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanable.getColor()), spanable.getStart(), spanable.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Puts the coloured phonics text of a stored result into the TextView with this id in holder.
     * JSON parsing and span building run on the io scheduler, and setText runs on the Android main
     * thread. bindUntilEvent(DESTROY) ends the chain once provider is destroyed, so no text is set
     * afterwards. Errors go to PLog::e instead of crashing. Nothing happens when erbean is null or
     * StringUtil.isEmpty reports its score result empty.
     */
    public static void setMainText(ViewHolder holder, int id, ExerciseDeatailBean.ExamAttendResultBean erbean, BaseWangActivity provider) {
        if (erbean != null) {
            if (!StringUtil.isEmpty(erbean.getScore_result())) {
                //判断单词类型 给与颜色显示
                TextView mainTxt = holder.getView(id);
                Observable.just(erbean)
                        .map(bean -> GsonUtil.parseJson(bean.getScore_result(), WordResult.class))
                        .map(result -> SpannableStringUtil.getSpanStr(result.getResult().getWords()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(mainTxt::setText, PLog::e);
            }
        }
    }

    /**
     * Score-coloured article variant that places word parts by absolute index; the input's
     * existing spans are dropped because a plain-text copy is coloured.
     */
    public static SpannableString getSpanWordStrArt(List<WordResultArt.ResultBean.SentencesBean> sentencesBeans, SpannableString spannableString) {
        return getArticleReadSpannable(sentencesBeans, spannableString, false, true);
    }

    /**
     * Colours a list of article items in place and returns the same entity. Each item's English
     * and Chinese texts are rebuilt first. Spans are then computed over the whole-article texts
     * allen and allzh and moved into the item whose slice contains them. The input comes back
     * untouched when the result, its inner result or the entity is null.
     */
    public static WordStatusEntity getSpanWordStrArt(WordResultArt wordResultArt, WordStatusEntity wordStatusEntity) {
        if (wordResultArt == null || wordResultArt.getResult() == null || wordStatusEntity == null) {
            return wordStatusEntity;
        }
        // Rebuilding drops the spans of any earlier call, so colouring the same entity twice does
        // not stack spans.
        for (ArticleItemEntity item : wordStatusEntity.list) {
            item.str = createArticleItemEnBase(item);
            item.strZh = createArticleItemZhBase(item);
        }
        List<WordResultArt.ResultBean.SentencesBean> sentencesBeans = wordResultArt.getResult().getSentences();
        // An eof of 0 switches both languages from score bands to read/unread colours.
        boolean useSkippedColor = wordResultArt.getEof() == 0;
        // English spans may use absolute word-part indexes into allen; Chinese spans always use
        // the forward text search over allzh.
        List<SpanableBean> allEnSpanList = buildArticleReadSpanList(sentencesBeans, wordStatusEntity.allen, useSkippedColor, true);
        List<SpanableBean> allZhSpanList = buildArticleReadSpanList(sentencesBeans, wordStatusEntity.allzh, useSkippedColor, false);
        for (SpanableBean spanableBean : allZhSpanList) {
            // startLength is the offset of the current item's slice, summed from the lengths of
            // earlier items' spanStrZh texts, so allzh is expected to be those texts joined in
            // list order. Example: items of length 10 and 8 put a span 12..15 into the second item
            // at 2..5. A span 8..12 crosses the boundary, fits no item and is not applied.
            int startLength = 0;
            for (ArticleItemEntity item : wordStatusEntity.list) {
                if (startLength <= spanableBean.getStart() && spanableBean.getEnd() <= startLength + item.spanStrZh.get().length()) {
                    if (item.strZh == null) {
                        item.strZh = createArticleItemZhBase(item);
                    }
                    // A span that does not fit the rebuilt text is reported by printStackTrace and
                    // skipped; the break after it means each span lands in one item at most.
                    try {
                        item.strZh.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart() - startLength, spanableBean.getEnd() - startLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                startLength += item.spanStrZh.get().length();
            }
        }
        for (SpanableBean spanableBean : allEnSpanList) {
            int startLength = 0;
            for (ArticleItemEntity item : wordStatusEntity.list) {
                // Same slice mapping for English, using the lengths of each item's spanStr and
                // writing into its rebuilt str.
                if (startLength <= spanableBean.getStart() && spanableBean.getEnd() <= startLength + item.spanStr.get().length()) {
                    if (item.str == null) {
                        item.str = createArticleItemEnBase(item);
                    }

                    try {
                        item.str.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart() - startLength, spanableBean.getEnd() - startLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                startLength += item.spanStr.get().length();
            }
        }
        // Punctuation colouring runs last, so it is added on top of every score span.
        for (ArticleItemEntity item : wordStatusEntity.list) {
            if (item.str != null) {
                applyArticleReadPunctuationColor(item.str);
            }
            if (item.strZh != null) {
                applyArticleReadPunctuationColor(item.strZh);
            }
        }
        return wordStatusEntity;
    }

    /**
     * Absolute-index variant coloured by read/unread state instead of by score.
     */
    public static SpannableString getSpanWordStrArtEof0(List<WordResultArt.ResultBean.SentencesBean> sentencesBeans, SpannableString spannableString) {
        return getArticleReadSpannable(sentencesBeans, spannableString, true, true);
    }

    /**
     * 带中文
     */
    public static SpannableString getSpanWordStrArt(List<WordResultArt.ResultBean.SentencesBean> sentencesBeans, InfoParagraph infoParagraph, SpannableString spannableString) {
        // Search-based, score-coloured variant; the returned copy keeps the input's existing
        // spans.
        return getArticleReadSpannable(sentencesBeans, spannableString, false, false);
    }

    /**
     * Search-based variant coloured by read/unread state; the copy keeps the input's spans.
     */
    public static SpannableString getSpanWordStrArtZhEof0(List<WordResultArt.ResultBean.SentencesBean> sentencesBeans, SpannableString spannableString) {
        return getArticleReadSpannable(sentencesBeans, spannableString, true, false);
    }

    /**
     * 带中文
     */
    public static SpannableString getSpanWordStrArtZh(List<WordResultArt.ResultBean.SentencesBean> sentencesBeans, SpannableString spannableString) {
        // Same path as the three-argument getSpanWordStrArt: text search, score colours, input
        // spans kept.
        return getArticleReadSpannable(sentencesBeans, spannableString, false, false);
    }

    /**
     * Same path as getSpanWordStrArtZhEof0: text search with read/unread colours.
     */
    public static SpannableString getSpanWordStrArtEof0(List<WordResultArt.ResultBean.SentencesBean> sentencesBeans, InfoParagraph infoParagraph, SpannableString spannableString) {
        return getArticleReadSpannable(sentencesBeans, spannableString, true, false);
    }

    /**
     * Shared body of the public article wrappers, and the input is never modified. With
     * useAbsoluteIndex the copy is built from plain text, which drops existing spans. Otherwise
     * SpannableString's CharSequence constructor carries those spans over. A null input gives an
     * empty string.
     */
    private static SpannableString getArticleReadSpannable(List<WordResultArt.ResultBean.SentencesBean> sentencesBeans,
                                                           SpannableString spannableString,
                                                           boolean useSkippedColor,
                                                           boolean useAbsoluteIndex) {
        if (spannableString == null) {
            return new SpannableString("");
        }
        SpannableString handledString = useAbsoluteIndex ? new SpannableString(spannableString.toString()) : new SpannableString(spannableString);
        List<SpanableBean> spanList = buildArticleReadSpanList(sentencesBeans, handledString.toString(), useSkippedColor, useAbsoluteIndex);
        applyArticleReadSpans(handledString, spanList);
        applyArticleReadPunctuationColor(handledString);
        return handledString;
    }

    /**
     * Turns an article result into span records over targetText, in result order.
     * fallbackSearchStart is a one-element array so all helpers can move one shared cursor. Each
     * searched piece is looked for after the end of the previous match, which keeps repeated words
     * apart. Example: in "to be or not to be" the first "to" maps to 0..2 and the second to
     * 13..15, not to 0..2 again.
     */
    private static List<SpanableBean> buildArticleReadSpanList(List<WordResultArt.ResultBean.SentencesBean> sentencesBeans,
                                                               String targetText,
                                                               boolean useSkippedColor,
                                                               boolean useAbsoluteIndex) {
        List<SpanableBean> spanList = new ArrayList<>();
        if (sentencesBeans == null || targetText == null) {
            return spanList;
        }
        int[] fallbackSearchStart = new int[]{0};
        for (WordResultArt.ResultBean.SentencesBean sentencesBean : sentencesBeans) {
            if (sentencesBean == null) {
                continue;
            }
            List<WordResultArt.ResultBean.SentencesBean.DetailsBean> details = sentencesBean.getDetails();
            // A sentence without word details is searched for as a whole and coloured by the
            // sentence score.
            if (details == null || details.isEmpty()) {
                addArticleSentenceSpan(spanList, targetText, fallbackSearchStart, sentencesBean, useAbsoluteIndex);
                continue;
            }
            for (WordResultArt.ResultBean.SentencesBean.DetailsBean detail : details) {
                // Details with readType 4 give no span and leave the cursor where it was.
                if (detail == null || shouldSkipArticleReadDetail(detail)) {
                    continue;
                }
                int detailColor = getArticleReadDetailColor(detail, useSkippedColor);
                List<WordResultArt.ResultBean.SentencesBean.DetailsBean.WordPartsBean> wordParts = detail.getWord_parts();
                if (wordParts != null && !wordParts.isEmpty()) {
                    addArticleWordPartSpans(spanList, targetText, fallbackSearchStart, wordParts, detailColor, useAbsoluteIndex);
                } else {
                    // Without word parts the detail's whole word is searched, and punctuation
                    // details take SCORE_SYMBOL.
                    int fallbackColor = detail.getCharType() == 1 ? Constants.SCORE_SYMBOL : detailColor;
                    addArticleFallbackSpan(spanList, targetText, fallbackSearchStart, detail.getWord(), fallbackColor);
                }
            }
        }
        return spanList;
    }

    private static void addArticleSentenceSpan(List<SpanableBean> spanList,
                                               String targetText,
                                               int[] fallbackSearchStart,
                                               WordResultArt.ResultBean.SentencesBean sentencesBean,
                                               boolean useAbsoluteIndex) {
        if (sentencesBean == null) {
            return;
        }
        // The sentence overall is cast to int before banding; a fractional value such as 59.9
        // becomes 59 and falls in SCORE_CHA.
        int color = getArticleReadScoreColor((int) sentencesBean.getOverall());
        addArticleFallbackSpan(spanList, targetText, fallbackSearchStart, sentencesBean.getSentence(), color);
    }

    /**
     * All parts of one detail share its colour, except punctuation parts, which get SCORE_SYMBOL.
     */
    private static void addArticleWordPartSpans(List<SpanableBean> spanList,
                                                String targetText,
                                                int[] fallbackSearchStart,
                                                List<WordResultArt.ResultBean.SentencesBean.DetailsBean.WordPartsBean> wordParts,
                                                int detailColor,
                                                boolean useAbsoluteIndex) {
        for (WordResultArt.ResultBean.SentencesBean.DetailsBean.WordPartsBean wordPart : wordParts) {
            if (wordPart == null) {
                continue;
            }
            int color = wordPart.getCharType() == 1 ? Constants.SCORE_SYMBOL : detailColor;
            // Absolute placement needs both the flag and indexes that agree with the part's
            // length; endIndex is inclusive, hence the +1. Absolute spans do not move the cursor,
            // so a later searched piece still starts after the last searched match.
            if (useAbsoluteIndex && hasValidArticleWordPartIndex(wordPart)) {
                addArticleSpan(spanList, wordPart.getBeginIndex(), wordPart.getEndIndex() + 1, color);
            } else {
                addArticleFallbackSpan(spanList, targetText, fallbackSearchStart, wordPart.getPart(), color);
            }
        }
    }

    /**
     * Searches for text in targetText from the shared cursor. A match records a span and moves the
     * cursor to its end. No match records nothing and leaves the cursor, so a missing piece does
     * not disturb later matches. Null or empty text is ignored, which also stops an empty string
     * from matching at the cursor.
     */
    private static void addArticleFallbackSpan(List<SpanableBean> spanList,
                                               String targetText,
                                               int[] fallbackSearchStart,
                                               String text,
                                               int color) {
        if (targetText == null || text == null || text.length() == 0) {
            return;
        }
        int start = targetText.indexOf(text, fallbackSearchStart[0]);
        if (start < 0) {
            return;
        }
        int end = start + text.length();
        fallbackSearchStart[0] = end;
        addArticleSpan(spanList, start, end, color);
    }

    /**
     * Rejects a negative start and empty or inverted ranges; the upper bound is checked later
     * against the target text.
     */
    private static void addArticleSpan(List<SpanableBean> spanList, int start, int end, int color) {
        if (start < 0 || end <= start) {
            return;
        }
        SpanableBean spanableBean = new SpanableBean();
        spanableBean.setColor(color);
        spanableBean.setStart(start);
        spanableBean.setEnd(end);
        spanList.add(spanableBean);
    }

    private static boolean shouldSkipArticleReadDetail(WordResultArt.ResultBean.SentencesBean.DetailsBean detail) {
        return detail.getReadType() == 4;
    }

    /**
     * Indexes are usable only when begin is non-negative, end is not before begin, and the
     * inclusive range equals the part's length. Example: part "cat" with begin 4 and end 6 covers
     * 3 characters and passes; end 5 fails and the part is searched for instead.
     */
    private static boolean hasValidArticleWordPartIndex(WordResultArt.ResultBean.SentencesBean.DetailsBean.WordPartsBean wordPart) {
        return wordPart != null
                && wordPart.getPart() != null
                && wordPart.getBeginIndex() >= 0
                && wordPart.getEndIndex() >= wordPart.getBeginIndex()
                && wordPart.getPart().length() == wordPart.getEndIndex() - wordPart.getBeginIndex() + 1;
    }

    /**
     * In skipped mode, skipped equal to 0 counts as read and any other value as unread; otherwise
     * the detail's overall score picks the band.
     */
    private static int getArticleReadDetailColor(WordResultArt.ResultBean.SentencesBean.DetailsBean detail, boolean useSkippedColor) {
        if (useSkippedColor) {
            return detail.getSkipped() == 0 ? Constants.SCORE_READ : Constants.SCORE_UNREAD;
        }
        return getArticleReadScoreColor(detail.getOverall());
    }

    /**
     * Drops records that start before 0 or end past the text; spans are attached in list order.
     */
    private static void applyArticleReadSpans(SpannableString spannableString, List<SpanableBean> spanList) {
        if (spannableString == null || spanList == null) {
            return;
        }
        for (SpanableBean spanableBean : spanList) {
            if (spanableBean.getStart() < 0 || spanableBean.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Adds SCORE_SYMBOL over every ASCII full stop, comma, question mark and exclamation mark, one
     * character each. Other punctuation, such as full-width marks, is not matched and keeps
     * whatever span already covers it.
     */
    private static void applyArticleReadPunctuationColor(SpannableString spannableString) {
        if (spannableString == null) {
            return;
        }
        for (int i = 0; i < spannableString.length(); i++) {
            char c = spannableString.charAt(i);
            if (c == '.' || c == ',' || c == '?' || c == '!') {
                spannableString.setSpan(new ForegroundColorSpan(Constants.SCORE_SYMBOL), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Rebuilds the English base text: the bean list's English sentences joined with no separator
     * when present, otherwise a copy of spanStr's current text. A null item or null text gives an
     * empty string, so callers always get a non-null value.
     */
    private static SpannableString createArticleItemEnBase(ArticleItemEntity item) {
        if (item == null) {
            return new SpannableString("");
        }
        if (item.bean != null && item.bean.list != null && !item.bean.list.isEmpty()) {
            StringBuilder allEn = new StringBuilder();
            for (InfoParagraph.ItemBean itemBean : item.bean.list) {
                allEn.append(itemBean.getTxt_en());
            }
            return new SpannableString(allEn);
        }
        if (item.spanStr.get() == null) {
            return new SpannableString("");
        }
        return new SpannableString(item.spanStr.get());
    }

    /**
     * Rebuilds the Chinese base text as each sentence's English followed directly by its Chinese,
     * with SCORE_ZH over each Chinese part. Example: "Hi." and "你好" give "Hi.你好" with the colour
     * over 3..5, and a second pair starts at offset 5. Otherwise it copies spanStrZh's current
     * text, or returns an empty string when that text is null.
     */
    private static SpannableString createArticleItemZhBase(ArticleItemEntity item) {
        if (item == null) {
            return new SpannableString("");
        }
        if (item.bean != null && item.bean.list != null && !item.bean.list.isEmpty()) {
            StringBuilder allZh = new StringBuilder();
            for (InfoParagraph.ItemBean itemBean : item.bean.list) {
                allZh.append(itemBean.getTxt_en());
                allZh.append(itemBean.getTxt_zh());
            }
            SpannableString spannableString = new SpannableString(allZh);
            int startLength = 0;
            for (InfoParagraph.ItemBean itemBean : item.bean.list) {
                spannableString.setSpan(new ForegroundColorSpan(Constants.SCORE_ZH), itemBean.getTxt_en().length() + startLength, itemBean.getTxt_en().length() + itemBean.getTxt_zh().length() + startLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startLength += itemBean.getTxt_en().length() + itemBean.getTxt_zh().length();
            }
            return spannableString;
        }
        if (item.spanStrZh.get() == null) {
            return new SpannableString("");
        }
        return new SpannableString(item.spanStrZh.get());
    }

    /**
     * Same spell repair as getPhicsStr, changing the phonic beans in place, but each phonic is
     * coloured by its own score against 60, 80 and 90 percent of exam_score. Example: with
     * exam_score "100", 59.9 is SCORE_CHA, 60 is SCORE_ZHONG, 89 is SCORE_LIANG and 90 is
     * SCORE_YOU.
     */
    public static SpannableString getSpanStr(List<WordResult.ResultBean.WordsBean> words, String exam_score) {
        double exam_score_d = StringUtil.parseDouble(exam_score);
        List<SpanableBean> spanList = new ArrayList<>();
        StringBuffer phicsBuffer = new StringBuffer();
        for (WordResult.ResultBean.WordsBean word : words) {
            StringBuffer spellStr = new StringBuffer("");
            for (int a = 0; a < word.getPhonics().size(); a++) {
                WordResult.ResultBean.WordsBean.PhonicsBean phonics = word.getPhonics().get(a);
                int start = phicsBuffer.length();
                //服务端返回数据会把后面的/s/ 忽略掉 所以使用单词长度求得
                if (a == 0 && !word.getWord().startsWith(phonics.getSpell())) {
                    phonics.setSpell(word.getWord().substring(0, word.getWord().indexOf(phonics.getSpell())) + phonics.getSpell());
                }
                spellStr.append(phonics.getSpell());
                if (a == word.getPhonics().size() - 1 && !word.getWord().equals(spellStr.toString())) {
                    phonics.setSpell(phonics.getSpell() + word.getWord().substring((spellStr.length())));
                }
                phicsBuffer.append(phonics.getSpell());
                int end = phicsBuffer.length();
                int points;
                if (phonics.getOverall() < exam_score_d * 0.6D) {
                    points = Constants.SCORE_CHA;
                } else if (phonics.getOverall() < exam_score_d * 0.8D) {
                    points = Constants.SCORE_ZHONG;
                } else if (phonics.getOverall() < exam_score_d * 0.9D) {
                    points = Constants.SCORE_LIANG;
                } else {
                    points = Constants.SCORE_YOU;
                }
                SpanableBean spanable = new SpanableBean();
                spanable.setColor(points);
                spanable.setEnd(end);
                spanable.setStart(start);
                spanList.add(spanable);
            }
            phicsBuffer.append(" ");
        }
        SpannableString spannableString = new SpannableString(phicsBuffer.toString());
        for (SpanableBean spanableBean : spanList) {
            if (spanableBean.getEnd() > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Integer form of the fixed bands used by the article helpers: 0–59 give SCORE_CHA, 60–79
     * SCORE_ZHONG, 80–89 SCORE_LIANG, and 90 or more SCORE_YOU. Negative values also give
     * SCORE_CHA.
     */
    private static int getArticleReadScoreColor(int overall) {
        if (overall < 60) {
            return Constants.SCORE_CHA;
        }
        if (overall < 80) {
            return Constants.SCORE_ZHONG;
        }
        if (overall < 90) {
            return Constants.SCORE_LIANG;
        }
        return Constants.SCORE_YOU;
    }

    /**
     * Only the 52 unaccented Latin letters count; digits, accented letters and other scripts do
     * not.
     */
    private static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

}
