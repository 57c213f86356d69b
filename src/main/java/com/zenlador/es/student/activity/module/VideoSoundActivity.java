/*
 * Hosts VideoSoundListFragment in fl_container under an optional title taken from the intent; the
 * activity supplies no presenter of its own.
 */
package com.zenlador.es.student.activity.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.fragment.videoplay.VideoSoundListFragment;
import com.zenlador.es.student.presenter.SimpleListPresenter;
import com.zenlador.es.student.view.TitleBar;

import butterknife.BindView;

/**
 * 趣味配音（/module/8）：配音视频库，由 VideoSoundListFragment 列出
 */
public class VideoSoundActivity extends BaseWangActivity<SimpleListPresenter> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_sound;
    }

    @Override
    public void onInitView() {
        String title = getIntent().getStringExtra("title");
        // An empty or missing title leaves the title bar untouched.
        if (!StringUtil.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void onInitData() {
        Fragment fragment = Fragment.instantiate(this, VideoSoundListFragment.class.getName(), new Bundle());
        // add places the fragment, with empty arguments, without removing anything already in the
        // container, and executePendingTransactions attaches it before onInitData returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected SimpleListPresenter getPresenter() {
        return null;
    }
}
