/*
 * Fetches a translation for a word the user selected and attaches the pronunciation score that
 * word got in a stored scoring result. Each public overload sends the selected text with the saved
 * user token and parses the reply into a BaseBean of WordTransBean. A second map step then parses
 * the score JSON, rebuilds or searches the text that was scored, and finds the scored word whose
 * character range covers the selection's start and end. The filled WordTransBean goes to the
 * caller's callback from onNext. The article-read path uses private helpers that map mixed
 * English-Chinese offsets onto English-only text, match details by word-part indices or by text
 * search, and favour details that carry phonemes.
 */
package com.zenlador.es.student.common.utils;

import com.zenlador.es.student.api.RetrofitSingleton;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.bean.VoicesResultBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.bean.WordResultArt;
import com.zenlador.es.student.bean.WordTransBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.network.ApiInterface;
import com.zenlador.es.student.entity.SelectWordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ViewNetUtil {
    /**
     * The score source is an attended exam result whose score_result is word-level JSON. The
     * selection is checked against the words joined with single spaces, so word.start and word.end
     * must be offsets in that space-separated text. The first word that covers the selection wins
     * and stops the loop. If no word covers it, the score stays as the translation reply had it.
     */
    public static void getV2Trans(BaseWangActivity baseActivity, final ExerciseDeatailBean.ExamAttendResultBean score, final SelectWordEntity word, final MyCallBack<WordTransBean> myCallBack) {
        baseActivity.Http(getApi().getV2Translate(SpUtil.getKeyUserToken(), word.str)
                .map(s -> GsonUtil.fromJson(s, WordTransBean.class))
                .map(wordTransBeanBaseBean -> {
                    WordResult parseJson = GsonUtil.parseJson(score.getScore_result(), WordResult.class);
                    StringBuffer txt = new StringBuffer();
                    for (WordResult.ResultBean.WordsBean data : parseJson.getResult().getWords()) {
                        int TxtIndexStart = txt.length();
                        txt.append(data.getWord() + " ");
                        int TxtIndexEnd = txt.length();
                        // Each word spans from TxtIndexStart to TxtIndexEnd, including its
                        // trailing space, with one character of slack on each side. Example: for
                        // "I" and "like", "I " spans 0 to 2 and "like " spans 2 to 7. A selection
                        // from 2 to 6 fails on "I" (2 + 1 < 6) and matches "like" (2 - 1 <= 2 and
                        // 7 + 1 >= 6).
                        if (TxtIndexStart - 1 <= word.start && TxtIndexEnd + 1 >= word.end) {
                            wordTransBeanBaseBean.getRetData().setScore(String.valueOf(data.getScores().getOverall()));
                            break;
                        }
                    }
                    return wordTransBeanBaseBean;
                }), new BaseServer<BaseBean<WordTransBean>>() {

            @Override
            public void onNext(BaseBean<WordTransBean> wordTransBeanBaseBean) {
                // Only retData reaches the caller; the BaseBean wrapper is dropped.
                myCallBack.callback(wordTransBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Same lookup for a raw score JSON string in the sentence-based VoicesResultBean shape. Every
     * detail of every sentence is appended to one space-joined text, so offsets run across
     * sentence boundaries.
     */
    public static void getV2Trans(BaseWangActivity baseActivity, String score, final SelectWordEntity word, final MyCallBack<WordTransBean> myCallBack) {
        baseActivity.Http(getApi().getV2Translate(SpUtil.getKeyUserToken(), word.str)
                .map(s -> GsonUtil.fromJson(s, WordTransBean.class))
                .map(wordTransBeanBaseBean -> {
                    VoicesResultBean parseJson = GsonUtil.parseJson(score, VoicesResultBean.class);
                    StringBuffer txt = new StringBuffer();
                    for (VoicesResultBean.ResultBean.SentencesBean data : parseJson.getResult().getSentences()) {
                        for (VoicesResultBean.ResultBean.SentencesBean.DetailsBean details : data.getDetails()) {
                            int TxtIndexStart = txt.length();
                            txt.append(details.getWord() + " ");
                            int TxtIndexEnd = txt.length();
                            // There is no break here. When the one-character slack lets
                            // neighbouring words both cover the selection, the later word's
                            // overall score is the one kept.
                            if (TxtIndexStart - 1 <= word.start && TxtIndexEnd + 1 >= word.end) {
                                wordTransBeanBaseBean.getRetData().setScore(String.valueOf(details.getOverall()));
                            }
                        }
                    }
                    return wordTransBeanBaseBean;
                }), new BaseServer<BaseBean<WordTransBean>>() {

            @Override
            public void onNext(BaseBean<WordTransBean> wordTransBeanBaseBean) {
                myCallBack.callback(wordTransBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Same as the exam-result overload, but score_result is read from a history entry.
     */
    public static void getV2Trans(BaseWangActivity baseActivity, final ExerciseHistoryBean.LastBean score, final SelectWordEntity word, final MyCallBack<WordTransBean> myCallBack) {
        baseActivity.Http(getApi().getV2Translate(SpUtil.getKeyUserToken(), word.str)
                .map(s -> GsonUtil.fromJson(s, WordTransBean.class))
                .map(wordTransBeanBaseBean -> {
                    WordResult parseJson = GsonUtil.parseJson(score.getScore_result(), WordResult.class);
                    StringBuffer txt = new StringBuffer();
                    for (WordResult.ResultBean.WordsBean data : parseJson.getResult().getWords()) {
                        int TxtIndexStart = txt.length();
                        txt.append(data.getWord() + " ");
                        int TxtIndexEnd = txt.length();
                        if (TxtIndexStart - 1 <= word.start && TxtIndexEnd + 1 >= word.end) {
                            wordTransBeanBaseBean.getRetData().setScore(String.valueOf(data.getScores().getOverall()));
                            break;
                        }
                    }
                    return wordTransBeanBaseBean;
                }), new BaseServer<BaseBean<WordTransBean>>() {

            @Override
            public void onNext(BaseBean<WordTransBean> wordTransBeanBaseBean) {
                myCallBack.callback(wordTransBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Fragment variant for article scoring that searches the article itself instead of rebuilding
     * text. When the history entry or its score_result is missing, it returns before any request
     * is made, so the callback is never invoked.
     */
    public static void getV2Trans(BaseWangFragment fragment, final ExerciseHistoryBean.LastBean score, final SelectWordEntity word, final MyCallBack<WordTransBean> myCallBack, boolean isZh, InfoParagraph contentObj, String article) {
        if (score == null || StringUtil.isEmpty(score.getScore_result())) {
            return;
        }
        fragment.Http(getApi().getV2Translate(SpUtil.getKeyUserToken(), word.str)
                .map(s -> GsonUtil.fromJson(s, WordTransBean.class))
                .map(wordTransBeanBaseBean -> {
                    WordResultArt parseJson = GsonUtil.parseJson(score.getScore_result(), WordResultArt.class);
                    // item indexes contentObj's items. contentIndex is the position in article
                    // from which the next detail word is searched, so details are expected in
                    // article order.
                    int item = 0;
                    int contentIndex = 0;
                    for (int i = 0; i < parseJson.getResult().getSentences().size(); i++) {
                        WordResultArt.ResultBean.SentencesBean sentencesBean = parseJson.getResult().getSentences().get(i);
                        // A sentence with no details sets the score to an empty string and ends
                        // the search, including for all later sentences.
                        if (sentencesBean.getDetails() == null) {
                            wordTransBeanBaseBean.getRetData().setScore("");
                            break;
                        }
                        for (WordResultArt.ResultBean.SentencesBean.DetailsBean data : sentencesBean.getDetails()) {
                            int contentIndexStart = article.indexOf(data.getWord(), contentIndex);
                            // A word not found in the article is skipped without moving the
                            // cursor, so the next word is searched from the same place.
                            if (contentIndexStart < 0) {
                                continue;
                            }
                            contentIndex = contentIndexStart + data.getWord().length();
                            // On the first covering match the score is set and the bean is
                            // returned at once, so later details are not examined.
                            if (contentIndexStart - 1 <= word.start && contentIndex + 1 >= word.end) {
                                wordTransBeanBaseBean.getRetData().setScore(String.valueOf(data.getOverall()));
                                return wordTransBeanBaseBean;
                            }
                        }
                        // In mixed mode, once the cursor is within three characters of the current
                        // item's txt_zh_start plus its English length, the cursor is set to that
                        // item's Chinese text length and the next item becomes current.
                        if (isZh) {
                            InfoParagraph.ItemBean itemBean = contentObj.getItem().get(item);
                            if (contentIndex + 3 >= itemBean.getTxt_zh_start() + itemBean.getTxt_en().length() + 0) {
                                contentIndex = itemBean.getTxt_zh().length();
                                item++;
                            }
                        }
                    }
                    return wordTransBeanBaseBean;
                }), new BaseServer<BaseBean<WordTransBean>>() {

            @Override
            public void onNext(BaseBean<WordTransBean> wordTransBeanBaseBean) {
                myCallBack.callback(wordTransBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Activity copy of the fragment article lookup, without the early return when the score entry
     * or its result is empty.
     */
    public static void getV2Trans(BaseWangActivity baseActivity, final ExerciseHistoryBean.LastBean score, final SelectWordEntity word, final MyCallBack<WordTransBean> myCallBack, boolean isZh, InfoParagraph contentObj, String article) {
        baseActivity.Http(getApi().getV2Translate(SpUtil.getKeyUserToken(), word.str)
                .map(s -> GsonUtil.fromJson(s, WordTransBean.class))
                .map(wordTransBeanBaseBean -> {
                    WordResultArt parseJson = GsonUtil.parseJson(score.getScore_result(), WordResultArt.class);
                    int item = 0;
                    int contentIndex = 0;
                    for (int i = 0; i < parseJson.getResult().getSentences().size(); i++) {
                        WordResultArt.ResultBean.SentencesBean sentencesBean = parseJson.getResult().getSentences().get(i);
                        if (sentencesBean.getDetails() == null) {
                            wordTransBeanBaseBean.getRetData().setScore("");
                            break;
                        }
                        for (WordResultArt.ResultBean.SentencesBean.DetailsBean data : sentencesBean.getDetails()) {
                            int contentIndexStart = article.indexOf(data.getWord(), contentIndex);
                            if (contentIndexStart < 0) {
                                continue;
                            }
                            contentIndex = contentIndexStart + data.getWord().length();
                            if (contentIndexStart - 1 <= word.start && contentIndex + 1 >= word.end) {
                                wordTransBeanBaseBean.getRetData().setScore(String.valueOf(data.getOverall()));
                                return wordTransBeanBaseBean;
                            }
                        }
                        if (isZh) {
                            InfoParagraph.ItemBean itemBean = contentObj.getItem().get(item);
                            if (contentIndex + 3 >= itemBean.getTxt_zh_start() + itemBean.getTxt_en().length() + 0) {
                                contentIndex = itemBean.getTxt_zh().length();
                                item++;
                            }
                        }
                    }
                    return wordTransBeanBaseBean;
                }), new BaseServer<BaseBean<WordTransBean>>() {

            @Override
            public void onNext(BaseBean<WordTransBean> wordTransBeanBaseBean) {
                myCallBack.callback(wordTransBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Article-read lookup for fragments. All matching is delegated to fillArticleReadScore, which
     * also fills the phoneme breakdown.
     */
    public static void getV2TransArticleRead(BaseWangFragment fragment, final ExerciseHistoryBean.LastBean score, final SelectWordEntity word, final MyCallBack<WordTransBean> myCallBack, boolean isZh, InfoParagraph contentObj, String article) {
        fragment.Http(getApi().getV2Translate(SpUtil.getKeyUserToken(), word.str)
                .map(s -> GsonUtil.fromJson(s, WordTransBean.class))
                .map(wordTransBeanBaseBean -> fillArticleReadScore(wordTransBeanBaseBean, score, word, isZh, contentObj, article)), new BaseServer<BaseBean<WordTransBean>>() {

            @Override
            public void onNext(BaseBean<WordTransBean> wordTransBeanBaseBean) {
                myCallBack.callback(wordTransBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Activity counterpart of the fragment article-read lookup, sharing the same private helpers.
     */
    public static void getV2TransArticleRead(BaseWangActivity baseActivity, final ExerciseHistoryBean.LastBean score, final SelectWordEntity word, final MyCallBack<WordTransBean> myCallBack, boolean isZh, InfoParagraph contentObj, String article) {
        baseActivity.Http(getApi().getV2Translate(SpUtil.getKeyUserToken(), word.str)
                .map(s -> GsonUtil.fromJson(s, WordTransBean.class))
                .map(wordTransBeanBaseBean -> fillArticleReadScore(wordTransBeanBaseBean, score, word, isZh, contentObj, article)), new BaseServer<BaseBean<WordTransBean>>() {

            @Override
            public void onNext(BaseBean<WordTransBean> wordTransBeanBaseBean) {
                myCallBack.callback(wordTransBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Fragment variant over word-level history JSON; the parameter named article is the history
     * entry whose score_result is parsed. Unlike the activity overloads, it sets the score to an
     * empty string when the result has no word list.
     */
    public static void getV2Trans(BaseWangFragment fragment, final ExerciseHistoryBean.LastBean article, final SelectWordEntity word, final MyCallBack<WordTransBean> myCallBack) {
        fragment.Http(getApi().getV2Translate(SpUtil.getKeyUserToken(), word.str)
                .map(s -> GsonUtil.fromJson(s, WordTransBean.class))
                .map(wordTransBeanBaseBean -> {
                    // Here TxtIndexStart is the text builder, while indexEnd and i hold each
                    // word's start and end offsets.
                    StringBuffer TxtIndexStart = new StringBuffer();
                    WordResult parseJson = GsonUtil.parseJson(article.getScore_result(), WordResult.class);
                    if (parseJson.getResult().getWords() == null) {
                        wordTransBeanBaseBean.getRetData().setScore("");
                    } else {
                        for (WordResult.ResultBean.WordsBean data : parseJson.getResult().getWords()) {
                            int indexEnd = TxtIndexStart.length();
                            TxtIndexStart.append(data.getWord() + " ");
                            int i = TxtIndexStart.length();
                            if (indexEnd - 1 <= word.start && i + 1 >= word.end) {
                                wordTransBeanBaseBean.getRetData().setScore(String.valueOf(data.getScores().getOverall()));
                                break;
                            }
                        }
                    }
                    return wordTransBeanBaseBean;
                }), new BaseServer<BaseBean<WordTransBean>>() {

            @Override
            public void onNext(BaseBean<WordTransBean> wordTransBeanBaseBean) {
                myCallBack.callback(wordTransBeanBaseBean.getRetData());
            }
        });
    }

    /**
     * Mutates the bean it is given and returns that same bean. Nothing is set when the bean, its
     * retData, the score entry or its score_result is missing. If no detail covers the selection,
     * the score becomes an empty string and the phonemes are left untouched.
     */
    private static BaseBean<WordTransBean> fillArticleReadScore(BaseBean<WordTransBean> baseBean, ExerciseHistoryBean.LastBean score, SelectWordEntity word, boolean isZh, InfoParagraph contentObj, String article) {
        if (baseBean == null || baseBean.getRetData() == null || score == null || StringUtil.isEmpty(score.getScore_result())) {
            return baseBean;
        }
        WordResultArt.ResultBean.SentencesBean.DetailsBean details = findArticleReadDetail(score, word, isZh, contentObj, article);
        if (details == null) {
            baseBean.getRetData().setScore("");
            return baseBean;
        }
        // The nested scores.overall is used only when it is positive; a zero or missing nested
        // value falls back to the detail's own overall. Example: overall 70 with scores.overall 85
        // gives "85", while with scores.overall 0 it gives "70".
        int itemOverall = details.getOverall();
        if (details.getScores() != null && details.getScores().getOverall() > 0) {
            itemOverall = details.getScores().getOverall();
        }
        baseBean.getRetData().setScore(String.valueOf(itemOverall));
        // toScorePhonemes yields null when the detail has no usable phonemes, and that null is
        // passed to the setter.
        baseBean.getRetData().setScorePhonemes(toScorePhonemes(details.getPhonemes()));
        return baseBean;
    }

    /**
     * Walks every detail of every sentence in order. It returns the first preferred detail (not
     * read type 4, with phonemes) whose range covers the selection; failing that, the best
     * covering detail chosen by chooseBetterArticleReadDetail; otherwise null. Each detail is
     * first tried by its word-part indices. Only when those are missing or don't cover the
     * selection is it located by text search in the English context.
     */
    private static WordResultArt.ResultBean.SentencesBean.DetailsBean findArticleReadDetail(ExerciseHistoryBean.LastBean score, SelectWordEntity word, boolean isZh, InfoParagraph contentObj, String article) {
        WordResultArt parseJson = GsonUtil.parseJson(score.getScore_result(), WordResultArt.class);
        if (parseJson == null || parseJson.getResult() == null || parseJson.getResult().getSentences() == null) {
            return null;
        }
        // Selection offsets are converted to English-only offsets to match the coordinates of
        // englishContext. An unmappable selection yields no detail.
        MatchResult wordRange = normalizeArticleReadWordRange(word, isZh, contentObj);
        if (wordRange == null) {
            return null;
        }
        String englishContext = buildArticleReadEnglishContext(parseJson, contentObj, article, isZh);
        // Lower-cased once, so the case-insensitive fallback in findNextWordMatch does not lower
        // the whole text for each detail.
        String englishContextLower = englishContext.toLowerCase(Locale.US);
        // searchIndex only moves forward: each text search starts where the previous match ended,
        // so a repeated word maps to successive occurrences.
        int searchIndex = 0;
        WordResultArt.ResultBean.SentencesBean.DetailsBean bestDetail = null;
        for (WordResultArt.ResultBean.SentencesBean sentencesBean : parseJson.getResult().getSentences()) {
            if (sentencesBean == null || sentencesBean.getDetails() == null) {
                continue;
            }
            for (WordResultArt.ResultBean.SentencesBean.DetailsBean data : sentencesBean.getDetails()) {
                MatchResult absoluteRange = buildDetailAbsoluteRange(data);
                if (absoluteRange != null && absoluteRange.start - 1 <= wordRange.start && absoluteRange.end + 1 >= wordRange.end) {
                    if (isPreferredArticleReadDetail(data)) {
                        return data;
                    }
                    bestDetail = chooseBetterArticleReadDetail(bestDetail, data);
                    // A covering match found by indices skips the text search and leaves
                    // searchIndex where it is.
                    continue;
                }
                MatchResult matchRange = findDetailRange(englishContext, englishContextLower, data, searchIndex);
                if (matchRange == null) {
                    continue;
                }
                // The cursor advances on any text match, covering or not, so later details are
                // never matched before this point.
                searchIndex = matchRange.end;
                if (matchRange.start - 1 <= wordRange.start && matchRange.end + 1 >= wordRange.end) {
                    if (isPreferredArticleReadDetail(data)) {
                        return data;
                    }
                    bestDetail = chooseBetterArticleReadDetail(bestDetail, data);
                }
            }
        }
        return bestDetail;
    }

    /**
     * Returns the selection in English-only coordinates. Outside mixed mode, or when there are no
     * items, the offsets are used unchanged. In mixed mode, null means an endpoint fell outside
     * every English part or the end mapped before the start.
     */
    private static MatchResult normalizeArticleReadWordRange(SelectWordEntity word, boolean isZh, InfoParagraph contentObj) {
        if (word == null) {
            return null;
        }
        if (!isZh) {
            return new MatchResult(word.start, word.end);
        }
        if (contentObj == null || contentObj.getItem() == null || contentObj.getItem().isEmpty()) {
            return new MatchResult(word.start, word.end);
        }
        int englishStart = mapMixedIndexToEnglish(word.start, contentObj.getItem());
        int englishEnd = mapMixedIndexToEnglish(word.end, contentObj.getItem());
        if (englishStart < 0 || englishEnd < 0 || englishEnd < englishStart) {
            return null;
        }
        return new MatchResult(englishStart, englishEnd);
    }

    /**
     * Treats the mixed text as each item's txt_en followed by its txt_zh, with items concatenated;
     * the English text is just the txt_en parts. An index inside an English part, including that
     * part's end boundary, maps by its offset. Example: first item has English "Hi." and three
     * Chinese characters, second has English "Bye.". Mixed index 7 falls in the second English
     * part, which starts at 6, and maps to 3 + 1 = 4. Index 4 falls in the first Chinese part and
     * gives -1.
     */
    private static int mapMixedIndexToEnglish(int mixedIndex, List<InfoParagraph.ItemBean> items) {
        if (items == null) {
            return -1;
        }
        int mixedCursor = 0;
        int englishCursor = 0;
        for (InfoParagraph.ItemBean item : items) {
            // Null items are skipped here and in buildArticleReadEnglishContext alike, which keeps
            // the two offset systems aligned.
            if (item == null) {
                continue;
            }
            int enEnd = mixedCursor + item.getTxt_en().length();
            if (mixedIndex >= mixedCursor && mixedIndex <= enEnd) {
                return englishCursor + mixedIndex - mixedCursor;
            }
            mixedCursor += item.getTxt_en().length() + item.getTxt_zh().length();
            englishCursor += item.getTxt_en().length();
            // Passing the index without a hit means it lay inside this item's Chinese text, so the
            // scan stops early.
            if (mixedIndex < mixedCursor) {
                break;
            }
        }
        return -1;
    }

    /**
     * Chooses the text that selection offsets are compared against, in priority order. First come
     * the items' English parts joined with nothing between them, then the request refText stored
     * in the score result, then the article itself, but only outside mixed mode. Otherwise it
     * returns an empty string, on which every text search fails.
     */
    private static String buildArticleReadEnglishContext(WordResultArt parseJson, InfoParagraph contentObj, String article, boolean isZh) {
        if (contentObj != null && contentObj.getItem() != null && !contentObj.getItem().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (InfoParagraph.ItemBean item : contentObj.getItem()) {
                if (item == null) {
                    continue;
                }
                builder.append(item.getTxt_en());
            }
            return builder.toString();
        }
        if (parseJson != null
                && parseJson.getParams() != null
                && parseJson.getParams().getRequest() != null
                && !StringUtil.isEmpty(parseJson.getParams().getRequest().getRefText())) {
            return StringUtil.empty(parseJson.getParams().getRequest().getRefText());
        }
        if (!isZh) {
            return StringUtil.empty(article);
        }
        return "";
    }

    /**
     * Derives a detail's range from its word parts, ignoring null parts, charType 1 parts and
     * parts with a negative or reversed index. endIndex is treated as inclusive, so the returned
     * end is one past it: parts 4 to 5 and 6 to 7 give the range 4 to 8. Returns null when no part
     * qualifies.
     */
    private static MatchResult buildDetailAbsoluteRange(WordResultArt.ResultBean.SentencesBean.DetailsBean detail) {
        if (detail != null
                && detail.getWord_parts() != null
                && !detail.getWord_parts().isEmpty()) {
            int start = Integer.MAX_VALUE;
            int end = -1;
            for (WordResultArt.ResultBean.SentencesBean.DetailsBean.WordPartsBean part : detail.getWord_parts()) {
                if (part == null || part.getCharType() == 1 || part.getBeginIndex() < 0 || part.getEndIndex() < part.getBeginIndex()) {
                    continue;
                }
                start = Math.min(start, part.getBeginIndex());
                end = Math.max(end, part.getEndIndex() + 1);
            }
            if (start != Integer.MAX_VALUE && end > start) {
                return new MatchResult(start, end);
            }
        }
        return null;
    }

    /**
     * A preferred detail is accepted as soon as it covers the selection, without comparing later
     * details.
     */
    private static boolean isPreferredArticleReadDetail(WordResultArt.ResultBean.SentencesBean.DetailsBean detail) {
        return detail != null
                && detail.getReadType() != 4
                && detail.getPhonemes() != null
                && !detail.getPhonemes().isEmpty();
    }

    /**
     * Ranks two covering details. Preferred beats non-preferred, then not-read-type-4 beats read
     * type 4, then having phonemes beats having none. On a full tie the current, earlier detail is
     * kept, and a null candidate never replaces current.
     */
    private static WordResultArt.ResultBean.SentencesBean.DetailsBean chooseBetterArticleReadDetail(
            WordResultArt.ResultBean.SentencesBean.DetailsBean current,
            WordResultArt.ResultBean.SentencesBean.DetailsBean candidate
    ) {
        if (candidate == null) {
            return current;
        }
        if (current == null) {
            return candidate;
        }
        if (isPreferredArticleReadDetail(candidate) && !isPreferredArticleReadDetail(current)) {
            return candidate;
        }
        boolean currentIsReadType4 = current.getReadType() == 4;
        boolean candidateIsReadType4 = candidate.getReadType() == 4;
        if (currentIsReadType4 != candidateIsReadType4) {
            return candidateIsReadType4 ? current : candidate;
        }
        boolean currentHasPhonemes = current.getPhonemes() != null && !current.getPhonemes().isEmpty();
        boolean candidateHasPhonemes = candidate.getPhonemes() != null && !candidate.getPhonemes().isEmpty();
        if (currentHasPhonemes != candidateHasPhonemes) {
            return candidateHasPhonemes ? candidate : current;
        }
        return current;
    }

    /**
     * Tries each candidate spelling in order and returns the first hit. Each spelling is tried
     * first as an exact, case-sensitive substring from the cursor, which may land inside a longer
     * word, and then as a case-insensitive whole-word match. The end is the start plus the
     * candidate's length, and a later spelling is used only when every earlier one is absent from
     * the rest of the text.
     */
    private static MatchResult findDetailRange(String article, String articleLower, WordResultArt.ResultBean.SentencesBean.DetailsBean detail, int contentIndex) {
        List<String> candidates = buildDetailCandidates(detail);
        for (String candidate : candidates) {
            int exactIndex = article.indexOf(candidate, contentIndex);
            if (exactIndex >= 0) {
                return new MatchResult(exactIndex, exactIndex + candidate.length());
            }
            int wordBoundaryIndex = findNextWordMatch(article, articleLower, candidate, contentIndex);
            if (wordBoundaryIndex >= 0) {
                return new MatchResult(wordBoundaryIndex, wordBoundaryIndex + candidate.length());
            }
        }
        return null;
    }

    /**
     * Candidates, in order, are: the raw word; its word-part text; the word with surrounding
     * punctuation stripped; and the text after the last colon, stripped the same way. Empty and
     * duplicate spellings are dropped, so the list can be empty.
     */
    private static List<String> buildDetailCandidates(WordResultArt.ResultBean.SentencesBean.DetailsBean detail) {
        ArrayList<String> candidates = new ArrayList<>();
        if (detail == null) {
            return candidates;
        }
        addCandidate(candidates, detail.getWord());
        addCandidate(candidates, buildWordPartsText(detail));
        addCandidate(candidates, cleanWord(detail.getWord()));
        addCandidate(candidates, cleanSpeakerPrefixWord(detail.getWord()));
        return candidates;
    }

    private static void addCandidate(List<String> candidates, String candidate) {
        if (StringUtil.isEmpty(candidate)) {
            return;
        }
        if (!candidates.contains(candidate)) {
            candidates.add(candidate);
        }
    }

    /**
     * Uses the same charType 1 exclusion as buildDetailAbsoluteRange, so the joined text matches
     * the parts used for the index range.
     */
    private static String buildWordPartsText(WordResultArt.ResultBean.SentencesBean.DetailsBean detail) {
        if (detail == null || detail.getWord_parts() == null || detail.getWord_parts().isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (WordResultArt.ResultBean.SentencesBean.DetailsBean.WordPartsBean part : detail.getWord_parts()) {
            if (part == null || part.getCharType() == 1 || StringUtil.isEmpty(part.getPart())) {
                continue;
            }
            builder.append(part.getPart());
        }
        return builder.toString();
    }

    /**
     * Example: "A:hello!" gives "hello". A word without a colon gives an empty string, which
     * addCandidate then drops.
     */
    private static String cleanSpeakerPrefixWord(String word) {
        if (StringUtil.isEmpty(word) || !word.contains(":")) {
            return "";
        }
        return cleanWord(word.substring(word.lastIndexOf(':') + 1));
    }

    /**
     * Searches the lower-cased text but checks boundaries on the original text. A hit inside a
     * longer word is rejected and the search resumes one character later. Example: looking for
     * "cat" in "concatenate cat" rejects the occurrence at 3, because 'n' precedes it, and returns
     * 12.
     */
    private static int findNextWordMatch(String article, String articleLower, String word, int contentIndex) {
        String wordLower = word.toLowerCase(Locale.US);
        int nextIndex = articleLower.indexOf(wordLower, contentIndex);
        while (nextIndex >= 0) {
            int endIndex = nextIndex + wordLower.length();
            if (isWordBoundary(article, nextIndex - 1) && isWordBoundary(article, endIndex)) {
                return nextIndex;
            }
            nextIndex = articleLower.indexOf(wordLower, nextIndex + 1);
        }
        return -1;
    }

    /**
     * Positions outside the text count as boundaries, so matches at either end are allowed.
     * Letters and apostrophes join words, while digits, spaces and punctuation separate them.
     */
    private static boolean isWordBoundary(String article, int index) {
        if (index < 0 || index >= article.length()) {
            return true;
        }
        char ch = article.charAt(index);
        return !Character.isLetter(ch) && ch != '\'';
    }

    /**
     * Trims the word, then removes any leading and trailing run of characters other than ASCII
     * letters and apostrophes, leaving inner characters alone. Example: (Don't), becomes Don't,
     * and -- becomes empty.
     */
    private static String cleanWord(String word) {
        if (StringUtil.isEmpty(word)) {
            return "";
        }
        return word.trim().replaceAll("^[^A-Za-z']+|[^A-Za-z']+$", "");
    }

    /**
     * Copies each phoneme symbol and pronunciation into the translation bean's type, skipping null
     * entries and empty symbols. It returns null, not an empty list, when nothing remains.
     */
    private static List<WordTransBean.ScorePhonemeBean> toScorePhonemes(List<WordResultArt.ResultBean.SentencesBean.DetailsBean.PhonemesBean> phonemes) {
        if (phonemes == null || phonemes.isEmpty()) {
            return null;
        }
        List<WordTransBean.ScorePhonemeBean> result = new ArrayList<>();
        for (WordResultArt.ResultBean.SentencesBean.DetailsBean.PhonemesBean phoneme : phonemes) {
            if (phoneme == null || StringUtil.isEmpty(phoneme.getPhoneme())) {
                continue;
            }
            result.add(new WordTransBean.ScorePhonemeBean(phoneme.getPhoneme(), phoneme.getPronunciation()));
        }
        return result.isEmpty() ? null : result;
    }

    /**
     * Pair of character offsets. Ranges built from word parts and from text matches use an
     * exclusive end.
     */
    private static class MatchResult {
        private final int start;
        private final int end;

        private MatchResult(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Each call fetches the service from the shared Retrofit singleton instead of caching it here.
     */
    private static ApiInterface getApi() {
        return RetrofitSingleton.getInstance().getApiService();
    }
}
