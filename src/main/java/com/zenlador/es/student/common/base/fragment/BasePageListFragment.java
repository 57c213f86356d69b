/*
 * Provides an abstract paged-list fragment: a RecyclerView inside a SmartRefreshLayout, with an
 * empty-state panel drawn over the list. Pull-to-refresh resets page to 1 and calls the subclass's
 * loadData, while load-more calls loadData(page + 1) unless mData already holds total items.
 * Results handed to setmData replace the list on page 1 or are appended on later pages. The
 * adapter is then notified and the empty panel is shown whenever the list is empty. The setNo*
 * methods repaint the shared panel for a missing class, study card or network, and EventBus book
 * and card events reload page 1.
 */
package com.zenlador.es.student.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.RetrofitSingleton;
import com.zenlador.es.student.bus.BookChangedBus;
import com.zenlador.es.student.bus.CardBus;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.NetWorkUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 带有分页的List页面，包括空界面，列表可刷新可加载更多
 * 本身为标准Fragment
 */
public abstract class BasePageListFragment<TBean> extends BaseWangFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; the empty-state methods check layoutEmpty for
     * null before using these views.
     */
    @BindView(R.id.plmrv)
    public RecyclerView plmrv;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.image_empty)
    public ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.tv_button1_empty)
    public TextView tvButton1Empty;
    @BindView(R.id.tv_button2_empty)
    public TextView tvButton2Empty;
    @BindView(R.id.layout_empty_button)
    public LinearLayout layoutEmptyButton;
    @BindView(R.id.layout_empty)
    public LinearLayout layoutEmpty;

    /**
     * Recreated on every onCreateView over mData; setOnItemListener needs it to be non-null.
     */
    public CommonAdapter<TBean> adapter;
    /**
     * Starts at 1; while it is 1, setmData clears mData before adding new results.
     */
    protected int page = 1;
    /**
     * The load-more listener compares this against mData.size(); with the default of 100,
     * load-more stops once 100 items are held.
     */
    protected int total = 100;
    /**
     * Passed to the adapter in onCreateView; setmData changes this list in place and then calls
     * notifyDataSetChanged.
     */
    protected List<TBean> mData = new ArrayList<>();
    /**
     * When false, BookChangedBus events no longer trigger a reload.
     */
    public boolean bookChange = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mInflater = inflater;
        this.mContext = inflater.getContext();
        // rootView is kept when the view is recreated, so inflation, binding and onInitView run
        // only the first time, while the adapter, header, footer and layout manager below are set
        // up on every call.
        if (rootView == null) {
            rootView = inflateView(getLayoutId());
            unbinder = ButterKnife.bind(this, rootView);
            onInitView(rootView);
        }

        this.mContext = inflater.getContext();
        adapter = setAdapter(mContext, getItemLayoutId(), mData);

        ClassicsHeader header = new ClassicsHeader(mContext);
        header.setAccentColor(getResources().getColor(R.color.color_858585));
        header.setPrimaryColor(getResources().getColor(R.color.colorWhite));
        smartRefresh.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(mContext);
        footer.setPrimaryColor(getResources().getColor(R.color.color_858585));
        footer.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        smartRefresh.setRefreshFooter(footer);

        plmrv.setLayoutManager(getLayoutManager());
        plmrv.setAdapter(adapter);

        // 视图重建时不重复注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Called with 1 by pull-to-refresh, the refresh button and both bus events, and with page + 1
     * by load-more; this class never advances page itself and only resets it to 1 on
     * pull-to-refresh.
     */
    protected abstract void loadData(int page);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    protected abstract int getItemLayoutId();

    /**
     * The adapter built by setAdapter forwards each convert call here.
     */
    protected abstract void holderItem(ViewHolder holder, TBean data, int postion);

    /**
     * Default vertical list; override to use a grid or another layout.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Overriding this replaces the delegation to holderItem.
     */
    public CommonAdapter setAdapter(Context mContext, int layoutId, List<TBean> mData) {
        return new CommonAdapter<TBean>(mContext, layoutId, mData) {
            @Override
            public void convert(ViewHolder holder, TBean tBean, int postion) {
                holderItem(holder, tBean, postion);
            }
        };
    }

    @Override
    public void silentAdd() {

    }

    @Override
    public void silentRemove() {

    }

    @Override
    protected void onInitView(View rootView) {
        // Resetting page to 1 first makes the next setmData replace the list rather than append to
        // it.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData(page);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with total 100 and 100 items held, it stops with a toast; with 40 items
                // and page 2, loadData(3) runs. finishLoadMore is called here because no load will
                // run to end the indicator.
                if (total <= mData.size()) {
                    refreshlayout.finishLoadMore();
                    ToastUtil.showShort("没有更多了");
                    return;
                }
                loadData(page + 1);
            }
        });

    }

    /**
     * 设置空页面
     */
    public void setEmpty() {
        setEmpty(imageEmpty,tvEmpty,layoutEmptyButton,tvButton1Empty,tvButton2Empty);
    }
    /**
     * Shows a generic no-content image and text with the buttons hidden, or the no-network state
     * when offline; it leaves the panel's visibility unchanged.
     */
    protected void setEmpty(ImageView imageEmpty,TextView tvEmpty,LinearLayout layoutEmptyButton,TextView tvButton1Empty,TextView tvButton2Empty) {
        if (layoutEmpty == null) {
            return;
        }
        if (!NetWorkUtil.isNetConnected(mContext)) {
            setNoNet();
            return;
        }
        imageEmpty.setImageResource(R.mipmap.img_no_content);
        tvEmpty.setText("暂时还没有数据哦~");
        layoutEmptyButton.setVisibility(View.GONE);
    }

    /**
     * 设置没有班级
     */
    public void setNoClass() {
        loadDismiss();
        if (layoutEmpty == null) {
            return;
        }
        // Shows the panel with a single button that opens the class-change route.
        setContextLayout(false);
        imageEmpty.setImageResource(R.mipmap.img_no_content);
        layoutEmptyButton.setVisibility(View.VISIBLE);
        tvButton1Empty.setText("加入班级");
        tvEmpty.setText("您还没有加入班级\n加入班级后才能收到作业哦~");
        tvButton2Empty.setVisibility(View.GONE);

        tvButton1Empty.setOnClickListener(view -> {
            ARouter.getInstance().build("/user/changeClass").navigation();
        });
    }

    /**
     * 设置没有学习卡
     */
    private void setNocard() {
        if (layoutEmpty == null) {
            return;
        }
        setContextLayout(false);
        imageEmpty.setImageResource(R.mipmap.zuoyebangka);
        layoutEmptyButton.setVisibility(View.VISIBLE);
        tvButton1Empty.setText("去升级");
        tvEmpty.setText( "您还没有绑定学习卡\n绑定后才可以使用此功能");
        tvButton2Empty.setVisibility(View.GONE);

        // The button hands this fragment to CardUtil.showNoCard.
        tvButton1Empty.setOnClickListener(view -> CardUtil.showNoCard(this));
    }

    /**
     * 设置没有学习卡
     */
    public void setNocard(String message) {
        loadDismiss();
        if (layoutEmpty == null) {
            return;
        }
        setContextLayout(false);
        imageEmpty.setImageResource(R.mipmap.zuoyebangka);
        layoutEmptyButton.setVisibility(View.VISIBLE);
        tvButton1Empty.setText("去升级");

        tvEmpty.setText(message);
        tvButton2Empty.setVisibility(View.GONE);

        tvButton1Empty.setOnClickListener(view -> CardUtil.showNoCard(this));
    }

    /**
     * 设置无网络
     */
    public void setNoNet() {
        loadDismiss();
        if (layoutEmpty == null) {
            return;
        }
        setContextLayout(false);
        imageEmpty.setImageResource(R.mipmap.nowifi);
        layoutEmptyButton.setVisibility(View.VISIBLE);
        tvButton1Empty.setText("刷新");
        tvEmpty.setText("无网络请检查网络");
        tvButton2Empty.setVisibility(View.GONE);
        // The button reloads page 1 through refresh(View).
        tvButton1Empty.setOnClickListener(this::refresh);
    }

    /**
     * 空界面显隐
     *
     * @param _isVisible 为true时隐藏空界面
     */
    public void setContextLayout(boolean _isVisible) {
        if (layoutEmpty == null) {
            return;
        }
        layoutEmpty.setVisibility(_isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes a View so it can serve as a click-listener method reference; the clicked view is
     * ignored.
     */
    public void refresh(View view) {
        loadData(1);
    }

    public void loadSuccess() {

    }

    /**
     * Works only after onCreateView has created the adapter.
     */
    public void setOnItemListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Redraws whatever mData holds and shows the empty panel if the list is still empty.
     */
    public void loadFailed() {
        notifyDatas();
    }

    public void notifyDatas() {
        adapter.notifyDataSetChanged();
        loadEnd();
    }

    /**
     * Passing false turns off the load-more gesture.
     */
    public void setLoadMore(boolean more) {
        smartRefresh.setEnableLoadMore(more);
    }

    /**
     * 加载结束
     */
    public void loadEnd() {
        loadDismiss();
        // An empty list shows the panel and any item hides it.
        if (mData.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 加载结束
     */
    public void loadDismiss() {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    /**
     * With null data nothing is added but the adapter is still notified; for example, page 1 with
     * null leaves an empty list and shows the empty panel.
     */
    protected void setmData(List<TBean> data) {
        if (page == 1) {
            mData.clear();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDatas();
    }

    /**
     * Array variant with the same page-1 clearing and null handling.
     */
    protected void setmData(TBean[] data) {
        if (page == 1) {
            mData.clear();
        }
        if (data != null) {
            mData.addAll(Arrays.asList(data));
        }
        notifyDatas();
    }

    /**
     * Get网络请求
     */
    public Observable<String> loadGet(String url, Map<String, String> mapParam) {
        // Sends the stored user token with the request; the returned Observable is not subscribed
        // here.
        return RetrofitSingleton.getInstance().getApiService().Get(url, SpUtil.getKeyUserToken(), mapParam);
    }

    @Subscribe
    public void onEvent(BookChangedBus bus) {
        if (bookChange) {
            loadData(1);
        }
    }

    @Subscribe
    public void onEvent(CardBus bus) {
        // Only the UpdateStudyCard tag reloads; other tags are ignored.
        switch (bus.getTag()) {
            case "UpdateStudyCard":
                loadData(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreateView, which checks isRegistered so it never
        // registers twice.
        EventBus.getDefault().unregister(this);
    }
}
