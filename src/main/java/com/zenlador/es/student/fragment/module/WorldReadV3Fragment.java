/*
 * Shows the reading exercises of the selected book as cards and opens one when it is tapped.
 * onInitData reads paper_type from the arguments, defaulting to 4 through getPaper_type, and calls
 * loadData. getData asks the presenter for one page of up to 300 items, stores them and sets total
 * just above the list size. holderItem picks the drawables from bookGrade and the progress score.
 * itemClick attaches a throttled click that either shows the no-card prompt for locked positions
 * or loads the exercise detail, publishes it through the shared LiveData singletons and routes to
 * the word-read list screen.
 */
package com.zenlador.es.student.fragment.module;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.ExerciseListV3Bean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BaseListV3Fragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.presenter.BasePageFragmentPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class WorldReadV3Fragment extends BaseListV3Fragment<ExerciseListV3Bean.ListBean> {

    /**
     * Created in getLayoutId and released in onDestroy; getData and itemClick both send their
     * requests through it.
     */
    public BasePageFragmentPresenter presenter;
    /**
     * Items asked for per request; load-more is turned off in onInitData, so this one page has to
     * hold the whole list.
     */
    int pagesize = 300;
    /**
     * Exam id sent unchanged as "0" with every list request.
     */
    String exam_id = "0";

    @Override
    public String getSp_tag() {
        return "book_world";
    }


    @Override
    public void getData(int pages) {
        // Paper type 4, the default from getPaper_type, hides the change-teaching-material control
        // before the request goes out.
        if (paper_type == 4) {
            mTvChangeTeachingMaterial.setVisibility(View.GONE);
        }
        presenter.loadExerciseV3(paper_type, pages, pagesize, exam_id, bookId, "", new MyCallBack<ExerciseListV3Bean>() {

            @Override
            public void callback(ExerciseListV3Bean call) {
                // The page number moves only on success, so a failed request leaves the previous
                // page in place.
                page = pages;
                setmData(call.getList());
                try {
                    // Total is one more than the loaded count, e.g. 12 items give total 13; if
                    // mData is null the exception is caught and total keeps its old value.
                    total = mData.size() + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A failure on the first page shows the no-network state and ends loading, while a
                // failure on a later page only marks that load as failed.
                if (pages == 1) {
                    setNoNet();
                    loadEnd();
                } else {
                    loadFailed();
                }
            }

        });
    }


    @Override
    public void holderItem(ViewHolder holder, ExerciseListV3Bean.ListBean exerciseBean, int postion) {
        int score = 0;
        try {
            // The process value is scaled to a percentage and truncated, e.g. 0.456 becomes 45.6
            // and then 45; if parsing throws, score stays 0.
            score = (int) (100 * StringUtil.parseDouble(exerciseBean.getExam_process()));
        } catch (Exception e) {

        }
        // Grade-7 assets are the defaults; the _v1 progress drawable is kept only when score
        // reaches 99 or more.
        int progressResId = R.drawable.turnout_progressbar_horizontal_card7_v1;
        int resId = R.drawable.ic_bg_grade7;
        int resId_text = R.drawable.ic_top_left;
        // Grade 7 and any unlisted grade share the grade-7 background and badge. Grade 8 swaps the
        // background, badge and progress drawables. Grade 9 swaps the background and progress
        // drawables but keeps the grade-7 badge.
        if (bookGrade == 7) {
            // A score of 98 gets the plain card drawable, while 99 or 100 keeps the _v1 variant.
            if (score < 99) {
                progressResId = R.drawable.turnout_progressbar_horizontal_card7;
            }
        } else if (bookGrade == 8) {
            resId = R.drawable.ic_bg_grade8;
            resId_text = R.drawable.ic_top_left8;
            if (score < 99) {
                progressResId = R.drawable.turnout_progressbar_horizontal_card;
            } else {
                progressResId = R.drawable.turnout_progressbar_horizontal_card_v1;
            }
        } else if (bookGrade == 9) {
            resId = R.drawable.ic_bg_grade9;
            if (score < 99) {
                progressResId = R.drawable.turnout_progressbar_horizontal_card9;
            } else {
                progressResId = R.drawable.turnout_progressbar_horizontal_card9_v1;
            }
        } else {
            if (score < 99) {
                progressResId = R.drawable.turnout_progressbar_horizontal_card7;
            }
        }
        // The iv_bg_1 overlay appears for positions that AppUtil.isLocked reports as locked for
        // this paper type; the same check gates the click in itemClick.
        holder.setVisible(R.id.iv_bg_1, AppUtil.isLocked(postion, paper_type));
        holder.setImageResource(R.id.iv_bg, resId);
        holder.setText(R.id.tv_title, StringUtil.empty(exerciseBean.getUnit_desc(), exerciseBean.getPaper_title()));
        // The second argument is "M" plus the 1-based position, e.g. position 0 gives "M1".
        holder.setText(R.id.tv_until, StringUtil.empty(exerciseBean.getUnit_short_name(), "M" + (postion + 1)));
        ProgressBar pb_process = (ProgressBar) holder.getView(R.id.pb_process);
        // The drawable is loaded fresh for each bind from the chosen resource id and set before
        // the progress value.
        Drawable horizontalProgressBar = getResources().getDrawable(progressResId);
        pb_process.setProgressDrawable(horizontalProgressBar);
        pb_process.setProgress(score);
        // A positive score shows the percentage, the bar and the average score on its grade badge,
        // and hides tv_unselect. A zero score hides those views and shows tv_unselect. Within this
        // branch score is positive, so the score text always comes from Inthalf of avg_score.
        if (score > 0) {
            // A score of 45 is shown as "45%".
            holder.setText(R.id.tv_process, String.format("%d%%", score)).setVisible(R.id.tv_process, true);
            pb_process.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_score, String.format("%s", score == 0 ? "--" : StringUtil.Inthalf(exerciseBean.getAvg_score()))).setVisible(R.id.tv_score, true).setBackgroundRes(R.id.tv_score, resId_text);
            holder.setInvisable(R.id.tv_unselect, false);
        } else {
            holder.setVisible(R.id.tv_process, false);
            holder.setInvisable(R.id.tv_unselect, true);
            pb_process.setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.tv_score, false);
        }
        // Each bind subscribes to the holder's clicks again.
        itemClick(holder, exerciseBean, postion);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_word3_grade7;
    }

    public int getScore(ExerciseListBean.ExerciseBean exerciseBean) {
        return CardUtil.getScore(exerciseBean.getAvg_score());
    }

    public void itemClick(ViewHolder holder, ExerciseListV3Bean.ListBean exerciseBean, int postion) {
        // Only the first click in each 2-second window gets through, so a double tap cannot start
        // two detail loads. The subscription is disposed when the fragment reaches DESTROY.
        RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理点击
                .compose(bindUntilEvent(FragmentEvent.DESTROY))//使用rxlifecycle,在fragment的onDestroy自动解除订阅
                .subscribe(unit -> {
                    // For locked items the no-card prompt is shown and the method returns before
                    // anything is published or loaded.
                    if (AppUtil.isLocked(postion, paper_type)) {


                        CardUtil.showNoCard(this);
                        return;

                    }
                    // The tapped item is stored in ExerciseBeanLiveData before the detail request
                    // is sent.
                    ExerciseBeanLiveData.getInstance().setValue(exerciseBean);
                    this.showLoadingDialog("加载中...");
                    presenter.loadExerciseDetailv3(String.valueOf(paper_type), exerciseBean, new MyCallBack<ExerciseDeatailBean>() {
                        @Override
                        public void callback(ExerciseDeatailBean call) {
                            WorldReadV3Fragment.this.closeLoadingDialog();
                            // The loading dialog is closed before navigating; the route's key is
                            // built from the item by CardUtil.getDirStr.
                            gotoRead(call, CardUtil.getDirStr(exerciseBean), exerciseBean);


                        }

                    });

                }, PLog::e);//异常处理

    }


    /**
     * Stores the detail in ExerciseDetailLiveData before navigating, so it is in place when the
     * target opens. The title is "<short name> <desc>", isFinish is false and key is the directory
     * path.
     */
    public void gotoRead(ExerciseDeatailBean call, String path, ExerciseListV3Bean.ListBean exerciseBean) {

        ExerciseDetailLiveData.getInstance().setValue(call);
        ARouter.getInstance().build("/exercise/wordreadList").withString("title", StringUtil.empty(exerciseBean.getUnit_short_name()) + " " + StringUtil.empty(exerciseBean.getUnit_desc())).withBoolean("isFinish", false).withString("key", path).navigation();

    }

    @Override
    protected int getLayoutId() {
        // The presenter is built here as a side effect of the layout lookup; the layout itself
        // comes from the base class.
        presenter = new BasePageFragmentPresenter(this);
        return super.getLayoutId();
    }


    @Override
    protected void onInitData() {

        setLoadMore(false);

        try {
            // Each observer is tied to this fragment's lifecycle and also removed explicitly in
            // onDestroy; any exception from registering is printed and skipped.
            PaperTypesBeanLiveData.getInstance().observe(this, bean -> {


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ExerciseBeanLiveData.getInstance().observe(this, bean -> {


            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            ExerciseDetailLiveData.getInstance().observe(this, bean -> {


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requires non-null arguments; a missing "paper_type" falls back to getPaper_type().
        paper_type = getArguments().getInt("paper_type", getPaper_type());
        loadData(page);
        plmrv.setBackgroundColor(getContext().getResources().getColor(R.color.colorWhite));

        // The key includes the paper type, e.g. "paper_type_power4" for the default.
        showBanQuan("paper_type_power" + paper_type);


    }

    /**
     * Default paper type used when the arguments carry none; a subclass can override it.
     */
    public int getPaper_type() {
        return 4;
    }

    int paper_type;

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is refreshed on every resume.
        notifyDatas();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singletons outlive this fragment, so its observers are removed here, and the
        // presenter is destroyed only if getLayoutId created it.
        ExerciseBeanLiveData.getInstance().removeObservers(this);
        ExerciseDetailLiveData.getInstance().removeObservers(this);
        PaperTypesBeanLiveData.getInstance().removeObservers(this);
        if (presenter != null) {
            presenter.destory();
        }
    }

}
