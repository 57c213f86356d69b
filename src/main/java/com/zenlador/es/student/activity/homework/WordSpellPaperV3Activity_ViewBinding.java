/*
 * Links views in the spelling paper layout to fields of WordSpellPaperV3Activity and clears them
 * again. The one-argument constructor searches the activity's decor view; each lookup requires the
 * view to exist with the stated type and fails otherwise. unbind nulls every bound field and can
 * run only once per binding.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.keyboard.SafeKeyBoard;

public class WordSpellPaperV3Activity_ViewBinding implements Unbinder {
    private WordSpellPaperV3Activity target;

    @UiThread
    public WordSpellPaperV3Activity_ViewBinding(WordSpellPaperV3Activity target) {
        // The window's decor view covers the whole content, so every id below is searched from
        // there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordSpellPaperV3Activity_ViewBinding(WordSpellPaperV3Activity target, View source) {
        this.target = target;

        // The quoted field names appear in the error raised when a view is missing or has a
        // different type.
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.v_tab_act = Utils.findRequiredViewAsType(source, R.id.v_tab_act, "field 'v_tab_act'", TextView.class);
        target.v_tab_symbol = Utils.findRequiredViewAsType(source, R.id.v_tab_symbol, "field 'v_tab_symbol'", TextView.class);
        target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
        target.action2 = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'action2'", CircleProgressImageView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.skb = Utils.findRequiredViewAsType(source, R.id.skb, "field 'skb'", SafeKeyBoard.class);
    }

    @Override
    public void unbind() {
        WordSpellPaperV3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call hit the exception above.
        this.target = null;

        target.vpPager = null;
        target.titleBar = null;
        target.v_tab_act = null;
        target.v_tab_symbol = null;
        target.tvBefore = null;
        target.action2 = null;
        target.tvNext = null;
        target.skb = null;
    }
}
