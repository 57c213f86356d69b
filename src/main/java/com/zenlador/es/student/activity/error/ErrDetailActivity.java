/*
 * Builds a list of wrong-answer groups from the error exercise detail held in singleton LiveData
 * holders. onInitView reads the shared values and attaches the adapter. onInitData then matches
 * every item of every big question against the attend_result_wrong records, giving per-item
 * entries with scores and a status. Tapping a group in click checks a lock and publishes a copy of
 * the detail trimmed to that one group. It then routes to the answering page if any item is still
 * uncorrected, and to the result page otherwise.
 */
package com.zenlador.es.student.activity.error;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.presenter.ErrDetailPresenter;
import com.zenlador.es.student.bean.DetailAttendResultWrong;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.databinding.ActivityErrDetailBinding;
import com.zenlador.es.student.databinding.ItemErrAsInfoV3Binding;
import com.zenlador.es.student.entity.ErrAsInfoEntity;
import com.zenlador.es.student.entity.ErrQsItemEntity;
import com.zenlador.es.student.entity.QsListEntity;
import com.zenlador.es.student.livedata.ErrQsItemEntityLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailErrLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.QsListEntityLiveData;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class ErrDetailActivity extends BaseWangActivity<ErrDetailPresenter> {
    ActivityErrDetailBinding binding;
    /**
     * Backing list of the adapter; onInitData appends to it only groups that have at least one
     * matched wrong item.
     */
    List<ErrQsItemEntity> datas = new ArrayList<>();
    QsListEntity entity;
    ExerciseListBean.ExerciseBean exerciseBean;
    ExerciseDeatailBean exerciseDeatailBean;
    /**
     * Copy handed to the next screen through ExerciseDetailLiveData; its paper detail list is cut
     * down to the tapped group.
     */
    ExerciseDeatailBean copyDetailBean;
    CommonBindAdapter adapter;

    @Override
    public View setCusContentView() {
        binding=DataBindingUtil.setContentView(this,getLayoutId());
        return  binding.getRoot();
    }

    @Override
    protected ErrDetailPresenter getPresenter() {
        return new ErrDetailPresenter(this);
    }

    @Override
    public void onInitView() {
        // getValue returns whatever was last set in each holder and may be null; a null detail
        // bean leaves the list empty in onInitData.
        entity = QsListEntityLiveData.getInstance().getValue();
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        exerciseDeatailBean = ExerciseDetailErrLiveData.getInstance().getValue();
        // The title comes from the presenter's entity, not from the entity field read just above.
        binding.titleBar.setTitle(mPresenter.entity.bean.getExam_title());
        // Each row binds one ErrQsItemEntity and gets this activity as its view variable.
        adapter = new CommonBindAdapter<ErrQsItemEntity, ItemErrAsInfoV3Binding>(mContext, R.layout.item_err_as_info_v3, datas) {
            @Override
            public ItemErrAsInfoV3Binding createBinding(ViewGroup vgParent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(vgParent.getContext()), mLayoutId, vgParent, false);
            }

            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemErrAsInfoV3Binding binding = holder.getBinding();
                ErrQsItemEntity entity = getItem(position);
                binding.setItem(entity);
                binding.setView(ErrDetailActivity.this);
                // The row's question view receives the group's per-item entries built in
                // onInitData.
                binding.evQs.setDatas(entity.list);
            }
        };
        binding.recList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recList.setAdapter(adapter);

    }


    @Override
    public void onInitData() {
        if (exerciseDeatailBean != null) {
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean : exerciseDeatailBean.getPaper_info().getPaper_detail()) {
                ErrQsItemEntity errQsItemEntity = new ErrQsItemEntity();
                // The title and detail bean are set before the null checks, but a group whose info
                // list is null is skipped and never added.
                errQsItemEntity.title.set(bean.getQs_title());
                errQsItemEntity.detailBean = bean;
                if(bean.getInfo() == null){
                    continue;
                }
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info : bean.getInfo()) {
                    if(info.getItems() == null){
                        continue;
                    }
                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item : info.getItems()) {
                        // Every item is compared with every wrong record, so the work is items ×
                        // records. An item that matches several records yields several entries.
                        for (DetailAttendResultWrong attendResultWrong : exerciseDeatailBean.getAttend_result_wrong()) {
                            // A record belongs to an item only when both the item id and the
                            // question id match; equals is called on the item's ids.
                            if (item.getItem_id().equals(attendResultWrong.getItem_id()) && info.getQs_id().equals(attendResultWrong.getQs_id())) {
                                ErrAsInfoEntity asInfoEntity = new ErrAsInfoEntity();
                                asInfoEntity.attendResultWrong = attendResultWrong;
                                // The item number from the record forms the heading, e.g. item_no
                                // 3 gives "第3题".
                                asInfoEntity.title.set(String.format("第%s题",attendResultWrong.getItem_no()));
                                asInfoEntity.allScore.set(StringUtil.empty(item.getItem_score(),"--"));
                                asInfoEntity.orginScore.set(StringUtil.empty(attendResultWrong.getOld_score(),"--"));
                                asInfoEntity.newScore.set(StringUtil.empty(attendResultWrong.getExam_score(),"尚未订正"));
                                // Status 1 means no new exam score (not yet corrected). Status 3
                                // means a new score exists and correction is 1. Status 2 means a
                                // new score exists with any other correction value.
                                if(StringUtil.isEmpty(attendResultWrong.getExam_score())){
                                    asInfoEntity.status.set(1);
                                }else if(attendResultWrong.getCorrection() == 1){
                                    asInfoEntity.status.set(3);
                                }else {
                                    asInfoEntity.status.set(2);
                                }
                                errQsItemEntity.list.add(asInfoEntity);
                            }
                        }
                    }
                }
                // Groups without any matched wrong item are left out of the list entirely.
                if (errQsItemEntity.list.size() != 0) {
                    datas.add(errQsItemEntity);
                }
            }
            // The adapter is refreshed once, after all groups are built.
            adapter.notifyDataSetChanged();
        }
    }

    public void click(ErrQsItemEntity entity) {
        if (AppUtil.isLocked(datas.indexOf(this.entity), Constants.MODULE.WRONG_TEST)) {
           CardUtil.showNoCard(this);
            return ;
        }
        if(entity == null){
            return ;
        }
        // any item still uncorrected (status 1) leads to the answering page
        boolean isReadPage = false;
        for (ErrAsInfoEntity asInfoEntity : entity.list) {
            if(asInfoEntity.status.get() == 1){
                isReadPage = true;
                break;
            }
        }
        // postValue delivers the selected group on the main thread later, not at once.
        ErrQsItemEntityLiveData.getInstance().postValue(entity);
        try {
            // The trimming below is applied to the clone's paper info, not to exerciseDeatailBean
            // directly.
            copyDetailBean = exerciseDeatailBean.clone();
            ExerciseDeatailBean.PaperInfoBean paperInfoBean = copyDetailBean.getPaper_info();
            List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean> paperDetailBeans = new ArrayList<>();
            paperDetailBeans.add(entity.detailBean);
            // exerciseBean is changed in place, not copied: its sub category becomes the tapped
            // group's paper id.
            exerciseBean.setPaper_sub_category(entity.detailBean.getPaper_id());
            paperInfoBean.setPaper_detail(paperDetailBeans);
            // A fresh exam-attend record carries only the attend id taken from attend_wrong.
            ExerciseDeatailBean.ExamAttendBean examAttendBean = new ExerciseDeatailBean.ExamAttendBean();
            copyDetailBean.setExam_attend(examAttendBean);
            examAttendBean.setExam_attend_id(copyDetailBean.getAttend_wrong().getExam_attend_id());
            ExerciseDetailLiveData.getInstance().postValue(copyDetailBean);
            // An uncorrected item leads to the answering page with paper_type 2; otherwise the
            // result page opens with from "item".
            if(isReadPage){
                ARouter.getInstance().build("/wrong/transreadPager")
                        .withString("qs_type", this.entity.bean.getPaper_type())
                        .withInt("paper_type",2)
                        .withBoolean("isFinish",false)
                        .withString("from","home")
                        .navigation();
            }else {
                ARouter.getInstance().build("/wrong/transEndDetail")
                        .withString("from", "item")
                        .navigation();
            }
        } catch (CloneNotSupportedException e) {
            // If cloning fails nothing is opened, although the group has already been posted
            // above.
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_err_detail;
    }

}
