package com.zenlador.es.student.activity.homework;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 背课文作业（413）：与背诵单词共用页面，每页一句，看中文背出英文
 */
public class ArticleRecitePagerActivity extends WordRecitePaperV3Activity {

    @Override
    public void initVPager() {
        mPresenter.initPhoneticArticle(binding.vpPager, position);
    }

    @Override
    protected void startRecord(int postion) {
        mPresenter.startArticleRecord(type, postion, false, new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (isDestroyed()) {
                    return;
                }
                if (call > 0) {
                    // 录音时长到后自动停止
                    binding.cpivProcess.post(() -> {
                        clearDisposable();
                        addDisposable(Observable.timer(call, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> stopRecord(), PLog::e));
                    });
                } else {
                    post(() -> {
                        clearDisposable();
                        binding.animationView.setVisibility(View.GONE);
                        binding.animationView.stopAnim();
                        ShowAction();
                    });
                }
            }
        });
    }

    @Override
    public void goToFinish() {
        if (!"/END".equals(from)) {
            ARouter.getInstance()
                    .build("/homework/recitearticleend")
                    .navigation();
        }
        finish();
    }
}
