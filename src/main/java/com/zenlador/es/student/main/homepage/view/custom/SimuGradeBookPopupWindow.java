/*
 * A shadowed XPopup panel that lists grade books in a two-column grid. The caller fills it with
 * setData, marks the current book id with setSelect and registers a callback with setOnClick. A
 * tap hands the tapped entry to the callback and dismisses the panel. Every dismiss clears the
 * callback, so it must be set again before the next use.
 */
package com.zenlador.es.student.main.homepage.view.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.main.homepage.model.bean.LoadGradeBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级册别选择弹窗
 */
public class SimuGradeBookPopupWindow extends PartShadowPopupView {
    private RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list; setData changes it in place without notifying the adapter,
     * so new rows appear when the adapter next rebinds, for example after setSelect.
     */
    private List<LoadGradeBookBean.ListBean> mList = new ArrayList<>();
    private CommonAdapter<LoadGradeBookBean.ListBean> mAdapter;
    MyCallBack<LoadGradeBookBean.ListBean> mListener;
    /**
     * This value is compared with each entry's book id in convert; it must not be null, because
     * equals is called on it.
     */
    String mSelect = "";

    public SimuGradeBookPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // mAdapter stays null until this callback runs, which is why setSelect checks it before
        // notifying.
        mRecyclerView = (RecyclerView) this.findViewById(R.id.rcv_list);
        mAdapter = new CommonAdapter<LoadGradeBookBean.ListBean>(getContext(), R.layout.item_book_v3, mList) {

            @Override
            public void convert(ViewHolder holder, LoadGradeBookBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_book, listBean.getBook_name())
                        .setSelect(R.id.tv_book, mSelect.equals(listBean.getBook_id()));
                holder.itemView.setSelected(mSelect.equals(listBean.getBook_id()));
            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes mList directly, so mList must match what the adapter is
                // showing.
                if (mListener != null)
                    mListener.callback(mList.get(position));
                // This runs after the callback; onDismiss then clears mListener.
                dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    public void setOnClick(MyCallBack<LoadGradeBookBean.ListBean> listener) {
        mListener = listener;
    }

    public void setData(LoadGradeBookBean data) {
        mList.clear();
        if (data.getList() != null)
            mList.addAll(data.getList());
    }

    public void setSelect(String select) {
        mSelect = select;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Clearing the listener here means a listener set for one showing does not fire after a
        // later one.
        mListener = null;
    }

    /**
     * Runs the dismiss handling, drops the references held in popupInfo and the listener, and
     * leaves popupInfo null.
     */
    public void destroy() {
        super.onDismiss();
        popupInfo.atView = null;
        popupInfo.xPopupCallback = null;
        popupInfo = null;
        mListener = null;
    }

    @Override
    protected int getImplLayoutId() {
        // The inflated layout must contain the rcv_list RecyclerView that onCreate looks up.
        return R.layout.list_book_shadow_popup;
    }
}
