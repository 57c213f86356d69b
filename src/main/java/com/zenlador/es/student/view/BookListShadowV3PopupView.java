/*
 * Partial-shadow popup that shows books in a two-column grid, highlights the book whose id matches
 * select, and hands a tapped book to a MyCallBack before closing itself. setData refills the list
 * the adapter reads, setSelect stores the chosen id and refreshes rows once the adapter exists,
 * and setOnClick attaches the callback. onDismiss clears the callback, so it must be set again for
 * each showing. destroy also lets go of the anchor view and callback kept in popupInfo.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BookListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.interf.MyCallBack;

import java.util.ArrayList;
import java.util.List;

public class BookListShadowV3PopupView extends PartShadowPopupView {
    private RecyclerView recyclerView;
    private CommonAdapter<BookListBean.ListBean> adapter;
    /**
     * Shared with the adapter by reference; setData changes it in place.
     */
    private List<BookListBean.ListBean> list = new ArrayList<>();
    MyCallBack<BookListBean.ListBean> listener;
    /**
     * Empty until setSelect runs, so no row is highlighted by default.
     */
    String select = "";


    public BookListShadowV3PopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rcv_list);

        adapter = new CommonAdapter<BookListBean.ListBean>(getContext(), R.layout.item_book_v3, list) {
            @Override
            public void convert(ViewHolder holder, BookListBean.ListBean listBean, int postion) {
                holder.setText(R.id.tv_book, listBean.getBook_name())
                        .setSelect(R.id.tv_book, select.equals(listBean.getBook_id()));
                // Marks the whole cell selected as well as the title, so the item_book_v3 cell
                // background can react to the selection state.
                holder.itemView.setSelected(select.equals(listBean.getBook_id()));
            }
        };

        // Two books per row, filled left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (null != listener) {
                    // Reported before dismiss, since onDismiss sets listener to null.
                    listener.callback(list.get(position));
                }

                dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.list_book_shadow_popup;
    }

    public void setOnClick(MyCallBack<BookListBean.ListBean> listener) {
        this.listener = listener;
    }

    /**
     * A null list in data leaves the popup empty; the adapter is not notified here.
     */
    public void setData(BookListBean data) {
        list.clear();
        if (data.getList() != null) {
            list.addAll(data.getList());
        }
    }

    public void setSelect(String select) {
        this.select = select;
        // Before onCreate the adapter does not exist; the id is kept and used when rows are first
        // bound.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Ensures the callback is not retained once the popup closes.
        listener = null;
    }

    public void destroy() {
        // Runs the parent dismiss hook without going through dismiss().
        super.onDismiss();
        // Releases the anchor view and the XPopup callback, then popupInfo itself, so the popup
        // holds none of them.
        popupInfo.atView = null;
        popupInfo.xPopupCallback = null;
        popupInfo = null;
        listener = null;
    }
}
