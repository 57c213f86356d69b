/*
 * Builds a rating element from the rating layout and switches its star image by state: 0 shows no
 * star, 1 a half star, 2 a full star. getRatingView must be called before setCurrentState, because
 * it inflates and stores the group that setCurrentState searches.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.R;

public class SimpleRatingView implements IRatingView {
    ViewGroup mViewGroup;
    @Override
    public void setCurrentState(int state, int rate, int maxStar) {
        TextView tv_state = mViewGroup.findViewById(R.id.tv_state);
        ImageView iv_star = mViewGroup.findViewById(R.id.iv_star);
        // Any other state value leaves the star image as it was.
        switch (state) {
            case 1:
                iv_star.setImageResource(R.drawable.ic_star_half);
                break;
            case 2:
                iv_star.setImageResource(R.drawable.ic_star_full);
                break;
            case 0:
                iv_star.setImageResource(R.drawable.icon_star_none);
                break;
        }
    }

    @Override
    public ViewGroup getRatingView(Context context, int rate, int maxStar) {
        // Each call inflates a new group and replaces the stored one, so setCurrentState acts on
        // the view returned last.
        mViewGroup =
                (ViewGroup) View.inflate(context, R.layout.rating, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewGroup.setLayoutParams(params);
        return mViewGroup;
    }
}
