/*
 * Shows the student's class and its classmates in a list, or a prompt to join a class when none
 * come back. setCusContentView creates the data-bound layout, onInitView wires the list and the
 * title actions, and onInitData starts the first load through refresh, which asks the presenter
 * for the class detail. A "class Change" bus event reloads the list the same way, and the bus
 * subscription made in onInitView is released in onDestroy.
 */
package com.zenlador.es.student.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ClassDetailBean;
import com.zenlador.es.student.bus.UserInfoBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.databinding.ActivityClassDetailBinding;
import com.zenlador.es.student.databinding.ItemClassDetailBinding;
import com.zenlador.es.student.presenter.ChangeNameAcPresenter;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassDetailActivity extends BaseWangActivity<ChangeNameAcPresenter>{
    @Override
    protected ChangeNameAcPresenter getPresenter() {
        return new ChangeNameAcPresenter(this);
    }

    /**
     * Assigned in setCusContentView; onInitView, refresh and setContextLayout all dereference it,
     * so it must be set before they run.
     */
    ActivityClassDetailBinding binding;
    CommonBindAdapter adapter;
    /**
     * Backing rows for the list; the adapter reads from this same list by position, so refresh
     * changes it in place and then notifies the adapter.
     */
    List<ClassDetailBean.StudentBean> mDatas = new ArrayList<>();

    @Override
    public void onInitView() {
        EventBus.getDefault().register(this);
        binding.mainTitle.setOnLeftBackListener(this::finish);
        binding.mainTitle.hideRightTxt(false);
        // The title's right text and the empty-state button both open the same class-change route.
        binding.mainTitle.setOnRightTxtClickListener(() -> {
            ARouter.getInstance().build("/user/changeClass").navigation();
        });
        adapter = new CommonBindAdapter<ClassDetailBean.StudentBean, ItemClassDetailBinding>(mContext, R.layout.item_class_detail, mDatas) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemClassDetailBinding bean = holder.getBinding();
                // Each row binds the StudentBean from mDatas at the holder's position.
                bean.setBean(mDatas.get(position));
            }

            @Override
            public ItemClassDetailBinding createBinding(ViewGroup _parent, int _viewType, int mLayoutId) {
                // Inflated with attachToParent false because RecyclerView attaches the item view
                // itself.
                return DataBindingUtil.inflate(LayoutInflater.from(_parent.getContext()), mLayoutId, _parent, false);
            }
        };
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(adapter);

    }

    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        mPresenter.getClassDetailList(new MyCallBack<ClassDetailBean>() {
            @Override
            public void callback(ClassDetailBean bean) {
                // The content is shown first and the empty branch hides it again, so only a
                // non-empty student list leaves it visible.
                setContextLayout(true);
                // A null bean, a null list and a list of zero students all count as no class and
                // take the empty-state branch.
                if (bean != null && bean.getStudent() != null && bean.getStudent().size() > 0) {
                    binding.setBean(bean);
                    binding.mainTitle.hideRightTxt(true);
                    mDatas.clear();
                    mDatas.addAll(bean.getStudent());
                } else {
                    setContextLayout(false);
                    binding.mainTitle.hideRightTxt(false);
                    imageEmpty.setImageResource(R.mipmap.img_no_content);
                    layoutEmptyButton.setVisibility(View.VISIBLE);
                    tvEmpty.setText("您还没加入班级\n加入后可收到作业及查看同学完成情况");
                    tvButton1Empty.setVisibility(View.GONE);
                    tvButton2Empty.setVisibility(View.VISIBLE);
                    tvButton2Empty.setText("加入班级");
                    tvButton2Empty.setOnClickListener(view1 -> {
                        ARouter.getInstance().build("/user/changeClass").navigation();
                    });
                }
                // Runs on both branches so the list redraws from mDatas after each load.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed() {
                super.failed();
                // A failed request shows the base class's no-network state instead of the
                // join-class prompt.
                setNoNet();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    public void onInitData() {
        // First load; refresh gets a null view and passes it on to the base refresh.
        refresh(null);
    }

    @Override
    public void setContextLayout(boolean _isVisible) {
        super.setContextLayout(_isVisible);
        // Keeps the class content container in step with the base class's content visibility.
        binding.llContext.setVisibility(_isVisible ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(UserInfoBus bus) {
        switch (bus.getTag()) {
            case "class Change":
                // Student info is requested from the app again before the class list reloads.
                EsStudentApp.getInstance().getStudentInfo();
                refresh(null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitView so the bus stops delivering events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
