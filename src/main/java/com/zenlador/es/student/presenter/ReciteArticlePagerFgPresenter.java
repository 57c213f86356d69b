/*
 * Presenter for an article-recitation pager fragment. The constructor reads the selected exercise,
 * its detail and the paper types from shared live-data singletons. initReciteArticle then builds
 * one status entry per card and attaches a ViewPager2 adapter, and each page change prefetches the
 * source content of nearby pages. Separately, loadPageData finds the paper type matching the
 * fragment's qs type, starts an attempt over the network if it has no attend id, and then loads
 * the result history. initReciteArticle needs the constructor to have found detail data, and
 * destory closes the download manager.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.PagerWorldV3PhoneticBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.fragment.article.ReciteArticlePagerFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.StackTransformer;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Pairs each card with a WordStatusEntity and keeps the attend id and history of the current paper
 * type across the asynchronous start and history calls.
 */
public class ReciteArticlePagerFgPresenter extends BaseFPresenter<ReciteArticlePagerFragment> {
    /**
     * 数据列表
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * Filled in initReciteArticle with one entity per entry of mDatas, at the same index.
     */
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();
    public ExerciseDeatailBean data;
    public PaperTypesBean.ListBean currentPaperBean;
    public ExerciseListBean.ExerciseBean exerciseBean;
    CommonBindAdapter adapter;
    /**
     * Starts at -1 so that the first onPageSelected, even for position 0, is never treated as a
     * repeat.
     */
    int current_position = -1;
    ObservableBoolean enableZh = new ObservableBoolean(false);
    public PaperTypesBean paperTypesBean;
    public DetailHistoryBean detailHistoryBean;
    String dir;
    DownLoadManager downLoadManager;
    SoundPool soundPool;
    /**
     * Taken from the history response in loadDetailHistory; it stays null until that call
     * succeeds.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;
    public ReciteArticlePagerFgPresenter(ReciteArticlePagerFragment view) {
        super(view);
        /**
         * 初始化判断是否有数据
         */
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // Returning here leaves data, paperTypesBean, dir and downLoadManager null.
        if (exerciseBean == null) return;


        data = ExerciseDetailLiveData.getInstance().getValue();
        paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();

        dir = CardUtil.getLocalDirStrv3(exerciseBean);
        downLoadManager = new DownLoadManager(view, dir);

        listener = v -> {
        };

