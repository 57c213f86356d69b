/*
 * Turns a speech-scoring JSON result for a read-aloud passage into an ArticleReadAnalysisUiBean.
 * parse copies the headline scores and then walks each sentence's word details. From these it
 * fills deduplicated lists of repeated words, omitted words and weak phonemes, plus a list of
 * low-scoring words. The preview path rebuilds the reference text as rows: one per run of
 * same-speaker lines in a dialogue, otherwise a single row. It then matches the scored words into
 * each row in order, coloring each word by score and inserting repeated words as struck-through
 * text. One detail index is passed from row to row, so each scored word is placed in at most one
 * row. Every member is static and nothing is kept between calls.
 */
package com.zenlador.es.student.common.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.bean.WordResultArt;
import com.zenlador.es.student.bean.WordTransBean;
import com.zenlador.es.student.bean.article.ArticleReadAnalysisUiBean;
import com.zenlador.es.student.common.global.EsStudentApp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ArticleReadAnalysisUtil {

    /**
     * readType codes seen in word details: 0 is a word actually read, 3 a word the speaker
     * skipped, 4 an extra repeated word; parse treats any other value like a normal word.
     */
    private static final int READ_TYPE_NORMAL = 0;
    private static final int READ_TYPE_OMIT = 3;
    private static final int READ_TYPE_REPEAT = 4;
    /**
     * A phoneme whose pronunciation score is below 80 goes into the lost-phoneme list; a score of
     * 80 or more is ignored.
     */
    private static final int LOST_PHONEME_THRESHOLD = 80;
    /**
     * 读丢词的分数线。
     */
    private static final int LOST_WORD_THRESHOLD = 90;

    private ArticleReadAnalysisUtil() {
    }

    /**
     * Returns a bean with no scores or lists when scoreResult is empty, GsonUtil yields null, or
     * there is no result. Once the scores are copied, all four lists are set on both return paths,
     * and they are empty when sentences are missing.
     */
    public static ArticleReadAnalysisUiBean parse(String scoreResult, InfoParagraph paragraphInfo) {
        ArticleReadAnalysisUiBean uiBean = new ArticleReadAnalysisUiBean();
        if (StringUtil.isEmpty(scoreResult)) {
            return uiBean;
        }

        WordResultArt resultArt = GsonUtil.parseJson(scoreResult, WordResultArt.class);
        if (resultArt == null || resultArt.getResult() == null) {
            return uiBean;
        }

        WordResultArt.ResultBean result = resultArt.getResult();
        uiBean.setTokenId(resultArt.getTokenId());
        uiBean.setOverall(result.getOverall());
        uiBean.setFluency(result.getFluency());
        uiBean.setPronunciation(result.getPronunciation());
        uiBean.setIntegrity(result.getIntegrity());
        uiBean.setSpeed(result.getSpeed());
        // Preview rows are built before the word lists and are still set when sentences are
        // missing, in which case they fall back to the request's reference text.
        uiBean.setPreviewRows(buildPreviewRows(resultArt, paragraphInfo));

        List<ArticleReadAnalysisUiBean.WordChipBean> lostWordList = new ArrayList<>();
        List<String> moreReadWordList = new ArrayList<>();
        List<String> omitWordList = new ArrayList<>();
        List<String> lostPhonemeList = new ArrayList<>();
        // The sets only record what has been seen, so each list keeps first-seen order without
        // duplicates; lostWordList has no set, so a word scored low in two places appears twice.
        Set<String> moreReadWordSet = new LinkedHashSet<>();
        Set<String> omitWordSet = new LinkedHashSet<>();
        Set<String> lostPhonemeSet = new LinkedHashSet<>();

        if (result.getSentences() == null) {
            uiBean.setLostWordList(lostWordList);
            uiBean.setMoreReadWordList(moreReadWordList);
            uiBean.setOmitWordList(omitWordList);
            uiBean.setLostPhonemeList(lostPhonemeList);
            return uiBean;
        }

        for (WordResultArt.ResultBean.SentencesBean sentenceBean : result.getSentences()) {
            if (sentenceBean == null || sentenceBean.getDetails() == null || sentenceBean.getDetails().isEmpty()) {
                continue;
            }
            // Worked out per sentence: an omitted word is reported only if its sentence has at
            // least one word with readType 0 or 4, so a sentence that was skipped entirely adds
            // nothing to the omit list.
            boolean hasReadWord = hasReadWord(sentenceBean.getDetails());
            for (WordResultArt.ResultBean.SentencesBean.DetailsBean detailsBean : sentenceBean.getDetails()) {
                // Details whose charType is not 0 are skipped here and in collectAllDetails and
                // hasReadWord, so only charType 0 entries count as words.
                if (detailsBean == null || detailsBean.getCharType() != 0) {
                    continue;
                }
                // Words are compared after cleanWord, so "Hello," and "hello" are one entry in the
                // deduplicated lists.
                String word = cleanWord(detailsBean.getWord());
                if (StringUtil.isEmpty(word)) {
                    continue;
                }

                int readType = detailsBean.getReadType();
                int overall = getOverall(detailsBean);

                // A repeated word is only listed as an extra read; the continue keeps it out of
                // the lost-word and phoneme checks.
                if (readType == READ_TYPE_REPEAT) {
                    if (moreReadWordSet.add(word)) {
                        moreReadWordList.add(word);
                    }
                    continue;
                }

                if (readType == READ_TYPE_OMIT) {
                    if (hasReadWord && omitWordSet.add(word)) {
                        omitWordList.add(word);
                    }
                    continue;
                }

                // Example: an overall of 72 adds a chip carrying 72 and the word's phonemes. A
                // word scoring 95 adds no chip but can still add weak phonemes below.
                if (overall < LOST_WORD_THRESHOLD) {
                    lostWordList.add(new ArticleReadAnalysisUiBean.WordChipBean(
                            word,
                            overall,
                            toScorePhonemes(detailsBean.getPhonemes())
                    ));
                }

                if (detailsBean.getPhonemes() == null) {
                    continue;
                }
                // Each phoneme under 80 is added once across the whole passage after
                // formatPhoneme, so "th" and "/th/" both end up as the single entry "/th/".
                for (WordResultArt.ResultBean.SentencesBean.DetailsBean.PhonemesBean phonemesBean : detailsBean.getPhonemes()) {
                    if (phonemesBean == null || phonemesBean.getPronunciation() >= LOST_PHONEME_THRESHOLD) {
                        continue;
                    }
                    if (StringUtil.isEmpty(phonemesBean.getPhoneme())) {
                        continue;
                    }
                    String formattedPhoneme = formatPhoneme(phonemesBean.getPhoneme());
                    if (lostPhonemeSet.add(formattedPhoneme)) {
                        lostPhonemeList.add(formattedPhoneme);
                    }
                }
            }
        }

        uiBean.setLostWordList(lostWordList);
        uiBean.setMoreReadWordList(moreReadWordList);
        uiBean.setOmitWordList(omitWordList);
        uiBean.setLostPhonemeList(lostPhonemeList);
        return uiBean;
    }

    /**
     * Rows are rendered in order and each one resumes at the detail index where the previous row
     * stopped. A row that matches nothing hands the index back unchanged, so the next row retries
     * the same words.
     */
    private static List<ArticleReadAnalysisUiBean.PreviewRowBean> buildPreviewRows(
            WordResultArt resultArt,
            InfoParagraph infoParagraph
    ) {
        List<PreviewSourceRow> sourceRows = buildPreviewSourceRows(resultArt, infoParagraph);
        List<WordResultArt.ResultBean.SentencesBean.DetailsBean> allDetails = collectAllDetails(resultArt);
        List<ArticleReadAnalysisUiBean.PreviewRowBean> previewRows = new ArrayList<>();

        int detailIndex = 0;
        for (PreviewSourceRow sourceRow : sourceRows) {
            RenderResult result = renderPreviewRow(sourceRow.sourceText, allDetails, detailIndex);
            detailIndex = result.nextDetailIndex;
            ArticleReadAnalysisUiBean.PreviewRowBean rowBean = new ArticleReadAnalysisUiBean.PreviewRowBean();
            rowBean.setDialogue(sourceRow.dialogue);
            rowBean.setSpeaker(sourceRow.speaker);
            rowBean.setContent(result.content);
            previewRows.add(rowBean);
        }
        return previewRows;
    }

    /**
     * In a dialogue, items are grouped by speaker. Otherwise the text is answer_content, or else
     * every item's txt_en joined by spaces. As a last resort the scoring request's refText is
     * used, or the scored sentences, and the list is empty only when all of these are empty.
     */
    private static List<PreviewSourceRow> buildPreviewSourceRows(WordResultArt resultArt, InfoParagraph infoParagraph) {
        List<PreviewSourceRow> rows = new ArrayList<>();
        if (infoParagraph == null || infoParagraph.getItem() == null || infoParagraph.getItem().isEmpty()) {
            String fallback = getFallbackPreviewText(resultArt);
            if (!StringUtil.isEmpty(fallback)) {
                rows.add(new PreviewSourceRow(false, "", fallback));
            }
            return rows;
        }

        // A paragraph counts as a dialogue as soon as any one item has a non-empty speaker name.
        boolean isDialogueParagraph = isDialogueParagraph(infoParagraph);
        if (!isDialogueParagraph) {
            String paragraphText = normalizeSourceText(infoParagraph.getAnswer_content());
            if (StringUtil.isEmpty(paragraphText)) {
                StringBuilder sb = new StringBuilder();
                for (InfoParagraph.ItemBean itemBean : infoParagraph.getItem()) {
                    String content = normalizeSourceText(itemBean.getTxt_en());
                    if (StringUtil.isEmpty(content)) {
                        continue;
                    }
                    if (sb.length() > 0) {
                        sb.append(" ");
                    }
                    sb.append(content);
                }
                paragraphText = sb.toString();
            }
            if (StringUtil.isEmpty(paragraphText)) {
                paragraphText = getFallbackPreviewText(resultArt);
            }
            if (!StringUtil.isEmpty(paragraphText)) {
                rows.add(new PreviewSourceRow(false, "", paragraphText));
            }
            return rows;
        }

        PreviewSourceRow lastRow = null;
        for (InfoParagraph.ItemBean itemBean : infoParagraph.getItem()) {
            String content = normalizeSourceText(itemBean.getTxt_en());
            if (StringUtil.isEmpty(content)) {
                continue;
            }
            String speaker = StringUtil.empty(itemBean.getTxt_cus_name());
            // Consecutive items with equal speaker strings merge into one row joined by a space,
            // so speakers A, A, B, A give three rows: A, B, A.
            if (lastRow != null && TextUtils.equals(lastRow.speaker, speaker)) {
                lastRow.sourceText = appendContent(lastRow.sourceText, content);
                continue;
            }
            lastRow = new PreviewSourceRow(true, speaker, content);
            rows.add(lastRow);
        }

        // Every item had empty text, so a single non-dialogue row from the scoring result is used
        // instead.
        if (rows.isEmpty()) {
            String fallback = getFallbackPreviewText(resultArt);
            if (!StringUtil.isEmpty(fallback)) {
                rows.add(new PreviewSourceRow(false, "", fallback));
            }
        }
        return rows;
    }

    private static boolean isDialogueParagraph(InfoParagraph infoParagraph) {
        if (infoParagraph == null || infoParagraph.getItem() == null) {
            return false;
        }
        for (InfoParagraph.ItemBean itemBean : infoParagraph.getItem()) {
            if (!StringUtil.isEmpty(itemBean.getTxt_cus_name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins with one space, and returns the other side unchanged when either side is empty.
     */
    private static String appendContent(String left, String right) {
        if (StringUtil.isEmpty(left)) {
            return right;
        }
        if (StringUtil.isEmpty(right)) {
            return left;
        }
        return left + " " + right;
    }

    /**
     * Prefers the request's refText. Otherwise it joins the normalized sentence texts with single
     * spaces, skipping blank ones, and returns "" when the result or its sentences are missing.
     */
    private static String getFallbackPreviewText(WordResultArt resultArt) {
        if (resultArt != null && resultArt.getParams() != null
                && resultArt.getParams().getRequest() != null
                && !StringUtil.isEmpty(resultArt.getParams().getRequest().getRefText())) {
            return normalizeSourceText(resultArt.getParams().getRequest().getRefText());
        }
        if (resultArt != null && resultArt.getResult() != null
                && resultArt.getResult().getSentences() != null) {
            StringBuilder sb = new StringBuilder();
            for (WordResultArt.ResultBean.SentencesBean sentencesBean : resultArt.getResult().getSentences()) {
                if (sentencesBean == null || StringUtil.isEmpty(sentencesBean.getSentence())) {
                    continue;
                }
                String sentence = normalizeSourceText(sentencesBean.getSentence());
                if (StringUtil.isEmpty(sentence)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(sentence);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Flattens every sentence's details into one list in passage order, using the same charType
     * and cleanWord filter as parse, so renderPreviewRow can index through the passage across
     * rows.
     */
    private static List<WordResultArt.ResultBean.SentencesBean.DetailsBean> collectAllDetails(WordResultArt resultArt) {
        List<WordResultArt.ResultBean.SentencesBean.DetailsBean> details = new ArrayList<>();
        if (resultArt == null || resultArt.getResult() == null || resultArt.getResult().getSentences() == null) {
            return details;
        }
        for (WordResultArt.ResultBean.SentencesBean sentenceBean : resultArt.getResult().getSentences()) {
            if (sentenceBean == null || sentenceBean.getDetails() == null) {
                continue;
            }
            for (WordResultArt.ResultBean.SentencesBean.DetailsBean detailsBean : sentenceBean.getDetails()) {
                if (detailsBean == null || detailsBean.getCharType() != 0) {
                    continue;
                }
                if (StringUtil.isEmpty(cleanWord(detailsBean.getWord()))) {
                    continue;
                }
                details.add(detailsBean);
            }
        }
        return details;
    }

    /**
     * Starting at detailIndex, looks for each word in the row text at or after the end of the
     * previous match. Text between matches is copied as is, and the matched slice keeps the
     * source's casing. Repeated words are held back and written just before the next matched word,
     * or at the end of the row. The first word not found in the rest of the row ends the loop, and
     * its index is returned for the next row.
     */
    private static RenderResult renderPreviewRow(
            String sourceText,
            List<WordResultArt.ResultBean.SentencesBean.DetailsBean> allDetails,
            int detailIndex
    ) {
        String normalizedSourceText = normalizeSourceText(sourceText);
        if (StringUtil.isEmpty(normalizedSourceText)) {
            return new RenderResult(new SpannableStringBuilder(""), detailIndex);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Lowercased once with Locale.US so that, for ASCII text, match indexes found in it can be
        // used to slice the original text.
        String sourceLower = normalizedSourceText.toLowerCase(Locale.US);
        int scanPosition = 0;
        int currentDetailIndex = detailIndex;
        List<WordResultArt.ResultBean.SentencesBean.DetailsBean> pendingExtraWords = new ArrayList<>();
        int matchedWordCount = 0;

        while (currentDetailIndex < allDetails.size()) {
            WordResultArt.ResultBean.SentencesBean.DetailsBean detailsBean = allDetails.get(currentDetailIndex);
            String word = cleanWord(detailsBean.getWord());
            if (StringUtil.isEmpty(word)) {
                currentDetailIndex++;
                continue;
            }

            // A repeated word has no place in the reference text, so it is queued instead of
            // searched for.
            if (detailsBean.getReadType() == READ_TYPE_REPEAT) {
                pendingExtraWords.add(detailsBean);
                currentDetailIndex++;
                continue;
            }

            int matchIndex = findNextWordMatch(normalizedSourceText, sourceLower, word, scanPosition);
            // A word missing from the rest of this row ends the row; that word and all later ones
            // are left for the next row.
            if (matchIndex < 0) {
                break;
            }

            matchedWordCount++;
            appendPlainText(builder, normalizedSourceText.substring(scanPosition, matchIndex));
            appendExtraWords(builder, pendingExtraWords);
            pendingExtraWords.clear();

            // cleanWord lowercases the word and the match is case-insensitive, so this slice is
            // the same word in the source's own casing.
            String displayWord = normalizedSourceText.substring(matchIndex, matchIndex + word.length());
            appendWord(builder, displayWord, detailsBean);
            scanPosition = matchIndex + word.length();
            currentDetailIndex++;
        }

        // With no match, the row is shown as plain text and the original index is handed back,
        // which also drops any queued repeated words so the next row sees them again.
        if (matchedWordCount == 0) {
            return new RenderResult(new SpannableStringBuilder(normalizedSourceText), detailIndex);
        }

        appendExtraWords(builder, pendingExtraWords);
        appendPlainText(builder, normalizedSourceText.substring(scanPosition));
        trimEndSpace(builder);
        return new RenderResult(builder, currentDetailIndex);
    }

    /**
     * Removes a trailing space before punctuation, so "word ," becomes "word,". Otherwise
     * ensureWordGap adds a space only between two letters or digits.
     */
    private static void appendPlainText(SpannableStringBuilder builder, String content) {
        if (StringUtil.isEmpty(content)) {
            return;
        }
        if (builder.length() > 0
                && builder.charAt(builder.length() - 1) == ' '
                && startsWithPunctuation(content)) {
            builder.delete(builder.length() - 1, builder.length());
        }
        ensureWordGap(builder, content);
        builder.append(content);
    }

    private static void appendWord(
            SpannableStringBuilder builder,
            String word,
            WordResultArt.ResultBean.SentencesBean.DetailsBean detailsBean
    ) {
        ensureWordGap(builder, word);
        int start = builder.length();
        builder.append(word);
        int end = builder.length();

        // An omitted word gets a fixed color resource whatever its score; every other matched word
        // gets CardUtil.getScoreColor of its overall score.
        int color = detailsBean.getReadType() == READ_TYPE_OMIT
                ? EsStudentApp.getInstance().getResources().getColor(R.color.color_999999)
                : CardUtil.getScoreColor(Double.valueOf(getOverall(detailsBean)));
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Each extra word gets a space before it unless the builder already ends in one, a color span
     * and a strikethrough over the word alone, and a following space that appendPlainText or
     * trimEndSpace may later remove.
     */
    private static void appendExtraWords(
            SpannableStringBuilder builder,
            List<WordResultArt.ResultBean.SentencesBean.DetailsBean> extraWords
    ) {
        if (extraWords == null || extraWords.isEmpty()) {
            return;
        }
        for (WordResultArt.ResultBean.SentencesBean.DetailsBean detailsBean : extraWords) {
            String word = cleanWord(detailsBean.getWord());
            if (StringUtil.isEmpty(word)) {
                continue;
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) != ' ') {
                builder.append(' ');
            }
            int start = builder.length();
            builder.append(word);
            int end = builder.length();
            builder.setSpan(
                    new ForegroundColorSpan(EsStudentApp.getInstance().getResources().getColor(R.color.color_fb3449)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            builder.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
    }

    /**
     * Adds a space only when the builder ends and the next text starts with a letter or digit:
     * "cat" then "sat" gives "cat sat", while "cat" then "," stays "cat,".
     */
    private static void ensureWordGap(SpannableStringBuilder builder, String nextText) {
        if (builder.length() == 0 || StringUtil.isEmpty(nextText)) {
            return;
        }
        char previous = builder.charAt(builder.length() - 1);
        char next = nextText.charAt(0);
        if (Character.isLetterOrDigit(previous) && Character.isLetterOrDigit(next)) {
            builder.append(' ');
        }
    }

    /**
     * A case-insensitive search from startIndex that accepts a hit only when the characters on
     * both sides are not letters or apostrophes. Example: "he" in "the he" is rejected at 1
     * because 't' precedes it, and 4 is returned. Returns -1 when no hit bounded on both sides
     * remains.
     */
    private static int findNextWordMatch(
            String sourceText,
            String sourceTextLowerCase,
            String word,
            int startIndex
    ) {
        String wordLowerCase = word.toLowerCase(Locale.US);
        int index = sourceTextLowerCase.indexOf(wordLowerCase, startIndex);
        while (index >= 0) {
            int endIndex = index + wordLowerCase.length();
            if (isWordBoundary(sourceText, index - 1) && isWordBoundary(sourceText, endIndex)) {
                return index;
            }
            index = sourceTextLowerCase.indexOf(wordLowerCase, index + 1);
        }
        return -1;
    }

    /**
     * Positions before the start or past the end count as boundaries; a digit also counts as a
     * boundary because isWordChar accepts only letters and apostrophes.
     */
    private static boolean isWordBoundary(String text, int index) {
        if (index < 0 || index >= text.length()) {
            return true;
        }
        return !isWordChar(text.charAt(index));
    }

    private static boolean isWordChar(char ch) {
        return Character.isLetter(ch) || ch == '\'';
    }

    /**
     * Any first character other than a letter, digit or whitespace counts, including quotes and
     * brackets.
     */
    private static boolean startsWithPunctuation(String text) {
        if (StringUtil.isEmpty(text)) {
            return false;
        }
        char ch = text.charAt(0);
        return !Character.isLetterOrDigit(ch) && !Character.isWhitespace(ch);
    }

    private static void trimEndSpace(SpannableStringBuilder builder) {
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ') {
            builder.delete(builder.length() - 1, builder.length());
        }
    }

    /**
     * True when any charType 0 entry has readType 0 or 4; a sentence made only of omitted words
     * returns false.
     */
    private static boolean hasReadWord(List<WordResultArt.ResultBean.SentencesBean.DetailsBean> details) {
        for (WordResultArt.ResultBean.SentencesBean.DetailsBean detailsBean : details) {
            if (detailsBean == null || detailsBean.getCharType() != 0) {
                continue;
            }
            if (detailsBean.getReadType() == READ_TYPE_NORMAL || detailsBean.getReadType() == READ_TYPE_REPEAT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the nested scores' overall when it is above 0 and otherwise falls back to the detail's
     * own overall, so a nested 0 is treated as not set.
     */
    private static int getOverall(WordResultArt.ResultBean.SentencesBean.DetailsBean detailsBean) {
        if (detailsBean.getScores() != null && detailsBean.getScores().getOverall() > 0) {
            return detailsBean.getScores().getOverall();
        }
        return detailsBean.getOverall();
    }

    /**
     * Trims the word, strips leading and trailing characters that are not ASCII letters or
     * apostrophes, then lowercases it. "Hello," gives "hello" and "123" gives "", while inner
     * characters such as hyphens are kept.
     */
    private static String cleanWord(String word) {
        if (StringUtil.isEmpty(word)) {
            return "";
        }
        String value = word.trim();
        value = value.replaceAll("^[^A-Za-z']+|[^A-Za-z']+$", "");
        if (StringUtil.isEmpty(value)) {
            return "";
        }
        return value.toLowerCase(Locale.US);
    }

    /**
     * Newlines and runs of whitespace become single spaces and the ends are trimmed; null or empty
     * input gives "".
     */
    private static String normalizeSourceText(String sourceText) {
        if (StringUtil.isEmpty(sourceText)) {
            return "";
        }
        return sourceText.replace('\n', ' ').replaceAll("\\s+", " ").trim();
    }

    /**
     * Callers pass only non-empty phonemes; a value already wrapped in slashes is returned trimmed
     * but otherwise unchanged.
     */
    private static String formatPhoneme(String rawPhoneme) {
        String value = rawPhoneme.trim();
        if (value.startsWith("/") && value.endsWith("/")) {
            return value;
        }
        return "/" + value + "/";
    }

    /**
     * Keeps each raw phoneme text, without slashes, together with its score. Returns null rather
     * than an empty list when nothing usable remains.
     */
    private static List<WordTransBean.ScorePhonemeBean> toScorePhonemes(
            List<WordResultArt.ResultBean.SentencesBean.DetailsBean.PhonemesBean> rawPhonemes
    ) {
        if (rawPhonemes == null || rawPhonemes.isEmpty()) {
            return null;
        }
        List<WordTransBean.ScorePhonemeBean> phonemes = new ArrayList<>();
        for (WordResultArt.ResultBean.SentencesBean.DetailsBean.PhonemesBean phonemesBean : rawPhonemes) {
            if (phonemesBean == null || StringUtil.isEmpty(phonemesBean.getPhoneme())) {
                continue;
            }
            phonemes.add(new WordTransBean.ScorePhonemeBean(
                    phonemesBean.getPhoneme(),
                    phonemesBean.getPronunciation()
            ));
        }
        return phonemes.isEmpty() ? null : phonemes;
    }

    /**
     * sourceText is mutable so that consecutive lines from one speaker can be merged into the
     * existing row.
     */
    private static class PreviewSourceRow {
        private final boolean dialogue;
        private final String speaker;
        private String sourceText;

        private PreviewSourceRow(boolean dialogue, String speaker, String sourceText) {
            this.dialogue = dialogue;
            this.speaker = speaker;
            this.sourceText = sourceText;
        }
    }

    /**
     * Carries a rendered row and the detail index where the next row should start.
     */
    private static class RenderResult {
        private final CharSequence content;
        private final int nextDetailIndex;

        private RenderResult(CharSequence content, int nextDetailIndex) {
            this.content = content;
            this.nextDetailIndex = nextDetailIndex;
        }
    }
}
