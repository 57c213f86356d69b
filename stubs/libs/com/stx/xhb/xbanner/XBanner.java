// Stand-in for the unserved XBanner library (com.stx.xhb.xbanner): an image carousel over
// androidx ViewPager. Each page is an ImageView, or the layout given to setBannerData, that the
// app fills in XBannerAdapter.loadBanner; auto
// play moves to the next page every few seconds and wraps from the last page to the first, each
// move taking the page change duration.
package com.stx.xhb.xbanner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel over a ViewPager whose pages the app fills through the adapter given to
 * loadImage, with timed auto play that wraps from the last page to the first. setPageTransformer
 * ignores the Transformer it is given and always keeps the pager's plain slide, unlike XBanner,
 * which applies the chosen page effect.
 */
public class XBanner extends FrameLayout {
    private static final int AUTO_PLAY_INTERVAL = 5000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private final List<SimpleBannerInfo> models = new ArrayList<>();
    private int itemLayoutId;
    private XBannerAdapter adapter;
    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int pageChangeDuration = 800;
    private boolean autoPlaying;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!autoPlaying) {
                return;
            }
            if (models.size() > 1) {
                moveTo((pager.getCurrentItem() + 1) % models.size());
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page;
                if (itemLayoutId != 0) {
                    page = LayoutInflater.from(getContext()).inflate(itemLayoutId, container, false);
                    container.addView(page);
                } else {
                    ImageView image = new ImageView(getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    page = image;
                }
                page.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, models.get(position), v, position);
                    }
                });
                if (adapter != null) {
                    adapter.loadBanner(XBanner.this, models.get(position), page, position);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setBannerData(List<? extends SimpleBannerInfo> data) {
        setBannerData(0, data);
    }

    /** Pages show layoutResId instead of an ImageView. */
    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> data) {
        itemLayoutId = layoutResId;
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        pager.getAdapter().notifyDataSetChanged();
    }

    /** Sets how each page's image is loaded; pages already made are loaded again. */
    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    public void setPageTransformer(Transformer transformer) {
        // Default is the pager's own slide.
        pager.setPageTransformer(false, null);
    }

    /** How long one automatic page change takes, in milliseconds. */
    public void setPageChangeDuration(int duration) {
        this.pageChangeDuration = duration;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        autoPlaying = true;
        postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(autoPlayTask);
    }

    private void moveTo(final int target) {
        final int width = pager.getWidth();
        // A forward step is dragged over the change duration; the wrap back to the first page and
        // a pager not yet laid out change page directly.
        if (target != pager.getCurrentItem() + 1 || width == 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(target, true);
            return;
        }
        ValueAnimator drag = ValueAnimator.ofInt(0, width);
        drag.setDuration(pageChangeDuration);
        final int[] dragged = {0};
        drag.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            if (pager.isFakeDragging()) {
                pager.fakeDragBy(dragged[0] - value);
            }
            dragged[0] = value;
        });
        drag.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
            }
        });
        drag.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
