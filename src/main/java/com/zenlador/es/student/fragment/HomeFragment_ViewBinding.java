/*
 * Connects HomeFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id under source and writes the result straight into the
 * fragment's fields, which therefore cannot be private. unbind sets each of those fields back to
 * null and drops the link to the fragment. The two calls must be paired: unbind once after
 * binding, since a second unbind throws.
 */
package com.zenlador.es.student.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.MeasureGridView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the binding as spent.
     */
    private HomeFragment target;

    /**
     * source must be the root whose subtree contains every id below. findRequiredViewAsType throws
     * IllegalStateException, naming the field from its description string, when an id is missing
     * or the view is not of the requested class, so binding stops at the first mismatch.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // xbFirst and xbSecond need XBanner views and mgvLess8 a MeasureGridView, so replacing
        // those widgets in the layout requires changing the types here and in HomeFragment.
        target.xbFirst = Utils.findRequiredViewAsType(source, R.id.xb_first, "field 'xbFirst'", XBanner.class);
        target.mgvLess8 = Utils.findRequiredViewAsType(source, R.id.mgv_less8, "field 'mgvLess8'", MeasureGridView.class);
        target.xbSecond = Utils.findRequiredViewAsType(source, R.id.xb_second, "field 'xbSecond'", XBanner.class);
        target.rcvHomework = Utils.findRequiredViewAsType(source, R.id.rcv_homework, "field 'rcvHomework'", RecyclerView.class);
        // lauyoutMockExam, layout_uncompleted and the other ViewGroup-typed fields accept any
        // layout container, so those views can switch between container kinds without breaking the
        // cast.
        target.lauyoutMockExam = Utils.findRequiredViewAsType(source, R.id.lauyout_mock_exam, "field 'lauyoutMockExam'", ViewGroup.class);
        target.tv_mock_title = Utils.findRequiredViewAsType(source, R.id.tv_mock_title, "field 'tv_mock_title'", TextView.class);
        target.layoutNoHomework = Utils.findRequiredViewAsType(source, R.id.layout_no_homework, "field 'layoutNoHomework'", LinearLayout.class);
        target.tvNohomworkInfo = Utils.findRequiredViewAsType(source, R.id.tv_nohomwork_info, "field 'tvNohomworkInfo'", TextView.class);
        target.tv_zhword = Utils.findRequiredViewAsType(source, R.id.tv_zhword, "field 'tv_zhword'", TextView.class);
        target.tvEmptyEvent = Utils.findRequiredViewAsType(source, R.id.tv_empty_event, "field 'tvEmptyEvent'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.tv_homewok_title = Utils.findRequiredViewAsType(source, R.id.tv_homewok_title, "field 'tv_homewok_title'", TextView.class);
        // Field names and ids differ in places: mClHomeCardLayout reads cl_home_card_layout and
        // icHomeCardIc reads iv_home_card_ic, so search by id, not by field name, when editing the
        // layout.
        target.mClHomeCardLayout = Utils.findRequiredViewAsType(source, R.id.cl_home_card_layout, "field 'mClHomeCardLayout'", ViewGroup.class);
        target.ivHomeCardBg = Utils.findRequiredViewAsType(source, R.id.iv_home_card_bg, "field 'ivHomeCardBg'", ImageView.class);
        target.icHomeCardIc = Utils.findRequiredViewAsType(source, R.id.iv_home_card_ic, "field 'icHomeCardIc'", ImageView.class);
        target.tvHomeCardName = Utils.findRequiredViewAsType(source, R.id.tv_home_card_name, "field 'tvHomeCardName'", TextView.class);
        target.tvHomeCardExpiredText = Utils.findRequiredViewAsType(source, R.id.tv_home_card_expired_text, "field 'tvHomeCardExpiredText'", TextView.class);
        target.tvHomeCardViewSpecialist = Utils.findRequiredViewAsType(source, R.id.tv_home_card_view_specialist, "field 'tvHomeCardViewSpecialist'", TextView.class);
        target.tvHomeCardExplain = Utils.findRequiredViewAsType(source, R.id.tv_home_card_explain, "field 'tvHomeCardExplain'", TextView.class);
        target.tvUncompleted = Utils.findRequiredViewAsType(source, R.id.tv_uncompleted, "field 'tvUncompleted'", TextView.class);
        target.layout_uncompleted = Utils.findRequiredViewAsType(source, R.id.layout_uncompleted, "field 'layout_uncompleted'", ViewGroup.class);
        target.layout_tran = Utils.findRequiredViewAsType(source, R.id.layout_tran, "field 'layout_tran'", ViewGroup.class);
        target.layout_dubbing_title = Utils.findRequiredViewAsType(source, R.id.layout_dubbing_title, "field 'layout_dubbing_title'", ViewGroup.class);
        target.layout_trans = Utils.findRequiredViewAsType(source, R.id.layout_trans, "field 'layout_trans'", ViewGroup.class);
        target.tv_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_trans_title, "field 'tv_trans_title'", TextView.class);
        target.lauyout_dubbing = Utils.findRequiredViewAsType(source, R.id.lauyout_dubbing, "field 'lauyout_dubbing'", ViewGroup.class);
        target.tv_dubbing_title = Utils.findRequiredViewAsType(source, R.id.tv_dubbing_title, "field 'tv_dubbing_title'", TextView.class);
        target.rv_trans_Type = Utils.findRequiredViewAsType(source, R.id.rv_trans_Type, "field 'rv_trans_Type'", RecyclerView.class);
        target.rv_moni = Utils.findRequiredViewAsType(source, R.id.rv_moni, "field 'rv_moni'", RecyclerView.class);
        target.rv_dubbing = Utils.findRequiredViewAsType(source, R.id.rv_dubbing, "field 'rv_dubbing'", RecyclerView.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
        // appBarLayout is bound to the id ably and must be a material AppBarLayout.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.ably, "field 'appBarLayout'", AppBarLayout.class);
        target.v21 = Utils.findRequiredViewAsType(source, R.id.v21, "field 'v21'", TextView.class);
        target.tv_mess_num = Utils.findRequiredViewAsType(source, R.id.tv_mess_num, "field 'tv_mess_num'", TextView.class);
        target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
        // iv_err is looked up by the id imageView13 and typed TextView, so the view with that id
        // must be a TextView or a subclass despite the field name; likewise tv_err_num reads
        // tv_err_txt.
        target.iv_err = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'iv_err'", TextView.class);
        target.tv_err_num = Utils.findRequiredViewAsType(source, R.id.tv_err_txt, "field 'tv_err_num'", TextView.class);
        // The four line fields use findRequiredView without a cast, so any View type is accepted;
        // they still throw if the id is absent.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call, or a call after the target was cleared, fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means the binding no longer keeps the fragment reachable.
        this.target = null;

        // Nulling each view field means the fragment no longer holds the views after unbind, so
        // any fragment code that runs later must null-check these fields.
        target.xbFirst = null;
        target.mgvLess8 = null;
        target.xbSecond = null;
        target.rcvHomework = null;
        target.lauyoutMockExam = null;
        target.tv_mock_title = null;
        target.layoutNoHomework = null;
        target.tvNohomworkInfo = null;
        target.tv_zhword = null;
        target.tvEmptyEvent = null;
        target.linearLayout = null;
        target.tv_homewok_title = null;
        target.mClHomeCardLayout = null;
        target.ivHomeCardBg = null;
        target.icHomeCardIc = null;
        target.tvHomeCardName = null;
        target.tvHomeCardExpiredText = null;
        target.tvHomeCardViewSpecialist = null;
        target.tvHomeCardExplain = null;
        target.tvUncompleted = null;
        target.layout_uncompleted = null;
        target.layout_tran = null;
        target.layout_dubbing_title = null;
        target.layout_trans = null;
        target.tv_trans_title = null;
        target.lauyout_dubbing = null;
        target.tv_dubbing_title = null;
        target.rv_trans_Type = null;
        target.rv_moni = null;
        target.rv_dubbing = null;
        target.tv_grade = null;
        target.appBarLayout = null;
        target.v21 = null;
        target.tv_mess_num = null;
        target.iv_message = null;
        target.iv_err = null;
        target.tv_err_num = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
    }
}
