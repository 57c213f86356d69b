/*
 * Runs a paged exercise screen in which a ViewPager2 shows items held by ArticleLineWordPresenter.
 * Its play, select, submit and reset buttons send the current item to that presenter. onInitView
 * builds the presenter first, then sets up the pager, loads page data, shows a two-step guide on
 * first use and wires throttled clicks. These handlers share the presenter's mDataStatuses list,
 * the pager's current item and the isDestory flag. onDestroy sets that flag and stops audio,
 * recording, pending Rx work and handler posts.
 */
package com.zenlador.es.student.fragment.article;

import android.app.Dialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.Meng2Popup;
import com.lxj.xpopup.impl.MengPopup;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.ArticleLineWordPresenter;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ArticleLineWordFragment extends BaseWangFragment {

    @BindView(R.id.vp_pager)
    ViewPager2 viewPager2;

    @BindView(R.id.action_2)
    public CircleProgressImageView cpivPlay;

    @BindView(R.id.imageView56)
    public ImageView imageView56;

    @BindView(R.id.textView129)
    public TextView submit;

    @BindView(R.id.imageView58)
    public View vReset;

    @BindView(R.id.tv_again)
    public TextView tv_again;

    ArticleLineWordPresenter presenter;

    public CompositeDisposable mCompositeDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_word_line_article;
    }

    @Override
    protected void onInitData() {

    }

    public String getQsType() {
        return "416";
    }
    /**
     * Set true at the start of onDestroy; guide callbacks and post check it so that nothing runs
     * on a destroyed fragment.
     */
    public boolean isDestory;

    @Override
    protected void onInitView(View rootView) {
        isDestory = false;
        mCompositeDisposable = new CompositeDisposable();



        // Must come before initViewPager and loadAndInit, because both call into the presenter.
        presenter = new ArticleLineWordPresenter(this);

        initViewPager();
        loadAndInit();

        // The guide shows only while the saved flag is true, which is also the default. Offsets
        // are fractions of screen height in integer math: a 2000 px height gives 2000 * 51 / 100 =
        // 1020 px for the first popup and 620 px for the second.
        if (SpUtil.getBoolean("article_guide_line", true)) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            new XPopup.Builder(mContext).isCenterHorizontal(true).offsetY(screenHeight * 51 / 100).asCustom(new MengPopup(mContext))
                    .withDismiss(() -> {
                        if (isDestory) {
                            return;
                        }
                        // The second popup opens only after the first is dismissed, and the flag
                        // is saved as false only after the second is dismissed. If the fragment is
                        // destroyed in between, the guide shows again next time.
                        new XPopup.Builder(mContext).isCenterHorizontal(true).offsetY(screenHeight * 31 / 100).asCustom(new Meng2Popup(mContext))
                                .withDismiss(() -> {
                                    if (isDestory) {
                                        return;
                                    }
                                    SpUtil.saveBoolean("article_guide_line", false);
                                }).show();
                    }).show();

        }

        // Each button takes at most one click per 200 ms and stops listening on DESTROY.
        RxView.clicks(cpivPlay).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit -> {
            playVoice(true);
        });
        RxView.clicks(imageView56).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit -> {
            // The size check keeps get from running on an empty list before any data has loaded.
            if (presenter.mDataStatuses.size() > 0) {
                presenter.selectClick(presenter.mDataStatuses.get(viewPager2.getCurrentItem()));
            }
        });
        RxView.clicks(submit).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit ->
        {
            if (presenter.mDataStatuses.size() > 0) {
                WordLineAtWEntity articleAtWEntity = presenter.mDataStatuses.get(viewPager2.getCurrentItem());
                int status = articleAtWEntity.status.get();
                // Status 0 submits the current item; any other status moves on to the next one.
                if (status == 0) {
                    presenter.clickSub(articleAtWEntity);
                } else {
                    presenter.clickNext();
                }

            }

        });
        RxView.clicks(vReset).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit -> {
            if (presenter.mDataStatuses.size() > 0) {
                // Reset uses the presenter's current_position, not the pager's current item.
                presenter.clickSub(presenter.mDataStatuses.get(presenter.current_position));
            }
        });
    }

    private void loadAndInit() {
        presenter.loadPageData(new MyCallBack<DetailHistoryBean>() {
            @Override
            public void callback(DetailHistoryBean call) {
                //初始化ViewPager的数据
                presenter.initData(viewPager2);
            }

            @Override
            public void failed() {
                // The dialog cannot be closed by back or by tapping outside. Retry calls
                // loadAndInit again with no limit on attempts, and the other button does nothing
                // here.
                Dialog dialog = DialogUtil.showconfirmfDialog(mContext, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        loadAndInit();
                    }

                    @Override
                    public void noListener() {

                    }
                });


                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    private void initViewPager() {
        presenter.initArticleDate(viewPager2);
    }


    @Override
    public void onDestroy() {
        // Set before cleanup so that pending popup dismissals and post calls return early.
        isDestory = true;
        super.onDestroy();
        clearDisposable();
        SkManager.getInstance().cancelRecord();

        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        mHandler.removeCallbacksAndMessages(null);
    }


    public float speed = 1;

    /**
     * Acts as a toggle: if cpivPlay is playing, the voice is stopped; otherwise the current page's
     * audio plays at speed. Any pending play subscription is disposed first.
     */
    public void playVoice(boolean bb) {

        //播放录音
        if (isDetached()) {
            return;
        }

        clearDisposable();

        if (cpivPlay.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        } else {
            // Errors thrown by presenter.playVoice are passed to PLog.e through the subscription's
            // error handler.
            addDisposable(Observable.just(cpivPlay).subscribe(v -> {
                presenter.playVoice(viewPager2.getCurrentItem(), speed, cpivPlay);
            }, PLog::e));
        }
    }

    @Override
    public void addDisposable(Disposable mDisposable) {
        // Creates the container lazily in case a disposable arrives before onInitView has made
        // one.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(mDisposable);
    }

    @Override
    public void removeDisposable(Disposable mDisposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.remove(mDisposable);
    }


    @Override
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes everything held but leaves the container usable, so playVoice can
            // clear and then add again.
            mCompositeDisposable.clear();
        }
    }

    Handler mHandler = new Handler();

    /**
     * Runnables posted after destruction are dropped, and callbacks still queued on mHandler are
     * removed in onDestroy.
     */
    public void post(Runnable runnable) {
        if (isDestory) {
            return;
        }

        mHandler.post(runnable);
    }
}