        // Without detail data no pages can be built, so the host activity is finished.
        if (data == null){
            SkManager.getInstance().initFoces();
            view.getActivity().finish();
        }
    }


    public void initReciteArticle(ViewPager2 vpPager) {
        // Only the first paper detail's info list is used, and an empty paper_detail list throws
        // IndexOutOfBoundsException here.
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
        /**
         * 添加所有cards
         */
        for (int i = 0; i < mDatas.size(); i++) {
            WordStatusEntity entity = new WordStatusEntity();
            mDataStatuses.add(entity);
            // Linking the entity to the info bean at the same index keeps both lists in step.
            entity.setInfoBean(mDatas.get(i));
        }
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerWorldV3PhoneticBinding>(view.mContext, R.layout.pager_world_v3_phonetic, mDatas) {

            @Override
            public PagerWorldV3PhoneticBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        mLayoutId, parent, false);
            }

            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
            }
        };
        setViewPager(vpPager);
    }




    public void setViewPager(ViewPager2 vpPager) {
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        // Keeps up to four pages built on each side of the current one.
        vpPager.setOffscreenPageLimit(4);
        vpPager.setPageTransformer(new StackTransformer());
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page already current does nothing, so no release or prefetch
                // happens again.
                if (current_position == position) {
                    return;
                }
                // The sound pool from the previous page is released and nulled, so this check
                // passes only once per pool.
                if (soundPool != null) {
                    soundPool.release();
                    soundPool = null;
                }
                PLog.e("position =" + position);
                current_position = position;
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean = mDatas.get(position);
                /**
                 * 滚动时预下载前一页到后两页的资源
                 */
                int mnpos = (position - 1) >= 0 ? (position - 1) : 0;
                int mxpos = (position + 3) < mDatas.size() ? (position + 3) : mDatas.size();
                for (int mpos = mnpos; mpos < mxpos; mpos++) {
                    // A card with no items or no source content throws here and is skipped, so the
                    // other pages in the window are still queued.
                    try {
                        downLoadManager.add(mDatas.get(mpos).getItems().get(0).getSource_content());
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        });
    }


    public void loadPageData(MyCallBack<DetailHistoryBean> callBack) {
        // The first paper type whose qs type equals the fragment's wins. If none match on the
        // first call, currentPaperBean stays null.
        for (PaperTypesBean.ListBean bean : paperTypesBean.getList()) {
            if (bean.getQs_type().equals(view.getQsType())) {
                currentPaperBean = bean;
                break;
            }
        }
        if (currentPaperBean == null) {
            ToastUtil.showShort("模块初始化失败！");
            return;
        }

        /**
         * 1、判断是否开始过
         * 2、没开始就开始一次，开始了不需要再开始，获取id评测id
         * 3、根据id获取当前评测数据
         */
        if (StringUtil.isEmpty(currentPaperBean.getExam_attend_id())) {
            // On success restartExcise has already written the new attend id into
            // currentPaperBean, so the history request gets a non-empty id.
            restartExcise(currentPaperBean, new MyCallBack<ExerciseDeatailBean.ExamAttendBean>() {
                @Override
                public void callback(ExerciseDeatailBean.ExamAttendBean call) {
                    loadDetailHistory(currentPaperBean, callBack);
                }

                @Override
                public void failed() {
                    callBack.failed();
                }
            });
        } else {//获取评测数据
            loadDetailHistory(currentPaperBean, callBack);
        }
    }

    /**
     * Sends the JSON body {"exam_id": ...} with the user token. On success the returned attend id
     * is stored as a string on the given bean before the callback runs. The parameter hides the
     * field of the same name.
     */
    public void restartExcise(PaperTypesBean.ListBean paperTypesBean, MyCallBack<ExerciseDeatailBean.ExamAttendBean> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("exam_id", paperTypesBean.getExam_id());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), requestBody)
                        .map(bean -> GsonUtil.fromJson(bean, ExerciseDeatailBean.ExamAttendBean.class)),
                new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                    @Override
                    public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> bean) {
                        // Writing the id back means later loadPageData calls skip the start
                        // request and go straight to the history.
                        paperTypesBean.setExam_attend_id(String.valueOf(bean.getRetData().getExam_attend_id()));
                        callBack.callback(bean.getRetData());
                    }

                    @Override
                    public boolean retErr(int error_code) {
                        // Calls failed() and then returns the base handler's result, so the base
                        // error behaviour still applies.
                        callBack.failed();
                        return super.retErr(error_code);
                    }

                    @Override
                    public void onError(Throwable errorMsg) {
                        // The base handler runs first and the caller's failed() after it, matching
                        // restartExcise.
                        super.onError(errorMsg);
                        callBack.failed();
                    }
                });
    }

    public void loadDetailHistory(PaperTypesBean.ListBean paperTypesBean, MyCallBack<DetailHistoryBean> callBack) {
        // The history is keyed by both the attend id and the exam id of the paper type.
        view.Http(api.v3PaperListResult(SpUtil.getKeyUserToken(), paperTypesBean.getExam_attend_id(), paperTypesBean.getExam_id()).
                        map(bean -> GsonUtil.fromJson(bean, DetailHistoryBean.class)),
                new BaseServer<BaseBean<DetailHistoryBean>>() {
                    @Override
                    public void onNext(BaseBean<DetailHistoryBean> bean) {
                        // Both fields are set before the callback runs, so the callback can read
                        // them from the presenter.
                        detailHistoryBean = bean.getRetData();
                        exam_attend_result = detailHistoryBean.getExam_attend_result();
                        callBack.callback(bean.getRetData());
                    }

                    @Override
                    public boolean retErr(int error_code) {
                        callBack.failed();
                        return super.retErr(error_code);
                    }

                    @Override
                    public void onError(Throwable errorMsg) {
                        super.onError(errorMsg);
                        callBack.failed();
                    }
                });
    }

    /**
     * Assigned a no-op lambda in the constructor, but only when exercise data exists.
     */
    View.OnClickListener listener;


    /**
     * The null check covers the case where the constructor returned early and never created the
     * download manager.
     */
    public void destory() {
        if (downLoadManager != null)
            downLoadManager.colse();
    }
}
