/*
 * Connects a MineV3Fragment to the views of its inflated layout and later cuts that link. The
 * constructor looks up each view by id in the source view and stores it straight into a field of
 * the target. unbind takes the target back and sets the same fields to null. The constructor must
 * run before the fragment touches any of these fields, and unbind may run only once per binding.
 */
package com.zenlador.es.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;

public class MineV3Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null here marks the binding as already
   * cleared.
   */
  private MineV3Fragment target;

  /**
   * Each lookup is required: with ButterKnife, a view missing from source, or one not of the given
   * class, makes the call throw, and the quoted field text names the field in that error. So the
   * layout must contain every id below.
   */
  public MineV3Fragment_ViewBinding(MineV3Fragment target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvMineSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_mine_school_name, "field 'tvMineSchoolName'", TextView.class);
    target.tvZiliao = Utils.findRequiredViewAsType(source, R.id.tv_ziliao, "field 'tvZiliao'", TextView.class);
    target.ltJoinClass = Utils.findRequiredViewAsType(source, R.id.lt_join_class, "field 'ltJoinClass'", LabelText.class);
    target.ltWrongBook = Utils.findRequiredViewAsType(source, R.id.lt_wrong_book, "field 'ltWrongBook'", LabelText.class);
    // Field names and ids do not always line up here; only the id decides which view a field gets,
    // so ltBindParent holds the view with id lt_change_phone.
    target.ltBindParent = Utils.findRequiredViewAsType(source, R.id.lt_change_phone, "field 'ltBindParent'", LabelText.class);
    target.ltChangePw = Utils.findRequiredViewAsType(source, R.id.lt_change_pw, "field 'ltChangePw'", LabelText.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.ll_list_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_list_layout, "field 'll_list_layout'", LinearLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.llMineCardLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_card_layout, "field 'llMineCardLayout'", LinearLayout.class);
    target.ivMineCardIc = Utils.findRequiredViewAsType(source, R.id.iv_mine_card_ic, "field 'ivMineCardIc'", ImageView.class);
    target.tvMineCardName = Utils.findRequiredViewAsType(source, R.id.tv_mine_card_name, "field 'tvMineCardName'", TextView.class);
    target.tvMineCardExpiredDate = Utils.findRequiredViewAsType(source, R.id.tv_mine_card_expire_date, "field 'tvMineCardExpiredDate'", TextView.class);
    target.tvMineCardExplain = Utils.findRequiredViewAsType(source, R.id.tv_mine_card_explain, "field 'tvMineCardExplain'", TextView.class);
    target.tvMineCardSpecialist = Utils.findRequiredViewAsType(source, R.id.tv_mine_card_specialist, "field 'tvMineCardSpecialist'", TextView.class);
    target.tvMineCardSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_mine_card_school_name, "field 'tvMineCardSchoolName'", TextView.class);
    target.tvMineCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_mine_card_number, "field 'tvMineCardNumber'", TextView.class);
    target.tvMineCardExpireDateStr = Utils.findRequiredViewAsType(source, R.id.tv_mine_card_expire_date_str, "field 'tvMineCardExpireDateStr'", TextView.class);
    // These two lookups check no class, so ivConnect and iv_setting get their views as plain View.
    target.ivConnect = Utils.findRequiredView(source, R.id.lt_change_kefu, "field 'ivConnect'");
    target.iv_setting = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'");
    target.tvTestEqu = Utils.findRequiredViewAsType(source, R.id.iv_test_equ, "field 'tvTestEqu'", TextView.class);
    target.lt_edu_bg = Utils.findRequiredViewAsType(source, R.id.lt_edu_bg, "field 'lt_edu_bg'", LabelText.class);
  }

  @Override
  public void unbind() {
    MineV3Fragment target = this.target;
    // A second unbind call on the same binding ends here with an exception rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference before the fields means the check above catches any
    // later call.
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so these fields
    // must not be used until a new binding is made.
    target.tvHeader = null;
    target.tvName = null;
    target.tvArea = null;
    target.tvMineSchoolName = null;
    target.tvZiliao = null;
    target.ltJoinClass = null;
    target.ltWrongBook = null;
    target.ltBindParent = null;
    target.ltChangePw = null;
    target.linearLayout3 = null;
    target.ll_list_layout = null;
    target.constraintLayout = null;
    target.llMineCardLayout = null;
    target.ivMineCardIc = null;
    target.tvMineCardName = null;
    target.tvMineCardExpiredDate = null;
    target.tvMineCardExplain = null;
    target.tvMineCardSpecialist = null;
    target.tvMineCardSchoolName = null;
    target.tvMineCardNumber = null;
    target.tvMineCardExpireDateStr = null;
    target.ivConnect = null;
    target.iv_setting = null;
    target.tvTestEqu = null;
    target.lt_edu_bg = null;
  }
}
