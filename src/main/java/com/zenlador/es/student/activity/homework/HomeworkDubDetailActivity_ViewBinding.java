/*
 * Binds the detail screen's list, three rating bars, speed and score texts, save button and title
 * to HomeworkDubDetailActivity's fields. The HomeworkDubBaseActivity binding sets the base-class
 * fields through super. Each lookup throws, with a message naming the field, if the id is missing
 * or the view has another type. unbind clears these fields and then lets the parent clear its own.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.XLHRatingBar;

public class HomeworkDubDetailActivity_ViewBinding extends HomeworkDubBaseActivity_ViewBinding {
  private HomeworkDubDetailActivity target;

  @UiThread
  public HomeworkDubDetailActivity_ViewBinding(HomeworkDubDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDubDetailActivity_ViewBinding(HomeworkDubDetailActivity target, View source) {
    // The parent binding runs first, so base-class fields are set before these.
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.fluencyBar = Utils.findRequiredViewAsType(source, R.id.rb_rating_bar_1, "field 'fluencyBar'", XLHRatingBar.class);
    target.accuracyBar = Utils.findRequiredViewAsType(source, R.id.rb_rating_bar_2, "field 'accuracyBar'", XLHRatingBar.class);
    target.completeBar = Utils.findRequiredViewAsType(source, R.id.rb_rating_bar_3, "field 'completeBar'", XLHRatingBar.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.tv_homework_dubing_speed_content, "field 'speedTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.tv_homework_dubing_detail_score, "field 'scoreTv'", TextView.class);
    target.download_btn = Utils.findRequiredViewAsType(source, R.id.dunbing_download_detail_btn, "field 'download_btn'", Button.class);
    target.tv_dub_title = Utils.findRequiredViewAsType(source, R.id.tv_dub_title, "field 'tv_dub_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkDubDetailActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.fluencyBar = null;
    target.accuracyBar = null;
    target.completeBar = null;
    target.speedTv = null;
    target.scoreTv = null;
    target.download_btn = null;
    target.tv_dub_title = null;

    super.unbind();
  }
}
