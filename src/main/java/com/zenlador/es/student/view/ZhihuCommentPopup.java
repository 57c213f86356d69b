/*
 * Shows a bottom popup that lists every question row of an exercise paper with its status and best
 * score, and a header with the done count over the total and the average score. The constructor
 * flattens the paper's detail groups into one row list: `data411` when the paper type is "411",
 * `data` otherwise. While flattening, it fills in missing best results in the shared status list
 * from the attend results in `detailHistoryBean`. `onCreate` then picks an adapter by paper type
 * (and, for non-411 papers, by question type), scrolls once to the requested row and wires row
 * taps to dismiss the popup and report the row position through the callback. `setDoneText`
 * rebuilds the header, averaging scores off the main thread with the subscription tied to the host
 * fragment's lifecycle.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemBindBottom411Binding;
import com.zenlador.es.student.databinding.ItemBindBottomBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗：题目列表及得分
 */
public class ZhihuCommentPopup extends BottomPopupView {
    RecyclerView recyclerView;
    ImageView ivDel;
    TextView tv_had_done,tv_avg,tv_s;
    CommonBindAdapter adapter;
    /**
     * Host fragment: it supplies colour resources and the lifecycle that cancels the average-score
     * subscription on DESTROY.
     */
    BaseWangFragment view;
    /**
     * One status entry per flattened row, indexed by the same position as the adapter rows; the
     * constructor mutates these entries in place, so the caller's objects see the filled-in
     * results.
     */
    List<WordStatusEntity> mDataStatuses;
    PaperTypesBean.ListBean currentPaperBean;
    ExerciseDeatailBean deatailBean;
    DetailHistoryBean detailHistoryBean;
    /**
     * Flattened rows for non-411 papers, built by concatenating each detail group's info list in
     * order.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> data;
    /**
     * Flattened rows for paper type "411", built from each detail group's info_paragraph list.
     */
    private List<InfoParagraph> data411;
    MyCallBack<Integer> callBack;
    /**
     * Row to scroll to after the first layout; 0 means no scroll is needed because the list
     * already starts at the top.
     */
    int currentItem=0;

