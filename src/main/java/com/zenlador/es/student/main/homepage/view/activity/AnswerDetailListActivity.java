/*
 * Shows the list of results for one question item and opens a detail screen for a chosen result.
 * The navigator from the launching intent supplies a nested child JSON, part and item indexes, an
 * attend id and a source string; initData turns the JSON into per-part lists, picks the item id,
 * and asks the service endpoint matching the source for results. Responses replace mDatas and are
 * pushed into the CommonBindAdapter that initView builds, so initActivity must run before initView
 * and initData, and the adapter must exist before any response arrives.
 */
package com.zenlador.es.student.main.homepage.view.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExamResultListBean;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.databinding.ItemExanResultListBinding;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportChildBean;
import com.zenlador.es.student.main.homepage.model.navigator.AnswerDetailNavi;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AnswerDetailListActivity extends BaseActivity   {

    private RecyclerView rvList;
    private AnswerDetailNavi mAnswerDetailNavi;

    /**
     * Rows the adapter binds; each response replaces this reference, and onBindViewHolder reads
     * the field itself, so updateDatas must be called with the same list every time it changes.
     */
    private List<ExamResultListBean> mDatas = new ArrayList<>();
    /**
     * Outer index is the part, inner index the item, matching getPartIndex and getItemIndex on the
     * navigator.
     */
    private List<List<SimuSchoolReportChildBean>> mChildList = new LinkedList<>();

    private CommonBindAdapter adapter;
    private ImageView mIvBack;
    private TextView mTvTitle;

    @Override
    protected int initLayout() {
        return R.layout.activity_answer_detail_list;
    }

    @Override
    protected void initActivity() {
        Intent intent = getIntent();
        // Without an intent the navigator stays null, and initView and initData dereference it
        // without a check, so callers must pass a "navigator" extra.
        if (intent != null){
            mAnswerDetailNavi = intent.getParcelableExtra("navigator");
        }

    }

    @Override
    protected void initData() {
        // Each element of the child array must itself be an array of objects; Gson's
        // getAsJsonArray throws IllegalStateException otherwise.
        JsonArray childArray = JsonUtil.fromJson2JA(mAnswerDetailNavi.getChildJson());
        if (childArray != null){
            for (JsonElement jsonElement : childArray){
                JsonArray asJsonArray = jsonElement.getAsJsonArray();
                List<SimuSchoolReportChildBean> list = new LinkedList<>();
                if (asJsonArray != null){
                    for (JsonElement je : asJsonArray){
                        SimuSchoolReportChildBean  mSchoolReportPartBean = JsonUtil.fromJson(JsonUtil.toJson(je.getAsJsonObject()),SimuSchoolReportChildBean.class);
                        list.add(mSchoolReportPartBean);
                    }
                    // Appended in JSON order, so each list's position in mChildList equals its
                    // part's position in the JSON.
                    mChildList.add(list);
                }
            }
        }

        // Example: with child JSON [[{A},{B}],[{C}]], part index 1 and item index 0 select C's
        // item id. An index outside either list throws IndexOutOfBoundsException before any
        // request is made.
        String itemId = mChildList.get(mAnswerDetailNavi.getPartIndex()).get(mAnswerDetailNavi.getItemIndex()).getItemId();
        String examAttendId = mAnswerDetailNavi.getExamAttendId();
        // The source string picks the endpoint; all three request branches share the same
        // handling: the request runs on the io scheduler, the callback on the main thread, and a
        // null body, null retData or any error all show an empty list.
        if ("homework".equals(mAnswerDetailNavi.getFrom())){
            ApiService.createHomeWorkService().getExamResultList(examAttendId, itemId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean<List<ExamResultListBean>>>() {
                        @Override
                        public void accept(BaseBean<List<ExamResultListBean>> bean) throws Exception {
                            if (bean != null && bean.getRetData() != null) {
                                mDatas = bean.getRetData();
                                adapter.updateDatas(mDatas);
                            } else {
                                mDatas = new ArrayList<>();
                                adapter.updateDatas(mDatas);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mDatas = new ArrayList<>();
                            adapter.updateDatas(mDatas);
                        }
                    });
        }else if ("homework_wrong".equals(mAnswerDetailNavi.getFrom())){
            // Same handling as above, asking getCorrectionResultList instead.
            ApiService.createHomeWorkService().getCorrectionResultList(examAttendId, itemId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean<List<ExamResultListBean>>>() {
                        @Override
                        public void accept(BaseBean<List<ExamResultListBean>> bean) throws Exception {
                            if (bean != null && bean.getRetData() != null) {
                                mDatas = bean.getRetData();
                                adapter.updateDatas(mDatas);
                            } else {
                                mDatas = new ArrayList<>();
                                adapter.updateDatas(mDatas);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mDatas = new ArrayList<>();
                            adapter.updateDatas(mDatas);
                        }
                    });
        }else if ("simulation".equals(mAnswerDetailNavi.getFrom())
                || "special".equals(mAnswerDetailNavi.getFrom())){
            // Simulation and special sources share getExerciseResultList.
            ApiService.createHomeWorkService().getExerciseResultList(examAttendId, itemId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean<List<ExamResultListBean>>>() {
                        @Override
                        public void accept(BaseBean<List<ExamResultListBean>> bean) throws Exception {
                            if (bean != null && bean.getRetData() != null) {
                                mDatas = bean.getRetData();
                                adapter.updateDatas(mDatas);
                            } else {
                                mDatas = new ArrayList<>();
                                adapter.updateDatas(mDatas);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mDatas = new ArrayList<>();
                            adapter.updateDatas(mDatas);
                        }
                    });
        }else{
            // Any other source only logs; no request is made and the list stays empty.
            Log.e("TAG", "initData: 未知类型");
        }



    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void initView() {

        // Must come first: the adapter field is null until initAdapter runs, and setAdapter below
        // needs it.
        initAdapter();

        mIvBack = (ImageView) findViewById(R.id.iv_action_bar_back);
        mTvTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        rvList = (RecyclerView) findViewById(R.id.rv_list);

        rvList.setAdapter(adapter);
        //设置列表样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);

        TextView tvPoint = findViewById(R.id.tv_point);
        TextView tvItemScore = findViewById(R.id.tv_itemScort);

        // getExamItemScort must be non-null, since its length sets the span end.
        SpannableStringBuilder builder = new SpannableStringBuilder("第 "+mAnswerDetailNavi.getExamItemScort()+ " 小题");
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);    //字体大小化
        // Span starts after the two characters "第 "; for a value "3" the text is "第 3 小题" and
        // indexes 2 to 3 cover "3", enlarging only the number.
        builder.setSpan(sizeSpan,2,mAnswerDetailNavi.getExamItemScort().length()+2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvItemScore.setText(builder);

        String point;
        // TextUtils.isEmpty treats null and "" alike, so point is never null when its length is
        // taken below.
        if (TextUtils.isEmpty(mAnswerDetailNavi.getExamItemPoint())){
            point = "--";
        }else {
            point = mAnswerDetailNavi.getExamItemPoint();
        }

        SpannableStringBuilder builder1 = new SpannableStringBuilder("总分 "+point+ " 分");
        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.5f);    //字体大小化
        // "总分 " is three characters, so the span starts at 3; with point "--" it covers indexes 3
        // to 5, the two dashes.
        builder1.setSpan(sizeSpan1,3,point.length()+3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPoint.setText(builder1);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle.setText(R.string.answer_detail_and_score);


    }

    /**
     * 初始化adapter
     */
    public void initAdapter() {
        // Built over the current mDatas, which is empty at this point; rows appear once a response
        // calls updateDatas.
        adapter = new CommonBindAdapter<ExamResultListBean, ItemExanResultListBinding>(mActivity, R.layout.item_exan_result_list, mDatas) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemExanResultListBinding binding = (ItemExanResultListBinding) holder.getBinding();
                ExamResultListBean mBean = AnswerDetailListActivity.this.mDatas.get(position);

                binding.tvTime.setText(mBean.getCreatedAt());
                binding.tvPoint.setText(mBean.getExamScore());

                binding.llItem.setOnClickListener(view->{
                    // Passes the position captured at bind time to onItemClicked, which looks it
                    // up in mDatas again.
                    onItemClicked(position);
                });

                // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or
                // not it shows.
                binding.tvBestIcon.setVisibility(mBean.getCurrent()?View.VISIBLE:View.INVISIBLE);


            }

            @Override
            public ItemExanResultListBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                // attachToRoot is false because RecyclerView attaches each row itself.
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    private void onItemClicked(int position) {
        Intent intent = new Intent(mActivity,AnswerDetailActivity.class);
        // Sets the list flag and result id on the navigator returned by copy() and sends it under
        // the same "navigator" key that initActivity reads.
        AnswerDetailNavi navi = mAnswerDetailNavi.copy();
        navi.setIsFromList("1");
        navi.setResultId(String.valueOf(mDatas.get(position).getResultId()));
        intent.putExtra("navigator", navi);
        mActivity.startActivity(intent);
    }

    @Override
    protected boolean refresh() {
        return false;
    }
}
