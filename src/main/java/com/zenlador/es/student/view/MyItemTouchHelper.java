/*
 * Builds an ItemTouchHelper callback that lets the user long-press and drag RecyclerView items to
 * reorder them, with swiping turned off. getMovementFlags picks the drag directions from the
 * layout manager, and onMove reorders the shared data list and tells the adapter.
 * onSelectedChanged enlarges, selects and vibrates the dragged item, and clearView restores it.
 * The caller passes the same list the adapter displays, so moves in the list and in the view stay
 * aligned.
 */
package com.zenlador.es.student.view;

import android.app.Service;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zenlador.es.student.common.global.EsStudentApp;

import java.util.Collections;
import java.util.List;

/**
 * Thin subclass that only passes the callback on to ItemTouchHelper; the behaviour lives in the
 * callback returned by getItemTouchHelper.
 */
public class MyItemTouchHelper extends ItemTouchHelper {
    public MyItemTouchHelper(@NonNull Callback callback) {
        super(callback);
    }

    public static Callback getItemTouchHelper(List datas, RecyclerView.Adapter adapter){
        return new Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder
                    viewHolder) {
                // GridLayoutManager is tested before LinearLayoutManager because it extends it; in
                // the other order a grid could only drag vertically. Any other layout manager
                // leaves the flag at 0, so no drag starts.
                int dragFlag=0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    dragFlag=ItemTouchHelper.UP
                            |ItemTouchHelper.DOWN
                            |ItemTouchHelper.LEFT
                            |ItemTouchHelper.RIGHT;
                }else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    dragFlag=ItemTouchHelper.UP
                            |ItemTouchHelper.DOWN;
                }
                else if (recyclerView.getLayoutManager() instanceof FlexboxLayoutManager){
                    dragFlag=ItemTouchHelper.UP
                            |ItemTouchHelper.DOWN
                            |ItemTouchHelper.LEFT
                            |ItemTouchHelper.RIGHT;
                }
                // Swipe flags are 0, so onSwiped is never triggered and can stay empty.
                return makeMovementFlags(dragFlag,0);
            }

            //移动过程中执行的方法
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder
                    viewHolder, @NonNull RecyclerView.ViewHolder target) {

                int from=viewHolder.getAdapterPosition();
                int to=target.getAdapterPosition();
                // Moves the item one step at a time by adjacent swaps so the items between shift
                // by one: from 1 to 3 swaps (1,2) then (2,3), leaving the old item 1 at index 3.
                if(from<to){
                    for (int i=from;i<to;i++){
                        Collections.swap(datas,i,i+1);
                    }
                }else {
                    for (int i=from;i>to;i--){
                        Collections.swap(datas,i,i-1);
                    }
                }
                adapter.notifyItemMoved(from,to);
                return true;
            }

            //滑动以后执行的方法
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            //当长按选中时执行的方法
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // The highlight and the 70 ms vibration run when a drag starts; in the idle state
                // the holder may be null and is not touched.
                if(actionState!=ItemTouchHelper.ACTION_STATE_IDLE){
                    viewHolder.itemView.setSelected(true);
                    viewHolder.itemView.setScaleX(1.3f);
                    viewHolder.itemView.setScaleY(1.3f);
                    Vibrator vibrator = (Vibrator) EsStudentApp.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            //取消选中以后执行的方法
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setSelected(false);
                viewHolder.itemView.setScaleX((float)1.0);
                viewHolder.itemView.setScaleY((float)1.0);
                // Rebinds every row after the drop so all of them reflect the reordered list.
                adapter.notifyDataSetChanged();
            }
        };
    }
}
