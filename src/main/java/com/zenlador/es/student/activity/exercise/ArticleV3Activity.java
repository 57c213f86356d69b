/*
 * Builds up to four tabs, one per practice module read from PaperTypesBeanLiveData, and shows one
 * fragment at a time in main_frame. onInitData keeps the modules whose qs_type has a tab name, in
 * list order, stops at four, and preselects the tab whose exam_id matches the exercise in
 * ExerciseBeanLiveData. selectTab marks the tab, moves the underline and replaces the fragment.
 * The font-size dialog writes to the shared fontScale and forwards each change to whichever
 * fragment is current.
 */
package com.zenlador.es.student.activity.exercise;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.fragment.article.ArticleLineWordFragment;
import com.zenlador.es.student.fragment.article.ArticlePagerFragment;
import com.zenlador.es.student.fragment.article.ArticlePagerPronFragment;
import com.zenlador.es.student.fragment.article.ArticleReadPagerFragment;
import com.zenlador.es.student.fragment.article.ArticleReciteFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.presenter.ArticleV3AcPresenter;
import com.zenlador.es.student.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 课文练习：每个模块（PaperTypesBeanLiveData 里的 qs_type）一个标签页
 */
public class ArticleV3Activity extends BaseWangActivity<ArticleV3AcPresenter> {

    FrameLayout tabContent;
    TextView tv_tab1;
    TextView tv_tab2;
    TextView tv_tab3;
    TextView tv_tab4;
    View line1;
    View line2;
    View line3;
    View line4;
    TitleBar titleBar;
    TextView tv_until;
    ImageView settingBtn;

    /**
     * 有练习页的模块，按标签顺序
     */
    List<PaperTypesBean.ListBean> modules = new ArrayList<>();
    /**
     * Fragment most recently placed in main_frame by selectTab; null until the first selection,
     * which the font dialog checks before forwarding.
     */
    BaseWangFragment current;

    @Override
    protected ArticleV3AcPresenter getPresenter() {
        return new ArticleV3AcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_v3;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(() -> finish());
        titleBar.setTitle(StringUtil.empty(getIntent().getStringExtra("title")));
        // Read from SpUtil with 0 as default; it seeds the seek bar and every fragment selectTab
        // creates.
        fontScale = SpUtil.getInt("FontScale", 0);
        titleBar.setRight2WithImg(() -> showFontScale());
    }

    @Override
    public void onInitData() {
        PaperTypesBean paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
        // Setup stops here when finishAcWithNUll reports true, leaving modules empty and no tab
        // selected.
        if (finishAcWithNUll(paperTypesBean)) {
            return;
        }
        // A module is kept only if getTabName knows its qs_type, and only the first four such
        // modules; e.g. types 41, 99, 411, 413, 415, 416 give tabs for 41, 411, 413 and 415,
        // dropping 99 and 416.
        for (PaperTypesBean.ListBean bean : paperTypesBean.getList()) {
            if (modules.size() < 4 && getTabName(bean.getQs_type()) != null) {
                modules.add(bean);
            }
        }
        // Index i of this array matches modules.get(i); surplus tabs are hidden below.
        TextView[] tabs = {tv_tab1, tv_tab2, tv_tab3, tv_tab4};
        ExerciseListBean.ExerciseBean exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // Stays 0 when no exam_id matches or there is no current exercise, so the first tab is
        // shown by default.
        int select = 0;
        for (int i = 0; i < tabs.length; i++) {
            if (i < modules.size()) {
                tabs[i].setVisibility(View.VISIBLE);
                tabs[i].setText(getTabName(modules.get(i).getQs_type()));
                // 从列表进入的那一项默认选中
                if (exerciseBean != null && StringUtil.empty(exerciseBean.getExam_id()).equals(modules.get(i).getExam_id())) {
                    select = i;
                }
            } else {
                tabs[i].setVisibility(View.GONE);
            }
        }
        // 只有一个模块时不显示标签
        if (modules.size() == 1) {
            tv_tab1.setVisibility(View.GONE);
        }
        // With no modules the unit name and fragment are left unset and the page stays empty.
        if (!modules.isEmpty()) {
            // The unit title is taken from the first module only.
            tv_until.setText(StringUtil.empty(modules.get(0).getUnit_name()));
            selectTab(select);
        }
    }

    /**
     * Maps the four tab ids to indexes; an index past the module count is ignored by selectTab.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_tab1) {
            selectTab(0);
        } else if (id == R.id.tv_tab2) {
            selectTab(1);
        } else if (id == R.id.tv_tab3) {
            selectTab(2);
        } else if (id == R.id.tv_tab4) {
            selectTab(3);
        }
    }

    private void selectTab(int index) {
        // Guards hidden tabs: with two modules, a call for index 3 returns without changing
        // anything.
        if (index >= modules.size()) {
            return;
        }
        TextView[] tabs = {tv_tab1, tv_tab2, tv_tab3, tv_tab4};
        View[] lines = {line1, line2, line3, line4};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // The underline shows only under the chosen tab and only with more than one module;
            // INVISIBLE keeps the space the line takes.
            lines[i].setVisibility(i == index && modules.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        }
        // A new fragment is built on every selection, even for the tab already shown, so its page
        // state starts over.
        current = createFragment(modules.get(index).getQs_type());
        // Copied before the fragment is added, so the new page gets the size last set in the
        // dialog.
        current.fontScale = fontScale;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame, current, current.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns a label for the five known module types and null for anything else, and that null is
     * what onInitData uses to drop a module; qsType goes through StringUtil.empty first because a
     * switch on a null String throws NullPointerException.
     */
    static String getTabName(String qsType) {
        switch (StringUtil.empty(qsType)) {
            case "41":
                return "句子跟读";
            case "411":
                return "课文朗读";
            case "413":
                return "背课文";
            case "415":
                return "发音纠正";
            case "416":
                return "连词成句";
            default:
                return null;
        }
    }

    /**
     * Type 41 and any unknown value fall to ArticlePagerFragment. This switch uses qsType directly
     * and is called only for modules onInitData kept.
     */
    static BaseWangFragment createFragment(String qsType) {
        switch (qsType) {
            case "411":
                return new ArticleReadPagerFragment();
            case "413":
                return new ArticleReciteFragment();
            case "415":
                return new ArticlePagerPronFragment();
            case "416":
                return new ArticleLineWordFragment();
            default:
                return new ArticlePagerFragment();
        }
    }

    /**
     * 字号设置，调整后交给当前练习页
     */
    private void showFontScale() {
        // Built in code each time the dialog opens, ranging 0 to 100 and starting at the current
        // fontScale.
        SeekBar seekBar = new SeekBar(mContext);
        seekBar.setMax(100);
        seekBar.setProgress(fontScale);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step updates fontScale, so tabs opened later start with it, and the current
                // page is told at once.
                fontScale = progress;
                if (current != null) {
                    current.updateFontScale(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The dialog has no buttons; changes apply while dragging, and closing it keeps the last
        // value.
        new AlertDialog.Builder(mContext).setTitle("字号").setView(seekBar).show();
    }
}
