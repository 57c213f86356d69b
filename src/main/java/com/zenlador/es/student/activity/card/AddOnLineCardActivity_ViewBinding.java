/*
 * Wires the views of AddOnLineCardActivity's layout into its fields, routes three clicks to one
 * handler, and later undoes both. The two-argument constructor looks up each required id under the
 * given root view, casts the view and stores it on the target. The submit button and the two
 * payment rows also get a DebouncingOnClickListener that passes the clicked view to
 * target.onViewClicked, so that method must tell them apart by id. unbind must come after the
 * constructor and run only once: it nulls the target's fields and detaches the three listeners
 * held in this object.
 */
package com.zenlador.es.student.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

/**
 * ButterKnife binding for AddOnLineCardActivity. The submit button and the two pay-type rows all
 * call onViewClicked.
 */
public class AddOnLineCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddOnLineCardActivity target;

  /**
   * Kept here as well as on the target, so unbind can still remove the listener after the target's
   * field has been cleared.
   */
  private View btnSubmitView;

  /**
   * The activity has no field for this row, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View layoutAlipayView;

  private View layoutWechatPayView;

  @UiThread
  public AddOnLineCardActivity_ViewBinding(AddOnLineCardActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content once its layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOnLineCardActivity_ViewBinding(final AddOnLineCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, instead of leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvGradle = Utils.findRequiredViewAsType(source, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDes = Utils.findRequiredViewAsType(source, R.id.tv_card_des, "field 'tvCardDes'", TextView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    // The button is found once and used twice, cast into the field and given a listener; the
    // description names both, so an error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back, so
    // rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.layoutWarning = Utils.findRequiredViewAsType(source, R.id.layout_warning, "field 'layoutWarning'", LinearLayoutCompat.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Looked up only for its click; no field of the target receives this view.
    view = Utils.findRequiredView(source, R.id.layout_alipay, "method 'onViewClicked'");
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_pay, "method 'onViewClicked'");
    layoutWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOnLineCardActivity target = this.target;
    // The target is first copied to a local, so its fields can still be cleared after this.target
    // is nulled; a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;
    target.tvGradle = null;
    target.tvCardName = null;
    target.tvCardDes = null;
    target.rbAlipay = null;
    target.rbWechat = null;
    target.btnSubmit = null;
    target.titleTv = null;
    target.layoutWarning = null;
    target.tvPrice = null;

    // Listeners are removed through the views held here because the target's fields are already
    // null; otherwise the views would keep the anonymous listeners and, through them, the
    // activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutWechatPayView.setOnClickListener(null);
    layoutWechatPayView = null;
  }
}
