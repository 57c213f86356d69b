/*
 * Hosts the paged recitation screen. It creates a ReciteArticlePagerFgPresenter, checks the
 * presenter's exercise data, and asks the presenter to load page history; once that succeeds, it
 * has the presenter set up the ViewPager2. On a load failure, a dialog that cannot be cancelled
 * offers a retry that starts the load again. The fragment keeps a CompositeDisposable for
 * subscriptions added through it, a Handler for work sent via post, and the isDestory flag, which
 * stops posting once onDestroy begins. onDestroy shuts down the presenter, subscriptions,
 * recording, audio playback and pending handler messages.
 */
package com.zenlador.es.student.fragment.article;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.ReciteArticlePagerFgPresenter;
import com.zenlador.es.student.view.wlv.WaveLineView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

//背诵派对大篇章
public class ReciteArticlePagerFragment extends BaseWangFragment {
    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;
    @BindView(R.id.iv_gif)
    WaveLineView animation_view;//波浪动画
    @BindView(R.id.action_3)
    ImageView cpivProcess;
    @BindView(R.id.action_4)
    ImageView action4;
    @BindView(R.id.tv_action4)
    TextView tvAction4;
    @BindView(R.id.action_5)
    public ImageView customSwitch;//开关
    @BindView(R.id.tv_action5)
    TextView tvAction5;

    /**
     * type and speed are public and mutable so other classes can read or change them; they start
     * at 2 and 1.0f.
     */
    public int type = 2;
    public float speed = 1.0f;
    public ReciteArticlePagerFgPresenter presenter;

    public CompositeDisposable mCompositeDisposable;
    /**
     * Set false in onInitView and true at the start of onDestroy; post checks it before queueing
     * anything.
     */
    public boolean isDestory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_recite_pager;
    }

    @Override
    protected void onInitView(View rootView) {
        isDestory = false;
        mCompositeDisposable = new CompositeDisposable();
        // The presenter is created with this fragment, and its exerciseBean is what the check
        // below tests.
        presenter = new ReciteArticlePagerFgPresenter(this);
        // --- 校验数据 ---
        if (finishAcWithNUll(presenter.exerciseBean)) return;
        loadAndInit();
    }

    private void loadAndInit() {
        // --- 查询历史数据，加载必要对象，初始化ViewPager ----
        presenter.loadPageData(new MyCallBack<DetailHistoryBean>() {
            @Override
            public void callback(DetailHistoryBean call) {
                initViewPager();
            }

            @Override
            public void failed() {
                // Retry calls loadAndInit again, so every failure shows a new dialog and the cycle
                // repeats until a load succeeds. The other button's handler is empty.
                final Dialog alertDialog = DialogUtil.showconfirmfDialog(mContext, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        loadAndInit();
                    }

                    @Override
                    public void noListener() {

                    }
                });
                // Both flags are turned off, so the back key and taps outside the dialog cannot
                // dismiss it.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // --- 初始化 ViewPager ---
        presenter.initReciteArticle(vpPager);
    }

    @Override
    protected void onInitData() {

    }

    private void dimissAction() {
        // Selects cpivProcess and hides the action-4 and action-5 controls with INVISIBLE, which
        // keeps their space in the layout. ShowAction reverses exactly these five changes.
        cpivProcess.setSelected(true);
        action4.setVisibility(View.INVISIBLE);
        tvAction4.setVisibility(View.INVISIBLE);
        customSwitch.setVisibility(View.INVISIBLE);
        tvAction5.setVisibility(View.INVISIBLE);
    }

    private void ShowAction() {
        cpivProcess.setSelected(false);
        action4.setVisibility(View.VISIBLE);
        tvAction4.setVisibility(View.VISIBLE);
        customSwitch.setVisibility(View.VISIBLE);
        tvAction5.setVisibility(View.VISIBLE);
    }

    //添加订阅
    @Override
    public void addDisposable(Disposable mDisposable) {
        // The container is created on demand, so a subscription added before onInitView is still
        // tracked.
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(mDisposable);
    }

    //移除订阅
    @Override
    public void removeDisposable(Disposable mDisposable) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        // In RxJava's CompositeDisposable, remove also disposes the subscription it takes out.
        mCompositeDisposable.remove(mDisposable);
    }

    //清空订阅
    @Override
    public void clearDisposable() {
        // clear disposes every held subscription but leaves the container usable for new ones.
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wave view is resumed together with the fragment and released in onDestroyView.
        animation_view.onResume();
    }



    @Override
    public void onDestroy() {
        // The flag is set before any teardown, so post calls made during teardown are ignored.
        isDestory = true;
        presenter.destory();
        super.onDestroy();
        clearDisposable();
        SkManager.getInstance().cancelRecord();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        // A null token removes every callback and message, including runnables queued by post
        // before the flag was set.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the fragment.
     */
    Handler mHandler=new Handler();
    public void post(Runnable runnable){
        if(isDestory){
            return;
        }
        mHandler.post(runnable);
    }

    @Override
    public void onDestroyView() {
        // The wave view is released with the view hierarchy, which in a fragment can end before
        // onDestroy.
        animation_view.release();
        super.onDestroyView();
    }


    public String getQsType() {
        // Always returns the same fixed question-type string for this screen.
        return "413";
    }
}
