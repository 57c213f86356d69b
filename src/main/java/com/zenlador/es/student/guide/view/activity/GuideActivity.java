/*
 * Shows a three-page auto-playing image banner and then leaves for the login route. onInitData
 * fills mImageList, gives it to the banner, and installs an image loader, a page listener and a
 * click listener that all read that list by banner position. Three paths end in a click on the
 * skip view: tapping the last page, wrapping from the last page back to the first, and a
 * two-second timer armed when the last page is selected. The skip handler stops autoplay,
 * navigates and finishes. onResume and onStop start and stop autoplay around visibility.
 */
package com.zenlador.es.student.guide.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.guide.controller.GuidePresenter;
import com.zenlador.es.student.guide.model.bean.TopBannerBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GuideActivity extends BaseWangActivity<GuidePresenter> {


    @BindView(R.id.xb_guide_page_banner)
    XBanner mXbPageBanner;

    @BindView(R.id.tv_guide_skip)
    TextView mTvSkip;
    @Override
    protected GuidePresenter getPresenter() {
        return new GuidePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }
    /**
     * Banner data. The loader and listeners index into it by position, so its size decides which
     * page counts as the last.
     */
    private List<TopBannerBean> mImageList = new ArrayList<>();
    @Override
    public void onInitView() {

    }

    @Override
    public void onInitData() {

        // Three pages, so every last-page check below compares against index 2.
        mImageList.add(new TopBannerBean(R.mipmap.guide1));
        mImageList.add(new TopBannerBean(R.mipmap.guide2));
        mImageList.add(new TopBannerBean(R.mipmap.guide3));
        //轮播图
        mXbPageBanner.setBannerData(mImageList);
        mXbPageBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Banner callbacks can still arrive after destruction; returning early skips the
                // load. Glide is given the application instance, not the activity.
                if(isDestroyed())
                    return;
                Glide.with(EsStudentApp.getInstance())
                        .load(mImageList.get(position).getXBannerUrl())
                        .centerCrop()
                        .into(((ImageView) view));//加载图片
            }
        });
        mXbPageBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Previously selected page. It starts at -1, so the first selection can never look
            // like a wrap from the last page.
            private int mPosition = -1;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(isDestroyed())
                    return;
                // Wrap detection: with three pages, a move from 2 to 0 means the banner looped
                // past the end, so the guide is skipped at once. The null check covers an unbound
                // skip view.
                if(mPosition == (mImageList.size() -1)&& position == 0
                &&mTvSkip != null){
                    mTvSkip.performClick();
                }
                mPosition = position;
                // Selecting the last page arms a skip; for example, landing on page 2 posts a skip
                // click two seconds later.
                if(position == (mImageList.size()-1)){
                    mPosition = position;
                    // The delay is bound to the DESTROY event and observed on the main thread, so
                    // the click reaches the view on the UI thread; errors go to PLog.
                    addDisposable(Observable.just(position).delay(2, TimeUnit.SECONDS).compose(mContext.<Integer>bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            mTvSkip.performClick();
                        }
                    }, PLog::e));
                }else {
                    // Any other page calls clearDisposable, the counterpart of the addDisposable
                    // that holds the last-page timer.
                    clearDisposable();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mXbPageBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if(isDestroyed())
                    return;
                // Only a tap on the last page exits; taps on earlier pages do nothing.
                if(position == (mImageList.size() -1)){
                    //如果点击的是最后一张
                    mTvSkip.performClick();
                }
            }
        });
        mXbPageBanner.setPageTransformer(Transformer.Default);
        mXbPageBanner.setPageChangeDuration(2500);
        mXbPageBanner.startAutoPlay();

    }

    /**
     * Shared exit for the skip view and every automatic skip above. The destroyed check stops a
     * late callback from touching the banner or navigating.
     */
    @OnClick(R.id.tv_guide_skip)
    public void onViewClicked() {
        if(isDestroyed()){
            return;
        }
        mXbPageBanner.stopAutoPlay();
        // Routes to "/login/in" through ARouter, then finish removes the guide from the back
        // stack.
        ARouter.getInstance().build("/login/in")
                .navigation();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay restarts on each resume and stops in onStop, so the banner does not advance
        // while the screen is hidden.
        mXbPageBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mXbPageBanner.stopAutoPlay();
    }
}
