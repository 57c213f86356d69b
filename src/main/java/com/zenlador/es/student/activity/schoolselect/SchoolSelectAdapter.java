/*
 * Adapts a flat list of display items into school-selection rows, using a header layout (type 0)
 * and a value layout (type 1). Value rows show the school name, coloured red when its id equals
 * selectedId. A divider under a value row is shown only when the next row is also a value row, so
 * the last row of each group has none. Header rows are reported as not enabled.
 */
package com.zenlador.es.student.activity.schoolselect;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class SchoolSelectAdapter extends MultiItemCommonAdapter<SchoolSelectDisplayItem> {
    /**
     * Id of the highlighted school; null highlights nothing.
     */
    private String selectedId;

    public SchoolSelectAdapter(Context context, List<SchoolSelectDisplayItem> datas) {
        super(context, datas, new MultiItemTypeSupport<SchoolSelectDisplayItem>() {
            @Override
            public int getItemViewType(int position, SchoolSelectDisplayItem item) {
                // A null item is given the value type.
                return item != null && item.isHeader() ? 0 : 1;
            }

            @Override
            public int getLayoutId(int itemType) {
                return itemType == 0 ? R.layout.item_school_select_header : R.layout.item_school_select_value;
            }
        });
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // Rebinds all rows, since the old and new selected rows can be anywhere in the list.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, SchoolSelectDisplayItem item, int position) {
        if (item.isHeader()) {
            holder.setText(R.id.tv_select_header, item.getTitle());
            return;
        }

        SchoolSelectItem select = item.getItem();
        // Selection is by id equality, so a school with a null id is never highlighted.
        boolean selected = select != null && select.getId() != null && select.getId().equals(selectedId);
        holder.setText(R.id.tv_select_name, select == null ? "" : select.getName());
        holder.setTextColor(R.id.tv_select_name, selected ? Color.parseColor("#FB3449") : Color.parseColor("#333333"));

        boolean hasNextItem = false;
        // The last row has no next item, so it never shows a divider.
        if (position != getItemCount() - 1) {
            SchoolSelectDisplayItem next = mDatas.get(position + 1);
            hasNextItem = next != null && !next.isHeader();
        }
        View divider = holder.getView(R.id.v_select_divider);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        // Sets an 18dp inset on each side on every bind, converted with the display density.
        params.leftMargin = (int) (18 * mContext.getResources().getDisplayMetrics().density);
        params.rightMargin = (int) (18 * mContext.getResources().getDisplayMetrics().density);
        divider.setLayoutParams(params);
        holder.setVisible(R.id.v_select_divider, hasNextItem);
    }

    @Override
    protected boolean isEnabled(int viewType) {
        // Type 0 is the header type, so headers are the rows reported as not enabled.
        return viewType != 0;
    }
}
