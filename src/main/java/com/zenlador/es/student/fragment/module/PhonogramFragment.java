/*
 * Loads every exercise of one paper type and category in a single 300-item page. It groups them by
 * sub-category into sections, each drawn by a PhonogramQuestionView and titled through kindMap. A
 * tap first checks the lock by the exercise's index in the full response. It then fetches the
 * detail, checks the local asset folder and downloads it if anything is missing. Finally it
 * publishes the exercise and detail to app-wide LiveData and routes to either the finished view or
 * the question list. Call order matters: arguments are read in onCreateView, the presenter is
 * built in getLayoutId, and kindMap is filled in onInitData before the first load.
 */
package com.zenlador.es.student.fragment.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PhoneList;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.BasePageFragmentPresenter;
import com.zenlador.es.student.view.PhonogramQuestionView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhonogramFragment extends BasePageListFragment<PhoneList> {
    public BasePageFragmentPresenter presenter;
    int pagesize = 300;
    /**
     * Read from the arguments in onCreateView; it defaults to 0 when the key is absent.
     */
    int paper_type;
    String paper_category;

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);
        // Worked out once, when the view is set up, from the current student info.
        isExpire = AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
    }

    @Override
    protected void loadData(int pages) {
        presenter.loadExercise(paper_type, pages, pagesize, "", "", paper_category, new MyCallBack<ExerciseListBean>() {
            @Override
            public void callback(ExerciseListBean call) {
                page = pages;

                // Total is reset to 0 on each success rather than taken from the response.
                total = 0;
                List<PhoneList> phoneLists = new ArrayList<>();
                Map<String, PhoneList> map = new HashMap<>();
                for (ExerciseListBean.ExerciseBean bean : call.getList()) {
                    // Keeps the exercise's index in the flat response, so the lock check uses
                    // overall order rather than its position inside a section.
                    bean.setCus_position(call.getList().indexOf(bean));
                    PhoneList list1 = map.get(bean.getPaper_sub_category());

                    // Sections appear in the order their sub-category first shows up: codes A, B,
                    // A give section A with two exercises, then section B with one.
                    if (list1 == null) {
                        list1 = new PhoneList();
                        map.put(bean.getPaper_sub_category(), list1);
                        phoneLists.add(list1);
                        // The section name is null for any code not in kindMap.
                        list1.setName(kindMap.get(bean.getPaper_sub_category()));
                    }
                    list1.getList().add(bean);
                }

                setmData(phoneLists);
            }

            @Override
            public void failed() {
                if (page == 1) {
                    setNoNet();
                    loadEnd();
                } else {
                    loadFailed();
                }
            }
        });
    }

    boolean isExpire;//是否过期

    @Override
    public void holderItem(ViewHolder holder, PhoneList phoneList, int postion) {
        PhonogramQuestionView view = (PhonogramQuestionView) holder.getView(R.id.pqv);
        view.setData(phoneList);
        view.setonItemClick(new OnItemClickListener<ExerciseListBean.ExerciseBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ExerciseListBean.ExerciseBean exerciseBean, int position) {
                // Uses cus_position, not the adapter position inside this section.
                if (AppUtil.isLocked(exerciseBean.getCus_position(), paper_type)) {
                    CardUtil.showNoCard(PhonogramFragment.this);
                    return;
                }
                // Passes no holder; itemClick works only from the exercise bean.
                itemClick(null, exerciseBean);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ExerciseListBean.ExerciseBean exerciseBean, int position) {
                return false;
            }
        });

    }

    public void itemClick(ViewHolder holder, ExerciseListBean.ExerciseBean exerciseBean) {

        presenter.loadExerciseDetail(exerciseBean, new MyCallBack<ExerciseDeatailBean>() {
            @Override
            public void callback(ExerciseDeatailBean call) {
                // The folder checked here is named by getDirStrAct(exerciseBean, call), while the
                // download and gotoRead use getDirStr(exerciseBean).
                File file = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(exerciseBean, call));
                boolean h = false;

                // The folder counts as ready only if it exists and every non-empty asset key names
                // a file in it. With no asset map, the folder existing is enough.
                if (file.exists() && file.isDirectory()) {//文件夹存在
                    h = true;
                    if (call.getPaper_info().getPaper_assets() != null) {
                        for (String key : call.getPaper_info().getPaper_assets().keySet()) {
                            if (!StringUtil.isEmpty(key) && !(new File(file, key).exists())) {
                                h = false;
                                break;
                            }
                        }
                    }


                }
                if (h) {
                    gotoRead(call, CardUtil.getDirStr((ExerciseListBean.ExerciseBean) exerciseBean), exerciseBean);
                } else {
                    // On a missing folder or asset, the paper is downloaded and opened from the
                    // success callback; no failure callback is given here.
                    presenter.downloadFile(call.getPaper_info(), CardUtil.getDirStr((ExerciseListBean.ExerciseBean) exerciseBean), exerciseBean.getExam_id(), new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer bean) {
                            gotoRead(call, CardUtil.getDirStr((ExerciseListBean.ExerciseBean) exerciseBean), exerciseBean);
                        }
                    }
                    );
                }
            }
        });
    }

    private void gotoRead(ExerciseDeatailBean calldata, String dir, ExerciseListBean.ExerciseBean exerciseBean) {
        // Both beans are published before navigation so the opened screen can read them from the
        // shared LiveData.
        ExerciseBeanLiveData.getInstance().setValue(exerciseBean);
        ExerciseDetailLiveData.getInstance().setValue(calldata);

        // When the recorded results count equals item_num, the exercise is finished and opens the
        // end list. Otherwise the question list opens with the kind label followed by the paper
        // title.
        if (calldata.getExam_attend_result() != null && calldata.getExam_attend_result().size() == calldata.getPaper_info().getItem_num()) {
            ARouter.getInstance().build("/exercise/phonogramendlist").navigation();
        } else {
            ARouter.getInstance().build("/exercise/phonogramlist").
                    withString("mainTxt",kindMap.get(exerciseBean.getPaper_sub_category())+exerciseBean.getPaper_title()).
                    withString("from", "PhonogramFragment").
                    navigation();
        }
    }

    @Override
    protected int getLayoutId() {
        presenter = new BasePageFragmentPresenter(this);
        return super.getLayoutId();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments to be set; paper_category is null if it is not supplied.
        Bundle args = getArguments();
        paper_category = args.getString("paper_category");
        paper_type = args.getInt("paper_type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInitData() {
        // Labels for sub-category codes. They must be in place before loadData, because grouping
        // and navigation titles read them.
        kindMap.put("10101", "前元音");
        kindMap.put("10102", "中元音");
        kindMap.put("10103", "后元音");
        kindMap.put("10104", "合口双元音");
        kindMap.put("10105", "集中双元音");
        kindMap.put("10201", "爆破音");
        kindMap.put("10202", "摩擦音");
        kindMap.put("10203", "破擦音");
        kindMap.put("10204", "鼻辅音");
        kindMap.put("10205", "舌侧音");
        kindMap.put("10206", "半元音");


        try {
            ExerciseBeanLiveData.getInstance().observe(this, exerciseBean -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ExerciseDetailLiveData.getInstance().observe(this, bean -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        plmrv.setBackgroundResource(R.color.color_f5f5f5);
        loadData(page);


    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes rows each time the fragment resumes, for example after returning from an
        // exercise.
        notifyDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops this fragment's observers on the shared LiveData singletons, which outlive it.
        ExerciseBeanLiveData.getInstance().removeObservers(this);
        ExerciseDetailLiveData.getInstance().removeObservers(this);
        if (presenter != null) {
            presenter.destory();
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_single_phonogram;
    }

    /**
     * An instance field set at construction, so it exists before onInitData fills it.
     */
    Map<String, String> kindMap = new HashMap<>();
}
