/*
 * Shows the analysis of a read-aloud attempt: a score card, coloured preview rows of the text,
 * chip sections for lost, extra-read and omitted words and for lost phonemes, plus replay of the
 * student's own recording. getLayoutId runs ARouter injection, onInitView wires the click
 * listeners and builds the legend and empty-state texts, and onInitData parses the paragraph JSON
 * and score result into uiBean, which every render method reads. Tapping a lost-word chip requests
 * a translation and opens a reusable word dialog. Replay is a tap toggle tracked by two flags, and
 * it is stopped on back, onPause and onDestroy.
 */
package com.zenlador.es.student.activity.exercise;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.RetrofitSingleton;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.bean.WordResultArt;
import com.zenlador.es.student.bean.WordTransBean;
import com.zenlador.es.student.bean.article.ArticleReadAnalysisUiBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.network.ApiInterface;
import com.zenlador.es.student.common.utils.ArticleReadAnalysisUtil;
import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.main.homepage.view.custom.AnswerDetailWordInterpretationDialog;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.presenter.SimpleActivityPresenter;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.XLHRatingBar;

import java.io.File;
import java.util.List;

public class ArticleReadAnalysisActivity extends BaseWangActivity<SimpleActivityPresenter> {

    /**
     * These four fields are filled by the generated ARouter injector from the Intent extras of the
     * same names, and each stays null if its extra was not sent.
     */
    @Autowired(name = "score_result")
    String scoreResult;

    @Autowired(name = "user_answer")
    String userAnswer;

    @Autowired(name = "exam_score")
    String examScore;

