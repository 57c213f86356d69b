/*
 * Shows the prepare screen before a phonetic homework paper, filled from the exercise detail held
 * in ExerciseDetailLiveData. setCusContentView creates the ViewModel and binding, onInitView reads
 * the bean and fills the header, time, score rule, teacher note and button, and onInitData builds
 * the question list from that same bean. Pressing the answer button reaches goToPager, which opens
 * the paper and closes this screen, sometimes only after a confirm dialog.
 */
package com.zenlador.es.student.activity.homework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.viewmodel.PhoneticPrepareViewModel;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.databinding.ActivityHomeworkWordReadyBinding;
import com.zenlador.es.student.databinding.ItemTvPhonReadyBinding;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhoneReadyReadyActivity extends BaseWangActivity<BasePresenter> {
    ActivityHomeworkWordReadyBinding binding;

    /**
     * Read once in onInitView; initAdapter and the click handler reuse it without reloading.
     */
    ExerciseDeatailBean bean;

    CommonBindAdapter adapter;



    private PhoneticPrepareViewModel mViewModel;

    @Override
    public View setCusContentView() {
        mViewModel = ViewModelProviders.of(this).get(PhoneticPrepareViewModel.class);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // The base class receives the binding's root view, so the layout is inflated here only
        // once.
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        // Takes the current value rather than observing, so later LiveData changes do not refresh
        // this screen.
        bean = ExerciseDetailLiveData.getInstance().getValue();
        binding.setDetail(bean);
        binding.setViewModel(mViewModel);
        mViewModel.mSubPaperTitle.set(mViewModel.getSubPaperTitle(bean));
        // A null or non-positive ratio hides the score label and the view beside it; the null test
        // comes first so the comparison never unboxes null.
        if (bean.getExam_attend().getRatio_setting()==null||bean.getExam_attend().getRatio_setting()<=0){
            binding.tvPerScore.setVisibility(View.INVISIBLE);
            binding.view.setVisibility(View.INVISIBLE);
        }else {

        // Example: a ratio of 80 gives "score rate must not be below 80%"; %% prints the percent
        // sign.
        String mPer = String.format("得分率不得低于%d%%", bean.getExam_attend().getRatio_setting().intValue());
        binding.tvPerScore.setText(mPer);
        }
        String time = String.format("%d分钟", Time.getExamTimeLong(bean.getExam_attend().getExam_time()));
        binding.tvTime.setText(time);


        // Existing attempt results make the button read "continue answering"; a null or empty list
        // gives "start answering".
        if (bean.getExam_attend_result() != null && bean.getExam_attend_result().size() != 0) {
            binding.btnAnswer.setText("继续答题");
        } else {
            binding.btnAnswer.setText("开始答题");
        }
        if (StringUtil.isEmpty(bean.getExam_attend().getExam_des())){
            binding.tvTeacherDes.setVisibility(View.GONE);
        }else {
            binding.tvTeacherDes.setVisibility(View.VISIBLE);
            binding.tvDesc.setText(bean.getExam_attend().getExam_des());
        }
        // The subscription ends on destroy, and only the first tap in any two-second window acts,
        // so a double tap cannot open the paper twice.
        RxView.clicks(binding.btnAnswer)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // A redo setting of "0" allows one attempt, so the student confirms in a
                    // dialog first; cancelling leaves them here.
                    if (bean.getExam_attend().getRedo_setting().equals("0")) {
                        DialogUtil.showDialog(mContext, "温馨提示", "该作业老师设置只能练习一次，请认真答题", "确定", "取消", new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                goToPager();
                            }

                            @Override
                            public void noListener() {

                            }
                        });
                    } else {
                        goToPager();
                    }


                }, PLog::e);

        binding.titleBar.showRightTxt("设备调试");

        // Opens the device-test screen without closing this one.
        binding.titleBar.setOnRightTxtClickListener(() -> ARouter.getInstance().build("/user/testequ").navigation());
    }

    public void goToPager() {
        ARouter.getInstance()
                .build("/homework/phlearnpagerv3")
                .navigation();
        // Finishing after navigation means Back from the paper skips this prepare screen.
        finish();
    }

    @Override
    public void onInitData() {
        // initAdapter needs bean, so this relies on onInitView having run first.
        initAdapter();
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(adapter);
    }


    public void initAdapter() {
        // Info items of every section are flattened into one list in section order.
        List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> temp = new ArrayList<>();
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean s : bean.getPaper_info().getPaper_detail()
        ) {
            temp.addAll(s.getInfo());

        }
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemTvPhonReadyBinding>
                (mContext, R.layout.item_tv_phon_ready, temp) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemTvPhonReadyBinding itemBinding = holder.getBinding();
                // Numbering runs across sections: sections of 3 and 2 items give rows "1." to
                // "5.", the last at position 4.
                itemBinding.setPos(String.valueOf(position + 1) + ".");
                itemBinding.setItem(getItem(position));
                itemBinding.setPp(position);

            }

            @Override
            public ItemTvPhonReadyBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return DataBindingUtil.inflate(inflater, mLayoutId, parent, false);
            }
        };
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_word_ready;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