    /**
     * The constructor needs `deatailBean` to have a paper_info with a paper_detail list, and
     * `mDataStatuses` to be at least as long as the total row count, or `get` throws.
     */
    public ZhihuCommentPopup(Context context,BaseWangFragment view,
                             ExerciseDeatailBean deatailBean,
                             DetailHistoryBean detailHistoryBean,
                             PaperTypesBean.ListBean currentPaperBean,List<WordStatusEntity> mDataStatuses,int currentItem,MyCallBack<Integer> callBack) {
        super(context);
        this.deatailBean = deatailBean;
        this.detailHistoryBean = detailHistoryBean;
        this.currentPaperBean = currentPaperBean;
        this.mDataStatuses = mDataStatuses;
        this.data=new ArrayList<>();
        this.data411=new ArrayList<>();

        this.view=view;
        this.callBack=callBack;
        // Paper type "411" keeps its rows in info_paragraph entries and matches attend results by
        // question id and group id; other types use the info list and the first item's id.
        if ("411".equals(currentPaperBean.getPaper_type())){
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean : deatailBean.getPaper_info().getPaper_detail()) {
                for (int i = 0; i < bean.getInfo_paragraph().size(); i++) {
                    InfoParagraph infoBean = bean.getInfo_paragraph().get(i);
                    // The inner index restarts at 0 for each detail group, so it is offset by the
                    // rows already added to pick the status entry by its flat position;
                    // mDataStatuses needs one entry per row.
                    WordStatusEntity wordStatusEntity = mDataStatuses.get(data411.size() + i);
                    // The history is only backfilled when the status has no best result yet, so an
                    // existing best result is never overwritten.
                    if (wordStatusEntity.getExhb()==null ||wordStatusEntity.getExhb().getBest()==null){
                        // A null return means there is no attend result for this question, and the
                        // status is left unchanged.
                        ExerciseDeatailBean.ExamAttendResultBean resultBean = getAttendAnswer(infoBean.getQs_id(), infoBean.getGroup_id());
                        if (resultBean != null) {
                            // The attend result is copied into a new history object as its best
                            // entry, so score display code that reads `getExhb().getBest()` finds
                            // it.
                            ExerciseHistoryBean exerciseHistoryBean = new ExerciseHistoryBean();
                            ExerciseHistoryBean.LastBean lastBean = new ExerciseHistoryBean.LastBean();
                            lastBean.setExam_score(resultBean.getExam_score());
                            lastBean.setQs_id(resultBean.getQs_id());
                            lastBean.setItem_id(resultBean.getItem_id());
                            lastBean.setScore_result(resultBean.getScore_result());
                            exerciseHistoryBean.setBest(lastBean);
                            wordStatusEntity.setExhb(exerciseHistoryBean);
                        }
                    }
                }
                // The rows are appended after the inner loop, so `data411.size()` inside the loop
                // still counts only the earlier groups, which is what the offset relies on.
                data411.addAll(bean.getInfo_paragraph());
                // This is assigned inside the loop, so when paper_detail is empty, `currentItem`
                // keeps its default of 0 and no scroll happens.
                this.currentItem=currentItem;
            }
        }else {

            // This branch mirrors the 411 branch above, using the same flat-index offset.
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean : deatailBean.getPaper_info().getPaper_detail()) {
                for (int i = 0; i < bean.getInfo().size(); i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = bean.getInfo().get(i);
                    WordStatusEntity wordStatusEntity = mDataStatuses.get(data.size() + i);
                    if (wordStatusEntity.getExhb()==null ||wordStatusEntity.getExhb().getBest()==null){
                        // The match key is the id of the first item, so every info row must have
                        // at least one item, or `get(0)` throws.
                        ExerciseDeatailBean.ExamAttendResultBean resultBean = getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id());
                        if (resultBean != null) {
                            ExerciseHistoryBean exerciseHistoryBean = new ExerciseHistoryBean();
                            ExerciseHistoryBean.LastBean lastBean = new ExerciseHistoryBean.LastBean();
                            lastBean.setExam_score(resultBean.getExam_score());
                            lastBean.setQs_id(resultBean.getQs_id());
                            lastBean.setItem_id(resultBean.getItem_id());
                            lastBean.setScore_result(resultBean.getScore_result());
                            exerciseHistoryBean.setBest(lastBean);
                            wordStatusEntity.setExhb(exerciseHistoryBean);
                        }
                    }
                }
                // This is appended after the inner loop for the same reason as in the 411 branch:
                // `data.size()` must exclude the current group while indexing.
                data.addAll(bean.getInfo());
                this.currentItem=currentItem;
            }

        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        ivDel = findViewById(R.id.iv_del);
        tv_had_done=findViewById(R.id.tv_had_done);
        tv_avg=findViewById(R.id.tv_avg);
        tv_s=findViewById(R.id.tv_s);
        // The close icon only dismisses the popup; no callback fires.
        ivDel.setOnClickListener(view -> dismiss());
        // The header is filled before the adapter exists, because it depends only on the history
        // and the row counts.
        setDoneText();
        if ("411".equals(currentPaperBean.getPaper_type())){
            // Paper type "411" uses its own row layout and binding, with only the answer content
            // as the title.
            adapter=new CommonBindAdapter<InfoParagraph, ItemBindBottom411Binding>(getContext(), R.layout.item_bind_bottom411,data411) {
                @Override
                public void onBindViewHolder(UserAdapterHolder holder, int position) {
                    ItemBindBottom411Binding binding = ( ItemBindBottom411Binding)holder.getBinding();
                    InfoParagraph infoParagraph = getItem(position);
                    binding.setItem(infoParagraph);
                    // Row labels are 1-based, with trailing spaces for spacing: position 0 is
                    // shown as "1  ".
                    binding.setIndex((position+1)+"  ");
                    convert(infoParagraph, holder,position);
                    if (callBack!=null){
                        // A tap dismisses first and then reports the adapter position. Because the
                        // rows are flattened, that position is the index across all detail groups,
                        // for example the third row of the second group after a 5-row first group
                        // gives 7.
                        binding.myConstranit.setOnClickListener(view -> {
                            dismiss();
                            callBack.callback(position);
                        });
                    }
                }

                @Override
                public ItemBindBottom411Binding createBinding(ViewGroup parent, int viewType,int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
                private void convert(InfoParagraph item, UserAdapterHolder holder,int position) {
                    ItemBindBottom411Binding binding = (ItemBindBottom411Binding) holder.getBinding();
                    // The adapter position indexes the status list directly, which holds only
                    // because the constructor flattened rows in the same order as the statuses.
                    WordStatusEntity wordStatusEntity = mDataStatuses.get(position);
                    binding.setStatus(wordStatusEntity);

                    binding.tvTitle.setText(item.getAnswer_content());
                    binding.tvDesc.setVisibility(View.GONE);

                    // When the switch turns off, the row shows the best exam score (if any) and
                    // the header is recomputed, so a newly stored result shows up in both places.
                    binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean isChecked) {
                            if (!isChecked) {
                                ExerciseHistoryBean exhb = wordStatusEntity.getExhb();
                                if (exhb != null && exhb.getBest() != null) {
                                    ExerciseHistoryBean.LastBean lastBean = exhb.getBest();
                                    binding.tvScore.setText(StringUtil.Inthalf(lastBean.getExam_score()));
                                }
                                setDoneText();
                            }
                        }
                    });

                }
            };

        }else {
            // Non-411 papers use one layout whose title and description depend on the paper's
            // question type, parsed from `qs_type`.
            adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemBindBottomBinding>(getContext(), R.layout.item_bind_bottom
                    , data) {
                @Override
                public void onBindViewHolder(UserAdapterHolder holder, int position) {

                    ItemBindBottomBinding binding = ( ItemBindBottomBinding)holder.getBinding();
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = getItem(position);
                    binding.setItem(infoBean);
                    binding.setIndex((position + 1)+"  ");
                    convert(infoBean, holder, position);
                    if (callBack!=null){
                        binding.myConstranit.setOnClickListener(view -> {
                            dismiss();
                            callBack.callback(position);
                        });
                    }
                }

                @Override
                public ItemBindBottomBinding createBinding(ViewGroup parent, int viewType,int mLayoutId) {
                    return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
                }

                private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item, UserAdapterHolder holder, int position) {
                    ItemBindBottomBinding binding = (ItemBindBottomBinding) holder.getBinding();
                    // The status is looked up by flat position, just as in the 411 adapter.
                    WordStatusEntity wordStatusEntity = mDataStatuses.get(position);
                    binding.setStatus(wordStatusEntity);
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = null;
                    int qsType = StringUtil.parseInt(currentPaperBean.getQs_type());
                    // This shows the content of the first answer of the first item; the
                    // description line is hidden.
                    if (qsType == 41 || qsType == 415) {//听后写 听后选择
                        binding.tvTitle.setText(item.getItems().get(0).getAnswers().get(0).getAnswer_content());
                        binding.tvDesc.setVisibility(View.GONE);

                    } else if (qsType == 40 || qsType == 405) {//听后说 读后说
                        // The title is the first item's content; the description comes from the
                        // "desc" field of the item keyword JSON.
                        binding.tvDesc.setVisibility(View.VISIBLE);
                        binding.tvTitle.setText(item.getItems().get(0).getItem_content());

                        if (item.getItems().size()> 0) {
                            itemsBean=item.getItems().get(0);
                            JsonObject jsonObject = null;
                            try {
                                jsonObject = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                                binding.tvDesc.setText(jsonObject.get("desc").getAsString());
                            } catch (Exception e) {
                                // Any parse failure or missing "desc" field hides the description
                                // instead of showing stale text.
                                binding.tvDesc.setVisibility(View.GONE);
                            }
                        }

                    } else if (qsType == 413) {
                        // This shows the first item's Chinese translation field as the title.
                        binding.tvTitle.setText(item.getItems().get(0).getZh_translation());
                        binding.tvDesc.setVisibility(View.GONE);

                    } else if (qsType == 401) {//单词朗读
                        // The keyword "desc" field becomes the title; the description is hidden
                        // whether parsing succeeds or fails.
                        binding.tvDesc.setVisibility(View.VISIBLE);
                        if (item.getItems().size() > 0) {
                            itemsBean = item.getItems().get(0);
                            JsonObject jsonObject = null;
                            try {
                                jsonObject = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                                // If parsing fails, the title keeps whatever the data binding set
                                // from `setItem`.
                                binding.tvTitle.setText(jsonObject.get("desc").getAsString());
                                binding.tvDesc.setVisibility(View.GONE);
                            } catch (Exception e) {
                                binding.tvDesc.setVisibility(View.GONE);
                            }
                        }

                    } else if (qsType == 402) {
                        // The keyword "yb" field is wrapped in slashes for the title: a value of
                        // "abc" shows "/abc/".
                        if (item.getItems().size() > 0) {
                            itemsBean = item.getItems().get(0);
                            JsonObject jsonObject = null;
                            try {
                                jsonObject = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                                binding.tvTitle.setText("/"+jsonObject.get("yb").getAsString()+"/");
                                binding.tvDesc.setVisibility(View.GONE);
                            } catch (Exception e) {
                                binding.tvDesc.setVisibility(View.GONE);
                            }
                        }

                    } else if (qsType == 403) {//句型朗读
                        // This handles the same way as type 401: the keyword "desc" field becomes
                        // the title and the description stays hidden.
                        binding.tvDesc.setVisibility(View.VISIBLE);
                        if (item.getItems().size() > 0) {
                            itemsBean = item.getItems().get(0);
                            JsonObject jsonObject = null;
                            try {
                                jsonObject = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                                binding.tvTitle.setText(jsonObject.get("desc").getAsString());
                                binding.tvDesc.setVisibility(View.GONE);
                            } catch (Exception e) {
                                binding.tvDesc.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Question types not matched above leave the title as bound by `setItem`; this
                    // switch listener still applies to them.
                    binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean isChecked) {
                            if (!isChecked) {
                                ExerciseHistoryBean exhb = wordStatusEntity.getExhb();
                                if (exhb != null && exhb.getBest() != null) {
                                    ExerciseHistoryBean.LastBean lastBean = exhb.getBest();
                                    binding.tvScore.setText(StringUtil.Inthalf(lastBean.getExam_score()));
                                }
                                setDoneText();
                            }
                        }
                    });
                }

            };
        }
        // The layout manager is kept in a local variable so the layout listener can scroll it.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Scrolling is deferred until a layout pass, because before the adapter's items are laid
        // out, `scrollToPosition` has nothing to position.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Resetting to 0 after the first scroll makes later layouts, such as a score
                // update resizing a row, leave the user's scroll position alone.
                if (currentItem!=0) {
                    manager.scrollToPosition(currentItem);
                    currentItem=0;
                }
            }
        });
    }

    /**
     * The header shows the attend-result count over the row count of the active list, and the
     * average score when at least one result exists.
     */
    private void setDoneText(){
        List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result = detailHistoryBean.getExam_attend_result();
        // A null attend list is treated as zero done.
        int size=exam_attend_result==null?0:exam_attend_result.size();
        String m=String.valueOf(size);
        // For example, with 3 results and 10 rows the text is "3/10".
        SpannableString spannableString = new SpannableString(m+"/"+( ("411".equals(currentPaperBean.getPaper_type())?data411:data)).size());
        // Only the done count is coloured: the span covers characters 0 up to `m.length()`, so
        // "12/40" colours "12".
        spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_ff3636)), 0, m.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_had_done.setText(spannableString);

        // With no results, the average and its label are hidden, which also avoids dividing by
        // zero below.
        if (size==0){
            tv_s.setVisibility(View.GONE);
            tv_avg.setVisibility(View.GONE);
        }else {
            // The scores are summed on the io scheduler and the text is set on the main thread;
            // `bindUntilEvent` stops delivery once the fragment is destroyed.
            Observable.just(exam_attend_result).map(list ->{
                double sum = 0;
                for (ExerciseDeatailBean.ExamAttendResultBean resultBean:list){
                    sum+=StringUtil.parseDouble(resultBean.getExam_score());
                }
              // This is the plain mean: scores "80", "90" and "75" give 245 / 3 = 81.666….
              return sum/(list.size());
            }
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(data->{
                // The views are shown again here because an earlier call with zero results may
                // have hidden them.
                tv_s.setVisibility(View.VISIBLE);
                tv_avg.setVisibility(View.VISIBLE);
                // The mean is rounded half-up to one decimal, so 81.666… is shown as "81.7" and
                // 82.25 as "82.3".
                tv_avg.setText(BigDecimal.valueOf(data).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
            },PLog::e);
        }
    }



    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

        // Only the non-411 row list is emptied on dismissal.
        data.clear();


    }

    @Override
    protected int getMaxHeight() {
        // The popup is capped at 65% of the window height, so a 2000 px window gives 1300 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must provide the recyclerView, iv_del, tv_had_done, tv_avg and tv_s ids that
        // `onCreate` looks up.
        return R.layout.custom_bottom_popup;
    }

    /**
     * This matches an attend result by question id and a second id against the history's attend
     * result list; callers treat null as no result.
     */
    private ExerciseDeatailBean.ExamAttendResultBean getAttendAnswer(String qsId,String itemId){
        return ViewLogicUtil.getAttendAnswer(qsId,itemId,detailHistoryBean.getExam_attend_result());
    }

    /**
     * 显示最好成绩主文本和亮处
     *
     * @param bindbinding
     * @param bean
     */
    private void setMainText(ItemBindBottomBinding bindbinding, ExerciseHistoryBean.LastBean bean, int type) {

        // A null best result leaves the title untouched.
        if (bean == null) return;
        // The score_result JSON is parsed into a word result and turned into a styled string on
        // the io thread; the title is set on the main thread, and errors go to `PLog`.
        Observable.just(bean).map(item -> GsonUtil.parseJson(bean.getScore_result(), WordResult.class))
                .map(result -> SpannableStringUtil.getSpanStr(result.getResult().getWords())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(view.bindUntilEvent(FragmentEvent.DESTROY)).
                subscribe(spanStr -> bindbinding.tvTitle.setText(spanStr), PLog::e);

    }
}
