/*
 * Shows the prepare screen before a word homework paper, using the same layout as the phonetic
 * version and the exercise detail currently held in ExerciseDetailLiveData. setCusContentView
 * creates the ViewModel and binding, onInitView fills the time, score rule, teacher note and
 * answer button, and onInitData lists the words of the first paper section. The answer button
 * leads to goToPager, which opens the word paper and finishes this activity.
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
import com.zenlador.es.student.databinding.ItemTvWordBinding;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

public class WordReadyActivity extends BaseWangActivity<BasePresenter> {
    ActivityHomeworkWordReadyBinding binding;

    /**
     * Loaded in onInitView and reused by initAdapter and the click handler.
     */
    ExerciseDeatailBean bean;

    CommonBindAdapter adapter;

    private PhoneticPrepareViewModel mViewModel;

    @Override
    public View setCusContentView() {
        mViewModel = ViewModelProviders.of(this).get(PhoneticPrepareViewModel.class);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Returns the binding root so the base class does not inflate the layout again.
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        // Reads the current LiveData value once; nothing here observes later changes.
        bean = ExerciseDetailLiveData.getInstance().getValue();
        binding.setDetail(bean);
        binding.setViewModel(mViewModel);
        mViewModel.mSubPaperTitle.set(mViewModel.getSubPaperTitle(bean));
        // Null or non-positive ratios hide the score row; checking null first avoids unboxing it.
        if (bean.getExam_attend().getRatio_setting()==null||bean.getExam_attend().getRatio_setting()<=0){
            binding.tvPerScore.setVisibility(View.INVISIBLE);
            binding.view.setVisibility(View.INVISIBLE);
        }else {
            // A ratio of 60 shows "score rate must not be below 60%"; %% yields a literal percent
            // sign.
            String mPer = String.format("得分率不得低于%d%%", bean.getExam_attend().getRatio_setting().intValue());
            binding.tvPerScore.setText(mPer);
        }

        String time = String.format("%d分钟", Time.getExamTimeLong(bean.getExam_attend().getExam_time()));
        binding.tvTime.setText(time);


        // Earlier attempt results switch the label to "continue answering", otherwise "start
        // answering".
        if (bean.getExam_attend_result() != null && bean.getExam_attend_result().size() != 0) {
            binding.btnAnswer.setText("继续答题");
        } else {
            binding.btnAnswer.setText("开始答题");
        }
        // The teacher-note block appears only for a non-empty description.
        if (StringUtil.isEmpty(bean.getExam_attend().getExam_des())){
            binding.tvTeacherDes.setVisibility(View.GONE);
        }else {
            binding.tvTeacherDes.setVisibility(View.VISIBLE);
            binding.tvDesc.setText(bean.getExam_attend().getExam_des());
        }
        // Clicks stop at destroy and are throttled to one per two seconds so the paper cannot be
        // opened twice; errors are logged through PLog.e.
        RxView.clicks(binding.btnAnswer)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Redo setting "0" means one attempt only, so the dialog must be confirmed
                    // before the paper opens.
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

        binding.titleBar.setOnRightTxtClickListener(() -> ARouter.getInstance().build("/user/testequ").navigation());
    }

    public void goToPager() {
        ARouter.getInstance()
                .build("/homework/wordpagerV3")
                .navigation();
        // Closing here keeps Back from the paper away from this screen.
        finish();
    }

    @Override
    public void onInitData() {
        // The adapter is built from bean before being attached, so onInitView must already have
        // run.
        initAdapter();
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(adapter);
    }


    public void initAdapter() {
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemTvWordBinding>
                (mContext, R.layout.item_tv_word, bean.getPaper_info().getPaper_detail().get(0).getInfo()) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemTvWordBinding itemBinding = holder.getBinding();
                // Addition binds left to right before concatenation: position 2 gives "3.", not
                // "21.".
                itemBinding.setPos(position + 1 + ".");
                itemBinding.setItem(getItem(position));

            }

            @Override
            public ItemTvWordBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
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
