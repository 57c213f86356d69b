/*
 * Builds the result page for a line-by-line article exercise. loadPageData picks the paper type
 * whose qs_type matches the view and fetches its attempt history; initData turns the cached
 * exercise detail into one row per usable question; initRec shows those rows under a summary
 * header in a RecyclerView. The rows in mDataStatuses are shared by the adapter, the header's
 * score count and onResume, which re-applies each row's result from exam_attend_result. Only
 * loadDetailHistory fills that result list, so rows built before it arrives carry no status.
 * initRec must set the adapter before initData's rows arrive, because both initData and onResume
 * refresh through it.
 */
package com.zenlador.es.student.activity.error.presenter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.ArticleLineWordEndActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.FramentArticleLineEndHeaderBinding;
import com.zenlador.es.student.databinding.ItemLineArticleEndv3Binding;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.livedata.DetailHistoryBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArticleLineWordEndPresenter extends BasePresenter<ArticleLineWordEndActivity> {
    /**
     * Created by initRec; initData (through the RecyclerView) and onResume refresh it after rows
     * change.
     */
    CommonBindAdapter adapter;

    public DetailHistoryBean detailHistoryBean;
    /**
     * Per-question answers from the history response, set by loadDetailHistory. initData and
     * onResume look entries up through ViewLogicUtil.getAttendAnswer, keyed on the question id and
     * its first item's id.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    /**
     * Adapter rows, in the same order as mDatas. They are only added on the main thread, in
     * initData's subscriber.
     */
    public List<WordLineAtWEntity> mDataStatuses = new ArrayList<>();

    /**
     * Questions kept by initData's filter, in paper order. onResume matches rows back to these by
     * reference.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * Computed once from the student info when the presenter is built, then passed to every item
     * binding.
     */
    boolean isExpire = AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
    /**
     * This field and the next two read the LiveData singletons' values once, at construction.
     * Later posts to those LiveData do not reach this presenter.
     */
    public ExerciseListBean.ExerciseBean exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
    public ExerciseDeatailBean data = ExerciseDetailLiveData.getInstance().getValue();
    public PaperTypesBean paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
    /**
     * Set by loadPageData to the first matching paper type and left null when none matches.
     */
    public PaperTypesBean.ListBean currentPaperBean;

    public ArticleLineWordEndPresenter(ArticleLineWordEndActivity view) {
        super(view);
    }


    /**
     * The loop stops at the first entry whose qs_type equals the view's type. When no entry
     * matches, a toast is shown and the method returns without calling the callback.
     */
    public void loadPageData(MyCallBack<DetailHistoryBean> callBack) {
        for (PaperTypesBean.ListBean listBean : paperTypesBean.getList()) {
            if (listBean.getQs_type().equals(view.getQsType())) {
                currentPaperBean = listBean;
                currentPaperBean.setFrom(3);
                break;
            }
        }
        if (currentPaperBean == null) {
            ToastUtil.showShort("模块初始化失败！");
            return;
        }
        loadDetailHistory(currentPaperBean, callBack);
    }

    /**
     * Requests the attempt result for the entry's exam_attend_id and exam_id. The JSON string is
     * parsed into DetailHistoryBean before BaseServer sees it.
     */
    public void loadDetailHistory(PaperTypesBean.ListBean listBean, MyCallBack<DetailHistoryBean> callBack) {
        view.Http(api.v3PaperListResult(SpUtil.getKeyUserToken(), listBean.getExam_attend_id(), listBean.getExam_id())
                .map(s -> GsonUtil.fromJson(s, DetailHistoryBean.class)), new BaseServer<BaseBean<DetailHistoryBean>>() {
            @Override
            public void onNext(BaseBean<DetailHistoryBean> call) {
                // Both fields are stored before the callback runs, so the callback, initData and
                // click can already use them.
                detailHistoryBean = call.getRetData();
                exam_attend_result = detailHistoryBean.getExam_attend_result();
                callBack.callback(call.getRetData());
            }

            @Override
            public boolean retErr(int code) {
                // On an error code, the caller is told first, and then BaseServer's own decision
                // is returned.
                callBack.failed();
                return super.retErr(code);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }
        });
    }


    /**
     * The rows are built on an io thread and handed to the main thread. Work is dropped if the
     * activity is destroyed first. The method does nothing when no exercise detail was cached.
     */
    public void initData(final RecyclerView rvList) {
        if (data == null) return;
        Observable.just(rvList)
                .map(o -> {
                    // Only the first paper_detail entry is scanned. A question is kept only if it
                    // has at least one item and that first item has a non-empty words_group.
                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean : data.getPaper_info().getPaper_detail().get(0).getInfo()) {
                        if (infoBean.getItems() == null) continue;
                        if (infoBean.getItems().size() == 0) continue;
                        if (infoBean.getItems().get(0).getWords_group() == null)
                            continue;
                        if (infoBean.getItems().get(0).getWords_group().size() == 0) continue;
                        mDatas.add(infoBean);
                    }
                    int size = mDatas.size();
                    List<WordLineAtWEntity> rows = new ArrayList<>();
                    for (int i = 0; i < mDatas.size(); i++) {
                        WordLineAtWEntity entity = new WordLineAtWEntity();
                        entity.infoBean = mDatas.get(i);
                        String num = String.valueOf((i + 1));
                        // Example: the third of ten rows gets "3 / 10", with only "3" coloured,
                        // because the span ends at num.length().
                        String beforStr = num + " / " + size;
                        SpannableString spannableString = new SpannableString(beforStr);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626));
                        spannableString.setSpan(colorSpan, 0, num.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        entity.index.set(spannableString);
                        if (exam_attend_result != null) {
                            ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean = ViewLogicUtil.getAttendAnswer(entity.infoBean.getQs_id(), entity.infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                            if (examAttendResultBean != null) {
                                // The score string is parsed as a double: 99 or more sets status
                                // 7, and anything lower sets 8. For example, "98.5" gives 8. The
                                // header counts only status 7.
                                if (StringUtil.parseDouble(examAttendResultBean.getExam_score()) >= 99) {
                                    entity.status.set(7);
                                } else {
                                    entity.status.set(8);
                                }
                                entity.result.set(examAttendResultBean.getUser_answer());
                            }
                        }
                        // mDataStatuses is the adapter's backing list, so rows are collected here
                        // and added to it on the main thread just before notifyDataSetChanged.
                        rows.add(entity);
                    }
                    return rows;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(rows -> {
                    mDataStatuses.addAll(rows);
                    // A full refresh also rebinds the header at position 0, so its count covers
                    // the new rows.
                    rvList.getAdapter().notifyDataSetChanged();
                }, PLog::e)
        ;


    }

    /**
     * Bound to each item through setClick. It works only after loadDetailHistory has succeeded.
     */
    public void click(WordLineAtWEntity entity) {
        if (detailHistoryBean == null) {
            ToastUtil.showShort("请退出页面后再试！");
            return;
        }
        // The history is handed to the next page through the LiveData singleton. postValue
        // delivers it asynchronously on the main thread.
        DetailHistoryBeanLiveData.getInstance().postValue(detailHistoryBean);

        ARouter.getInstance().build("/exercise/articlereadList")
                .withString("title", exerciseBean.getPaper_title())
                .navigation();
    }

    public void initRec(RecyclerView rvList) {
        rvList.setLayoutManager(new LinearLayoutManager(view));
        // Wraps mDataStatuses and adds one extra leading position for the summary header.
        adapter = new CommonBindAdapter<WordLineAtWEntity, ViewDataBinding>(view, R.layout.item_line_article_endv3, mDataStatuses) {
            // position 0 is the summary header, the rest are the list items
            @Override
            public int getItemViewType(int position) {
                if (position == 0) return 0;
                return 1;
            }

            @Override
            public int getItemCount() {
                // One more than the row count, so an empty list still shows the header.
                return super.getItemCount() + 1;
            }

            @Override
            public WordLineAtWEntity getItem(int positon) {
                if (positon == 0) return null;
                // Shifts by one for the header, so adapter position 1 maps to row 0.
                return super.getItem(positon - 1);
            }

            @Override
            public ViewDataBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                // View type 1 uses the item layout passed in; the header uses its own layout.
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        viewType == 1 ? mLayoutId : R.layout.frament_article_line_end_header,
                        parent,
                        false);
            }

            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                if (getItemViewType(position) == 0) {
                    FramentArticleLineEndHeaderBinding headerBinding = holder.getBinding();
                    // A snapshot is copied here so the io-thread count does not iterate the live
                    // list while the main thread adds rows.
                    List<WordLineAtWEntity> rows = new ArrayList<>(mDataStatuses);
                    Observable.just(headerBinding)
                            .map(new Function<FramentArticleLineEndHeaderBinding, Integer>() {
                                @Override
                                public Integer apply(FramentArticleLineEndHeaderBinding o) throws Exception {
                                    // Counts rows with status 7. Each header bind starts a fresh
                                    // count.
                                    int orrect = 0;
                                    for (WordLineAtWEntity wordLineAtWEntity : rows) {
                                        if (wordLineAtWEntity.status.get() == 7)
                                            orrect++;
                                    }
                                    return orrect;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(ArticleLineWordEndPresenter.this.view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(correct -> {

                                String prefStr = String.format("正确%d题", correct);
                                String suffixStr = String.format("(共%d题)", mDataStatuses.size());
                                SpannableString spannableString = new SpannableString(prefStr + suffixStr);
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ArticleLineWordEndPresenter.this.view.getResources().getColor(R.color.color_ffdcdc));
                                // Only the "(共N题)" suffix is coloured; the span starts at
                                // prefStr.length().
                                spannableString.setSpan(colorSpan, prefStr.length(), prefStr.length() + suffixStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                headerBinding.tvAnswearInfo.setText(spannableString);
                                int size = mDataStatuses.size();
                                // Integer percentage; for example, 7 correct of 9 gives 700 / 9 =
                                // 77. An empty list divides by 1 and shows 0%.
                                int pres = correct * 100 / (size == 0 ? 1 : size);
                                headerBinding.tvScorePre.setText(String.format("%d%%", pres));
                                headerBinding.pbScore.setProgress(pres);
                            }, PLog::e);

                } else {
                    ItemLineArticleEndv3Binding binding = holder.getBinding();
                    binding.setItem(getItem(position));
                    // Because the header takes position 0, the adapter position is the 1-based
                    // question number.
                    binding.setPos(String.format("第%d题", position));
                    binding.setIsExpire(isExpire);
                    binding.setNext(true);
                    binding.setClick(ArticleLineWordEndPresenter.this);
                }

            }
        };
        rvList.setAdapter(adapter);
    }


    /**
     * Re-reads each row's answer from exam_attend_result and refreshes the whole list, header
     * included.
     */
    public void onResume() {

        if (mDatas == null) return;
        // There is nothing to refresh until initData's rows have reached the main thread.
        if (mDataStatuses.size() == 0) return;
        for (int i = 0; i < mDatas.size(); i++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean1 = mDatas.get(i);
            for (WordLineAtWEntity wordLineAtWEntity : mDataStatuses) {
                // Rows are matched to questions by object identity, and the loop breaks after the
                // first match, so each question updates at most one row.
                if (wordLineAtWEntity.infoBean != infoBean1) continue;
                if (exam_attend_result != null) {
                    ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean = ViewLogicUtil.getAttendAnswer(wordLineAtWEntity.infoBean.getQs_id(), wordLineAtWEntity.infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                    if (examAttendResultBean != null) {
                        if (StringUtil.parseDouble(examAttendResultBean.getExam_score()) >= 99) {
                            wordLineAtWEntity.status.set(7);
                        } else {
                            wordLineAtWEntity.status.set(8);
                        }
                        wordLineAtWEntity.result.set(examAttendResultBean.getUser_answer());
                    }
                }
                break;

            }
        }
        // Runs even when exam_attend_result is null, so the header still recounts.
        adapter.notifyDataSetChanged();


    }

}
