/*
 * Shows the result of a dubbing attempt. It plays the recorded video and shows the total score,
 * three star ratings, speaking speed and difficulty and tag labels, all taken from intent extras
 * that ARouter injects inside getLayoutId, plus the current item from DubbingItemLiveData. One
 * button's label selects its action: it saves the attempt and posts the updated item on EventBus,
 * closes the screen, or reloads the exam detail, downloads any missing media and moves to the
 * dubbing play route via gotoRead. Lifecycle and configuration callbacks are forwarded to the
 * player.
 */
package com.zenlador.es.student.activity.dubbing;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;
import com.zenlador.es.student.presenter.DubbingEndAcPresenter;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.PlayerView;
import com.zenlador.es.student.view.XLHRatingBar;
import com.zenlador.es.student.view.ijk.OnShowThumbnailListener;
import com.zenlador.es.student.view.ijk.bean.VideoijkBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class DubbingEndActivity extends BaseWangActivity<DubbingEndAcPresenter> {


    /**
     * Read from DubbingItemLiveData in onInitView. It may be null, and then saving posts no score
     * update.
     */
    VoideRecordBean.RetDataBean itemBean;



    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;

    @BindView(R.id.atv_score)
    AppTextView atvScore;
    @BindView(R.id.atv_score_fen)
    TextView atv_score_fen;

    @BindView(R.id.rb_1)
    XLHRatingBar rb1;
    @BindView(R.id.rb_2)
    XLHRatingBar rb2;
    @BindView(R.id.rb_3)
    XLHRatingBar rb3;

    @BindView(R.id.tv_speed)
    TextView tvSpeed;


    @BindView(R.id.layout_again)
    LinearLayout layout_again;
    @BindView(R.id.btn_again)
    TextView btnAgain;


    /**
     * Created in onInitView; each lifecycle forward checks it for null because the callback may
     * run before it exists.
     */
    private PlayerView player;


    @Autowired(name = "exam_id")
    String exam_id;
    @Autowired(name = "result_id")
    String result_id;


    //视频配音相关数据
    @Autowired(name = "url")
    String url = "";
    @Autowired(name = "difficulty")
    int difficulty;
    @Autowired(name = "tag")
    String tag = "";
    @Autowired(name = "title")
    String title = "";//考试名称

    @Autowired(name = "accuracy")
    String accuracy = "";//准确率
    @Autowired(name = "fluency")
    String fluency = "";//流利度
    @Autowired(name = "complete")
    String complete = "";//完整度
    @Autowired(name = "score")
    String score;//总分数
    @Autowired(name = "speed")
    String speed;//语速
    @Autowired(name = "cover_image")
    String cover_image;//封面url



    @Override
    protected DubbingEndAcPresenter getPresenter() {
        return new DubbingEndAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // The @Autowired fields are filled only once this runs, and onInitView reads them.
        ARouter.getInstance().inject(this);
        return R.layout.activity_dubing_end;
    }

    @Override
    public void onInitView() {
        itemBean= DubbingItemLiveData.getInstance().getValue();

        //重写播放器
        player = new PlayerView(this, mRootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                // Flips the progress/duration orientation between 0 and 1 based on the current
                // screen orientation value.
                return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> url) {
                return super.setPlaySource(url);
            }
        }
                .setTitle(title)
                .setProcessDurationOrientation(0)

                .setScaleType(1)
                .forbidTouch(false)

                .hideCenterPlayer(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        ImageUtil.loadImage(mContext, cover_image, ivThumbnail);

                    }
                })
                .setPlaySource("http://res.media.example" + url)
                .setChargeTie(false, 60)
                .startPlay();




        //按钮点击事件：    //"试试其他配音"    //"重新配音"
        RxView.clicks(btnAgain).throttleFirst(1, TimeUnit.SECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // Taps are throttled to the first one per second, and the subscription ends on
                // DESTROY. The label picks the action: the try-other label closes the screen, the
                // re-dub label restarts practice, and any other label saves the attempt.
                if ("试试其他配音".equals(btnAgain.getText().toString())) {
                    finish();

                } else if ("重新配音".equals(btnAgain.getText().toString())) {
                    // A fresh item holding only the title and exam id replaces the shared item, so
                    // the practice flow that follows works on this exam.
                    VoideRecordBean.RetDataBean o = new VoideRecordBean.RetDataBean();
                    o.setPaper_title(title);
                    o.setExam_id(exam_id);
                    DubbingItemLiveData.getInstance().setValue(o);
                    //直接加载原文件重新练习
                    mPresenter.loadDubingDetail(o, new MyCallBack<DubbingDetailBean>() {
                        @Override
                        public void callback(DubbingDetailBean call) {
                            //判断所需文件是否都已下载，如果没有则需要下载

                            //1文件保存路径
                            File filePath = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(o));
                            int count = 0;//统计尚未下载的文件数量


                            // Maps file name to source URL for the image, original audio and video
                            // of the first content entry; equal names collapse into one entry.
                            Map<String, String> map = new HashMap<>();
                            map.put(new File(call.getPaper_content().get(0).getImg_source_content()).getName(), call.getPaper_content().get(0).getImg_source_content());//图片
                            map.put(new File(call.getPaper_content().get(0).getOriginal_source_content()).getName(), call.getPaper_content().get(0).getOriginal_source_content());//原音
                            map.put(new File(call.getPaper_content().get(0).getV_source_content()).getName(), call.getPaper_content().get(0).getV_source_content());//视频文件

                            // If the exam directory exists, only missing non-empty names are
                            // counted. With none missing, the detail opens at once; otherwise the
                            // whole map is handed to downloadFile. Without the directory, every
                            // file is downloaded. Each branch ends in gotoRead.
                            if (filePath.exists() && filePath.isDirectory()) {
                                for (String e : map.keySet()) {
                                    if (!StringUtil.isEmpty(e)) {
                                        if (!new File(filePath, e).exists()) {
                                            count++;//统计尚未下载的文件

                                        }
                                    }
                                }

                                if (count == 0) {//文件都已下载：直接播放
                                    gotoRead(call, o);
                                } else {
                                    mPresenter.downloadFile(map, CardUtil.getDirStrAct(o), o.getExam_id(), new MyCallBack<Integer>() {
                                        @Override
                                        public void callback(Integer result) {
                                            gotoRead(call, o);
                                        }
                                    });
                                }
                            } else {
//2下载
                                mPresenter.downloadFile(map, CardUtil.getDirStrAct(o), o.getExam_id(), new MyCallBack<Integer>() {
                                    @Override
                                    public void callback(Integer result) {
                                        gotoRead(call, o);
                                    }
                                });
                            }

                        }
                    });

                } else {
                    // Saves the attempt by result_id. On success the shared item gets the new
                    // score and is posted on EventBus, and the label switches so the next tap or
                    // back press just closes the screen.
                    mPresenter.dubbingSave(result_id, new MyCallBack<Object>() {
                        @Override
                        public void callback(Object call) {
                            if (itemBean != null) {
                                itemBean.setScore(score);
                                EventBus.getDefault().post(itemBean);//状态改变
                            }
                            btnAgain.setText("试试其他配音");

                        }
                    });


                }
            }
        }, PLog::e);


        tvTitle.setText(title);

        atvScore.setText(score);
        // The score is parsed with 0 as the fallback and coloured by band out of 100: for example,
        // 75 falls in [60, 80) and gets the second colour.
        int color = getColor(StringUtil.parseDouble(score, 0D), 100D);
        atvScore.setTextColor(color);
        atv_score_fen.setTextColor(color);

        // Percentages become 0–5 stars: a fluency of 80 gives 80 * 5 / 100 = 4.0.
        rb1.setRating((float) (StringUtil.parseDouble(fluency) * 5 / 100));//5star
        rb2.setRating((float) (StringUtil.parseDouble(accuracy) * 5 / 100));
        rb3.setRating((float) (StringUtil.parseDouble(complete) * 5 / 100));

        tvSpeed.setText(String.format("%s词/分钟", StringUtil.empty(speed)));

        // Without a result id there is nothing to save, so the button starts as the re-dub action.
        if (StringUtil.isEmpty(result_id)) {
            btnAgain.setText("重新配音");
        }

        // Difficulty 1–3 maps to a label. Any other value, including the default 0, hides the
        // first tag with GONE.
        switch (difficulty) {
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
        }
        if (!StringUtil.isEmpty(tag)) {
            tvTag2.setText(tag);
        } else {
            // INVISIBLE keeps the second tag's space in the layout, unlike the GONE used for the
            // first tag.
            tvTag2.setVisibility(View.INVISIBLE);
        }
        // On tablets the video box height is set to 300dp, converted to pixels with rounding: at
        // density 2.0 this is (int)(600 + 0.5) = 600.
        if (AppUtil.isPad(mContext)) {
            View layout_video = findViewById(R.id.app_video_box);
            LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams) layout_video.getLayoutParams();
            lp.height = (int) (300 * getResources().getDisplayMetrics().density + 0.5f);
            layout_video.setLayoutParams(lp);
        }
    }

    /**
     * Bands are fractions of AllScore: below 0.6, 0.6 to 0.8, 0.8 to 0.9, and 0.9 up to AllScore
     * inclusive. A negative score or one above AllScore gets the same colour as the lowest band.
     */
    private int getColor(double intScore, double AllScore) {
        if (intScore >= AllScore * 0 && intScore < AllScore * 0.6) {
            return Color.parseColor("#FF6E3C");
        } else if (intScore >= AllScore * 0.6 && intScore < AllScore * 0.8) {
            return Color.parseColor("#FFA94D");
        } else if (intScore >= AllScore * 0.8 && intScore < AllScore * 0.9) {
            return Color.parseColor("#41AEFF");
        } else if (intScore >= AllScore * 0.9 && intScore <= AllScore * 1) {
            return Color.parseColor("#30CC75");
        } else {
            return Color.parseColor("#FF6E3C");
        }
    }

    /**
     * Publishes the detail through DubbingDetailLiveData for the play screen, opens the route,
     * then finishes this screen so back does not return here.
     */
    private void gotoRead(DubbingDetailBean detailContentBean, VoideRecordBean.RetDataBean o) {
        DubbingDetailLiveData.getInstance().setValue(detailContentBean);
        ARouter.getInstance().build("/Dubbing/play").navigation();
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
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

        // Once the attempt is saved (the try-other label), back just closes the screen. Otherwise
        // the player may consume the press first, and it is told whether a result id is present.
        if ("试试其他配音".equals(btnAgain.getText().toString())) {
            finish();
        } else {
            if (player != null && player.onBackPressed(!StringUtil.isEmpty(result_id))) {
                return;
            }

            super.onBackPressed();
        }
    }

    @Override
    public void onInitData() {

    }


}
