/*
 * Shows a bottom sheet that lists a paper's questions under a header with a done count and an
 * average score, and reports the position of the tapped question. The constructor flattens each
 * paper detail's info beans into one list, aligned index by index with the caller's status
 * entries. Where an entry's history has no last result, it fills one in from the attended answers.
 * onCreate binds the views, fills the header through setDoneText, and builds rows whose title,
 * description and score depend on the paper's qs_type. Unchecking a row's switch shows its best or
 * attended result and refreshes the header.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemBindBottom1Binding;
import com.zenlador.es.student.databinding.ItemBindBottomBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ZhihuCommentPopupWrite extends BottomPopupView {

    RecyclerView recyclerView;
    ImageView ivDel;
    TextView tv_had_done;
    TextView tv_avg;
    TextView tv_s;

    CommonBindAdapter adapter;

    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> data;
    DetailHistoryBean detailHistoryBean;
    ExerciseDeatailBean deatailBean;
    PaperTypesBean.ListBean currentPaperBean;
    List<WordStatusEntity> mDataStatuses;
    BaseWangFragment view;

    int currentItem=0;

    MyCallBack<Integer> callBack;

    public ZhihuCommentPopupWrite(Context context,BaseWangFragment view,
                                  ExerciseDeatailBean deatailBean,
                                  DetailHistoryBean detailHistoryBean,
                                  PaperTypesBean.ListBean currentPaperBean,
                                  List<WordStatusEntity> mDataStatuses,
                                  int currentItem,
                                  MyCallBack<Integer> callBack) {
        super(context);
        this.deatailBean=deatailBean;
        this.detailHistoryBean=detailHistoryBean;
        this.currentPaperBean=currentPaperBean;
        // This list is kept by reference, not copied. The loop below writes history onto the
        // caller's own entries, and rows read their status from this list by position.
        this.mDataStatuses=mDataStatuses;
        this.data=new ArrayList<>();
        this.view=view;
        this.callBack=callBack;

        // Fill in the last result from the attend answers where the history has none
        for(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pd:deatailBean.getPaper_info().getPaper_detail()){
            // this.data.size() counts the info beans of earlier groups, so data.size()+ii is this
            // bean's flat index. mDataStatuses must hold that many entries in the same order, or
            // get throws IndexOutOfBoundsException. Example: with groups of 3 and 2 beans, the
            // second group maps to indices 3 and 4.
            for(int ii=0;ii<pd.getInfo().size();ii++){
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean tp = pd.getInfo().get(ii);
                WordStatusEntity wordStatusEntity= mDataStatuses.get(this.data.size()+ii);
                if (wordStatusEntity.getExhb() == null || wordStatusEntity.getExhb().getLast()==null) {
                    // The attended answer is matched by question id and the first item's id. A new
                    // history is created only when a match is found, and its last result is copied
                    // from that answer field by field.
                    ExerciseDeatailBean.ExamAttendResultBean erb= getAttendAnswer(tp.getQs_id(),
                            tp.getItems().get(0).getItem_id());
                    if(erb!=null){
                        ExerciseHistoryBean exHis=new ExerciseHistoryBean();
                        ExerciseHistoryBean.LastBean lastBean=new ExerciseHistoryBean.LastBean();
                        lastBean.setExam_score(erb.getExam_score());
                        lastBean.setQs_id(erb.getQs_id());
                        lastBean.setItem_id(erb.getItem_id());
                        lastBean.setScore_result(erb.getScore_result());
                        lastBean.setUser_answer(erb.getUser_answer());
                        exHis.setLast(lastBean);
                        wordStatusEntity.setExhb(exHis);
                    }
                }
            }
            // Appending only after the inner loop keeps data.size() at the group's starting offset
            // while that loop runs.
            this.data.addAll(pd.getInfo());
            // This is set inside the loop, so if paper_detail is empty currentItem keeps its
            // default 0 and the list is not scrolled.
            this.currentItem=currentItem;
        }

    }


    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView=findViewById(R.id.recyclerView);
        ivDel=findViewById(R.id.iv_del);
        tv_had_done=findViewById(R.id.tv_had_done);
        tv_avg=findViewById(R.id.tv_avg);
        tv_s=findViewById(R.id.tv_s);
        ivDel.setOnClickListener(v->dismiss());
        setDoneText();

        adapter=new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemBindBottom1Binding>(getContext(), R.layout.item_bind_bottom1,data) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, final int position) {
                final ItemBindBottom1Binding binding=holder.getBinding();
                final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item= getItem(position);
                binding.setItem(item);
                // position+1 is added as numbers before the string is appended, so position 0
                // shows as "1  ".
                binding.setIndex(position+1+"  ");
                convert(item,holder,position);
                // Rows get a tap handler only when a callback was given. The reported position
                // indexes both data and mDataStatuses.
                if(callBack!=null) {
                    binding.myConstranit.setOnClickListener(v -> {
                        dismiss();
                        callBack.callback(position);
                    });
                }
            }

            @Override
            public ItemBindBottom1Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        mLayoutId,
                        parent, false);
            }


            private void convert(final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item, UserAdapterHolder holder, final int position) {
                final ItemBindBottom1Binding binding=holder.getBinding();
                // The status is read by the row's position, which relies on the one-to-one
                // alignment built in the constructor.
                final WordStatusEntity wordStatusEntity= mDataStatuses.get(position);
                binding.setStatus(wordStatusEntity);
                // qs_type chooses what the row shows. For types other than 41, 40, 401, 402, 403
                // and 413, this method leaves the title, description and score untouched.
                final int qs_type = StringUtil.parseInt(currentPaperBean.getQs_type());
                if (qs_type == 41) {
                    binding.tvTitle.setText(item.getItems().get(0).getAnswers().get(0).getAnswer_content());
                    binding.tvDesc.setVisibility(View.GONE);
                } else if (qs_type==40) {
                    binding.tvDesc.setVisibility(View.VISIBLE);
                    binding.tvTitle.setText(item.getItems().get(0).getAnswers().get(0).getAnswer_content());
                    if (item.getItems().size() > 0) {
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean i = item.getItems().get(0);
                        // item_keyword is parsed as a JSON object and its desc field fills the
                        // description. Invalid JSON or a missing desc throws, and the description
                        // is hidden instead.
                        try {
                            JsonParser p = new JsonParser();  //创建json解析器
                            JsonObject json = p.parse(i.getItem_keyword()).getAsJsonObject();  //创建jsonObject对象
                            binding.tvDesc.setText(json.get("desc").getAsString());
                        } catch (Exception e) {
                            binding.tvDesc.setVisibility(View.GONE);
                        }
                    }
                } else if(qs_type==401){
                    binding.tvDesc.setVisibility(View.VISIBLE);
                    if (item.getItems().size() > 0) {
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean i = item.getItems().get(0);
                        // For this type desc becomes the title, and the description line is hidden
                        // whether or not parsing succeeds.
                        try {
                            JsonParser p = new JsonParser();  //创建json解析器
                            JsonObject json = p.parse(i.getItem_keyword()).getAsJsonObject();  //创建jsonObject对象
                            binding.tvTitle.setText(json.get("desc").getAsString());
                            binding.tvDesc.setVisibility(View.GONE);
                        } catch (Exception e) {
                            binding.tvDesc.setVisibility(View.GONE);
                        }
                    }
                }else if(qs_type==402){
                    if (item.getItems().size() > 0) {
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean i = item.getItems().get(0);
                        try {
                            JsonParser p = new JsonParser();  //创建json解析器
                            JsonObject json = p.parse(i.getItem_keyword()).getAsJsonObject();  //创建jsonObject对象
                            // The yb field is shown between slashes, so "abc" becomes "/abc/".
                            binding.tvTitle.setText("/" + json.get("yb").getAsString() + "/");
                            binding.tvDesc.setVisibility(View.GONE);
                        } catch (Exception e) {
                            binding.tvDesc.setVisibility(View.GONE);
                        }
                    }
                }else if(qs_type==403){
                    binding.tvDesc.setVisibility(View.VISIBLE);
                    if (item.getItems().size() > 0) {
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean i = item.getItems().get(0);
                        try {
                            JsonParser p = new JsonParser();  //创建json解析器
                            JsonObject json = p.parse(i.getItem_keyword()).getAsJsonObject();  //创建jsonObject对象
                            binding.tvTitle.setText(json.get("desc").getAsString());
                            binding.tvDesc.setVisibility(View.GONE);

                            // A parsed score above 90 shows 正确 (correct) and anything else shows
                            // 错误 (wrong): 90 gives 错误 and 90.5 gives 正确. With no attended answer,
                            // the score text is cleared.
                            ExerciseDeatailBean.ExamAttendResultBean erb= getAttendAnswer(item.getQs_id(),
                                    item.getItems().get(0).getItem_id());
                            if(erb!=null){
                                binding.tvScore.setText(StringUtil.parseDouble(erb.getExam_score())>90?"正确":"错误");
                            }else{
                                binding.tvScore.setText("");
                            }
                        } catch (Exception e) {
                            // Any failure, such as a keyword without desc, clears the title and
                            // score so that a recycled row shows none of another question's text.
                            binding.tvDesc.setVisibility(View.GONE);
                            binding.tvTitle.setText("");
                            binding.tvScore.setText("");
                        }
                    }
                }else if(qs_type==413){
                    // The title is the first item's Chinese translation. The score is the attended
                    // score formatted by StringUtil.Inthalf, or empty when no answer was attended.
                    binding.tvTitle.setText(item.getItems().get(0).getZh_translation());
                    binding.tvDesc.setVisibility(View.GONE);
                    ExerciseDeatailBean.ExamAttendResultBean erb= getAttendAnswer(item.getQs_id(),
                            item.getItems().get(0).getItem_id());
                    if(erb!=null){
                        binding.tvScore.setText(StringUtil.Inthalf(erb.getExam_score()));
                    }else{
                        binding.tvScore.setText("");
                    }
                }

                // Acts only when the switch turns off. If the entry has a best result, type 403
                // re-shows correct or wrong from the attended answer and other types show the best
                // score. The header is recomputed on every switch-off, even without history.
                binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        if (!isChecked) {
                            ExerciseHistoryBean exhb = wordStatusEntity.getExhb();
                            if (exhb != null && exhb.getBest()!=null) {
                                if(qs_type==403){
                                    ExerciseDeatailBean.ExamAttendResultBean erb= getAttendAnswer(item.getQs_id(),
                                            item.getItems().get(0).getItem_id());
                                    if(erb!=null){
                                        binding.tvScore.setText(StringUtil.parseDouble(erb.getExam_score())>90?"正确":"错误");
                                    }
                                }else{
                                    ExerciseHistoryBean.LastBean best = exhb.getBest();
                                    binding.tvScore.setText(StringUtil.Inthalf(best.getExam_score()));

                                }
                            }
                            setDoneText();
                        }
                    }
                });
            }
        };
        final LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This runs on every layout pass. Zeroing currentItem limits the scroll to the
                // first layout after the rows exist.
                if(currentItem!=0){
                    manager.scrollToPosition(currentItem);
                    currentItem=0;
                }
            }
        });
    }

    /**
     * The done count is the number of attended answers, not of entries with a status, shown in red
     * over the question count; 3 attended out of 10 shows "3/10". Type 403 never shows an average.
     */
    private void setDoneText() {
        final int qs_type = StringUtil.parseInt(currentPaperBean.getQs_type());
        List<ExerciseDeatailBean.ExamAttendResultBean> erb=detailHistoryBean.getExam_attend_result();
        int count=erb==null?0:erb.size();
        String doneText=String.valueOf(count);
        String text=doneText+"/"+data.size();
        SpannableString spanStr=new SpannableString(text);
        spanStr.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_ff3636)) , 0, doneText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_had_done.setText(spanStr);
        if(qs_type==403){
            tv_s.setVisibility(View.GONE);
            tv_avg.setVisibility(View.GONE);
            return;
        }
        // Returning here also keeps the average below from dividing by an empty list.
        if(count==0) {
            tv_s.setVisibility(View.GONE);
            tv_avg.setVisibility(View.GONE);
            return;
        }

        // Average score over the attended answers
        Observable.just(erb).map(new Function<List<ExerciseDeatailBean.ExamAttendResultBean>, Double>() {
            @Override
            public Double apply(List<ExerciseDeatailBean.ExamAttendResultBean> examAttendResultBeans) throws Exception {
                double all=0;
                for (ExerciseDeatailBean.ExamAttendResultBean temp:examAttendResultBeans){
                    all=all+StringUtil.parseDouble(temp.getExam_score());
                }
                return all/examAttendResultBeans.size();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Double>() {
                    @Override
                    public void accept(Double aDouble) throws Exception {
                            tv_s.setVisibility(View.VISIBLE);
                        tv_avg.setVisibility(View.VISIBLE);
                            // Rounded half up to one decimal: scores 80, 85 and 86 average
                            // 83.666…, shown as "83.7".
                            tv_avg.setText(BigDecimal.valueOf(aDouble.doubleValue()).setScale(1,BigDecimal.ROUND_HALF_UP).toString());
                    }
                },PLog::e);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        // Clears only the flattened question list. The caller's status entries are kept, including
        // any history the constructor wrote onto them.
        data.clear();
    }

    /**
     * Searches the history's attend results for the given question and item ids. Callers treat a
     * null result as no recorded answer.
     */
    private ExerciseDeatailBean.ExamAttendResultBean getAttendAnswer(String qs_id,String item_id ) {
        return ViewLogicUtil.getAttendAnswer(qs_id,item_id,detailHistoryBean.getExam_attend_result());
    }

    /**
     * When the last result is present, its score_result JSON is parsed into a WordResult off the
     * main thread. The title is then set on the main thread to a span built from the result's
     * words, until the fragment is destroyed.
     */
    private void setMainText(ItemBindBottomBinding binding, ExerciseHistoryBean.LastBean erbean, int status) {
        if (erbean != null) {
            Observable.just(erbean)
                    .map(eResult -> GsonUtil.parseJson(eResult.getScore_result(), WordResult.class))
                    .map(result -> {
                                return SpannableStringUtil.getSpanStr(result.getResult().getWords());
                            }
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(binding.tvTitle::setText, PLog::e);
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 65% of the window height, as in the word-line popup.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup;
    }


}
