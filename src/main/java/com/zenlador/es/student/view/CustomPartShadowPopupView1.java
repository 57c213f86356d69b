/*
 * Shows a partial-shadow popup that lists the given tag entries in a three-column grid, each with
 * its name and selected state. Tapping an entry passes that entry to the callback set through
 * setOnChangeListener and then dismisses the popup, which clears the callback.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.entity.CustomPartBean;

import java.util.List;

/**
 * Description: 标签列表选择弹窗，点击条目后回调并关闭。
 */
public class CustomPartShadowPopupView1 extends PartShadowPopupView {
    MyCallBack<CustomPartBean> callBack;
    List<CustomPartBean> mDatas;
    CommonAdapter<CustomPartBean> adapter;
    RecyclerView recyclerView;
    public CustomPartShadowPopupView1(@NonNull Context context, List<CustomPartBean> mDatas) {
        super(context);
        this.mDatas = mDatas;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_list);
        adapter = new CommonAdapter<CustomPartBean>(getContext(), R.layout.item_dubbing_tags, mDatas) {
            @Override
            public void convert(ViewHolder holder, CustomPartBean customPartBean, int postion) {
                // The selected look comes straight from the entry's isSelected flag; this popup
                // never changes that flag.
                holder.setText(R.id.tv_title, customPartBean.getName()).setSelect(R.id.tv_title,customPartBean.isSelected());
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (callBack!=null){
                    // The position indexes mDatas, the list handed to the adapter. The callback
                    // must run before dismiss, because onDismiss sets it to null.
                    callBack.callback(mDatas.get(position));
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public void setOnChangeListener(MyCallBack<CustomPartBean> callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        callBack=null;
    }
    /**
     * Calls the parent's dismiss hook directly and drops the callback, the same cleanup onDismiss
     * does.
     */
    public void destroy(){
        super.onDismiss();
        callBack=null;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup1;
    }
}
