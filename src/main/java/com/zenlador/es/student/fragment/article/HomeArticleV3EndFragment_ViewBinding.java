/*
 * Links the views of the article-end layout to fields of a HomeArticleV3EndFragment and later
 * clears them. The constructor finds each of the fifteen views by id inside the given root view
 * and assigns it to the matching field. unbind then nulls the same fifteen fields and forgets the
 * target. Binding must come before unbinding, and unbind may run only once per binding object.
 */
package com.zenlador.es.student.fragment.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.AppTextView;

/**
 * 文章结束fragment
 *
 */
public class HomeArticleV3EndFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks this binding as already cleared.
     */
    private HomeArticleV3EndFragment target;

    /**
     * Each lookup searches source for the id and casts the view to the given class. A missing id
     * or a view of another type makes the call throw, and the quoted field name appears in that
     * error, so the inflated layout must contain every id used here.
     */
    public HomeArticleV3EndFragment_ViewBinding(HomeArticleV3EndFragment target, View source) {
        this.target = target;

        // tv_score must be the app's own AppTextView, not just any TextView, or the cast check
        // fails.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppTextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        // The teacher praise and comment views use ids named after a school report, so any layout
        // inflated for this fragment has to define those ids as well.
        target.ivTeacherPraise = Utils.findRequiredViewAsType(source, R.id.iv_simu_school_report_teacher_praise, "field 'ivTeacherPraise'", ImageView.class);
        target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_simu_school_report_teacher_comment, "field 'tvTeacherComment'", TextView.class);
        target.tvScorePre = Utils.findRequiredViewAsType(source, R.id.tv_score_pre, "field 'tvScorePre'", TextView.class);
        target.pbScore = Utils.findRequiredViewAsType(source, R.id.pb_score, "field 'pbScore'", ProgressBar.class);
        target.pbComplete = Utils.findRequiredViewAsType(source, R.id.pb_complete, "field 'pbComplete'", ProgressBar.class);
        target.tvComplerePre = Utils.findRequiredViewAsType(source, R.id.tv_complere_pre, "field 'tvComplerePre'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
        target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
        target.iv_wenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'iv_wenhao'", ImageView.class);
        target.iv_standard = Utils.findRequiredViewAsType(source, R.id.iv_standard, "field 'iv_standard'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the binding drop its own reference first and still clear the
        // fragment's fields.
        HomeArticleV3EndFragment target = this.target;
        // A second unbind ends here, since the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment holds no view references, so code that touches these fields
        // after unbind must expect null.
        target.tvScore = null;
        target.rvList = null;
        target.tvTotalNum = null;
        target.ivTeacherPraise = null;
        target.tvTeacherComment = null;
        target.tvScorePre = null;
        target.pbScore = null;
        target.pbComplete = null;
        target.tvComplerePre = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvAgain = null;
        target.tv_type_name = null;
        target.iv_wenhao = null;
        target.iv_standard = null;
    }
}
