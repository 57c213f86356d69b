/*
 * Shows a homework's class report: the title and times come from the live-data homework bean, and
 * a list of student rows sits below. onInitView stops early when there is no bean, formats the
 * publish and finish times, and sets up the adapter. Each onResume asks the presenter for the
 * report, replaces the list contents in place and refreshes the adapter. Each row marks whether it
 * belongs to the signed-in student.
 */
package com.zenlador.es.student.fragment.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ClassReportBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.databinding.ItemClassReportV3Binding;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.ClassReportFgPresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassReportFragment extends BaseWangFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_complete_index)
    TextView tvCompleteIndex;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    CommonBindAdapter adapter;

    /**
     * Null when onInitView stopped early; onResume then skips loading.
     */
    public HomeWorksBean.HomeworkBean bean;
    ClassReportFgPresenter presenter;
    public ExerciseDeatailBean data;
    ClassReportBean classReportBean;
    boolean isExpire = false;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_class_report_v3;
    }

    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    List<ClassReportBean.StuListBean> mDatas = new ArrayList<>();

    @Override
    protected void onInitView(View rootView) {
        bean = (HomeWorksBean.HomeworkBean) ExerciseBeanLiveData.getInstance().getValue();
        if (finishAcWithNUll(bean))
            return;
        data = ExerciseDetailLiveData.getInstance().getValue();
        tvTitle.setText(bean.getExam_title());
        presenter = new ClassReportFgPresenter(this);
        // The times are parsed as seconds and turned into milliseconds, so "120" becomes 120000; a
        // value that cannot be parsed leaves 0.
        long pt = 0;
        try {
            pt = Long.parseLong(bean.getPublish_time());
            pt = pt * 1000;
        } catch (Exception e) {

        }
        long ft = 0;
        try {
            ft = Long.parseLong(bean.getFinish_time());
            ft = ft * 1000;
        } catch (Exception e) {

        }
        tvStartTime.setText(String.format("布置时间：%s", Time.getHomeWorkRes(pt)));
        tvEndTime.setText(String.format("截止时间：%s", Time.getHomeWorkRes(ft)));
        initAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    private void initAdapter() {

        // Per-student flag passed unchanged to every row.
        isExpire = AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
        StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
        // If the class info is missing, the exception is caught and the label keeps its layout
        // text.
        try {
            tvTypeName.setText(studentInfoBean.getClass_info().getClass_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One runnable shared by all rows opens the confirm card for this fragment.
        Runnable runnable = () -> CardUtil.showConfirmCard(ClassReportFragment.this);
        adapter = new CommonBindAdapter<ClassReportBean.StuListBean, ItemClassReportV3Binding>(mContext, R.layout.item_class_report_v3, mDatas) {

            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemClassReportV3Binding binding = (ItemClassReportV3Binding) holder.getBinding();
                ClassReportBean.StuListBean stuListBean = getItem(position);
                binding.setItem(stuListBean);
                binding.setPaperType(bean.getPaper_type());
                binding.setIndex(String.valueOf(position + 1));
                // Rows are bound only after a load, because mDatas starts empty and
                // classReportBean is set before the refresh.
                binding.setFinishTime(classReportBean.getFinish_time());
                // The row's user id string is parsed as an int; text that is not numeric throws
                // here.
                binding.setSelect(studentInfoBean.getUser_id() == Integer.parseInt(stuListBean.getUser_id()));
                binding.setIsExpire(isExpire);
                binding.setClickLis(runnable);
            }

            @Override
            public ItemClassReportV3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guards against the early return in onInitView, where presenter was never created.
        if (bean == null)
            return;
        initReportData();
    }

    @Override
    protected void onInitData() {

    }

    private void initReportData() {
        presenter.loadReportData(bean.getExam_id(), new MyCallBack<ClassReportBean>() {
            @Override
            public void callback(ClassReportBean call) {
                // Stored before the refresh so row binding can read its finish time.
                classReportBean = call;
                initTop();
                mDatas.clear();
                mDatas.addAll(call.getStu_list());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A rank of 0 shows empty text. Otherwise only the time rank fills the single %d, so rank 3
     * shows "你是第3个完成作业" and the score rank argument is ignored.
     */
    private void initTop() {
        String ss ="";
        if(classReportBean.getTime_rank() == 0)
            ss="";
        else
            ss = String.format("你是第%d个完成作业", classReportBean.getTime_rank(), classReportBean.getScore_rank());
        tvCompleteIndex.setText(ss);
    }
}
