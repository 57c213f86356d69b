/*
 * Exercises the base list fragment's silent add and remove. On init it calls silentAdd and,
 * through a Handler, calls silentRemove 3000 ms later. It loads no data, binds nothing into its
 * toast_layout items and leaves the empty-state views untouched.
 */
package com.zenlador.es.student.fragment;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;

public class TestFragment extends BasePageListFragment<LoginBean> {


    @Override
    protected void onInitData() {
        silentAdd();
        // new Handler() ties the delayed removal to the looper of the thread running onInitData.
        new Handler().postDelayed(() -> {
            silentRemove();
        }, 3000);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.toast_layout;
    }

    @Override
    protected void holderItem(ViewHolder holder, LoginBean loginBean, int postion) {

    }

    @Override
    protected void loadData(int page) {

    }

    @Override
    protected void setEmpty(ImageView imageEmpty, TextView tvEmpty, LinearLayout layoutEmptyButton, TextView tvButton1Empty, TextView tvButton2Empty) {

    }
}
