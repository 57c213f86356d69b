/*
 * Connects MineFragment's view fields to views in its inflated layout by id and later clears them.
 * The constructor looks up twenty ids with Utils.findRequiredViewAsType, which throws when a view
 * is missing or has the wrong type. The quoted description appears only in that error message, so
 * it can differ from the field name, as it does for ivHeader and tvName. unbind sets the same
 * twenty fields and its own target to null, so a second call throws IllegalStateException.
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

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private MineFragment target;

    /**
     * Must run after the layout has been inflated into source; until then every bound field of the
     * fragment is null.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'imageView13'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textView17'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'textView18'", TextView.class);
        target.ivDecor = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imageView14'", ImageView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.ltJoinClass = Utils.findRequiredViewAsType(source, R.id.lt_join_class, "field 'ltJoinClass'", LabelText.class);
        target.ltChangePhone = Utils.findRequiredViewAsType(source, R.id.lt_change_phone, "field 'ltChangePhone'", LabelText.class);
        target.ltChangePw = Utils.findRequiredViewAsType(source, R.id.lt_change_pw, "field 'ltChangePw'", LabelText.class);
        target.ltChangeName = Utils.findRequiredViewAsType(source, R.id.lt_change_name, "field 'ltChangeName'", LabelText.class);
        target.ltSetting = Utils.findRequiredViewAsType(source, R.id.lt_setting, "field 'lt_setting'", LabelText.class);
        target.ltMyMessage = Utils.findRequiredViewAsType(source, R.id.lt_my_message, "field 'lt_my_message'", LabelText.class);
        target.ivLearnCard = Utils.findRequiredViewAsType(source, R.id.iv_learn_card, "field 'iv_learn_card'", ImageView.class);
        target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layout_contact'", ConstraintLayout.class);
        target.ivExpire = Utils.findRequiredViewAsType(source, R.id.iv_expire, "field 'iv_expire'", ImageView.class);
        target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tv_expire'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_cardName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and set to null before the views are cleared, so a second
        // unbind hits the null check and throws.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines, any refresh such as initHeader that runs on the fragment meets null
        // views.
        target.ivHeaderBg = null;
        target.titleTv = null;
        target.linearLayout = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvArea = null;
        target.ivDecor = null;
        target.tvClassName = null;
        target.constraintLayout = null;
        target.ltJoinClass = null;
        target.ltChangePhone = null;
        target.ltChangePw = null;
        target.ltChangeName = null;
        target.ltSetting = null;
        target.ltMyMessage = null;
        target.ivLearnCard = null;
        target.layoutContact = null;
        target.ivExpire = null;
        target.tvExpire = null;
        target.tvCardName = null;
    }
}
