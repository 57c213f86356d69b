/*
 * Looks up twenty-seven views under a root view and stores each in a field of the analysis
 * activity, then unbind clears those same fields again. All lookups happen in one pass in the
 * constructor. The target field doubles as a guard, so a second unbind throws. The views are a
 * title bar, two further LinearLayouts, and four sections (lost words, more read, omit words, lost
 * phonemes), each pairing a LinearLayout, a FlexboxLayout and an empty-state TextView. The rest
 * are three XLHRatingBar views and score, speed, tip and rule labels.
 */
package com.zenlador.es.student.activity.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.XLHRatingBar;

public class ArticleReadAnalysisActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which reads it, nulls it and then treats null as
     * the sign that bindings are already gone.
     */
    private ArticleReadAnalysisActivity target;

    /**
     * Searches the window's decor view, so it has to run after the activity's content view is set,
     * or the lookups find nothing and throw.
     */
    @UiThread
    public ArticleReadAnalysisActivity_ViewBinding(ArticleReadAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so callers can bind against a subtree; every id below must exist
     * under source with the stated type.
     */
    @UiThread
    public ArticleReadAnalysisActivity_ViewBinding(ArticleReadAnalysisActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException naming the quoted field when
        // the id is missing or the view has another type. Lookups run top to bottom, so a failure
        // leaves the fields above already assigned.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.layoutPreviewRows =
                Utils.findRequiredViewAsType(source, R.id.layout_preview_rows, "field 'layoutPreviewRows'", LinearLayout.class);
        target.layoutColorLegendItems =
                Utils.findRequiredViewAsType(source, R.id.layout_color_legend_items, "field 'layoutColorLegendItems'", LinearLayout.class);
        target.layoutLostWords =
                Utils.findRequiredViewAsType(source, R.id.layout_lost_words, "field 'layoutLostWords'", LinearLayout.class);
        target.layoutMoreRead = Utils.findRequiredViewAsType(source, R.id.layout_more_read, "field 'layoutMoreRead'", LinearLayout.class);
        target.layoutOmitWords = Utils.findRequiredViewAsType(source, R.id.layout_omit_words, "field 'layoutOmitWords'", LinearLayout.class);
        target.layoutLostPhonemes = Utils.findRequiredViewAsType(source, R.id.layout_lost_phonemes, "field 'layoutLostPhonemes'", LinearLayout.class);
        // The four FlexboxLayout fields line up with the four section LinearLayouts above and the
        // four empty-state TextViews below, in the same order: lost words, more read, omit words,
        // lost phonemes.
        target.flexLostWords = Utils.findRequiredViewAsType(source, R.id.flex_lost_words, "field 'flexLostWords'", FlexboxLayout.class);
        target.flexMoreRead = Utils.findRequiredViewAsType(source, R.id.flex_more_read, "field 'flexMoreRead'", FlexboxLayout.class);
        target.flexOmitWords = Utils.findRequiredViewAsType(source, R.id.flex_omit_words, "field 'flexOmitWords'", FlexboxLayout.class);
        target.flexLostPhonemes = Utils.findRequiredViewAsType(source, R.id.flex_lost_phonemes, "field 'flexLostPhonemes'", FlexboxLayout.class);
        target.tvLostWordsEmpty = Utils.findRequiredViewAsType(source, R.id.tv_lost_words_empty, "field 'tvLostWordsEmpty'", TextView.class);
        target.tvMoreReadEmpty = Utils.findRequiredViewAsType(source, R.id.tv_more_read_empty, "field 'tvMoreReadEmpty'", TextView.class);
        target.tvOmitWordsEmpty = Utils.findRequiredViewAsType(source, R.id.tv_omit_words_empty, "field 'tvOmitWordsEmpty'", TextView.class);
        target.tvLostPhonemesEmpty = Utils.findRequiredViewAsType(source, R.id.tv_lost_phonemes_empty, "field 'tvLostPhonemesEmpty'", TextView.class);
        target.tvScoreThis = Utils.findRequiredViewAsType(source, R.id.tv_score_this, "field 'tvScoreThis'", TextView.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", XLHRatingBar.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", XLHRatingBar.class);
        target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", XLHRatingBar.class);
        target.tvFluencyScore = Utils.findRequiredViewAsType(source, R.id.tv_fluency_score, "field 'tvFluencyScore'", TextView.class);
        target.tvIntegrityScore = Utils.findRequiredViewAsType(source, R.id.tv_integrity_score, "field 'tvIntegrityScore'", TextView.class);
        target.tvAccuracyScore = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_score, "field 'tvAccuracyScore'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        // Only the lost-words and lost-phonemes sections get a tip label; the more-read and
        // omit-words sections have none.
        target.tvLostWordsTip = Utils.findRequiredViewAsType(source, R.id.tv_lost_words_tip, "field 'tvLostWordsTip'", TextView.class);
        target.tvLostPhonemesTip = Utils.findRequiredViewAsType(source, R.id.tv_lost_phonemes_tip, "field 'tvLostPhonemesTip'", TextView.class);
        target.tvWordsRule = Utils.findRequiredViewAsType(source, R.id.tv_words_rule, "field 'tvWordsRule'", TextView.class);
        target.ivScoreThis = Utils.findRequiredViewAsType(source, R.id.iv_score_this, "field 'ivScoreThis'", ImageView.class);
    }

    /**
     * Copies target to a local before nulling the field, so the clearing below can still reach the
     * activity; a second call throws instead of passing silently.
     */
    @Override
    public void unbind() {
        ArticleReadAnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same twenty-seven fields set in the constructor so the activity drops its view
        // references. No listeners were attached, so nothing else needs detaching. Any field added
        // to the constructor needs a matching line here.
        target.titleBar = null;
        target.layoutPreviewRows = null;
        target.layoutColorLegendItems = null;
        target.layoutLostWords = null;
        target.layoutMoreRead = null;
        target.layoutOmitWords = null;
        target.layoutLostPhonemes = null;
        target.flexLostWords = null;
        target.flexMoreRead = null;
        target.flexOmitWords = null;
        target.flexLostPhonemes = null;
        target.tvLostWordsEmpty = null;
        target.tvMoreReadEmpty = null;
        target.tvOmitWordsEmpty = null;
        target.tvLostPhonemesEmpty = null;
        target.tvScoreThis = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.tvFluencyScore = null;
        target.tvIntegrityScore = null;
        target.tvAccuracyScore = null;
        target.tvSpeed = null;
        target.tvLostWordsTip = null;
        target.tvLostPhonemesTip = null;
        target.tvWordsRule = null;
        target.ivScoreThis = null;
    }
}
