/*
 * First screen of account deletion: shows a warning with one phrase coloured, and on a submit tap
 * opens a confirmation dialog. The dialog's noListener routes to "/user/cancel" and closes this
 * screen, while yesListener does nothing.
 */
package com.zenlador.es.student.activity.user;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.databinding.ActivityWrittenOffAccountBinding;
import com.zenlador.es.student.presenter.WrittenOfAccountAcPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

/**
 * title:{注销账号}。
 */
public class WrittenOfAccountActivity extends BaseWangActivity<WrittenOfAccountAcPresenter> {

    /**
     * Assigned in setCusContentView and read by onInitView and onInitData.
     */
    ActivityWrittenOffAccountBinding binding;

    @Override
    protected WrittenOfAccountAcPresenter getPresenter() {
        return new WrittenOfAccountAcPresenter(WrittenOfAccountActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_written_off_account;
    }

    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(WrittenOfAccountActivity.this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        RxView.clicks(binding.btnSub)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // The tap is throttled to one per second and disposed at DESTROY; the dialog
                    // warns that card fees are not refunded and study cards cannot be restored.
                    DialogUtil.showDialog(mContext, "注销账号",
                            "注销后购卡费用将不予退回，学习卡也无法恢复！", "取消", "注销", new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {

                                }

                                @Override
                                public void noListener() {
                                    // finish after routing removes this screen, so going back from
                                    // the next screen skips it.
                                    ARouter.getInstance().build("/user/cancel")
                                            .navigation();
                                    finish();
                                }
                            });
                }, PLog::e);
    }

    @Override
    public void onInitData() {
        SpannableString ss = new SpannableString("注销账号是不可逆的操作，无法恢复！");
        // Characters 5 to 7 of the sentence, "不可逆", are coloured; INCLUSIVE_EXCLUSIVE means text
        // inserted at index 5 takes the colour but text at index 8 does not.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 5, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色

        binding.textView84.setText(ss);
    }
}
