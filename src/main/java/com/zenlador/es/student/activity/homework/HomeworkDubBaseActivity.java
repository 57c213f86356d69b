/*
 * Shared base for the dub homework screens. It holds the exercise detail taken from the live-data
 * singleton and provides initPlayer, which builds and starts a PlayerView on a local video path.
 * Subclasses supply the layout and presenter, and must set videoURLString before calling
 * initPlayer.
 */
package com.zenlador.es.student.activity.homework;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.HomeworkDubPresenter;
import com.zenlador.es.student.view.PlayerView;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.ijk.OnShowThumbnailListener;
import com.zenlador.es.student.view.ijk.bean.VideoijkBean;

import java.util.List;

@SuppressLint("CheckResult")
public  class HomeworkDubBaseActivity extends BaseWangActivity<HomeworkDubPresenter> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Read once when the activity object is constructed, so the exercise must already be posted
     * before the screen opens; a null value makes every detailBean getter in the subclasses throw.
     */
    public ExerciseDeatailBean detailBean = ExerciseDetailLiveData.getInstance().getValue();

    public PlayerView player;

    //读取路径文件
    public String videoURLString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onInitData() {

    }

    @Override
    protected HomeworkDubPresenter getPresenter() {
        return null;
    }

    /**
     * Builds the player on videoURLString and starts it immediately, with touch left enabled and
     * the centre play button, back button and fullscreen control hidden. The thumbnail comes from
     * the first paper detail's image.
     */
    public void initPlayer(){

        player =  new PlayerView(this, mRootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                // Orientation 1 switches to 0 and any other value switches to 1.
                return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> url) {
                return super.setPlaySource(url);
            }
        }
                .setTitle(detailBean.getExam_attend().getExam_title())
                .hideBack(true)
                .hideFullscreen(true)
                .setForbidDoulbeUp(true)
                .setProcessDurationOrientation(0)
                .setScaleType(1)
                .forbidTouch(false)
                .hideCenterPlayer(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                    ImageUtil.loadImage(mContext, detailBean.getPaper_info().getPaper_detail().get(0).getImg_source_content(), ivThumbnail);
                    }
                })
                .setPlaySource(videoURLString)
                .startPlay();

        if (AppUtil.isPad(mContext)){
            View layout = findViewById(R.id.app_video_box);
            // Assumes the video box sits in a ConstraintLayout in the subclass layout; any other
            // parent type makes this cast throw ClassCastException.
            ConstraintLayout.LayoutParams para = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
            // 平板上视频区域高度设为 300dp（换算成像素）
            para.height = (int)(300 * getResources().getDisplayMetrics().density + 0.5f);
            layout.setLayoutParams(para);
        }
    }
}
