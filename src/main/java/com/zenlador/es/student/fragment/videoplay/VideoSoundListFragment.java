/*
 * Shows a paged, two-column grid of dubbing records and lets the student filter it and open an
 * item. Records come from VideoSoundListPresenter, which receives the current order, tag_id and
 * difficulty filters. Three header labels open XPopup dropdowns; picking an entry updates one
 * filter and the label, then reloads from page 1. Tapping an unlocked item stores it in
 * DubbingItemLiveData and loads its detail. It then makes sure three media files from the detail
 * exist in a per-item directory, downloading them if not, and only then stores the detail in
 * DubbingDetailLiveData and routes to "/Dubbing/wait". Only one dropdown is kept in popupView at a
 * time, and click subscriptions are tracked per view holder in itemClicks.
 */
package com.zenlador.es.student.fragment.videoplay;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.DubbingTagsBean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.entity.CustomPartBean;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;
import com.zenlador.es.student.presenter.VideoSoundListPresenter;
import com.zenlador.es.student.view.CustomPartShadowPopupView1;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoSoundListFragment extends BasePageListFragment<VoideRecordBean.RetDataBean> {
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * Category filter label; while it reads "类别", no category is chosen.
     */
    @BindView(R.id.tv_price)
    TextView tvType;
    /**
     * Difficulty filter label; while it reads "难度", no difficulty is chosen.
     */
    @BindView(R.id.tv_sales)
    TextView tvDiff;

    @BindView(R.id.layout_tags)
    LinearLayout layout_tags;

    String exam_id = "0";
    int pagesize = 30;
    String order = "";//new:最新 hot:最热
    /**
     * An empty string means all categories; otherwise it holds the chosen tag id as text.
     */
    String tag_id = "";//类别id
    /**
     * An empty string means all difficulties; otherwise it holds the chosen difficulty id as text.
     */
    String difficulty = "";//难度id

    /**
     * The dropdown currently built, if any; its dismiss callback sets it back to null.
     */
    CustomPartShadowPopupView1 popupView;
    /**
     * Keyed by view holder, so rebinding a recycled holder can find and dispose the subscription
     * from its last bind.
     */
    private final Map<ViewHolder, Disposable> itemClicks = new HashMap<>();
    VideoSoundListPresenter presenter;
    RxPermissions permissions;

    @Override
    protected int getLayoutId() {
        // Creates the presenter here; loadData, item clicks and both dropdown handlers all call
        // it.
        presenter = new VideoSoundListPresenter(this);
        return R.layout.activity_choose_list;
    }

    @Override
    protected void loadData(int pages) {
        presenter.loadVideoRecord(pages,order,tag_id,difficulty, new MyCallBack<VoideRecordBean>() {
            @Override
            public void callback(VoideRecordBean call) {
                // page is only advanced after a successful response, so a failed load leaves the
                // earlier page number in place.
                page = pages;
                setmData(call);
                try {
                    // total is one more than the loaded size, for example 30 items give 31. Any
                    // exception here is printed and total keeps its old value.
                    total = mData.size() + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A failure on page 1 shows the no-network state and ends loading; a failure on a
                // later page calls loadFailed and keeps the rows already shown.
                if (pages == 1) {
                    setNoNet();
                    loadEnd();
                } else {
                    loadFailed();
                }
            }
        });
    }

    @Override
    protected void holderItem(ViewHolder holder, VoideRecordBean.RetDataBean o, int postion) {
        String timeTxtDubing = StringUtil.getTimeTxtDubing(o.getDuration());
        // The title gets ten leading spaces exactly when is_new is set, which is the same flag
        // that shows isNewImage.
        holder.setText(R.id.tv_title, o.isIs_new() ? "          " + o.getPaper_title() : o.getPaper_title())
                .setText(R.id.tv_score, o.getScore())
                .setText(R.id.tv_area, timeTxtDubing)

        ;
        holder.setVisible(R.id.isNewImage, o.isIs_new());
        ImageView view1 = holder.getView(R.id.iv_main);
        ImageUtil.loadImage(mContext, o.getSource_content(), view1);

        // The score and its label are toggled together on whether the score string is empty, and
        // both get the color from CardUtil.getScoreColor.
        holder.setInvisable(R.id.tv_score, !StringUtil.isEmpty(o.getScore()));
        holder.setInvisable(R.id.tv_fen, !StringUtil.isEmpty(o.getScore()));
        int scoreColor = CardUtil.getScoreColor(o.getScore());
        holder.setTextColor(R.id.tv_score, scoreColor)
                .setTextColor(R.id.tv_fen, scoreColor);
        // The lock icon uses the bind-time position with the VIDEO_READ module; the click handler
        // repeats the same check.
        holder.setVisible(R.id.iv_locked, AppUtil.isLocked(postion, Constants.MODULE.VIDEO_READ));
        itemClick(holder, o, postion);
    }

    private void itemClick(ViewHolder holder, VoideRecordBean.RetDataBean bean, int postion) {
        // The holder's previous click subscription is disposed and a new one made on every bind,
        // throttled to 2 seconds and ended at DESTROY_VIEW.
        Disposable old = itemClicks.remove(holder);
        if (old != null) {
            old.dispose();
        }
        itemClicks.put(holder, RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(unit -> {
                    // A locked item only shows the no-card prompt and loads nothing.
                    if (AppUtil.isLocked(postion, Constants.MODULE.VIDEO_READ)) {
                        CardUtil.showNoCard(this);
                        return;
                    }
                    // The item is published before its detail is requested, so it is set even if
                    // the detail load never calls back.
                    DubbingItemLiveData.getInstance().setValue(bean);
                    presenter.loadDubingDetail(bean, new MyCallBack<DubbingDetailBean>() {
                        @Override
                        public void callback(DubbingDetailBean call) {
                            // Per-item folder under FileUtil.getExciseDir, named by
                            // CardUtil.getDirStrAct for this item.
                            File dir = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(bean));
                            // Each key is the last path segment of a URL and each value is the
                            // full URL, for example ".../media/clip.mp3" gives key "clip.mp3". Two
                            // URLs with the same file name collapse into one entry, and all three
                            // come from the first paper_content element, so that list must not be
                            // empty.
                            Map<String, String> urls = new HashMap<>();
                            urls.put(new File(call.getPaper_content().get(0).getImg_source_content()).getName(), call.getPaper_content().get(0).getImg_source_content());
                            urls.put(new File(call.getPaper_content().get(0).getOriginal_source_content()).getName(), call.getPaper_content().get(0).getOriginal_source_content());
                            urls.put(new File(call.getPaper_content().get(0).getV_source_content()).getName(), call.getPaper_content().get(0).getV_source_content());
                            // If the folder exists, each non-empty file name must exist in it; the
                            // first missing file stops the scan, and then the whole map is
                            // downloaded. A missing folder goes straight to the download.
                            if (dir.exists() && dir.isDirectory()) {
                                boolean allExist = true;
                                for (String url : urls.keySet()) {
                                    if (!StringUtil.isEmpty(url)) {
                                        File file = new File(dir, url);
                                        if (!file.exists()) {
                                            allExist = false;
                                            break;
                                        }
                                    }
                                }
                                if (allExist) {
                                    gotoRead(call, bean);
                                } else {
                                    // Downloads into the same folder name, tagged with the item's
                                    // exam id; the Integer passed to the callback is ignored and
                                    // the screen opens once it fires.
                                    presenter.presenter.downloadFile(urls, CardUtil.getDirStrAct(bean), bean.getExam_id(), new MyCallBack<Integer>() {
                                        @Override
                                        public void callback(Integer integer) {
                                            gotoRead(call, bean);
                                        }
                                    });
                                }
                            } else {
                                presenter.presenter.downloadFile(urls, CardUtil.getDirStrAct(bean), bean.getExam_id(), new MyCallBack<Integer>() {
                                    @Override
                                    public void callback(Integer integer) {
                                        gotoRead(call, bean);
                                    }
                                });
                            }
                        }
                    });
                }, PLog::e));
    }

    private void gotoRead(DubbingDetailBean call, VoideRecordBean.RetDataBean bean) {
        // The detail is set before navigating, so the destination can read it from
        // DubbingDetailLiveData.
        DubbingDetailLiveData.getInstance().setValue(call);
        ARouter.getInstance().build("/Dubbing/wait").navigation();
    }

    @Override
    protected void onInitData() {
        plmrv.setLayoutManager(new GridLayoutManager(mContext, 2));
        permissions = new RxPermissions(getActivity());
        try {
            // Both observers have empty bodies and use this fragment as owner; onDestroy removes
            // them.
            DubbingItemLiveData.getInstance().observe(this, dubbingItemBean -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DubbingDetailLiveData.getInstance().observe(this, dubbingDetailBean -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first load uses the page value held by the base class.
        loadData(page);
        // Each header label accepts one tap per second, and its subscription ends at DESTROY.
        RxView.clicks(tvAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    clickOrder();
                }, PLog::e);
        RxView.clicks(tvType)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    clickTags(2);
                }, PLog::e);
        RxView.clicks(tvDiff)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    clickTags(3);
                }, PLog::e);
    }

    //type 2 类别 3 难度
    private void clickTags(int type) {
        // Tags are fetched each time a dropdown opens. A type other than 2 or 3 leaves the list
        // empty.
        presenter.loadDubbingTags(new MyCallBack<DubbingTagsBean>() {
            @Override
            public void callback(DubbingTagsBean call) {
                // Closes any open dropdown before a new one replaces popupView.
                if (popupView != null && popupView.isShow()) {
                    popupView.dismiss();
                }
                // The list starts with an id 0 "全部" entry, selected while the label still shows
                // its placeholder. Each fetched entry is selected when its name equals the current
                // label text.
                List<CustomPartBean> list = new ArrayList<>();
                if(type == 2){
                    CustomPartBean bean1=new CustomPartBean();
                    bean1.setId(0);
                    bean1.setName("全部");
                    if (tvType.getText().toString().equals("类别")) {
                        bean1.setSelected(true);
                    }else{
                        bean1.setSelected(false);
                    }
                    list.add(bean1);

                    List<DubbingTagsBean.CATEGORYBean> category = call.getCATEGORY();
                    for (DubbingTagsBean.CATEGORYBean bean : category) {
                        CustomPartBean bean2 = new CustomPartBean();
                        bean2.setId(bean.getId());
                        bean2.setName(bean.getTag_name());
                        if (tvType.getText().toString().equals(bean2.getName())) {
                            bean2.setSelected(true);
                        }else{
                            bean2.setSelected(false);
                        }
                        list.add(bean2);
                    }
                }else{
                    if(type == 3){
                        CustomPartBean bean1=new CustomPartBean();
                        bean1.setId(0);
                        bean1.setName("全部");
                        if (tvDiff.getText().toString().equals("难度")) {
                            bean1.setSelected(true);
                        }else{
                            bean1.setSelected(false);
                        }
                        list.add(bean1);

                        List<DubbingTagsBean.DIFFICULTYBean> difficulty = call.getDIFFICULTY();
                        for (DubbingTagsBean.DIFFICULTYBean bean : difficulty) {
                            CustomPartBean bean2 = new CustomPartBean();
                            bean2.setId(bean.getId());
                            bean2.setName(bean.getName());
                        if (tvDiff.getText().toString().equals(bean2.getName())) {
                                bean2.setSelected(true);
                            }else{
                                bean2.setSelected(false);
                            }
                            list.add(bean2);
                        }
                    }
                }

                // Anchored below layout_tags; onDismiss clears popupView so later isShow checks do
                // not use a closed popup.
                popupView = (CustomPartShadowPopupView1) new XPopup.Builder(mContext)
                        .atView(layout_tags)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                popupView = null;
                            }

                            @Override
                            public void onShow() {

                            }
                        })
                        .asCustom(new CustomPartShadowPopupView1(mContext, list));
                        // Choosing id 0 clears the filter and restores the placeholder label; any
                        // other id is stored as text, for example id 7 gives "7", and its name
                        // becomes the label.
                        popupView.setOnChangeListener(new MyCallBack<CustomPartBean>() {
                        @Override
                        public void callback(CustomPartBean call) {
                            if(type == 2){
                                if (call.getId() == 0){
                                    tag_id = "";
                                    tvType.setText("类别");
                                }else{
                                    tag_id = String.valueOf(call.getId());
                                    tvType.setText(call.getName());
                                }
                            }else{
                                if(type == 3){
                                    if (call.getId() == 0){
                                        difficulty = "";
                                        tvDiff.setText("难度");
                                    }else{
                                        difficulty = String.valueOf(call.getId());
                                        tvDiff.setText(call.getName());
                                    }
                                }
                            }
                            // Reloads from page 1 because the filter changed.
                            loadData(1);
                        }
                    });
                popupView.show();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on resume, so lock icons and scores are refreshed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_voide_record;
    }

    /**
     * The sort dropdown has only ids 1 "最新" and 2 "最热" and no "all" entry. The entry whose name
     * matches the label text is marked selected.
     */
    private void clickOrder() {
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
        }
        List<CustomPartBean> list = new ArrayList<>();
        CustomPartBean bean1=new CustomPartBean();
        bean1.setId(1);
        bean1.setName("最新");
        if (tvAll.getText().toString().equals(bean1.getName())) {
            bean1.setSelected(true);
        }else{
            bean1.setSelected(false);
        }
        list.add(bean1);
        CustomPartBean bean2=new CustomPartBean();
        bean2.setId(2);
        bean2.setName("最热");
        if (tvAll.getText().toString().equals(bean2.getName())) {
            bean2.setSelected(true);
        }else{
            bean2.setSelected(false);
        }
        list.add(bean2);
        popupView = (CustomPartShadowPopupView1) new XPopup.Builder(mContext)
                .atView(layout_tags)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        popupView = null;
                    }

                    @Override
                    public void onShow() {

                    }
                })
                .asCustom(new CustomPartShadowPopupView1(mContext, list));
                popupView.setOnChangeListener(new MyCallBack<CustomPartBean>() {
                @Override
                public void callback(CustomPartBean call) {
                    // id 1 sets "new" and id 2 sets "hot"; any other id leaves order unchanged,
                    // although the label still takes the chosen name.
                    if(call.getId() == 1){
                        order = "new";
                    }else{
                        if(call.getId() == 2){
                            order = "hot";
                        }
                    }
                    tvAll.setText(call.getName());

                    loadData(1);

                }
            });
        popupView.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observers registered in onInitData.
        DubbingItemLiveData.getInstance().removeObservers(this);
        DubbingDetailLiveData.getInstance().removeObservers(this);
        // Only empties the map; the subscriptions were already ended at DESTROY_VIEW, which runs
        // before onDestroy.
        itemClicks.clear();
        // presenter is only set in getLayoutId, so it is checked for null before being destroyed.
        if (presenter != null) {
            presenter.destory();
        }
    }

}
