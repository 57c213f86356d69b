/*
 * Fragment that binds six views of activity_trans_pager_detail through @BindView: a ViewPager2, a
 * play image, an explanation text, a next control, a progress bar and a title bar. The Autowired
 * injector fills qs_type, paper_type, from and isFinish from the arguments. onInitView and
 * onInitData are empty, so the fragment does nothing with these values itself.
 */
package com.zenlador.es.student.fragment.simulation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.view.CustomImageView;
import com.zenlador.es.student.view.TitleBar;

public class TransPagerDetailV4Fragment extends BaseWangFragment {
    @BindView(R.id.vp2_context)
    public ViewPager2 vp2Context;
    @BindView(R.id.action_2)
    public CustomImageView cpivPlay;
    @BindView(R.id.tv_explain)
    public TextView tvExplain;
    @BindView(R.id.iv_next)
    public TextView ivNext;
    @BindView(R.id.pb)
    public ProgressBar progressBar;
    @BindView(R.id.title_bar)
    public TitleBar title_bar;

    /**
     * Starts as true, but the injector sets it to false when the arguments lack "isFinish".
     */
    public boolean isFinish = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans_pager_detail;
    }

    public String qs_type;
    public int paper_type;
    public String from;

    @Override
    protected void onInitView(View rootView) {
    }

    @Override
    protected void onInitData() {
    }


}
