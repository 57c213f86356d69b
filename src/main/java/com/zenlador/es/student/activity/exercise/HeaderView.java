/*
 * Inflates a header layout and binds its score label, container and image with ButterKnife, then
 * offers setters for their text, visibility and backgrounds. destory releases the bindings, after
 * which every setter hits null fields.
 */
package com.zenlador.es.student.activity.exercise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.view.AppTextView;

public class HeaderView {

  @BindView(R.id.atv_score)
  AppTextView atvScore;
  @BindView(R.id.layout_main)
  ViewGroup layout;
  @BindView(R.id.iv_main)
  ImageView imageView;
  private Unbinder unbinder;
  MyCallBack<Integer> callBack;
  public View rootView;

  public HeaderView(LayoutInflater mInflater, MyCallBack<Integer> callBack) {
      // With a null parent the root stays unattached, so the caller has to add rootView to its own
      // container. getLayoutId runs during construction, before any subclass fields are set.
      rootView = mInflater.inflate(getLayoutId(), null);
      this.callBack = callBack;
      unbinder = ButterKnife.bind(this, rootView);
  }

  public void setRootVisable(boolean visable) {
      layout.setVisibility(visable ? View.VISIBLE : View.GONE);
  }

  /**
   * Paints the container, not the image that setBackgroud changes.
   */
  public void setBgScore(int bg) {
      layout.setBackgroundResource(bg);
  }

  public void setBackgroud(int res) {
      imageView.setBackgroundResource(res);
  }

  public void setScore(String score) {
      atvScore.setText(score);
  }

  public void setScore(Double score) {
      // The shown score is truncated, so 89.9 displays "89", while the background is chosen from
      // the full value. A null score throws.
      setScore(String.valueOf(score.intValue()));
      setBgScore(CardUtil.getBgScore(score));
  }

  public void destory() {
      unbinder.unbind();
  }

  public int getLayoutId() {
      return R.layout.home_header_view;
  }
}
