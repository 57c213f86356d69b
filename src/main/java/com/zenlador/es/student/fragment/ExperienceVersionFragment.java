/*
 * Pages ExperienceVersionBean.ListBean items through BasePageListFragment. onInitData creates the
 * presenter, and loadData sends each page request through it. A successful callback stores the
 * page, the total and the returned list on the base class; a failed one calls loadFailed. The
 * overrides for item layout, item binding and the empty view add no behaviour of their own.
 */
package com.zenlador.es.student.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.bean.ExperienceVersionBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.presenter.ExperienceVersionFrPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 体验版界面
 */
public class ExperienceVersionFragment extends BasePageListFragment<ExperienceVersionBean.ListBean> {
    ExperienceVersionFrPresenter presenter;

    @Subscribe
    public void onEvent() {

    }

    /**
     * 加载数据
     *
     * @param page 页码
     */
    @Override
    protected void loadData(final int page) {

        // The request asks for page + 1, so a base page of 0 fetches page 1; page is final so the
        // callback can still read it when the response arrives.
        presenter.studentExerciseList(page + 1, "6", 15, "0","", new MyCallBack<ExperienceVersionBean>() {
            @Override
            public void callback(ExperienceVersionBean call) {
                // The stored page changes only here, on success, so a failed load leaves it
                // unchanged.
                ExperienceVersionFragment.this.page = page;
                try {
                    // If the total is not a number, the exception is printed and the previous
                    // total is kept, but the list below is still applied.
                    total = Integer.parseInt(call.getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                ExperienceVersionFragment.this.setmData(call.getList());

            }


            @Override
            public void failed() {
                loadFailed();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void onInitData() {
        // loadData dereferences presenter, so it must exist before the first load.
        presenter = new ExperienceVersionFrPresenter(this);

    }

    /**
     * 获取每条的布局
     */
    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    /**
     * 设置每条的数据
     */
    @Override
    protected void holderItem(ViewHolder holder, ExperienceVersionBean.ListBean listBean, int postion) {

    }


    /**
     * 设置空布局
     *
     * @param imageEmpty        空展示图
     * @param tvEmpty           提示文字
     * @param layoutEmptyButton 按钮布局
     * @param tvButton1Empty    第一个按钮
     * @param tvButton2Empty    第二个按钮
     */
    @Override
    protected void setEmpty(ImageView imageEmpty, TextView tvEmpty, LinearLayout layoutEmptyButton, TextView tvButton1Empty, TextView tvButton2Empty) {

    }
}
