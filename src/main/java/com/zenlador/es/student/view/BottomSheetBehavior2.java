/*
 * Subclass of the material BottomSheetBehavior whose from() looks up this exact type on a
 * CoordinatorLayout child. CoordinatorLayout uses the (Context, AttributeSet) constructor when a
 * layout names the behavior in app:layout_behavior.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 题目下方可上拉的答题区（布局中以 app:layout_behavior 指定）
 */
public class BottomSheetBehavior2<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetBehavior2() {
        super();
    }

    public BottomSheetBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 取出 view 在布局中指定的 BottomSheetBehavior2
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior2<V> from(V view) {
        // Fails with IllegalArgumentException in two cases: the view's params are not
        // CoordinatorLayout params, or its behavior is another type, including a plain
        // BottomSheetBehavior. Past both checks, the unchecked cast cannot fail.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior2)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior2");
        }
        return (BottomSheetBehavior2<V>) behavior;
    }
}
