/*
 * Shows one dubbing paper: its title, uploader, difficulty and tag labels, an optional score row,
 * a video player for the local dubbing file, and a list filled by the presenter. onInitView reads
 * the item and detail beans from two LiveData singletons, fills the header, builds the player and
 * wires the two click streams; onInitData then asks the presenter for the list entries. Each exit
 * path (redo dubbing, score details, a list entry via click) navigates with ARouter and then
 * finishes this activity. The lifecycle overrides forward pause, resume, destroy, configuration
 * and back events to the player once it exists.
 */
package com.zenlador.es.student.activity.dubbing;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.NewBubbingBean;
import com.zenlador.es.student.bean.NewBubbingList;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;
import com.zenlador.es.student.presenter.DubbingPagerAcPresenter;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.PlayerView;
import com.zenlador.es.student.view.ijk.OnShowThumbnailListener;
import com.zenlador.es.student.view.ijk.bean.VideoijkBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class DubbingPagerActivity extends BaseWangActivity<DubbingPagerAcPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_tag1)
    TextView tvTag1;


    @BindView(R.id.tv_tag2)
    TextView tvTag2;

    @BindView(R.id.tv_uploder)
    TextView tvUploder;//上传人

    @BindView(R.id.tv_score_num)
    AppTextView tvScoreNum;

    @BindView(R.id.tv_fen)
    TextView tvFen;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.layout_no_voide)
    public LinearLayout layoutNoVoide;

    @BindView(R.id.btn_again)
    TextView btnAgain;

    @BindView(R.id.layout_again)
    LinearLayout layoutAgain;

    @BindView(R.id.linearlayout8)
   LinearLayout linearLayoutScore;

    private PlayerView player;

    /**
     * Current list item taken from DubbingItemLiveData in onInitView; onInitData and both click
     * handlers read it later.
     */
    VoideRecordBean.RetDataBean itemBean;

    /**
     * Paper detail taken from DubbingDetailLiveData; it supplies the header text, the score and
     * the extras passed on by both click handlers.
     */
    DubbingDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dubing_pager;
    }

    @Override
    protected DubbingPagerAcPresenter getPresenter() {
        return new DubbingPagerAcPresenter(this);
    }

    @Override
    public void onInitView() {
        itemBean = DubbingItemLiveData.getInstance().getValue();
        // When the helper returns true, the rest of setup is skipped, so detailBean and player
        // stay unset.
        if (finishAcWithNUll(itemBean)) return;
        detailBean = DubbingDetailLiveData.getInstance().getValue();
        tvTitle.setText(detailBean.getPaper_title());
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tvUploder.setText(detailBean.getPaper_content().get(0).getUpload_user_name());
        String url = detailBean.getPaper_content().get(0).getV_source_content();
        // Keeps the last segment of the remote URL with its leading slash, for example
        // ".../v/clip.mp4" gives "/clip.mp4", which is appended to the local dubbing directory
        // below.
        String path = url.substring(url.lastIndexOf("/"));
        // With no score the whole score row is hidden; otherwise the number and its unit share the
        // colour CardUtil picks for that score, and the button text becomes "redo dubbing".
        if (StringUtil.isEmpty(detailBean.getScore())) {
            linearLayoutScore.setVisibility(View.GONE);
        } else {
            linearLayoutScore.setVisibility(View.VISIBLE);
            int color = CardUtil.getScoreColor(detailBean.getScore());
            tvScoreNum.setText(detailBean.getScore());
            tvScoreNum.setTextColor(color);
            tvFen.setTextColor(color);
            btnAgain.setText("重新配音");
        }

        // Difficulty 1, 2 and 3 map to "easy", "average" and "fairly hard"; any other value
        // removes the label with GONE, so it takes no space.
        switch (itemBean.getDifficulty()) {
            case 1:
                tvTag1.setText("容易");
                break;
            case 2:
                tvTag1.setText("一般");
                break;
            case 3:
                tvTag1.setText("较难");
                break;
            default:
                tvTag1.setVisibility(View.GONE);
                break;
        }
        // The second tag shows only the first tag name; for a null or empty list it turns
        // INVISIBLE, which keeps its space in the layout.
        if (itemBean.getTags() != null) {
            if (itemBean.getTags().size() > 0) {
                tvTag2.setText(itemBean.getTags().get(0).getTag_name());
            } else {
                tvTag2.setVisibility(View.INVISIBLE);
            }
        } else {
            tvTag2.setVisibility(View.INVISIBLE);
        }


        player = new PlayerView(this, mRootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                // Flips the progress/duration layout between the two values: orientation 1 gives
                // 0, anything else gives 1.
                return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list) {
                return super.setPlaySource(list);
            }
        }.setTitle(itemBean.getPaper_title())
                .setProcessDurationOrientation(0)
                .setScaleType(1)
                .forbidTouch(false)
                .hideCenterPlayer(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        ImageUtil.loadImage(mContext, itemBean.getSource_content(), ivThumbnail);
                    }
                })
                .setPlaySource(CardUtil.getDubingLocalDirStr(itemBean)+path)
                .startPlay();
        //重新配音
        RxView.clicks(btnAgain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                            // 开始考试
                            mPresenter.startExam(detailBean, new MyCallBack<DubbingDetailBean.ExamAttendBean>() {
                                @Override
                                public void callback(DubbingDetailBean.ExamAttendBean call) {
                                    ARouter.getInstance().build("/Dubbing/play")
                                            .navigation();
                                    finish();
                                }
                            });

                        },
                        PLog::e);
        //考试详情
        RxView.clicks(linearLayoutScore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Unit>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                            // Stays an empty string when the item has no tags, so the "tag" extra
                            // is always present.
                            String tagsNames = "";
                            if (itemBean.getTags() != null) {
                                if (itemBean.getTags().size() > 0) {
                                    tagsNames = itemBean.getTags().get(0).getTag_name();
                                }
                            }
                            ARouter.getInstance().build("/Dubbing/end")
                                    .withString("url", detailBean.getResult_video_path())
                                    .withString("title", detailBean.getPaper_title())
                                    .withString("accuracy", detailBean.getAccuracy())
                                    .withString("fluency", detailBean.getFluency())
                                    .withString("complete", detailBean.getComplete())
                                    .withString("exam_id", detailBean.getExam_id())
                                    .withString("score", detailBean.getScore())
                                    .withString("cover_image", detailBean.getCover_image())
                                    .withString("speed", detailBean.getSpeed())
                                    .withInt("difficulty",itemBean.getDifficulty())
                                    .withString("tag",tagsNames)
                                    .navigation();
                            finish();
                        },
                        PLog::e);
        // The presenter takes the list view here; onInitData later passes the loaded entries to
        // the same presenter.
        mPresenter.init(rvList);
        // On tablets the video box is fixed to 300 dp, converted to pixels with rounding: at
        // density 2.0, 300 * 2.0 + 0.5 = 600.5, cast to 600. The cast assumes the box sits in a
        // LinearLayout.
        if (AppUtil.isPad(mContext)) {
            View view = findViewById(R.id.app_video_box);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) view.getLayoutParams();
            llp.height = (int) ((300 * this.getResources().getDisplayMetrics().density) + 0.5f);
            view.setLayoutParams(llp);
        }
    }

    @Override
    public void onInitData() {
        // Loads the other users' dubbings for this paper id and gives the result to the presenter;
        // itemBean must already be set by onInitView.
        mPresenter.loadUserList(itemBean.getPaper_id(), new MyCallBack<NewBubbingList>() {
            @Override
            public void callback(NewBubbingList call) {
                mPresenter.addDatas(call);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The player is created only in onInitView, so each lifecycle hook checks it for null
        // before forwarding.
        if (player != null)
            player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null)
            player.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back; when it returns true, the activity
        // stays open.
        if (player != null && player.onBackPressed(false)) return;
        super.onBackPressed();
    }

    /**
     * Opens the viewer route for one list entry, passing its video path, user name, avatar,
     * creation time and user id, then closes this screen.
     */
    public void click(NewBubbingBean newBubbingBean) {
        ARouter.getInstance().build("/Dubbing/look")
                .withString("url", newBubbingBean.getResult_video_path())
                .withString("name", newBubbingBean.getUser_name())
                .withString("header", newBubbingBean.getUser_avatar())
                .withString("create", newBubbingBean.getCreate_time())
                .withString("user_id", newBubbingBean.getUser_id())
                .navigation();
        finish();
    }
}
