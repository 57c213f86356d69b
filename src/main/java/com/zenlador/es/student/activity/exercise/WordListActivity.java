/*
 * Shows a word-reading exercise as a list: a score header, then one row per question from the
 * first paper section, each with its word, phonetic line and recorded score or a not-practised
 * label. The exercise and its detail come from two shared LiveData singletons read in onInitView.
 * Answers are matched to rows by question id and item id. Each onResume recomputes progress and
 * average from the attempts, writes them into the exercise bean, posts it back, and reveals the
 * header once every row has an attempt. Subclasses override initHeader, initAdapter, refreshHeader
 * and onItemClick.
 */
package com.zenlador.es.student.activity.exercise;

import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jakewharton.rxbinding3.widget.RxAdapterView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.SimpleListPresenter;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WordListActivity extends BaseWangActivity<SimpleListPresenter> {

    /**
     * Set from the "isFinish" extra and only forwarded to the pager route in onItemClick.
     */
    public boolean isFinish = false;
    @BindView(R.id.rcv_list)
    ListView rcvList;
    public CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> adapter;
    public List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * Refreshed from data on each onResume. While null, getAnswer finds nothing and every row
     * shows as not practised.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;//做过的答案
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    public ExerciseDeatailBean data;
    public HeaderView headerView;
    public ExerciseListBean.ExerciseBean bean;
    public String path;
    /**
     * When false, row taps do nothing. Defaults to true and can be overridden by the "again" extra
     * or by a subclass's initHeader.
     */
    public boolean again = true;

    @Override
    protected SimpleListPresenter getPresenter() {
        return new SimpleListPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_word_list;
    }


    @Override
    public void onInitView() {
        // Injection runs first so that path, isFinish and again hold the intent values before any
        // later step reads them.
        ARouter.getInstance().inject(this);
        bean = ExerciseBeanLiveData.getInstance().getValue();
        // Setup stops here when finishAcWithNUll reports true for the shared bean; every step
        // below dereferences bean.
        if (finishAcWithNUll(bean)) return;
        // May be null; each later use of data in this method is guarded.
        data = ExerciseDetailLiveData.getInstance().getValue();
        initHeader();
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerView.rootView.setLayoutParams(lp);
        // The header takes list position 0, which shifts every row by one; see onItemClick. It is
        // added before setAdapter, which ListView required before API level 19.
        rcvList.addHeaderView(headerView.rootView);
        // Hidden until onResume finds an attempt for every row; subclasses may show it earlier.
        headerView.setRootVisable(false);

        if (data != null) {
            exam_attend_result = data.getExam_attend_result();
        }
        titleBar.setTitle(bean.getPaper_title());
        titleBar.setOnLeftBackListener(() -> finish());
        titleBar.setOnRightClickListener(() -> DialogUtil.showSchoolReportDialog(mContext));
        if (data != null) {
            // Only the first paper_detail section is listed; an empty section list would throw
            // here.
            mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
        }
        initAdapter();
        rcvList.setAdapter(adapter);
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap opens the pager once.
        RxAdapterView.itemClicks(rcvList).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onItemClick);
        // Seeds the header with the stored average before onResume recomputes it.
        refreshHeader(StringUtil.parseDouble(bean.getAvg_score()));
    }

    /**
     * pos counts the header, so 0 is the header and is ignored. For example, pos 3 opens pager
     * index 2.
     */
    public void onItemClick(Integer pos) {
        if (pos == 0) return;
        if (again) {
            int pager = (pos - 1);
            ARouter.getInstance().build("/exercise/wordreadPager").withBoolean("isFinish", isFinish).withInt("position", pager).navigation();
        }

    }

    @Override
    public void onInitData() {

    }

    public void initHeader() {
        headerView = new HeaderView(getLayoutInflater(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer data) {

            }
        });
    }


    public void initAdapter() {
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(mContext, R.layout.item_word_read, mDatas) {

            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean itemdata, int postion) {
                super.convert(holder, itemdata, postion);
                if (itemdata.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = itemdata.getItems().get(0);
                    holder.setText(R.id.tv_title, item.getItem_content());
                    String qs_id = itemdata.getQs_id();
                    String item_id = item.getItem_id();
                    // A score is shown only when an attempt matches both the question id and the
                    // item id.
                    ExerciseDeatailBean.ExamAttendResultBean answer = getAnswer(qs_id, item_id);
                    if (answer != null) {
                        holder.setText(R.id.atv_score, StringUtil.Inthalf(answer.getExam_score()));
                        holder.setText(R.id.tv_score, "分");
                        int color = CardUtil.getScoreColor(answer.getExam_score());
                        holder.setTextColor(R.id.tv_score, color);
                        holder.setTextColor(R.id.atv_score, color);
                        holder.setVisible(R.id.atv_score, true);
                    } else {
                        holder.setText(R.id.tv_score, "未练习");
                        holder.setTextColor(R.id.tv_score, getResources().getColor(R.color.color_aaaaaa));
                        holder.setVisible(R.id.atv_score, false);
                    }
                    // item_keyword must be a JSON object with "yb" and "desc". Unparsable text or
                    // a missing key is logged, and the phonetic line is cleared.
                    try {
                        // The keyword is parsed again each time the row is bound.
                        JsonParser josnParser = new JsonParser();
                        JsonObject jsonObject = josnParser.parse(item.getItem_keyword()).getAsJsonObject();
                        holder.setText(R.id.tv_yinbiao, "[" + jsonObject.get("yb").getAsString() + "]  " + jsonObject.get("desc").getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.setText(R.id.tv_yinbiao, "");
                    }
                }
            }
        };
    }


    /**
     * A linear scan that returns the first attempt matching both ids. It returns null when there
     * are no attempts or no match. id and item must be non-null, because equals is called on them.
     */
    public ExerciseDeatailBean.ExamAttendResultBean getAnswer(String id, String item) {
        if (exam_attend_result != null) {
            for (ExerciseDeatailBean.ExamAttendResultBean attend : exam_attend_result
            ) {
                if (id.equals(attend.getQs_id()) && item.equals(attend.getItem_id())) {
                    return attend;
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row each time the screen comes back to the front.
        adapter.notifyDataSetChanged();
        if (data != null) {
            exam_attend_result = data.getExam_attend_result();
        }
        if (exam_attend_result != null) {
            // The totals run on an io thread. The result is delivered on the main thread and
            // dropped after DESTROY.
            io.reactivex.Observable.just(exam_attend_result).map(exam_attend_result -> {
                double sum = 0;
                for (ExerciseDeatailBean.ExamAttendResultBean attend : exam_attend_result) {
                    sum += StringUtil.parseDouble(attend.getExam_score());
                }
                // Progress is attempts divided by rows. For example, 3 attempts over 4 rows stores
                // "0.75".
                bean.setExam_process(String.valueOf((exam_attend_result.size() * 1.0) / mDatas.size()));
                double avrage = sum / exam_attend_result.size();
                // With zero attempts, 0/0 gives NaN, so null is stored instead. Scores 80 and 90
                // give sum 170 and store "85.0".
                bean.setAvg_score(exam_attend_result.size() == 0 ? null : String.valueOf(avrage));
                return avrage;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(score -> {
                ExerciseBeanLiveData.getInstance().postValue(bean);
                // The header appears only when the attempt count equals the row count, for example
                // 4 of 4.
                if (exam_attend_result.size() == mDatas.size()) {
                    headerView.setRootVisable(true);
                    refreshHeader(score);
                }

            }, PLog::e);
        }
    }

    public void refreshHeader(Double next) {
        // Rounds half up to a whole number: 84.5 becomes 85 and 84.49 becomes 84.
        int score = new BigDecimal(next).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        headerView.setScore(String.valueOf(score));
        // The background is chosen from the rounded score, not the raw average.
        headerView.setBackgroud(CardUtil.getBgScore((score * 1.0)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The exception is caught so onDestroy finishes even when headerView was never created
            // because onInitView returned early.
            headerView.destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
