/*
 * Fills the view fields of DubbingPagerActivity by looking up each id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup goes through ButterKnife's findRequiredViewAsType, which fails at bind time
 * when a view is missing or of the wrong type, naming the field in its message.
 */
package com.zenlador.es.student.activity.dubbing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.AppTextView;

public class DubbingPagerActivity_ViewBinding implements Unbinder {
   /**
    * The activity being bound; unbind sets it to null to mark the bindings as released.
    */
   private DubbingPagerActivity target;

   public DubbingPagerActivity_ViewBinding(DubbingPagerActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public DubbingPagerActivity_ViewBinding(DubbingPagerActivity target, View source) {
      this.target = target;
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
      target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
      target.tvUploder = Utils.findRequiredViewAsType(source, R.id.tv_uploder, "field 'tvUploder'", TextView.class);
      target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", AppTextView.class);
      target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
      target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      target.layoutNoVoide = Utils.findRequiredViewAsType(source, R.id.layout_no_voide, "field 'layoutNoVoide'", LinearLayout.class);
      target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", TextView.class);
      target.layoutAgain = Utils.findRequiredViewAsType(source, R.id.layout_again, "field 'layoutAgain'", LinearLayout.class);
      // The layout id linearlayout8 is the score row that the activity treats as clickable.
      target.linearLayoutScore = Utils.findRequiredViewAsType(source, R.id.linearlayout8, "field 'linearLayoutScore'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      DubbingPagerActivity target = this.target;
      // A second unbind finds target null and throws, so each binding can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling every field drops the activity's references to its views after release; any later
      // use of these fields in the activity sees null.
      target.tvTitle = null;
      target.tvTag1 = null;
      target.tvTag2 = null;
      target.tvUploder = null;
      target.tvScoreNum = null;
      target.tvFen = null;
      target.rvList = null;
      target.layoutNoVoide = null;
      target.btnAgain = null;
      target.layoutAgain = null;
      target.linearLayoutScore = null;
   }
}
