/*
 * Backs a fragment that shows the outcome of a finished exercise or homework and lets the student
 * start it again. initDate takes the current exercise from ExerciseBeanLiveData and loads its
 * detail through loadExerciseDetail. It then fills mDatas with a null header slot followed by the
 * paper's question groups. The adapter built in initList turns slot 0 into a summary header
 * (homework or normal variant, chosen by cus_from) and every other slot into a per-group score
 * row, with the sums computed on an io thread and shown on the main thread. takeAgin starts a new
 * attempt where needed, checks that the paper's asset files are on disk, downloads them through
 * downloadFile with a progress dialog if not, and then routes to the reading page through
 * gotoRead. initDate must run after initList so the loaded rows reach a live adapter, and destory
 * stops any running download.
 */
package com.zenlador.es.student.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.HeaderTransEndV3Binding;
import com.zenlador.es.student.databinding.HeaderTransNormalEndV3Binding;
import com.zenlador.es.student.databinding.ItemTransAnswerMainV3Binding;
import com.zenlador.es.student.fragment.trans.TransEndV3Fragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.DownloadProcessDialog;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TransEndV3FgPresenter extends BaseFPresenter<TransEndV3Fragment> {

    /**
     * Backing list shared with the adapter: index 0 is always a null placeholder for the header
     * row, and the remaining entries are the paper_detail groups. It is cleared and refilled in
     * initDate's callback, and the change is shown by the notifyDataSetChanged in onResume.
     */
    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean> mDatas = new ArrayList<>();
    /**
     * Exercise detail set by initDate's callback and read by both header bindings and by takeAgin.
     * mDatas is filled in the same callback, so no row is bound before this is set.
     */
    public ExerciseDeatailBean deatailBean;
    /**
     * The exercise or homework being shown, taken from ExerciseBeanLiveData in initDate. Its
     * cus_from picks every branch in this class: 1 or 2 take the exercise endpoints and route, 3
     * takes the homework ones.
     */
    public ExerciseListBean.ExerciseBean exerciseBean;
    /**
     * Progress dialog for the current asset download; it is reset to null when a download finishes
     * or fails and in destory.
     */
    DownloadProcessDialog processDialog;
    /**
     * Manager for the current download; downloadFile disposes any previous one before creating a
     * new one, so only the latest download keeps running.
     */
    DownLoadManager downloadHelper;
    CommonBindAdapter adapter;
    /**
     * Click action shared by the homework header and the rows; it opens the confirm card on the
     * fragment.
     */
    Runnable runnable;
    /**
     * Computed in initList from the logged-in student info; it only takes effect for homework
     * (cus_from 3), where it hides scores.
     */
    boolean isExpire = false;

    /**
     * Cached answer list from deatailBean, refreshed in initDate and whenever a header is bound;
     * it stays null until the first detail arrives.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    public TransEndV3FgPresenter(TransEndV3Fragment view) {
        super(view);

    }

    /**
     * Builds the adapter over mDatas and attaches it with a vertical LinearLayoutManager. Binding
     * reads exerciseBean and deatailBean, which only exist once initDate's load has filled mDatas.
     */
    public void initList(RecyclerView recList) {

        // The flag is read once here, so a change in the student info only shows after initList
        // runs again.
        isExpire = AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
        runnable = new Runnable() {
            @Override
            public void run() {
                CardUtil.showConfirmCard((BaseWangFragment) view);
            }
        };
        // The default layout is the row layout; createBinding swaps it for a header layout when
        // the view type calls for one.
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean, ViewDataBinding>(view.mContext, R.layout.item_trans_answer_main_v3, mDatas) {
            @Override
            public int getItemViewType(int position) {
                // Position 0 is the header: type 2 (homework header) when cus_from is 3, otherwise
                // type 3 (normal header). Every other position is a type 1 question-group row.
                if (position == 0) {
                    if (exerciseBean.getCus_from() == 3) {
                        return 2;
                    } else {
                        return 3;
                    }
                }
                return 1;
            }

            @Override
            public ViewDataBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                // The mLayoutId argument is replaced only for header types, so types 2 and 3
                // inflate their own header layouts while type 1 keeps the row layout passed in.
                if (viewType != 1) {
                    if (viewType == 2) {
                        mLayoutId = R.layout.header_trans_end_v3;
                    } else {
                        mLayoutId = R.layout.header_trans_normal_end_v3;
                    }
                }

                return DataBindingUtil.inflate(layoutInflater, mLayoutId, parent, false);
            }


            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                // Row branch: position maps straight into mDatas because slot 0 is the null header
                // placeholder; for example, position 1 shows the first paper_detail group.
                if (getItemViewType(position) == 1) {
                    ItemTransAnswerMainV3Binding binding = (ItemTransAnswerMainV3Binding) holder.getBinding();
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean item_txt = mDatas.get(position);
                    binding.tvNo.setText(item_txt.getQs_title());
                    // Whether the question view accepts input comes from the fragment's item flag.
                    binding.tavQs.setEnabled(view.item);
                    binding.setClickLis(runnable);
                    // Expiry only applies to homework; for other sources the row is always shown
                    // as not expired, whatever isExpire holds.
                    if (exerciseBean.getCus_from() == 3) {
                        binding.tavQs.setExpire(isExpire);
                        binding.setIsExpire(isExpire);
                    } else {
                        binding.tavQs.setExpire(false);
                        binding.setIsExpire(false);
                    }
                    binding.tavQs.setData(item_txt, deatailBean);
                    binding.tavQs.setRunable(runnable);
                    // Adds up, for every item in this group, its full item_score into returnd[0]
                    // and, for items with a matching answer, the answer's exam_score into
                    // returnd[1]. For example, items worth 2 and 3 with only the first answered
                    // for 1.5 give 1.5 and 5.0.
                    Observable.just(item_txt).map(itemsBean -> {
                        Double[] returnd = new Double[2];
                        returnd[0] = returnd[1] = 0d;
                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean : itemsBean.getInfo()) {
                            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean1 : infoBean.getItems()) {
                                // Looks up the answer for this question and item id pair in the
                                // detail's result list; unanswered items yield null and add
                                // nothing to the earned score.
                                ExerciseDeatailBean.ExamAttendResultBean answer = ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), itemsBean1.getItem_id(), deatailBean.getExam_attend_result());
                                returnd[0] += StringUtil.parseDouble(itemsBean1.getItem_score());
                                if (answer != null) {
                                    // A score that cannot be read is skipped rather than failing
                                    // the whole sum for the row.
                                    try {
                                        returnd[1] += StringUtil.parseDouble(answer.getExam_score());
                                    } catch (Exception e) {

                                    }

                                }

                            }
                        }
                        // The pair is handed to the main thread; the subscription is disposed when
                        // the fragment is destroyed, so a recycled or dead binding is not written
                        // to after that.
                        return returnd;
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(returnd -> {
                                // Both values are rounded half-up to one decimal, so 2.25 shows as
                                // 2.3 and a total of 5 shows as /5.0.
                                binding.tvItemScore.setText(BigDecimal.valueOf(returnd[1]).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
                                binding.tvItemCount.setText("/" + BigDecimal.valueOf(returnd[0]).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
                            }, PLog::e);


                } else if (getItemViewType(position) == 2) {
                    // Homework header: paper totals, publish and deadline times, average and
                    // completion, answer breakdown, and the pass marker.
                    HeaderTransEndV3Binding binding = (HeaderTransEndV3Binding) holder.getBinding();
                    binding.setIsExpire(isExpire);
                    binding.setClickLis(runnable);
                    // Shows the paper's total score and the question and item counts from the
                    // paper info.
                    binding.textView70.setText(String.format("总分%s分", deatailBean.getPaper_info().getPaper_score()));
                    binding.tvTotalNum.setText(String.format("(共%d道题，%d小题)", deatailBean.getPaper_info().getQuestion_num(), deatailBean.getPaper_info().getItem_num()));
                    // Type 2 is only returned when cus_from is 3, and this branch casts
                    // exerciseBean to the homework bean on that basis.
                    HomeWorksBean.HomeworkBean homeworkBean = (HomeWorksBean.HomeworkBean) exerciseBean;
                    long start = 0;
                    long end = 0;
                    // Times arrive as seconds and are turned into milliseconds; an unreadable
                    // value leaves 0, which is then passed on to the time formatter.
                    try {
                        start = Long.parseLong(homeworkBean.getPublish_time()) * 1000;
                    } catch (Exception e) {

                    }
                    try {
                        end = Long.parseLong(homeworkBean.getFinish_time()) * 1000;
                    } catch (Exception e) {

                    }
                    // Both times are formatted with Time.getHomeWorkRes and placed into the
                    // labelled texts.
                    binding.tvStartTime.setText(String.format("布置时间：%s", Time.getHomeWorkRes(start)));
                    binding.tvEndTime.setText(String.format("截止时间：%s", Time.getHomeWorkRes(end)));

                    // Refreshes the cached answer list from the current detail before deciding
                    // whether to show figures or zeros.
                    if (deatailBean != null) {
                        exam_attend_result = deatailBean.getExam_attend_result();
                    }
                    //处理顶部数据展示
                    if (exam_attend_result != null) {

                        //计算平均分
                        Observable.just(exam_attend_result)
                                .map(results -> {
                                    // Sums exam_score over all answers and divides by item_num (0
                                    // is treated as 1), which gives a per-item average. It also
                                    // stores answered/items as exam_process, so 8 answers out of
                                    // 10 items give 0.8, and a score sum of 12 gives an average of
                                    // 1.2.
                                    double avgScore = 0;
                                    for (ExerciseDeatailBean.ExamAttendResultBean resultBean : results) {
                                        avgScore += StringUtil.parseDouble(resultBean.getExam_score());
                                    }
                                    exerciseBean.setExam_process(String.valueOf(results.size() * 1.0 / (deatailBean.getPaper_info().getItem_num() == 0 ? 1 : deatailBean.getPaper_info().getItem_num())));
                                    avgScore = avgScore / (deatailBean.getPaper_info().getItem_num() == 0 ? 1 : deatailBean.getPaper_info().getItem_num());
                                    // With no answers the average is stored as null rather than 0.
                                    exerciseBean.setAvg_score(results.size() == 0 ? null : String.valueOf(avgScore));

                                    return avgScore;

                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(avg_score -> {
                                    // Publishes the updated exerciseBean so other observers of the
                                    // shared LiveData see the new process and average.
                                    ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                    // Multiplying back by item_num restores the raw total, so 1.2
                                    // × 10 shows 12. When expired, the text is blank.
                                    binding.tvScore.setText(isExpire ? "" : StringUtil.Doublehalf((avg_score * deatailBean.getPaper_info().getItem_num())));

                                    // Percentage of the paper score, rounded half-up to a whole
                                    // number; paper_score falls back to 1 when it can't be parsed.
                                    // A total of 12 on a 20-point paper gives 60.
                                    int score = new BigDecimal(avg_score * deatailBean.getPaper_info().getItem_num() *
                                            100 / StringUtil.parseDouble(deatailBean.getPaper_info().getPaper_score(), 1).doubleValue()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                    binding.tvScorePre.setText(isExpire ? "?%" : String.format("%d%%", score));
                                    binding.pbScore.setProgress(isExpire ? 0 : score);

                                    // Completion is answered results over items as a whole
                                    // percentage, so 8 of 10 gives 80%; it is shown even when
                                    // expired.
                                    int completePre =
                                            new BigDecimal(exam_attend_result.size() * 100d / (deatailBean.getPaper_info().getItem_num() == 0 ? 1 : deatailBean.getPaper_info().getItem_num())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                    binding.tvComplerePre.setText(String.format("%d%%", completePre));
                                    binding.pbComplete.setProgress(completePre);
                                    // Writes the total and the percentage back into the attend
                                    // record, which the pass check below and AppUtil.hwNext read.
                                    deatailBean.getExam_attend().setScore(String.valueOf(avg_score * (deatailBean.getPaper_info().getItem_num() == 0 ? 1 : deatailBean.getPaper_info().getItem_num())));
                                    deatailBean.getExam_attend().setRatio_score(score);
                                    if (deatailBean != null) {
                                        //处理是否合格。
                                        view.again = AppUtil.hwNext(deatailBean);
                                        // The pass marker appears only when a ratio setting
                                        // exists; it is selected when the score percentage is
                                        // below that setting, so 60 against 70 is selected.
                                        if (deatailBean.getExam_attend().getRatio_setting() != null) {
                                            binding.ivStandard.setVisibility(View.VISIBLE);
                                            binding.ivStandard.setSelected(deatailBean.getExam_attend().getRatio_score() < deatailBean.getExam_attend().getRatio_setting().doubleValue());

                                        } else {
                                            // With no ratio setting the marker is hidden.
                                            binding.ivStandard.setVisibility(View.GONE);

                                        }
                                    } else {
                                        binding.ivStandard.setVisibility(View.GONE);
                                    }

                                }, PLog::e);


                        //计算答题状况
                        Observable.just(deatailBean)
                                .map(bean -> {
                                    // Builds one result per item across the whole paper. Items
                                    // with no answer get a placeholder with the answer "-" and
                                    // score "0.00", so the breakdown counts every item, answered
                                    // or not.
                                    List<ExerciseDeatailBean.ExamAttendResultBean> items_temp = new ArrayList<>();
                                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean info : bean.getPaper_info().getPaper_detail()) {
                                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoData : info.getInfo()) {
                                            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : infoData.getItems()) {
                                                ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean = ViewLogicUtil.getAttendAnswer(infoData.getQs_id(), itemsBean.getItem_id(), bean.getExam_attend_result());
                                                if (examAttendResultBean != null)
                                                    examAttendResultBean.setCus_total(itemsBean.getItem_score());
                                                else {//可能出现不全面的情况
                                                    examAttendResultBean = new ExerciseDeatailBean.ExamAttendResultBean();
                                                    examAttendResultBean.setQs_id(infoData.getQs_id());
                                                    examAttendResultBean.setItem_id((itemsBean.getItem_id()));
                                                    examAttendResultBean.setCus_total(itemsBean.getItem_score());
                                                    examAttendResultBean.setUser_answer("-");
                                                    examAttendResultBean.setExam_score("0.00");
                                                }
                                                // Items already answered have their item_score
                                                // copied into cus_total, which the classification
                                                // step compares against.
                                                items_temp.add(examAttendResultBean);
                                            }
                                        }
                                    }
                                    return items_temp;
                                })
                                .map(resultBeans -> {//0 全对 1未作答 2失分
                                    // Classifies each result into full marks, unanswered and lost
                                    // points. Full marks needs exam_score to equal cus_total as
                                    // text, so both strings must use the same format to match.
                                    int[] statistical = new int[3];

                                    for (ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean : resultBeans) {
                                        if (examAttendResultBean.getExam_score().equals(examAttendResultBean.getCus_total())) {
                                            statistical[0]++;
                                        } else if ("-".equals(examAttendResultBean.getUser_answer()) || "未作答".equals(examAttendResultBean.getUser_answer())) {
                                            statistical[1]++;
                                        } else {
                                            statistical[2]++;
                                        }
                                    }
                                    // Index 0 holds full-mark items, 1 unanswered items and 2
                                    // items with lost points.
                                    return statistical;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(result -> {
                                    // Counts go to their labels by index: 0 to the full-marks
                                    // label, 2 to the lost label, 1 to the undone label.
                                    binding.tvTotalScore.setText(String.format("%d", result[0]));
                                    binding.tvLostScore.setText(String.format("%d", result[2]));

                                    binding.tvUndone.setText(String.format("%d", result[1]));
                                }, PLog::e);

                    } else {
                        // With no answer list the score and completion figures are zeroed; the
                        // breakdown counts and pass marker are left as they are.
                        binding.tvScore.setText(String.valueOf(0));
                        binding.tvScorePre.setText(String.format("%d%%", 0));
                        binding.pbScore.setProgress(0);

                        binding.tvComplerePre.setText(String.format("%d%%", 0));
                        binding.pbComplete.setProgress(0);
                    }


                } else {

                    // Normal (non-homework) header: never shown as expired, and carries the paper
                    // title in place of the homework times.
                    HeaderTransNormalEndV3Binding binding = (HeaderTransNormalEndV3Binding) holder.getBinding();
                    binding.setIsExpire(false);
                    // Same paper total and question/item count lines as the homework header.
                    binding.textView70.setText(String.format("总分%s分", deatailBean.getPaper_info().getPaper_score()));
                    binding.tvTotalNum.setText(String.format("(共%d道题，%d小题)", deatailBean.getPaper_info().getQuestion_num(), deatailBean.getPaper_info().getItem_num()));
                    // Title comes from the exercise bean rather than the detail.
                    binding.tvTitleTxt.setText(exerciseBean.getPaper_title());
                    if (deatailBean != null) {
                        // Same answer-list refresh as the homework header before the null check
                        // below.
                        exam_attend_result = deatailBean.getExam_attend_result();
                    }
                    //处理顶部数据展示
                    if (exam_attend_result != null) {
                        //计算平均分
                        Observable.just(exam_attend_result)
                                .map(results -> {
                                    // Same average and exam_process computation as the homework
                                    // header: score sum and answered count over item_num, with 0
                                    // items treated as 1.
                                    double avgScore = 0;
                                    for (ExerciseDeatailBean.ExamAttendResultBean resultBean : results) {
                                        avgScore += StringUtil.parseDouble(resultBean.getExam_score());
                                    }
                                    exerciseBean.setExam_process(String.valueOf(results.size() * 1.0 / (deatailBean.getPaper_info().getItem_num() == 0 ? 1 : deatailBean.getPaper_info().getItem_num())));
                                    avgScore = avgScore / (deatailBean.getPaper_info().getItem_num() != 0 ? deatailBean.getPaper_info().getItem_num() : 1);
                                    // With no answers the average is again stored as null.
                                    exerciseBean.setAvg_score(results.size() == 0 ? null : String.valueOf(avgScore));
                                    return avgScore;

                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(avg_score -> {
                                    // Publishes the updated exercise to the shared LiveData before
                                    // filling the texts.
                                    ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                    // Score, percentage and completion are shown here without any
                                    // expiry masking, and the attend record and pass marker are
                                    // not touched in this branch.
                                    binding.tvScore.setText(StringUtil.Doublehalf((avg_score * deatailBean.getPaper_info().getItem_num())));
                                    // Percentage of paper_score rounded half-up, with 1 as the
                                    // fallback for an unreadable paper_score.
                                    int score = new BigDecimal(avg_score * deatailBean.getPaper_info().getItem_num() *
                                            100 / StringUtil.parseDouble(deatailBean.getPaper_info().getPaper_score(), 1).doubleValue()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                                    binding.tvScorePre.setText(String.format("%d%%", score));
                                    binding.pbScore.setProgress(score);

                                    // Completion is answered count over item_num as a whole
                                    // percentage, as in the homework header.
                                    int completePre =
                                            new BigDecimal(exam_attend_result.size() * 100d / (deatailBean.getPaper_info().getItem_num() == 0 ? 1 : deatailBean.getPaper_info().getItem_num())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                    binding.tvComplerePre.setText(String.format("%d%%", completePre));
                                    binding.pbComplete.setProgress(completePre);


                                }, PLog::e);


                        //计算答题状况
                        Observable.just(deatailBean)
                                .map(bean -> {
                                    // Same full-item walk as the homework header; the placeholders
                                    // here carry only the total, the "-" answer and the "0.00"
                                    // score.
                                    List<ExerciseDeatailBean.ExamAttendResultBean> items_temp = new ArrayList<>();
                                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean info : bean.getPaper_info().getPaper_detail()) {
                                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoData : info.getInfo()) {
                                            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : infoData.getItems()) {
                                                ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean = ViewLogicUtil.getAttendAnswer(infoData.getQs_id(), itemsBean.getItem_id(), bean.getExam_attend_result());
                                                if (examAttendResultBean != null)
                                                    examAttendResultBean.setCus_total(itemsBean.getItem_score());
                                                else {//可能出现不全面的情况
                                                    examAttendResultBean = new ExerciseDeatailBean.ExamAttendResultBean();
                                                    examAttendResultBean.setCus_total(itemsBean.getItem_score());
                                                    examAttendResultBean.setUser_answer("-");
                                                    examAttendResultBean.setExam_score("0.00");
                                                }
                                                items_temp.add(examAttendResultBean);
                                            }
                                        }
                                    }
                                    return items_temp;
                                })
                                .map(resultBeans -> {//0 全对 1未作答 2失分
                                    // Same three-way tally: full marks by text equality of score
                                    // and total, then unanswered, then lost.
                                    int[] statistical = new int[3];

                                    for (ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean : resultBeans) {
                                        if (examAttendResultBean.getExam_score().equals(examAttendResultBean.getCus_total())) {
                                            statistical[0]++;
                                        } else if ("-".equals(examAttendResultBean.getUser_answer()) || "未作答".equals(examAttendResultBean.getUser_answer())) {
                                            statistical[1]++;
                                        } else {
                                            statistical[2]++;
                                        }
                                    }
                                    return statistical;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(result -> {
                                    // Counts are shown by index in the same way as the homework
                                    // header.
                                    binding.tvTotalScore.setText(String.format("%d", result[0]));
                                    binding.tvLostScore.setText(String.format("%d", result[2]));
                                    binding.tvUndone.setText(String.format("%d", result[1]));
                                }, PLog::e);

                    } else {
                        // No answer list: score and completion are zeroed, and the breakdown
                        // counts keep their previous text.
                        binding.tvScore.setText(String.valueOf(0));
                        binding.tvScorePre.setText(String.format("%d%%", 0));
                        binding.pbScore.setProgress(0);

                        binding.tvComplerePre.setText(String.format("%d%%", 0));
                        binding.pbComplete.setProgress(0);
                    }

                }

            }
        };

        // The adapter is attached here; rows only appear once initDate fills mDatas and onResume
        // notifies.
        recList.setLayoutManager(new LinearLayoutManager(view.mContext));
        recList.setAdapter(adapter);


    }

    /**
     * Loads the detail for exam_id and refreshes the page. It does nothing when no exercise has
     * been published to ExerciseBeanLiveData.
     */
    public void initDate(String exam_id) {
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        if (exerciseBean == null) return;
        loadExerciseDetail(exam_id, new MyCallBack<ExerciseDeatailBean>() {
            @Override
            public void callback(ExerciseDeatailBean call) {
                deatailBean = call;
                mDatas.clear();
                // Reserves position 0 for the header before the groups are added, so the groups
                // occupy positions 1 to n.
                mDatas.add(null);
                mDatas.addAll(deatailBean.getPaper_info().getPaper_detail());
                if (deatailBean != null) {
                    exam_attend_result = deatailBean.getExam_attend_result();
                }
                // Refreshes the adapter and the fragment now that data exists, then lets the
                // fragment handle its dialog event.
                TransEndV3FgPresenter.this.onResume();
                view.doDialogEvent();
            }
        });

    }

    /**
     * Picks the detail endpoint by cus_from and passes the parsed detail to callBack. For an
     * unknown cus_from it only shows a toast, and callBack is never called.
     */
    public void loadExerciseDetail(String exam_id, MyCallBack<ExerciseDeatailBean> callBack) {
        Observable observable = null;
        if (exerciseBean.getCus_from() == 1 || exerciseBean.getCus_from() == 2) {
            observable = api.v2StudentExerciseDetail(SpUtil.getKeyUserToken(), exam_id);
        } else if (exerciseBean.getCus_from() == 3) {
            observable = api.v2HomeWorkDetail(SpUtil.getKeyUserToken(), exam_id);
        } else {
            ToastUtil.showShort("undefine cus_from");
            return;
        }
        view.HttpSilent(observable
                .map(o -> GsonUtil.fromJson((String) o, ExerciseDeatailBean.class)), new BaseServer<BaseBean<ExerciseDeatailBean>>() {


            @Override
            public void onNext(BaseBean<ExerciseDeatailBean> execisBaseBean) {
                // An attend id of 0 means no attempt record yet. A start request obtains one,
                // patches it into the detail and only then calls back, so the callback can follow
                // two requests.
                if (execisBaseBean.getRetData().getExam_attend().getExam_attend_id() == 0) {//处理暨练没有答题没有获取到exam_attend_id 的情况重新调用接口获取
                    Map map = new HashMap<>();
                    map.put("exam_id", exam_id);
                    // The start request body is a JSON object holding only exam_id.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                    view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), body)
                            .map(o -> GsonUtil.fromJson(o, ExerciseDeatailBean.ExamAttendBean.class)), new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                        @Override
                        public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> bean) {
                            execisBaseBean.getRetData().getExam_attend().setExam_attend_id(bean.getRetData().getExam_attend_id());
                            callBack.callback(execisBaseBean.getRetData());

                        }
                    });
                } else {
                    callBack.callback(execisBaseBean.getRetData());

                }
            }
        });

    }

    /**
     * Starts the exercise again. For cus_from 1 or 2 it opens a new attempt on the server, reloads
     * the detail and makes sure the assets are present. For cus_from 3 it clears the local answers
     * and reuses the loaded detail with no request. Other values do nothing.
     */
    public void takeAgin() {

        // The exam id is read from the exercise bean rather than the loaded detail.
        if (exerciseBean.getCus_from() == 1 || exerciseBean.getCus_from() == 2) {
            Map map = new HashMap<>();
            String exam_id = exerciseBean.getExam_id();
            map.put("exam_id", exam_id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), body)
                    .map(o -> GsonUtil.fromJson(o, ExerciseDeatailBean.ExamAttendBean.class)), new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                @Override
                public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> bean) {
                    // Resets the shared exercise's status and progress locally once the new
                    // attempt is accepted.
                    exerciseBean.setStatus("200");
                    exerciseBean.setExam_process("0.00");
                    // Reloads the detail so the new attempt's data is what the reading page
                    // receives.
                    loadExerciseDetail(exam_id, new MyCallBack<ExerciseDeatailBean>() {
                        @Override
                        public void callback(ExerciseDeatailBean call) {
                            // Asset files are looked for in the folder named by
                            // CardUtil.getDirStrAct for this exercise and detail.
                            File destDir = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(exerciseBean, call));
                            if (destDir.exists() && destDir.isDirectory()) {
                                // Stays true only while every non-empty asset key exists as a file
                                // in the folder; a null or empty asset map leaves it true. With
                                // keys a and b where b is missing it turns false and a download
                                // follows.
                                boolean isNeedLoad = true;
                                if (call.getPaper_info().getPaper_assets() != null && call.getPaper_info().getPaper_assets().size() > 0) {
                                    Set<String> keySet = call.getPaper_info().getPaper_assets().keySet();
                                    for (String key : keySet) {
                                        if (!StringUtil.isEmpty(key)) {
                                            if (!new File(destDir, key).exists()) {
                                                isNeedLoad = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (isNeedLoad) {
                                    gotoRead(call, CardUtil.getDirStr(exerciseBean));

                                } else {
                                    // Some asset is missing: download all of them, then open the
                                    // reading page once the download finishes.
                                    downloadFile(call.getPaper_info(), CardUtil.getDirStr(exerciseBean), exerciseBean.getExam_id(), new MyCallBack<Integer>() {
                                        @Override
                                        public void callback(Integer i) {
                                            gotoRead(call, CardUtil.getDirStr(exerciseBean));

                                        }
                                    });
                                }
                            } else {
                                // No asset folder at all, so everything is downloaded before
                                // reading.
                                downloadFile(call.getPaper_info(), CardUtil.getDirStr(exerciseBean), exerciseBean.getExam_id(), new MyCallBack<Integer>() {
                                    @Override
                                    public void callback(Integer i) {
                                        gotoRead(call, CardUtil.getDirStr(exerciseBean));

                                    }
                                });
                            }
                        }
                    });

                }
            });


        } else if (exerciseBean.getCus_from() == 3) {
            // Homework retake clears the answers held in the current detail, so the reading page
            // starts with none.
            deatailBean.getExam_attend_result().clear();

            // Same local asset check as the exercise branch, run against the already loaded
            // detail.
            File destDir = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(exerciseBean, deatailBean));
            if (destDir.exists() && destDir.isDirectory()) {
                boolean isNeedLoad = true;
                if (deatailBean.getPaper_info().getPaper_assets() != null && deatailBean.getPaper_info().getPaper_assets().size() > 0) {
                    Set<String> keySet = deatailBean.getPaper_info().getPaper_assets().keySet();
                    for (String key : keySet) {
                        if (!StringUtil.isEmpty(key)) {
                            if (!new File(destDir, key).exists()) {
                                isNeedLoad = false;
                                break;
                            }
                        }
                    }
                }


                // All assets are present, so reading starts without a download.
                if (isNeedLoad) {
                    gotoRead(deatailBean, CardUtil.getDirStr(exerciseBean));

                } else {
                    // Missing assets are downloaded first; reading only starts if the download
                    // finishes.
                    downloadFile(deatailBean.getPaper_info(), CardUtil.getDirStr(exerciseBean), exerciseBean.getExam_id(), new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            gotoRead(deatailBean, CardUtil.getDirStr(exerciseBean));
                        }
                    });
                }
            } else {
                // No asset folder, so the download runs before reading.
                downloadFile(deatailBean.getPaper_info(), CardUtil.getDirStr(exerciseBean), exerciseBean.getExam_id(), new MyCallBack<Integer>() {
                    @Override
                    public void callback(Integer call) {
                        gotoRead(deatailBean, CardUtil.getDirStr(exerciseBean));

                    }
                });
            }

        }


    }


    /**
     * Publishes the detail to ExerciseDetailLiveData with setValue, so it must run on the main
     * thread. It then routes to the homework or exercise reading page with the fragment's paper
     * and source settings, and finishes the host activity so this result page is closed.
     */
    private void gotoRead(ExerciseDeatailBean call, String dirStr) {
        ExerciseDetailLiveData.getInstance().setValue(call);
        ARouter.getInstance().build(exerciseBean.getCus_from() == 3 ? "/hw/transreadPager" : "/exercise/transreadPager")
                .withInt("paper_type", view.paper_type)
                .withString("qs_type", view.qs_type)
                .withBoolean("isFinish", view.isFinish)
                .withString("from", view.from)
                .navigation();
        view.getActivity().finish();
    }


    /*
     * 下载试卷资源包
     * */
    public void downloadFile(ExerciseDeatailBean.PaperInfoBean paperDataBean, String id, String exam_id, MyCallBack<Integer> callBack) {
        //下载多个zip包
        if (paperDataBean.getPaper_assets() == null || paperDataBean.getPaper_assets().size() == 0) {
            // With no asset entries it only shows a toast; callBack is never called, so a retake
            // that needs a download stops here.
            ToastUtil.showShort("没有提供zip文件!");
            return;
        }

        // Any earlier download is disposed and its dialog dismissed, so only one download and one
        // dialog are active.
        if (downloadHelper != null) {
            downloadHelper.dispose();
        }
        if (processDialog != null) {
            processDialog.dismiss();
        }
        downloadHelper = new DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                // The dialog is created only when the download actually starts; clicking it
                // disposes the current download.
                processDialog = new DownloadProcessDialog(view.mContext, view);
                processDialog.setOnClick(v -> {
                    downloadHelper.dispose();

                });
                processDialog.show();
            }

            @Override
            public void onProgress(int progress) {
                // Progress updates are skipped once the dialog has been cleared.
                if (null != processDialog) {
                    processDialog.setProgress(progress);
                }
            }

            @Override
            public void onFinishDownload(File dir) {
                // On success the dialog is closed and cleared before callBack runs with 0, a value
                // the callers ignore.
                if (null != processDialog) {
                    processDialog.dismiss();
                    processDialog = null;
                }
                callBack.callback(0);
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the dialog is closed and a toast is shown; callBack is not called, so
                // the follow-up reading does not start.
                if (null != processDialog) {
                    processDialog.dismiss();
                    processDialog = null;
                }
                ToastUtil.showShort("下载出错！");

            }
        });

        // Target folder under the exercise directory, named by the id argument; mkdir creates only
        // this last level.
        File destDir = new File(FileUtil.getExciseDir(), id);
        if (!destDir.exists()) {
            destDir.mkdir();
        }
        // Passes every asset map value to the manager; the map keys are the file names that the
        // retake check looks for.
        downloadHelper.download(paperDataBean.getPaper_assets().values(), destDir.getAbsolutePath());

    }


    /**
     * Call on teardown: stops any running download and closes its dialog.
     */
    public void destory() {

        if (downloadHelper != null) {
            downloadHelper.dispose();
        }

        if (processDialog != null) {
            processDialog.dismiss();
            processDialog = null;
        }
    }

    /**
     * Redraws all rows and headers from mDatas and refreshes the fragment; initDate also calls it
     * after every detail load.
     */
    public void onResume() {
        if (adapter != null) adapter.notifyDataSetChanged();
        view.refresh();
    }


}
