/*
 * Plays one dubbing video in an embedded player, shows its author's avatar, name and date, and
 * lists the entries loaded for the item's paper id. The item and its detail come from two shared
 * LiveData singletons. The fields url, name, header, create and user_id first come from the intent
 * and are later overwritten by click when another entry is chosen. The action button asks the
 * presenter to start an exam and then opens the play screen. Lifecycle, configuration and back
 * events are forwarded to the player.
 */
package com.zenlador.es.student.activity.dubbing;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;
import com.zenlador.es.student.presenter.DubbingLookAcPresenter;
import com.zenlador.es.student.view.PlayerView;
import com.zenlador.es.student.view.ijk.OnShowThumbnailListener;
import com.zenlador.es.student.view.ijk.bean.VideoijkBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DubbingLookActivity extends BaseWangActivity<DubbingLookAcPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_no_voide)
    public LinearLayout layoutNoVoide;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.btn_again)
    TextView btnAgain;



    //个人信息区域
    @BindView(R.id.tv_header)
    ImageView imHeader;

    @BindView(R.id.tv_name)
    TextView tvName;


    @BindView(R.id.tv_area)
    TextView tvTime;

    VoideRecordBean.RetDataBean itemBean;
    DubbingDetailBean detailBean;
    // filled from the intent extras by DubbingLookActivity$$ARouter$$Autowired
    String url = "";
    String name = "";
    String header = "";
    String create = "";
    String user_id = "";
    private PlayerView player;


    @Override
    protected DubbingLookAcPresenter getPresenter() {
        return new DubbingLookAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Injection happens here, before the layout id is returned, so the extra-backed fields
        // hold the launch values from this point on.
        ARouter.getInstance().inject(this);
        return R.layout.activity_dubbing_look;
    }

    @Override
    public void onInitView() {
        itemBean = DubbingItemLiveData.getInstance().getValue();
        // Setup stops when the shared item is missing, which leaves player null; the lifecycle
        // overrides below check for that.
        if (finishAcWithNUll(itemBean)) return;
        // detailBean may be null here; it is only handed on to startExam when the button is
        // tapped.
        detailBean = DubbingDetailLiveData.getInstance().getValue();
        tvTitle.setText(itemBean.getVideo_name());
        // Keeps the display awake while this window is shown, so it does not dim during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //videobox
        player = new PlayerView(this, mRootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                // Flips between the two process/duration orientations: when getScreenOrientation()
                // is 1 the new value is 0, otherwise it is 1.
                return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> lstSource) {
                return super.setPlaySource(lstSource);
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
                .setPlaySource("http://res.dubbing.example" + url)
                .setChargeTie(false, 60)
                .startPlay();
        // throttleFirst drops repeat taps within one second, and the subscription is disposed on
        // DESTROY; errors are passed to PLog.e.
        RxView.clicks(btnAgain).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> mPresenter.startExam(detailBean, new MyCallBack<DubbingDetailBean.ExamAttendBean>() {
                    @Override
                    public void callback(DubbingDetailBean.ExamAttendBean call) {
                        // Runs once the presenter reports the exam start, then finishes this
                        // screen so that back does not return to it.
                        ARouter.getInstance().build("/Dubbing/play").navigation();
                        //跳转到页面
                        finish();
                    }
                }), PLog::e);
        // The presenter sets up the list here; onInitData later feeds it through addDatas.
        mPresenter.init(rvList);
        ImageUtil.loadImageUserHeader(mContext, header, imHeader);
        tvName.setText(StringUtil.empty(name));
        tvTime.setText(StringUtil.getDubbingDateToString(create));
        // The student's numeric id is turned into a string to compare with user_id. A match means
        // the shown dubbing is the student's own, so the button offers a re-dub instead of "dub
        // too".
        if (String.valueOf(EsStudentApp.getInstance().getStudentInfo().getUser_id()).equals(user_id)) {
            btnAgain.setText("重新配音");
        } else {
            btnAgain.setText("我也要配音");
        }
        if (AppUtil.isPad(mContext)) {
            View video = findViewById(R.id.app_video_box);
            // Converts 300 dp to pixels with rounding: at density 2.0, 300 * 2 + 0.5 = 600.5,
            // which the int cast truncates to 600.
            int height = (int) (300 * getResources().getDisplayMetrics().density + 0.5F);
            // The cast requires the video box's layout params to be LinearLayoutCompat params.
            LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) video.getLayoutParams();
            params.height = height;
            video.setLayoutParams(params);
        }
    }


    @Override
    public void onInitData() {
        // Loads the entries for the current item's paper id and hands the result to the
        // presenter's list.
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
        // player stays null when onInitView returned early, hence the null check in each
        // forwarding method.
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
        // When the player returns true it has consumed the back press, and the activity stays
        // open.
        if (player != null && player.onBackPressed(false))
            return;
        super.onBackPressed();
    }

    /**
     * Switches the screen to another dubbing entry. It replaces all five fields with the entry's
     * data, refreshes the author area, and restarts playback with the new url. It then reapplies
     * the button label rule from onInitView.
     */
    public void click(NewBubbingBean dataBean) {
        url = dataBean.getResult_video_path();
        name = dataBean.getUser_name();
        header = dataBean.getUser_avatar();
        create = dataBean.getCreate_time();
        tvName.setText(StringUtil.empty(name));
        user_id = dataBean.getUser_id();
        ImageUtil.loadImageUserHeader(mContext, header, imHeader);
        tvTime.setText(StringUtil.getDubbingDateToString(create));
        // Builds the source the same way as onInitView, with the fixed host prefix plus the path;
        // seekTo(0) starts the new video from its beginning.
        player.setPlaySource("http://res.dubbing.example" + url).startPlay().seekTo(0);
        if (String.valueOf(EsStudentApp.getInstance().getStudentInfo().getUser_id()).equals(user_id)) {
            btnAgain.setText("重新配音");
        } else {
            btnAgain.setText("我也要配音");
        }
    }
}
