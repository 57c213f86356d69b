// Stand-in for the unserved XPopup library (com.lxj.xpopup): a list of texts shown next to the
// builder's atView. The list layout (getImplLayoutId) holds a RecyclerView with id recyclerView;
// each row is the item layout given by bindItemLayout, whose TextView tv_text shows the text. The
// row at setPos is selected. A tap on a row reports it and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final int layoutId;
    private final String[] data;
    private final OnSelectListener listener;
    private int itemLayoutId;
    private int checked = -1;

    public AttachListPopupView(Context context, int layoutId, String[] data, OnSelectListener listener) {
        super(context);
        this.layoutId = layoutId;
        this.data = data;
        this.listener = listener;
    }

    public AttachListPopupView bindItemLayout(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        return this;
    }

    public AttachListPopupView setPos(int position) {
        this.checked = position;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int listId = getResources().getIdentifier("recyclerView", "id", getContext().getPackageName());
        RecyclerView list = findViewById(listId);
        int textId = getResources().getIdentifier("tv_text", "id", getContext().getPackageName());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView text = holder.itemView.findViewById(textId);
                text.setText(data[position]);
                holder.itemView.setSelected(position == checked);
                holder.itemView.setOnClickListener(v -> {
                    int at = holder.getAdapterPosition();
                    if (listener != null) {
                        listener.onSelect(at, data[at]);
                    }
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return data.length;
            }
        });
    }

    /** Top: the list ends just above the anchor; else it starts just below it (kept on screen). */
    @Override
    protected void layoutImplView(LayoutParams lp) {
        View anchor = popupInfo.atView;
        int horizontal = popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        if (anchor == null) {
            lp.gravity = Gravity.CENTER;
            return;
        }
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int[] self = new int[2];
        getLocationInWindow(self);
        int anchorTop = at[1] - self[1];
        if (popupInfo.popupPosition == PopupPosition.Top) {
            lp.gravity = Gravity.BOTTOM | horizontal;
            lp.bottomMargin = Math.max(0, getHeight() - anchorTop);
        } else {
            lp.gravity = Gravity.TOP | horizontal;
            lp.topMargin = Math.max(0, Math.min(anchorTop + anchor.getHeight(), getHeight() / 2));
        }
    }
}
