/*
 * End page of a multi-word phonetic unit homework: it lists each word with its phonetic, meaning
 * and best score, and lets the user practise a word again while the homework hasn't expired.
 * initHeader sets the again flag that the adapter, onInitData and onItemClick all read. onInitData
 * titles the page, reports the end of the homework unless its status is "201", and sets the header
 * text.
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.WordListActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * @Type: HomeWordEndActivity
 * @Describe:音标单元作业(多个item)的结束页面
 */
public class HomeWordEndActivity extends WordListActivity {


    @Override
    public void initHeader() {
        // The flag is set only for a homework bean, true when is_expired is 0; any other bean
        // keeps again's existing value.
        if (bean instanceof HomeWorksBean.HomeworkBean) {
            again = ((HomeWorksBean.HomeworkBean) bean).getIs_expired() == 0;
        }
        headerView = new HeaderHomeWordView(getLayoutInflater(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {

            }
        });

    }

    @Override
    public void refreshHeader(Double next) {
        // With no attendance results the header is left as it is; otherwise next is scored against
        // the first result's item score by ViewLogicUtil.getWordScore before the parent shows it.
        if (data != null && data.getExam_attend_result() != null && data.getExam_attend_result().size() > 0) {
            super.refreshHeader(ViewLogicUtil.getWordScore(next, data.getExam_attend_result().get(0).getItem_score()));
        }

    }

    @Override
    public void initAdapter() {
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(mContext, R.layout.item_end_phonogram, mDatas) {
            // Maps each row holder to the entry it was last bound to; weak keys let dropped
            // holders be garbage-collected with their entries.
            private final Map<ViewHolder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> bound = new WeakHashMap<>();

            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
                // An entry with no items leaves the row untouched; only the first item is shown.
                if (infoBean.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean = infoBean.getItems().get(0);
                    holder.setText(R.id.tv_title, bean.getItem_content());
                    ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(infoBean.getQs_id(), bean.getItem_id(), data.getExam_attend_result());
                    // Recorded before the background parse starts so the result can tell whether
                    // the holder was rebound meanwhile.
                    bound.put(holder, infoBean);
                    Observable.just(infoBean.getItems().get(0).getItem_keyword())
                            .map(s -> {
                                return new JsonParser().parse(s).getAsJsonObject();

                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(object -> {
                                        // A recycled holder now showing another entry ignores this
                                        // late result.
                                        if (bound.get(holder) != infoBean) return;
                                        // The phonetic is wrapped in brackets, with the first
                                        // answer's content passed to StringUtil.empty as the
                                        // alternative to the "yb" value.
                                        holder.setText(R.id.tv_yinbiao, "[" + StringUtil.empty(object.get("yb").getAsString(),
                                                infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content()) + "]");
                                        holder.setText(R.id.tv_means, object.get("desc").getAsString());

                                    }
                                    , PLog::e);


                    // A result shows its score on a background picked from the score text; no
                    // result on an expired homework shows "未练习" in grey; no result while it can
                    // still be practised hides the score.
                    if (answer != null) {
                        String wordScore = ViewLogicUtil.getWordScore(answer.getExam_score(), answer.getItem_score());
                        holder.setVisible(R.id.layout_score, true)
                                .setText(R.id.tv_score, wordScore)
                                .setTextColorRes(R.id.tv_score, R.color.colorWhite)
                                .setVisible(R.id.tv_score_txt, true);
                        holder.setBackgroundRes(R.id.layout_score, CardUtil.getTvBgScore(wordScore));
                    } else {
                        if (!again) {
                            holder.setVisible(R.id.layout_score, true)
                                    .setText(R.id.tv_score, "未练习")
                                    .setTextColorRes(R.id.tv_score, R.color.color_aaaaaa)
                                    .setVisible(R.id.tv_score_txt, false);
                            holder.setBackgroundRes(R.id.layout_score, R.drawable.bg_score_radis_undone);
                        } else {
                            holder.setVisible(R.id.layout_score, false);
                        }
                    }
                }
            }

        };
    }

    @Override
    public void onInitData() {
        super.onInitData();
        if (bean instanceof HomeWorksBean.HomeworkBean) {
            titleBar.setTitle(StringUtil.empty(((HomeWorksBean.HomeworkBean) bean).getExam_title()));
        } else {
            titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        }
        // endHomeWork is skipped for status "201" and receives the again flag.
        if (!"201".equals(bean.getStatus())) {
            mPresenter.endHomeWork(bean, data, again);
        }
        // The header shows only once the homework can no longer be practised, and the
        // tap-to-practise hint is added only while it can.
        if (!again) {
            headerView.setRootVisable(true);
        }
        ((HeaderHomeWordView) headerView).setPageText("下方是每个单词的最高得分" + (again ? "，点击可再次练习" : ""));
    }

    @Override
    public void onItemClick(Integer s) {
        // Position 0 is ignored and the rest shift down by one, e.g. s = 3 opens the word pager at
        // position 2; nothing opens once expired.
        if (s == 0) return;
        if (again) {
            int i = s - 1;
            ARouter.getInstance().build("/homework/wordpager")
                    .withInt("position", i)
                    .withString("from", "/END")
                    .navigation();
        }
    }
}