    @Autowired(name = "paragraph_info_json")
    String paragraphInfoJson;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_score_this)
    TextView tvScoreThis;

    @BindView(R.id.rb_1)
    XLHRatingBar rb1;

    @BindView(R.id.rb_2)
    XLHRatingBar rb2;

    @BindView(R.id.rb_3)
    XLHRatingBar rb3;

    @BindView(R.id.iv_score_this)
    ImageView ivScoreThis;

    @BindView(R.id.layout_preview_rows)
    LinearLayout layoutPreviewRows;

    @BindView(R.id.flex_lost_words)
    FlexboxLayout flexLostWords;

    @BindView(R.id.flex_more_read)
    FlexboxLayout flexMoreRead;

    @BindView(R.id.flex_omit_words)
    FlexboxLayout flexOmitWords;

    @BindView(R.id.flex_lost_phonemes)
    FlexboxLayout flexLostPhonemes;

    @BindView(R.id.tv_lost_words_empty)
    TextView tvLostWordsEmpty;

    @BindView(R.id.tv_more_read_empty)
    TextView tvMoreReadEmpty;

    @BindView(R.id.tv_omit_words_empty)
    TextView tvOmitWordsEmpty;

    @BindView(R.id.tv_lost_phonemes_empty)
    TextView tvLostPhonemesEmpty;

    @BindView(R.id.layout_lost_words)
    LinearLayout layoutLostWords;

    @BindView(R.id.layout_more_read)
    LinearLayout layoutMoreRead;

    @BindView(R.id.layout_omit_words)
    LinearLayout layoutOmitWords;

    @BindView(R.id.layout_lost_phonemes)
    LinearLayout layoutLostPhonemes;

    @BindView(R.id.tv_fluency_score)
    TextView tvFluencyScore;

    @BindView(R.id.tv_integrity_score)
    TextView tvIntegrityScore;

    @BindView(R.id.tv_accuracy_score)
    TextView tvAccuracyScore;

    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.layout_color_legend_items)
    LinearLayout layoutColorLegendItems;
    @BindView(R.id.tv_words_rule)
    TextView tvWordsRule;
    @BindView(R.id.tv_lost_words_tip)
    TextView tvLostWordsTip;
    @BindView(R.id.tv_lost_phonemes_tip)
    TextView tvLostPhonemesTip;

    /**
     * Taken once from the shared LiveData, not observed. It may be null and is only used to pass
     * the exam id to the word dialog.
     */
    private ExerciseListBean.ExerciseBean exerciseBean;

    private InfoParagraph paragraphInfo;

    private ArticleReadAnalysisUiBean uiBean;

    /**
     * Set when playback is requested and cleared by the player's start, complete or error
     * callback. Together with isScoreAudioPlaying it decides whether a tap starts or stops audio.
     */
    private boolean isScoreAudioPreparing;

    /**
     * True only between the player's start callback and its complete or error callback. Both flags
     * false means idle.
     */
    private boolean isScoreAudioPlaying;

    /**
     * Created on the first lost-word tap and reused afterwards. Only its data and score are
     * replaced on each tap.
     */
    private AnswerDetailWordInterpretationDialog wordDialog;

    @Override
    protected SimpleActivityPresenter getPresenter() {
        return new SimpleActivityPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // ARouter injection fills the four Autowired fields. They remain null until this call, so
        // it has to run before onInitData parses them.
        ARouter.getInstance().inject(this);
        return R.layout.activity_article_read_analysis;
    }

    @Override
    public void onInitView() {
        // Reads the current value only, so later changes to the LiveData are not reflected in
        // exerciseBean.
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // Back goes through finishWithAudioRelease so playback and the player listener are cleared
        // before the activity finishes.
        titleBar.setOnLeftBackListener(this::finishWithAudioRelease);
        // The 90% word and 80% phoneme thresholds appear only in these tip texts. The lists
        // themselves come ready-made from ArticleReadAnalysisUtil.
        tvLostWordsTip.setOnClickListener(v -> DialogUtil.showArticleReadAnalysisTipDialog(this,
                "失分单词",
                "1.失分单词指得分率低于90%的单词\n2.点击单词可查询单词释义。",
                "我知道了",
                null));
        tvLostPhonemesTip.setOnClickListener(v -> DialogUtil.showArticleReadAnalysisTipDialog(this,
                "失分音素",
                "失分音素指发音得分率低于80%的音素。",
                "我知道了",
                null));
        tvWordsRule.setOnClickListener(v -> DialogUtil.showArticleReadAnalysisColorRuleDialog(this, null));
        bindEmptyStateTexts();
        ivScoreThis.setOnClickListener(v -> playUserAudio());
        setupLegendItems();
        // Starts in the idle state: both flags false, tag "0" and the static voice icon.
        resetAudioPlayState();
    }

    @Override
    public void onInitData() {
        // paragraphInfoJson comes straight from the Intent and may be null. How that case parses
        // is up to GsonUtil.
        paragraphInfo = GsonUtil.parseJson(paragraphInfoJson, InfoParagraph.class);
        // uiBean combines the raw score result with the paragraph info, and every render call
        // below reads from it. Unlike parseScoreResultArt, this parse has no try/catch here.
        uiBean = ArticleReadAnalysisUtil.parse(scoreResult, paragraphInfo);
        bindScoreCard();
        renderPreviewRows();
        renderLostWords();
        renderMoreReadWords();
        // Omitted words and lost phonemes use the generic renderer because their chips are plain
        // text. Lost words have their own method because each chip is clickable.
        renderWordSection(flexOmitWords, tvOmitWordsEmpty, uiBean.getOmitWordList());
        renderWordSection(flexLostPhonemes, tvLostPhonemesEmpty, uiBean.getLostPhonemeList());
    }

    /**
     * Builds six coloured circles as the grade legend. The views are cleared first, so calling
     * this again does not duplicate them.
     */
    private void setupLegendItems() {
        layoutColorLegendItems.removeAllViews();
        addLegendItem("优", getResources().getColor(R.color.color_30cc75), false);
        addLegendItem("良", getResources().getColor(R.color.color_1394fa), false);
        addLegendItem("中", getResources().getColor(R.color.color_ff8600), false);
        addLegendItem("差", getResources().getColor(R.color.color_f44aa6), false);
        addLegendItem("漏", getResources().getColor(R.color.color_999999), false);
        // Only this last item gets the strikethrough overlay.
        addLegendItem("多", getResources().getColor(R.color.color_fb3449), true);
    }

    private void addLegendItem(String text, int color, boolean isStrikethrough) {
        FrameLayout container = new FrameLayout(this);
        // With a width of 0 and a weight of 1, each of the six containers takes an equal share of
        // the row width.
        container.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        TextView textView = new TextView(this);
        // A fixed 28dp square with an OVAL GradientDrawable background, so the letter sits in a
        // filled circle of the given colour.
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ContextUtil.dpToPx(this, 28),
                ContextUtil.dpToPx(this, 28));
        textParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        textView.setTextSize(14);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        textView.setBackground(drawable);
        container.addView(textView);

        if (isStrikethrough) {
            // An 18dp by 1dp white bar centred over the 28dp circle stands in for a strikethrough
            // line. A rotation of 0 keeps it horizontal.
            View strike = new View(this);
            FrameLayout.LayoutParams strikeParams = new FrameLayout.LayoutParams(
                    ContextUtil.dpToPx(this, 18),
                    ContextUtil.dpToPx(this, 1));
            strikeParams.gravity = Gravity.CENTER;
            strike.setLayoutParams(strikeParams);
            strike.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            strike.setRotation(0f);
            container.addView(strike);
        }

        layoutColorLegendItems.addView(container);
    }

    private void bindScoreCard() {
        // examScore from the Intent is preferred, and uiBean.getOverall() is passed as the
        // fallback value to StringUtil.parseInt.
        int score = StringUtil.parseInt(examScore, uiBean.getOverall());
        tvScoreThis.setText(String.valueOf(score));
        // Maps a 0 to 100 metric onto a 5-star bar. For example, a fluency of 84 gives 84*5/100.0
        // = 4.2 stars.
        rb1.setRating((float) (uiBean.getFluency() * 5 / 100.0));
        rb2.setRating((float) (uiBean.getIntegrity() * 5 / 100.0));
        rb3.setRating((float) (uiBean.getPronunciation() * 5 / 100.0));
        ViewLogicUtil.setMetricScore(tvFluencyScore, uiBean.getFluency());
        ViewLogicUtil.setMetricScore(tvIntegrityScore, uiBean.getIntegrity());
        ViewLogicUtil.setMetricScore(tvAccuracyScore, uiBean.getPronunciation());
        // The speed is inserted with %s, so a value of 120 shows as "120词/分钟".
        tvSpeed.setText(String.format("%s词/分钟", uiBean.getSpeed()));
    }

    private void renderPreviewRows() {
        layoutPreviewRows.removeAllViews();
        List<ArticleReadAnalysisUiBean.PreviewRowBean> previewRows = uiBean.getPreviewRows();
        // A null or empty row list shows a single centred placeholder line in place of rows.
        if (previewRows == null || previewRows.isEmpty()) {
            TextView emptyTextView = createEmptyStateTextView("暂无评分预览");
            layoutPreviewRows.addView(emptyTextView);
            return;
        }
        for (int index = 0; index < previewRows.size(); index++) {
            ArticleReadAnalysisUiBean.PreviewRowBean previewRowBean = previewRows.get(index);
            // A row uses the speaker layout when it is flagged as dialogue or when it carries a
            // non-empty speaker name. Otherwise it is a plain text row.
            View rowView = (previewRowBean.isDialogue()
                    || !TextUtils.isEmpty(previewRowBean.getSpeaker()))
                    ? createDialoguePreviewRow(previewRowBean)
                    : createNormalPreviewRow(previewRowBean);
            // Both row factories set LinearLayout params, so the cast holds. The null branch only
            // supplies full-width params as a fallback.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rowView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // Adds an 8dp gap between rows, but not above the first row.
            if (index > 0) {
                layoutParams.topMargin = ContextUtil.dpToPx(this, 8);
            }
            rowView.setLayoutParams(layoutParams);
            layoutPreviewRows.addView(rowView);
        }
    }

    private View createNormalPreviewRow(ArticleReadAnalysisUiBean.PreviewRowBean previewRowBean) {
        TextView textView = createPreviewContentTextView();
        textView.setText(previewRowBean.getContent());
        return textView;
    }

    private View createDialoguePreviewRow(ArticleReadAnalysisUiBean.PreviewRowBean previewRowBean) {
        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rowLayout.setGravity(Gravity.TOP);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The speaker column has a fixed width of 60dp and is right-aligned on one line with an
        // ellipsis, so long names are cut instead of shifting the content column.
        TextView speakerText = new TextView(this);
        speakerText.setLayoutParams(new LinearLayout.LayoutParams(
                ContextUtil.dpToPx(this, 60),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        speakerText.setGravity(Gravity.END);
        speakerText.setSingleLine(true);
        speakerText.setMaxLines(1);
        speakerText.setEllipsize(TextUtils.TruncateAt.END);
        speakerText.setText(StringUtil.empty(previewRowBean.getSpeaker()));
        speakerText.setTextColor(getResources().getColor(R.color.color_262626));
        speakerText.setTextSize(16);
        speakerText.setTypeface(Typeface.DEFAULT_BOLD);

        TextView colonText = new TextView(this);
        colonText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        colonText.setText("：");
        colonText.setTextColor(getResources().getColor(R.color.color_262626));
        colonText.setTextSize(16);
        colonText.setTypeface(Typeface.DEFAULT_BOLD);

        // The shared factory's MATCH_PARENT params are replaced with a 0-width, weight-1 param, so
        // the content fills whatever space the speaker and colon leave.
        TextView contentText = createPreviewContentTextView();
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f);
        contentParams.leftMargin = ContextUtil.dpToPx(this, 2);
        contentText.setLayoutParams(contentParams);
        contentText.setText(previewRowBean.getContent());

        rowLayout.addView(speakerText);
        rowLayout.addView(colonText);
        rowLayout.addView(contentText);
        return rowLayout;
    }

    private TextView createPreviewContentTextView() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Adds 2dp of extra line spacing with a multiplier of 1.
        textView.setLineSpacing(ContextUtil.dpToPx(this, 2), 1f);
        textView.setTextColor(getResources().getColor(R.color.color_262626));
        textView.setTextSize(16);
        return textView;
    }

    private TextView createEmptyStateTextView(String emptyText) {
        // Reuses the preview text style, then overrides the colour to grey and centres the text
        // for the placeholder.
        TextView textView = createPreviewContentTextView();
        textView.setText(createEmptyStateText(emptyText));
        textView.setTextColor(getResources().getColor(R.color.color_b3b3b3));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void bindEmptyStateTexts() {
        tvLostWordsEmpty.setText(createEmptyStateText("暂无失分单词"));
        tvMoreReadEmpty.setText(createEmptyStateText("暂无多读单词"));
        tvOmitWordsEmpty.setText(createEmptyStateText("暂无漏读单词"));
        tvLostPhonemesEmpty.setText(createEmptyStateText("暂无失分音素"));
    }

    private CharSequence createEmptyStateText(String emptyText) {
        // The first of the two spaces is replaced on screen by the icon through the ImageSpan over
        // [0,1). The second space stays as a gap before the message.
        SpannableStringBuilder builder = new SpannableStringBuilder("  ");
        Drawable drawable = getResources().getDrawable(R.drawable.answer_good);
        int iconSize = ContextUtil.dpToPx(this, 16);
        // The drawable needs explicit bounds for ImageSpan to draw it, here a 16dp square.
        drawable.setBounds(0, 0, iconSize, iconSize);
        builder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(emptyText);
        return builder;
    }

    private void renderLostWords() {
        flexLostWords.removeAllViews();
        List<ArticleReadAnalysisUiBean.WordChipBean> lostWordList = uiBean.getLostWordList();
        // A null or empty list hides the chip container and shows the placeholder. A non-empty
        // list does the reverse, so only one of the two is visible at a time.
        boolean showEmpty = lostWordList == null || lostWordList.isEmpty();
        flexLostWords.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        tvLostWordsEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        if (showEmpty) {
            return;
        }
        for (ArticleReadAnalysisUiBean.WordChipBean chipBean : lostWordList) {
            TextView chipView = createChipView(chipBean.getText());
            // The whole chip bean is captured so that its score and phoneme scores can reach the
            // dialog after the translation returns.
            chipView.setOnClickListener(v -> requestWordTrans(chipBean));
            flexLostWords.addView(chipView);
        }
    }

    private void renderMoreReadWords() {
        flexMoreRead.removeAllViews();
        List<String> moreReadWordList = uiBean.getMoreReadWordList();
        boolean showEmpty = moreReadWordList == null || moreReadWordList.isEmpty();
        flexMoreRead.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        tvMoreReadEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        if (showEmpty) {
            return;
        }
        for (String value : moreReadWordList) {
            flexMoreRead.addView(createChipView(value));
        }
    }

    /**
     * Shared by any section whose chips are plain strings. It follows the same visibility rule as
     * renderLostWords and the same clear-before-add order, so a re-render never stacks chips.
     */
    private void renderWordSection(FlexboxLayout flexboxLayout, TextView emptyTextView, List<String> dataList) {
        flexboxLayout.removeAllViews();
        boolean showEmpty = dataList == null || dataList.isEmpty();
        flexboxLayout.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        emptyTextView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        if (showEmpty) {
            return;
        }
        for (String value : dataList) {
            flexboxLayout.addView(createChipView(value));
        }
    }

    private TextView createChipView(String value) {
        TextView textView = new TextView(this);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only right and bottom margins of 8dp are set, which gives even gaps between chips as the
        // Flexbox wraps them.
        params.setMargins(0, 0, ContextUtil.dpToPx(this, 8), ContextUtil.dpToPx(this, 8));
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.shape_article_read_analysis_chip);
        textView.setPadding(ContextUtil.dpToPx(this, 18),
                ContextUtil.dpToPx(this, 4),
                ContextUtil.dpToPx(this, 18),
                ContextUtil.dpToPx(this, 4));
        textView.setTextColor(getResources().getColor(R.color.color_616161));
        textView.setTextSize(14);
        textView.setText(value);
        return textView;
    }

    private void requestWordTrans(ArticleReadAnalysisUiBean.WordChipBean chipBean) {
        // Sends the user token and the chip's word to the translate endpoint. The JSON response is
        // mapped with GsonUtil before it reaches the observer below.
        Http(getApi().getV2Translate(SpUtil.getKeyUserToken(), chipBean.getText())
                        .map(json -> GsonUtil.fromJson(json, WordTransBean.class)),
                new BaseServer<BaseBean<WordTransBean>>() {
                    @Override
                    public void onNext(BaseBean<WordTransBean> wordTransBeanBaseBean) {
                        // Shows no dialog when the response or its retData is missing.
                        if (wordTransBeanBaseBean == null || wordTransBeanBaseBean.getRetData() == null) {
                            return;
                        }
                        // Copies the chip's phoneme scores onto the translation bean before it is
                        // serialized, so the dialog can show them next to the meaning.
                        wordTransBeanBaseBean.getRetData().setScorePhonemes(chipBean.getScorePhonemes());
                        showWordDialog(wordTransBeanBaseBean.getRetData(), chipBean.getScore());
                    }
                });
    }

    private void showWordDialog(WordTransBean wordTransBean, int score) {
        if (wordDialog == null) {
            wordDialog = new AnswerDetailWordInterpretationDialog(this);
        }
        // The exam id is set only when a shared exercise bean was available at startup.
        if (exerciseBean != null) {
            wordDialog.setExamId(exerciseBean.getExam_id());
        }
        // The dialog receives the bean as a JSON string, and the word score on a scale out of 100.
        wordDialog.setData(GsonUtil.toStr(wordTransBean));
        wordDialog.setScore(score, 100D);
        wordDialog.show();
    }

    private void playUserAudio() {
        // A tap while audio is preparing or playing stops it instead of starting again, which
        // makes the icon a play/stop toggle.
        if (isScoreAudioBusy()) {
            stopAudioPlayback();
            return;
        }
        WordResultArt wordResultArt = parseScoreResultArt();
        String tokenId = getTokenId(wordResultArt);
        // Prefer the local recording when it is still on the device
        if (!StringUtil.isEmpty(tokenId) && EsStudentApp.getInstance().getRecordFile() != null) {
            // Looks for <tokenId>.wav in the app's record directory. A local file plays without a
            // loading dialog.
            File localFile = new File(EsStudentApp.getInstance().getRecordFile(), tokenId + ".wav");
            if (localFile.exists() && localFile.canRead()) {
                playScoreAudio(localFile.getAbsolutePath(), false);
                return;
            }
        }
        // Falls back to the remote recording. Without any URL the tap does nothing.
        String remotePath = buildUserAudioRemotePath(wordResultArt);
        if (StringUtil.isEmpty(remotePath)) {
            return;
        }
        playScoreAudio(remotePath, true);
    }

    private WordResultArt parseScoreResultArt() {
        // Returns null for an empty or unparseable score result, and both callers accept null.
        if (StringUtil.isEmpty(scoreResult)) {
            return null;
        }
        try {
            return GsonUtil.parseJson(scoreResult, WordResultArt.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The token from the raw score result is preferred over the one in uiBean. Either is trimmed,
     * and "" is returned when neither is set.
     */
    private String getTokenId(WordResultArt wordResultArt) {
        if (wordResultArt != null && !StringUtil.isEmpty(wordResultArt.getTokenId())) {
            return StringUtil.empty(wordResultArt.getTokenId()).trim();
        }
        if (uiBean != null && !StringUtil.isEmpty(uiBean.getTokenId())) {
            return StringUtil.empty(uiBean.getTokenId()).trim();
        }
        return "";
    }

    private String buildUserAudioRemotePath(WordResultArt wordResultArt) {
        // The user_answer extra takes priority. The score result's own audio URL is used only when
        // that extra is empty.
        String audioUrl = StringUtil.empty(userAnswer).trim();
        if (StringUtil.isEmpty(audioUrl) && wordResultArt != null) {
            audioUrl = StringUtil.empty(wordResultArt.getAudioUrl()).trim();
        }
        if (StringUtil.isEmpty(audioUrl)) {
            return "";
        }
        if (!audioUrl.startsWith("http://") && !audioUrl.startsWith("https://")) {
            audioUrl = "http://" + audioUrl;
        }
        return ensureMp3Suffix(audioUrl);
    }

    private String ensureMp3Suffix(String audioPath) {
        // An empty path or a path already ending in ".mp3" is returned unchanged, so the suffix is
        // never doubled.
        if (StringUtil.isEmpty(audioPath) || audioPath.endsWith(".mp3")) {
            return audioPath;
        }
        return audioPath + ".mp3";
    }

    private ApiInterface getApi() {
        RetrofitSingleton.getInstance();
        return RetrofitSingleton.getApiService();
    }

    private boolean isScoreAudioBusy() {
        return isScoreAudioPreparing || isScoreAudioPlaying;
    }

    private void playScoreAudio(String path, boolean showLoading) {
        // Marks the state as busy before the player reports anything, so a second tap during
        // loading is treated as a stop.
        isScoreAudioPreparing = true;
        isScoreAudioPlaying = false;
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        // The player manager is shared, so this listener replaces any earlier one. View updates
        // are posted to ivScoreThis so they run on the UI thread, while the flags are set
        // directly.
        audioPlayerManager.setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String s, long l) {
            }

            @Override
            public void onProcessChange(String s, long l, long l1) {
            }

            @Override
            public void complete() {
                dismissAudioLoading();
                isScoreAudioPreparing = false;
                isScoreAudioPlaying = false;
                ivScoreThis.post(() -> {
                    // Returns the icon to the same idle state that resetAudioPlayState sets, with
                    // tag "0" and the static voice image.
                    ivScoreThis.setTag("0");
                    ivScoreThis.setImageResource(R.drawable.icsvg_voice1);
                });
            }

            @Override
            public void start() {
                dismissAudioLoading();
                isScoreAudioPreparing = false;
                isScoreAudioPlaying = true;
                ivScoreThis.post(() -> ivScoreThis.setTag("1"));
            }

            @Override
            public void error() {
                dismissAudioLoading();
                isScoreAudioPreparing = false;
                isScoreAudioPlaying = false;
                ivScoreThis.post(() -> {
                    ivScoreThis.setTag("0");
                    ivScoreThis.setImageResource(R.drawable.icsvg_voice1);
                });
            }
        });
        // Swaps in the animated voice icon and starts it. The cast relies on animation_voices1
        // being an AnimationDrawable.
        ivScoreThis.post(() -> {
            ivScoreThis.setImageResource(R.drawable.animation_voices1);
            ((AnimationDrawable) ivScoreThis.getDrawable()).start();
        });
        // The loading dialog is shown only for remote playback. Every listener callback dismisses
        // it.
        if (showLoading) {
            showProgressDialog("加载中...");
        }
        audioPlayerManager.playMusic(path);
    }

    private void dismissAudioLoading() {
        // Posted so the dismissal runs on the UI thread, even when a player callback calls it from
        // another thread.
        ivScoreThis.post(() -> dismissProgressDialog());
    }

    private void finishWithAudioRelease() {
        stopAudioPlayback();
        finish();
    }

    /**
     * Stops and releases the shared player and detaches the listener so later callbacks no longer
     * touch this screen. It then closes any loading dialog and returns to the idle state.
     */
    private void stopAudioPlayback() {
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        audioPlayerManager.stopVoice();
        audioPlayerManager.releaseVoice();
        audioPlayerManager.setOnProcessChangeListener(null);
        dismissProgressDialog();
        resetAudioPlayState();
    }

    private void resetAudioPlayState() {
        isScoreAudioPreparing = false;
        isScoreAudioPlaying = false;
        ivScoreThis.setTag("0");
        ivScoreThis.setImageResource(R.drawable.icsvg_voice1);
    }

    @Override
    protected void onPause() {
        // Stops playback when the screen leaves the foreground. onDestroy repeats the same stop.
        stopAudioPlayback();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopAudioPlayback();
        super.onDestroy();
    }
}
