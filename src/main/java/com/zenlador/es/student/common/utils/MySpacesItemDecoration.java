/*
 * Gives each RecyclerView item 10dp side margins and splits the vertical spacing, so neighbouring
 * items are a full 10dp apart and the list edges also get 10dp.
 */
package com.zenlador.es.student.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.global.EsStudentApp;

public class MySpacesItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        int totalCount = state.getItemCount();
        int lastIndex = totalCount - 1;

        int spaces = (int) EsStudentApp.getInstance().getResources().getDimension(R.dimen.dp10);
        // With dp10 at 30 px, the first item gets top 30 and the others get 15, so neighbours'
        // 15+15 make 30 between them. A single item gets 30 on both its top and bottom.
        if (itemPosition == 0) {
            outRect.top = spaces;
        } else {
            outRect.top = spaces / 2;
        }
        // full bottom spacing goes to the last item
        if (itemPosition == lastIndex) {
            outRect.bottom = spaces;
        } else {
            outRect.bottom = spaces / 2;
        }
        outRect.left = spaces;
        outRect.right = spaces;
    }
}
