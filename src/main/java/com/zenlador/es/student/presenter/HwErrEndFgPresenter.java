/*
 * Builds the list of wrongly answered items for an error-review screen and lets the student redo
 * one question group. The public fields are read from app-wide live-data singletons when the
 * presenter is constructed. init binds a RecyclerView adapter to datas. dealData walks the paper
 * in deatailBean, matches each item against the wrong results in linedeatailBean, and appends one
 * group entity per question group that has a match. doAgain uses errQsItemEntity to cut a clone of
 * linedeatailBean down to that group, publishes the clone and opens the redo pager.
 */
package com.zenlador.es.student.presenter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DetailAttendResultWrong;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.databinding.ItemTransAnswerMainErrBinding;
import com.zenlador.es.student.entity.ErrAsInfoEntity;
import com.zenlador.es.student.entity.ErrQsItemEntity;
import com.zenlador.es.student.entity.QsListEntity;
import com.zenlador.es.student.fragment.HwErrEndFragment;
import com.zenlador.es.student.livedata.ErrQsItemEntityLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.QsListEntityLiveData;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HwErrEndFgPresenter extends BaseFPresenter<HwErrEndFragment> {
    /**
     * Created in init. dealData calls notifyDataSetChanged on it, so init must run before
     * dealData.
     */
    CommonBindAdapter adapter;
    /**
     * Backing list handed to the adapter in init. dealData appends to it without clearing it
     * first.
     */
    List<ErrQsItemEntity> datas = new ArrayList<>();

    public HwErrEndFgPresenter(HwErrEndFragment view) {
        super(view);
    }

    /**
     * These fields are initialised when the presenter is constructed and keep the references the
     * singletons held then. Later postValue calls do not update them.
     */
    public QsListEntity entity = QsListEntityLiveData.getInstance().getValue();
    /**
     * Not assigned in this file. When it is null, dealData builds nothing and only notifies the
     * adapter. doAgain clones it.
     */
    public ExerciseDeatailBean linedeatailBean;

    public ExerciseListBean.ExerciseBean exerciseBean = ExerciseBeanLiveData.getInstance().getValue();

    public ExerciseDeatailBean deatailBean = ExerciseDetailLiveData.getInstance().getValue();

    /**
     * The group the student is working on. dealData reuses its answer entities by item id, and
     * doAgain needs it to be non-null.
     */
    public ErrQsItemEntity errQsItemEntity = ErrQsItemEntityLiveData.getInstance().getValue();

    /**
     * Requests the wrong-answer detail with the user token and the exam attend id, or an empty id
     * when entity.bean is null. Each onNext hands the parsed retData to the callback, and errors
     * are left to BaseServer.
     */
    public void loadDetail(QsListEntity entity, MyCallBack<ExerciseDeatailBean> exerciseDeatailBeanMyCallBack) {
        view.Http(api.v3WrongDetail(SpUtil.getKeyUserToken(), entity.bean == null ? "" : entity.bean.getExam_attend_id())
                .map(s -> GsonUtil.fromJson(s, ExerciseDeatailBean.class)), new BaseServer<BaseBean<ExerciseDeatailBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseDeatailBean> call) {
                exerciseDeatailBeanMyCallBack.callback(call.getRetData());
            }
        });


    }

    public void dealData() {

        if (linedeatailBean != null) {
            // Each question group gets a fresh ErrQsItemEntity, so its score totals start from
            // that entity's defaults.
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean : deatailBean.getPaper_info().getPaper_detail()) {
                ErrQsItemEntity entity = new ErrQsItemEntity();
                entity.title.set(bean.getQs_title());//设置标题
                entity.detailBean=bean;
                // A group without sub-questions is skipped before it can reach datas.
                if (bean.getInfo() == null)//大题为空
                    continue;
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean : bean.getInfo()) {
                    if (infoBean.getItems() == null)//小题为空
                        continue;
                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : infoBean.getItems()) {
                        // A row is built only when both the item id and the qs id match. An item
                        // that matches several wrong results gets several rows.
                        for (DetailAttendResultWrong attendResultWrong : linedeatailBean.getAttend_result_wrong()) {
                            if (itemsBean.getItem_id().equals(attendResultWrong.getItem_id()) && infoBean.getQs_id().equals(attendResultWrong.getQs_id())) {//找到当前对象
                                ErrAsInfoEntity asInfoEntity = null;
                                // Reuses the first answer entity in the current group whose item
                                // id matches (the qs id is not compared), so existing bound
                                // objects are updated in place. Otherwise a new one is made.
                                if (errQsItemEntity != null)
                                    for (ErrAsInfoEntity entity1 : errQsItemEntity.list) {
                                        if (entity1.attendResultWrong.getItem_id().equals(attendResultWrong.getItem_id())) {
                                            asInfoEntity = (entity1);
                                            break;
                                        }
                                    }
                                if (asInfoEntity == null) {
                                    asInfoEntity = new ErrAsInfoEntity();
                                }
                                asInfoEntity.attendResultWrong = attendResultWrong;
                                // For example, item_no 3 gives the title "第3题".
                                asInfoEntity.title.set(String.format("第%s题", attendResultWrong.getItem_no()));
                                asInfoEntity.allScore.set(StringUtil.empty(itemsBean.getItem_score(), "--"));

                                asInfoEntity.orginScore.set(StringUtil.empty(attendResultWrong.getOld_score(), "--"));
                                asInfoEntity.newScore.set(StringUtil.empty(attendResultWrong.getExam_score(), "尚未订正"));
                                // Status 1 means no corrected score yet. Status 3 means the
                                // correction flag is 1, and status 2 covers any other corrected
                                // entry.
                                if (StringUtil.isEmpty(attendResultWrong.getExam_score()))
                                    asInfoEntity.status.set(1);
                                else if (attendResultWrong.getCorrection() == 1)
                                    asInfoEntity.status.set(3);
                                else
                                    asInfoEntity.status.set(2);


                                // Builds "提升" + advance + "分". With advance "5" that is "提升5分":
                                // start is 2 and end is 3, so only the number is coloured.
                                StringBuffer sb = new StringBuffer();
                                sb.append("提升");
                                int start = sb.length();
                                sb.append(attendResultWrong.getAdvance());
                                int end = sb.length();
                                sb.append("分");
                                SpannableString spannableString = new SpannableString(sb);
                                // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at
                                // its start but not at its end.
                                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_ff3636)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                asInfoEntity.upStr.set(spannableString);
                                entity.list.add(asInfoEntity);

                                // Adds through BigDecimal built from Double.toString, so 0.1 + 0.2
                                // gives 0.3 rather than 0.30000000000000004. A missing exam score
                                // goes through StringUtil.parseDouble. allScore below uses plain
                                // double addition.
                                double trim = new BigDecimal(Double.toString(entity.allGetScore.get())).add(new BigDecimal(Double.toString(StringUtil.parseDouble(attendResultWrong.getExam_score()))))
                                        .doubleValue();
                                entity.allGetScore.set(trim);
                                entity.allScore.set(entity.allScore.get() + StringUtil.parseDouble(itemsBean.getItem_score()));
                            }
                        }
                    }
                }

                // Only groups with at least one matched wrong item are shown.
                if (entity.list.size() != 0)
                    datas.add(entity);


            }
        }

        // Runs even when nothing was added. It throws if init has not created the adapter yet.
        adapter.notifyDataSetChanged();


    }

    /**
     * Each row binds its group entity, and the group's answer list is passed to the evQs view for
     * the nested items.
     */
    public void init(RecyclerView rvList) {
        adapter = new CommonBindAdapter<ErrQsItemEntity, ItemTransAnswerMainErrBinding>(view.mContext, R.layout.item_trans_answer_main_err, datas) {
            @Override
            public ItemTransAnswerMainErrBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemTransAnswerMainErrBinding binding = (ItemTransAnswerMainErrBinding) holder.getBinding();
                ErrQsItemEntity item = getItem(position);
                binding.setItem(item);
                binding.evQs.setDatas(item.list);
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(view.mContext));
        rvList.setAdapter(adapter);
    }

    public void doAgain() {
        //再做一次
        try {
            // All later changes in this method are made on the object returned by clone(), which
            // is the one that gets published.
            ExerciseDeatailBean cloneDetailBean = linedeatailBean.clone();
            ExerciseDeatailBean.PaperInfoBean info = cloneDetailBean.getPaper_info();
            List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean> paper_detail = new ArrayList<>();
            //确定当前要做的paper
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean detailBean : info.getPaper_detail()) {
                // Points errQsItemEntity at the clone's group with the same qs_id. If no group
                // matches, the previous detailBean is kept.
                if (detailBean.getQs_id().equals(errQsItemEntity.detailBean.getQs_id())) {
                    errQsItemEntity.detailBean=detailBean;
                    break;
                }
            }

            // The published detail holds only this one group.
            paper_detail.add(errQsItemEntity.detailBean);

            //set给exercise
            exerciseBean.setPaper_sub_category(errQsItemEntity.detailBean.getPaper_id());
            //set给detail
            info.setPaper_detail(paper_detail);
            //还差attend的id
            ExerciseDeatailBean.ExamAttendBean exam_attend = new ExerciseDeatailBean.ExamAttendBean();
            // The redo gets a new attend bean whose id comes from the clone's attend_wrong.
            cloneDetailBean.setExam_attend(exam_attend);
            exam_attend.setExam_attend_id(cloneDetailBean.getAttend_wrong().getExam_attend_id());

            //讲重做的detailbean放进去
            ExerciseDetailLiveData.getInstance().postValue(cloneDetailBean);
            // Needs entity.bean to be non-null for the paper type.
            ARouter.getInstance().build("/wrong/transreadPager")
                    .withString("qs_type", entity.bean.getPaper_type())
                    .withInt("paper_type", 2)
                    .withBoolean("isFinish", false)
                    .withString("from", "home")
                    .navigation();
            // Finishes the host activity after the redo pager has been requested.
            view.getActivity().finish();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

    }
}
