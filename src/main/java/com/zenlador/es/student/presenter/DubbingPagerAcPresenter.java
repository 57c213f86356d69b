/*
 * Drives the dubbing pager screen. It loads the dubbers of a paper into a vertical RecyclerView
 * and can start an exam attempt for a dubbing detail. The adapter and click wiring are created in
 * init and share mDatas, which addDatas refills later. addDatas also toggles between the list and
 * the layoutNoVoide placeholder. Each network call adds the SpUtil token, goes through the
 * activity's Http, and passes its result to a MyCallBack.
 */
package com.zenlador.es.student.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.dubbing.DubbingPagerActivity;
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

public class DubbingPagerAcPresenter extends BasePresenter<DubbingPagerActivity> {

    public DubbingPagerAcPresenter(DubbingPagerActivity view) {
        super(view);
    }


    /**
     * Null until init runs, so init has to come before any addDatas call.
     */
    CommonAdapter<NewBubbingBean> adapter;
    /**
     * Given to the adapter and indexed by tap position; it is cleared and refilled in place, never
     * swapped for a new list.
     */
    List<NewBubbingBean> mDatas = new ArrayList<>();


    /**
     * Fetches the users for paper_id and parses the reply string into NewBubbingList. Only onNext
     * is handled here, so callBack is invoked on success alone.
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
                // Fills the row with the user's avatar, the name passed through StringUtil.empty,
                // and the create time from getDubbingDateToString.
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
                // Looks up the tapped bean in mDatas by adapter position, which assumes the rows
                // match mDatas one to one.
                view.click(mDatas.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {

                // false means the long press is not consumed.
                return false;
            }
        });
    }

    /**
     * Resets rather than appends. Passing null or an empty list leaves mDatas empty, hides rvList
     * and shows layoutNoVoide. Passing two beans shows the list and hides the placeholder.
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
     * Sends exam_id as a UTF-8 JSON object, for example {"exam_id":7} when the id is numeric. The
     * attend record from the reply is written into detailBean first, so it is in place when
     * callBack receives the same record.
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
