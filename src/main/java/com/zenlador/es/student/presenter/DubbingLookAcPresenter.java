/*
 * Backs the dubbing look screen. It fetches the users who dubbed a paper, lists them in a vertical
 * RecyclerView, and starts an exam attempt from a dubbing detail. init must run first: it builds
 * the adapter over mDatas and routes row taps to the activity's click. addDatas then refills
 * mDatas and switches between the list and the layoutNoVoide empty view. Requests go through the
 * activity's Http with the user token from SpUtil, and each result is handed to a MyCallBack.
 */
package com.zenlador.es.student.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.dubbing.DubbingLookActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.NewBubbingBean;
import com.zenlador.es.student.bean.NewBubbingList;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DubbingLookAcPresenter extends BasePresenter<DubbingLookActivity> {

    public DubbingLookAcPresenter(DubbingLookActivity view) {
        super(view);
    }


    /**
     * Assigned only in init, so calling addDatas before init leaves no adapter to notify.
     */
    CommonAdapter<NewBubbingBean> adapter;
    /**
     * Handed to the adapter in init and read by position on taps; addDatas clears and refills this
     * same instance instead of replacing it.
     */
    List<NewBubbingBean> mDatas = new ArrayList<>();


    /**
     * Requests the dubbers of paper_id, and GsonUtil parses the response string as NewBubbingList.
     * Only the success path calls callBack, so on failure the caller gets nothing from this
     * method.
     */
    public void loadUserList(String paper_id, MyCallBack<NewBubbingList> callBack) {
        view.Http(api.getDubbingUserList(SpUtil.getKeyUserToken(), paper_id).map(s -> GsonUtil.fromJson(s, NewBubbingList.class)), new BaseServer<BaseBean<NewBubbingList>>() {
            @Override
            public void onNext(BaseBean<NewBubbingList> objectBaseBean) {
                callBack.callback(objectBaseBean.getRetData());
            }
        });
    }


    public void init(RecyclerView rvList) {

        adapter = new CommonAdapter<NewBubbingBean>(view, R.layout.item_dubbing_pager_new, mDatas) {
            @Override
            public void convert(ViewHolder holder, NewBubbingBean newBubbingBean, int postion) {
                // Each row binds the avatar, the name passed through StringUtil.empty, and the
                // create time formatted by getDubbingDateToString.
                ImageUtil.loadImageUserHeader(view,newBubbingBean.getUser_avatar(),(ImageView) holder.getView(R.id.tv_header));
                holder .setText(R.id.tv_name, StringUtil.empty(newBubbingBean.getUser_name()))
                        .setText(R.id.tv_area, StringUtil.getDubbingDateToString(newBubbingBean.getCreate_time()))
                ;
            }
        };

        rvList.setLayoutManager(new LinearLayoutManager(view));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                // position indexes mDatas directly, so it depends on the rows being in the same
                // order as mDatas.
                view.click(mDatas.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {

                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Replaces the list rather than appending. With null or an empty list, mDatas ends empty,
     * rvList is hidden and layoutNoVoide is shown. With three beans, the list is visible and the
     * empty layout is gone.
     */
    public void addDatas(List<NewBubbingBean> list) {
        mDatas.clear();
        if(list!=null) {
            mDatas.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if(mDatas.size()==0){
            view.rvList.setVisibility(View.GONE);
            view.layoutNoVoide.setVisibility(View.VISIBLE);
        }else {
            view.rvList.setVisibility(View.VISIBLE);
            view.layoutNoVoide.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a one-key JSON body holding exam_id, such as {"exam_id":7} for a numeric id. On
     * success the returned attend record is stored into detailBean before callBack runs, so the
     * caller already sees detailBean carrying it.
     */
    public void startExam(DubbingDetailBean detailBean, MyCallBack<DubbingDetailBean.ExamAttendBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("exam_id", detailBean.getExam_id());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), requestBody).map(s -> GsonUtil.fromJson(s, DubbingDetailBean.ExamAttendBean.class))
                , new BaseServer<BaseBean<DubbingDetailBean.ExamAttendBean>>() {
                    @Override
                    public void onNext(BaseBean<DubbingDetailBean.ExamAttendBean> bean) {
                        detailBean.setExam_attend(bean.getRetData());
                        callBack.callback(bean.getRetData());
                    }
                });
    }
}
