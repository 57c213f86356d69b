/*
 * Shows the screen before a word exercise starts. It reads the chosen exercise and its detail from
 * two shared LiveData singletons, then shows a practiced/total counter. It lists the words of the
 * paper's first section with each word's phonetic, meaning and any earlier score. A button tap
 * routes to the word pager and closes this screen. The exercise bean must be set before launch,
 * because when it is null the activity finishes at once. The detail bean is read only after that
 * check and feeds the title, the counter, the list and the button text.
 */
package com.zenlador.es.student.activity.homework;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomeWordReadyActivity extends BaseWangActivity<BasePresenter> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rec_list)
    RecyclerView recList;
    @BindView(R.id.btn_answer1)
    Button btnAnswer1;

    /**
     * Exercise chosen before launch. A homework bean supplies its own title, and any other kind
     * takes the title from the detail's exam attend record.
     */
    ExerciseListBean.ExerciseBean exerciseBean;
    ExerciseDeatailBean data;
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> adapter;

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, since the screen builds everything from the two LiveData values.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_word_ready;
    }

    @Override
    public void onInitView() {
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // When this check is true the method returns at once, so nothing below touches a null
        // bean.
        if (finishAcWithNUll(exerciseBean))
            return;
        data = ExerciseDetailLiveData.getInstance().getValue();
        if (exerciseBean instanceof HomeWorksBean.HomeworkBean) {
            titleBar.setTitle(StringUtil.empty(((HomeWorksBean.HomeworkBean) exerciseBean).getExam_title()));
        } else {
            titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        }
        // Counts attend results as practiced answers, and a null result list counts as zero.
        String s = "已练习：" + (data.getExam_attend_result() == null ? 0 : data.getExam_attend_result().size());
        int l = s.length();
        SpannableString spannableString = new SpannableString(s + "/" + data.getPaper_info().getItem_num());
        // Colours only the count. The label is four characters long, so the span runs from index 4
        // to the end of the count. For example, 3 results and 20 items give "已练习：3/20" with only
        // "3" coloured.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 4, l, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNum.setText(spannableString);
        initAdapter();
        recList.setLayoutManager(new LinearLayoutManager(mContext));
        recList.setAdapter(adapter);
        // The button reads as start when there are no results yet and as continue once any exist.
        if (data.getExam_attend_result() == null || data.getExam_attend_result().size() == 0) {
            btnAnswer1.setText("开始答题");
        } else {
            btnAnswer1.setText("继续答题");
        }
        // Taps are throttled to one every two seconds so a double tap cannot open the pager twice.
        // The subscription is disposed when the activity is destroyed.
        RxView.clicks(btnAnswer1)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(s1 -> {
                    goToPager();

                }, PLog::e);
    }

    /**
     * Builds the list adapter over the info entries of the paper's first detail section only, and
     * each row uses its question's first item.
     */
    public void initAdapter() {
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(mContext, R.layout.item_end_phonogram, data.getPaper_info().getPaper_detail().get(0).getInfo()) {
            @Override
            public void convert(final ViewHolder holder, final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean, final int postion) {
                // Rows whose question has no items are left unbound.
                if (bean.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = bean.getItems().get(0);
                    holder.setText(R.id.tv_title, itemsBean.getItem_content());
                    // Looks up this learner's earlier result for the question and item, where null
                    // means the item is not answered yet.
                    ExerciseDeatailBean.ExamAttendResultBean bean1 = ExamUtil.getAnswer(bean.getQs_id(), itemsBean.getItem_id(), data.getExam_attend_result());
                    // Parses the item's keyword JSON off the main thread and applies the phonetic
                    // and meaning back on the main thread. Parse errors go to PLog.
                    Observable.just(bean.getItems().get(0).getItem_keyword())
                            .map(s -> new JsonParser().parse(s).getAsJsonObject())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(object -> {
                                // The holder may have been recycled for another row before parsing
                                // finished, so the result is dropped to keep old text off the
                                // wrong row.
                                if (holder.getAdapterPosition() != postion) return;
                                holder.setText(R.id.tv_yinbiao, "[" + StringUtil.empty(object.get("yb").getAsString(), bean.getItems().get(0).getAnswers().get(0).getAnswer_content()) + "]");
                                holder.setText(R.id.tv_means, object.get("desc").getAsString());
                            }, PLog::e);
                    // Scored rows show the score badge with a background picked from the score
                    // text. Unscored rows hide the badge, which also clears one left over by a
                    // recycled row.
                    if (bean1 != null) {
                        String ws = ViewLogicUtil.getWordScore(bean1.getExam_score(), bean1.getItem_score());
                        holder.setVisible(R.id.layout_score, true).setText(R.id.tv_score, ws);
                        holder.setBackgroundRes(R.id.layout_score, CardUtil.getTvBgScore(ws));
                    } else {
                        holder.setVisible(R.id.layout_score, false);
                    }
                }
            }
        };
    }

    @Override
    public void onInitData() {

    }

    /**
     * Finishes after navigating, so this screen is removed once the pager opens.
     */
    public void goToPager() {
        ARouter.getInstance().build("/homework/wordpager").navigation();
        finish();
    }
}
