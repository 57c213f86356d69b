/*
 * Shows the student's own dubbing records in a pull-to-refresh list without load-more. onInitData
 * asks the presenter for the records, replaces the contents of mdatas, and toggles the empty
 * layout. The adapter reads mdatas directly. Each row can delete its record after a confirm
 * dialog; the row is removed locally once the presenter's callback fires. Tapping a row opens the
 * result route with that record's video, scores and metadata as extras.
 */
package com.zenlador.es.student.activity.dubbing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.MineDubbingBean;
import com.zenlador.es.student.bean.MineDubbingList;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.presenter.DubbingMineAcPresenter;
import com.zenlador.es.student.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <配音相关>
 */
public class DubbingMineActivity extends BaseWangActivity<DubbingMineAcPresenter> {


    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * Backing list that the adapter holds by reference; each change is followed by
     * notifyDataSetChanged so the rows match it.
     */
    List<MineDubbingBean> mdatas = new ArrayList<>();
    CommonAdapter<MineDubbingBean> adapter;

    @Override
    protected DubbingMineAcPresenter getPresenter() {
        return new DubbingMineAcPresenter(this);
    }

    @Override
    public void onInitView() {
        adapter = new CommonAdapter<MineDubbingBean>(mContext, R.layout.item_dubbing_mine, mdatas) {
            @Override
            public void convert(ViewHolder holder, MineDubbingBean bean, int postion) {
                String durationTxt = StringUtil.getTimeTxtDubing(bean.getDuration());
                holder.setText(R.id.tc_title, bean.getName())
                        .setText(R.id.tv_score, bean.getScore())
                        .setText(R.id.tv_time1, durationTxt)
                        .setText(R.id.tv_area, StringUtil.getDubbingDateToString(bean.getCreate_time()));
                ImageUtil.loadImage(mContext, bean.getCover_image(), (ImageView) holder.getView(R.id.imageView24));
                // The same score-dependent color is applied to both the score and its unit label
                // so the two always match.
                int color = CardUtil.getScoreColor(bean.getScore());
                holder.setTextColor(R.id.tv_score, color).setTextColor(R.id.tv_fen, color);
                // Deleting first asks for confirmation. The local list changes only inside the
                // delItem callback, not when the dialog is confirmed.
                holder.setOnClickListener(R.id.iv_del, view -> DialogUtil.showDialog(mContext, "确定要删除该配音么？", "删除", "取消", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        mPresenter.delItem(bean, new MyCallBack<Object>() {
                            @Override
                            public void callback(Object call) {
                                // Removes by object rather than by position, so earlier deletes
                                // that shifted positions do not matter.
                                mdatas.remove(bean);
                                adapter.notifyDataSetChanged();
                                // Removing the last record shows the empty layout, the same rule
                                // onInitData applies after a load.
                                if (mdatas.size() == 0) {
                                    findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layout_empty).setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void noListener() {

                    }
                }));
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Reads the record by position from mdatas rather than using the passed item.
                MineDubbingBean dataBean = mdatas.get(position);
                String tag = "";
                // tag is the first tag's name. It stays empty when the tag list is null or has no
                // entries.
                if (dataBean.getPaper_tag() != null && dataBean.getPaper_tag().size() > 0) {
                    tag = dataBean.getPaper_tag().get(0).getTag_name();
                }
                // Passes the record's fields to the result route as string extras, with difficulty
                // passed as an int.
                ARouter.getInstance()
                        .build("/Dubbing/end")
                        .withString("url", dataBean.getResult_video_path())
                        .withString("title", dataBean.getName())
                        .withString("accuracy", dataBean.getAccuracy())
                        .withString("fluency", dataBean.getFluency())
                        .withString("complete", dataBean.getComplete())
                        .withString("score", dataBean.getScore())
                        .withString("cover_image", dataBean.getCover_image())
                        .withString("speed", dataBean.getSpeed())
                        .withString("exam_id", dataBean.getExam_id())
                        .withString("tag", tag)
                        .withInt("difficulty", dataBean.getDifficulty())
                        .withString("exam_id", dataBean.getExam_id())
                        .navigation();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);

        ClassicsHeader header = new ClassicsHeader(mContext);
        header.setAccentColor(getResources().getColor(R.color.color_858585));
        header.setPrimaryColor(getResources().getColor(R.color.colorWhite));
        smartRefresh.setRefreshHeader(header);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the whole list through onInitData.
                onInitData();
            }

        });
        // Load-more is off, so the list changes only through full reloads and deletes.
        smartRefresh.setEnableLoadMore(false);
        // The button inside the empty layout closes this screen.
        findViewById(R.id.tv_button2_empty).setOnClickListener(view -> finish());
    }

    @Override
    public void onInitData() {
        mPresenter.loadMineDubbing(new MyCallBack<MineDubbingList>() {
            @Override
            public void callback(MineDubbingList call) {
                // Clearing first makes a reload replace rows instead of appending them. A null
                // result leaves the list empty, which shows the empty layout.
                mdatas.clear();
                if (call != null)
                    mdatas.addAll(call);
                adapter.notifyDataSetChanged();
                if (mdatas.size() == 0) {
                    findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layout_empty).setVisibility(View.GONE);
                }
                // Both finish calls also run in failed(), so the refresh indicator stops in either
                // case.
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }

            @Override
            public void failed() {
                // On failure the previous rows stay as they were; only the indicator is stopped.
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dubbing_mine;
    }
}
